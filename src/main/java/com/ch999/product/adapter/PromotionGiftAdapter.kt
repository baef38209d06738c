/*
 * Renders the gift choices of one promotion as rows of checkable gift items and records the user's
 * picks in a map it shares with the caller. The map is keyed first by promotionMapKey and then by
 * gift ppid. Each adapter row is one option, and its gifts are inflated into a linear layout, with
 * each gift's checkbox listener enforcing the rule set by promotionsBean.type: 0 means the gift is
 * required, 1 means pick one, and a larger value caps how many can be picked. The companion
 * helpers edit the selection map in place and compute the selectable maximum, so other code that
 * holds the same map can use them as well.
 */
package com.ch999.product.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.core.util.forEach
import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.RouteHelper
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.databinding.ItemProductDetailPromotionDialogGiftItemLayoutBinding
import com.ch999.product.databinding.ItemProductPromotionPackageGiftGoodsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader
import constants.AppRoutes

/**
 * mSelectedGift is written to directly rather than copied, so the selections are visible to
 * whoever passed the map in.
 */
class PromotionGiftAdapter(
    private val promotionMapKey: String,
    private val promotionsBean: ProCityDetailEntity.PromotionsBean,
    private val mSelectedGift: MutableMap<String, MutableMap<Int, String>>,
) :
    BaseQuickAdapter<ProCityDetailEntity.PromotionsBean.Option, BaseViewHolder>(
        R.layout.item_product_detail_promotion_dialog_gift_item_layout,
        promotionsBean.options
    ) {
    /**
     * Keeps the last gift checkbox bound for each gift ppid. Single-choice mode walks this
     * list to uncheck the other gifts.
     */
    private val checkBoxList = SparseArray<CheckBox>()

    /**
     * Rebuilds the gift rows for one option on every bind, restoring each checkbox from
     * mSelectedGift and attaching listeners that keep the map and the checkboxes in step.
     */
    override fun convert(holder: BaseViewHolder, item: ProCityDetailEntity.PromotionsBean.Option) {
        val binding = ItemProductDetailPromotionDialogGiftItemLayoutBinding.bind(holder.itemView)
        // 筛选会员等级
        val list = if (promotionsBean.showFilterMemberLevel()) {
            val canUseLevel = item.memberLevel
            // If the option's member level does not match, the list is empty and the option shows
            // no gifts.
            if (PromotionDialogListAdapter.matchesMemberLevel(context, canUseLevel)) {
                item.list
            } else {
                mutableListOf()
            }
        } else item.list

        // Recycled holders still carry the gift views from their previous bind, so they are
        // cleared before new ones are inflated.
        binding.llGiftList.removeAllViews()
        list.forEach { bean ->
            val itemViewBinding =
                ItemProductPromotionPackageGiftGoodsBinding.inflate(
                    LayoutInflater.from(context), binding.llGiftList, true
                )
            ImageLoader.displayImage(
                bean.imagePath,
                itemViewBinding.ivGift,
                R.mipmap.default_log
            )
            // The tag is shown only when every comma-separated level is 5 or 6, so "5,6" shows it
            // and "5,3" hides it.
            itemViewBinding.ivSVipTag.visibility =
                if (isSpecialMemberLevel(item.memberLevel)) View.VISIBLE else View.GONE
            // 跳转
            itemViewBinding.root.setOnClickListener {
                Router.Builder().setUrl(bean.link).setContext(context).navigate()
            }
            // 描述
            itemViewBinding.tvGiftName.text =
                if (item.description.isNullOrEmpty()) bean.name ?: "" else item.description
            // 礼品
            if (promotionsBean.type > 0) {
                itemViewBinding.groupCheck.visibility =
                    // 可选套餐&单选或一个礼品时候不显示'可选标签'
                    if (itemCount == 1 && list.size == 1 && promotionsBean.type == 1)
                        View.GONE
                    else View.VISIBLE
            } else {
                itemViewBinding.groupCheck.visibility = View.GONE
            }
            // 选中
            if (mSelectedGift[promotionMapKey]?.containsKey(bean.ppid) == true) {
                // The view is freshly inflated and has no listener yet, so setting the check state
                // here restores it without adding anything to the map.
                itemViewBinding.cbGift.isChecked = true
                itemViewBinding.rbGift.setStrokeColors(
                    ColorUtils.getColor(
                        if (itemViewBinding.groupCheck.visibility == View.VISIBLE) R.color.color_f21c1c
                        else R.color.es_w
                    )
                )
            }
            // 选中优化
            itemViewBinding.vCheckArea.setOnClickListener {
                // A checked pick-one gift stays checked when tapped again; only multi-choice gifts
                // toggle off. Required gifts are rechecked by the checkbox listener.
                if (promotionsBean.type > 0) {      // 非赠品不生效.
                    if (itemViewBinding.cbGift.isChecked) {  // 选中情况, 重复点击取消.
                        if (promotionsBean.type > 1) {  // 多选取消
                            itemViewBinding.cbGift.isChecked = false
                        }
                    } else {                            // 未选中情况选中.
                        itemViewBinding.cbGift.isChecked = true
                    }
                }
            }
            // 选择
            itemViewBinding.cbGift.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (promotionsBean.promotionType == 15) { // 礼包: 条件和权限校验
                        val isLogin = PromotionDialogListAdapter.matchesMemberLevel(context, item.memberLevel)
                        if (!isLogin) { // 层级判断登录或开通会员
                            itemViewBinding.cbGift.isChecked = false
                            if (!AppSwitchUtil.isLogin(context)) RouteHelper.open(context, AppRoutes.LOGIN)
                            else ToastUtils.showMessage(context, item.tips)
                            return@setOnCheckedChangeListener
                        }
                    }
                    if (promotionsBean.type == 0) { // 必选
                        addSelectedGift(mSelectedGift, promotionMapKey, bean.ppid)
                    } else {
                        val count = mSelectedGift[promotionMapKey]?.size ?: 0
                        // type doubles as the maximum count. With type 2 and two gifts already
                        // stored, a third check falls through to the limit branch.
                        if (count < promotionsBean.type) { // 小于可选数
                            addSelectedGift(mSelectedGift, promotionMapKey, bean.ppid)
                        } else { // 已达可选数
                            if (promotionsBean.type == 1) { // 单选
                                checkBoxList.forEach { _, box ->
                                    if (box != itemViewBinding.cbGift && box.isChecked) {
                                        // Unchecking another box runs that box's own listener,
                                        // which takes its ppid out of the map and resets its
                                        // stroke.
                                        box.isChecked = false
                                        removeSelectedGift(mSelectedGift, promotionMapKey, bean.ppid)
                                    }
                                }
                                addSelectedGift(mSelectedGift, promotionMapKey, bean.ppid)
                            } else {
                                ToastUtils.showToast(context, "只能选择" + promotionsBean.type + "件赠品哦")
                                // The reverted check calls this listener again with false, which
                                // removes a ppid that was never stored, so the map is left
                                // unchanged, and then resets the stroke.
                                itemViewBinding.cbGift.isChecked = false
                                return@setOnCheckedChangeListener
                            }
                        }
                    }
                } else {
                    if (promotionsBean.type == 0) { // 必选
                        addSelectedGift(mSelectedGift, promotionMapKey, bean.ppid)
                        ToastUtils.showToast(context, "买即赠赠品不能取消")
                        // Rechecking calls this listener again with true, which adds the ppid
                        // again; the map key makes the repeat harmless.
                        itemViewBinding.cbGift.isChecked = true
                        return@setOnCheckedChangeListener
                    } else {
                        removeSelectedGift(mSelectedGift, promotionMapKey, bean.ppid)
                        itemViewBinding.rbGift.setStrokeColors(ColorUtils.getColor(R.color.es_w))
                        return@setOnCheckedChangeListener
                    }
                }
                itemViewBinding.rbGift.setStrokeColors(
                    ColorUtils.getColor(
                        if (itemViewBinding.groupCheck.visibility == View.VISIBLE) R.color.color_f21c1c
                        else R.color.es_w
                    )
                )
            }
            // If the same ppid appears under several options, the checkbox bound last replaces the
            // earlier ones.
            checkBoxList.put(bean.ppid, itemViewBinding.cbGift)
        }
    }

    companion object {
        const val GIFT_CLASS_ALL = 0
        const val GIFT_CLASS_SINGLE = 1
        // 会员等级全部为5或6时视为特殊会员
        fun isSpecialMemberLevel(memberLevel: String?): Boolean =
            memberLevel?.split(",")?.all { it == "5" || it == "6" } == true
        // 可选赠品的最大数量
        fun getMaxGiftCount(context: Context?, group: ProCityDetailEntity.PromotionsBean): Int {
            // Only promotionType 15 limits the count by member level; for any other promotion type
            // the maximum is simply type.
            if (group.promotionType != 15) return group.type
            val list = if (group.isCombineGift)
                group.mainTagOptions?.flatMap { it.options }
            else group.options
            var validationCount = 0
            list?.forEach { groupItem ->
                if (PromotionDialogListAdapter.matchesMemberLevel(context, groupItem.memberLevel)) validationCount += groupItem.list.size
            }
            // For example, with options of 3 and 2 gifts where only the first matches the member
            // level and type is 4, the result is min(3, 4) = 3.
            return minOf(validationCount, group.type)
        }
        fun addSelectedGift(
            mSelectedGift: MutableMap<String, MutableMap<Int, String>>,
            key: String,
            i: Int,
        ) {
            (if (mSelectedGift.containsKey(key)) mSelectedGift[key]!! else HashMap()).let {
                // Adding a ppid that is already stored overwrites the same entry, so the selected
                // count does not grow.
                it[i] = i.toString()
                mSelectedGift[key] = it
            }
        }

        fun removeSelectedGift(
            mSelectedGift: MutableMap<String, MutableMap<Int, String>>,
            key: String,
            i: Int? = null
        ) {
            // A key that has not been stored is ignored. Passing null clears every gift under the
            // key but keeps the now-empty inner map.
            mSelectedGift[key]?.let {
                if (i == null) {
                    it.clear()
                    mSelectedGift[key] = it
                } else if (it.containsKey(i)) {
                    it.remove(i)
                    mSelectedGift[key] = it
                }
            }
        }
    }
}
