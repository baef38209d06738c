/*
 * A store city picker. It loads the cities from the server, shows each one as a tappable row, and
 * on a tap saves the city and returns it. The load is tagged with this activity, and onDestroy
 * cancels that tag through HttpHelper. A pick writes BaseInfo first, then posts the bus event,
 * sets the result and closes the page.
 */
package ch999.app.UI.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.commonUI.CommonDialog;
import com.ch999.commonUI.ToastUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.lib.jiujihttp.JiujiHttp;
import com.ch999.lib.jiujihttp.callback.ResultCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import app.config.ServerConfig;
import ch999.app.UI.R;
import routing.RoutePath;

/**
 * 门店查询（桌面快捷方式“门店查询”打开）：列出有门店的城市，选中的城市存入 BaseInfo（事件 10013），
 * 并以 cityId（字符串）、cityName 返回
 */
@RoutePath({"City", "AllCity"})
public class CityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        TextView title = findViewById(R.id.tv_city_title);
        title.setText(R.string.mainact_city_title);
        LinearLayout list = findViewById(R.id.ll_city_list);
        JiujiHttp.get(JsonArray.class, ServerConfig.getBaseUrl() + "web/api/stores/cities/v1")
                .tag(this)
                .enqueue(new ResultCallback<JsonArray>() {
                    @Override
                    public void onSuccess(JsonArray cities) {
                        // Each element must be an object with cityId and cityName; rows follow the
                        // server's order, and a numeric cityId such as 1 is read as the string
                        // "1".
                        for (JsonElement city : cities) {
                            addCity(list, city.getAsJsonObject().get("cityId").getAsString(),
                                    city.getAsJsonObject().get("cityName").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(CityActivity.this, e.getMessage());
                    }
                });
    }

    private void addCity(LinearLayout list, String cityId, String cityName) {
        TextView item = new TextView(this);
        // 14dp on every side, converted to pixels, e.g. 42px at density 3.
        int padding = CommonDialog.dip2px(this, 14.0F);
        item.setPadding(padding, padding, padding, padding);
        item.setTextSize(16);
        item.setTextColor(getColor(R.color.es_b));
        item.setText(cityName);
        // The lambda captures this row's own id and name, so each row picks its own city.
        item.setOnClickListener(v -> pickCity(cityId, cityName));
        list.addView(item);
    }

    private void pickCity(String cityId, String cityName) {
        // BaseInfo is updated before the event is posted, so subscribers that read BaseInfo see
        // the new city.
        BaseInfo.getInstance(this).update("cityid", cityId);
        BaseInfo.getInstance(this).update("cityname", cityName);
        BusProvider.getInstance().post(new BusEvent(10013));
        setResult(RESULT_OK, new Intent().putExtra("cityId", cityId).putExtra("cityName", cityName));
        finish();
    }

    @Override
    protected void onDestroy() {
        new HttpHelper().cancelTag(this);
        super.onDestroy();
    }
}
