/*
 * Version check result; hasNewVersion is the only field with a getter, and it feeds
 * UpgradeManager.
 */
package ch999.app.UI.Model.Bean;

/**
 * 版本检查：最新的版本号（versionCode）及是否比当前版本新
 */
public class VersionBean {
    private long latestVersionCode;
    private boolean hasNewVersion;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }
}
