package com.ch999.topic.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import routing.RoutePath;

/**
 * 扫一扫（桌面快捷方式“扫一扫”打开）
 */
@RoutePath("ZXingScan")
public class ZxingScanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("扫一扫");
        setContentView(title);
    }
}
