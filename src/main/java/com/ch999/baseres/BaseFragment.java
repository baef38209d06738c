/*
 * Common fragment base: onAttach fills the protected context, activity, windowWidth and
 * loadingDialog fields, so subclasses can rely on them only after attach. isAlive and isPageShown
 * let subclasses skip work when the host is gone or the page is not on screen, and the five empty
 * hooks are for subclasses to override.
 */
package com.ch999.baseres;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ch999.View.LoadingDialog;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;
    /** Width of the window in px. */
    protected int windowWidth;
    protected LoadingDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        // A new LoadingDialog is built on every attach, replacing any earlier one.
        loadingDialog = new LoadingDialog(context);
    }

    /** Added to a living activity. */
    public boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    /** Resumed and not hidden. */
    public boolean isPageShown() {
        return isResumed() && !isHidden();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public void setUp() {
    }
}
