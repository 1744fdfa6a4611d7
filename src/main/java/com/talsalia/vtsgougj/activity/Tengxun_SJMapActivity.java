package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsalia.vtsgougj.R;

/**
 * Stands in for the merchant's map: no map SDK can be had here, so it shows the "locat" address
 * and the "lnt"/"lat" coordinates as text.
 */
public class Tengxun_SJMapActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.tx_map_locat)).setText(getIntent().getStringExtra("locat"));
        ((TextView) findViewById(R.id.tx_map_coord)).setText("经度 " + getIntent().getFloatExtra("lnt", 0)
                + "  纬度 " + getIntent().getFloatExtra("lat", 0));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
