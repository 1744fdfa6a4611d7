/*
 * Lists the cards of the merchant named by sj_login_name, asking for page 1 of 20; rows supplies
 * the response listener that fills SimpleListActivity's list with cardnum over money.
 */
package com.talsalia.vtsgougj.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.net.AppActionImpl;

/**
 * The logged-in merchant's activated cards (card number over sum).
 */
public class MY_Card_Page_Activity extends SimpleListActivity {

    @Override
    protected void request() {
        new AppActionImpl(this).GetCard(UserConfig.instance().sj_login_name, 1, 20, 1, "", rows("cardnum", "money"),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }
}
