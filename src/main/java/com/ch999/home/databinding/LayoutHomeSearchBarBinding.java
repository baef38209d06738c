/*
 * Holds typed references to the views of layout_home_search_bar. bind looks up each required child
 * by id, in a fixed order, and only builds the binding once every one of them is found. The first
 * missing view ends the lookup and throws, naming that view's resource. Both inflate methods end
 * in bind, so a binding exists only for a fully formed layout.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;
import com.ch999.jiujibase.view.CustomBoldTextView;

/**
 * Binds layout_home_search_bar, the home top bar: area, scan, messages and the search box.
 */
public final class LayoutHomeSearchBarBinding implements ViewBinding {
  /**
   * The layout's root view; bind casts it to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnHomeMessage;

  @NonNull
  public final LinearLayout clHomeSearch;

  @NonNull
  public final ViewFlipper flipperArea;

  @NonNull
  public final ImageView ivHomeTopActivity;

  @NonNull
  public final ImageView ivHomeTopLocation;

  @NonNull
  public final ImageView ivHomeTopMsg;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llHomeArea;

  @NonNull
  public final LinearLayout llHomeScan;

  @NonNull
  public final LinearLayout llSearchArea;

  @NonNull
  public final CustomBoldTextView tvArea;

  @NonNull
  public final TextView tvHomeTopMsgCount;

  @NonNull
  public final TextView tvSearchArea;

  @NonNull
  public final ViewFlipper vfSearch;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all fifteen
   * child views were found.
   */
  private LayoutHomeSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnHomeMessage, @NonNull LinearLayout clHomeSearch, @NonNull ViewFlipper flipperArea, @NonNull ImageView ivHomeTopActivity, @NonNull ImageView ivHomeTopLocation, @NonNull ImageView ivHomeTopMsg, @NonNull LinearLayout llSearch, @NonNull LinearLayout llArea, @NonNull LinearLayout llHomeArea, @NonNull LinearLayout llHomeScan, @NonNull LinearLayout llSearchArea, @NonNull CustomBoldTextView tvArea, @NonNull TextView tvHomeTopMsgCount, @NonNull TextView tvSearchArea, @NonNull ViewFlipper vfSearch) {
    this.rootView = rootView;
    this.btnHomeMessage = btnHomeMessage;
    this.clHomeSearch = clHomeSearch;
    this.flipperArea = flipperArea;
    this.ivHomeTopActivity = ivHomeTopActivity;
    this.ivHomeTopLocation = ivHomeTopLocation;
    this.ivHomeTopMsg = ivHomeTopMsg;
    this.llSearch = llSearch;
    this.llArea = llArea;
    this.llHomeArea = llHomeArea;
    this.llHomeScan = llHomeScan;
    this.llSearchArea = llSearchArea;
    this.tvArea = tvArea;
    this.tvHomeTopMsgCount = tvHomeTopMsgCount;
    this.tvSearchArea = tvSearchArea;
    this.vfSearch = vfSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root is not given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates with false and adds the view itself. That way the parent still supplies
    // layout params, and bind gets the same root either way.
    View root = inflater.inflate(R.layout.layout_home_search_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchBarBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so that after a break it still names the view that was
    // missing.
    int id;
    // Each break leaves this labelled block and skips the return, which leads to the throw below.
    missingId: {
      // Views are checked in the order below. Only the first missing one is reported; the views
      // after it are never looked up.
      id = R.id.btn_home_message;
      // Looks for a view with this id under rootView and gives null when there is none.
      FrameLayout btnHomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeMessage == null) {
        break missingId;
      }

      id = R.id.cl_home_search;
      LinearLayout clHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (clHomeSearch == null) {
        break missingId;
      }

      id = R.id.flipperArea;
      ViewFlipper flipperArea = ViewBindings.findChildViewById(rootView, id);
      if (flipperArea == null) {
        break missingId;
      }

      id = R.id.iv_home_top_activity;
      ImageView ivHomeTopActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTopActivity == null) {
        break missingId;
      }

      id = R.id.iv_home_top_location;
      ImageView ivHomeTopLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTopLocation == null) {
        break missingId;
      }

      id = R.id.iv_home_top_msg;
      ImageView ivHomeTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTopMsg == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.ll_home_area;
      LinearLayout llHomeArea = ViewBindings.findChildViewById(rootView, id);
      if (llHomeArea == null) {
        break missingId;
      }

      id = R.id.ll_home_scan;
      LinearLayout llHomeScan = ViewBindings.findChildViewById(rootView, id);
      if (llHomeScan == null) {
        break missingId;
      }

      id = R.id.ll_search_area;
      LinearLayout llSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (llSearchArea == null) {
        break missingId;
      }

      id = R.id.tv_area;
      // The found view is assigned to a CustomBoldTextView, so a view of another class under this
      // id fails with a ClassCastException.
      CustomBoldTextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_home_top_msg_count;
      TextView tvHomeTopMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTopMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_search_area;
      TextView tvSearchArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchArea == null) {
        break missingId;
      }

      id = R.id.vf_search;
      ViewFlipper vfSearch = ViewBindings.findChildViewById(rootView, id);
      if (vfSearch == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast requires the layout's root
      // to be a ConstraintLayout.
      return new LayoutHomeSearchBarBinding((ConstraintLayout) rootView, btnHomeMessage, clHomeSearch, flipperArea, ivHomeTopActivity, ivHomeTopLocation, ivHomeTopMsg, llSearch, llArea, llHomeArea, llHomeScan, llSearchArea, tvArea, tvHomeTopMsgCount, tvSearchArea, vfSearch);
    }
    // Turns the int id into its resource name, whose entry part is the layout id, such as
    // btn_home_message, so the message tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
