/*
 * Looks up and holds the tab layout's image view and bold text view, so callers reach them without
 * repeated id lookups. Both inflate variants expand the layout without attaching it, add it to the
 * parent by hand only when asked, and then pass the root to bind. Bind checks each required child
 * in turn and builds the binding from the root cast to LinearLayout.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;
import com.ch999.jiujibase.view.CustomBoldTextView;

/**
 * Binds the two views of layout_home_tab, the custom view of a home tab.
 */
public final class LayoutHomeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView labelInIv;

  @NonNull
  public final CustomBoldTextView labelNameTv;

  private LayoutHomeTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView labelInIv, @NonNull CustomBoldTextView labelNameTv) {
    this.rootView = rootView;
    this.labelInIv = labelInIv;
    this.labelNameTv = labelNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the parent only shapes the layout params; attaching
    // happens in the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends each failed lookup to one shared error path; id keeps the last id
    // tried, so the message names the first view not found.
    missingId: {
      id = R.id.label_in_iv;
      ImageView labelInIv = ViewBindings.findChildViewById(rootView, id);
      if (labelInIv == null) {
        break missingId;
      }

      id = R.id.label_name_tv;
      CustomBoldTextView labelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (labelNameTv == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a root that is a LinearLayout.
      return new LayoutHomeTabBinding((LinearLayout) rootView, labelInIv, labelNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
