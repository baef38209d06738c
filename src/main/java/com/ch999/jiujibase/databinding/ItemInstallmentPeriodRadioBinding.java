/*
 * Holds typed references to the views of the item_installment_period_radio layout: a LinearLayout
 * root, a select image, a content container and three text views. Both inflate methods end in
 * bind, and callers that already hold an inflated view can call bind directly. bind looks up each
 * child by id in a fixed order and either builds the instance or throws. Once built, the binding
 * never changes, and the llPeriodRadio field and getRoot return the same view.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

public final class ItemInstallmentPeriodRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPeriodSelect;

  @NonNull
  public final LinearLayout llPeriodContent;

  @NonNull
  public final LinearLayout llPeriodRadio;

  @NonNull
  public final TextView tvPeriodFree;

  @NonNull
  public final TextView tvPeriodText;

  @NonNull
  public final TextView tvPeriodTip;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemInstallmentPeriodRadioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPeriodSelect, @NonNull LinearLayout llPeriodContent,
      @NonNull LinearLayout llPeriodRadio, @NonNull TextView tvPeriodFree,
      @NonNull TextView tvPeriodText, @NonNull TextView tvPeriodTip) {
    this.rootView = rootView;
    this.imgPeriodSelect = imgPeriodSelect;
    this.llPeriodContent = llPeriodContent;
    this.llPeriodRadio = llPeriodRadio;
    this.tvPeriodFree = tvPeriodFree;
    this.tvPeriodText = tvPeriodText;
    this.tvPeriodTip = tvPeriodTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentPeriodRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentPeriodRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params. Attaching
    // happens by hand below, so attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_installment_period_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentPeriodRadioBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves the first missing id in check order.
    // For example, if imgPeriodSelect is found but llPeriodContent is not, id ends as
    // R.id.llPeriodContent and no later lookup runs.
    missingId: {
      id = R.id.imgPeriodSelect;
      ImageView imgPeriodSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgPeriodSelect == null) {
        break missingId;
      }

      id = R.id.llPeriodContent;
      LinearLayout llPeriodContent = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodContent == null) {
        break missingId;
      }

      // The root itself has this id, and findChildViewById searches only the root's descendants,
      // so the root is cast instead of looked up. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llPeriodRadio = (LinearLayout) rootView;

      id = R.id.tvPeriodFree;
      TextView tvPeriodFree = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodFree == null) {
        break missingId;
      }

      id = R.id.tvPeriodText;
      TextView tvPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodText == null) {
        break missingId;
      }

      id = R.id.tvPeriodTip;
      TextView tvPeriodTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTip == null) {
        break missingId;
      }

      return new ItemInstallmentPeriodRadioBinding((LinearLayout) rootView, imgPeriodSelect,
          llPeriodContent, llPeriodRadio, tvPeriodFree, tvPeriodText, tvPeriodTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
