/*
 * Binds the views of the dialog_new_user_gift layout to typed fields, either by inflating the
 * layout or by looking up children of a root that is already inflated. Both inflate overloads end
 * in bind, which checks that six child views exist and throws NullPointerException naming the
 * first one that is absent. Public field names differ from the layout IDs: closeButton holds
 * btnClose, bgImage holds ivBg, bottomImage holds ivBottom, content holds tvContent and tagButton
 * holds tvTag.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.view.RoundButton;

public final class DialogNewUserGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final View guideLine;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundButton tagButton;

  private DialogNewUserGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull View guideLine, @NonNull ImageView ivBg,
      @NonNull ImageView ivBottom, @NonNull TextView tvContent, @NonNull RoundButton tvTag) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.guideLine = guideLine;
    this.bgImage = ivBg;
    this.bottomImage = ivBottom;
    this.content = tvContent;
    this.tagButton = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment always off, so the inflater returns the layout root rather than the
    // parent. When attachment is asked for, addView below does it. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_user_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, the error names the first
      // of them (btnClose before guideLine, and so on).
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.guideLine;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTag;
      RoundButton tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type makes this
      // throw ClassCastException.
      return new DialogNewUserGiftBinding((ConstraintLayout) rootView, btnClose, guideLine, ivBg,
          ivBottom, tvContent, tvTag);
    }
    // id still holds the resource ID of the lookup that failed, because each step assigns it just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
