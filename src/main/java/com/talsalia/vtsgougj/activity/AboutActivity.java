/*
 * Loads a page of text from the server and shows it once the screen is built. loadData wires the
 * back button and looks up the text view, then hands both listeners to request, which a subclass
 * overrides to pick another call, as HelpActivity does. On code 1 the listener shows data.content,
 * and on any other code it shows the server's msg.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the "about us" text the server returns; HelpActivity shows the help text the same way.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TextView tx_content;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        // The view must be assigned before request runs, because the response listener writes to
        // it when the answer arrives.
        tx_content = (TextView) findViewById(R.id.tx_content);
        request(new AppActionImpl(this), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getInt throws JSONException when code is missing or not a number, which
                    // skips both branches. optString below returns an empty string when msg is
                    // absent, so such a toast is blank.
                    if (response.getInt("code") == 1) {
                        tx_content.setText(response.getJSONObject("data").getString("content"));
                    } else {
                        Toast.makeText(AboutActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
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

    /**
     * The hook subclasses override to choose the server call; both listeners come from loadData,
     * so an override only has to forward them.
     */
    protected void request(AppActionImpl app, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        app.GetAboutInfo(callback, errback);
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
