package com.talsalia.vtsgougj.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.JDGoodsDital;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods detail by the "goodIds" extra, from GetJinDGoodsDital.
 */
public class CommodyJDDitalActivity extends BaseDitalActivity {

    @Override
    public void loadData() {
        super.loadData();
        app.GetJinDGoodsDital(getIntent().getStringExtra("goodIds"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JDGoodsDital bean = new Gson().fromJson(response.toString(), JDGoodsDital.class);
                        JDGoodsDital.DataBean data = bean.getData();
                        show(data.getSkuId(), bean, data.getGoodsName(), data.getPrice(), data.getImgUrl());
                    } else {
                        Toast.makeText(CommodyJDDitalActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CommodyJDDitalActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
