/*
 * Holds one store's details as a plain serializable bean that is filled through setters and read
 * through getters, most of which return the field unchanged. Only two members derive anything:
 * getAddress passes the stored address through AppSwitchUtil.toDisplayText, and isAvailable turns
 * the numeric status into a yes/no answer. A shared table of twelve hex colour strings sits
 * alongside the bean.
 */
package com.ch999.jiujibase.data;

import com.ch999.jiujibase.util.AppSwitchUtil;

import java.io.Serializable;
import java.util.List;

public class StoreBean implements Serializable {
    /**
     * Twelve #rrggbb colour strings at indices 0 to 11. Reading any index outside that range
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] STATUS_COLOR_ARR = new String[]{
            "#9c9c9c",
            "#f21c1c",
            "#7b0b0b",
            "#78af77",
            "#9c9c9c",
            "#9c9c9c",
            "#f6939b",
            "#78af77",
            "#9c9c9c",
            "#9c9c9c",
            "#8965ba",
            "#f6939b"
    };
    /**
     * Kept as it was set. Callers see it only after the conversion in getAddress.
     */
    private String address;
    /**
     * Java serialization of a StoreBean also needs StoreOpenState, HintTag and DeliveryTimeInfo to
     * be serializable, because the bean holds them as fields.
     */
    private StoreOpenState businessStatus;
    private String code;
    private List<HintTag> deliveryTags;
    private DeliveryTimeInfo deliveryTimeInfo;
    private String distance;
    private int id;
    private int kind1;
    private String name;
    private String openTime;
    private String phone;
    private String position;
    private String shortName;
    /**
     * Is 0 when never set. isAvailable compares it against the codes 1, 6 and 11.
     */
    private int status;
    private String statusText;
    private String tag;
    private String url;

    public String getAddress() {
        // Unlike the other getters, this does not return the field as stored. The value goes
        // through AppSwitchUtil.toDisplayText, so it can differ from what was passed to
        // setAddress.
        return AppSwitchUtil.toDisplayText(this.address);
    }

    public StoreOpenState getBusinessStatus() {
        return this.businessStatus;
    }

    public String getCode() {
        return this.code;
    }

    public List<HintTag> getDeliveryTags() {
        return this.deliveryTags;
    }

    public DeliveryTimeInfo getDeliveryTimeInfo() {
        return this.deliveryTimeInfo;
    }

    public String getDistance() {
        return this.distance;
    }

    public int getId() {
        return this.id;
    }

    public int getKind1() {
        return this.kind1;
    }

    public String getName() {
        return this.name;
    }

    public String getOpenTime() {
        return this.openTime;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPosition() {
        return this.position;
    }

    public String getShortName() {
        return this.shortName;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * True only for status 1, 6 or 11. For example, status 6 gives true, status 2 gives false, and
     * an unset status of 0 gives false. statusText is not consulted, so it can disagree with this
     * result.
     */
    public boolean isAvailable() {
        int status = this.status;
        return status == 1 || status == 6 || status == 11;
    }

    public void setAddress(String address) {
        // Stores the raw value. The display conversion happens only on read.
        this.address = address;
    }

    public void setBusinessStatus(StoreOpenState businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeliveryTags(List<HintTag> deliveryTags) {
        this.deliveryTags = deliveryTags;
    }

    public void setDeliveryTimeInfo(DeliveryTimeInfo deliveryTimeInfo) {
        this.deliveryTimeInfo = deliveryTimeInfo;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKind1(int kind1) {
        this.kind1 = kind1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
