/*
 * Binds each coupon of one promotion to a row with its title, limit text and an action label, and
 * routes a tap on the action to the listener by coupon kind. The row list is a new list copied
 * from the promotion's coupons at construction, while the promotion's flags are read again on
 * every bind. For exchange coupons the listener gets a callback that marks the coupon received and
 * refreshes its row.
 */
package com.ch999.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.databinding.ItemProductPromotionCouponBinding

/**
 * The coupons of one coupon row of the promotion dialog. A tap takes the coupon: by rule code when it has one, by
 * points for integral-exchange coupons (marked taken when the exchange is confirmed), by id otherwise.
 */
class PromotionCouponAdapter(
    private val mContext: Context,
    private val hasCoupons: Boolean,
    private val couponBean: PromotionCouponBean,
    private val listener: OnCouponClickListener
) : JiujiViewBindingAdapter<ItemProductPromotionCouponBinding, PromotionCouponBean.CouponListEntity>(
    couponBean.couponList.toMutableList()
) {

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemProductPromotionCouponBinding =
        ItemProductPromotionCouponBinding.inflate(inflater, parent, false)

    override fun convert(binding: ItemProductPromotionCouponBinding, item: PromotionCouponBean.CouponListEntity) {
        // Null parts are dropped, so a coupon with only a title shows just the title, with no
        // trailing spaces.
        binding.tvCouponTitle.text = listOfNotNull(item.title, item.limitText).joinToString("  ")
        binding.tvCouponAction.text = when {
            item.received -> "已领取"
            couponBean.isMemberIntegralExchange -> "兑换"
            else -> "领取"
        }
        // Disabled when hasCoupons is false or the coupon is already received; in the label above,
        // received is checked before exchange.
        binding.tvCouponAction.isEnabled = hasCoupons && !item.received
        binding.tvCouponAction.setOnClickListener {
            when {
                // Exchange is checked first, so an exchange coupon that also has a rule code still
                // goes to onPointExchangeClick. The callback marks the coupon it is given as
                // received, refreshes the row found by looking up that coupon's position, then
                // reports true to done.
                couponBean.isMemberIntegralExchange -> listener.onPointExchangeClick(item) { coupon, done ->
                    coupon.received = true
                    notifyItemChanged(getItemPosition(coupon))
                    done(true)
                }
                !item.ruleCode.isNullOrEmpty() -> listener.onRuleCouponClick(item.ruleCode, couponBean.promotionId, TYPE_RULE)
                else -> listener.onCouponClick(item.id, couponBean.promotionId, TYPE_ID)
            }
        }
    }

    interface OnCouponClickListener {
        fun onRuleCouponClick(ruleCode: String?, promiotionId: String?, type: Int)
        fun onCouponClick(id: Int, promiotionId: String?, type: Int)
        fun onPointExchangeClick(
            item: PromotionCouponBean.CouponListEntity,
            onConfirm: (PromotionCouponBean.CouponListEntity, (Boolean) -> Unit) -> Unit,
        )
    }

    companion object {
        const val TYPE_ID = 0
        const val TYPE_RULE = 1
    }
}
