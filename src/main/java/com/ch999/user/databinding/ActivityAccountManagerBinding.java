/*
 * Binds the account manager layout to typed fields, so callers reach its views without their own
 * lookups. Either inflate method inflates the layout and hands the root to bind, which looks up
 * each required child by id and builds the binding only when all 28 are found. If any is missing,
 * bind stops at the first one in its sequence and throws a NullPointerException naming that
 * resource. Every field is final and set once by the private constructor, and the root must be a
 * LinearLayout.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.user.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountMergeRightImage;

  @NonNull
  public final ConstraintLayout accountMergeLayout;

  @NonNull
  public final CustomBoldTextView accountMergeText;

  /**
   * Bound from id back, not from a name matching the field.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout bdQqLayout;

  @NonNull
  public final LinearLayout bdWeixinLayout;

  @NonNull
  public final SwitchButton biometricSwitch;

  /**
   * Bound from id tv_destory_account, spelled as it stands in the layout.
   */
  @NonNull
  public final TextView destroyAccountText;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayout fingerprintLayout;

  @NonNull
  public final ImageView identityStatusImage;

  @NonNull
  public final LinearLayout identifyLayout;

  @NonNull
  public final LinearLayout identifyVerifyLayout;

  @NonNull
  public final TextView phoneBindText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TextView qqBindText;

  /**
   * A RelativeLayout although its id, ll_switch_addCode, begins with ll.
   */
  @NonNull
  public final RelativeLayout switchAddCodeLayout;

  @NonNull
  public final CustomBoldTextView studentLabelText;

  @NonNull
  public final ImageView studentStatusImage;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView weixinBindText;

  @NonNull
  public final LinearLayout weixinLayout;

  /**
   * Bound from id rl_addCode_layout; distinct from switchAddCodeLayout.
   */
  @NonNull
  public final RelativeLayout addCodeLayout;

  /**
   * A LinearLayout although its id, rlStudentLayout, begins with rl.
   */
  @NonNull
  public final LinearLayout studentLayout;

  @NonNull
  public final SwitchButton switchAddCode;

  /**
   * Only bind calls this. Its parameter order differs from bind's lookup order, and many
   * parameters share a type, so when adding a view the call in bind must be updated in exactly
   * this order or views land in the wrong fields without a compile error.
   */
  private ActivityAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountMergeRightImage, @NonNull ConstraintLayout accountMergeLayout,
      @NonNull CustomBoldTextView accountMergeText, @NonNull ImageView backImage,
      @NonNull LinearLayout bdQqLayout, @NonNull LinearLayout bdWeixinLayout,
      @NonNull SwitchButton biometricSwitch, @NonNull TextView destroyAccountText,
      @NonNull View fakeStatusBar, @NonNull LinearLayout fingerprintLayout,
      @NonNull ImageView identityStatusImage, @NonNull LinearLayout identifyLayout,
      @NonNull LinearLayout identifyVerifyLayout, @NonNull TextView phoneBindText,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout pwdLayout,
      @NonNull LinearLayout qqLayout, @NonNull TextView qqBindText,
      @NonNull RelativeLayout switchAddCodeLayout, @NonNull CustomBoldTextView studentLabelText,
      @NonNull ImageView studentStatusImage, @NonNull TextView topTitleText,
      @NonNull RelativeLayout toolbar, @NonNull TextView weixinBindText,
      @NonNull LinearLayout weixinLayout, @NonNull RelativeLayout addCodeLayout,
      @NonNull LinearLayout studentLayout, @NonNull SwitchButton switchAddCode) {
    this.rootView = rootView;
    this.accountMergeRightImage = accountMergeRightImage;
    this.accountMergeLayout = accountMergeLayout;
    this.accountMergeText = accountMergeText;
    this.backImage = backImage;
    this.bdQqLayout = bdQqLayout;
    this.bdWeixinLayout = bdWeixinLayout;
    this.biometricSwitch = biometricSwitch;
    this.destroyAccountText = destroyAccountText;
    this.fakeStatusBar = fakeStatusBar;
    this.fingerprintLayout = fingerprintLayout;
    this.identityStatusImage = identityStatusImage;
    this.identifyLayout = identifyLayout;
    this.identifyVerifyLayout = identifyVerifyLayout;
    this.phoneBindText = phoneBindText;
    this.phoneLayout = phoneLayout;
    this.pwdLayout = pwdLayout;
    this.qqLayout = qqLayout;
    this.qqBindText = qqBindText;
    this.switchAddCodeLayout = switchAddCodeLayout;
    this.studentLabelText = studentLabelText;
    this.studentStatusImage = studentStatusImage;
    this.topTitleText = topTitleText;
    this.toolbar = toolbar;
    this.weixinBindText = weixinBindText;
    this.weixinLayout = weixinLayout;
    this.addCodeLayout = addCodeLayout;
    this.studentLayout = studentLayout;
    this.switchAddCode = switchAddCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view passed to bind, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root to its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only supplies layout params; the explicit addView
    // below does any attaching, and callers passing true must also pass a parent.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing lookup jump to one shared error path; id always holds
    // the id checked last, so after a break it names the missing view. Example: if ll_pwd is
    // absent but all earlier ids were found, the break leaves id at R.id.ll_pwd.
    missingId: {
      id = R.id.back;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException here instead of reaching the null check.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bd_qq;
      LinearLayout bdQqLayout = ViewBindings.findChildViewById(rootView, id);
      if (bdQqLayout == null) {
        break missingId;
      }

      id = R.id.bd_weixin;
      LinearLayout bdWeixinLayout = ViewBindings.findChildViewById(rootView, id);
      if (bdWeixinLayout == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.ivAccountMergeRight;
      ImageView accountMergeRightImage = ViewBindings.findChildViewById(rootView, id);
      if (accountMergeRightImage == null) {
        break missingId;
      }

      id = R.id.iv_biometric_switch;
      // SwitchButton comes from an external library, so the layout must declare that exact class
      // under this id.
      SwitchButton biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.ivIdentityStatus;
      ImageView identityStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (identityStatusImage == null) {
        break missingId;
      }

      id = R.id.ivStudentStatus;
      ImageView studentStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (studentStatusImage == null) {
        break missingId;
      }

      id = R.id.ll_account_merge;
      ConstraintLayout accountMergeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountMergeLayout == null) {
        break missingId;
      }

      id = R.id.ll_fingerprint;
      LinearLayout fingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayout == null) {
        break missingId;
      }

      id = R.id.llIdentify;
      LinearLayout identifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifyLayout == null) {
        break missingId;
      }

      id = R.id.llIdentifyVerify;
      LinearLayout identifyVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifyVerifyLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.ll_QQ;
      LinearLayout qqLayout = ViewBindings.findChildViewById(rootView, id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.ll_switch_addCode;
      RelativeLayout switchAddCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchAddCodeLayout == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout weixinLayout = ViewBindings.findChildViewById(rootView, id);
      if (weixinLayout == null) {
        break missingId;
      }

      id = R.id.rl_addCode_layout;
      RelativeLayout addCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCodeLayout == null) {
        break missingId;
      }

      id = R.id.rlStudentLayout;
      LinearLayout studentLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentLayout == null) {
        break missingId;
      }

      id = R.id.switch_addCode;
      SwitchButton switchAddCode = ViewBindings.findChildViewById(rootView, id);
      if (switchAddCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A RelativeLayout in this layout, while the screenshot watermark binding expects an
      // MDToolbar under the same id name.
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccountMerge;
      CustomBoldTextView accountMergeText = ViewBindings.findChildViewById(rootView, id);
      if (accountMergeText == null) {
        break missingId;
      }

      id = R.id.tv_destory_account;
      TextView destroyAccountText = ViewBindings.findChildViewById(rootView, id);
      if (destroyAccountText == null) {
        break missingId;
      }

      id = R.id.tv_phone_bd;
      TextView phoneBindText = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindText == null) {
        break missingId;
      }

      id = R.id.tv_qq_bd;
      TextView qqBindText = ViewBindings.findChildViewById(rootView, id);
      if (qqBindText == null) {
        break missingId;
      }

      id = R.id.tvStudentLabel;
      CustomBoldTextView studentLabelText = ViewBindings.findChildViewById(rootView, id);
      if (studentLabelText == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      id = R.id.tv_weixin_bd;
      TextView weixinBindText = ViewBindings.findChildViewById(rootView, id);
      if (weixinBindText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root element to be
      // a LinearLayout.
      return new ActivityAccountManagerBinding((LinearLayout) rootView, accountMergeRightImage,
          accountMergeLayout, accountMergeText, backImage, bdQqLayout, bdWeixinLayout, biometricSwitch,
          destroyAccountText, fakeStatusBar, fingerprintLayout, identityStatusImage, identifyLayout,
          identifyVerifyLayout, phoneBindText, phoneLayout, pwdLayout, qqLayout, qqBindText,
          switchAddCodeLayout, studentLabelText, studentStatusImage, topTitleText, toolbar,
          weixinBindText, weixinLayout, addCodeLayout, studentLayout, switchAddCode);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
