package com.talsalia.vtsgougj.entity;

/**
 * 广告 / 更多图标: content 是图片地址, link 是跳转地址.
 */
public class AdBean {
    public String title;
    public String content;
    public String link;
}
