/*
 * Shows the withdrawable amount passed in as the "TiXian_cash" extra and sends a typed, non-empty
 * amount with getApplyTx. On success it takes the new withdrawable sum from the answer and updates
 * both the label and the shared UserConfig. The server's "msg" is shown for every reply that
 * arrives. The record link opens Present_Record_Activity through AppManager.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 * Shows the withdrawable sum ("TiXian_cash") and applies to withdraw an amount of it; its title bar opens
 * the withdrawal records.
 */
public class User_withdraw_Cash_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field so the response listener can rewrite the label after a successful
     * application.
     */
    private TextView tx_cash;
    private EditText ed_amount;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
        findViewById(R.id.tx_record).setOnClickListener(this);
        tx_cash = (TextView) findViewById(R.id.tx_cash);
        tx_cash.setText("可提现金额  ¥ " + getIntent().getStringExtra("TiXian_cash"));
        ed_amount = (EditText) findViewById(R.id.ed_amount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tx_record:
                AppManager.getAppManager().startActivity(this, Present_Record_Activity.class);
                break;
            case R.id.btn_apply:
                String amount = ed_amount.getText().toString().trim();
                // Only an empty amount is refused here; any other text is sent as typed, after
                // trimming.
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AppActionImpl(this).getApplyTx(amount, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The toast comes before getInt, so the message still shows when
                            // "code" is missing and the JSONException skips the update.
                            Toast.makeText(User_withdraw_Cash_Activity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                            if (response.getInt("code") == 1) {
                                // The returned effective sum is both stored in the shared
                                // UserConfig and shown, so this screen and the config hold the
                                // same value.
                                String effective = response.getJSONObject("data").getString("effective");
                                UserConfig.instance().user_effective = effective;
                                tx_cash.setText("可提现金额  ¥ " + effective);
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
