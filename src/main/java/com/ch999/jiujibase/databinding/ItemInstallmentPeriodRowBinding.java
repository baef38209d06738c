/*
 * Gives typed access to the item_installment_period_row layout, whose LinearLayout root holds a
 * select image and three text views, one of them a JiujiMediumBoldTextView. Inflation runs the
 * same path as the other bindings: inflate, optionally add to the parent, then bind. bind checks
 * the ids one at a time and stops at the first one it cannot find. The llPeriodRow field is the
 * root view, the same object getRoot returns.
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
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class ItemInstallmentPeriodRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPeriodSelect;

  @NonNull
  public final LinearLayout llPeriodRow;

  @NonNull
  public final TextView tvPeriodFree;

  @NonNull
  public final JiujiMediumBoldTextView tvPeriodText;

  @NonNull
  public final TextView tvPeriodTip;

  /**
   * Reached only from bind, which passes the root twice: once as rootView and once as llPeriodRow.
   */
  private ItemInstallmentPeriodRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPeriodSelect, @NonNull LinearLayout llPeriodRow,
      @NonNull TextView tvPeriodFree, @NonNull JiujiMediumBoldTextView tvPeriodText,
      @NonNull TextView tvPeriodTip) {
    this.rootView = rootView;
    this.imgPeriodSelect = imgPeriodSelect;
    this.llPeriodRow = llPeriodRow;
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
  public static ItemInstallmentPeriodRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentPeriodRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the optional addView below is the only attach step.
    // Passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_installment_period_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentPeriodRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed check jumps straight past the return to the throw, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.imgPeriodSelect;
      ImageView imgPeriodSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgPeriodSelect == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because the root carries this id and
      // findChildViewById does not test the root itself.
      LinearLayout llPeriodRow = (LinearLayout) rootView;

      id = R.id.tvPeriodFree;
      TextView tvPeriodFree = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodFree == null) {
        break missingId;
      }

      id = R.id.tvPeriodText;
      // The generic lookup returns the type of the variable. If the view with this id is not a
      // JiujiMediumBoldTextView, the assignment throws ClassCastException instead of reaching the
      // null check.
      JiujiMediumBoldTextView tvPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodText == null) {
        break missingId;
      }

      id = R.id.tvPeriodTip;
      TextView tvPeriodTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTip == null) {
        break missingId;
      }

      return new ItemInstallmentPeriodRowBinding((LinearLayout) rootView, imgPeriodSelect,
          llPeriodRow, tvPeriodFree, tvPeriodText, tvPeriodTip);
    }
    // The thrown message gives the full resource name, so the layout file and the view can be
    // found from a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
