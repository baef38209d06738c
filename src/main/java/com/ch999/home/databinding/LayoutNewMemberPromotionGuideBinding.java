/*
 * Wraps the layout_new_member_promotion_guide layout, whose root is a LinearLayout, and exposes
 * its nine required child views as public final fields. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves each id in turn, throws if any is missing, and
 * otherwise builds the binding through the private constructor, which leaves every field set once
 * and non-null.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;
import com.ch999.jiujibase.view.RoundButton;

public final class LayoutNewMemberPromotionGuideBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final RoundButton btnSkip;

  @NonNull
  public final FrameLayout guideBubble;

  @NonNull
  public final View guideLineTop;

  @NonNull
  public final ImageView guideStar;

  @NonNull
  public final RoundButton guideText;

  @NonNull
  public final LinearLayout llGuideLineTop;

  /**
   * Private: bind is the only caller, and it passes views it has already null-checked.
   */
  private LayoutNewMemberPromotionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowTop, @NonNull LinearLayout bottomButtons,
      @NonNull TextView btnBottom, @NonNull RoundButton btnSkip, @NonNull FrameLayout guideBubble,
      @NonNull View guideLineTop, @NonNull ImageView guideStar, @NonNull RoundButton guideText,
      @NonNull LinearLayout llGuideLineTop) {
    this.rootView = rootView;
    this.arrowTop = arrowTop;
    this.bottomButtons = bottomButtons;
    this.btnBottom = btnBottom;
    this.btnSkip = btnSkip;
    this.guideBubble = guideBubble;
    this.guideLineTop = guideLineTop;
    this.guideStar = guideStar;
    this.guideText = guideText;
    this.llGuideLineTop = llGuideLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached and takes no layout params
   * from a parent.
   */
  @NonNull
  public static LayoutNewMemberPromotionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewMemberPromotionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and a given parent only supplies layout params. Attaching
    // is done by addView when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_new_member_promotion_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, since the success path casts it. A failed id
   * search throws NullPointerException before that cast is reached.
   */
  @NonNull
  public static LayoutNewMemberPromotionGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. With arrow_top present and bottom_buttons
      // missing, the message names bottom_buttons even if later ids are also missing.
      id = R.id.arrow_top;
      ImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btn_bottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      RoundButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.guide_bubble;
      FrameLayout guideBubble = ViewBindings.findChildViewById(rootView, id);
      if (guideBubble == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      View guideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.guide_star;
      ImageView guideStar = ViewBindings.findChildViewById(rootView, id);
      if (guideStar == null) {
        break missingId;
      }

      id = R.id.guide_text;
      RoundButton guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.ll_guide_line_top;
      LinearLayout llGuideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (llGuideLineTop == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so the binding is built with nine non-null child
      // views.
      return new LayoutNewMemberPromotionGuideBinding((LinearLayout) rootView, arrowTop,
          bottomButtons, btnBottom, btnSkip, guideBubble, guideLineTop, guideStar, guideText,
          llGuideLineTop);
    }
    // getResourceName returns the full package:type/name form, which the message appends as is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
