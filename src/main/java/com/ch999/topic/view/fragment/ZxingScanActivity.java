/*
 * Lets the user photograph a QR code with the system camera app and opens the decoded text through
 * the router. onCreate shows a tappable title and starts capture on first creation only. capture
 * asks for a permission and launches the camera from the grant callback. onActivityResult takes
 * the returned bitmap, decode runs it through ZXing's QR reader, and the screen closes when the
 * router's go() reports success, otherwise a toast shows the decoded text or asks the user to
 * retake.
 */
package com.ch999.topic.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.permission.PermissionRequester;
import com.ch999.commonUI.CommonDialog;
import com.ch999.commonUI.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scorpio.mylib.Routers.Router;

import java.util.Collections;

import routing.RoutePath;

/**
 * 扫一扫（桌面快捷方式“扫一扫”打开）：用系统相机拍照，识别照片中的二维码，链接交给路由打开
 */
@RoutePath("ZXingScan")
public class ZxingScanActivity extends AppCompatActivity {
    /**
     * Ties the camera result back to this screen; onActivityResult drops results with any other
     * code.
     */
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setOnClickListener(v -> capture());
        setContentView(title);
        // After a recreation, savedInstanceState is non-null, so the camera is not launched a
        // second time; the user taps the title to retry.
        if (savedInstanceState == null) {
            capture();
        }
    }

    private void capture() {
        // The camera starts only inside the grant callback; a denial shows a permission tip and
        // returns.
        new PermissionRequester(this).request(4097, granted -> {
            if (!granted) {
                CommonDialog.showPermissionTip(this, 16789508);
                return;
            }
            try {
                // No output URI is passed, so the camera app returns only a small bitmap in the
                // result; a device with no app for this action lands in the catch and gets a
                // toast.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show(this, "没有可用的相机");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled capture and a result with no intent.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Reads the thumbnail from the "data" extra; a missing extra reaches decode as null and
        // ends up as "not recognised".
        String text = decode((Bitmap) data.getParcelableExtra("data"));
        if (text == null) {
            ToastUtils.show(this, "未识别到二维码，请点击“扫一扫”重新拍照");
        } else if (new Router.Builder().build(text).create(this).go()) {
            finish();
        } else {
            ToastUtils.show(this, text);
        }
    }

    /**
     * Copies the ARGB pixels row by row with stride equal to width, so a 160x120 bitmap fills
     * 19200 ints. These become a luminance source, and HybridBinarizer turns it into black and
     * white for the reader.
     */
    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // TRY_HARDER trades speed for accuracy. Any ReaderException (nothing found, a checksum
            // or format failure) returns null, the same as a null bitmap.
            return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
