/*
 * Builds a product share poster and hands it to the caller as a bitmap. It inflates a layout and
 * fills it with a QR code, the product name with its tag, the price, staff info and labels. It
 * then waits until every queued remote image has reported back before drawing the laid-out view
 * into an RGB_565 bitmap and saving it as a JPG. Both public methods go through buildShareBitmap;
 * their flag picks whether staff details come from the product data or from StaffInfo. captureView
 * then replaces shareData.imagerUrl with the saved file path, and a later build reads that field
 * as the bottom image source.
 */
package com.ch999.jiujibase.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.request.transition.Transition

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ShareData
import com.ch999.jiujibase.databinding.LayoutStaffProductShareImageBinding
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.util.RoundBackgroundSpan
import com.ch999.jiujibase.util.ellipsize
import com.ch999.lib.common.extension.dp
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.common.extension.getColorCompat
import com.ch999.util.ImageUtil
import com.scorpio.mylib.utils.FileUtil
import com.scorpio.mylib.utils.ImageLoader

import config.StaffInfo

import java.io.File

/**
 * 职能分享店员推荐视图渲染到位图的工具类
 * 负责将ShareView渲染为位图
 */
class ShareViewHelper(private val context: Context, private val shareData: ShareData) {

    /**
     * Holds the most recent capture; it is replaced on every captureView run.
     */
    private var shareBitmap: Bitmap? = null

    /**
     * 加载图片
     */
    private fun loadImage(view: ImageView, imageUrl: String, onLoaded: () -> Unit) {
        // Both failure and success call onLoaded, so a broken URL still counts toward the
        // completion counter in buildShareBitmap. On failure the ImageView is left unchanged.
        ImageLoader.CAsset(imageUrl, object : ImageLoader.Callback<Drawable>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoaded()
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                view.setImageDrawable(resource)
                onLoaded()
            }
        })
    }

    /**
     * 测量并布局视图
     */
    private fun measureAndLayout(view: View) {
        // 获取屏幕宽度作为视图宽度
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Width is forced to exactly the screen width, while height may grow only up to the screen
        // height. On a 1080x2340 screen the view measures 1080 wide and at most 2340 tall, so
        // taller content is cut off.
        val screenHeight = context.resources.displayMetrics.heightPixels

        // 测量视图
        view.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        )

        // 布局视图
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * 捕获视图
     */
    private fun captureView(shareView: View, listener: (Bitmap) -> Unit) {
        //重新测量再绘制
        measureAndLayout(shareView)
        // 确保视图已经布局完成
        if (shareView.width <= 0 || shareView.height <= 0) {
            // A zero-sized view returns here without calling the listener, so the caller's
            // callback never fires.
            return
        }

        shareView.isDrawingCacheEnabled = true
        shareView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        shareView.drawingCacheBackgroundColor = Color.WHITE

        // 核心：直接用 ShareView 自身的宽高
        shareBitmap = Bitmap.createBitmap(
            shareView.width,
            shareView.height,
            Bitmap.Config.RGB_565
        )


        // A new RGB_565 bitmap starts black and has no alpha, so filling it white keeps
        // transparent areas of the layout white in the output.
        val canvas = Canvas(shareBitmap!!)
        canvas.drawColor(Color.WHITE)

        // Re-lays the view at its measured bounds so the draw below uses the sizes from the latest
        // measure.
        shareView.layout(0, 0, shareView.width, shareView.height)
        shareView.draw(canvas)

        // 保存到文件

        val path = FileUtil.getFilePath(context, "${System.currentTimeMillis()}.jpg")
        // The file name comes from the current time in milliseconds, so each capture writes a new
        // JPG.
        val file = File(path)

        ImageUtil.saveBitmapToJPGFile(shareBitmap!!, file)
        // Overwrites the data's image field with the local file path, which the next
        // buildShareBitmap reads as the bottom image URL.
        shareData.imagerUrl = file.absolutePath

        // Runs on whichever thread delivered the last image callback, before the drawing cache is
        // destroyed.
        listener(shareBitmap!!)

        shareView.destroyDrawingCache()
    }


    /**
     * 构建分享位图
     */
    @SuppressLint("SetTextI18n")
    private fun buildShareBitmap(isEmployee: Boolean, onReady: (Bitmap) -> Unit) {
        // Each call inflates a fresh layout, so nothing carries over between builds except the
        // data object.
        val binding = LayoutStaffProductShareImageBinding.inflate(LayoutInflater.from(context))
        val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.logo_jiuji)

        // Encodes shareData.url as a 300 px QR code, with black modules on the theme background
        // color and the rounded logo passed as the overlay.
        val qrcodeBitmap = QRCodeEncoder.syncEncodeQRCode(
            shareData.url,
            300,
            Color.BLACK, // 二维码颜色设为黑色
            getColorCompat(context, R.color.c_bg_f7f8fa_day_night), // 背景色
            ImageUtil.toRoundCorner(logo, 30)
        )
        binding.qrImage.setImageBitmap(qrcodeBitmap)

        // 设置产品名称和标签

        val countryDTOS = shareData.productInfo.productTag?.replace(",", "")


        // 设置产品名称
        if (!countryDTOS.isNullOrEmpty()) {

            // Commas are stripped from the tag before it is prepended to the name. For example,
            // tag "A,B" and name "Phone" give "ABPhone", and the span covers indices 0 to 2, so
            // only the tag part gets the rounded background in two colors.
            val countryTextSpan = RoundBackgroundSpan(context, 12f, 4f, 4f, 2f, Color.WHITE, 0f, 4f)
            countryTextSpan.setColors(

                getColorCompat(context, R.color.color_ff6404),
                getColorCompat(context, R.color.es_red1)
            )
            var str = "$countryDTOS${shareData.productInfo.name}"
            val spannableString = SpannableString(str)
            spannableString.setSpan(
                countryTextSpan, 0, countryDTOS.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.productName.setText(spannableString)
        } else {
            binding.productName.text = shareData.productInfo.name
        }


        // 设置标签图片
        val tagDrawable = ColorUtils.getDrawable(context, shareData.productInfo.tagImgResId)
        // The tag image is shown only when the resource id resolves to a drawable; otherwise it
        // takes no space.
        if (tagDrawable != null) {
            binding.tagImage.setImageDrawable(tagDrawable)
            binding.tagImage.visibility = View.VISIBLE
        } else {
            binding.tagImage.visibility = View.GONE
        }

        // 设置价格显示
        binding.priceText.text = shareData.productInfo.price.ellipsize(13)
        if (!shareData.productInfo.originalPrice.isNullOrEmpty()) {
            binding.originalPrice.text = "¥${shareData.productInfo.originalPrice}"
            // OR-ing the flag adds strike-through while keeping the paint's existing flags.
            binding.originalPrice.paint.flags = binding.originalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // 需要加载的图片
        val imageLoadPairs = mutableListOf<Pair<ImageView, String>>()

        // 设置员工信息
        if (isEmployee) {
            // In the staff share the avatar block is hidden. A null staff name becomes empty, so
            // the line still reads "为您推荐商品".
            binding.staffLayout.visibility = View.GONE
            binding.staffName.text = "${shareData.productInfo.staffName ?: ""}为您推荐商品"
            binding.areaName.text = shareData.productInfo.areaName ?: ""
        } else {
            val staffLogo = StaffInfo.getStaffLogo()
            val staffName = StaffInfo.getStaffName()
            if (!staffLogo.isNullOrEmpty()) {
                binding.staffLayout.visibility = View.VISIBLE
                // The count badge is shown only when the count is greater than 0, and its text is
                // cleared otherwise.
                val number = StaffInfo.getStaffCount()

                val visible = if (number > 0) View.VISIBLE else View.GONE
                binding.countText.visibility = visible
                binding.countText.text = if (number > 0) number.toString() else ""
                // The avatar is queued for loading only when a logo URL exists, so it adds to the
                // completion count only in that case.
                imageLoadPairs.add(Pair(binding.staffAvatar, staffLogo))
            } else {
                binding.staffLayout.visibility = View.GONE
            }
            binding.staffName.text = staffName
            binding.staffName.visibility = if (staffName.isEmpty()) View.GONE else View.VISIBLE

            binding.areaName.text = "为您推荐一个好物"
        }

        // 检查并设置企微二维码
        if (shareData.productInfo.qwQrCode.isNullOrEmpty()) {
            binding.qwQrImage.visibility = View.GONE
        } else {
            // The WeCom QR image is queued alongside the others, so the capture waits for it too.
            binding.qwQrImage.visibility = View.VISIBLE
            // 加载企微二维码图片
            imageLoadPairs.add(Pair(binding.qwQrImage, shareData.productInfo.qwQrCode ?: ""))
        }

        /**创建标签*/
        binding.labelContainer.removeAllViews()
        val textColor = getColorCompat(context, R.color.color_666666)
        val lineColor = getColorCompat(context, R.color.c_666666_alpha_10)
        // Before every label except the first, a 0.5dp by 10dp separator with 6dp side margins is
        // added. It is followed by an optional 12dp icon and then the text, so three plain labels
        // produce text, line, text, line, text.
        shareData.label?.forEachIndexed { index, tag ->
            val labelLayout = ViewGroup.MarginLayoutParams(
                SizeUtils.dp2px(0.5f),
                10.dp
            )
            // The separator params are created fresh for each label, so no two lines share a
            // LayoutParams instance.
            labelLayout.setMargins(6.dpToPx, labelLayout.topMargin, 6.dpToPx, labelLayout.bottomMargin)
            //创建标签内容
            val label = TextView(context).apply {
                text = tag.content
                setTextColor(textColor)
                textSize = 12f
            }

            if (index > 0) {
                val line = View(context).apply {
                    setBackgroundColor(lineColor)
                    layoutParams = labelLayout
                }
                binding.labelContainer.addView(line)
            }

            if (!tag.icon.isNullOrEmpty()) {
                val icon = ImageView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(12.dp, 12.dp).apply {
                        setMargins(leftMargin, topMargin, 2.dpToPx, bottomMargin)
                    }
                }
                binding.labelContainer.addView(icon)
                // The icon starts empty; its URL is queued and filled in with the other images
                // before capture.
                imageLoadPairs.add(Pair(icon, tag.icon))
            }
            binding.labelContainer.addView(label)
        }

        // 加载底部图片
        imageLoadPairs.add(Pair(binding.bottomImage, shareData.imagerUrl))


        // 测量并布局视图
        val view = binding.root
        // The view is laid out before the images arrive; captureView measures again after they are
        // set, so resized images are included.
        measureAndLayout(view)

        // 加载图片并捕获视图
        var loadedCount = 0
        // All loads start at once and may finish in any order. With an avatar, the WeCom QR, two
        // icons and the bottom image, the size is 5 and the capture runs on the fifth callback. If
        // any callback never arrives, no bitmap is produced.
        imageLoadPairs.forEach { (imageView, imageUrl) ->
            loadImage(imageView, imageUrl) {
                loadedCount++
                // 所有图片加载完成后捕获视图
                if (loadedCount == imageLoadPairs.size) {
                    captureView(view, onReady)
                }
            }
        }
    }


    /**
     * 显示产品分享图片
     */
    fun showProductImage(showBigImage: (bitmap: Bitmap) -> Unit) {
        // The product share reads staff avatar, name and count from StaffInfo.
        buildShareBitmap(false, showBigImage)
    }

    /**
     * 显示店员分享图片
     */
    fun showStaffImage(showBigImage: (bitmap: Bitmap) -> Unit) {
        // The staff share takes the staff name and area from the product data and hides the avatar
        // block.
        buildShareBitmap(true, showBigImage)
    }
}
