/*
 * Binds the item_installment_method_gold layout: a LinearLayout root holding a method name, a
 * divider view and an underline drawn with RoundButton. inflate passes the root to bind, which
 * looks up the three children in order and throws NullPointerException naming the first one
 * missing. methodGold is the root itself, not a child, so it and getRoot() refer to one view.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.view.RoundButton;

public final class ItemInstallmentMethodGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout methodGold;

  @NonNull
  public final TextView methodName;

  @NonNull
  public final View methodDivider;

  @NonNull
  public final RoundButton methodUnderline;

  private ItemInstallmentMethodGoldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMethodGold, @NonNull TextView tvMethodName,
      @NonNull View vMethodDivider, @NonNull RoundButton vMethodUnderline) {
    this.rootView = rootView;
    this.methodGold = llMethodGold;
    this.methodName = tvMethodName;
    this.methodDivider = vMethodDivider;
    this.methodUnderline = vMethodUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentMethodGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentMethodGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view. addView below
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_installment_method_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentMethodGoldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Taken from the cast root rather than a lookup, since findChildViewById searches only below
      // rootView. This step cannot break out, and id is first assigned on the next lookup, before
      // any break that reads it.
      LinearLayout llMethodGold = (LinearLayout) rootView;

      id = R.id.tvMethodName;
      TextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      id = R.id.vMethodDivider;
      View vMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMethodDivider == null) {
        break missingId;
      }

      id = R.id.vMethodUnderline;
      // The declared type is RoundButton. A view with this ID of another class fails the
      // assignment with ClassCastException rather than being reported as a missing ID.
      RoundButton vMethodUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vMethodUnderline == null) {
        break missingId;
      }

      return new ItemInstallmentMethodGoldBinding((LinearLayout) rootView, llMethodGold,
          tvMethodName, vMethodDivider, vMethodUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
