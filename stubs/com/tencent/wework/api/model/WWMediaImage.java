// Stand-in for the WeCom (WeWork) SDK (com.tencent.wework.api): an image message.
package com.tencent.wework.api.model;

import android.graphics.Bitmap;

public class WWMediaImage extends WWMediaMessage.WWMediaObject {
    public Bitmap image;

    public WWMediaImage(Bitmap image) {
        this.image = image;
    }
}
