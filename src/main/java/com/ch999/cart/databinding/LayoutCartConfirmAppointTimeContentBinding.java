/*
 * Binds the layout_cart_confirm_appoint_time_content layout, whose only required child is the
 * tvAppointTime text under a LinearLayout root. Its bind is also called by
 * LayoutCartConfirmAppointTimeBinding on the view with id content, so a failed lookup here aborts
 * that outer binding as well.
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

public final class LayoutCartConfirmAppointTimeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppointTime;

  private LayoutCartConfirmAppointTimeContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppointTime) {
    this.rootView = rootView;
    this.tvAppointTime = tvAppointTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartConfirmAppointTimeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartConfirmAppointTimeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned binding wraps this layout's own root; with
    // attachToParent the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_cart_confirm_appoint_time_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartConfirmAppointTimeContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAppointTime;
      TextView tvAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTime == null) {
        break missingId;
      }

      return new LayoutCartConfirmAppointTimeContentBinding((LinearLayout) rootView, tvAppointTime);
    }
    // Only reached when tvAppointTime was not found among the root's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
