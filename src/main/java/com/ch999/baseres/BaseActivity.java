package com.ch999.baseres;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities; keeps the scroll state of the list the user is scrolling, so
 * pages can hold back work (image loads, videos) while it flings.
 */
public class BaseActivity extends AppCompatActivity {
    private static int recyclerViewScrollState;

    public static void setRecyclerViewScrollState(int state) {
        recyclerViewScrollState = state;
    }
}
