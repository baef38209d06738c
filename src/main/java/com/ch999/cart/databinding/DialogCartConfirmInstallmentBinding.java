/*
 * Holds typed references to the views of the installment-choice dialog: a title bar, close and
 * cancel buttons, a confirm view and an InstallmentPickerView. inflate builds the layout and hands
 * its root to bind. bind finds every child by id and only then calls the private constructor. If
 * the layout lacks any of these ids, bind throws instead of returning a partial binding.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;
import com.ch999.jiujibase.view.InstallmentPickerView;
import com.ch999.jiujibase.view.RoundButton;

public final class DialogCartConfirmInstallmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final InstallmentPickerView picker;

  @NonNull
  public final TextView tvTitle;

  private DialogCartConfirmInstallmentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnCancel, @NonNull ImageView btnClose, @NonNull TextView btnConfirm,
      @NonNull FrameLayout flTitle, @NonNull InstallmentPickerView picker,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.flTitle = flTitle;
    this.picker = picker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartConfirmInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container or set it as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartConfirmInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than the new view, so the
    // root is attached by hand afterwards. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_cart_confirm_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartConfirmInstallmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      RoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.picker;
      InstallmentPickerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type fails this cast.
      return new DialogCartConfirmInstallmentBinding((LinearLayout) rootView, btnCancel, btnClose,
          btnConfirm, flTitle, picker, tvTitle);
    }
    // getResourceName yields the full name in package:type/entry form, which the error message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
