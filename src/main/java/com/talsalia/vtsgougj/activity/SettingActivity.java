/*
 * Reads the app's own version name when the screen is built, shows it on the version label, and
 * sends it to the server through AppActionImpl when the update button is pressed, toasting the
 * answer's "msg". initViews must run before loadData, because loadData reads versionName and the
 * views that the layout creates.
 */
package com.talsalia.vtsgougj.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONObject;

/**
 * Shows the app's version and asks the server whether a newer one exists.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in by initViews from the package manager, and stays null if the lookup throws.
     */
    private String versionName;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        try {
            // Looks up this app's own package with no extra flags, which is enough to read basic
            // PackageInfo fields such as versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);
        ((TextView) findViewById(R.id.tx_version)).setText("当前版本：" + versionName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_update:
                new AppActionImpl(this).UpdateVersion(versionName, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The server's message is shown whatever its code, and optString gives an
                        // empty string when "msg" is absent.
                        Toast.makeText(SettingActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                break;
        }
    }
}
