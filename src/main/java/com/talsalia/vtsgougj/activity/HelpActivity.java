/*
 * Reuses AboutActivity's screen, parsing and back button, and swaps only the server call that
 * loadData makes.
 */
package com.talsalia.vtsgougj.activity;

import com.android.volley.Response;
import com.talsalia.vtsgougj.net.AppActionImpl;

import org.json.JSONObject;

/**
 * Shows the help text the server returns.
 */
public class HelpActivity extends AboutActivity {

    @Override
    protected void request(AppActionImpl app, Response.Listener<JSONObject> callback, Response.ErrorListener errback) {
        app.GetHelpInfo(callback, errback);
    }
}
