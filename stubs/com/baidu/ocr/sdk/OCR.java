// Stand-in for the Baidu OCR SDK: no vendor server can be reached, so token and recognition requests answer an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

public class OCR {
    /** Error code for "the OCR service is not available". */
    public static final int SERVICE_NOT_AVAILABLE = 283501;

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(notAvailable());
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        listener.onError(notAvailable());
    }

    private static OCRError notAvailable() {
        return new OCRError(SERVICE_NOT_AVAILABLE, "OCR service not available");
    }
}
