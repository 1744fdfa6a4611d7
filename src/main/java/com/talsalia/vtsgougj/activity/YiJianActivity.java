/*
 * Takes the trimmed text from the feedback box, refuses it when it is empty, and otherwise sends
 * it with postSuggest. Every reply's "msg" is shown. The screen closes only when the server
 * answers with code 1, so a rejected submission keeps the typed text for another try.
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
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's feedback text.
 */
public class YiJianActivity extends BaseActivity implements View.OnClickListener {
    private EditText ed_content;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yijian);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        ed_content = (EditText) findViewById(R.id.ed_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_submit:
                // Trimming first means a box holding only spaces counts as empty and is never
                // sent.
                String text = ed_content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                new AppActionImpl(this).postSuggest(text, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The toast is shown before "code" is read, so a reply without a code
                            // still shows its message, and the JSONException then leaves the
                            // screen open.
                            Toast.makeText(YiJianActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                            if (response.getInt("code") == 1) {
                                finish();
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
