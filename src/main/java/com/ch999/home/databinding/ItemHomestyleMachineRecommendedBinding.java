/*
 * Gives typed, non-null references to the fifteen child views of the
 * item_homestyle_machine_recommended layout, plus its ConstraintLayout root. Control runs from
 * either inflate overload into bind, which looks up every required id under the root and hands the
 * results to the private constructor. bind can also be called directly on a view that is already
 * inflated. Instances never change once built, and a layout that lacks any required id fails
 * inside bind rather than leaving a field null.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public final class ItemHomestyleMachineRecommendedBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, and typed as the ConstraintLayout that bind
   * casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final RoundButton feedbackModelBt;

  @NonNull
  public final SmartRefreshHorizontal horizontalRefresh;

  @NonNull
  public final View layoutTransparent;

  @NonNull
  public final AppCompatTextView limitedTimePriceTv;

  @NonNull
  public final ImageView machineBg;

  @NonNull
  public final View machineInfoBg;

  @NonNull
  public final AppCompatTextView machineNameTv;

  @NonNull
  public final RecyclerView machineRecommendedRv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final AppCompatTextView recycPriceTv;

  @NonNull
  public final RoundButton recyclingMachinesBt;

  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final RoundButton replaceModelBt;

  @NonNull
  public final TextImageView thisMachineTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemHomestyleMachineRecommendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull RoundButton feedbackModelBt,
      @NonNull SmartRefreshHorizontal horizontalRefresh, @NonNull View layoutTransparent,
      @NonNull AppCompatTextView limitedTimePriceTv, @NonNull ImageView machineBg,
      @NonNull View machineInfoBg, @NonNull AppCompatTextView machineNameTv,
      @NonNull RecyclerView machineRecommendedRv, @NonNull ImageView moreIv,
      @NonNull AppCompatTextView recycPriceTv, @NonNull RoundButton recyclingMachinesBt,
      @NonNull FrameLayout refreshLayout, @NonNull RoundButton replaceModelBt,
      @NonNull TextImageView thisMachineTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.feedbackModelBt = feedbackModelBt;
    this.horizontalRefresh = horizontalRefresh;
    this.layoutTransparent = layoutTransparent;
    this.limitedTimePriceTv = limitedTimePriceTv;
    this.machineBg = machineBg;
    this.machineInfoBg = machineInfoBg;
    this.machineNameTv = machineNameTv;
    this.machineRecommendedRv = machineRecommendedRv;
    this.moreIv = moreIv;
    this.recycPriceTv = recycPriceTv;
    this.recyclingMachinesBt = recyclingMachinesBt;
    this.refreshLayout = refreshLayout;
    this.replaceModelBt = replaceModelBt;
    this.thisMachineTv = thisMachineTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ItemHomestyleMachineRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, because the view is then attached with
   * parent.addView.
   */
  @NonNull
  public static ItemHomestyleMachineRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately below. The parent is still
    // passed so that the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.item_homestyle_machine_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. The cast on the success path throws
   * ClassCastException for any other root type, while a failed id search throws before that cast
   * is reached.
   */
  @NonNull
  public static ItemHomestyleMachineRecommendedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are missing only the first one is
      // reported.
      id = R.id.bg;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.feedback_model_bt;
      RoundButton feedbackModelBt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackModelBt == null) {
        break missingId;
      }

      id = R.id.horizontal_refresh;
      SmartRefreshHorizontal horizontalRefresh = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRefresh == null) {
        break missingId;
      }

      id = R.id.layout_transparent;
      View layoutTransparent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransparent == null) {
        break missingId;
      }

      id = R.id.limited_time_price_tv;
      AppCompatTextView limitedTimePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimePriceTv == null) {
        break missingId;
      }

      id = R.id.machine_bg;
      ImageView machineBg = ViewBindings.findChildViewById(rootView, id);
      if (machineBg == null) {
        break missingId;
      }

      id = R.id.machine_info_bg;
      View machineInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (machineInfoBg == null) {
        break missingId;
      }

      id = R.id.machine_name_tv;
      AppCompatTextView machineNameTv = ViewBindings.findChildViewById(rootView, id);
      if (machineNameTv == null) {
        break missingId;
      }

      id = R.id.machine_recommended_rv;
      RecyclerView machineRecommendedRv = ViewBindings.findChildViewById(rootView, id);
      if (machineRecommendedRv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.recyc_price_tv;
      AppCompatTextView recycPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (recycPriceTv == null) {
        break missingId;
      }

      id = R.id.recycling_machines_bt;
      RoundButton recyclingMachinesBt = ViewBindings.findChildViewById(rootView, id);
      if (recyclingMachinesBt == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      FrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.replace_model_bt;
      RoundButton replaceModelBt = ViewBindings.findChildViewById(rootView, id);
      if (replaceModelBt == null) {
        break missingId;
      }

      id = R.id.this_machine_tv;
      TextImageView thisMachineTv = ViewBindings.findChildViewById(rootView, id);
      if (thisMachineTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new ItemHomestyleMachineRecommendedBinding((ConstraintLayout) rootView, bg,
          feedbackModelBt, horizontalRefresh, layoutTransparent, limitedTimePriceTv, machineBg,
          machineInfoBg, machineNameTv, machineRecommendedRv, moreIv, recycPriceTv,
          recyclingMachinesBt, refreshLayout, replaceModelBt, thisMachineTv);
    }
    // Example: if bg, feedback_model_bt and horizontal_refresh are found but layout_transparent is
    // not, id still holds R.id.layout_transparent, and its full package:type/name resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
