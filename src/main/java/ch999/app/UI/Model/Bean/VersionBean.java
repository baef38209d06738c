package ch999.app.UI.Model.Bean;

/**
 * 版本检查：最新版本号及是否比当前版本新
 */
public class VersionBean {
    private String latestVersion;
    private boolean hasNewVersion;

    public String getLatestVersion() {
        return latestVersion;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }
}
