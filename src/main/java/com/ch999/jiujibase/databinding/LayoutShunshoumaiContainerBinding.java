/*
 * Wraps the root LinearLayout of the shunshoumai container layout with no child views bound, so
 * getRoot is its only view.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.jiujibase.R;

public final class LayoutShunshoumaiContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShunshoumaiContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShunshoumaiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShunshoumaiContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params; attaching happens through addView when asked.
    View root = inflater.inflate(R.layout.layout_shunshoumai_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShunshoumaiContainerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time; this check throws with the message
    // rootView instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast needs the root to be a LinearLayout; any other type throws ClassCastException.
    return new LayoutShunshoumaiContainerBinding((LinearLayout) rootView);
  }
}
