/*
 * Wraps the layout_subsidy_style layout: a LinearLayout root with a RoundButton tag and a TextView
 * title. bind finds both by id and builds the binding only when both exist. The constructor also
 * exposes the same two views under second names, so each view is reachable through two fields that
 * always refer to the same object.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/**
 * An integral-exchange tag (layout_subsidy_style): its label and its text.
 */
public final class LayoutSubsidyStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnTag;

  @NonNull
  public final TextView tvTitle;

  /** tvTitle and btnTag under the names that ProductDetailModuleHelper reads. */
  @NonNull
  public final TextView tagFreeShipping;

  @NonNull
  public final RoundButton tagBackground;

  /**
   * Private and fed only by bind; tagFreeShipping and tagBackground get no lookup of their own, so
   * a change made through one name shows through the other.
   */
  private LayoutSubsidyStyleBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTag = btnTag;
    this.tvTitle = tvTitle;
    this.tagFreeShipping = tvTitle;
    this.tagBackground = btnTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubsidyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubsidyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subsidy_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubsidyStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnTag is looked up before tvTitle, so when both are absent the message names btnTag.
      id = R.id.btnTag;
      RoundButton btnTag = ViewBindings.findChildViewById(rootView, id);
      if (btnTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new LayoutSubsidyStyleBinding((LinearLayout) rootView, btnTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
