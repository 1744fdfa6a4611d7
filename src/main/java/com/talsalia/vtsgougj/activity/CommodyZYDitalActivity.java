package com.talsalia.vtsgougj.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.ZYCommody_dital;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods detail by the "goodIds" extra, from GetZYCommodyDital.
 */
public class CommodyZYDitalActivity extends BaseDitalActivity {

    @Override
    public void loadData() {
        super.loadData();
        app.GetZYCommodyDital(getIntent().getStringExtra("goodIds"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        ZYCommody_dital bean = new Gson().fromJson(response.toString(), ZYCommody_dital.class);
                        ZYCommody_dital.DataBean data = bean.getData();
                        show(data.getId(), bean, data.getTitle(), data.getPrice(), data.getPic());
                    } else {
                        Toast.makeText(CommodyZYDitalActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CommodyZYDitalActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
