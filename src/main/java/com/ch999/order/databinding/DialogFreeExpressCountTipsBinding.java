/*
 * Holds the views of the dialog_free_express_count_tips layout. inflate builds the layout and
 * passes its root to bind, which looks up nine child views by id in a fixed order. If all nine are
 * found, bind stores them with the FrameLayout root in final fields, and getRoot returns that
 * root. The first id not found ends the lookup with a NullPointerException naming that id's
 * resource, built by missing. Call inflate for a new view, or bind for one inflated elsewhere.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.order.R;

/** Views of dialog_free_express_count_tips.xml that the code reads. */
public final class DialogFreeExpressCountTipsBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot. It is typed as FrameLayout to match the
     * cast in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivContentIcon;

    @NonNull
    public final ImageView ivTopImage;

    /**
     * Typed as RoundButton: assigning the generic lookup result here casts it, so a view of
     * another type under this id makes bind throw ClassCastException.
     */
    @NonNull
    public final RoundButton layoutBackground;

    @NonNull
    public final RoundButton tvButton;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RoundButton viewLineLeft;

    @NonNull
    public final RoundButton viewLineRight;

    /**
     * The constructor is private, so bind is the only way to get an instance, and bind checks
     * every field for null first.
     */
    private DialogFreeExpressCountTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivContentIcon, @NonNull ImageView ivTopImage, @NonNull RoundButton layoutBackground, @NonNull RoundButton tvButton, @NonNull TextView tvContent, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull RoundButton viewLineLeft, @NonNull RoundButton viewLineRight) {
        this.rootView = rootView;
        this.ivContentIcon = ivContentIcon;
        this.ivTopImage = ivTopImage;
        this.layoutBackground = layoutBackground;
        this.tvButton = tvButton;
        this.tvContent = tvContent;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.viewLineLeft = viewLineLeft;
        this.viewLineRight = viewLineRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFreeExpressCountTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFreeExpressCountTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends its layout params to the inflated root, but attaching happens separately.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_free_express_count_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFreeExpressCountTipsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a failed find it still holds the id to
        // report.
        id = R.id.ivContentIcon;
        ImageView ivContentIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivContentIcon == null) throw missing(rootView, id);
        id = R.id.ivTopImage;
        ImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
        if (ivTopImage == null) throw missing(rootView, id);
        id = R.id.layoutBackground;
        RoundButton layoutBackground = ViewBindings.findChildViewById(rootView, id);
        if (layoutBackground == null) throw missing(rootView, id);
        id = R.id.tvButton;
        RoundButton tvButton = ViewBindings.findChildViewById(rootView, id);
        if (tvButton == null) throw missing(rootView, id);
        id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) throw missing(rootView, id);
        id = R.id.tvDescription;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        id = R.id.viewLineLeft;
        RoundButton viewLineLeft = ViewBindings.findChildViewById(rootView, id);
        if (viewLineLeft == null) throw missing(rootView, id);
        id = R.id.viewLineRight;
        RoundButton viewLineRight = ViewBindings.findChildViewById(rootView, id);
        if (viewLineRight == null) throw missing(rootView, id);
        // The root must be a FrameLayout, or this cast throws.
        return new DialogFreeExpressCountTipsBinding((FrameLayout) rootView, ivContentIcon, ivTopImage, layoutBackground, tvButton, tvContent, tvDescription, tvTitle, viewLineLeft, viewLineRight);
    }

    /**
     * Returns the exception rather than throwing it, so each check in bind ends in its own throw.
     * getResourceName turns the int id into its package:type/name form for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
