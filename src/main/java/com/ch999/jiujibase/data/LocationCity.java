package com.ch999.jiujibase.data;

import java.io.Serializable;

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
    }
}
