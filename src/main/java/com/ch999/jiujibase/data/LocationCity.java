package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.util.List;

/**
 * 定位城市
 */
public class LocationCity implements Serializable {

    /** 定位到的门店 */
    public static class StoreInfo implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String name;
        private String cityName;
        private List<String> tagList;
        private DeliveryTimeInfo deliveryTimeInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public DeliveryTimeInfo getDeliveryTimeInfo() {
            return deliveryTimeInfo;
        }
    }

    /** The located area (county) and the store nearest to it; [popUp]: offer switching to it. */
    private AreaBean area;
    private AreaBean defaultArea;
    private StoreInfo storeSimInfo;
    private boolean popUp;

    public AreaBean getArea() {
        return area;
    }

    public AreaBean getDefaultArea() {
        return defaultArea;
    }

    public StoreInfo getStoreSimInfo() {
        return storeSimInfo;
    }

    public boolean getPopUp() {
        return popUp;
    }

    /** A county with its city and province, its position and whether it has a store. */
    public static class AreaBean implements Serializable {
        private int countyId;
        private String countyName;
        private int cityId;
        private String cityName;
        private int provinceId;
        private String provinceName;
        private String lat;
        private String lng;
        private boolean hasShop;

        public int getCountyId() {
            return countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public boolean isHasShop() {
            return hasShop;
        }
    }
}
