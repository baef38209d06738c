/*
 * Gives the app its own device id: a random UUID made on the first call, stored in AppConfig and
 * returned from there afterwards.
 */
package ch999.app.UI.Request;

import java.util.UUID;

import config.AppConfig;

/**
 * 设备信息
 */
public final class DeviceInfo {
    private static final String KEY_UUID = "UUID";

    private DeviceInfo() {
    }

    /**
     * 设备 id：首次取时生成的 UUID，保存在 AppConfig("UUID") 中，之后不变
     */
    public static synchronized String getDeviceId() {
        // The method is synchronized, so two first calls cannot each store a different UUID.
        String id = AppConfig.getString(KEY_UUID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            AppConfig.putString(KEY_UUID, id);
        }
        return id;
    }
}
