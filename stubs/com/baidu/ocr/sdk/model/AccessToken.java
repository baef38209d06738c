// Stand-in for the Baidu OCR SDK: the access token of the OCR service (never issued here).
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
