/*
 * Binds fragment_product_comprehensive_compare to typed fields. inflate builds the tree and passes
 * it to bind, which looks up eleven views under a ConstraintLayout root in order and stores them.
 * As in the all-compare binding, llAiSummary is wrapped in a LayoutProductCompareAiSummaryBinding
 * instead of being kept as a view. This layout has no rvTab, no llFixedHeader or
 * llFixedProductInfo container and no product-count texts, so code shared between the two screens
 * can only touch the fields they both declare.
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

public final class FragmentProductComprehensiveCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivCompareDiff;

  @NonNull
  public final ImageView ivVs;

  /**
   * Nested binding whose root is the view with id llAiSummary. Its own children are resolved when
   * this binding is built.
   */
  @NonNull
  public final LayoutProductCompareAiSummaryBinding aiSummary;

  @NonNull
  public final LinearLayout llScrollContent;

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
  public final TextView tvCompareDiff;

  /**
   * Private. Only bind calls it, after every argument has been checked.
   */
  private FragmentProductComprehensiveCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivCompareDiff,
      @NonNull ImageView ivVs, @NonNull LayoutProductCompareAiSummaryBinding aiSummary,
      @NonNull LinearLayout llScrollContent, @NonNull ProductCompareRecyclerView rvFixedHeader,
      @NonNull RecyclerView rvParams, @NonNull ProductCompareRecyclerView rvProductImage,
      @NonNull ProductCompareRecyclerView rvProductInfo,
      @NonNull ProductCompareRecyclerView rvProductInfoFixed,
      @NonNull TextView tvCompareDiff) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivCompareDiff = ivCompareDiff;
    this.ivVs = ivVs;
    this.aiSummary = aiSummary;
    this.llScrollContent = llScrollContent;
    this.rvFixedHeader = rvFixedHeader;
    this.rvParams = rvParams;
    this.rvProductImage = rvProductImage;
    this.rvProductInfo = rvProductInfo;
    this.rvProductInfoFixed = rvProductInfoFixed;
    this.tvCompareDiff = tvCompareDiff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductComprehensiveCompareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductComprehensiveCompareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so bind sees the layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_product_comprehensive_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductComprehensiveCompareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each id is assigned before its lookup, and a null result breaks out at once. If rvParams is
    // missing, for instance, the seven lookups before it have succeeded, the later three are
    // skipped, and the message names rvParams.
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
      // Binding the summary here means a failure inside that sub-layout surfaces before
      // llScrollContent and the later views are checked.
      LayoutProductCompareAiSummaryBinding aiSummary = LayoutProductCompareAiSummaryBinding.bind(llAiSummary);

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

      id = R.id.tvCompareDiff;
      TextView tvCompareDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareDiff == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A view of another class passed directly to bind
      // fails here with ClassCastException.
      return new FragmentProductComprehensiveCompareBinding((ConstraintLayout) rootView,
          appBarLayout, ivCompareDiff, ivVs, aiSummary, llScrollContent, rvFixedHeader, rvParams,
          rvProductImage, rvProductInfo, rvProductInfoFixed, tvCompareDiff);
    }
    // id still holds the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
