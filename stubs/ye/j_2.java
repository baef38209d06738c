// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): RefreshLayout under its obfuscated name.
package ye;

public interface j_2 {
}
