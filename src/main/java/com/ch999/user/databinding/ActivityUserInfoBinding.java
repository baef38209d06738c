/*
 * Wraps the activity_user_info layout in one object that holds typed references to its root
 * LinearLayout and eighteen named child views. Both inflate overloads end in bind, and bind can
 * also take a view tree that already exists. bind looks up every child by id before the private
 * constructor stores them, and one missing child aborts the whole binding with an exception. As a
 * result, a returned binding always has every field filled. The children are public final fields,
 * while the root is reached through getRoot.
 */
package com.ch999.user.databinding;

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

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and returned by getRoot, which is the one member
   * the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civFace;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivBirthdayGo;

  @NonNull
  public final ImageView ivFaceGo;

  @NonNull
  public final LinearLayout rlBirthdayLayout;

  /**
   * Unlike the other rl-prefixed rows, this one is a FrameLayout. The layout element must be that
   * class, or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout rlFaceLayout;

  @NonNull
  public final LinearLayout rlNicknameLayout;

  @NonNull
  public final LinearLayout rlPersonInfoDownload;

  @NonNull
  public final LinearLayout rlRealNameLayout;

  @NonNull
  public final LinearLayout rlSexLayout;

  @NonNull
  public final LinearLayout rlUserNameLayout;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvBirthday;

  /**
   * Typed as TextImageView rather than TextView, so the tv_nickname element in the layout must be
   * that class for bind to succeed.
   */
  @NonNull
  public final TextImageView tvNickname;

  @NonNull
  public final TextView tvPersonInfo;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. No field of a
   * constructed binding is ever null.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civFace,
      @NonNull View fakeStatusBar, @NonNull ImageView ivBirthdayGo, @NonNull ImageView ivFaceGo,
      @NonNull LinearLayout rlBirthdayLayout, @NonNull FrameLayout rlFaceLayout,
      @NonNull LinearLayout rlNicknameLayout, @NonNull LinearLayout rlPersonInfoDownload,
      @NonNull LinearLayout rlRealNameLayout, @NonNull LinearLayout rlSexLayout,
      @NonNull LinearLayout rlUserNameLayout, @NonNull MDToolbar toolbar,
      @NonNull TextView tvBirthday, @NonNull TextImageView tvNickname,
      @NonNull TextView tvPersonInfo, @NonNull TextView tvRealName, @NonNull TextView tvSex,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civFace = civFace;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBirthdayGo = ivBirthdayGo;
    this.ivFaceGo = ivFaceGo;
    this.rlBirthdayLayout = rlBirthdayLayout;
    this.rlFaceLayout = rlFaceLayout;
    this.rlNicknameLayout = rlNicknameLayout;
    this.rlPersonInfoDownload = rlPersonInfoDownload;
    this.rlRealNameLayout = rlRealNameLayout;
    this.rlSexLayout = rlSexLayout;
    this.rlUserNameLayout = rlUserNameLayout;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvNickname = tvNickname;
    this.tvPersonInfo = tvPersonInfo;
    this.tvRealName = tvRealName;
    this.tvSex = tvSex;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere. The caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so inflate returns the layout's own root rather
    // than the parent, which is the tree bind expects. The parent is still passed so the root
    // receives layout params generated by that container.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the root as the view handed to bind. If attachToParent is true and
      // parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below while id still holds the id
    // that failed. This lets one error path serve all eighteen checks.
    missingId: {
      id = R.id.civ_face;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. A matching view of another class throws a ClassCastException at this assignment
      // instead of reaching the null check.
      CircleImageView civFace = ViewBindings.findChildViewById(rootView, id);
      if (civFace == null) {
        break missingId;
      }

      // The fixed lookup order decides what gets reported. If civ_face is found but
      // fake_status_bar is absent, id stays at R.id.fake_status_bar and the message names that
      // entry, even when later ids are also missing.
      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_birthday_go;
      ImageView ivBirthdayGo = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayGo == null) {
        break missingId;
      }

      id = R.id.iv_face_go;
      ImageView ivFaceGo = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceGo == null) {
        break missingId;
      }

      id = R.id.rl_birthday_layout;
      LinearLayout rlBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.rl_face_layout;
      FrameLayout rlFaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceLayout == null) {
        break missingId;
      }

      id = R.id.rl_nickname_layout;
      LinearLayout rlNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNicknameLayout == null) {
        break missingId;
      }

      id = R.id.rl_person_info_download;
      LinearLayout rlPersonInfoDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonInfoDownload == null) {
        break missingId;
      }

      id = R.id.rl_realName_layout;
      LinearLayout rlRealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRealNameLayout == null) {
        break missingId;
      }

      id = R.id.rl_sex_layout;
      LinearLayout rlSexLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSexLayout == null) {
        break missingId;
      }

      id = R.id.rl_userName_layout;
      LinearLayout rlUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlUserNameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextImageView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_person_info;
      TextView tvPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonInfo == null) {
        break missingId;
      }

      id = R.id.tv_realName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root throws a
      // ClassCastException here, after all eighteen children were already found.
      return new ActivityUserInfoBinding((LinearLayout) rootView, civFace, fakeStatusBar,
          ivBirthdayGo, ivFaceGo, rlBirthdayLayout, rlFaceLayout, rlNicknameLayout,
          rlPersonInfoDownload, rlRealNameLayout, rlSexLayout, rlUserNameLayout, toolbar,
          tvBirthday, tvNickname, tvPersonInfo, tvRealName, tvSex, tvUserName);
    }
    // getResourceName returns the full name in package:type/entry form, ending for example in
    // id/fake_status_bar. The exception therefore points at a layout entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
