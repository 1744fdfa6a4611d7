/*
 * Asks the backend through AppActionImpl.OutGoingCall to call the given phone back. The outcome is
 * shown as a short toast on the held context: the server's msg on a response, a fixed failure text
 * on a Volley error.
 */
package com.talsalia.vtsgougj.tools;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONObject;

/**
 * 回拨电话: 由服务器回拨, 结果用 toast 显示.
 */
public class CallManager {
    private Context context;

    public CallManager(Context context) {
        this.context = context;
    }

    public void DialBack(String name, String phone) {
        new AppActionImpl(context).OutGoingCall(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString yields an empty string when msg is absent, so such a response shows an
                // empty toast.
                Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "呼叫失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
