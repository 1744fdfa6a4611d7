/*
 * Lists nearby merchants from nearTrader, sending page 1 of 20 with the location and region fields
 * saved in UserConfig. Each row shows nick_name over address. A tap puts the row's id into an
 * "SjId" extra and opens SJ_DatilInfo_Activity.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.net.AppActionImpl;

import java.util.Map;

/**
 * The merchants near the user (name over address); a tap opens the merchant's detail.
 */
public class NearTraderActivity extends SimpleListActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void request() {
        ((ListView) findViewById(R.id.list)).setOnItemClickListener(this);
        UserConfig config = UserConfig.instance();
        new AppActionImpl(this).nearTrader(1, 20, config.lnt, config.lat, config.sheng, config.shi, config.xian, "", "",
                rows("nick_name", "address"), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle extras = new Bundle();
        // The row returned by getItemAtPosition is read as a Map, and its id value is cast to
        // String.
        extras.putString("SjId", (String) ((Map<?, ?>) parent.getItemAtPosition(position)).get("id"));
        AppManager.getAppManager().startActivity(this, SJ_DatilInfo_Activity.class, extras);
    }
}
