/*
 * As soon as the screen loads, asks the server through getTraderInfo for the merchant with the
 * stored login name, and writes the answer's data fields as labelled lines into one text view. A
 * code other than 1 shows the server's "msg" instead.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in merchant's information.
 */
public class SjDl_Activity extends BaseActivity implements View.OnClickListener {
    private TextView tx_info;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sjdl);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        tx_info = (TextView) findViewById(R.id.tx_info);
        // The login name is read from the shared UserConfig at load time, where
        // Shangjia_LoginActivity puts it after a successful login.
        new AppActionImpl(this).getTraderInfo(UserConfig.instance().sj_login_name, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JSONObject data = response.getJSONObject("data");
                        // Each field is read with optString, so a missing field prints its label
                        // followed by an empty value. The five labelled lines are joined with
                        // newlines into a single string.
                        tx_info.setText("商家名称：" + data.optString("nick_name")
                                + "\n登录账号：" + data.optString("login_name")
                                + "\n客服电话：" + data.optString("servicePhone")
                                + "\n商家地址：" + data.optString("address")
                                + "\n账户余额：" + data.optString("balance"));
                    } else {
                        Toast.makeText(SjDl_Activity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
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
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
