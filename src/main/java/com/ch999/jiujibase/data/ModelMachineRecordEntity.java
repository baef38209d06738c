package com.ch999.jiujibase.data;

import java.util.List;

/**
 * 演示机一天的展播记录
 */
public class ModelMachineRecordEntity {
    private String date;
    private List<RecordBean> recordBeans;

    public String getDate() {
        return date;
    }

    public List<RecordBean> getRecordBeans() {
        return recordBeans;
    }

    /** 一个商品的展播时长（毫秒） */
    public static class RecordBean {
        private String ppid;
        private String shopid;
        private long duration;

        public String getPpid() {
            return ppid;
        }

        public String getShopid() {
            return shopid;
        }

        public long getDuration() {
            return duration;
        }
    }
}
