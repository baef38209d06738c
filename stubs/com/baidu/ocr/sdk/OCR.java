// Stand-in for the Baidu OCR SDK: no vendor server; the token is granted here and a bank card's number is read from a barcode in the photo (zxing core).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public class OCR {
    /** Error code for "no bank card number in the photo". */
    public static final int NO_CARD_NUMBER = 216633;

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken());
    }

    /** Answers on a worker thread, as the SDK does. */
    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        new Thread(() -> {
            String number = readNumber(params.getImageFile() == null ? null : BitmapFactory.decodeFile(params.getImageFile().getPath()));
            if (number != null && number.matches("\\d{12,19}")) {
                listener.onResult(new BankCardResult(number));
            } else {
                listener.onError(new OCRError(NO_CARD_NUMBER, "no bank card number in the photo"));
            }
        }).start();
    }

    private static String readNumber(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
