// Stand-in for GuideView (com.binioter:guideview, not served): the settings of a guide mask over a target view.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int corner;
    int padding;
    boolean autoDismiss;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** setHighTargetGraphStyle (0 = rectangle, the only style drawn here) */
    public GuideBuilder i(int style) {
        return this;
    }

    /** setHighTargetCorner, in px */
    public GuideBuilder h(int corner) {
        this.corner = corner;
        return this;
    }

    /** setAlpha of the mask, 0..255 */
    public GuideBuilder c(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** setHighTargetPadding, in px */
    public GuideBuilder j(int padding) {
        this.padding = padding;
        return this;
    }

    /** setAutoDismiss: a tap on the mask closes the guide */
    public GuideBuilder d(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
