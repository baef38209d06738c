/*
 * Binds the item_gov_subsidy_coupon_footer layout, whose LinearLayout root holds one required
 * RoundButton. The inflate overloads create the view and delegate to bind, which performs the
 * single lookup and throws if it fails.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

public final class ItemGovSubsidyCouponFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnBottomLink;

  private ItemGovSubsidyCouponFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnBottomLink) {
    this.rootView = rootView;
    this.btnBottomLink = btnBottomLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGovSubsidyCouponFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGovSubsidyCouponFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gov_subsidy_coupon_footer, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGovSubsidyCouponFooterBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block; the null check and the error are
    // written inline.
    int id = R.id.btnBottomLink;
    RoundButton btnBottomLink = ViewBindings.findChildViewById(rootView, id);
    if (btnBottomLink == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the supplied root is not a LinearLayout.
    return new ItemGovSubsidyCouponFooterBinding((LinearLayout) rootView, btnBottomLink);
  }
}
