/*
 * Shows a confirmation screen for a login that was started elsewhere, then asks the server to
 * complete that login. On create it wires the views, copies every query parameter of the routed
 * URL into params, and fetches display content that can replace the default title, texts and
 * buttons. Tapping login sends params through scanLogin behind a loading dialog, and a success
 * dialog posts a bus event and closes the screen. onResume starts a login check the first time if
 * no user id is stored, and on later resumes closes the screen if there is still none.
 */
package com.ch999.user.authorization;

import routing.RoutePath;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomDialog;
import com.ch999.commonUI.ToastUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.authorization.model.ScanningBackgroundData;
import com.github.mzule.activityrouter.router.Routers;
import com.scorpio.baselib.http.callback.ResponseParser;
import com.scorpio.mylib.Tools.EmptyCheckKt;
import com.scorpio.mylib.utils.ImageLoader;

import control.AuthorizationControl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import annotation.NotNullParam;
import annotation.NullableParam;

import okhttp3.Call;

@RoutePath("https://m.9ji.com/account/pc-login")
public class AuthorizationLoginActivity extends JiujiBaseActivity implements View.OnClickListener {

    private ImageView invalidImage;
    private Button loginButton;
    private Button cancelButton;
    private TextView deliverySpeedText;
    private TextView explainText;
    private MDToolbar toolbar;

    /**
     * Assigned in onCreate before findViewById and setUp run, so the dialog, toast and network
     * calls below always get a non-null context.
     */
    private Context mContext;
    private AuthorizationControl authApi;
    private LoadingDialog loadingDialog;
    /**
     * Guard against duplicate requests: set when a login request starts and cleared in both
     * callbacks, so extra taps while a request is in flight are ignored.
     */
    private boolean loggingIn;
    /**
     * Lets checkLoginStatus tell the first onResume, which follows onCreate, apart from later
     * returns to this screen.
     */
    private boolean firstResume = true;
    /**
     * Filled once in setUp, one entry per query name, because getQueryParameter returns only the
     * first value of a repeated name; login sends it unchanged.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Must run before setUp, because applyBackground writes into these views; the back arrow
     * closes the screen and the right title is hidden.
     */
    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.getRightTitleView().setVisibility(View.GONE);
        toolbar.setMainTitle("登录确认");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        deliverySpeedText = findViewById(R.id.tv_delivery_speed);
        loginButton = findViewById(R.id.btn_user_login);
        loginButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_user_cancel_login);
        cancelButton.setOnClickListener(this);
        invalidImage = findViewById(R.id.iv_invalid);
        explainText = findViewById(R.id.tv_explain);
        // Default heading built from the app name; applyBackground replaces it with the server's
        // headContent when that call succeeds.
        deliverySpeedText.setText("登录" + context.getString(R.string.app_name) + "PC端");
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_user_login) {
            login();
        } else if (id == R.id.btn_user_cancel_login) {
            finish();
        }
    }

    /**
     * The dialog is created in setUp, so this must only be reached after setUp, which the click
     * wiring in onCreate ensures.
     */
    private void login() {
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        loadingDialog.show();
        authApi.scanLogin(mContext, params, new JsonCallback<String>(mContext, new ResponseParser()) {
            @Override
            public void onError(@NotNullParam Call call, @NotNullParam Exception e, int id) {
                loggingIn = false;
                loadingDialog.dismiss();
                ToastUtils.showToast(AuthorizationLoginActivity.this.mContext, e.getMessage());
            }

            @Override
            public void onSucc(@NotNullParam Object t, @NullableParam String lastReqTime, @NullableParam String msg, int code) {
                loggingIn = false;
                loadingDialog.dismiss();
                // The dialog is made non-cancelable so its confirm button is the only way out, and
                // that button posts the event and finishes; a null result skips the flags.
                CustomDialog di = ToastUtils.showDialog(AuthorizationLoginActivity.this.mContext
                        , "温馨提示", "登录成功", "确定", false,
                        (dialog, which) -> onLoginConfirmed(dialog, which));
                if (di != null) {
                    Dialog dialog = di.getDialog();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }

            // The event is posted before finish, so listeners elsewhere hear of the login while
            // this screen is still closing.
            private void onLoginConfirmed(DialogInterface dialog, int which) {
                com.scorpio.mylib.ottoBusProvider.BusEvent event = new com.scorpio.mylib.ottoBusProvider.BusEvent(10112);
                com.scorpio.mylib.ottoBusProvider.BusProvider.getInstance().post(event);
                finish();
            }
        });
    }

    private void loadBackground() {
        // Failures are ignored, so the defaults set in findViewById stay on screen.
        authApi.getScanningBackground(mContext, new JsonCallback<ScanningBackgroundData>(mContext, new ResponseParser()) {
            @Override
            public void onError(@NotNullParam Call call, @NotNullParam Exception e, int id) {

            }

            @Override
            public void onSucc(@NotNullParam Object t, @NullableParam String lastReqTime, @NullableParam String msg, int code) {
                ScanningBackgroundData data = ((ScanningBackgroundData) t);
                applyBackground(data);
            }
        });
    }

    /**
     * A null data leaves every view unchanged. Button example: btns of size 1 shows only login
     * with btns[0]'s text; size 3 shows both, using btns[0] and btns[1] and ignoring the third;
     * null or empty hides both, leaving no way to log in.
     */
    private void applyBackground(ScanningBackgroundData data) {
        if (data != null) {
            deliverySpeedText.setText(data.getHeadContent());
            toolbar.setMainTitle(data.getTitle());
            ImageLoader.loadImage(data.getImagePath(), invalidImage);
            explainText.setText(data.getExplain());
            List<ScanningBackgroundData.BtnsBean> btns = data.getBtns();
            if (btns != null && btns.size() >= 1) {
                if (btns.size() < 2) {
                    cancelButton.setVisibility(View.GONE);
                    loginButton.setVisibility(View.VISIBLE);
                    ScanningBackgroundData.BtnsBean loginData = btns.get(0);
                    loginButton.setText(loginData.getText());
                } else {
                    cancelButton.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                    ScanningBackgroundData.BtnsBean loginData = btns.get(0);
                    ScanningBackgroundData.BtnsBean cancelLoginData = btns.get(1);
                    loginButton.setText(loginData.getText());
                    cancelButton.setText(cancelLoginData.getText());
                }
            } else {
                cancelButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * authApi and loadingDialog are built before loadBackground and before any tap can call login;
     * any exception while parsing the URL leaves params empty but still loads the screen.
     */
    @Override
    public void setUp() {
        authApi = new AuthorizationControl();
        loadingDialog = new LoadingDialog(mContext);
        try {
            Uri uri = Uri.parse(getIntent().getStringExtra(Routers.KEY_RAW_URL));
            // Opaque URIs do not support query lookups in android.net.Uri, so an empty set is used
            // instead.
            Set<String> names = uri.isHierarchical() ?
                    uri.getQueryParameterNames() : new HashSet<String>();
            for (String name : names) {
                String value = uri.getQueryParameter(name);
                params.put(name, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLoginStatus();
    }

    /**
     * First resume: starts a login check only if no user id is stored. Any later resume: if there
     * is still no user id, for example after the user backed out of that login, the screen closes.
     */
    private void checkLoginStatus() {
        String userID = BaseInfo.getInstance(context).getInfo().getUserId();
        if (firstResume) {
            firstResume = false;
            //用户未登录
            if (EmptyCheckKt.isEmpty(userID)) {
                BaseInfo.getInstance(mContext).checkLogin().subscribe((isAvailable) -> handleLoginCheck(isAvailable));
            }
        } else {
            if (EmptyCheckKt.isEmpty(userID)) {
                finish();
            }
        }
    }

    private static void handleLoginCheck(Boolean isAvailable) {

    }


    /**
     * Order matters: mContext must be set before findViewById, and the views must exist before
     * setUp, whose background callback writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_login);
        mContext = this;
        findViewById();
        setUp();
    }
}
