/*
 * Binds the dialog_login_verify_order layout: a LinearLayout root, a confirm TextView, two
 * LinearLayout containers, three text labels and a nested binding for the bottom links block.
 * inflate builds the tree and calls bind. bind looks each child up in a fixed order and wraps
 * llBottomLinks through LayoutLoginVerifyBottomBinding.bind. The private constructor is reached
 * only once every lookup has returned a view, so a returned binding has no null fields.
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

public final class DialogLoginVerifyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Stores the nested binding made from llBottomLinks in place of that raw view. Callers reach the
   * bottom block through this object.
   */
  @NonNull
  public final LayoutLoginVerifyBottomBinding bottomLinksBinding;

  @NonNull
  public final LinearLayout llCard;

  /**
   * Declared as LinearLayout, so the llOptions element must be that class or a subclass, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOptionLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Invoked only from bind, after all seven lookups succeed.
   */
  private DialogLoginVerifyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull LayoutLoginVerifyBottomBinding bottomLinksBinding,
      @NonNull LinearLayout llCard, @NonNull LinearLayout llOptions,
      @NonNull TextView tvDescription, @NonNull TextView tvOptionLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.bottomLinksBinding = bottomLinksBinding;
    this.llCard = llCard;
    this.llOptions = llOptions;
    this.tvDescription = tvDescription;
    this.tvOptionLabel = tvOptionLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginVerifyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginVerifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that bind gets this layout's root. The parent
    // is passed only so the root is given its layout params.
    View root = inflater.inflate(R.layout.dialog_login_verify_order, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginVerifyOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.llBottomLinks;
      // Kept as a plain View because it only feeds the nested bind call below.
      View llBottomLinks = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLinks == null) {
        break missingId;
      }
      // Built before llCard and the later ids are checked. A missing later child makes bind throw
      // after this nested binding already exists.
      LayoutLoginVerifyBottomBinding bottomLinksBinding = LayoutLoginVerifyBottomBinding.bind(llBottomLinks);

      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOptionLabel;
      TextView tvOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws a ClassCastException for any other root
      // element.
      return new DialogLoginVerifyOrderBinding((LinearLayout) rootView, btnConfirm,
          bottomLinksBinding, llCard, llOptions, tvDescription, tvOptionLabel, tvTitle);
    }
    // The reported name is whichever id the loop stopped on. For example, with btnConfirm and
    // llBottomLinks present but llCard absent, the message ends in id/llCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
