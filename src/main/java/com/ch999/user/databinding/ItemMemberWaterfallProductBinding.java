/*
 * Holds the views of one waterfall product card: a FrameLayout root, the layoutItem container,
 * title and price texts, the tvStatus and btnAction RoundButtons, and the image area as a nested
 * ItemMemberWaterfallProductImgBinding. inflate creates the card and passes it to bind, which
 * resolves each id in a fixed order. The image area is first found as a plain view and then bound
 * by the nested class, so the card binds only if the nested layout's own views exist as well.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;
import com.ch999.user.databinding.ItemMemberWaterfallProductImgBinding;

/** Views of item_member_waterfall_product.xml that the code reads. */
public final class ItemMemberWaterfallProductBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundButton btnAction;

    /**
     * A binding of its own rather than a view; its getRoot() is the ConstraintLayout found under
     * clImageContainer.
     */
    @NonNull
    public final ItemMemberWaterfallProductImgBinding clImageContainer;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final RoundButton tvStatus;

    @NonNull
    public final TextView tvTitle;

    private ItemMemberWaterfallProductBinding(@NonNull FrameLayout rootView, @NonNull RoundButton btnAction, @NonNull ItemMemberWaterfallProductImgBinding clImageContainer, @NonNull LinearLayout layoutItem, @NonNull TextView tvPrice, @NonNull RoundButton tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.clImageContainer = clImageContainer;
        this.layoutItem = layoutItem;
        this.tvPrice = tvPrice;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberWaterfallProductBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the card's root layout_ attributes are left unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberWaterfallProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true then adds the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_member_waterfall_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberWaterfallProductBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btnAction;
        RoundButton btnAction = ViewBindings.findChildViewById(rootView, id);
        if (btnAction == null) throw missing(rootView, id);
        id = R.id.clImageContainer;
        // Fetched as a plain View because its children are bound by the nested binding below.
        View clImageContainerView = ViewBindings.findChildViewById(rootView, id);
        if (clImageContainerView == null) throw missing(rootView, id);
        // The nested bind casts this view to ConstraintLayout and requires ivBasePic and ivImage
        // inside it. A failure there throws from the nested class with its own missing-id message,
        // before layoutItem is checked.
        ItemMemberWaterfallProductImgBinding clImageContainer = ItemMemberWaterfallProductImgBinding.bind(clImageContainerView);
        id = R.id.layoutItem;
        LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
        if (layoutItem == null) throw missing(rootView, id);
        id = R.id.tvPrice;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) throw missing(rootView, id);
        id = R.id.tvStatus;
        RoundButton tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        // The last check; it is reached only if every earlier view, including the nested image
        // views, was found.
        if (tvTitle == null) throw missing(rootView, id);
        // Requires the card layout's root to be a FrameLayout.
        return new ItemMemberWaterfallProductBinding((FrameLayout) rootView, btnAction, clImageContainer, layoutItem, tvPrice, tvStatus, tvTitle);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
