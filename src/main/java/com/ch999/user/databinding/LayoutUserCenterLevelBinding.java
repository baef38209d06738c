/*
 * View binding for layout_user_center_level: its root is a LinearLayout and it exposes no child
 * views. The one-argument inflate passes a null parent, so the view gets no parent layout params
 * and is not attached. The three-argument inflate uses parent only for layout params and adds the
 * root itself when asked.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.user.R;

/** Views of layout_user_center_level.xml that the code reads. */
public final class LayoutUserCenterLevelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutUserCenterLevelBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserCenterLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserCenterLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next lines rather than to the inflater, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_user_center_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserCenterLevelBinding bind(@NonNull View rootView) {
        return new LayoutUserCenterLevelBinding((LinearLayout) rootView);
    }

}
