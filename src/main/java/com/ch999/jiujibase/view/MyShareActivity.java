/*
 * Runs a bottom share sheet that reads a serialized ShareData from the intent's "data" extra,
 * picks which share targets to show from its dialog type, and sends a link, image, file,
 * mini-program card or text to WeChat, WeCom, QQ/Qzone, Weibo, SMS, the clipboard or the gallery.
 * onCreate binds the views, lays out the options, registers the SDK clients and then starts
 * loading bitmaps on a single background pool. The senders read the shared shareBitmap,
 * thumbBitmap and posterBitmap fields, so a tap before loading finishes uses whatever is already
 * there. onClick dispatches by view id; the WeChat, WeCom and QQ senders return whether the sheet
 * should close, and a lottery id turns that close into a two-second delay. SDK results come back
 * through the listeners and onActivityResult, which post bus events and finish.
 */
package com.ch999.jiujibase.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ch999.View.LoadingDialog;
import com.ch999.baseres.permission.PermissionRequester;
import com.ch999.commonUI.MessageDialog;
import com.ch999.commonUI.CommonDialog;
import com.ch999.commonUI.ToastUtils;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.LotteryInfoEntity;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.data.ShareLabelBean;
import com.ch999.jiujibase.helper.ShareViewHelper;
import com.ch999.jiujibase.preseter.SharePresenter;
import com.ch999.jiujibase.util.AppSwitchUtil;
import com.ch999.jiujibase.util.CheckUtil;
import com.ch999.statistics.Statistics;
import com.ch999.util.ImageUtil;
import com.gcssloop.widget.RCImageView;
import com.monkeylu.fastandroid.safe.SafeDialog;
import com.scorpio.mylib.Tools.EmptyCheckKt;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.Downloader;
import com.scorpio.mylib.utils.FileUtil;
import com.scorpio.mylib.utils.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.api.model.WWMediaMiniProgram;

import imagecompressutil.example.com.lubancompresslib.CompressCallback;
import imagecompressutil.example.com.lubancompresslib.ImageCompressor;

import config.AppConfig;
import app.config.UserDisplay;

import screen.ScreenUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 自定义分享
 */

public class MyShareActivity extends Activity implements WbShareCallback, DataResponse, View.OnClickListener {
    /**
     * Static, so it outlives this instance. For dialog type 2 it replaces the image url in
     * initShareApis, saveImage downloads it when there is no poster, and for dialog type 3
     * generatePoster decodes it as a base64 data URI.
     */
    public static String shareImageUrl = "";
    /**
     * Written only through setShareImagePath; when it is non-empty, loadImages loads it into
     * thumbBitmap in memory, without saving a file.
     */
    private static String shareImagePath = "";
    public final static int REQUEST_CODE_SMS = 1002;
    public final static int REQUEST_CODE_SAVE = 10023;
    /**
     * Size in KB of the JPEG most recently produced by compressBitmap; setThumbData and
     * compressThumb read it straight after each call to decide whether to retry at a lower
     * quality. It is static and shared by every caller.
     */
    static double lastImageSizeKb;
    public static final String AUTO_POSTER_KEY = "auto_poster";
    /**
     * True from the end of onCreate until onDestroy; volatile so that reads on other threads see
     * the latest value.
     */
    public static volatile boolean isVisible = false;

    Activity activity;
    LinearLayout wxItem, wxMomentsItem, qzoneItem, wxFavItem, copyItem, qqItem, weiboItem, msgItem, posterItem, mailItem;
    ViewGroup workWxItem;
    LinearLayout otherDismissView;
    LinearLayout saveImageItem;
    ImageView copyIcon;

    ViewGroup contentLayout;
    ViewGroup posterLayout;
    View cancelView;
    RCImageView bigImageView;
    ShareData shareData;
    private ShareViewHelper posterHelper;
    private TextView titleView;

    /**
     * shareBitmap is the link thumbnail and the Weibo image, thumbBitmap comes from shareImagePath
     * and is preferred for mini-program cards, and posterBitmap is the full image sent in dialog
     * type 2 and saved to the gallery.
     */
    Bitmap shareBitmap, thumbBitmap, posterBitmap;
    IWWAPI wwApi;
    IWXAPI wxApi;
    int shareSort;

    private String logoPath;
    private LoadingDialog loadingDialog;

    /**
     * One event object is reused; its action is set to 10014 on success or 10015 on error just
     * before each post.
     */
    BusEvent busEvent;
    /**
     * Read from the "wxminipro_share_data" extra; when present its image url takes over from the
     * main one, and WeChat session and WeCom shares become mini-program cards when it also has a
     * path.
     */
    private ShareData miniProgramData;
    private final String wxUserName = "YOUR_MINI_PROGRAM_ID";
    private boolean isMiniProgramTest;
    /**
     * Kept in a field so onActivityResult can pass the same listener to
     * Tencent.onActivityResultData.
     */
    IUiListener qqListener;
    /**
     * Set from the lottery response and also posted on the bus with action 10093.
     */
    private String lotteryPrompt;

    //微博
    private IWBAPI weiboApi;

    /**
     * Returns the value last stored by setShareImagePath, URL-decoded when it began with "http".
     */
    public static String getShareImagePath() {
        return shareImagePath;
    }

    /**
     * The share url goes into webpageUrl and the path comes from the given data. The test type is
     * set only when the is_wxminipro_test extra was true; otherwise the SDK's default type stays.
     */
    private WXMiniProgramObject buildMiniProgramObject(String webUrl, ShareData data) {
        WXMiniProgramObject object = new WXMiniProgramObject();

        if (isMiniProgramTest) {
            object.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
        }
        object.webpageUrl = webUrl;
        object.userName = wxUserName;
        object.path = data.getPath();
        return object;
    }

    /**
     * API 24 or above. onClick needs it together with other checks before it takes the
     * document-download path for WeChat or QQ.
     */
    @SuppressLint("AnnotateVersionCheck")
    public boolean isAndroid7OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * type 1 sends to WeChat and any other value to QQ. Without a file name from the data, one is
     * built as 文件_ plus a yyyyMMddHHmmss timestamp plus a suffix taken from the url's file. A
     * local copy that already exists is shared at once, with no download.
     */
    public void downloadAndShare(final int type) {
        String fileName = shareData.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            Date date = new Date();
            String dateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
            File shareFile = new File(shareData.getUrl());
            fileName = "文件_" + dateStr + AppSwitchUtil.getFileSuffix(shareFile);
        }
        String path = FileUtil.getFilePath(activity, fileName);
        if (AppSwitchUtil.fileExists(path)) {
            shareLocalFile(path, type);
            return;
        }
        File tmpFile = new File(path);
        loadingDialog.show();
        // Only complete and fail act. The loading dialog shown just above is dismissed in both
        // before the next step.
        Downloader.download(shareData.getUrl(), new Downloader.Callback() {
            @Override
            public void start(long total) {

            }

            @Override
            public void loading(long current) {

            }

            @Override
            public void complete(String filePath) {
                loadingDialog.dismiss();
                shareLocalFile(filePath, type);
            }

            @Override
            public void fail(String msg) {
                // A failed download falls back to an ordinary link share on the same app.
                // shareToQQ returns false on every path, so on the QQ side the sheet closes from
                // the QQ listener and not here.
                loadingDialog.dismiss();
                boolean backToH5 = false;
                if (type == 1) {
                    backToH5 = shareToWeixin(SendMessageToWX.Req.WXSceneSession);
                } else {
                    backToH5 = shareToQQ(false);
                }
                if (backToH5) {
                    finish();
                }
            }
        }, tmpFile, 0);
    }

    /**
     * The limit is 10,000,000 bytes in decimal. A file of 12,000,000 bytes goes out as a plain
     * link share instead, and a file of 9,000,000 bytes is sent as a file.
     */
    private void shareLocalFile(String filePath, int type) {
        if (new File(filePath).length() > 10 * 1000 * 1000) {
            boolean backToH5 = false;
            if (type == 1) {
                backToH5 = shareToWeixin(SendMessageToWX.Req.WXSceneSession);
            } else {
                backToH5 = shareToQQ(false);
            }
            if (backToH5) {
                finish();
            }
            return;
        }
        if (type == 1) {
            shareFileToWeixin(filePath);
        } else if (type == 2) {
            shareFileToQQ(filePath);
        }
    }

    /**
     * Reads the whole file into memory as a WXFileObject and always sends it to a chat session,
     * using a thumbnail from AppSwitchUtil. It finishes right after handing the request to the SDK
     * and does not wait for WeChat's result.
     */
    public void shareFileToWeixin(String filePath) {
        File file = new File(filePath);
        WXFileObject fileObject = new WXFileObject();
        byte[] datas = AppSwitchUtil.readFileBytes(file);
        fileObject.setFileData(datas);
        WXMediaMessage msg = new WXMediaMessage(fileObject);
        msg.title = file.getName();
        msg.thumbData = AppSwitchUtil.getThumbBytes(activity);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
        finish();
    }

    /**
     * Taps on the backdrop or on cancel count as dismissals. onClick closes on them at once and
     * skips the lottery fetch.
     */
    private boolean isDismissViewId(int id) {
        return id == R.id.ll_share_otherdismiss || id == R.id.item_share_cancel;
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Opens the content Uri read-only and decodes it as ARGB_8888. The try-with-resources closes
     * the descriptor, and any exception, including a failed open, yields null.
     */
    private Bitmap decodeBitmapFromUri(Uri resultUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try (ParcelFileDescriptor pfdInput = activity.getContentResolver().openFileDescriptor(resultUri, "r")) {
            return BitmapFactory.decodeFileDescriptor(pfdInput.getFileDescriptor(), null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Must run after shareData is set and before loadImages, which reads miniProgramData and the
     * image url that may be substituted here. The QQ client is created once here, and WeCom is
     * registered only when enabled, so wwApi can stay null; shareToWorkWechat and onDestroy check
     * for that.
     */
    private void initShareApis() {
        shareSort = shareData.getSort();
        miniProgramData = (ShareData) getIntent().getSerializableExtra("wxminipro_share_data");
        isMiniProgramTest = getIntent().getBooleanExtra("is_wxminipro_test", false);
        busEvent = new BusEvent();

        if (tencent == null) {
            tencent = Tencent.createInstance(AppConfig.QQ_APP_ID,
                    this, this.getPackageName() + ".fileProvider");
            Tencent.setIsPermissionGranted(true);
        }
        initWeiboApi();
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(AppConfig.WX_APP_ID);
        if (AppConfig.isWeworkEnabled()) {
            wwApi = WWAPIFactory.createWWAPI(this);
            wwApi.registerApp("YOUR_WEWORK_SCHEMA");
        }
        // In image mode, a non-empty static shareImageUrl replaces the data's image url before
        // loading starts.
        if (shareData.getDialogType() == 2
                && !EmptyCheckKt.isNullOrEmpty(shareImageUrl)) {
            shareData.setImagerUrl(shareImageUrl);
        }
    }

    /**
     * Registers the Weibo client with its app key, redirect URL and permission scopes. onClick and
     * onActivityResult use weiboApi without a null check, so this has to run during onCreate.
     */
    private void initWeiboApi() {
        // 创建微博实例
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        weiboApi = WBAPIFactory.createWBAPI(this);
        weiboApi.registerApp(this, authInfo);

    }

    /**
     * Tries JPEG quality 80 first. While the result is 32 KB or more, it retries at 50, 30 and 10,
     * since i goes 50→30→10→-10, so there are at most four tries. If all of them are still 32 KB
     * or more, the default share icon compressed at 50 is used. A null bitmap leaves thumbData
     * unset.
     */
    public static void setThumbData(Bitmap bitmap, WXMediaMessage msg) {
        if (bitmap != null) {
            msg.thumbData = compressBitmap(bitmap, 80, false);
            int i = 50;
            while (lastImageSizeKb >= 32 && i > 0) {
                msg.thumbData = compressBitmap(bitmap, i, false);
                i -= 20;
            }
            LogUtil.log("gg===========mid==" + lastImageSizeKb);
            if (lastImageSizeKb >= 32) {
                Bitmap newBitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.icon_share_default);
                msg.thumbData = compressBitmap(newBitmap, 50, true);
            }
        }
    }

    /**
     * A bitmap with either side at 1080 px or more is halved once before encoding, so 2160×1440
     * becomes 1080×720, and 4400×1000 becomes 2200×500, which is not halved again. A recycled
     * bitmap writes nothing, which gives an empty array and a size of 0 KB.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int quality, final boolean finished) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (!bitmap.isRecycled()) {
            if (bitmap.getWidth() >= 1080 || bitmap.getHeight() >= 1080) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        // Divides by 1024, so 40,960 bytes record as 40.0 KB for the caller's 32 KB check.
        lastImageSizeKb = output.toByteArray().length / 1024.0f;
        LogUtil.log("gg=======file==123456==" + lastImageSizeKb);
        // Set only for the default icon fallback, which owns its decoded bitmap, so recycling it
        // here cannot touch a caller's bitmap.
        if (finished) {
            bitmap.recycle();
        }
        byte[] datas = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * For example, "img" or "webpage" followed by the current millis. A null type gives the millis
     * alone.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compression is asynchronous. The compressed Uri goes to response.onSucc and errors go to
     * onFail; the list callback is ignored because only one Uri is loaded.
     */
    public void compressImage(final Uri originUri, final DataResponse response) {
        new ImageCompressor(activity).load(originUri).setCompress(true).setCallback(new CompressCallback() {
            @Override
            public void onCompressed(Uri file) {
                response.onSucc(file);
            }

            @Override
            public void onCompressedList(List<Uri> o) {

            }

            @Override
            public void error(String e) {
                response.onFail(e);
            }
        }).launch();
    }

    /**
     * Runs on ThreadUtils' single pool, because Glide's get() blocks. It loads the bitmap, may
     * show it as the preview, and then saves and compresses it or compresses it in memory. The
     * callback is invoked off the main thread.
     */
    class ShareImageLoader implements Runnable {
        private String imageUrl;
        private DataResponse callback;
        /**
         * loadImageFromUrl keeps the default file path, and loadShareImageFromUrl switches to the
         * in-memory path.
         */
        private boolean saveToFile = true;

        public ShareImageLoader(String url, DataResponse dr) {
            imageUrl = url;
            callback = dr;
        }

        /**
         * Writes a JPG, compresses it, decodes the compressed file and hands that bitmap on, which
         * may be null if decoding fails. In image mode with a remote image it then points
         * shareData at the compressed local file and marks it local, so shareToQQ sends it as
         * imageLocalUrl.
         */
        private void saveAndCompress(File file, final Bitmap bitmap) {
            ImageUtil.saveBitmapToJPGFile(bitmap, file);
            compressImage(Uri.fromFile(file), new DataResponse() {
                @Override
                public void onSucc(Object obj) {
                    Uri newPath = (Uri) obj;
                    LogUtil.log("gg=======file==" + newPath + ", " + file.getAbsolutePath());
                    Bitmap bitmap = decodeBitmapFromUri(newPath);
                    callback.onSucc(bitmap);
                    if (shareData.getDialogType() == 2
                            && !shareData.isLocalImg()) {
                        shareData.setLocalImg(true);
                        shareData.setImagerUrl(FileUtil.getFileFromUri(activity, newPath).getAbsolutePath());
                    }
                }

                @Override
                public void onFail(String error) {
                    callback.onFail(error);
                }
            });
        }

        public void setSaveToFile(boolean saveToFile) {
            this.saveToFile = saveToFile;
        }

        @Override
        public void run() {
            try {
                Bitmap bitmap;
                // A string that does not start with "http" but contains a comma is treated as a
                // data URI such as "data:image/png;base64,<data>". Anything else goes to Glide.
                if (!imageUrl.startsWith("http") && imageUrl.contains(",")) {
                    bitmap = decodeBase64Image(imageUrl);
                } else {
                    // Integer.MIN_VALUE for both sides is Glide's Target.SIZE_ORIGINAL, so the
                    // full-size image is loaded, with disk caching turned off.
                    bitmap = Glide.with(activity)
                            .asBitmap()
                            .load(ImageLoader.getGlideModel(imageUrl))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                }
                // The preview is replaced only in image mode and only before generatePoster has
                // set isPosterBusy, so a late download cannot overwrite a generated poster.
                if (bigImageView != null && shareData.getDialogType() == 2
                        && !isPosterBusy) {
                    posterBitmap = bitmap;
                    showPreviewBitmap(bitmap);
                }
                if (saveToFile) {
                    File file = new File(FileUtil.getFilePath(activity, System.currentTimeMillis() + ".jpg"));
                    saveAndCompress(file, bitmap);
                } else {
                    // The in-memory path encodes as JPEG at quality 75 and decodes it back, with
                    // no file written.
                    bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, 75));
                    callback.onSucc(bitmap);
                }
            } catch (Exception e) {
                // Any failure, such as a network error, a bad data URI or a null bitmap, is
                // reported once through onFail.
                e.printStackTrace();
                callback.onFail(e.toString());
            }
        }

    }

    /**
     * The input must contain a comma, and the segment after the first comma is taken as base64.
     * Bytes that are not an image make decodeByteArray return null.
     */
    private Bitmap decodeBase64Image(String dataUri) {
        String base64Data = dataUri.split(",")[1];
        byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Callback from the poster helper. It sets both posterBitmap and shareBitmap, so image shares
     * and the thumbnail both use the generated poster. The Kotlin Unit return is satisfied with
     * null.
     */
    private Unit onPosterBitmap(Bitmap bitmap) {
        posterBitmap = bitmap;
        shareBitmap = bitmap;
        showPreviewBitmap(bitmap);
        return null;
    }

    private Unit onBitmapLoaded(Bitmap bitmap) {
        posterBitmap = bitmap;
        shareBitmap = bitmap;
        showPreviewBitmap(bitmap);
        return null;
    }

    /**
     * Loaders call this from a worker thread, so the layout and bitmap work is posted to the
     * view's main-thread queue.
     */
    private void showPreviewBitmap(Bitmap bitmap) {
        bigImageView.post(() -> showBitmapInView(bitmap));
    }

    /**
     * The height is the measured backdrop height minus 80 dp, and the width is 80% of the screen.
     * For example, with a height of 1560 and a width of 864, the limit ratio is about 1.81. A
     * 1000×1500 bitmap has ratio 1.5, so it becomes 864×1296; a 1000×2500 bitmap has ratio 2.5, so
     * it becomes 624×1560.
     */
    private void showBitmapInView(Bitmap bitmap) {
        int contentHeight = otherDismissView.getMeasuredHeight();
        int widthPadding = CommonDialog.dip2px(activity, 80);
        contentHeight -= widthPadding;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int maxWidth = (int) (dm.widthPixels * 0.8);
        float bitmapRatio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
        float maxRatio = (float) contentHeight / (float) maxWidth;
        ViewGroup.LayoutParams params = bigImageView.getLayoutParams();
        if (bitmapRatio <= maxRatio) {
            params.width = maxWidth;
            params.height = (int) (maxWidth * bitmapRatio);
        } else {
            params.height = contentHeight;
            params.width = (int) (contentHeight / bitmapRatio);
        }
        bigImageView.setLayoutParams(params);
        bigImageView.setRadius(CommonDialog.dip2px(activity, 10));
        bigImageView.setImageBitmap(bitmap);
    }

    /**
     * Same 80/50/30/10 quality ladder and 32 KB fallback as setThumbData, but it returns the
     * bytes, or null for a null bitmap.
     */
    private byte[] compressThumb(Bitmap bitmap) {
        byte[] thumb = null;
        if (bitmap != null) {
            thumb = compressBitmap(bitmap, 80, false);
            int i = 50;
            while (lastImageSizeKb >= 32 && i > 0) {
                thumb = compressBitmap(bitmap, i, false);
                i -= 20;
            }
            LogUtil.log("gg===========mid==" + lastImageSizeKb);
            if (lastImageSizeKb >= 32) {
                Bitmap newBitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.icon_share_default);
                thumb = compressBitmap(newBitmap, 50, true);
            }
        }
        return thumb;
    }

    /**
     * Records a statistics click keyed by the share url. It is called before each send, so it
     * counts attempts, not confirmed results.
     */
    private void recordShare() {
        Map<String, String> map = new HashMap<>();
        map.put("tag", "shareActionOpen");
        map.put("name", "用户的分享成功次数");
        map.put("value", "shareActionOpenCount");
        Statistics.getInstance().recordClickView(activity, shareData.getUrl(), map);
    }

    /**
     * Does nothing without a lottery id. The presenter's response arrives in onLotteryEntity.
     */
    private void fetchLotteryInfo() {
        if (TextUtils.isEmpty(shareData.getLotteryId())) {
            return;
        }
        presenter.loadLotteryInfo(shareData.getLotteryId(), this::onLotteryEntity);
    }

    /**
     * Stores the prompt and broadcasts it with action 10093, while onClick's delayed finish keeps
     * the sheet open for two seconds.
     */
    private Unit onLotteryEntity(LotteryInfoEntity e) {
        lotteryPrompt = e.getPrompt();
        BusEvent dzEvent = new BusEvent();
        dzEvent.setAction(10093);
        dzEvent.setContent(lotteryPrompt);
        BusProvider.getInstance().post(dzEvent);
        return null;
    }

    /**
     * With a poster, it asks for permission and saves posterBitmap. Otherwise it downloads
     * shareImageUrl through ImageUtil and closes two seconds later, whether the download succeeds
     * or fails.
     */
    private void saveImage() {
        if (shareData.isHasPoster()) {
            new PermissionRequester(this).request(4105, this::savePosterToGallery);
        } else {
            ImageUtil.downloadAndSaveImg(this, shareImageUrl, new DataResponse() {
                @Override
                public void onSucc(Object response) {
                    finishDelayed();
                }

                @Override
                public void onFail(String error) {
                    finishDelayed();
                }
            });
        }
    }

    /**
     * On grant, it writes a timestamped JPG and then adds it to the gallery, with a toast if
     * writing fails, and closes after two seconds either way. On denial, it shows the permission
     * dialog and the sheet stays open.
     */
    private void savePosterToGallery(boolean granted) {
        if (granted) {
            File file = new File(FileUtil.getFilePath(activity, System.currentTimeMillis() + ".jpg"));
            if (ImageUtil.saveBitmapToJPGFile(posterBitmap, file)) {
                ImageUtil.saveImageToGallery(activity, file);
            } else {
                ToastUtils.showError(activity, "保存失败");
            }
            finishDelayed();
        } else {
            CommonDialog.showPermissionDialog(this, 16789509);
        }
    }

    /**
     * Closes after 2000 ms, posted through contentLayout's handler.
     */
    private void finishDelayed() {
        contentLayout.postDelayed(this::closeActivity, 2000);
    }

    /**
     * Writes the app logo as a PNG only once; an existing file is reused. shareToQQ falls back to
     * this file when there is no custom image.
     */
    private void prepareLogoFile() {
        logoPath = FileUtil.getExternalFile(activity, "logo_app_for_share.png");
        if (new File(logoPath).exists()) {
            return;
        }
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_jiuji);
        try {
            FileOutputStream fos = null;
            fos = new FileOutputStream(logoPath);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Http values are URL-decoded before they are stored, so "%20" turns into a space. Other
     * values are stored as they are. If decoding fails, the previous path is kept.
     */
    public static void setShareImagePath(String path) {
        if (RegexUtils.isMatch("^http.+", path)) {
            try {
                path = URLDecoder.decode(path, "UTF-8");
                shareImagePath = path;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            shareImagePath = path;
        }
    }

    /**
     * Sorts every option into a visible list and a hidden list according to the dialog type. Types
     * 0 and 3 show the full grid, type 2 shows the image-mode row with the preview, and type 4
     * shows a short row. Any other type, including 1, matches no branch, so both lists stay empty
     * and only the poster layout is hidden.
     */
    private void updateShareOptions() {
        List<View> normalViews = new ArrayList<>();
        List<View> moreViews = new ArrayList<>();
        // Hidden first; only the branches that have a poster show it again.
        posterLayout.setVisibility(View.GONE);
        if (shareData.getDialogType() == 0
                || shareData.getDialogType() == 3) {
            titleView.setText("分享到");
            normalViews.add(wxItem);
            normalViews.add(wxMomentsItem);
            normalViews.add(qqItem);
            normalViews.add(qzoneItem);
            normalViews.add(msgItem);
            normalViews.add(weiboItem);
            normalViews.add(wxFavItem);
            normalViews.add(copyItem);
            if (workWxItem != null) {
                if (AppConfig.isWeworkEnabled()) {
                    normalViews.add(workWxItem);
                } else {
                    moreViews.add(workWxItem);
                }
            }
            moreViews.add(bigImageView);
            moreViews.add(saveImageItem);
            moreViews.add(mailItem);
            // With a poster, the copy item is moved out of its row to index 0 of the poster layout
            // with a gray icon, and the poster button joins the main row.
            if (shareData.isHasPoster()) {
                normalViews.add(posterItem);
                ((ViewGroup) copyItem.getParent()).removeView(copyItem);
                posterLayout.setVisibility(View.VISIBLE);
                copyIcon.setImageResource(R.mipmap.ic_share_copy_gray);
                posterLayout.addView(copyItem, 0);
            } else {
                copyIcon.setImageResource(R.mipmap.ic_share_copy_yellow);
            }
            // 5.5 items per screen width, so a 1080 px screen gives each item 196 px, unless the
            // 68 dp minimum is larger.
            setItemWidths(normalViews, 5.5f);
        } else if (shareData.getDialogType() == 2) {
            titleView.setText("分享当前图片到");
            normalViews.add(wxItem);
            normalViews.add(wxMomentsItem);
            normalViews.add(qqItem);
            normalViews.add(saveImageItem);
            if (workWxItem != null) {
                if (AppConfig.isWeworkEnabled()) {
                    normalViews.add(workWxItem);
                } else {
                    moreViews.add(workWxItem);
                }
            }
            // Widths are set before the preview image is added to the list, so only the buttons
            // are resized.
            setItemWidths(normalViews, 0);
            normalViews.add(bigImageView);
            moreViews.add(qzoneItem);
            moreViews.add(msgItem);
            moreViews.add(weiboItem);
            moreViews.add(wxFavItem);
            moreViews.add(copyItem);
            moreViews.add(mailItem);
        } else if (shareData.getDialogType() == 4) {
            titleView.setText("分享到");
            normalViews.add(wxItem);
            normalViews.add(qqItem);
            normalViews.add(msgItem);
            if (workWxItem != null) {
                if (AppConfig.isWeworkEnabled()) {
                    normalViews.add(workWxItem);
                } else {
                    moreViews.add(workWxItem);
                }
            }
            // The poster button is hidden here, mail moves into the main row, and copy moves into
            // the poster layout.
            if (shareData.isHasPoster()) {
                normalViews.add(mailItem);
                ((ViewGroup) copyItem.getParent()).removeView(copyItem);
                posterLayout.setVisibility(View.VISIBLE);
                posterItem.setVisibility(View.GONE);
                copyIcon.setImageResource(R.mipmap.ic_share_copy_gray);
                posterLayout.addView(copyItem, 0);
                // Copy is added after the widths are computed because it sits in the poster
                // layout, so its width is copied from wxItem instead.
                setItemWidths(normalViews, 0);
                normalViews.add(copyItem);
                ViewGroup.LayoutParams layoutParams = copyItem.getLayoutParams();
                layoutParams.width = wxItem.getLayoutParams().width;
                copyItem.setLayoutParams(layoutParams);
            } else {
                normalViews.add(copyItem);
                setItemWidths(normalViews, 0);
                moreViews.add(mailItem);
                copyIcon.setImageResource(R.mipmap.ic_share_copy_yellow);
            }
            moreViews.add(saveImageItem);
            moreViews.add(bigImageView);
            moreViews.add(qzoneItem);
            moreViews.add(wxMomentsItem);
            moreViews.add(weiboItem);
            moreViews.add(wxFavItem);
        }
        setViewsVisible(normalViews, true);
        setViewsVisible(moreViews, false);
    }

    /**
     * A positive countInPage divides the screen width by it. Zero spreads (width − 20 dp) evenly
     * over the items. If 20 dp is 60 px, four items on a 1080 px screen get 255 px each. The
     * result never drops below the 68 dp minimum.
     */
    private void setItemWidths(List<View> tabViews, float countInPage) {
        int count = tabViews.size();
        int paddingH = CommonDialog.dip2px(activity, 20);
        int width = 0;
        if (countInPage > 0) {
            width = (int) (ScreenUtil.getWidth(activity) / countInPage);
        } else {
            width = (int) ((float) (ScreenUtil.getWidth(activity) - paddingH) / count);
        }
        int minWidth = ScreenUtil.dp(activity, 68);
        width = Math.max(width, minWidth);
        for (View view : tabViews) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    /**
     * The mini-program image url takes precedence over the main one. A local image is decoded
     * synchronously, a remote one loads in the background, and a missing one uses the default
     * icon. The shareImagePath thumbnail and the logo file are handled on top of that.
     */
    private void loadImages() {
        String url = shareData.getImagerUrl();
        if (miniProgramData != null) {
            url = miniProgramData.getImagerUrl();
        }
        if (!EmptyCheckKt.isNullOrEmpty(url)) {
            if (shareData.isLocalImg()) {
                shareBitmap = ImageUtil.getBitmapFromFile(activity, url);
            } else {
                loadImageFromUrl();
            }
        } else {
            shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_default);
        }
        if (!TextUtils.isEmpty(shareImagePath)) {
            loadShareImageFromUrl();
        }
        prepareLogoFile();
    }

    /**
     * Lists that are null or empty are skipped. Hidden views use GONE, so they take no space in
     * their rows.
     */
    private void setViewsVisible(List<View> list, boolean isVisible) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        for (View v : list) {
            v.setVisibility(visibility);
        }
    }

    // 复制分享链接
    private void copyShareText() {
        // Returns without doing anything when CheckUtil.check() is false. The text copied is
        // chosen in order: the setup copy text if it is non-empty, then the copy url, then the
        // share url.
        if(!CheckUtil.check()) return;
        recordShare();
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (shareData.getSetupParams() != null
                && shareData.getSetupParams().getCopy() != null
                && !EmptyCheckKt.isNullOrEmpty(shareData.getSetupParams().getCopy().getText())) {
            cmb.setText(shareData.getSetupParams().getCopy().getText());
        } else if (TextUtils.isEmpty(shareData.getCopyURl())) {
            cmb.setText(shareData.getUrl());
        } else {
            cmb.setText(shareData.getCopyURl());
        }

        // The sheet closes when the success toast's dialog is dismissed, or at once if no dialog
        // came back.
        MessageDialog dialog = ToastUtils.showSuccess(activity, "复制成功");

        // 提示框关闭时关闭页面
        if (dialog != null && dialog.getDialog() != null) {
            dialog.getDialog().setOnDismissListener(this::onCopyDialogDismissed);
        } else {
            finish();
        }
    }

    private void onCopyDialogDismissed(DialogInterface dialog) {
        finish();
    }

    private Tencent tencent;


    /**
     * Returns false when WeChat is missing, after an alert, so the sheet stays open. Otherwise it
     * returns true right after sending, without waiting for WeChat's result. Image mode sends
     * posterBitmap as an image; other modes send a mini-program card or a webpage.
     */
    private boolean shareToWeixin(int scene) {
        boolean needFinish = true;
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            CommonDialog.showAlertDialog(activity, "温馨提示", "您还未安装微信客户端，无法进行分享!", "确定", false, null);
            return false;
        }
        recordShare();
        String url = shareData.getUrl();
        WXMediaMessage msg = null;
        boolean isMiniProgramShare = false;
        if (shareData.getDialogType() == 2) {
            WXImageObject appImageObject = new WXImageObject(posterBitmap);
            msg = new WXMediaMessage();
            msg.mediaObject = appImageObject;
        } else {
            // A mini-program card is used only for the chat-session scene and only when
            // mini-program data with a non-empty path exists. Timeline and favorite shares always
            // get a webpage.
            if (scene == SendMessageToWX.Req.WXSceneSession && miniProgramData != null
                    && !EmptyCheckKt.isNullOrEmpty(wxUserName)
                    && !TextUtils.isEmpty(miniProgramData.getPath())) {
                WXMiniProgramObject miniProgram = buildMiniProgramObject(shareData.getUrl(), miniProgramData);
                msg = new WXMediaMessage(miniProgram);
                msg.title = miniProgramData.getTitle();
                msg.description = miniProgramData.getDescription();
                isMiniProgramShare = true;
            } else {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                msg = new WXMediaMessage(webpage);
                msg.title = shareData.getTitle();
                msg.description = shareData.getDescription();
            }
        }

        // Mini-program cards prefer thumbBitmap when it has loaded; every other case uses
        // shareBitmap.
        if (isMiniProgramShare && thumbBitmap != null) {
            setThumbData(thumbBitmap, msg);
        } else {
            setThumbData(shareBitmap, msg);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (shareData.getDialogType() == 2) {
            req.transaction = buildTransactionId("img");
        } else {
            req.transaction = buildTransactionId("webpage");
        }
        req.message = msg;
        // Only the three known scenes are copied. Any other value leaves the request's default
        // scene.
        if (scene == SendMessageToWX.Req.WXSceneSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (scene == SendMessageToWX.Req.WXSceneFavorite) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        wxApi.sendReq(req);
        return needFinish;
    }

    /**
     * Returns false without an alert when WeCom is not enabled, since wwApi is null then, and with
     * an alert when the app is missing. A successful send returns true.
     */
    private Boolean shareToWorkWechat() {
        if (wwApi == null) {
            return false;
        }
        if (!wwApi.isWWAppInstalled()) {
            CommonDialog.showAlertDialog(activity, "温馨提示", "您还未安装企业微信客户端，无法进行分享!", "确定", false, null);
            return false;
        }
        recordShare();
        WWMediaMessage.WWMediaObject mediaObject = null;

        if (shareData.getDialogType() == 2) {
            mediaObject = new WWMediaImage(posterBitmap);
        } else {
            // Unlike WeChat, WeCom uses a mini-program card whenever the data and path exist, with
            // no scene check.
            if (miniProgramData != null
                    && !EmptyCheckKt.isNullOrEmpty(wxUserName)
                    && !TextUtils.isEmpty(miniProgramData.getPath())) {
                WWMediaMiniProgram mediaLink = new WWMediaMiniProgram();
                // The username gets an "@app" suffix, and the path is rewritten by toHtmlPath. The
                // local thumbBitmap falls back to shareBitmap before compressThumb keeps it under
                // 32 KB where possible.
                mediaLink.username = wxUserName + "@app";
                mediaLink.path = toHtmlPath(miniProgramData.getPath());
                Bitmap thumbBitmap = this.thumbBitmap != null ? this.thumbBitmap : shareBitmap;
                mediaLink.hdImageData = compressThumb(thumbBitmap);
                mediaObject = mediaLink;
                mediaObject.title = miniProgramData.getTitle();
                mediaObject.description = miniProgramData.getDescription();
                mediaObject.schema = "YOUR_WEWORK_SCHEMA";
            } else {
                WWMediaLink mediaLink = new WWMediaLink();
                mediaLink.webpageUrl = shareData.getUrl();
                mediaObject = mediaLink;
                mediaObject.title = shareData.getTitle();
                mediaObject.description = shareData.getDescription();
                mediaLink.thumbData = compressThumb(shareBitmap);
            }
        }

        // These identifying fields are set on all three object kinds after the branch.
        mediaObject.appPkg = this.getPackageName();
        mediaObject.appName = this.getString(R.string.app_name);
        mediaObject.appId = "YOUR_WX_APP_ID";
        mediaObject.agentId = "YOUR_WEWORK_AGENT_ID";

        wwApi.sendMessage(mediaObject);
        return true;
    }

    /**
     * Inserts ".html" right after the prefix returned by AppSwitchUtil.getPathPrefix, unless that
     * prefix is empty or already ends in ".html", "/" or "#". The prefix must be a leading part of
     * path. If getPathPrefix gives "pages/a" for "pages/a?id=1", the result is
     * "pages/a.html?id=1".
     */
    public static String toHtmlPath(String path) {
        String htmlPath = AppSwitchUtil.getPathPrefix(path);
        if (!TextUtils.isEmpty(htmlPath)
                && !htmlPath.endsWith(".html")
                && !htmlPath.endsWith("/")
                && !htmlPath.endsWith("#")) {
            htmlPath = htmlPath + ".html" + path.substring(htmlPath.length());
        } else {
            htmlPath = path;
        }
        return htmlPath;
    }

    /**
     * Sends shareBitmap as the image with text. The text is the SMS content if it is non-empty,
     * otherwise the combined share text. The result arrives through the WbShareCallback methods.
     */
    private void shareToWeibo() {
        recordShare();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(shareBitmap);
        weiboMessage.mediaObject = imageObject;


        TextObject text = new TextObject();
        if (EmptyCheckKt.isNullOrEmpty(shareData.getSmscontent())) {
            text.text = shareData.getCombineShareText();
        } else {
            text.text = shareData.getSmscontent();
        }
        weiboMessage.textObject = text;


        weiboApi.shareMessage(this, weiboMessage, false);
    }

    /**
     * Records first, then posts sendSms to msgItem's queue so it runs after the current click has
     * been handled.
     */
    private void shareBySms() {
        recordShare();
        msgItem.post(this::sendSms);
    }

    /**
     * The text is chosen in order: the setup SMS text, the SMS content, then the combined share
     * text. "smsto:" with no number opens the composer. The sheet finishes right after starting
     * it.
     */
    private void sendSms() {
        String smsText = shareData.getCombineShareText();
        if (shareData.getSetupParams() != null
                && shareData.getSetupParams().getSms() != null
                && !EmptyCheckKt.isNullOrEmpty(shareData.getSetupParams().getSms().getText())) {
            smsText = shareData.getSetupParams().getSms().getText();
        } else if (!EmptyCheckKt.isNullOrEmpty(shareData.getSmscontent())) {
            smsText = shareData.getSmscontent();
        }
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsText);
        activity.startActivityForResult(intent, REQUEST_CODE_SMS);
        finish();
    }

    /**
     * Recreates the QQ client on every call and alerts if QQ is missing. It returns false on every
     * path, so onClick never closes the sheet for QQ; the listener closes it instead.
     */
    public boolean shareToQQ(boolean isQzone) {
        tencent = Tencent.createInstance(AppConfig.QQ_APP_ID,
                activity, this.getPackageName() + ".fileProvider");
        if (tencent == null) {
            return false;
        }
        if (!tencent.isQQInstalled(this)) {
            CommonDialog.showAlertDialog(activity, "温馨提示", "您还未安装QQ客户端，无法进行分享！", "确定", false, null);
            return false;
        }

        // On complete, error and cancel, the listener deletes the file at the image url and
        // finishes, after posting 10014 or 10015 on complete or error. A warning of -19 only logs.
        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                busEvent.setAction(10014);
                BusProvider.getInstance().post(busEvent);
                finish();
                FileUtils.delete(shareData.getImagerUrl());
            }


            @Override
            public void onError(UiError uiError) {
                busEvent.setAction(10015);
                BusProvider.getInstance().post(busEvent);
                FileUtils.delete(shareData.getImagerUrl());
                finish();
            }

            @Override
            public void onCancel() {
                FileUtils.delete(shareData.getImagerUrl());
                finish();
            }

            @Override
            public void onWarning(int i) {
                if (i == -19) {
                    LogUtils.e("onWarning: 请授权手Q访问分享的文件的读取权限!");
                }
            }
        };

        Bundle bundle = new Bundle();

        if (!EmptyCheckKt.isNullOrEmpty(shareData.getTitle())) {
            bundle.putString("title", shareData.getTitle());
            bundle.putString("summary", shareData.getDescription());
        } else {
            bundle.putString("title", getString(R.string.app_name));
            bundle.putString("summary", getString(R.string.app_name));
        }
        bundle.putString("targetUrl", shareData.getUrl());

        String picPath = shareData.getImagerUrl();

        // Image choice: a default or empty url falls back to the cached logo file, and gets no
        // image if that file is absent. A local image or image mode sends imageLocalUrl, an http
        // url sends imageUrl, and anything else sends no image.
        if (shareData.isDefaultImgUrl() || EmptyCheckKt.isNullOrEmpty(picPath)) {
            if (new File(logoPath).exists()) {
                picPath = logoPath;
                bundle.putString("imageLocalUrl", picPath);
            }
        } else if (shareData.isLocalImg() || shareData.getDialogType() == 2) {//使用自定义图片
            bundle.putString("imageLocalUrl", picPath);
        } else if (picPath.contains("http")) {
            bundle.putString("imageUrl", picPath);
        }

        bundle.putString("appName", getString(R.string.app_name));
        recordShare();
        // Qzone always uses req_type 1 with the picture path wrapped in a list under "imageUrl",
        // which replaces any single imageUrl string set above.
        if (isQzone) {//分享QZone
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(picPath);
            bundle.putStringArrayList("imageUrl", imgs);
            bundle.putInt("req_type", 1);
            tencent.shareToQzone(this, bundle, qqListener);
        } else {
            // 5: 纯图片分享, 1: 默认图文分享
            bundle.putInt("req_type", shareData.getDialogType() == 2 ? 5 : 1);
            tencent.shareToQQ(this, bundle, qqListener);
        }
        return false;
    }

    /**
     * Only an existing file is sent, through a FileProvider Uri with an explicit ACTION_SEND to
     * QQ's share activity and a MIME type from the file path.
     */
    private void shareFileToQQ(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, AppSwitchUtil.getMimeType(filePath));
            intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(intent);
        }
    }

    /**
     * Both SDKs get every result. qqListener is null if no QQ share was started in this instance.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        weiboApi.doResultIntent(data, this);
    }

    /**
     * 分享回调.
     */
    @Override
    public void onComplete() {
        // Weibo success posts 10014 and closes the sheet.
        busEvent.setAction(10014);
        BusProvider.getInstance().post(busEvent);
        finish();
    }

    /**
     * A Weibo cancel does nothing, so the sheet stays open.
     */
    @Override
    public void onCancel() {

    }

    /**
     * A Weibo error posts 10015 but, unlike success, leaves the sheet open.
     */
    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        busEvent.setAction(10015);
        BusProvider.getInstance().post(busEvent);
    }

    /**
     * Every close path runs through here. The loading dialog is dismissed first so it does not
     * outlive the window, and then the sheet slides out downward.
     */
    @Override
    public void finish() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.finish();
        overridePendingTransition(0, R.anim.out_top2bottom);
    }

    /**
     * Loads shareImagePath in memory on the single pool and stores the result as thumbBitmap for
     * mini-program and WeCom cards.
     */
    private void loadShareImageFromUrl() {
        SafeDialog.Companion.show(loadingDialog);

        ShareImageLoader loader = new ShareImageLoader(shareImagePath, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                SafeDialog.Companion.dismiss(loadingDialog);
                thumbBitmap = (Bitmap) response;
            }

            @Override
            public void onFail(String error) {
                SafeDialog.Companion.dismiss(loadingDialog);
                shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_default);
            }
        });
        loader.setSaveToFile(false);
        ThreadUtils.getSinglePool().execute(loader);
    }

    /**
     * Loads the same url that loadImages chose and saves it to a file by default. On failure,
     * shareBitmap becomes the default icon, so the senders still have a thumbnail.
     */
    private void loadImageFromUrl() {
        SafeDialog.Companion.show(loadingDialog);
        loadingDialog.show();

        ThreadUtils.getSinglePool().execute(new ShareImageLoader(miniProgramData != null ? miniProgramData.getImagerUrl() : shareData.getImagerUrl(), new DataResponse() {
            @Override
            public void onSucc(Object response) {
                shareBitmap = (Bitmap) response;
                SafeDialog.Companion.dismiss(loadingDialog);
            }

            @Override
            public void onFail(String error) {
                shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_default);
                SafeDialog.Companion.dismiss(loadingDialog);
            }
        }));
    }

    /**
     * The activity's own DataResponse callbacks are no-ops.
     */
    @Override
    public void onSucc(Object obj) {

    }

    @Override
    public void onFail(String error) {
    }

    /**
     * Forwards lifecycle stops and restarts to the statistics SDK.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Statistics.getInstance().onRestart(this);
    }

    /**
     * Clears the static visibility flag and unregisters WeCom, only if it was registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVisible = false;
        if (wwApi != null) {
            wwApi.unregisterApp();
        }
    }

    /**
     * Set only by generatePoster and not reset anywhere in this class, so once a poster is
     * requested, ShareImageLoader stops replacing the preview.
     */
    private volatile boolean isPosterBusy = false;
    /**
     * Used only to fetch lottery info.
     */
    private SharePresenter presenter = new SharePresenter(null);

    // 分享卡片
    private void generatePoster() {
        // Switches to image mode (type 2) and lays the options out again before the poster
        // arrives. The original type is kept first because type 3 decodes shareImageUrl, saves it
        // as a JPG and points the image url at that file for QQ.
        isPosterBusy = true;
        int dialogType = shareData.getDialogType();
        shareData.setDialogType(2);
        updateShareOptions();
        if (dialogType == 3) {
            posterBitmap = decodeBase64Image(shareImageUrl);
            shareBitmap = posterBitmap;
            File posterFile = new File(FileUtil.getFilePath(activity, System.currentTimeMillis() + ".jpg"));
            ImageUtil.saveBitmapToJPGFile(posterBitmap, posterFile);
            shareData.setImagerUrl(posterFile.getAbsolutePath());
            showPreviewBitmap(posterBitmap);
        } else {
            // Product posters are used when posters are enabled and the sheet either was not
            // opened automatically or UserDisplay allows showing one. Otherwise the staff image is
            // used. Both arrive through callbacks that set posterBitmap and shareBitmap.
            if (UserDisplay.isPosterEnabled()
                    && (!getIntent().getBooleanExtra(AUTO_POSTER_KEY, false)
                    || UserDisplay.canShowPoster(activity))) {
                posterHelper.showProductImage(this::onPosterBitmap);
            } else {
                posterHelper.showStaffImage(this::onBitmapLoaded);
            }
        }
    }

    /**
     * backToH5 means the sheet should close after the tap. Unmatched ids, such as cancel and the
     * backdrop, fall into the final else and close. The content panel's id does nothing, so taps
     * inside the panel keep the sheet open.
     */
    @Override
    public void onClick(View v) {
        int itemViewId = v.getId();
        boolean backToH5 = false;

        if (itemViewId == R.id.item_share_wx) {
            // The document path needs sort 4, a WeChat API level that supports files, Android 7 or
            // above and a valid file; otherwise it is a normal chat share. downloadAndShare only
            // starts the work, and backToH5 is still set.
            if (shareData.getSort() == 4
                    && isWeixinApiSupported()
                    && isAndroid7OrAbove() && AppSwitchUtil.isFileValid(new File(shareData.getUrl()))) {
                downloadAndShare(1);
                backToH5 = true;
            } else {
                backToH5 = shareToWeixin(SendMessageToWX.Req.WXSceneSession);
            }
        } else if (itemViewId == R.id.item_share_wxquan) {
            backToH5 = shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
        } else if (itemViewId == R.id.item_share_qq) {
            //如果是文档，分享出去需要下载到本地
            if (shareData.getSort() == 4 && isAndroid7OrAbove()
                    && AppSwitchUtil.isFileValid(new File(shareData.getUrl()))
                    && Tencent.createInstance(AppConfig.QQ_APP_ID, this, this.getPackageName() + ".fileProvider")
                    .isQQInstalled(activity)) {
                downloadAndShare(2);
                backToH5 = true;
            } else {
                backToH5 = shareToQQ(false);
            }
        } else if (itemViewId == R.id.item_share_qzone) {
            backToH5 = shareToQQ(true);
        } else if (itemViewId == R.id.item_share_msg) {
            shareBySms();
        } else if (itemViewId == R.id.item_share_xinlang) {
            if (weiboApi.isWBAppInstalled()) {
                shareToWeibo();
            } else {
                CommonDialog.showAlertDialog(activity, "温馨提示", "您还未安装微博客户端，无法进行分享！", "确定", false, null);
            }
        } else if (itemViewId == R.id.item_share_wxfav) {
            backToH5 = shareToWeixin(SendMessageToWX.Req.WXSceneFavorite);
        } else if (itemViewId == R.id.item_share_copy) {
            copyShareText();
        } else if (itemViewId == R.id.layout_content) {
            // 点击内容区域不关闭
        } else if (itemViewId == R.id.item_save_image) {
            saveImage();
        } else if (itemViewId == R.id.item_share_mail) {
            // Mail is not sent here. It records the share, returns RESULT_OK to the caller and
            // closes.
            recordShare();
            setResult(RESULT_OK);
            backToH5 = true;
        } else if (itemViewId == R.id.item_share_poster) {
            generatePoster();
        } else if (itemViewId == R.id.itemShareWorkWxShare){
            backToH5 = shareToWorkWechat();
        } else {
            // Covers the cancel and backdrop ids, which have no branch of their own.
            backToH5 = true;
        }
        // Every tap except a dismissal fetches lottery info, including taps that keep the sheet
        // open.
        if (!isDismissViewId(itemViewId)) {
            fetchLotteryInfo();
        }

        // Exactly one close rule applies. A dismissal or no lottery id closes at once; a lottery
        // id on a share tap closes after two seconds so the prompt event can be handled.
        if (backToH5) {
            if (isDismissViewId(itemViewId) || TextUtils.isEmpty(shareData.getLotteryId())) {
                finish();
            }
            // 只要有抽奖,固定延时关闭
            if (!TextUtils.isEmpty(shareData.getLotteryId()) && !isDismissViewId(itemViewId)) {
                finishDelayed();
            }
        }
    }

    /**
     * Requires the "data" extra. The order of calls matters: views are bound before the options
     * are laid out, and the share APIs, which read the mini-program extras and may replace the
     * image url, are set up before loadImages. Dialog type 1 uses the separate dialog layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offsets the window 500 px down and keeps it fully opaque before the content is set.
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.x = 0;
        params.y = 500;
        params.alpha = 1.0f;
        mWindow.setAttributes(params);
        // Applied after getting the window but before setContentView, so the transparent dialog
        // theme affects the inflated layout.
        setTheme(R.style.activity_DialogTransparent);
        shareData = (ShareData) getIntent().getSerializableExtra("data");
        posterHelper = new ShareViewHelper(this, shareData);
        if (shareData.getDialogType() == 1) {
            setContentView(R.layout.activity_my_share_dialog);
        } else {
            setContentView(R.layout.activity_my_share);
        }
        activity = this;
        loadingDialog = new LoadingDialog(activity);
        BusProvider.getInstance().register(this);
        bindViews();
        updateShareOptions();
        initShareApis();
        loadImages();
        isVisible = true;
        // With the auto_poster extra and a poster available, the sheet opens directly in poster
        // mode.
        if (getIntent().getBooleanExtra(AUTO_POSTER_KEY, false)
                && shareData.isHasPoster()) {
            generatePoster();
        }
    }

    /**
     * The WeCom item may be absent from the chosen layout, so it is null-checked separately. In
     * dialog type 1, the panel is narrowed to 80% of the screen and the title and description are
     * filled from the data.
     */
    public void bindViews() {
        wxItem = findViewById(R.id.item_share_wx);
        wxMomentsItem = findViewById(R.id.item_share_wxquan);
        qqItem = findViewById(R.id.item_share_qq);
        weiboItem = findViewById(R.id.item_share_xinlang);
        msgItem = findViewById(R.id.item_share_msg);
        qzoneItem = findViewById(R.id.item_share_qzone);
        wxFavItem = findViewById(R.id.item_share_wxfav);
        copyItem = findViewById(R.id.item_share_copy);
        saveImageItem = findViewById(R.id.item_save_image);
        posterItem = findViewById(R.id.item_share_poster);
        mailItem = findViewById(R.id.item_share_mail);
        workWxItem = findViewById(R.id.itemShareWorkWxShare);
        copyIcon = findViewById(R.id.iv_share_copy);
        otherDismissView = findViewById(R.id.ll_share_otherdismiss);
        contentLayout = findViewById(R.id.layout_content);
        posterLayout = findViewById(R.id.layout_content_poster);
        cancelView = findViewById(R.id.item_share_cancel);
        titleView = findViewById(R.id.tv_title);
        bigImageView = findViewById(R.id.iv_bigimage);
        if (shareData.getDialogType() == 1) {
            contentLayout.getLayoutParams().width =
                    (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            SpannableStringBuilder label = new SpannableStringBuilder();
            if (shareData.getLabel() != null && shareData.getLabel().size() > 0) {
                // Each label's text is appended and colored over its own range; for example, "Hi"
                // then "there" take 0–2 and 2–7. Color.parseColor throws on a color string it
                // cannot parse.
                int pos = 0;
                for (ShareLabelBean dbean : shareData.getLabel()) {
                    label.append(dbean.getContent());
                    label.setSpan(new ForegroundColorSpan(Color.parseColor(dbean.getColor())),
                            pos, pos + dbean.getContent().length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    pos += dbean.getContent().length();
                }
            } else {
                label.append(shareData.getTitle());
            }
            // The sub-label falls back to the description when it is null or empty.
            String desc = shareData.getSubLabel();
            if(EmptyCheckKt.isNullOrEmpty(desc)){
                desc = shareData.getDescription();
            }
            titleView.setText(label);
            TextView descView = findViewById(R.id.tv_desc);
            descView.setText(desc);

        }
        // Every option, the cancel view, the backdrop and the content panel share one global
        // debounce, so rapid double taps trigger onClick only once.
        View[] views = new View[]{wxItem, wxMomentsItem, qqItem, qzoneItem, msgItem,
                weiboItem, wxFavItem, copyItem, saveImageItem, posterItem, mailItem, cancelView, otherDismissView, contentLayout};
        ClickUtils.applyGlobalDebouncing(views, this);
        if (workWxItem != null) {
            ClickUtils.applyGlobalDebouncing(workWxItem, this);
        }
    }

    /**
     * Shows an alert and returns false when WeChat is missing. Otherwise it compares the installed
     * app's supported API level with the fixed minimum that file sharing needs.
     */
    public boolean isWeixinApiSupported() {
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            CommonDialog.showAlertDialog(activity, "温馨提示", "您还未安装微信客户端，无法进行分享!", "确定", false, null);
            return false;
        }
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // 分享文件所需的最低微信 API 版本
        return wxSdkVersion >= 654314752;
    }
}
