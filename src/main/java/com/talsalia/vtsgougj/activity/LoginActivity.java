/*
 * Logs in with phone and password and, on success, makes the phone the saved login that
 * MainActivity checks. Both fields are trimmed and checked in turn, phone first, so each tap shows
 * at most one toast. The Login listener stores the phone in the shared UserConfig, saves it, opens
 * MainActivity and closes this screen. Any other code shows the server's msg, and a network
 * failure shows net_error.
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
 * Phone + password login; on success the phone is saved and MainActivity opens.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_phone;
    private EditText et_pwd;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void loadData() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    private void login() {
        // Declared final so the response listener saves the phone the user typed.
        final String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        new AppActionImpl(this).Login(phone, pwd, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        // Written only after the server answers code 1, so a rejected login is
                        // never stored.
                        UserConfig config = UserConfig.instance();
                        config.phone = phone;
                        // Saved before MainActivity starts, because its initViews calls
                        // loadUserConfig and then checks phone.
                        config.saveUserConfig(LoginActivity.this);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing after the start keeps Back from returning to the login form.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LoginActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
