/*
 * Binds the fragment_product_all_compare layout to typed fields. inflate creates the tree and
 * hands it to bind. bind resolves sixteen views under a ConstraintLayout root in a fixed order and
 * keeps each one in a final field. One entry, llAiSummary, is not stored as a view but is wrapped
 * in its own LayoutProductCompareAiSummaryBinding. The layout has fixed and scrolling
 * counterparts, such as rvProductInfo and rvProductInfoFixed or tvProductNum and
 * tvProductNumFixed, each under its own id. Construction stops with an exception if any view is
 * absent or has the wrong class.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.compare.view.widget.ProductCompareRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentProductAllCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivCompareDiff;

  @NonNull
  public final ImageView ivVs;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under id llAiSummary, so
   * the field name and the id differ.
   */
  @NonNull
  public final LayoutProductCompareAiSummaryBinding aiSummary;

  @NonNull
  public final LinearLayout llFixedHeader;

  @NonNull
  public final LinearLayout llFixedProductInfo;

  @NonNull
  public final LinearLayout llScrollContent;

  /**
   * Four fields use ProductCompareRecyclerView, so the layout must declare that class at these
   * ids. The lookup result is cast on assignment, and a plain RecyclerView there would throw
   * ClassCastException.
   */
  @NonNull
  public final ProductCompareRecyclerView rvFixedHeader;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final ProductCompareRecyclerView rvProductImage;

  @NonNull
  public final ProductCompareRecyclerView rvProductInfo;

  @NonNull
  public final ProductCompareRecyclerView rvProductInfoFixed;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvCompareDiff;

  @NonNull
  public final TextView tvProductNum;

  @NonNull
  public final TextView tvProductNumFixed;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private FragmentProductAllCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivCompareDiff,
      @NonNull ImageView ivVs, @NonNull LayoutProductCompareAiSummaryBinding aiSummary,
      @NonNull LinearLayout llFixedHeader, @NonNull LinearLayout llFixedProductInfo,
      @NonNull LinearLayout llScrollContent, @NonNull ProductCompareRecyclerView rvFixedHeader,
      @NonNull RecyclerView rvParams, @NonNull ProductCompareRecyclerView rvProductImage,
      @NonNull ProductCompareRecyclerView rvProductInfo,
      @NonNull ProductCompareRecyclerView rvProductInfoFixed, @NonNull RecyclerView rvTab,
      @NonNull TextView tvCompareDiff, @NonNull TextView tvProductNum,
      @NonNull TextView tvProductNumFixed) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivCompareDiff = ivCompareDiff;
    this.ivVs = ivVs;
    this.aiSummary = aiSummary;
    this.llFixedHeader = llFixedHeader;
    this.llFixedProductInfo = llFixedProductInfo;
    this.llScrollContent = llScrollContent;
    this.rvFixedHeader = rvFixedHeader;
    this.rvParams = rvParams;
    this.rvProductImage = rvProductImage;
    this.rvProductInfo = rvProductInfo;
    this.rvProductInfoFixed = rvProductInfoFixed;
    this.rvTab = rvTab;
    this.tvCompareDiff = tvCompareDiff;
    this.tvProductNum = tvProductNum;
    this.tvProductNumFixed = tvProductNumFixed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductAllCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductAllCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, whether or
    // not a parent is given. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_product_all_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductAllCompareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The sixteen checks run in declaration order, and the first gap ends the block with id still
    // set. For example, if tvProductNum is missing, the fourteen lookups before it succeed, id
    // holds R.id.tvProductNum, and the exception names that view while the lookup for
    // tvProductNumFixed never runs.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivCompareDiff;
      ImageView ivCompareDiff = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareDiff == null) {
        break missingId;
      }

      id = R.id.ivVs;
      ImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.llAiSummary;
      View llAiSummary = ViewBindings.findChildViewById(rootView, id);
      if (llAiSummary == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so anything it throws about
      // the summary's own children escapes here instead of reaching the missing-id message below.
      LayoutProductCompareAiSummaryBinding aiSummary = LayoutProductCompareAiSummaryBinding.bind(llAiSummary);

      id = R.id.llFixedHeader;
      LinearLayout llFixedHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFixedHeader == null) {
        break missingId;
      }

      id = R.id.llFixedProductInfo;
      LinearLayout llFixedProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFixedProductInfo == null) {
        break missingId;
      }

      id = R.id.llScrollContent;
      LinearLayout llScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (llScrollContent == null) {
        break missingId;
      }

      id = R.id.rvFixedHeader;
      ProductCompareRecyclerView rvFixedHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvFixedHeader == null) {
        break missingId;
      }

      id = R.id.rvParams;
      RecyclerView rvParams = ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.rvProductImage;
      ProductCompareRecyclerView rvProductImage = ViewBindings.findChildViewById(rootView, id);
      if (rvProductImage == null) {
        break missingId;
      }

      id = R.id.rvProductInfo;
      ProductCompareRecyclerView rvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvProductInfo == null) {
        break missingId;
      }

      id = R.id.rvProductInfoFixed;
      ProductCompareRecyclerView rvProductInfoFixed = ViewBindings.findChildViewById(rootView, id);
      if (rvProductInfoFixed == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tvCompareDiff;
      TextView tvCompareDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareDiff == null) {
        break missingId;
      }

      id = R.id.tvProductNum;
      TextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tvProductNumFixed;
      TextView tvProductNumFixed = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNumFixed == null) {
        break missingId;
      }

      // bind requires rootView to be a ConstraintLayout, otherwise this cast throws even when
      // every child was found.
      return new FragmentProductAllCompareBinding((ConstraintLayout) rootView, appBarLayout,
          ivCompareDiff, ivVs, aiSummary, llFixedHeader, llFixedProductInfo, llScrollContent,
          rvFixedHeader, rvParams, rvProductImage, rvProductInfo, rvProductInfoFixed, rvTab,
          tvCompareDiff, tvProductNum, tvProductNumFixed);
    }
    // Only reached by a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
