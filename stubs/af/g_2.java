// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): SimpleMultiPurposeListener under its obfuscated name.
package af;

import ye.j_2;
import ze.b_2;

public class g_2 {
    /** onRefresh */
    public void d(j_2 layout) {
    }

    /** onHeaderMoving */
    public void e(ye.g_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    /** onLoadMore */
    public void f(j_2 layout) {
    }

    /** onStateChanged */
    public void n(j_2 layout, b_2 oldState, b_2 newState) {
    }
}
