/*
 * Holds typed references to the 28 required views of the item_product_search_list_grid layout,
 * whose root is a CardView. The inflate overloads build the tree from that layout resource and
 * pass it to bind. bind resolves each child by id in declaration order, binds the two included
 * layouts through their own binding classes, and hands the results to the private constructor. Any
 * missing child stops the lookups at that point and raises a NullPointerException naming its id,
 * so a partly bound instance is never returned. All fields are final and set once, so a caller
 * holding an instance can read any of them without null checks.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.databinding.ItemProductMainImgMarkPriceBinding;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

public final class ItemProductSearchListGridBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the supplied view to CardView, so any other root type
   * fails with a ClassCastException before a binding is created.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextImageView bargain;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final TextImageView ershou;

  @NonNull
  public final TextView evaluate;

  /**
   * Typed LinearLayout despite its prefix, matching the type bind assigns to; scrollViewSku is the
   * only field held as a HorizontalScrollView.
   */
  @NonNull
  public final LinearLayout hsvSecondTag;

  @NonNull
  public final LinearLayout hsvTag;

  /**
   * Wraps an included layout through a binding class from another package; its children are
   * resolved by that class's bind, not by this one.
   */
  @NonNull
  public final ItemProductMainImgMarkPriceBinding imgMarkPriceContainer;

  /**
   * Wraps the included layout with id layoutStoreStock; a child missing inside it throws from its
   * own bind with that layout's id, not from this class.
   */
  @NonNull
  public final ItemProductSearchListStoreStockBinding layoutStoreStock;

  @NonNull
  public final LinearLayout listDiscountTag;

  @NonNull
  public final LinearLayout llBargain;

  @NonNull
  public final LinearLayout llBargainAndStock;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPriceDiscountTag;

  @NonNull
  public final LinearLayout llSecondTag;

  @NonNull
  public final LinearLayout llSku;

  @NonNull
  public final RoundButton memberDiscountTv;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextImageView productPrice;

  @NonNull
  public final ImageView productPromotionImage;

  @NonNull
  public final LinearLayout productTag;

  @NonNull
  public final ConstraintLayout rlProduct;

  @NonNull
  public final HorizontalScrollView scrollViewSku;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final RoundButton tvProductStatus;

  @NonNull
  public final RoundButton tvRank;

  @NonNull
  public final RoundButton tvRecentBrowse;

  @NonNull
  public final RoundButton tvSHTagLabel;

  /**
   * The parameter order must match the argument list in bind. Many neighbouring parameters share a
   * type, such as llBargain and llBargainAndStock, so a swap would compile but bind the wrong
   * view.
   */
  private ItemProductSearchListGridBinding(@NonNull CardView rootView,
      @NonNull TextImageView bargain, @NonNull ConstraintLayout clProduct,
      @NonNull TextImageView ershou, @NonNull TextView evaluate,
      @NonNull LinearLayout hsvSecondTag, @NonNull LinearLayout hsvTag,
      @NonNull ItemProductMainImgMarkPriceBinding imgMarkPriceContainer,
      @NonNull ItemProductSearchListStoreStockBinding layoutStoreStock,
      @NonNull LinearLayout listDiscountTag, @NonNull LinearLayout llBargain,
      @NonNull LinearLayout llBargainAndStock, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llPriceDiscountTag, @NonNull LinearLayout llSecondTag,
      @NonNull LinearLayout llSku, @NonNull RoundButton memberDiscountTv,
      @NonNull ImageView productImage, @NonNull TextView productName,
      @NonNull TextImageView productPrice, @NonNull ImageView productPromotionImage,
      @NonNull LinearLayout productTag, @NonNull ConstraintLayout rlProduct,
      @NonNull HorizontalScrollView scrollViewSku, @NonNull TextView tvOriginalPrice,
      @NonNull RoundButton tvProductStatus, @NonNull RoundButton tvRank,
      @NonNull RoundButton tvRecentBrowse, @NonNull RoundButton tvSHTagLabel) {
    this.rootView = rootView;
    this.bargain = bargain;
    this.clProduct = clProduct;
    this.ershou = ershou;
    this.evaluate = evaluate;
    this.hsvSecondTag = hsvSecondTag;
    this.hsvTag = hsvTag;
    this.imgMarkPriceContainer = imgMarkPriceContainer;
    this.layoutStoreStock = layoutStoreStock;
    this.listDiscountTag = listDiscountTag;
    this.llBargain = llBargain;
    this.llBargainAndStock = llBargainAndStock;
    this.llPrice = llPrice;
    this.llPriceDiscountTag = llPriceDiscountTag;
    this.llSecondTag = llSecondTag;
    this.llSku = llSku;
    this.memberDiscountTv = memberDiscountTv;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPromotionImage = productPromotionImage;
    this.productTag = productTag;
    this.rlProduct = rlProduct;
    this.scrollViewSku = scrollViewSku;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvProductStatus = tvProductStatus;
    this.tvRank = tvRank;
    this.tvRecentBrowse = tvRecentBrowse;
    this.tvSHTagLabel = tvSHTagLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root receives no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is left
    // to the addView below, which runs only when attachToParent is true, so the root is added once
    // at most.
    View root = inflater.inflate(R.layout.item_product_search_list_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported in the exception below.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several views are absent:
      // bargain is checked first and tvSHTagLabel last.
      id = R.id.bargain;
      // For plain views the generic lookup result is assigned directly to the declared type. A
      // view with the right id but a different class therefore fails with a ClassCastException
      // rather than the missing-view message.
      TextImageView bargain = ViewBindings.findChildViewById(rootView, id);
      if (bargain == null) {
        break missingId;
      }

      id = R.id.cl_product;
      ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.ershou;
      TextImageView ershou = ViewBindings.findChildViewById(rootView, id);
      if (ershou == null) {
        break missingId;
      }

      id = R.id.evaluate;
      TextView evaluate = ViewBindings.findChildViewById(rootView, id);
      if (evaluate == null) {
        break missingId;
      }

      id = R.id.hsvSecondTag;
      LinearLayout hsvSecondTag = ViewBindings.findChildViewById(rootView, id);
      if (hsvSecondTag == null) {
        break missingId;
      }

      id = R.id.hsv_tag;
      LinearLayout hsvTag = ViewBindings.findChildViewById(rootView, id);
      if (hsvTag == null) {
        break missingId;
      }

      id = R.id.imgMarkPriceContainer;
      // Included layouts are fetched as a plain View and then wrapped. The wrapping bind runs
      // before the remaining lookups, so a fault inside this include is raised even if later
      // children of this layout are also missing.
      View imgMarkPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkPriceContainer == null) {
        break missingId;
      }
      ItemProductMainImgMarkPriceBinding binding_imgMarkPriceContainer = ItemProductMainImgMarkPriceBinding.bind(imgMarkPriceContainer);

      id = R.id.layoutStoreStock;
      View layoutStoreStock = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreStock == null) {
        break missingId;
      }
      ItemProductSearchListStoreStockBinding binding_layoutStoreStock = ItemProductSearchListStoreStockBinding.bind(layoutStoreStock);

      id = R.id.list_discount_tag;
      LinearLayout listDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (listDiscountTag == null) {
        break missingId;
      }

      id = R.id.llBargain;
      LinearLayout llBargain = ViewBindings.findChildViewById(rootView, id);
      if (llBargain == null) {
        break missingId;
      }

      id = R.id.llBargainAndStock;
      LinearLayout llBargainAndStock = ViewBindings.findChildViewById(rootView, id);
      if (llBargainAndStock == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llPriceDiscountTag;
      LinearLayout llPriceDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (llPriceDiscountTag == null) {
        break missingId;
      }

      id = R.id.llSecondTag;
      LinearLayout llSecondTag = ViewBindings.findChildViewById(rootView, id);
      if (llSecondTag == null) {
        break missingId;
      }

      id = R.id.llSku;
      LinearLayout llSku = ViewBindings.findChildViewById(rootView, id);
      if (llSku == null) {
        break missingId;
      }

      id = R.id.member_discount_tv;
      RoundButton memberDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDiscountTv == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextImageView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_promotion_image;
      ImageView productPromotionImage = ViewBindings.findChildViewById(rootView, id);
      if (productPromotionImage == null) {
        break missingId;
      }

      id = R.id.product_tag;
      LinearLayout productTag = ViewBindings.findChildViewById(rootView, id);
      if (productTag == null) {
        break missingId;
      }

      id = R.id.rl_product;
      ConstraintLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.scrollViewSku;
      HorizontalScrollView scrollViewSku = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSku == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      RoundButton tvProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatus == null) {
        break missingId;
      }

      id = R.id.tvRank;
      RoundButton tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRecentBrowse;
      RoundButton tvRecentBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentBrowse == null) {
        break missingId;
      }

      id = R.id.tvSHTagLabel;
      RoundButton tvSHTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSHTagLabel == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed; the CardView cast here is the last check, so a
      // wrong root type is reported only once every child was found.
      return new ItemProductSearchListGridBinding((CardView) rootView, bargain, clProduct, ershou,
          evaluate, hsvSecondTag, hsvTag, binding_imgMarkPriceContainer, binding_layoutStoreStock,
          listDiscountTag, llBargain, llBargainAndStock, llPrice, llPriceDiscountTag, llSecondTag,
          llSku, memberDiscountTv, productImage, productName, productPrice, productPromotionImage,
          productTag, rlProduct, scrollViewSku, tvOriginalPrice, tvProductStatus, tvRank,
          tvRecentBrowse, tvSHTagLabel);
    }
    // id still holds the value assigned just before the failing lookup. For example, if llPrice
    // and tvRank were both absent, the message names llPrice because it is checked earlier, and
    // later lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
