package com.ch999.product.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.product.R;
import com.ch999.product.view.baseview.BaseViewSearchNewListFragment;

/**
 * 门店模式下主界面第三个 tab “本店现货”
 */
public class ProductSearchListFragment extends BaseViewSearchNewListFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_store_goods, container, false);
    }
}
