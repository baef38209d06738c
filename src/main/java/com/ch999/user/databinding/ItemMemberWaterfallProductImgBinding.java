/*
 * Holds the views of the waterfall card's image area: a ConstraintLayout root with the ivBasePic
 * ImageView and the ivImage RCImageView. It is used on its own through inflate, and also inside
 * ItemMemberWaterfallProductBinding, which passes its clImageContainer view straight to bind.
 * Either way bind checks both ids among the root's descendants and throws on the first one
 * missing.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.user.R;
import com.gcssloop.widget.RCImageView;

/** Views of item_member_waterfall_product_img.xml that the code reads. */
public final class ItemMemberWaterfallProductImgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBasePic;

    /**
     * Declared as RCImageView, so the layout must use that widget under ivImage or the lookup cast
     * fails.
     */
    @NonNull
    public final RCImageView ivImage;

    private ItemMemberWaterfallProductImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBasePic, @NonNull RCImageView ivImage) {
        this.rootView = rootView;
        this.ivBasePic = ivBasePic;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberWaterfallProductImgBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberWaterfallProductImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater itself; attachToParent true needs a non-null parent for
        // the addView.
        View root = inflater.inflate(R.layout.item_member_waterfall_product_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberWaterfallProductImgBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivBasePic;
        ImageView ivBasePic = ViewBindings.findChildViewById(rootView, id);
        // ivBasePic is checked first; if both are missing, only its id is reported.
        if (ivBasePic == null) throw missing(rootView, id);
        id = R.id.ivImage;
        RCImageView ivImage = ViewBindings.findChildViewById(rootView, id);
        if (ivImage == null) throw missing(rootView, id);
        // A root of any other type throws ClassCastException here.
        return new ItemMemberWaterfallProductImgBinding((ConstraintLayout) rootView, ivBasePic, ivImage);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
