/*
 * Lists the server's messages through SimpleListActivity; the rows listener takes each item's
 * title and content fields for its two lines.
 */
package com.talsalia.vtsgougj.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.net.AppActionImpl;

/**
 * The messages the server sends (title over content).
 */
public class MyMessageActivity extends SimpleListActivity {

    @Override
    protected void request() {
        new AppActionImpl(this).getNewsFromServer(rows("title", "content"), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
