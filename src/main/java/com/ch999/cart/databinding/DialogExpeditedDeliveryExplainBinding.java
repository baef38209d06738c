/*
 * Binds the dialog_expedited_delivery_explain layout: bind looks up the frame view, the tip image,
 * the close icon and the tvKnow text under the root and keeps them with the ConstraintLayout root
 * in one holder. inflate creates the tree and delegates to bind, so both paths run the same
 * checks. A missing child stops binding with a NullPointerException carrying that id's resource
 * name.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.cart.R;

public final class DialogExpeditedDeliveryExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id binds; the typed fields below need
   * matching classes, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View vTipImageFrame;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvKnow;

  private DialogExpeditedDeliveryExplainBinding(@NonNull ConstraintLayout rootView, @NonNull View vTipImageFrame, @NonNull ImageView ivTipImage, @NonNull ImageView ivClose, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.vTipImageFrame = vTipImageFrame;
    this.ivTipImage = ivTipImage;
    this.ivClose = ivClose;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpeditedDeliveryExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpeditedDeliveryExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_expedited_delivery_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpeditedDeliveryExplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vTipImageFrame;
      View vTipImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (vTipImageFrame == null) {
        break missingId;
      }

      id = R.id.ivTipImage;
      ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new DialogExpeditedDeliveryExplainBinding((ConstraintLayout) rootView, vTipImageFrame, ivTipImage, ivClose, tvKnow);
    }
    // getResourceName gives the package:type/entry form of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
