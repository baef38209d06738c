/*
 * Exposes the price label of a main-image mark: a ConstraintLayout root, left and top Guideline
 * views and the price TextView. The guidelines are public fields alongside tvPrice, so a caller
 * can adjust them at run time. bind requires all three children and fails on the first one
 * missing.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds item_product_main_img_mark_price_view.
 */
public final class ItemProductMainImgMarkPriceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView tvPrice;

  private ItemProductMainImgMarkPriceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineTop,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineTop = guidelineTop;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMainImgMarkPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductMainImgMarkPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. The root is added to the parent afterwards only on
    // request, so bind gets the same view whichever way it is called.
    View root = inflater.inflate(R.layout.item_product_main_img_mark_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMainImgMarkPriceViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks guidelineLeft, then guidelineTop, then tvPrice. The first null breaks out, and the
    // error names that id, for example guidelineTop when both guidelines are gone.
    missingId: {
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ItemProductMainImgMarkPriceViewBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineTop, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
