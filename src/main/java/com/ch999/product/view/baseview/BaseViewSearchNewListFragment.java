/*
 * Base for the search list fragments; handleBack by default consumes nothing and leaves back to
 * the host.
 */
package com.ch999.product.view.baseview;

import androidx.fragment.app.Fragment;

/**
 * 商品搜索列表页的基类
 */
public class BaseViewSearchNewListFragment extends Fragment {
    /**
     * 返回键：页面内有可关闭的层时关闭并返回 true，否则 false 交给宿主
     */
    public boolean handleBack() {
        return false;
    }
}
