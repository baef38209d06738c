/*
 * Binds the item_installment_period_card layout: a LinearLayout root containing a selection image
 * and three text views for the free label, the period text and the tip. Both inflate overloads end
 * in bind, which checks the children in order and throws NullPointerException naming the first
 * missing ID. periodCard is the root itself, so it and getRoot() are the same view.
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

public final class ItemInstallmentPeriodCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView periodSelect;

  @NonNull
  public final LinearLayout periodCard;

  @NonNull
  public final TextView periodFree;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView periodTip;

  private ItemInstallmentPeriodCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPeriodSelect, @NonNull LinearLayout llPeriodCard,
      @NonNull TextView tvPeriodFree, @NonNull TextView tvPeriodText,
      @NonNull TextView tvPeriodTip) {
    this.rootView = rootView;
    this.periodSelect = imgPeriodSelect;
    this.periodCard = llPeriodCard;
    this.periodFree = tvPeriodFree;
    this.periodText = tvPeriodText;
    this.periodTip = tvPeriodTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentPeriodCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentPeriodCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_installment_period_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentPeriodCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Checked first, so its ID is the one reported if it and later children are all missing.
      id = R.id.imgPeriodSelect;
      ImageView imgPeriodSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgPeriodSelect == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches below rootView. This
      // step needs no ID and cannot break out, so id keeps the imgPeriodSelect ID until the next
      // lookup overwrites it.
      LinearLayout llPeriodCard = (LinearLayout) rootView;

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

      return new ItemInstallmentPeriodCardBinding((LinearLayout) rootView, imgPeriodSelect,
          llPeriodCard, tvPeriodFree, tvPeriodText, tvPeriodTip);
    }
    // getResourceName turns the numeric ID of the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
