/*
 * Holds the views of one discount product card: a LinearLayout root with the ivProduct image, the
 * tvName text, and the tvPrice and tvTag RoundButtons. inflate creates the card layout and
 * delegates to bind, which checks each of the four ids among the root's descendants in turn. A
 * missing id stops bind with a NullPointerException that names the resource, so a returned binding
 * always holds all four views.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;

/** Views of item_member_center_discount_product.xml that the code reads. */
public final class ItemMemberCenterDiscountProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final TextView tvName;

    /**
     * A RoundButton rather than a plain TextView, so it must be a RoundButton in the layout as
     * well.
     */
    @NonNull
    public final RoundButton tvPrice;

    @NonNull
    public final RoundButton tvTag;

    private ItemMemberCenterDiscountProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct, @NonNull TextView tvName, @NonNull RoundButton tvPrice, @NonNull RoundButton tvTag) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberCenterDiscountProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root's layout_ values are not converted to layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberCenterDiscountProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; a true attachToParent adds the root afterwards and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_member_center_discount_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberCenterDiscountProductBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivProduct;
        // The search covers descendants of the root, so the root view itself is never matched by
        // this id.
        ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
        if (ivProduct == null) throw missing(rootView, id);
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) throw missing(rootView, id);
        id = R.id.tvPrice;
        RoundButton tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) throw missing(rootView, id);
        id = R.id.tvTag;
        RoundButton tvTag = ViewBindings.findChildViewById(rootView, id);
        // Reached only when the first three lookups have succeeded; an absent tvTag fails here
        // after them.
        if (tvTag == null) throw missing(rootView, id);
        // Requires the card layout's root to be a LinearLayout, otherwise ClassCastException.
        return new ItemMemberCenterDiscountProductBinding((LinearLayout) rootView, ivProduct, tvName, tvPrice, tvTag);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
