/*
 * Wraps the item_recommend_package_summarty layout: a LinearLayout root with three TextViews for
 * the goods count, the package price and the original price. bind looks the three up in that order
 * and builds the binding only when all are found; the first missing one stops the lookup and is
 * named in a NullPointerException. Both inflate methods end in bind.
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

import com.ch999.product.R;

/**
 * ViewBinding for {@code item_recommend_package_summarty.xml}.
 */
public final class ItemRecommendPackageSummartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Private, so bind is the only way in and every field is a view it found under this root.
   */
  private ItemRecommendPackageSummartyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodsCount, @NonNull TextView tvPackagePrice, @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.tvGoodsCount = tvGoodsCount;
    this.tvPackagePrice = tvPackagePrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPackageSummartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendPackageSummartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_package_summarty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPackageSummartyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup; a miss breaks out with that id kept, so only the
    // first missing view is reported even if later ones are absent too.
    missingId: {
      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; a root of another
      // type fails here with a ClassCastException.
      return new ItemRecommendPackageSummartyBinding((LinearLayout) rootView, tvGoodsCount, tvPackagePrice, tvOriginalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
