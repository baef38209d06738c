/*
 * Holds the single image view of layout_home_second_floor inside its FrameLayout root. Both
 * inflate methods end in bind, which finds the image by id and throws, naming the resource, when
 * it is missing.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;

/**
 * Binds layout_home_second_floor, the picture revealed by pulling the home page far down.
 */
public final class LayoutHomeSecondFloorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHomeSecondFloor;

  /**
   * Private, so an instance exists only after bind has found the image view.
   */
  private LayoutHomeSecondFloorBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHomeSecondFloor) {
    this.rootView = rootView;
    this.ivHomeSecondFloor = ivHomeSecondFloor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSecondFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSecondFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It inflates without attaching and then adds the view to the parent itself, so a parent must
    // be given whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_second_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSecondFloorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_home_second_floor;
      // A null result means the layout has no view with this id under the root, which leads to the
      // throw below.
      ImageView ivHomeSecondFloor = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSecondFloor == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new LayoutHomeSecondFloorBinding((FrameLayout) rootView, ivHomeSecondFloor);
    }
    // The missing id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
