/*
 * Makes an activity draw under a transparent status bar and sizes an optional placeholder view to
 * the status bar height, so content below it starts beneath the bar. Nothing happens for a null or
 * finishing activity.
 */
package com.ch999.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 沉浸式状态栏：页面内容画到透明状态栏下面
 */
public class FullScreenUtils {
    /**
     * @param activity      页面
     * @param fakeStatusBar 占位 view（高度设为状态栏高度），可为 null
     * @param darkIcons     状态栏文字图标用深色（浅色背景时）
     */
    public static void setFullScreenDefault(Activity activity, View fakeStatusBar, boolean darkIcons) {
        if (activity == null || activity.isFinishing()) return;
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // This call replaces any system UI visibility flags set earlier on the decor view.
        window.getDecorView().setSystemUiVisibility(flags);
        if (fakeStatusBar != null) {
            ViewGroup.LayoutParams lp = fakeStatusBar.getLayoutParams();
            if (lp != null) {
                Resources resources = activity.getResources();
                int id = resources.getIdentifier("status_bar_height", "dimen", "android");
                // The platform dimen status_bar_height is looked up by name; when it is not found,
                // the placeholder gets height 0.
                lp.height = id > 0 ? resources.getDimensionPixelSize(id) : 0;
                fakeStatusBar.setLayoutParams(lp);
            }
        }
    }
}
