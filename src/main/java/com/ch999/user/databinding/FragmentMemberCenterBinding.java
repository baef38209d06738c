/*
 * Binds the views of the fragment_member_center layout to typed fields, so callers can reach them
 * without repeated findViewById calls. An instance comes from one of the two inflate methods,
 * which inflate the layout and pass the new root to bind, or from calling bind directly on a view
 * inflated elsewhere. bind looks up fourteen child ids in a fixed order. It then either builds the
 * object through the private constructor or throws at the first absent id, so a returned binding
 * never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.user.R;
import com.dd.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMemberCenterBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. It is kept private and exposed only through getRoot, and it
     * is a ConstraintLayout because bind casts the passed root to that type before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout btnBackTop;

    @NonNull
    public final RoundButton btnLogin;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final FrameLayout filterMenuContainer;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivBgTop;

    @NonNull
    public final TextImageView ivMemberCode;

    @NonNull
    public final CircleImageView ivUserFaceAnim;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final FrameLayout popupTagFilter;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvTagFilter;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance; bind passes only views it has already
     * checked for null, and each one is stored unchanged in its final field.
     */
    private FragmentMemberCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowLayout btnBackTop, @NonNull RoundButton btnLogin,
            @NonNull View fakeStatusBar, @NonNull FrameLayout filterMenuContainer,
            @NonNull FrameLayout flContent, @NonNull ImageView ivBgTop,
            @NonNull TextImageView ivMemberCode, @NonNull CircleImageView ivUserFaceAnim,
            @NonNull LinearLayout llLogin, @NonNull FrameLayout popupTagFilter,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvTagFilter, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBackTop = btnBackTop;
        this.btnLogin = btnLogin;
        this.fakeStatusBar = fakeStatusBar;
        this.filterMenuContainer = filterMenuContainer;
        this.flContent = flContent;
        this.ivBgTop = ivBgTop;
        this.ivMemberCode = ivMemberCode;
        this.ivUserFaceAnim = ivUserFaceAnim;
        this.llLogin = llLogin;
        this.popupTagFilter = popupTagFilter;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rvTagFilter = rvTagFilter;
        this.tvTitle = tvTitle;
    }

    /**
     * Implements ViewBinding with a narrowed return type, so callers get the root as a
     * ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment. The root's layout_ attributes are therefore not turned
     * into LayoutParams, and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, addView is called on null and throws NullPointerException.
     */
    @NonNull
    public static FragmentMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false even when attaching, so LayoutInflater returns the
        // layout's own top view rather than parent. parent is still passed so that the root
        // receives LayoutParams built for it.
        View root = inflater.inflate(R.layout.fragment_member_center, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's top view, which
        // bind needs both to find the child ids and to cast to ConstraintLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view already inflated from this layout; the view must be a ConstraintLayout
     * with every listed id beneath it, or the method throws.
     */
    @NonNull
    public static FragmentMemberCenterBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up; each failed null check falls straight out of the
        // nesting to the throw, so at that point id is exactly the first missing one.
        int id;
        id = R.id.btnBackTop;
        // Each lookup runs only if every earlier one succeeded, so this order decides which id
        // gets reported. If btnBackTop exists but btnLogin does not, id equals R.id.btnLogin at
        // the throw and the later twelve ids are never looked up.
        ShadowLayout btnBackTop = ViewBindings.findChildViewById(rootView, id);
        if (btnBackTop != null) {
            id = R.id.btnLogin;
            RoundButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin != null) {
                id = R.id.fakeStatusBar;
                View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
                if (fakeStatusBar != null) {
                    id = R.id.filterMenuContainer;
                    FrameLayout filterMenuContainer = ViewBindings.findChildViewById(rootView, id);
                    if (filterMenuContainer != null) {
                        id = R.id.flContent;
                        FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
                        if (flContent != null) {
                            id = R.id.ivBgTop;
                            ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
                            if (ivBgTop != null) {
                                id = R.id.ivMemberCode;
                                TextImageView ivMemberCode = ViewBindings.findChildViewById(rootView, id);
                                if (ivMemberCode != null) {
                                    id = R.id.ivUserFaceAnim;
                                    CircleImageView ivUserFaceAnim = ViewBindings.findChildViewById(rootView, id);
                                    if (ivUserFaceAnim != null) {
                                        id = R.id.llLogin;
                                        LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
                                        if (llLogin != null) {
                                            id = R.id.popupTagFilter;
                                            FrameLayout popupTagFilter = ViewBindings.findChildViewById(rootView, id);
                                            if (popupTagFilter != null) {
                                                id = R.id.recyclerView;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = R.id.refreshLayout;
                                                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (refreshLayout != null) {
                                                        id = R.id.rvTagFilter;
                                                        RecyclerView rvTagFilter = ViewBindings.findChildViewById(rootView, id);
                                                        if (rvTagFilter != null) {
                                                            id = R.id.tvTitle;
                                                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTitle != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null. The ConstraintLayout cast happens here,
                                                                // so a root of another type fails with
                                                                // ClassCastException only after every id was found.
                                                                return new FragmentMemberCenterBinding((ConstraintLayout) rootView, btnBackTop, btnLogin, fakeStatusBar, filterMenuContainer, flContent, ivBgTop, ivMemberCode, ivUserFaceAnim, llLogin, popupTagFilter, recyclerView, refreshLayout, rvTagFilter, tvTitle);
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
        // Converts the numeric id into its resource name through the root's Resources, so the
        // message names the missing view. NullPointerException is unchecked, so callers need no
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
