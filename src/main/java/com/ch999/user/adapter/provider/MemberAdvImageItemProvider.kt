/*
 * Shows a member-center item holding a set of advertisement images that can rotate, with a line
 * indicator. convert hands the item's image list to the inner ImageAdapter. The adapter binds each
 * page with a placeholder and then loads the image. For position 0 only, it reports the loaded
 * drawable's intrinsic size back, so the provider can set the container height to match that
 * aspect ratio. Tapping a page that has a non-empty link calls onNavigate and then openUrl.
 */
package com.ch999.user.adapter.provider

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.transition.Transition
import com.ch999.commonUI.ScreenUtils
import com.ch999.lib.common.extension.dp
import com.ch999.user.R
import com.ch999.user.adapter.provider.base.BaseMemberCenterProvider
import com.ch999.user.databinding.ItemMemberCenterAdvImageBinding
import com.ch999.user.databinding.ItemMemberCenterAdvImageViewBinding
import com.ch999.user.model.MemberCenterData
import com.scorpio.mylib.utils.ImageLoader
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RoundLinesIndicator
import imageloader.ImageDisplay
import kotlin.math.roundToInt

/**
 * onNavigate is optional and runs before the link opens, so a caller can react to the tap first.
 */
class MemberAdvImageItemProvider(
    itemViewType: Int = 4,
    private val onNavigate: (() -> Unit)? = null,
) : BaseMemberCenterProvider<ItemMemberCenterAdvImageBinding, MemberCenterData.AdvImageBannerBean>(
    itemViewType
) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemMemberCenterAdvImageBinding {
        return ItemMemberCenterAdvImageBinding.inflate(inflater, parent, false).apply {
            // The indicator is attached once, when the binding is created, so rebinding the item
            // does not create another one; its selected width is 10dp converted to pixels.
            e.setIndicator(RoundLinesIndicator(context).apply {
                indicatorConfig?.setSelectedWidth(ScreenUtils.dpToPx(context, 10f))
            })
        }
    }

    override fun convert(
        binding: ItemMemberCenterAdvImageBinding,
        item: MemberCenterData.AdvImageBannerBean
    ) {
        binding.e.apply {
            // Each convert sets a fresh adapter. Example: a screen 1080px wide with 20.dp() at
            // 60px gives adWidth 1020, and a 750x300 first image gives a height of 1020*300/750 =
            // 408.
            setAdapter(ImageAdapter(item.list) { width, height ->
                // Scale the banner height to the aspect ratio of the first image
                val adWidth = this@MemberAdvImageItemProvider.context.resources.displayMetrics.widthPixels - 20.dp()
                val params = binding.e.layoutParams
                params.height = (adWidth.toFloat() * height / width).roundToInt()
                binding.e.layoutParams = params
            })
            // Auto-rotation runs only when there are at least two images; a single image or an
            // empty list stays still.
            if (item.list.size > 1) start() else stop()
            setOnBannerListener { data, pos ->
                if (data !is MemberCenterData.AdvImageBean) return@setOnBannerListener
                if ((data).link.isNullOrEmpty()) return@setOnBannerListener
                onNavigate?.invoke()
                openUrl(data.link)
            }
        }
    }

    override val itemDataClass: Class<MemberCenterData.AdvImageBannerBean>
        get() = MemberCenterData.AdvImageBannerBean::class.java

    inner class ImageAdapter(
        list: List<MemberCenterData.AdvImageBean>,
        private val callback: (Int, Int) -> Unit
    ) : BannerAdapter<MemberCenterData.AdvImageBean, ImageAdapter.BannerViewHolder>(list) {
        inner class BannerViewHolder(val binding: ItemMemberCenterAdvImageViewBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
            BannerViewHolder(
                ItemMemberCenterAdvImageViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

        override fun onBindView(
            holder: BannerViewHolder?,
            data: MemberCenterData.AdvImageBean?,
            position: Int,
            size: Int
        ) {
            /**
             * The placeholder is set first so a reused holder does not keep showing its previous
             * image while the new one loads.
             */
            holder?.binding?.e?.let { image ->
                image.setImageResource(R.mipmap.default_log)
                // Only position 0 passes a callback, so only the first image decides the height;
                // every other page passes null.
                ImageDisplay.load(image, data?.image,
                    if (position == 0)
                        object : ImageLoader.Callback<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                callback(resource.intrinsicWidth, resource.intrinsicHeight)
                            }
                        } else null)
            }
        }
    }
}
