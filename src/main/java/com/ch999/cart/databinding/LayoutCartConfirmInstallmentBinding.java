/*
 * Binds the installment section of the order confirmation layout: an action TextImageView, a check
 * image, several TextViews, a bold method-name view, a selected-content block and a divider.
 * inflate creates the layout and hands its root to bind. bind resolves each child by id and builds
 * the binding through the private constructor. rootLayout is not a child lookup; it is the root
 * view itself, so rootLayout and getRoot() return the same LinearLayout.
 */
package com.ch999.cart.databinding;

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

import com.ch999.cart.R;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class LayoutCartConfirmInstallmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextImageView btnInstallmentAction;

  @NonNull
  public final ImageView imgInstallmentCheck;

  /**
   * bind assigns this from the root view without a lookup, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llSelectedContent;

  @NonNull
  public final TextView tvInstallmentFree;

  @NonNull
  public final TextView tvInstallmentTitle;

  @NonNull
  public final JiujiMediumBoldTextView tvMethodName;

  @NonNull
  public final TextView tvPeriodPrice;

  @NonNull
  public final TextView tvSelectedLabel;

  @NonNull
  public final View viewSelectedDivider;

  private LayoutCartConfirmInstallmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextImageView btnInstallmentAction, @NonNull ImageView imgInstallmentCheck,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llSelectedContent,
      @NonNull TextView tvInstallmentFree, @NonNull TextView tvInstallmentTitle,
      @NonNull JiujiMediumBoldTextView tvMethodName, @NonNull TextView tvPeriodPrice,
      @NonNull TextView tvSelectedLabel, @NonNull View viewSelectedDivider) {
    this.rootView = rootView;
    this.btnInstallmentAction = btnInstallmentAction;
    this.imgInstallmentCheck = imgInstallmentCheck;
    this.rootLayout = rootLayout;
    this.llSelectedContent = llSelectedContent;
    this.tvInstallmentFree = tvInstallmentFree;
    this.tvInstallmentTitle = tvInstallmentTitle;
    this.tvMethodName = tvMethodName;
    this.tvPeriodPrice = tvPeriodPrice;
    this.tvSelectedLabel = tvSelectedLabel;
    this.viewSelectedDivider = viewSelectedDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartConfirmInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the caller has to place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartConfirmInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the new view, so the
    // root is added by hand and then bound.
    View root = inflater.inflate(R.layout.layout_cart_confirm_installment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartConfirmInstallmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnInstallmentAction;
      TextImageView btnInstallmentAction = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallmentAction == null) {
        break missingId;
      }

      id = R.id.imgInstallmentCheck;
      ImageView imgInstallmentCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgInstallmentCheck == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.llSelectedContent;
      LinearLayout llSelectedContent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedContent == null) {
        break missingId;
      }

      id = R.id.tvInstallmentFree;
      TextView tvInstallmentFree = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentFree == null) {
        break missingId;
      }

      id = R.id.tvInstallmentTitle;
      TextView tvInstallmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentTitle == null) {
        break missingId;
      }

      id = R.id.tvMethodName;
      JiujiMediumBoldTextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      id = R.id.tvPeriodPrice;
      TextView tvPeriodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodPrice == null) {
        break missingId;
      }

      id = R.id.tvSelectedLabel;
      TextView tvSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLabel == null) {
        break missingId;
      }

      id = R.id.viewSelectedDivider;
      // Typed as a plain View, so a widget of any class carrying this id satisfies the lookup.
      View viewSelectedDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedDivider == null) {
        break missingId;
      }

      return new LayoutCartConfirmInstallmentBinding((LinearLayout) rootView, btnInstallmentAction,
          imgInstallmentCheck, rootLayout, llSelectedContent, tvInstallmentFree, tvInstallmentTitle,
          tvMethodName, tvPeriodPrice, tvSelectedLabel, viewSelectedDivider);
    }
    // Reached only through a break, when id holds the first id with no matching child. For
    // example, if tvMethodName is missing, the five lookups before it succeeded and the message
    // names tvMethodName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
