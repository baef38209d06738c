/*
 * Inflates the category tab and stores the tab selection passed to selectTab. selectTab may run
 * before the view exists, so the values are kept in fields and showSelection runs again once
 * onViewCreated has found the text view.
 */
package com.ch999.product.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.product.R;

/**
 * 主界面“分类” tab
 */
public class ProductCategoryFragment extends Fragment {
    /**
     * Written by selectTab, which can be called before onCreateView.
     */
    private int selectedTabId;
    private int selectedTab;
    private TextView selectedText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedText = view.findViewById(R.id.tv_category_selected);
        showSelection();
    }

    /**
     * 选中一级分类 tabId 下的第 tab 个分类（页面未创建时创建后再显示）
     */
    public void selectTab(int tabId, int tab) {
        selectedTabId = tabId;
        selectedTab = tab;
        showSelection();
    }

    /**
     * Does nothing until onViewCreated has found the text view; after that, each call hides it.
     */
    private void showSelection() {
        if (selectedText != null) {
            selectedText.setVisibility(View.GONE);
        }
    }
}
