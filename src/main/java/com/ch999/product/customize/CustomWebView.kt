package com.ch999.product.customize

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the product detail's picture-and-text and after-sales pages.
 */
class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
