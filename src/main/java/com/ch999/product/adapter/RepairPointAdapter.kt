/*
 * Shows up to two cards in a list: a maintenance station (view type 0) and a brand repair service
 * (view type 1). updateData rebuilds contentList with the station first and the brand second, and
 * skips each one that is null or has an empty position or name. onCreateViewHolder records every
 * holder so that getItemView can find a card's view later. The bind methods attach view bindings
 * to the inflated layouts and set click handlers. These handlers route to links, start
 * ProductRepairListActivity, open a shared phone dialog or invoke the itemClick callback.
 */
package com.ch999.product.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.jiujibase.data.fill
import com.ch999.jiujibase.util.RouteHelper
import com.ch999.jiujibase.util.click
import com.ch999.jiujibase.view.dialog.PhoneCallDialog
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity.BrandServiceBoBean
import com.ch999.product.data.DetailNoCacheEntity.MaintainStationBean
import com.ch999.product.databinding.ItemFactoryRepairPointsBinding
import com.ch999.product.databinding.ItemPeairMoreBinding
import com.ch999.product.view.activity.ProductRepairListActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader
import app.config.RoutePaths

class RepairPointAdapter(private val itemClick: (Any) -> Unit) :
    RecyclerView.Adapter<BaseViewHolder>() {
    private val contentList = ArrayList<Any>()

    /**
     * Created on the first phone tap and then reused for every station card.
     */
    private var storePhoneDialog: PhoneCallDialog? = null
    private val viewHolders = ArrayList<BaseViewHolder>()

    /**
     * 获取控件对象
     * @param position Int
     * @return View
     */
    fun getItemView(position: Int): View {
        // viewHolders is kept in creation order and never cleared, so the holder is looked up by
        // its current layout position; a position with no holder throws.
        return viewHolders.first { it.layoutPosition == position }.itemView
    }

    fun updateData(
        brandServiceBoBean: BrandServiceBoBean?,
        maintainStationBean: MaintainStationBean?
    ) {
        // Clearing first keeps repeated calls from piling up items. When both arguments are null,
        // the list stays empty.
        contentList.clear()
        maintainStationBean?.let {
            // 非空时才添加
            if (!it.position.isNullOrEmpty()) {
                contentList.add(it)
            }
        }
        brandServiceBoBean?.let {
            // 非空时才添加
            if (!it.name.isNullOrEmpty()) {
                contentList.add(it)
            }
        }
        notifyDataSetChanged()
    }

    fun getData(): MutableList<Any> {
        // Returns the adapter's own list, not a copy, so a caller's changes show up only after a
        // notify call.
        return contentList
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = contentList.getOrNull(position)
        // Anything that is not a MaintainStationBean maps to 1, including a position past the end,
        // and gets the brand layout.
        return if (item is MaintainStationBean) 0 else 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = contentList.getOrNull(position)
        // An item of neither bean type binds nothing, so its card keeps whatever the layout shows.
        data?.let { item ->
            if (item is BrandServiceBoBean) {
                bindBrandView(item, holder)
            }

            if (item is MaintainStationBean) {
                bindStationView(item, holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutId =
            if (viewType == 0) R.layout.item_peair_more else R.layout.item_factory_repair_points
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val holder = BaseViewHolder(view)
        viewHolders.add(holder)

        return holder
    }

    private fun bindBrandView(item: BrandServiceBoBean, holder: BaseViewHolder) {
        val binding = ItemFactoryRepairPointsBinding.bind(holder.itemView)

        binding.tvName.text = item.name
        ImageLoader.loadImage(item.url, binding.ivLogo)
        // updateData already drops brands with empty names, so in practice the tag is always set.
        binding.tvTag.text = if (item.name.isNullOrEmpty()) "" else "原厂维修点"

        binding.root.click {
            RouteHelper.routeTo(it.context, item.maintenanceLink)
        }

        // 更多维修站
        binding.tvMore.click {
            // The callback runs before routing on the brand card, but after starting the activity
            // on the station card.
            itemClick(item)
            RouteHelper.routeTo(it.context, item.moreStationLink)
        }

    }

    private fun bindStationView(item: MaintainStationBean, holder: BaseViewHolder) {
        val binding = ItemPeairMoreBinding.bind(holder.itemView)

        binding.tvName.text = item.name
        binding.tvAddress.text = item.position

        item.businessStatus.fill(binding.textCallPhone, binding.tvOpenTime, item.openTime)

        // Builds two lines: the label in the dark font color and the distance below it in the sub
        // font color.
        SpanUtils.with(binding.tvGoHere)
            .append("到这去\n").setForegroundColor(ColorUtils.getColor(R.color.font_dark))
            .append(item.distance).setForegroundColor(ColorUtils.getColor(R.color.font_sub))
            .create()

        //电话
        binding.layoutCallPhone.click {
            // The dialog takes the context of the first tap that creates it.
            val dialog = storePhoneDialog ?: PhoneCallDialog(it.context).also { d ->
                storePhoneDialog = d
            }
            dialog.showPhones(item.phone, item.backupPhone)
        }

        // 到这去
        binding.tvGoHere.click {
            ProductRepairListActivity.start(
                item.name,
                item.realPosition,
                item.position,
                if (TextUtils.isEmpty(item.goHere)) {
                    "返回维修点"
                } else {
                    "返回门店"
                },
                it.context
            )
            itemClick(item)
        }

        // 更多维修站
        binding.tvMoreStation.click {
            RouteHelper.routeTo(it.context, item.moreStationLink)
        }

        // 门店详情
        binding.root.click {
            val bundle = Bundle()
            // The numeric id is passed as a string, and parkingTitle is always empty from this
            // screen.
            bundle.putString("shopId", item.id.toString())
            bundle.putString("parkingTitle", "")
            bundle.putString("shopName", item.name)

            Router.Builder()
                .extras(bundle)
                .path(RoutePaths.STORE_DETAIL)
                .context(it.context)
                .navigate()
        }
    }
}
