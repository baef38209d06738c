/*
 * Resolves a title text and an AutoFlowLayout under a LinearLayout root and keeps them in final
 * fields. Both inflate overloads end in bind, which finds tvSpecTitle before afl and throws
 * NullPointerException naming whichever is absent first.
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

import com.ch999.jiujibase.view.widget.AutoFlowLayout;
import com.ch999.product.R;

/**
 * One spec of the spec chooser (item_product_spec): its title and the flow of its values.
 */
public final class ItemProductSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpecTitle;

  @NonNull
  public final AutoFlowLayout afl;

  private ItemProductSpecBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSpecTitle, @NonNull AutoFlowLayout afl) {
    this.rootView = rootView;
    this.tvSpecTitle = tvSpecTitle;
    this.afl = afl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching is the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSpecBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched when break runs; if tvSpecTitle is absent, afl is never
    // looked up and the message names tvSpecTitle.
    missingId: {
      id = R.id.tvSpecTitle;
      TextView tvSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTitle == null) {
        break missingId;
      }

      id = R.id.afl;
      // A view with id afl that is not an AutoFlowLayout throws ClassCastException at this
      // assignment instead of reaching the missing-id path.
      AutoFlowLayout afl = ViewBindings.findChildViewById(rootView, id);
      if (afl == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ItemProductSpecBinding((LinearLayout) rootView, tvSpecTitle, afl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
