/*
 * Binds the compare summary layout. inflate builds the tree and passes it to bind, which requires
 * two children, btnAiCompare and tvAiSummary, and stores them with the LinearLayout root in final
 * fields. A binding exists only when both children are found; otherwise bind throws before any
 * object is created.
 */
package com.ch999.product.databinding;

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

import com.ch999.product.R;

/**
 * ViewBinding for {@code layout_product_compare_ai_summary.xml} (对比 AI 摘要).
 */
public final class LayoutProductCompareAiSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout btnAiCompare;

    @NonNull
    public final TextView tvAiSummary;

    private LayoutProductCompareAiSummaryBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout btnAiCompare,
            @NonNull TextView tvAiSummary) {
        this.root = root;
        this.btnAiCompare = btnAiCompare;
        this.tvAiSummary = tvAiSummary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutProductCompareAiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductCompareAiSummaryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to supply LayoutParams; attachToRoot stays false so the
        // returned view is the LinearLayout root, which bind then casts.
        View root = inflater.inflate(R.layout.layout_product_compare_ai_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductCompareAiSummaryBinding bind(@NonNull View rootView) {
        int id;
// btnAiCompare is checked first, so when both ids are absent the exception names btnAiCompare.
missingId: {
            id = R.id.btnAiCompare;
            FrameLayout btnAiCompare = ViewBindings.findChildViewById(rootView, id);
            if (btnAiCompare == null) {
                break missingId;
            }
            id = R.id.tvAiSummary;
            TextView tvAiSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvAiSummary == null) {
                break missingId;
            }
            return new LayoutProductCompareAiSummaryBinding((LinearLayout) rootView, btnAiCompare,
                    tvAiSummary);
        }
        // id still holds the failing identifier here, because each break comes right after the
        // assignment that set it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
