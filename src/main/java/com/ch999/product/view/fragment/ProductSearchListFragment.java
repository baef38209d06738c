/*
 * Shows one page of store goods in a two-column grid, with a filter drawer at the end edge. The
 * drawer adapter reads and toggles selections through selectedFilterOf and toggleFilter, which
 * share selectedFilters. The filter groups come back with each product page. Confirming closes the
 * drawer and reloads with the selected value ids sent as JSON, and the answer replaces both the
 * products and the groups. Back closes an open drawer before anything else.
 */
package com.ch999.product.view.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.helper.tag.view.ProductHintTagBinder;
import com.ch999.lib.jiujihttp.JiujiHttp;
import com.ch999.lib.jiujihttp.callback.ResultCallback;
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter;
import com.ch999.product.R;
import com.ch999.product.adapter.DrawerFilterAdapter;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.databinding.ItemProductSearchListGridBinding;
import com.ch999.product.helper.ProductListTagHelper;
import com.ch999.product.view.baseview.BaseViewSearchNewListFragment;
import com.google.gson.Gson;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.config.ServerConfig;
import kotlin.Unit;

/**
 * 门店模式下主界面第三个 tab “本店现货”
 */
public class ProductSearchListFragment extends BaseViewSearchNewListFragment {
    /** 抽屉里选中的筛选值：分组 idStr -> (值 id -> 值) */
    private final HashMap<String, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> selectedFilters = new HashMap<>();
    private final ProductAdapter productAdapter = new ProductAdapter();
    /**
     * Groups from the latest page, where toggleFilter looks up values. It starts empty, and
     * showPage replaces it with a non-null list.
     */
    private List<ProducListSearchEntity.ScreeningBean> screening = new ArrayList<>();
    private DrawerFilterAdapter filterAdapter;
    private DrawerLayout drawerLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_store_goods, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawerLayout = view.findViewById(R.id.dl_store_goods);
        RecyclerView productList = view.findViewById(R.id.rv_store_goods);
        productList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productList.setAdapter(productAdapter);
        // The adapter gets the current selection map for a group id, a category callback that does
        // nothing, and a toggle that only changes selectedFilters.
        filterAdapter = new DrawerFilterAdapter(
                this::selectedFilterOf,
                // the drawer's groups are filters: no category list here
                cate -> Unit.INSTANCE,
                (groupId, valueId) -> {
                    toggleFilter(groupId, valueId);
                    return Unit.INSTANCE;
                });
        RecyclerView filterList = view.findViewById(R.id.rv_store_goods_filter);
        filterList.setLayoutManager(new LinearLayoutManager(getContext()));
        filterList.setAdapter(filterAdapter);
        view.findViewById(R.id.tv_store_goods_filter).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.END));
        // Confirm is the only reload after the first; toggling values alone leaves the shown
        // products as they are.
        view.findViewById(R.id.tv_store_goods_filter_confirm).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.END);
            loadProducts();
        });
        // The first load has no selections, so it sends the filters as "{}".
        loadProducts();
    }

    @Override
    public boolean handleBack() {
        // drawerLayout is null before onViewCreated, so back then falls through to the host.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }
        return false;
    }

    /**
     * An unseen group gets an empty map that is stored right away. The adapter and toggleFilter
     * therefore share one live map per group, and a change made through either is seen by both.
     */
    private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selectedFilterOf(String groupId) {
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selected = selectedFilters.get(groupId);
        if (selected == null) {
            selected = new HashMap<>();
            selectedFilters.put(groupId, selected);
        }
        return selected;
    }

    /** 选中或取消分组 groupId 的值 valueId */
    private void toggleFilter(String groupId, String valueId) {
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> selected = selectedFilterOf(groupId);
        // A value that is already selected is only deselected. For example, toggling the same
        // value twice leaves that group's map empty.
        if (selected.remove(valueId) != null) return;
        // Otherwise the ValueBean is looked up in the current groups. An id that is not found adds
        // nothing, though the group's empty map has already been created.
        for (ProducListSearchEntity.ScreeningBean group : screening) {
            if (!Objects.equals(groupId, group.getIdStr())) continue;
            for (ProducListSearchEntity.ScreeningBean.ValueBean value : group.getValue()) {
                if (Objects.equals(valueId, value.getId())) selected.put(valueId, value);
            }
        }
    }

    /** 按选中的筛选值取一页商品；筛选分组随页面一起返回 */
    private void loadProducts() {
        // Groups with no selected value are left out, so clearing every selection sends "{}" like
        // the first load. A group with values a and b sends {"groupId":["a","b"]}, in HashMap key
        // order.
        HashMap<String, List<String>> filters = new HashMap<>();
        for (Map.Entry<String, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> entry : selectedFilters.entrySet()) {
            if (!entry.getValue().isEmpty()) filters.put(entry.getKey(), new ArrayList<>(entry.getValue().keySet()));
        }
        // Always asks for page 1.
        JiujiHttp.get(ProducListSearchEntity.class, ServerConfig.getBaseUrl() + "products/searchList/v1")
                .tag(this)
                .addParam("page", 1)
                .addParam("filters", new Gson().toJson(filters))
                .enqueue(new ResultCallback<ProducListSearchEntity>() {
                    @Override
                    public void onSuccess(ProducListSearchEntity page) {
                        // The answer can arrive after the view is gone, and then it is ignored.
                        if (getView() == null) return;
                        showPage(page);
                    }
                });
    }

    private void showPage(ProducListSearchEntity page) {
        // A missing product section or list shows an empty grid.
        List<ProducListSearchEntity.ProductBean.PorductListEntity> products =
                page.getProduct() == null || page.getProduct().getList() == null ? new ArrayList<>() : page.getProduct().getList();
        productAdapter.setList(products);
        ProductListTagHelper.INSTANCE.bindHintTags(products, productAdapter);
        // selectedFilters is kept while the groups are replaced, so selections carry over by id.
        // toggleFilter then resolves values against the new groups.
        screening = page.getScreening() == null ? new ArrayList<>() : page.getScreening();
        filterAdapter.clearExpandedStates();
        filterAdapter.setNewData(screening);
    }

    /** 商品格子：提示标签在名称前，价格，主图 */
    private static class ProductAdapter extends JiujiViewBindingAdapter<ItemProductSearchListGridBinding, ProducListSearchEntity.ProductBean.PorductListEntity> {
        ProductAdapter() {
            // Starts with no items; showPage supplies them through setList.
            super(null);
        }

        @NonNull
        @Override
        public ItemProductSearchListGridBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return ItemProductSearchListGridBinding.inflate(inflater, parent, false);
        }

        @Override
        public void bindItem(@NonNull ItemProductSearchListGridBinding binding, ProducListSearchEntity.ProductBean.PorductListEntity item) {
            SpannableStringBuilder name = new SpannableStringBuilder();
            // Only the first loaded hint tag is drawn, ahead of the name; with no tags, the name
            // stands alone.
            List<HintTag> tags = item.getLoadedHintTags();
            HintTag tag = tags == null || tags.isEmpty() ? null : tags.get(0);
            if (tag != null) {
                ProductHintTagBinder.Companion.appendTag(binding.productName, name, tag.getText(), tag.getIcon(),
                        tag.getBgStartColor(), tag.getBgEndColor(), tag.getColor(), null, true);
            }
            name.append(item.getName() == null ? "" : item.getName());
            binding.productName.setText(name);
            // A null price shows nothing rather than a bare "¥"; for example, 2999 shows "¥2999".
            binding.productPrice.setText(item.getPrice() == null ? "" : "¥" + item.getPrice());
            ImageLoader.load(item.getImagePath(), binding.productImage);
        }
    }
}
