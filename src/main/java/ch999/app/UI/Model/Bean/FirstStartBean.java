/*
 * Result of the first-start report: the device id and whether this device is new.
 */
package ch999.app.UI.Model.Bean;

/**
 * 首次启动上报的结果：该设备是否第一次启动
 */
public class FirstStartBean {
    private String deviceId;
    private boolean firstStart;
}
