/*
 * Binds the bottom_suspension_cart_confirm layout to a typed object. inflate turns the layout into
 * views, and bind finds the one required TextView under the root and wraps both. The one-argument
 * inflate passes a null parent without attaching. bind casts the root to LinearLayout and, if the
 * text view is absent, fails at once with the missing resource name.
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

public final class BottomSuspensionCartConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSuspensionText;

  private BottomSuspensionCartConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSuspensionText) {
    this.rootView = rootView;
    this.tvSuspensionText = tvSuspensionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSuspensionCartConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSuspensionCartConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand. The parent's layout params
    // still apply, and bind receives the inflated root rather than the parent. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_suspension_cart_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSuspensionCartConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup break to one shared error path. id keeps the last id
    // tried, so the message names the missing view.
    missingId: {
      id = R.id.tvSuspensionText;
      TextView tvSuspensionText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspensionText == null) {
        break missingId;
      }

      return new BottomSuspensionCartConfirmBinding((LinearLayout) rootView, tvSuspensionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
