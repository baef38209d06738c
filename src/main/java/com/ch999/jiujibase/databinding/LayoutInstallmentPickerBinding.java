/*
 * Binds the layout_installment_picker layout: a LinearLayout root holding a container, two
 * RecyclerViews and a tip text. Callers inflate through one of two entry points or bind an
 * existing view. Either way, bind checks each id and builds the binding only when all four
 * children exist. The binding only references the views: it sets no adapter or layout manager on
 * either list, and llInstallmentPicker is the root, the same view getRoot returns.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

public final class LayoutInstallmentPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id flPeriodContainer must be a LinearLayout, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout flPeriodContainer;

  @NonNull
  public final LinearLayout llInstallmentPicker;

  @NonNull
  public final RecyclerView rvInstallmentMethods;

  @NonNull
  public final RecyclerView rvInstallmentPeriods;

  @NonNull
  public final TextView tvInstallmentTip;

  /**
   * Private: bind is the only caller, and it passes the root both as rootView and as
   * llInstallmentPicker.
   */
  private LayoutInstallmentPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flPeriodContainer, @NonNull LinearLayout llInstallmentPicker,
      @NonNull RecyclerView rvInstallmentMethods, @NonNull RecyclerView rvInstallmentPeriods,
      @NonNull TextView tvInstallmentTip) {
    this.rootView = rootView;
    this.flPeriodContainer = flPeriodContainer;
    this.llInstallmentPicker = llInstallmentPicker;
    this.rvInstallmentMethods = rvInstallmentMethods;
    this.rvInstallmentPeriods = rvInstallmentPeriods;
    this.tvInstallmentTip = tvInstallmentTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstallmentPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstallmentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. The view is attached below, and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_installment_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstallmentPickerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each id is recorded before its lookup. If rvInstallmentMethods is missing, the break leaves
    // id set to R.id.rvInstallmentMethods, and the two later lookups never run.
    missingId: {
      id = R.id.flPeriodContainer;
      LinearLayout flPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPeriodContainer == null) {
        break missingId;
      }

      // The root carries this id itself, and findChildViewById skips the root, so the root is cast
      // instead of searched.
      LinearLayout llInstallmentPicker = (LinearLayout) rootView;

      id = R.id.rvInstallmentMethods;
      RecyclerView rvInstallmentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallmentMethods == null) {
        break missingId;
      }

      id = R.id.rvInstallmentPeriods;
      RecyclerView rvInstallmentPeriods = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallmentPeriods == null) {
        break missingId;
      }

      id = R.id.tvInstallmentTip;
      TextView tvInstallmentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentTip == null) {
        break missingId;
      }

      // Both RecyclerViews are passed as found, with nothing configured on them.
      return new LayoutInstallmentPickerBinding((LinearLayout) rootView, flPeriodContainer,
          llInstallmentPicker, rvInstallmentMethods, rvInstallmentPeriods, tvInstallmentTip);
    }
    // Only reached through a break, and turns id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
