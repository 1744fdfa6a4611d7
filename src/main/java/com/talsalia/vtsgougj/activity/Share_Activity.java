/*
 * Takes the "url" extra once in initViews, shows it in loadData, and hands it as plain text to the
 * system chooser when the share button is pressed.
 */
package com.talsalia.vtsgougj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsalia.vtsgougj.R;

/**
 * Shows the invite link ("url") and shares it through the system chooser.
 */
public class Share_Activity extends BaseActivity implements View.OnClickListener {
    private String url;

    @Override
    public void initViews(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        setContentView(R.layout.activity_share);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        ((TextView) findViewById(R.id.tx_url)).setText(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_share:
                // ACTION_SEND with type text/plain and EXTRA_TEXT lets any app that accepts shared
                // text receive the link, and createChooser makes the system ask every time instead
                // of using a default app.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, url), "分享"));
                break;
        }
    }
}
