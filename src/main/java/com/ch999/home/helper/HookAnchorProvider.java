/*
 * A one-method contract through which a host supplies a view.
 */
package com.ch999.home.helper;

import android.view.View;

/**
 * 宿主页面提供首页引导指向的锚点 view，没有时返回 null
 */
public interface HookAnchorProvider {
    View getHookAnchorView();
}
