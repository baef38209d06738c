/*
 * Gives typed references to the views of the fragment_home2 layout: twenty-two direct views plus
 * two nested bindings for the blocks found under layout_home_top_bar and second_floor. Both
 * inflate methods end in bind, which looks up all twenty-four ids in a fixed order. It wraps the
 * two nested roots in their own binding classes as soon as each is found, and builds the object
 * only when nothing is missing. Fields are final and set once, so the views a caller reads stay
 * the same for the life of the binding. getRoot returns the top ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.home.R;
import com.ch999.home.view.widget.CustomClassicHeader;
import com.ch999.home.view.widget.LoginWeakCheckBanner;
import com.ch999.home.view.widget.MyLinearLayout;
import com.ch999.jiujibase.view.RoundButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.youth.banner.Banner;

public final class FragmentHome2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerTopBg;

  @NonNull
  public final MyLinearLayout bannerTopBgLl;

  @NonNull
  public final RoundButton btnHomeLogin;

  @NonNull
  public final CustomClassicHeader classics;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast. The same holds
   * for rlHomeBg, topEmptyView and viewTopBgHook.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBgOldBanner;

  @NonNull
  public final ImageView ivBgTopDefault;

  @NonNull
  public final ImageView ivLoginTips;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * A nested binding rather than a view, built from the view found under R.id.layout_home_top_bar.
   * Children of that included block are reached through its fields, not through this class.
   */
  @NonNull
  public final LayoutHomeSearchBarBinding layoutHomeTopBar;

  @NonNull
  public final View rlHomeBg;

  @NonNull
  public final LinearLayout rlHomeShowlogin;

  /**
   * Built the same way from the view under R.id.second_floor, and bound before the lookups that
   * follow it in bind.
   */
  @NonNull
  public final LayoutHomeSecondFloorBinding secondFloor;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final View topEmptyView;

  @NonNull
  public final SmartRefreshLayout topSwipeLoadLayout;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TwoLevelHeader twoLevelHeader;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTopBgHook;

  @NonNull
  public final LoginWeakCheckBanner weekCheckBanner;

  /**
   * Reached only from bind after all lookups succeed, so no field is null. Parameter order follows
   * field order and must match the argument list at the end of bind.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerTopBg,
      @NonNull MyLinearLayout bannerTopBgLl, @NonNull RoundButton btnHomeLogin,
      @NonNull CustomClassicHeader classics,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View fakeStatusBar,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivBgOldBanner,
      @NonNull ImageView ivBgTopDefault, @NonNull ImageView ivLoginTips,
      @NonNull ImageView ivTopBg, @NonNull LayoutHomeSearchBarBinding layoutHomeTopBar,
      @NonNull View rlHomeBg, @NonNull LinearLayout rlHomeShowlogin,
      @NonNull LayoutHomeSecondFloorBinding secondFloor, @NonNull AppBarLayout toolbarLayout,
      @NonNull View topEmptyView, @NonNull SmartRefreshLayout topSwipeLoadLayout,
      @NonNull TextView tvLoginTips, @NonNull TwoLevelHeader twoLevelHeader,
      @NonNull ViewPager2 viewPager, @NonNull View viewTopBgHook,
      @NonNull LoginWeakCheckBanner weekCheckBanner) {
    this.rootView = rootView;
    this.bannerTopBg = bannerTopBg;
    this.bannerTopBgLl = bannerTopBgLl;
    this.btnHomeLogin = btnHomeLogin;
    this.classics = classics;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.frameLayout = frameLayout;
    this.ivBgOldBanner = ivBgOldBanner;
    this.ivBgTopDefault = ivBgTopDefault;
    this.ivLoginTips = ivLoginTips;
    this.ivTopBg = ivTopBg;
    this.layoutHomeTopBar = layoutHomeTopBar;
    this.rlHomeBg = rlHomeBg;
    this.rlHomeShowlogin = rlHomeShowlogin;
    this.secondFloor = secondFloor;
    this.toolbarLayout = toolbarLayout;
    this.topEmptyView = topEmptyView;
    this.topSwipeLoadLayout = topSwipeLoadLayout;
    this.tvLoginTips = tvLoginTips;
    this.twoLevelHeader = twoLevelHeader;
    this.viewPager = viewPager;
    this.viewTopBgHook = viewTopBgHook;
    this.weekCheckBanner = weekCheckBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no LayoutParams until the caller places it in a
   * container.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so a non-null parent only supplies LayoutParams and the
   * layout's own root comes back instead of the parent. addView then attaches it when requested.
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and id, set before each
    // lookup, names the missing view. Only the first gap is reported: with both classics and
    // view_pager absent, the message names classics, because it is checked fourth and view_pager
    // twenty-second.
    missingId: {
      id = R.id.banner_top_bg;
      Banner bannerTopBg = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopBg == null) {
        break missingId;
      }

      id = R.id.banner_top_bg_ll;
      MyLinearLayout bannerTopBgLl = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopBgLl == null) {
        break missingId;
      }

      id = R.id.btn_home_login;
      RoundButton btnHomeLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeLogin == null) {
        break missingId;
      }

      id = R.id.classics;
      CustomClassicHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      // Ids are used exactly as declared in the layout, some in camel case like
      // collapsingToolbarLayout and some with underscores. Renaming one in the layout removes its
      // R.id constant and this lookup stops compiling.
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg_old_banner;
      ImageView ivBgOldBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBgOldBanner == null) {
        break missingId;
      }

      id = R.id.iv_bg_top_default;
      ImageView ivBgTopDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTopDefault == null) {
        break missingId;
      }

      id = R.id.ivLoginTips;
      ImageView ivLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginTips == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      // Only the presence of the included block's root is checked here. The view is then handed to
      // LayoutHomeSearchBarBinding.bind, which cannot change the local id, so the throw at the end
      // of this method names only ids looked up in this method.
      id = R.id.layout_home_top_bar;
      View layoutHomeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeTopBar == null) {
        break missingId;
      }
      LayoutHomeSearchBarBinding binding_layoutHomeTopBar = LayoutHomeSearchBarBinding.bind(layoutHomeTopBar);

      id = R.id.rl_home_bg;
      View rlHomeBg = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeBg == null) {
        break missingId;
      }

      id = R.id.rl_home_showlogin;
      LinearLayout rlHomeShowlogin = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeShowlogin == null) {
        break missingId;
      }

      // Same pattern as layout_home_top_bar: the root under R.id.second_floor is found as a plain
      // View and wrapped by LayoutHomeSecondFloorBinding.bind. If a later lookup fails, this
      // nested binding is simply dropped.
      id = R.id.second_floor;
      View secondFloor = ViewBindings.findChildViewById(rootView, id);
      if (secondFloor == null) {
        break missingId;
      }
      LayoutHomeSecondFloorBinding binding_secondFloor = LayoutHomeSecondFloorBinding.bind(secondFloor);

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_empty_view;
      View topEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (topEmptyView == null) {
        break missingId;
      }

      id = R.id.top_swipe_load_layout;
      SmartRefreshLayout topSwipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSwipeLoadLayout == null) {
        break missingId;
      }

      id = R.id.tvLoginTips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.twoLevelHeader;
      TwoLevelHeader twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelHeader == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top_bg_hook;
      View viewTopBgHook = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBgHook == null) {
        break missingId;
      }

      id = R.id.week_check_banner;
      LoginWeakCheckBanner weekCheckBanner = ViewBindings.findChildViewById(rootView, id);
      if (weekCheckBanner == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The two nested bindings are passed in
      // place of their raw views, and rootView is cast to ConstraintLayout here, after the
      // lookups, so a wrong root type surfaces only at this point.
      return new FragmentHome2Binding((ConstraintLayout) rootView, bannerTopBg, bannerTopBgLl,
          btnHomeLogin, classics, collapsingToolbarLayout, coordinatorLayout, fakeStatusBar,
          frameLayout, ivBgOldBanner, ivBgTopDefault, ivLoginTips, ivTopBg, binding_layoutHomeTopBar,
          rlHomeBg, rlHomeShowlogin, binding_secondFloor, toolbarLayout, topEmptyView,
          topSwipeLoadLayout, tvLoginTips, twoLevelHeader, viewPager, viewTopBgHook,
          weekCheckBanner);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    // Throwing rather than returning null keeps bind's @NonNull result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
