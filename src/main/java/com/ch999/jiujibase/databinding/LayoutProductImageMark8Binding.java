/*
 * Gives final-field access to the views of layout_product_image_mark_8 under a LinearLayout root.
 * These are an included price block bound as a nested LayoutProductImageMarkBottomPriceBinding, a
 * LinearLayout row, a FrameLayout and three TextViews. Construction goes through bind, which the
 * inflate overloads call after inflating. bind resolves the ids in field order and throws on the
 * first one missing.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds layout_product_image_mark_8.
 */
public final class LayoutProductImageMark8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Populated by the nested binding's bind on the view found under R.id.llPrice.
   */
  @NonNull
  public final LayoutProductImageMarkBottomPriceBinding llPrice;

  @NonNull
  public final LinearLayout officialDescentRow;

  @NonNull
  public final FrameLayout tagView;

  @NonNull
  public final TextView tvGovPrice;

  @NonNull
  public final TextView tvOfficialDescentPrice;

  /**
   * Bound by the id zhijiang and required like the other views; bind fails if it is absent.
   */
  @NonNull
  public final TextView zhijiang;

  private LayoutProductImageMark8Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutProductImageMarkBottomPriceBinding llPrice,
      @NonNull LinearLayout officialDescentRow, @NonNull FrameLayout tagView,
      @NonNull TextView tvGovPrice, @NonNull TextView tvOfficialDescentPrice,
      @NonNull TextView zhijiang) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.officialDescentRow = officialDescentRow;
    this.tagView = tagView;
    this.tvGovPrice = tvGovPrice;
    this.tvOfficialDescentPrice = tvOfficialDescentPrice;
    this.zhijiang = zhijiang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark8Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root; addView below attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_image_mark_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark8Binding bind(@NonNull View rootView) {
    int id;
    // llPrice is checked first, so if it is missing no nested binding is created and the message
    // names llPrice.
    missingId: {
      id = R.id.llPrice;
      View llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }
      // The nested binding is created before officialDescentRow, tagView and the TextViews are
      // looked up.
      LayoutProductImageMarkBottomPriceBinding binding_llPrice = LayoutProductImageMarkBottomPriceBinding.bind(llPrice);

      id = R.id.officialDescentRow;
      LinearLayout officialDescentRow = ViewBindings.findChildViewById(rootView, id);
      if (officialDescentRow == null) {
        break missingId;
      }

      id = R.id.tagView;
      FrameLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tvGovPrice;
      TextView tvGovPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGovPrice == null) {
        break missingId;
      }

      id = R.id.tvOfficialDescentPrice;
      TextView tvOfficialDescentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialDescentPrice == null) {
        break missingId;
      }

      id = R.id.zhijiang;
      TextView zhijiang = ViewBindings.findChildViewById(rootView, id);
      if (zhijiang == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout for the cast.
      return new LayoutProductImageMark8Binding((LinearLayout) rootView, binding_llPrice,
          officialDescentRow, tagView, tvGovPrice, tvOfficialDescentPrice, zhijiang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
