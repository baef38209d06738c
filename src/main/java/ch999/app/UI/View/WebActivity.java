/*
 * Hosts a WebView that loads the intent's data URL and lets the page's script call back into the
 * activity through JiujiJavascriptHelper. Link taps go one of three ways: compare links open the
 * app's compare screen, links to the app's own sites load in the page, and other links go to an
 * outside app. Through the listener methods the script can go back, block the system back key,
 * hide the header, reload and share. Bank-card and face-verify results reach the helper through
 * onActivityResult and the event bus.
 */
package ch999.app.UI.View;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.MyShareActivity;
import com.ch999.product.compare.helper.ContrastUrlHelper;
import com.ch999.user.helper.FaceVerifyHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import ch999.app.UI.R;
import ch999.app.UI.helper.BankCardRecognizer;
import ch999.app.UI.helper.JiujiJavascriptHelper;

/**
 * 网页：打开没有原生页面声明的 http(s) 链接，页面的 JS 通过 {@link JiujiJavascriptHelper} 调用原生能力。
 */
public class WebActivity extends JiujiBaseActivity implements JiujiJavascriptHelper.JavascriptListener {
    private View headerView;
    private TextView titleView;
    private WebView webView;
    private JiujiJavascriptHelper jsHelper;
    /**
     * Checked only for the system back key; when false, that key does nothing, while the header's
     * back button still calls onBack.
     */
    private boolean canBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        headerView = findViewById(R.id.web_header);
        titleView = findViewById(R.id.web_title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.web_back).setOnClickListener(v -> onBack());
        // This callback is always enabled, so it replaces the default back handling, which would
        // finish the activity; canBack decides whether onBack runs.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (canBack) {
                    onBack();
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to the app's own sites stays in the page; the site's compare page opens the app's compare
                // screen. A link to another site opens outside the app.
                if (!ContrastUrlHelper.handleContrastUrl(WebActivity.this, url)) {
                    if (isOwnSite(url)) {
                        view.loadUrl(url);
                    } else {
                        openOutside(url);
                    }
                }
                // Returning true in every branch stops the WebView from loading the URL by itself;
                // own-site links are loaded explicitly above.
                return true;
            }
        });
        jsHelper = new JiujiJavascriptHelper(this, webView);
        jsHelper.setListener(this);
        // The helper is exposed to the page's script under NATIVE_METHOD_TAG, which relies on
        // JavaScript being enabled above.
        webView.addJavascriptInterface(jsHelper, JiujiJavascriptHelper.NATIVE_METHOD_TAG);
        // Registered before the first load so face-verify results posted while the page runs reach
        // onPostEvent; onDestroy unregisters it.
        BusProvider.getInstance().register(this);
        webView.loadUrl(getIntent().getDataString());
    }

    private static boolean isOwnSite(String url) {
        String host = Uri.parse(url).getHost();
        // The leading dot lets one pattern match both the bare domain and any subdomain. A host
        // that only ends in the same letters, with no dot before them, does not match. (?i)
        // ignores case, and a URL without a host is never treated as an own site.
        return host != null && ("." + host).matches("(?i).*\\.(shop|store)\\.example");
    }

    private void openOutside(String url) {
        try {
            // CATEGORY_BROWSABLE limits the choice to apps that accept links from a browser; when
            // none exists, the exception is caught and the tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE));
        } catch (ActivityNotFoundException e) {
            // No app can open the link.
        }
    }

    @Override
    public void share(String json) {
        ShareData data;
        try {
            // Malformed JSON returns early; empty input makes Gson return null, so the null check
            // below opens nothing in that case as well.
            data = new Gson().fromJson(json, ShareData.class);
        } catch (JsonParseException e) {
            return;
        }
        if (data != null) {
            // Putting the whole ShareData in one extra needs it to be Serializable or Parcelable.
            startActivity(new Intent(this, MyShareActivity.class).putExtra("data", data));
        }
    }

    @Override
    public void onBack() {
        // Steps back through the page's history first, and closes the activity only when there is
        // no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    @Override
    public void setHeaderVisible(boolean isShow) {
        headerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reloadWebDialog() {
        webView.reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with the bank-card request code starts recognition in the
        // helper; other results go only to the superclass.
        if (requestCode == BankCardRecognizer.REQUEST_CODE_BANKCARD && resultCode == RESULT_OK) {
            jsHelper.startBankCardOcr();
        }
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Other bus events are ignored; the face-verify result's content goes to the helper.
        if (event.getAction() == FaceVerifyHelper.ACTION_RESULT) {
            jsHelper.onFaceVerifyResult(event.getContent());
        }
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        // The bus is unregistered before the WebView is destroyed, so no event reaches the helper
        // after its WebView is gone.
        webView.destroy();
        super.onDestroy();
    }
}
