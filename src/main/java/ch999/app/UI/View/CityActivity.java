package ch999.app.UI.View;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ch999.app.UI.R;
import routing.RoutePath;

/**
 * 门店查询（桌面快捷方式“门店查询”打开）
 */
@RoutePath({"City", "AllCity"})
public class CityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        TextView title = findViewById(R.id.tv_city_title);
        title.setText(R.string.mainact_city_title);
    }
}
