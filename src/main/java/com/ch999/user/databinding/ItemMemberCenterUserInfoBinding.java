/*
 * Binds the item_member_center_user_info layout to typed fields, one of which is a nested
 * LayoutUserCenterLevelBinding rather than a view. Callers obtain an instance through inflate,
 * which inflates the layout and passes the root to bind, or by calling bind on an existing view.
 * bind looks up fifteen ids in a fixed order. For layoutUserLevel it passes the found view to
 * LayoutUserCenterLevelBinding.bind and stores the result. The private constructor runs only after
 * every lookup has succeeded.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMemberCenterUserInfoBinding implements ViewBinding {
    /**
     * Top view of the item, cast to ConstraintLayout in bind. It is a separate field from
     * clUserInfo, which is looked up by id beneath this root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUserInfo;

    /**
     * Declared as plain View, so only View methods are reachable through it without a cast.
     */
    @NonNull
    public final View guideLineUserLevel;

    @NonNull
    public final ImageView ivRealName;

    @NonNull
    public final ImageView ivUserClassDistance;

    @NonNull
    public final CircleImageView ivUserFace;

    @NonNull
    public final ImageView ivUserIsParent;

    @NonNull
    public final AppCompatImageView ivWeiChat;

    /**
     * Holds the binding built from the view found under R.id.layoutUserLevel, not that view
     * itself; the views inside it are reached through this binding's own fields.
     */
    @NonNull
    public final LayoutUserCenterLevelBinding layoutUserLevel;

    @NonNull
    public final LinearLayout llUserClass;

    @NonNull
    public final LinearLayout llUserClassDistance;

    @NonNull
    public final LinearLayout llUserIsParent;

    @NonNull
    public final TextImageView tvUserClassDistance;

    @NonNull
    public final TextImageView tvUserIsParent;

    @NonNull
    public final TextImageView tvUserMedal;

    @NonNull
    public final CustomBoldTextView tvUserName;

    /**
     * Private, so bind is the only caller and every argument has already passed a null check; each
     * is stored as given, including the nested layoutUserLevel binding.
     */
    private ItemMemberCenterUserInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUserInfo, @NonNull View guideLineUserLevel,
            @NonNull ImageView ivRealName, @NonNull ImageView ivUserClassDistance,
            @NonNull CircleImageView ivUserFace, @NonNull ImageView ivUserIsParent,
            @NonNull AppCompatImageView ivWeiChat, @NonNull LayoutUserCenterLevelBinding layoutUserLevel,
            @NonNull LinearLayout llUserClass, @NonNull LinearLayout llUserClassDistance,
            @NonNull LinearLayout llUserIsParent, @NonNull TextImageView tvUserClassDistance,
            @NonNull TextImageView tvUserIsParent, @NonNull TextImageView tvUserMedal,
            @NonNull CustomBoldTextView tvUserName) {
        this.rootView = rootView;
        this.clUserInfo = clUserInfo;
        this.guideLineUserLevel = guideLineUserLevel;
        this.ivRealName = ivRealName;
        this.ivUserClassDistance = ivUserClassDistance;
        this.ivUserFace = ivUserFace;
        this.ivUserIsParent = ivUserIsParent;
        this.ivWeiChat = ivWeiChat;
        this.layoutUserLevel = layoutUserLevel;
        this.llUserClass = llUserClass;
        this.llUserClassDistance = llUserClassDistance;
        this.llUserIsParent = llUserIsParent;
        this.tvUserClassDistance = tvUserClassDistance;
        this.tvUserIsParent = tvUserIsParent;
        this.tvUserMedal = tvUserMedal;
        this.tvUserName = tvUserName;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use the
     * item's root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into LayoutParams; a list or
     * container that adds getRoot() later supplies its own.
     */
    @NonNull
    public static ItemMemberCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is then called on it; passing
     * parent with attachToParent false only shapes the root's LayoutParams.
     */
    @NonNull
    public static ItemMemberCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the item's own top view even when
        // attachToParent is true; attaching happens separately below.
        View root = inflater.inflate(R.layout.item_member_center_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout; if the root is not a ConstraintLayout, the cast
     * at construction throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public static ItemMemberCenterUserInfoBinding bind(@NonNull View rootView) {
        // Resource ids here mix snake_case and camelCase while the fields are all camelCase
        // (cl_user_info goes to clUserInfo, iv_weiChat to ivWeiChat), so search the layout by the
        // id string, not the field name.
        int id = R.id.cl_user_info;
        ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
        if (clUserInfo != null) {
            id = R.id.guideLineUserLevel;
            View guideLineUserLevel = ViewBindings.findChildViewById(rootView, id);
            if (guideLineUserLevel != null) {
                id = R.id.ivRealName;
                ImageView ivRealName = ViewBindings.findChildViewById(rootView, id);
                if (ivRealName != null) {
                    id = R.id.iv_user_class_distance;
                    ImageView ivUserClassDistance = ViewBindings.findChildViewById(rootView, id);
                    if (ivUserClassDistance != null) {
                        id = R.id.iv_user_face;
                        CircleImageView ivUserFace = ViewBindings.findChildViewById(rootView, id);
                        if (ivUserFace != null) {
                            id = R.id.ivUserIsParent;
                            ImageView ivUserIsParent = ViewBindings.findChildViewById(rootView, id);
                            if (ivUserIsParent != null) {
                                id = R.id.iv_weiChat;
                                AppCompatImageView ivWeiChat = ViewBindings.findChildViewById(rootView, id);
                                if (ivWeiChat != null) {
                                    id = R.id.layoutUserLevel;
                                    // Found first as a plain View because it only serves as input
                                    // to the nested binding; a missing view here is reported like
                                    // any other, by name, from this method's id.
                                    View layoutUserLevelView = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutUserLevelView != null) {
                                        // The nested bind runs before ll_user_class is checked, so
                                        // whatever it raises surfaces before this layout's
                                        // remaining ids are examined; it does not change the local
                                        // id used in this method's own message.
                                        LayoutUserCenterLevelBinding layoutUserLevel = LayoutUserCenterLevelBinding.bind(layoutUserLevelView);
                                        id = R.id.ll_user_class;
                                        LinearLayout llUserClass = ViewBindings.findChildViewById(rootView, id);
                                        if (llUserClass != null) {
                                            id = R.id.llUserClassDistance;
                                            LinearLayout llUserClassDistance = ViewBindings.findChildViewById(rootView, id);
                                            if (llUserClassDistance != null) {
                                                id = R.id.llUserIsParent;
                                                LinearLayout llUserIsParent = ViewBindings.findChildViewById(rootView, id);
                                                if (llUserIsParent != null) {
                                                    id = R.id.tv_user_class_distance;
                                                    TextImageView tvUserClassDistance = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvUserClassDistance != null) {
                                                        id = R.id.tvUserIsParent;
                                                        TextImageView tvUserIsParent = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvUserIsParent != null) {
                                                            id = R.id.tv_user_medal;
                                                            TextImageView tvUserMedal = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvUserMedal != null) {
                                                                id = R.id.tv_user_name;
                                                                CustomBoldTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvUserName != null) {
                                                                    // Reached only after all fifteen lookups succeeded,
                                                                    // including the nested binding; the order of
                                                                    // arguments must match the constructor's parameter
                                                                    // order exactly, since several share a type such as
                                                                    // TextImageView.
                                                                    return new ItemMemberCenterUserInfoBinding((ConstraintLayout) rootView, clUserInfo, guideLineUserLevel, ivRealName, ivUserClassDistance, ivUserFace, ivUserIsParent, ivWeiChat, layoutUserLevel, llUserClass, llUserClassDistance, llUserIsParent, tvUserClassDistance, tvUserIsParent, tvUserMedal, tvUserName);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first missing id, for example R.id.llUserIsParent if the lookups
        // before it succeeded and it did not; its resource name is put into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
