/*
 * Holds the views of the single-image advert row: a FrameLayout root and, in field e, the
 * ImageView with id ivMemberAdv. Either inflate overload ends in bind, which searches the root's
 * descendants for that id. If the id is missing, bind throws a NullPointerException naming it, so
 * callers never receive a binding that lacks the image.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.user.R;

/** Views of item_member_center_adv_image_view.xml that the code reads. */
public final class ItemMemberCenterAdvImageViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView e;

    private ItemMemberCenterAdvImageViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView e) {
        this.rootView = rootView;
        this.e = e;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberCenterAdvImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's own layout_ attributes are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberCenterAdvImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the root is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_member_center_adv_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberCenterAdvImageViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivMemberAdv;
        ImageView e = ViewBindings.findChildViewById(rootView, id);
        // Fails at bind time rather than on first use, with the resource name of ivMemberAdv in
        // the message.
        if (e == null) throw missing(rootView, id);
        // Works only when the layout's root is a FrameLayout; another root type throws
        // ClassCastException.
        return new ItemMemberCenterAdvImageViewBinding((FrameLayout) rootView, e);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
