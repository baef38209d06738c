/*
 * Binds the layout_cart_confirm_distribution layout to typed fields: bind looks up 28 required
 * children under the LinearLayout root in field order, builds the nested
 * LayoutCartConfirmAppointTimeBinding for layoutAppointTime, and hands all of them to the private
 * constructor. inflate only creates the tree and delegates to bind. The holder has 29 public
 * fields because llDistributionTabs and llDistributionSelector hold the same view. A missing child
 * stops binding with a NullPointerException naming its id, so a caller never gets a partly filled
 * holder.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.cart.R;

public final class LayoutCartConfirmDistributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDistributionTabs;

  /** The tabs row, under the name the subsidy price helper uses. */
  @NonNull
  public final LinearLayout llDistributionSelector;

  @NonNull
  public final ImageView ivTabArrow;

  @NonNull
  public final View vDistributionBg;

  @NonNull
  public final View vDistributionSkin;

  @NonNull
  public final LinearLayout clDistributionInfo;

  @NonNull
  public final TextView tvContactInfo;

  @NonNull
  public final TextView tvDefaultTag;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStoreOpenState;

  @NonNull
  public final TextView tvStoreOpenTime;

  @NonNull
  public final TextView tvSendStock;

  @NonNull
  public final TextView tvDistributionEmpty;

  @NonNull
  public final EditText etPickupName;

  @NonNull
  public final EditText etPickupPhone;

  @NonNull
  public final LinearLayout llAppointShop;

  @NonNull
  public final TextView tvAppointShopTime;

  /**
   * Not a view but the nested binding; its views are reached through it, as in
   * layoutAppointTime.content.tvAppointTime, three bindings deep.
   */
  @NonNull
  public final LayoutCartConfirmAppointTimeBinding layoutAppointTime;

  @NonNull
  public final LinearLayout llDeliveryExtra;

  @NonNull
  public final LinearLayout llExpressDeliveryTime;

  @NonNull
  public final TextView tvDeliveryTimeLabel;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvDeliveryTimeTip;

  @NonNull
  public final LinearLayout llWeatherWarning;

  @NonNull
  public final ImageView ivWeatherWarning;

  @NonNull
  public final TextView tvWeatherWarning;

  @NonNull
  public final TextView tvAreaPriceTips;

  @NonNull
  public final TextView tvWarmTips;

  /**
   * Takes one LinearLayout for the tabs and stores it in two fields, so it has one child parameter
   * fewer than the class has public fields.
   */
  private LayoutCartConfirmDistributionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDistributionTabs, @NonNull ImageView ivTabArrow, @NonNull View vDistributionBg, @NonNull View vDistributionSkin, @NonNull LinearLayout clDistributionInfo, @NonNull TextView tvContactInfo, @NonNull TextView tvDefaultTag, @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvStoreOpenState, @NonNull TextView tvStoreOpenTime, @NonNull TextView tvSendStock, @NonNull TextView tvDistributionEmpty, @NonNull EditText etPickupName, @NonNull EditText etPickupPhone, @NonNull LinearLayout llAppointShop, @NonNull TextView tvAppointShopTime, @NonNull LayoutCartConfirmAppointTimeBinding layoutAppointTime, @NonNull LinearLayout llDeliveryExtra, @NonNull LinearLayout llExpressDeliveryTime, @NonNull TextView tvDeliveryTimeLabel, @NonNull TextView tvDeliveryTime, @NonNull TextView tvDeliveryTimeTip, @NonNull LinearLayout llWeatherWarning, @NonNull ImageView ivWeatherWarning, @NonNull TextView tvWeatherWarning, @NonNull TextView tvAreaPriceTips, @NonNull TextView tvWarmTips) {
    this.rootView = rootView;
    this.llDistributionTabs = llDistributionTabs;
    // Both names point at the same view object, so a change of visibility, listener or children
    // made through either is seen through the other.
    this.llDistributionSelector = llDistributionTabs;
    this.ivTabArrow = ivTabArrow;
    this.vDistributionBg = vDistributionBg;
    this.vDistributionSkin = vDistributionSkin;
    this.clDistributionInfo = clDistributionInfo;
    this.tvContactInfo = tvContactInfo;
    this.tvDefaultTag = tvDefaultTag;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvStoreOpenState = tvStoreOpenState;
    this.tvStoreOpenTime = tvStoreOpenTime;
    this.tvSendStock = tvSendStock;
    this.tvDistributionEmpty = tvDistributionEmpty;
    this.etPickupName = etPickupName;
    this.etPickupPhone = etPickupPhone;
    this.llAppointShop = llAppointShop;
    this.tvAppointShopTime = tvAppointShopTime;
    this.layoutAppointTime = layoutAppointTime;
    this.llDeliveryExtra = llDeliveryExtra;
    this.llExpressDeliveryTime = llExpressDeliveryTime;
    this.tvDeliveryTimeLabel = tvDeliveryTimeLabel;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDeliveryTimeTip = tvDeliveryTimeTip;
    this.llWeatherWarning = llWeatherWarning;
    this.ivWeatherWarning = ivWeatherWarning;
    this.tvWeatherWarning = tvWeatherWarning;
    this.tvAreaPriceTips = tvAreaPriceTips;
    this.tvWarmTips = tvWarmTips;
  }

  /**
   * Returns the root given to bind, which is the view to add to a screen or dialog when inflate
   * was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartConfirmDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater does not turn the root's layout_ attributes into LayoutParams,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartConfirmDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root handed to bind is this layout's own
    // LinearLayout, not the parent; when attachToParent is true the parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_cart_confirm_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public so an already inflated view of this layout can be bound without inflating again; the
   * view passed must be the layout's root, since lookups search only below it and it is cast to
   * LinearLayout.
   */
  @NonNull
  public static LayoutCartConfirmDistributionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that id, so the lines after
    // the block name the first missing child; all 28 lookups must succeed to reach the constructor
    // call.
    missingId: {
      id = R.id.llDistributionTabs;
      // findChildViewById searches the root's descendants and returns a generic type; if the view
      // found is of another class, this assignment throws ClassCastException rather than the
      // missing-id error.
      LinearLayout llDistributionTabs = ViewBindings.findChildViewById(rootView, id);
      if (llDistributionTabs == null) {
        break missingId;
      }

      id = R.id.ivTabArrow;
      ImageView ivTabArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTabArrow == null) {
        break missingId;
      }

      id = R.id.vDistributionBg;
      View vDistributionBg = ViewBindings.findChildViewById(rootView, id);
      if (vDistributionBg == null) {
        break missingId;
      }

      id = R.id.vDistributionSkin;
      View vDistributionSkin = ViewBindings.findChildViewById(rootView, id);
      if (vDistributionSkin == null) {
        break missingId;
      }

      id = R.id.clDistributionInfo;
      LinearLayout clDistributionInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDistributionInfo == null) {
        break missingId;
      }

      id = R.id.tvContactInfo;
      TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      id = R.id.tvDefaultTag;
      TextView tvDefaultTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTag == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvStoreOpenState;
      TextView tvStoreOpenState = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOpenState == null) {
        break missingId;
      }

      id = R.id.tvStoreOpenTime;
      TextView tvStoreOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOpenTime == null) {
        break missingId;
      }

      id = R.id.tvSendStock;
      TextView tvSendStock = ViewBindings.findChildViewById(rootView, id);
      if (tvSendStock == null) {
        break missingId;
      }

      id = R.id.tvDistributionEmpty;
      TextView tvDistributionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionEmpty == null) {
        break missingId;
      }

      // The pickup name and phone fields are EditTexts; the binding only holds the views, and
      // reading or checking their text is up to the caller.
      id = R.id.etPickupName;
      EditText etPickupName = ViewBindings.findChildViewById(rootView, id);
      if (etPickupName == null) {
        break missingId;
      }

      id = R.id.etPickupPhone;
      EditText etPickupPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPickupPhone == null) {
        break missingId;
      }

      id = R.id.llAppointShop;
      LinearLayout llAppointShop = ViewBindings.findChildViewById(rootView, id);
      if (llAppointShop == null) {
        break missingId;
      }

      id = R.id.tvAppointShopTime;
      TextView tvAppointShopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointShopTime == null) {
        break missingId;
      }

      id = R.id.layoutAppointTime;
      // The included layout's root is found here by the id layoutAppointTime, then bound by its
      // own class.
      View layoutAppointTimeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointTimeView == null) {
        break missingId;
      }
      // The nested bind checks tvAppointTitle and content, and content's own bind checks
      // tvAppointTime; a miss there throws from the nested class with that id, before this method
      // looks up llDeliveryExtra or any view after it.
      LayoutCartConfirmAppointTimeBinding layoutAppointTime = LayoutCartConfirmAppointTimeBinding.bind(layoutAppointTimeView);

      id = R.id.llDeliveryExtra;
      LinearLayout llDeliveryExtra = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryExtra == null) {
        break missingId;
      }

      id = R.id.llExpressDeliveryTime;
      LinearLayout llExpressDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (llExpressDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTimeLabel;
      TextView tvDeliveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTime;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTimeTip;
      TextView tvDeliveryTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimeTip == null) {
        break missingId;
      }

      id = R.id.llWeatherWarning;
      LinearLayout llWeatherWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherWarning == null) {
        break missingId;
      }

      id = R.id.ivWeatherWarning;
      ImageView ivWeatherWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherWarning == null) {
        break missingId;
      }

      id = R.id.tvWeatherWarning;
      TextView tvWeatherWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherWarning == null) {
        break missingId;
      }

      id = R.id.tvAreaPriceTips;
      TextView tvAreaPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaPriceTips == null) {
        break missingId;
      }

      id = R.id.tvWarmTips;
      TextView tvWarmTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmTips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // LinearLayout, and the tabs view is passed once and stored twice by the constructor.
      return new LayoutCartConfirmDistributionBinding((LinearLayout) rootView, llDistributionTabs, ivTabArrow, vDistributionBg, vDistributionSkin, clDistributionInfo, tvContactInfo, tvDefaultTag, tvAddress, tvDistance, tvStoreOpenState, tvStoreOpenTime, tvSendStock, tvDistributionEmpty, etPickupName, etPickupPhone, llAppointShop, tvAppointShopTime, layoutAppointTime, llDeliveryExtra, llExpressDeliveryTime, tvDeliveryTimeLabel, tvDeliveryTime, tvDeliveryTimeTip, llWeatherWarning, ivWeatherWarning, tvWeatherWarning, tvAreaPriceTips, tvWarmTips);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
