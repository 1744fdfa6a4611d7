/*
 * Entry screen. initViews loads the saved UserConfig, and loadData sends the user to LoginActivity
 * when no phone is saved. Otherwise it puts HuashengFragment in main_container, wires the JD and
 * merchant tabs through AppManager, and asks getLocalHost for the hotline, which is saved into the
 * config on code 1. The config must be loaded in initViews before loadData reads phone.
 */
package com.talsalia.vtsgougj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.fragment.HuashengFragment;
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: without a saved login it opens LoginActivity, else it shows the "my" page and
 * keeps the hotline the server names, with a bar under it to the JD page and the nearby merchants.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private UserConfig config;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        config = UserConfig.instance();
        config.loadUserConfig(this);
    }

    @Override
    public void loadData() {
        // TextUtils.isEmpty treats null and "" alike, so both mean logged out.
        if (TextUtils.isEmpty(config.phone)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // The return skips the fragment, tab and hotline setup for a screen that is already
            // finishing.
            return;
        }
        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, instead of stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new HuashengFragment()).commit();
        findViewById(R.id.tab_jd).setOnClickListener(this);
        findViewById(R.id.tab_sj).setOnClickListener(this);
        new AppActionImpl(this).getLocalHost(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        // Saved at once so the hotline outlives a restart; on any other code or a
                        // network failure the previously saved value stays.
                        config.hotline = response.getJSONObject("data").getString("hotline");
                        config.saveUserConfig(MainActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_jd:
                AppManager.getAppManager().startActivity(this, Pptj_jindActivity.class);
                break;
            case R.id.tab_sj:
                AppManager.getAppManager().startActivity(this, NearTraderActivity.class);
                break;
        }
    }
}
