package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * 收货地址：联系人、电话、省市区街道与详细地址、是否默认/选中/可选
 */
public class AddressBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String cityName;
    private String streetName;
    private String address;
    private boolean isDefault;
    private boolean selected;
    private boolean canSelect = true;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isCanSelect() {
        return canSelect;
    }
}
