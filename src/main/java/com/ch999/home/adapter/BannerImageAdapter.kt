/*
 * Shows each banner page as a single picture, loaded from the item's imagePath into the image view
 * of the banner library's own image holder.
 */
package com.ch999.home.adapter

import com.ch999.home.model.bean.CommonProductBean
import com.scorpio.mylib.utils.ImageLoader
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner pages showing the pictures of home items.
 */
class BannerImageAdapter(list: List<CommonProductBean>?) :
    com.youth.banner.adapter.BannerImageAdapter<CommonProductBean>(list) {
    override fun onBindView(holder: BannerImageHolder, data: CommonProductBean, position: Int, size: Int) {
        // Only the picture is set here; the page gets no text or click handler from this adapter.
        ImageLoader.load(data.imagePath, holder.imageView)
    }
}
