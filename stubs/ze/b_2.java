// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): RefreshState under its obfuscated name.
package ze;

public enum b_2 {
    None, Refreshing, RefreshFinish
}
