/*
 * Binds the item_installment_child_group layout, whose LinearLayout root holds a logo, a name, a
 * header row and a RecyclerView of periods. inflate hands the root to bind, which fails with a
 * NullPointerException naming the first missing child ID. installmentChildGroup is not a separate
 * view: it is the root itself, so it and getRoot() return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

public final class ItemInstallmentChildGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView childLogo;

  @NonNull
  public final LinearLayout llChildHeader;

  @NonNull
  public final LinearLayout installmentChildGroup;

  @NonNull
  public final RecyclerView childPeriods;

  @NonNull
  public final TextView childName;

  private ItemInstallmentChildGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChildLogo, @NonNull LinearLayout llChildHeader,
      @NonNull LinearLayout llInstallmentChildGroup, @NonNull RecyclerView rvChildPeriods,
      @NonNull TextView tvChildName) {
    this.rootView = rootView;
    this.childLogo = ivChildLogo;
    this.llChildHeader = llChildHeader;
    this.installmentChildGroup = llInstallmentChildGroup;
    this.childPeriods = rvChildPeriods;
    this.childName = tvChildName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentChildGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentChildGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater. A true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_installment_child_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentChildGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.ivChildLogo;
      ImageView ivChildLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChildLogo == null) {
        break missingId;
      }

      id = R.id.llChildHeader;
      LinearLayout llChildHeader = ViewBindings.findChildViewById(rootView, id);
      if (llChildHeader == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because ViewBindings.findChildViewById looks
      // only at the children of rootView and would not return rootView itself. No ID is set here,
      // so a failure cannot be reported against this view. A root that is not a LinearLayout
      // throws ClassCastException instead.
      LinearLayout llInstallmentChildGroup = (LinearLayout) rootView;

      // bind only finds this RecyclerView. It sets no adapter or layout manager on it.
      id = R.id.rvChildPeriods;
      RecyclerView rvChildPeriods = ViewBindings.findChildViewById(rootView, id);
      if (rvChildPeriods == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      return new ItemInstallmentChildGroupBinding((LinearLayout) rootView, ivChildLogo, llChildHeader, llInstallmentChildGroup, rvChildPeriods,
          tvChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
