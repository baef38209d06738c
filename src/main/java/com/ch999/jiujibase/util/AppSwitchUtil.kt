package com.ch999.jiujibase.util

import android.graphics.Color
import android.webkit.MimeTypeMap
import androidx.core.text.HtmlCompat
import java.io.File
import java.math.BigDecimal
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * Switches and small conversions shared by the app's pages.
 */
object AppSwitchUtil {
    /** Whether the optional product extras (hint tags, image marks) are loaded. */
    @JvmField
    var isEnabled = true

    /** Server text with its HTML markup and entities turned into plain text. */
    @JvmStatic
    fun toDisplayText(text: String?): String? =
        text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trimEnd('\n') }

    @JvmStatic
    fun parseColor(color: String?, default: Int): Int = ColorUtils.parseColor(color, default)

    @JvmStatic
    fun getAlphaColor(color: Int, alpha: Float): Int = ColorUtils.applyAlpha(color, alpha)

    @JvmStatic
    fun colorWithAlpha(color: Int, alpha: Float): Int = ColorUtils.applyAlpha(color, alpha)

    /** The number in [value], 0.0 when there is none. */
    @JvmStatic
    fun parseDouble(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0

    /** A price without trailing zeros ("12.50" -> "12.5", "3.00" -> "3"); the text as it is when it is no number. */
    @JvmStatic
    fun formatPrice(price: String?): String =
        price?.trim()?.toBigDecimalOrNull()?.stripTrailingZeros()?.let {
            if (it.signum() == 0) "0" else it.toPlainString()
        } ?: price.orEmpty()

    /** ".pdf" for "a/b.pdf"; "" without an extension. */
    @JvmStatic
    fun getFileSuffix(file: File): String =
        file.name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }

    @JvmStatic
    fun fileExists(path: String?): Boolean = path != null && File(path).isFile

    @JvmStatic
    fun isFileValid(file: File): Boolean = file.isFile && file.length() > 0

    @JvmStatic
    fun readFileBytes(file: File): ByteArray = file.readBytes()

    /** The part of [path] before its query or fragment. */
    @JvmStatic
    fun getPathPrefix(path: String?): String = path.orEmpty().substringBefore('?').substringBefore('#')

    @JvmStatic
    fun getMimeType(path: String?): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(path.orEmpty()).lowercase()
        ) ?: "*/*"

    /** Plays the system notification sound. */
    @JvmStatic
    fun playNotifySound(context: Context) {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }

    /** Host and path of [url], without scheme, query and fragment. */
    @JvmStatic
    fun getUrlPath(url: String?): String = Uri.parse(url.orEmpty()).let { it.host.orEmpty() + it.path.orEmpty() }

    /** Whether this is the shop app itself (not a variant built from the same code). */
    @JvmStatic
    fun isMainApp(): Boolean = JiujiContextProvider.getContext().packageName == MAIN_APP_PACKAGE

    private const val MAIN_APP_PACKAGE = "ch999.app.UI"

    /** The whole number in [value], 0 when there is none. */
    @JvmStatic
    fun toInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun isLogin(context: Context): Boolean = BaseInfo.getInstance(context).info.isLogin

    /** Tells the app's pages to stop refreshing ([action], e.g. "endRefresh") with [data]. */
    @JvmStatic
    fun sendRefreshBroadcast(action: String, data: String?) {
        val context = JiujiContextProvider.getContext()
        context.sendBroadcast(Intent(action).setPackage(context.packageName).putExtra("data", data))
    }

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** [color] with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun alphaColor(color: Int, alpha: Float): Int = ColorUtils.applyAlpha(color, alpha)

    /** 0 when [value] is not a number. */
    @JvmStatic
    fun parseInt(value: String?): Int = toInt(value)
    /** The app logo as JPEG bytes, the thumbnail of a file shared to WeChat. */
    @JvmStatic
    fun getThumbBytes(activity: android.app.Activity): ByteArray {
        val logo = android.graphics.BitmapFactory.decodeResource(activity.resources, com.ch999.jiujibase.R.mipmap.logo_jiuji)
        val out = java.io.ByteArrayOutputStream()
        logo?.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }

    /** Whether the optional features (e.g. bank-card scanning from web pages) are on. */
    @JvmStatic
    fun isOpen(): Boolean = isEnabled

    /** Whether the compare screen looks up each product's best discount (app config, on by default). */
    @JvmStatic
    fun isBestDiscountEnabled(): Boolean = config.AppConfig.getBoolean("best_discount_enabled", true)

    /** Whether the compare screen offers the browse history as a source (app config, on by default). */
    @JvmStatic
    fun isBrowseHistoryEnabled(activity: android.app.Activity): Boolean =
        config.AppConfig.getBoolean("browse_history_enabled", true) && isLogin(activity)

    /** [color] with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun adjustAlpha(color: Int, alpha: Float): Int = ColorUtils.applyAlpha(color, alpha)

    /** The parsed [color], or [default] when it is empty or no colour. */
    @JvmStatic
    fun getColorOrDefault(color: String?, default: Int): Int = ColorUtils.parseColor(color, default)

    @JvmStatic
    fun colorOrDefault(color: String?, default: Int): Int = getColorOrDefault(color, default)

    /** The colour of plain tags. */
    @JvmStatic
    val defaultColor: Int = android.graphics.Color.parseColor("#FF6404")

    /** The main flavor (this app's own package) rather than a partner build. */
    @JvmStatic
    fun isMainFlavor(): Boolean = isMainApp()

    /** The number in [value]; 0 when it is none. */
    @JvmStatic
    fun toDouble(value: String?): Double = parseDouble(value)

    @JvmStatic
    fun toDoubleSafe(value: String?): Double = parseDouble(value)

    @JvmStatic
    fun toDoubleValue(value: String?): Double = parseDouble(value)

    /** Whether [value] is a number. */
    @JvmStatic
    fun isValidNumber(value: String?): Boolean = value?.trim()?.toBigDecimalOrNull() != null

    /** A money amount with two decimals ("12.5" -> "12.50"); the text itself when it is no number. */
    @JvmStatic
    fun formatMoney(value: String?): String =
        value?.trim()?.toBigDecimalOrNull()?.setScale(2, java.math.RoundingMode.HALF_UP)?.toPlainString() ?: value.orEmpty()

    /** A price without trailing zeros, or the text itself when it is no number. */
    @JvmStatic
    fun formatPriceText(value: String?): String = formatPrice(value) ?: value.orEmpty()

    @JvmStatic
    fun parseColorOrDefault(color: String?, default: Int): Int = ColorUtils.parseColor(color, default)

    @JvmStatic
    fun applyAlpha(color: Int, alpha: Float): Int = ColorUtils.applyAlpha(color, alpha)

    /** An address on one line: its line breaks and runs of spaces become single spaces. */
    @JvmStatic
    fun formatAddress(address: String?): String = address.orEmpty().replace(Regex("\\s+"), " ").trim()

    @JvmStatic
    fun setClickListener(view: android.view.View?, listener: android.view.View.OnClickListener?) {
        view?.setOnClickListener(listener)
    }

    /** Whether group-buy requests name the group-buy item (groupBuyItemId) instead of the group. */
    @JvmStatic
    fun useGroupBuyItemId(): Boolean = config.AppConfig.getBoolean("useGroupBuyItemId", true)

    /** Whether integral-exchange coupons are offered (app config, on by default). */
    @JvmStatic
    fun isIntegralEnabled(context: Context): Boolean = config.AppConfig.getBoolean("integral_exchange_enabled", true)

    /** The price as a number, 0 when it is none. */
    @JvmStatic
    fun priceValue(price: String?): Double = parseDouble(price)

    /** A number to cents without trailing zeros ("15.0" -> "15", "0.30000000000000004" -> "0.3"). */
    @JvmStatic
    fun formatNumber(value: String?): String =
        formatPrice(value?.trim()?.toBigDecimalOrNull()?.setScale(2, java.math.RoundingMode.HALF_UP)?.toPlainString() ?: value)

    /**
     * Opens the page [path] of the mini program [userName] (the app's own when empty) in WeChat, as
     * release (0), test (1) or preview (2) [type]; a [staffId] above 0 is handed to the page. Without
     * WeChat nothing opens, and [showTip] tells the user so.
     */
    @JvmStatic
    fun openMiniProgram(context: Context, path: String?, staffId: Int, type: Int, userName: String, showTip: Boolean): Boolean {
        val api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, config.AppConfig.WX_APP_ID)
        if (!api.isWXAppInstalled) {
            if (showTip) android.widget.Toast.makeText(context, com.ch999.jiujibase.R.string.wechat_not_installed, android.widget.Toast.LENGTH_SHORT).show()
            return false
        }
        val page = path.orEmpty()
        return api.sendReq(com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req().apply {
            this.userName = userName.ifEmpty { MINI_PROGRAM_ID }
            this.path = if (staffId > 0) page + (if ('?' in page) "&" else "?") + "staffId=$staffId" else page
            miniprogramType = type
        })
    }

    private const val MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID"
    @JvmStatic
    fun parseColorSafely(color: String?, default: Int): Int = colorOrDefault(color, default)

    @JvmStatic
    fun toDoubleSafely(value: String?): Double = priceValue(value)

    @JvmStatic
    fun isIntegralExchangeEnabled(context: Context): Boolean = isIntegralEnabled(context)
}
