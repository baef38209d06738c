package com.ch999.home.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a home list: a floor of the given style, or a recommended item. [object] holds the
 * style's data (a list of CommonProductBean, QiangGouBean or HeadNewTabBean, or one
 * CommonProductBean for an item).
 */
public class HomeStyleBean implements MultiItemEntity {
    public int style;
    public int type;
    public Object object;
    public boolean hasInterval;
    /** On the first item of a recommend page: no more pages. */
    public boolean isOver;
    public boolean showNoMore;

    @Override
    public int getItemType() {
        return style;
    }
}
