// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): RefreshHeader under its obfuscated name.
package ye;

public interface g_2 {
}
