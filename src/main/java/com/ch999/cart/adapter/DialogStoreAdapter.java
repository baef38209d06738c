/*
 * Renders each StoreBean as a card in a store-selection list, with BaseQuickAdapter calling
 * convert once per visible row. The row whose store id equals selectedId gets a highlighted
 * background and a current tag, and every other row gets the plain look. Status, distance and
 * opening hours appear only when present. The WeChat button opens a customer-service dialog for
 * that row's store. setSelectedId only stores the id, so the caller must refresh the adapter for
 * the change to show.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.ch999.cart.R;
import com.ch999.commonUI.CommonDialog;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.view.WechatCustomerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scorpio.mylib.Tools.EmptyCheckKt;

import java.util.List;

public class DialogStoreAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {
    private Context context;
    /**
     * -1 leaves every row unhighlighted, as long as no store carries that id.
     */
    private int selectedId = -1;
    private int horizontalPadding, verticalPadding;

    public DialogStoreAdapter(Context context, List<StoreBean> data) {
        super(R.layout.item_cart_confirm_select_store_layout, data);
        this.context = context;
        // Converted from dp to pixels once here. The 12dp value gives side and bottom spacing, and
        // the 8dp value gives the card's top spacing when the tag is hidden.
        horizontalPadding = CommonDialog.dip2px(context, 12f);
        verticalPadding = CommonDialog.dip2px(context, 8f);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreBean item) {
        ConstraintLayout rootLayout = helper.getView(R.id.ll_root);

        TextView storeType = helper.getView(R.id.storetype),
                tvName = helper.getView(R.id.tv_name),
                tvAddress = helper.getView(R.id.tv_city_details),
                distance = helper.getView(R.id.tv_distance),
                openTime = helper.getView(R.id.tv_open_time),
                tvWechat = helper.getView(R.id.tiv_wechat);
        ConstraintLayout clContent = helper.getView(R.id.cl_content);
        TextView tvCurrent = helper.getView(R.id.current_tag), status = helper.getView(R.id.tv_status);
        // The listener is set on every bind, so a recycled row opens the dialog for the item it
        // shows now, not the one it showed before.
        tvWechat.setOnClickListener(v-> onWechatClick(item, v));

        //类型为3时显示门店类型标签
        if (item.getKind1() == 3) {
            storeType.setVisibility(View.VISIBLE);
        } else {
            storeType.setVisibility(View.GONE);
        }
        // Both branches set the background and the tag visibility, because a recycled view keeps
        // whatever the previous item left.
        if (item.getId() == selectedId) {
            clContent.setBackgroundResource(R.drawable.cornerbg_gray8_red);
            tvCurrent.setVisibility(View.VISIBLE);
        } else {
            tvCurrent.setVisibility(View.GONE);
            clContent.setBackgroundResource(R.drawable.cornerbg_fafafa8);
        }
        // Top padding is 0 when the current tag is visible and 8dp otherwise. Right padding is 0,
        // and bottom padding reuses the 12dp value.
        clContent.setPadding(horizontalPadding, tvCurrent.getVisibility() == View.VISIBLE ? 0 : verticalPadding, 0, horizontalPadding);
        //状态为2、3、7时使用es_o1颜色，其余使用es_r
        if (!EmptyCheckKt.isEmpty(item.getStatusText())) {
            status.setVisibility(View.VISIBLE);
            status.setText("[" + item.getStatusText() + "]");
            if (item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 7) {
                status.setTextColor(ColorUtils.getColor(R.color.es_o1));
            } else {
                status.setTextColor(ColorUtils.getColor(R.color.es_r));
            }
        } else {
            status.setVisibility(View.GONE);
        }
        tvName.setText(item.getName());
        tvAddress.setText(item.getAddress());
        distance.setVisibility(EmptyCheckKt.isEmpty(item.getDistance()) ? View.GONE : View.VISIBLE);
        distance.setText(item.getDistance());
        openTime.setVisibility(EmptyCheckKt.isEmpty(item.getOpenTime()) ? View.GONE : View.VISIBLE);
        openTime.setText("营业时间 " + item.getOpenTime());
        // Only the first row has no top gap. Each later row gets 12dp on top and 0 at the bottom,
        // so the space between cards comes from the lower card.
        rootLayout.setPadding(horizontalPadding, helper.getAdapterPosition() == 0 ?  0 : horizontalPadding, horizontalPadding, 0);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Builds a new dialog on each tap and passes the store id converted to a string.
     */
    private void onWechatClick(StoreBean item, View v) {
        WechatCustomerDialog wechatCustomer = new WechatCustomerDialog(context);
        wechatCustomer.setStoreId(item.getId() + "");
        wechatCustomer.show();
    }
}
