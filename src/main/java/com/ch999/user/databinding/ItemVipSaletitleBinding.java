/*
 * Holds the views of the VIP sale title row: a FrameLayout root with the bgVipSaleTitle image, the
 * llMore container with its tvMore text, and the tvTitle text. inflate always ends in bind, which
 * finds each view by id among the root's descendants in a fixed order. A missing id makes bind
 * throw a NullPointerException naming that id, so a returned binding always carries all four
 * views.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.user.R;

/** Views of item_vip_saletitle.xml that the code reads. */
public final class ItemVipSaletitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Setting the root's background to null does not touch this image, which is a separate child
     * view.
     */
    @NonNull
    public final ImageView bgVipSaleTitle;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    private ItemVipSaletitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgVipSaleTitle, @NonNull LinearLayout llMore, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bgVipSaleTitle = bgVipSaleTitle;
        this.llMore = llMore;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipSaletitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so layout_ values on the root are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipSaletitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true the root is added next, so parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_vip_saletitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipSaletitleBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bgVipSaleTitle;
        ImageView bgVipSaleTitle = ViewBindings.findChildViewById(rootView, id);
        // The first of four checks; a missing image stops bind before the others are looked up.
        if (bgVipSaleTitle == null) throw missing(rootView, id);
        id = R.id.llMore;
        LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
        if (llMore == null) throw missing(rootView, id);
        id = R.id.tvMore;
        TextView tvMore = ViewBindings.findChildViewById(rootView, id);
        if (tvMore == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        // Requires the row layout's root to be a FrameLayout.
        return new ItemVipSaletitleBinding((FrameLayout) rootView, bgVipSaleTitle, llMore, tvMore, tvTitle);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Builds the exception whose message ends with the full resource name of the missing id.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
