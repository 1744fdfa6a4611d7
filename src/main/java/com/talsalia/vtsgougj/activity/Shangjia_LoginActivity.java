/*
 * Checks that both account and password are filled, then sends them to the server through
 * TraderLogin. On a code of 1 it records the merchant login in the shared UserConfig, opens
 * SjDl_Activity and closes itself. Any other code shows the server's "msg", and a reply without
 * "code" is only logged. SjDl_Activity later reads the stored login name to fetch the merchant's
 * details.
 */
package com.talsalia.vtsgougj.activity;

import android.content.Intent;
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
 * Merchant login; on success the merchant stays logged in and the merchant screen opens.
 */
public class Shangjia_LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText ed_name, ed_pwd;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sj_login);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_pwd = (EditText) findViewById(R.id.ed_pwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_login:
                // name is final because the response listener captures it; this trimmed account
                // text is what becomes sj_login_name.
                final String name = ed_name.getText().toString().trim();
                String pwd = ed_pwd.getText().toString().trim();
                // The account is checked before the password, so only the first missing field is
                // reported and no request is sent.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AppActionImpl(this).TraderLogin(name, pwd, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("code") == 1) {
                                // The flag and the name are both set on the shared instance before
                                // saveUserConfig is called, so the call sees them in place.
                                UserConfig config = UserConfig.instance();
                                config.SJisLogin = true;
                                config.sj_login_name = name;
                                config.saveUserConfig(Shangjia_LoginActivity.this);
                                // The new screen is started before finish(), so pressing back from
                                // it does not return to this login form.
                                startActivity(new Intent(Shangjia_LoginActivity.this, SjDl_Activity.class));
                                finish();
                            } else {
                                Toast.makeText(Shangjia_LoginActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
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
