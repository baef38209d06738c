/*
 * Gives typed, ready-made references to the views of the dialog_device_feedback layout so callers
 * need no repeated lookups. Both inflate methods end in bind, which resolves twelve child ids in a
 * fixed order and calls the private constructor only when every one is found. The resulting object
 * never changes: each field is final and set once, and getRoot returns the ConstraintLayout at the
 * top of the layout.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;
import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.RoundButton;

public final class DialogDeviceFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so a root that is not a
   * ConstraintLayout fails with a ClassCastException, and only after all twelve children were
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton btnCancel;

  @NonNull
  public final RoundButton btnConfirm;

  @NonNull
  public final RoundButton deviceInfoBt;

  @NonNull
  public final EditText inputRemark;

  @NonNull
  public final ConstraintLayout layoutActions;

  @NonNull
  public final LinearLayout layoutQuestionLabel;

  @NonNull
  public final LinearLayout layoutRemark;

  @NonNull
  public final RadioGroup radioAccurate;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final CustomBoldTextView tvTitle;

  /**
   * Called only from bind once every lookup has succeeded, so no field is left null. The
   * parameters follow field order and must match the argument order in bind.
   */
  private DialogDeviceFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnCancel, @NonNull RoundButton btnConfirm,
      @NonNull RoundButton deviceInfoBt, @NonNull EditText inputRemark,
      @NonNull ConstraintLayout layoutActions, @NonNull LinearLayout layoutQuestionLabel,
      @NonNull LinearLayout layoutRemark, @NonNull RadioGroup radioAccurate,
      @NonNull RadioButton rbNo, @NonNull RadioButton rbYes, @NonNull TextView tvRemarkCount,
      @NonNull CustomBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.deviceInfoBt = deviceInfoBt;
    this.inputRemark = inputRemark;
    this.layoutActions = layoutActions;
    this.layoutQuestionLabel = layoutQuestionLabel;
    this.layoutRemark = layoutRemark;
    this.radioAccurate = radioAccurate;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.tvRemarkCount = tvRemarkCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static DialogDeviceFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies LayoutParams and
   * the call returns the layout's own root rather than the parent. Attaching is then done by hand.
   * Passing attachToParent true with a null parent ends in a NullPointerException at addView.
   */
  @NonNull
  public static DialogDeviceFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw below. id is set before every lookup, so it always names the view just missed. For
    // example, if btn_confirm is absent, id holds R.id.btn_confirm at the break and the later ten
    // ids are never checked.
    missingId: {
      id = R.id.btn_cancel;
      RoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      RoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.device_info_bt;
      RoundButton deviceInfoBt = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoBt == null) {
        break missingId;
      }

      id = R.id.input_remark;
      EditText inputRemark = ViewBindings.findChildViewById(rootView, id);
      if (inputRemark == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      ConstraintLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_question_label;
      LinearLayout layoutQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestionLabel == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      LinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.radio_accurate;
      RadioGroup radioAccurate = ViewBindings.findChildViewById(rootView, id);
      if (radioAccurate == null) {
        break missingId;
      }

      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDeviceFeedbackBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          deviceInfoBt, inputRemark, layoutActions, layoutQuestionLabel, layoutRemark,
          radioAccurate, rbNo, rbYes, tvRemarkCount, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. Throwing keeps the @NonNull promise of bind instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
