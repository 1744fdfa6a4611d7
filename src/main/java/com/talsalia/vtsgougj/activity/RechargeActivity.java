/*
 * Redeems a recharge card against the logged-in phone. The recharge button trims the card number
 * and password, refuses either one when empty, and sends both to AccountRecharge. The answer's msg
 * is shown whatever the code, and on code 1 the new balance from data goes into the shared
 * UserConfig.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tops up the user's balance with a recharge card (number + password).
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private EditText ed_cardnum, ed_cardpwd;
    private UserConfig config;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The shared instance whose phone was set at login; this screen reads it without loading
        // it.
        config = UserConfig.instance();
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        ed_cardnum = (EditText) findViewById(R.id.ed_cardnum);
        ed_cardpwd = (EditText) findViewById(R.id.ed_cardpwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_recharge:
                // Read at click time, so the request uses whatever the fields hold at that moment.
                String cardnum = ed_cardnum.getText().toString().trim();
                String cardpwd = ed_cardpwd.getText().toString().trim();
                if (TextUtils.isEmpty(cardnum)) {
                    Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(cardpwd)) {
                    Toast.makeText(this, "卡密不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AppActionImpl(this).AccountRecharge(config.phone, cardnum, cardpwd, "", "", new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // optString returns an empty string when msg is missing, so this toast
                            // cannot throw and shows before code is checked. A missing or
                            // non-numeric code then throws JSONException and leaves the balance as
                            // it was.
                            Toast.makeText(RechargeActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                            if (response.getInt("code") == 1) {
                                // The balance is set on the shared instance, so other screens that
                                // read UserConfig.instance() see the new value.
                                config.balance = response.getJSONObject("data").getString("balance");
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
                break;
        }
    }
}
