/*
 * Binds the layout_cart_confirm_appoint_time layout, a LinearLayout holding the tvAppointTitle
 * text and a child with id content that has its own binding. bind finds both under the root, then
 * builds the nested LayoutCartConfirmAppointTimeContentBinding from the content view, so the time
 * text is reached as content.tvAppointTime. LayoutCartConfirmDistributionBinding nests this
 * binding in turn.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.cart.R;

public final class LayoutCartConfirmAppointTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppointTitle;

  @NonNull
  public final LayoutCartConfirmAppointTimeContentBinding content;

  private LayoutCartConfirmAppointTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppointTitle, @NonNull LayoutCartConfirmAppointTimeContentBinding content) {
    this.rootView = rootView;
    this.tvAppointTitle = tvAppointTitle;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartConfirmAppointTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartConfirmAppointTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_confirm_appoint_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartConfirmAppointTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAppointTitle;
      TextView tvAppointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTitle == null) {
        break missingId;
      }

      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The nested bind runs its own checks; if the content view lacks tvAppointTime, the
      // exception comes from there and names that id, not one of this layout's.
      LayoutCartConfirmAppointTimeContentBinding content = LayoutCartConfirmAppointTimeContentBinding.bind(contentView);

      return new LayoutCartConfirmAppointTimeBinding((LinearLayout) rootView, tvAppointTitle, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
