/*
 * Holds the views of the advert banner row: a FrameLayout root and, in field e, the Banner with id
 * bannerMemberAdv. inflate creates the layout and hands it to bind, which looks the banner up
 * among the root's descendants. If it is absent, bind throws, so a binding object exists only with
 * every view present.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.user.R;
import com.youth.banner.Banner;

/** Views of item_member_center_adv_image.xml that the code reads. */
public final class ItemMemberCenterAdvImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Banner e;

    private ItemMemberCenterAdvImageBinding(@NonNull FrameLayout rootView, @NonNull Banner e) {
        this.rootView = rootView;
        this.e = e;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberCenterAdvImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to resolve against when
        // inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberCenterAdvImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so parent-based layout params still apply; a true
        // attachToParent requires a non-null parent for the addView that follows.
        View root = inflater.inflate(R.layout.item_member_center_adv_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberCenterAdvImageBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bannerMemberAdv;
        Banner e = ViewBindings.findChildViewById(rootView, id);
        // The exception names the missing id by its full resource name, ending in
        // id/bannerMemberAdv.
        if (e == null) throw missing(rootView, id);
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new ItemMemberCenterAdvImageBinding((FrameLayout) rootView, e);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
