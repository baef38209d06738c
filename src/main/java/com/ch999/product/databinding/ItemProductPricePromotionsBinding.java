/*
 * Holds typed references to the views of the item_product_price_promotions layout, whose
 * LinearLayout root contains six included layouts plus an installment picker and its container.
 * inflate builds the tree from that layout resource and hands it to bind. bind looks up every
 * required child by id, wraps each included layout in its own binding through that class's bind,
 * and passes everything to the private constructor. Instances therefore come only from inflate or
 * bind, and every field is set once.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.InstallmentPickerView;
import com.ch999.product.R;

public final class ItemProductPricePromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the other binding-typed fields wrap included layouts; their own bind methods
   * have already resolved their children by the time this object exists.
   */
  @NonNull
  public final StubAppointmentNumberBinding appointment;

  @NonNull
  public final LayoutProductBuyTypeTabBinding buyTypeTab;

  @NonNull
  public final InstallmentPickerView installmentPicker;

  @NonNull
  public final LinearLayout llInstallmentPickerContent;

  @NonNull
  public final ItemProductDetailPriceAndTagBinding modulePriceAndTag;

  @NonNull
  public final ItemProductPriceRecycleBinding modulePriceRecycle;

  @NonNull
  public final StubProductDetailRushBuyBinding rushBuy;

  @NonNull
  public final LayoutProductTradeInCardBinding tradeInCard;

  /**
   * Private so that bind, which checks every child before calling it, is the only way to build an
   * instance.
   */
  private ItemProductPricePromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull StubAppointmentNumberBinding appointment,
      @NonNull LayoutProductBuyTypeTabBinding buyTypeTab,
      @NonNull InstallmentPickerView installmentPicker,
      @NonNull LinearLayout llInstallmentPickerContent,
      @NonNull ItemProductDetailPriceAndTagBinding modulePriceAndTag,
      @NonNull ItemProductPriceRecycleBinding modulePriceRecycle,
      @NonNull StubProductDetailRushBuyBinding rushBuy,
      @NonNull LayoutProductTradeInCardBinding tradeInCard) {
    this.rootView = rootView;
    this.appointment = appointment;
    this.buyTypeTab = buyTypeTab;
    this.installmentPicker = installmentPicker;
    this.llInstallmentPickerContent = llInstallmentPickerContent;
    this.modulePriceAndTag = modulePriceAndTag;
    this.modulePriceRecycle = modulePriceRecycle;
    this.rushBuy = rushBuy;
    this.tradeInCard = tradeInCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPricePromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPricePromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without attaching; the addView below attaches only on request, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.item_product_price_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPricePromotionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported in the exception below.
    int id;
    missingId: {
      id = R.id.appointment;
      View appointment = ViewBindings.findChildViewById(rootView, id);
      if (appointment == null) {
        break missingId;
      }
      // Binding the include here means a child missing inside it throws from that nested bind with
      // its own id, not from this method's message.
      StubAppointmentNumberBinding binding_appointment = StubAppointmentNumberBinding.bind(appointment);

      id = R.id.buy_type_tab;
      View buyTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (buyTypeTab == null) {
        break missingId;
      }
      LayoutProductBuyTypeTabBinding binding_buyTypeTab = LayoutProductBuyTypeTabBinding.bind(buyTypeTab);

      id = R.id.installmentPicker;
      // Plain views are assigned straight to the declared type, so a view with this id but another
      // class fails with a ClassCastException rather than the missing-view message.
      InstallmentPickerView installmentPicker = ViewBindings.findChildViewById(rootView, id);
      if (installmentPicker == null) {
        break missingId;
      }

      id = R.id.llInstallmentPickerContent;
      LinearLayout llInstallmentPickerContent = ViewBindings.findChildViewById(rootView, id);
      if (llInstallmentPickerContent == null) {
        break missingId;
      }

      id = R.id.module_price_and_tag;
      View modulePriceAndTag = ViewBindings.findChildViewById(rootView, id);
      if (modulePriceAndTag == null) {
        break missingId;
      }
      ItemProductDetailPriceAndTagBinding binding_modulePriceAndTag = ItemProductDetailPriceAndTagBinding.bind(modulePriceAndTag);

      id = R.id.module_price_recycle;
      View modulePriceRecycle = ViewBindings.findChildViewById(rootView, id);
      if (modulePriceRecycle == null) {
        break missingId;
      }
      ItemProductPriceRecycleBinding binding_modulePriceRecycle = ItemProductPriceRecycleBinding.bind(modulePriceRecycle);

      id = R.id.rush_buy;
      View rushBuy = ViewBindings.findChildViewById(rootView, id);
      if (rushBuy == null) {
        break missingId;
      }
      StubProductDetailRushBuyBinding binding_rushBuy = StubProductDetailRushBuyBinding.bind(rushBuy);

      id = R.id.trade_in_card;
      View tradeInCard = ViewBindings.findChildViewById(rootView, id);
      if (tradeInCard == null) {
        break missingId;
      }
      LayoutProductTradeInCardBinding binding_tradeInCard = LayoutProductTradeInCardBinding.bind(tradeInCard);

      // Reached only when all eight lookups succeeded; the cast requires the root passed in to be
      // a LinearLayout.
      return new ItemProductPricePromotionsBinding((LinearLayout) rootView, binding_appointment,
          binding_buyTypeTab, installmentPicker, llInstallmentPickerContent,
          binding_modulePriceAndTag, binding_modulePriceRecycle, binding_rushBuy, binding_tradeInCard);
    }
    // id still holds the value set just before the failed lookup; for example, if rush_buy and
    // trade_in_card were both absent, only rush_buy is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
