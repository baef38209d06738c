package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * Share content of an item (a coupon handed on): title, text, link and image.
 */
public class ShareInfo implements Serializable {
    private String title;
    private String content;
    private String url;
    private String imageUrl;
}
