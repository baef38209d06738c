package com.ch999.home.model.bean;

/**
 * A time slot of the flash sale ("10:00", "抢购中").
 */
public class QiangGouBean {
    private String time;
    private String status;

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
