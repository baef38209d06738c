// Stand-in for the Baidu OCR SDK: the access token of the OCR service (granted by the stand-in, no vendor server).
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
