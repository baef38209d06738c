/*
 * Result of the common config request: the bottom tabs that need a login before they open.
 */
package ch999.app.UI.Model.Bean;

import java.util.List;

/**
 * 通用配置：需要登录才能进入的底部 tab
 */
public class CommonConfigBean {
    private List<Integer> loginTabs;

    public List<Integer> getLoginTabs() {
        return loginTabs;
    }
}
