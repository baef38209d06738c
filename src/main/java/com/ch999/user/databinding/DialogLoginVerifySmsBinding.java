/*
 * Binds the dialog_login_verify_sms layout: a LinearLayout root, two EditTexts, a confirm
 * TextView, a code-request TextView, three text labels and a nested binding for the bottom links
 * block. The inflate overloads build the tree and pass it to bind. bind looks up each child in a
 * fixed order and wraps llBottomLinks through LayoutLoginVerifyBottomBinding.bind before the
 * private constructor stores everything. A missing child makes bind throw, so no partial binding
 * is ever returned.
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

public final class DialogLoginVerifySmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Both input fields are EditText. Their layout elements must be EditText or a subclass, or the
   * lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * Holds the nested binding built from llBottomLinks. That raw view is not stored as its own
   * field.
   */
  @NonNull
  public final LayoutLoginVerifyBottomBinding bottomLinksBinding;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind creates instances, and only with every argument non-null.
   */
  private DialogLoginVerifySmsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull LayoutLoginVerifyBottomBinding bottomLinksBinding, @NonNull TextView tvDescription,
      @NonNull TextView tvGetCode, @NonNull TextView tvPhoneLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.bottomLinksBinding = bottomLinksBinding;
    this.tvDescription = tvDescription;
    this.tvGetCode = tvGetCode;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginVerifySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginVerifySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives the layout's own root. The parent is used
    // only to produce layout params.
    View root = inflater.inflate(R.layout.dialog_login_verify_sms, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginVerifySmsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llBottomLinks;
      // Fetched as a plain View because its only use is the nested bind call that follows.
      View llBottomLinks = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLinks == null) {
        break missingId;
      }
      // Built before tvDescription and the later ids are checked. If one of those is missing, bind
      // throws and this nested binding is discarded.
      LayoutLoginVerifyBottomBinding bottomLinksBinding = LayoutLoginVerifyBottomBinding.bind(llBottomLinks);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root element throws a ClassCastException
      // at this point.
      return new DialogLoginVerifySmsBinding((LinearLayout) rootView, btnConfirm, etCode, etPhone,
          bottomLinksBinding, tvDescription, tvGetCode, tvPhoneLabel, tvTitle);
    }
    // id holds the lookup that failed. With btnConfirm and etCode present but etPhone absent, the
    // message ends in id/etPhone, whatever the later lookups would have found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
