/*
 * Binds the image gallery layout, whose FrameLayout root holds two ImageViews, a play button, a
 * video container and an included mark layout. bind finds each child by id in order. The mark view
 * is also wrapped by ItemProductMainImgMarkPriceBinding.bind, so that field holds a nested binding
 * rather than a raw view. bind either returns a complete binding or throws an exception naming the
 * first absent id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.databinding.ItemProductMainImgMarkPriceBinding;
import com.ch999.product.R;

/**
 * 配套 {@code product_image_gallery_activity.xml}；mark 绑定为 {@link ItemProductMainImgMarkPriceBinding}。
 */
public final class ProductImageGalleryActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageViewAdv;

    /**
     * Nested binding for the view with id mark; its own child views are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final ItemProductMainImgMarkPriceBinding mark;

    @NonNull
    public final ImageView productPlayBtn;

    @NonNull
    public final FrameLayout videoContainer;

    private ProductImageGalleryActivityBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView imageView,
            @NonNull ImageView imageViewAdv,
            @NonNull ItemProductMainImgMarkPriceBinding mark,
            @NonNull ImageView productPlayBtn,
            @NonNull FrameLayout videoContainer) {
        this.root = root;
        this.imageView = imageView;
        this.imageViewAdv = imageViewAdv;
        this.mark = mark;
        this.productPlayBtn = productPlayBtn;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductImageGalleryActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_image_gallery_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductImageGalleryActivityBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imageView_adv;
            ImageView imageViewAdv = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAdv == null) {
                break missingId;
            }
            id = R.id.mark;
            // Typed as plain View because only its presence is checked here; the view itself is
            // then handed to the nested bind below.
            View markView = ViewBindings.findChildViewById(rootView, id);
            if (markView == null) {
                break missingId;
            }
            // Called before product_play_btn and video_container are looked up, so if this nested
            // bind throws, that exception propagates and the later lookups never run.
            ItemProductMainImgMarkPriceBinding mark = ItemProductMainImgMarkPriceBinding.bind(markView);
            id = R.id.product_play_btn;
            ImageView productPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (productPlayBtn == null) {
                break missingId;
            }
            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            // The root cast requires a FrameLayout, and the mark argument is the nested binding,
            // not markView.
            return new ProductImageGalleryActivityBinding((FrameLayout) rootView, imageView,
                    imageViewAdv, mark, productPlayBtn, videoContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
