/*
 * Binds the dialog_login_verify_name layout: a LinearLayout root, a confirm TextView, an EditText
 * for input, a row container, four text labels and a nested binding for the bottom links block.
 * bind resolves the children in a fixed order. For llBottomLinks, it hands the found view to
 * LayoutLoginVerifyBottomBinding.bind, so that block's views come back as their own typed object.
 * The private constructor runs only after every lookup has succeeded, and any gap ends in an
 * exception instead of a partial binding.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.user.R;

public final class DialogLoginVerifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as EditText, so the etNameInput element must be an EditText or a subclass, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final EditText etNameInput;

  /**
   * Holds the nested binding built from llBottomLinks. The raw llBottomLinks view is not kept as a
   * field of this class.
   */
  @NonNull
  public final LayoutLoginVerifyBottomBinding bottomLinksBinding;

  @NonNull
  public final LinearLayout llNameRow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvMaskChar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called from bind alone, with every argument already checked for null.
   */
  private DialogLoginVerifyNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText etNameInput,
      @NonNull LayoutLoginVerifyBottomBinding bottomLinksBinding,
      @NonNull LinearLayout llNameRow, @NonNull TextView tvDescription,
      @NonNull TextView tvLastName, @NonNull TextView tvMaskChar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etNameInput = etNameInput;
    this.bottomLinksBinding = bottomLinksBinding;
    this.llNameRow = llNameRow;
    this.tvDescription = tvDescription;
    this.tvLastName = tvLastName;
    this.tvMaskChar = tvMaskChar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginVerifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginVerifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns the layout's own root for bind. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_login_verify_name, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginVerifyNameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etNameInput;
      EditText etNameInput = ViewBindings.findChildViewById(rootView, id);
      if (etNameInput == null) {
        break missingId;
      }

      id = R.id.llBottomLinks;
      // Fetched as a plain View because it is only handed to the nested binding's bind, which
      // takes a View.
      View llBottomLinks = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLinks == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run. If a later sibling such as
      // llNameRow is missing, this object is created and then discarded when bind throws.
      LayoutLoginVerifyBottomBinding bottomLinksBinding = LayoutLoginVerifyBottomBinding.bind(llBottomLinks);

      id = R.id.llNameRow;
      LinearLayout llNameRow = ViewBindings.findChildViewById(rootView, id);
      if (llNameRow == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvMaskChar;
      TextView tvMaskChar = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskChar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout. Any other root throws a
      // ClassCastException even after every child was found.
      return new DialogLoginVerifyNameBinding((LinearLayout) rootView, btnConfirm, etNameInput,
          bottomLinksBinding, llNameRow, tvDescription, tvLastName, tvMaskChar, tvTitle);
    }
    // If etNameInput is absent, id still holds R.id.etNameInput and the message names
    // id/etNameInput, even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
