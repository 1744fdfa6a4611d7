package com.talsalia.vtsgougj.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.Commody_dital;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods detail by the "goodIds" extra, from GetTBCommodyDital.
 */
public class CommodyDitalActivity extends BaseDitalActivity {

    @Override
    public void loadData() {
        super.loadData();
        app.GetTBCommodyDital(getIntent().getStringExtra("goodIds"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        Commody_dital bean = new Gson().fromJson(response.toString(), Commody_dital.class);
                        Commody_dital.DataBean data = bean.getData();
                        show(data.getID(), bean, data.getTitle(), data.getPrice(), data.getPic());
                    } else {
                        Toast.makeText(CommodyDitalActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CommodyDitalActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
