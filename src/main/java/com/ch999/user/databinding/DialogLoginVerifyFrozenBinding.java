/*
 * Binds the dialog_login_verify_frozen layout, made of a LinearLayout root and five TextViews. Two
 * of the TextViews carry button ids, and the other three carry appeal, description and title ids.
 * inflate builds the tree and passes it to bind, which requires all five children before the
 * private constructor runs. A returned binding therefore never holds a null field.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;

public final class DialogLoginVerifyFrozenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button ids are held as TextView. Any layout class that extends TextView, Button included,
   * satisfies the lookup.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnContactService;

  @NonNull
  public final TextView tvAppeal;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private DialogLoginVerifyFrozenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnContactService,
      @NonNull TextView tvAppeal, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContactService = btnContactService;
    this.tvAppeal = tvAppeal;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginVerifyFrozenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginVerifyFrozenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's root rather than the parent. The
    // parent is still passed so the root gets that container's layout params.
    View root = inflater.inflate(R.layout.dialog_login_verify_frozen, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginVerifyFrozenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id at the lookup that failed, and the code after the block turns it into
    // a resource name. For example, a tree lacking tvAppeal but holding btnCancel and
    // btnContactService produces a message ending in id/tvAppeal.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContactService;
      TextView btnContactService = ViewBindings.findChildViewById(rootView, id);
      if (btnContactService == null) {
        break missingId;
      }

      id = R.id.tvAppeal;
      TextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the dialog's root element to be a LinearLayout, or it throws a
      // ClassCastException.
      return new DialogLoginVerifyFrozenBinding((LinearLayout) rootView, btnCancel,
          btnContactService, tvAppeal, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
