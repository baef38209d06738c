/*
 * Wraps item_product_detail_promotion_expand, a FrameLayout holding one expand button of type
 * RoundButton. Both inflate overloads end in bind. bind finds the button by R.id.btn_expand and
 * returns the binding, or throws a NullPointerException naming that id when the button is absent.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.view.RoundButton;

public final class ItemProductDetailPromotionExpandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton btnExpand;

  private ItemProductDetailPromotionExpandBinding(@NonNull FrameLayout rootView, @NonNull RoundButton btnExpand) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and adding the root below keeps the parent's layout params on
    // the root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_promotion_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionExpandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_expand;
      RoundButton btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      return new ItemProductDetailPromotionExpandBinding((FrameLayout) rootView, btnExpand);
    }
    // Reached only through the break, so id is btn_expand. getResourceName gives the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
