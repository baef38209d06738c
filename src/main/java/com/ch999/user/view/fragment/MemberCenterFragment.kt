package com.ch999.user.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.ch999.user.R

/**
 * 主界面“会员中心” tab
 */
class MemberCenterFragment : Fragment() {
    private var webView: WebView? = null
    private var pendingUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tab_member_center, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.web_member_center)
        pendingUrl?.let { openUrl(it) }
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    /** 在会员中心里打开 [url]（页面未创建时创建后再打开） */
    fun openUrl(url: String) {
        val web = webView
        if (web == null) {
            pendingUrl = url
            return
        }
        pendingUrl = null
        web.loadUrl(url)
    }
}
