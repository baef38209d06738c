/*
 * Forwards show-play requests from a view to ShowPlayModel and sends the responses back. Each
 * public method passes its arguments to the matching model call, along with a JsonCallback built
 * from the stored context and a new ResponseSerializer. Goods-info and verification results are
 * cast to their bean types and handed to the ShowPlayView, and their failures go to view.onError.
 * The two upload calls only log success and drop errors. The play-time report prints failures, and
 * on success it stores the current time in AppConfig under ShowPlayAlertor.LAST_REPORT_TIME_KEY.
 */
package com.ch999.product.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.model.ShowPlayModel;
import com.ch999.product.utils.ShowPlayAlertor;
import com.scorpio.baselib.http.callback.ResponseSerializer;
import com.scorpio.mylib.Tools.LogUtil;

import config.AppConfig;
import contract.ShowPlayView;
import okhttp3.Call;

public class ShowPlayPresenter {
    private static final String TAG = "ShowPlayPresenter";
    private ShowPlayModel model;
    private ShowPlayView view;
    private Context context;
    /**
     * The presenter creates its own model, and the context is used only to build each request's
     * callback.
     */
    public ShowPlayPresenter(Context context, ShowPlayView view){
        this.context = context;
        this.view = view;
        this.model = new ShowPlayModel();
    }

    public void loadGoodsInfo(String goodsId, String skuId, String token) {
        model.getGoodsInfo(goodsId, skuId, token, new JsonCallback<GoodsInfoApp>(context, new ResponseSerializer()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onError(e);
            }

            @Override
            public void onSucc(Object obj, String msg, String token, int id) {
                // The untyped success object is cast to GoodsInfoApp, so a different payload type
                // would throw inside the callback instead of reaching view.onError.
                view.onGoodsInfoLoaded((GoodsInfoApp) obj);
            }
        });
    }

    public void verifyShowPlay(String custId, String cart_type, String link,String skuIdSale,String goodsIdSale,String voucherNo,String token) {
        model.verifyShowPlay(custId, cart_type, link, skuIdSale,goodsIdSale,voucherNo,token, new JsonCallback<ShowPlayVerifyBean>(context, new ResponseSerializer()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onError(e);
            }

            @Override
            public void onSucc(@NonNull Object obj, @Nullable String msg, @Nullable String token, int id) {
                // As in loadGoodsInfo, the success object is cast to ShowPlayVerifyBean before it
                // reaches the view.
                view.onShowPlayVerified((ShowPlayVerifyBean) obj);
            }
        });
    }


    /**
     * Fire-and-forget: the view is never told the outcome, and an error is dropped without
     * logging.
     */
    public void uploadShowPlay(String goodsList, String goodsId,String voucherNo) {
        model.uploadShowPlay(goodsList, goodsId ,voucherNo, new JsonCallback<String>(context, new ResponseSerializer()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object obj, String msg, String token, int id) {
                LogUtil.d(TAG,"上报成功");
            }
        });
    }


    /**
     * Same pattern as uploadShowPlay, but without a goods id. Failures are silent and success is
     * only logged.
     */
    public void uploadShowPlayEvent(String goodsList, String voucherNo) {
        model.uploadShowPlayEvent(goodsList, voucherNo, new JsonCallback<String>(context, new ResponseSerializer()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object obj, String msg, String token, int id) {
                LogUtil.d(TAG,"上报成功");
            }
        });
    }

    public void reportShowPlayTime(String goodsId, String custId, String voucherNo,int time) {
        model.reportShowPlayTime(goodsId, custId, voucherNo, time,new JsonCallback<String>(context, new ResponseSerializer()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onSucc(@NonNull Object obj, @Nullable String msg, @Nullable String token, int id) {
                LogUtil.d(TAG, "上报成功");
                // The timestamp is written only after a successful report, so a failed report
                // leaves the previously stored time in place.
                AppConfig.putLong(ShowPlayAlertor.LAST_REPORT_TIME_KEY,System.currentTimeMillis());
            }
        });
    }


}
