/*
 * Binds the six required views of layout_product_image_mark_3 to final fields under a
 * RelativeLayout root. The inflate overloads produce the view tree and pass its root to bind. bind
 * resolves officialDescentContainer first, then the five TextViews, and throws at the first id it
 * cannot resolve. Callers get either a binding with every field set or an exception.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds layout_product_image_mark_3.
 */
public final class LayoutProductImageMark3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, the same class as the root, but found by its own id beneath the root.
   */
  @NonNull
  public final RelativeLayout officialDescentContainer;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvOfficialDescentLabel;

  @NonNull
  public final TextView tvOfficialDescentPrice;

  @NonNull
  public final TextView tvOnHandPrice;

  @NonNull
  public final TextView tvOnHandTitle;

  /**
   * Stores the views exactly as bind found them; no lookup or check happens here.
   */
  private LayoutProductImageMark3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout officialDescentContainer, @NonNull TextView tvMarketPrice,
      @NonNull TextView tvOfficialDescentLabel, @NonNull TextView tvOfficialDescentPrice,
      @NonNull TextView tvOnHandPrice, @NonNull TextView tvOnHandTitle) {
    this.rootView = rootView;
    this.officialDescentContainer = officialDescentContainer;
    this.tvMarketPrice = tvMarketPrice;
    this.tvOfficialDescentLabel = tvOfficialDescentLabel;
    this.tvOfficialDescentPrice = tvOfficialDescentPrice;
    this.tvOnHandPrice = tvOnHandPrice;
    this.tvOnHandTitle = tvOnHandTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses null for the parent, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the layout root; attaching is handled below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_image_mark_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark3Binding bind(@NonNull View rootView) {
    int id;
    // If tvOnHandTitle, the last id checked, is missing, the first five lookups succeed and are
    // discarded before the throw reports tvOnHandTitle.
    missingId: {
      id = R.id.officialDescentContainer;
      RelativeLayout officialDescentContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialDescentContainer == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvOfficialDescentLabel;
      TextView tvOfficialDescentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialDescentLabel == null) {
        break missingId;
      }

      id = R.id.tvOfficialDescentPrice;
      TextView tvOfficialDescentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialDescentPrice == null) {
        break missingId;
      }

      id = R.id.tvOnHandPrice;
      TextView tvOnHandPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandPrice == null) {
        break missingId;
      }

      id = R.id.tvOnHandTitle;
      TextView tvOnHandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new LayoutProductImageMark3Binding((RelativeLayout) rootView, officialDescentContainer,
          tvMarketPrice, tvOfficialDescentLabel, tvOfficialDescentPrice, tvOnHandPrice,
          tvOnHandTitle);
    }
    // Resolves the failed id to its resource name so the exception text shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
