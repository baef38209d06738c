/*
 * Binds the layout_login_verify_bottom layout: a LinearLayout root with a btnDivider view between
 * two TextViews, tvAppeal and tvCancel. inflate builds the tree and passes it to bind. bind finds
 * the three children in order and returns a binding whose fields are all non-null, or throws
 * naming the first missing ID.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;

public final class LayoutLoginVerifyBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget under this ID without failing the
   * lookup.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvCancel;

  private LayoutLoginVerifyBottomBinding(@NonNull LinearLayout rootView, @NonNull View btnDivider,
      @NonNull TextView tvAppeal, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnDivider = btnDivider;
    this.tvAppeal = tvAppeal;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginVerifyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginVerifyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; with attachToParent true, it must be non-null,
    // because the root is added by addView below.
    View root = inflater.inflate(R.layout.layout_login_verify_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginVerifyBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The lookup order is btnDivider, tvAppeal, tvCancel. If, say, tvAppeal is missing, id holds
    // R.id.tvAppeal at the break, and tvCancel is not searched.
    missingId: {
      id = R.id.btnDivider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.tvAppeal;
      TextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new LayoutLoginVerifyBottomBinding((LinearLayout) rootView, btnDivider, tvAppeal,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
