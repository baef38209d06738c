/*
 * Binds the view_weak_check_banner layout, a LinearLayout root holding one TextView and two
 * RoundButton children, so callers reach tvBannerText, tvChange and tvConfirm directly. Each
 * inflate overload goes through bind, which either finds all three ids or throws, naming the first
 * one that is absent.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;
import com.ch999.jiujibase.view.RoundButton;

public final class ViewWeakCheckBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBannerText;

  @NonNull
  public final RoundButton tvChange;

  @NonNull
  public final RoundButton tvConfirm;

  private ViewWeakCheckBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBannerText, @NonNull RoundButton tvChange,
      @NonNull RoundButton tvConfirm) {
    this.rootView = rootView;
    this.tvBannerText = tvBannerText;
    this.tvChange = tvChange;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeakCheckBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeakCheckBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being
    // attached. addView then attaches it only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_weak_check_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeakCheckBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if tvBannerText is found and tvChange is not, the block exits with id equal to
    // R.id.tvChange, and tvConfirm is never searched.
    missingId: {
      id = R.id.tvBannerText;
      TextView tvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText == null) {
        break missingId;
      }

      id = R.id.tvChange;
      RoundButton tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RoundButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all three lookups have succeeded.
      return new ViewWeakCheckBannerBinding((LinearLayout) rootView, tvBannerText, tvChange,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
