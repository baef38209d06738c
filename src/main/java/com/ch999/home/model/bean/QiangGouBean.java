package com.ch999.home.model.bean;

/**
 * A time slot of the flash sale ("10:00", "抢购中").
 */
public class QiangGouBean {
    private String time;
    private String status;
    /** Seconds until the slot ends, for the one on sale. */
    private long leftSeconds;
    private java.util.List<String> categories;

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public long getLeftSeconds() {
        return leftSeconds;
    }

    public java.util.List<String> getCategories() {
        return categories;
    }
}
