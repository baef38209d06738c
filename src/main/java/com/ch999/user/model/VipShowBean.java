/*
 * Wraps one club row and its data, and gives it list type 1000 plus vipType; for example, vipType
 * 7 becomes 1007, which stays clear of the member center's own row types 2, 4 and 7.
 */
package com.ch999.user.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 会员俱乐部的一行：vipType 决定由哪个 VipItemProvider 显示，object 为这一行的数据。
 * 俱乐部的行类型与会员中心其他行的类型分开编号（见 {@link #itemTypeOf(int)}）。
 */
public class VipShowBean implements MultiItemEntity {
    private static final int VIP_TYPE_BASE = 1000;

    private final int vipType;
    private final Object object;

    public VipShowBean(int vipType, Object object) {
        this.vipType = vipType;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public int getItemType() {
        return itemTypeOf(vipType);
    }

    /** 俱乐部行类型 vipType 在列表里的类型 */
    public static int itemTypeOf(int vipType) {
        return VIP_TYPE_BASE + vipType;
    }
}
