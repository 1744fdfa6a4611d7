package com.talsalia.vtsgougj.activity;

/**
 * Shows the coupon link held in the "goodsid" extra.
 */
public class QuanLinkActivity extends WebActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("goodsid");
    }
}
