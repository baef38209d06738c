/*
 * Binds the screenshot watermark layout to typed fields: two rows, each with a switch, plus a
 * toolbar and a note text. Both inflate methods funnel into bind, which requires all six children
 * and throws a NullPointerException naming the first missing id; otherwise it builds the binding
 * with the root cast to LinearLayout.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.user.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityScreenshotWatermarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout memberLayout;

  @NonNull
  public final RelativeLayout staffLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final SwitchButton memberSwitch;

  @NonNull
  public final SwitchButton staffSwitch;

  @NonNull
  public final MDToolbar toolbar;

  /**
   * Parameter order, with noteText ahead of the switches, differs from bind's lookup order; the
   * two switches and the two layouts share types, so swapping them in bind's call would still
   * compile.
   */
  private ActivityScreenshotWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout memberLayout, @NonNull RelativeLayout staffLayout,
      @NonNull TextView noteText, @NonNull SwitchButton memberSwitch,
      @NonNull SwitchButton staffSwitch, @NonNull MDToolbar toolbar) {
    this.rootView = rootView;
    this.memberLayout = memberLayout;
    this.staffLayout = staffLayout;
    this.noteText = noteText;
    this.memberSwitch = memberSwitch;
    this.staffSwitch = staffSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params; addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.activity_screenshot_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run layoutMember, layoutStaff, switchMember, switchStaff, toolbar, tvNote; when
    // several are missing, the first in that sequence is reported.
    missingId: {
      id = R.id.layoutMember;
      RelativeLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.layoutStaff;
      RelativeLayout staffLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffLayout == null) {
        break missingId;
      }

      id = R.id.switchMember;
      SwitchButton memberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (memberSwitch == null) {
        break missingId;
      }

      id = R.id.switchStaff;
      SwitchButton staffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (staffSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Here the view under id toolbar must be an MDToolbar, or the inferred cast fails.
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new ActivityScreenshotWatermarkBinding((LinearLayout) rootView, memberLayout,
          staffLayout, noteText, memberSwitch, staffSwitch, toolbar);
    }
    // Reached only through a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
