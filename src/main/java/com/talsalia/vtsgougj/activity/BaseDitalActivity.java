package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.net.AppActionImpl;
import com.talsalia.vtsgougj.tools.ListDataSaveUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods detail screen: title, price and picture, recorded in the history store when shown, and
 * a collect button for the collection store. Each store item is a map from the goods id to the
 * bean, as MyCollectedActivity reads it back.
 */
public abstract class BaseDitalActivity extends BaseActivity implements View.OnClickListener {
    protected AppActionImpl app;
    private TextView tx_goods_title;
    private TextView tx_goods_price;
    private ImageView img_goods;
    private String goodsId;
    private Object bean;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_dital);
        app = new AppActionImpl(this);
    }

    @Override
    public void loadData() {
        tx_goods_title = (TextView) findViewById(R.id.tx_goods_title);
        tx_goods_price = (TextView) findViewById(R.id.tx_goods_price);
        img_goods = (ImageView) findViewById(R.id.img_goods);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    /**
     * The answer of a detail call: on code 1 the response parsed as type goes to showBean, else its msg
     * is shown.
     */
    protected Response.Listener<JSONObject> detail(final Class<?> type) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        showBean(new Gson().fromJson(response.toString(), type));
                    } else {
                        Toast.makeText(BaseDitalActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    protected Response.ErrorListener netError = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(BaseDitalActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    };

    /** Shows a bean that detail() parsed. */
    protected void showBean(Object bean) {
    }

    protected void show(String id, Object bean, String title, String price, String pic) {
        goodsId = id;
        this.bean = bean;
        tx_goods_title.setText(title);
        tx_goods_price.setText("¥ " + price);
        Picasso.with(this).load(pic).into(img_goods);
        record("MyHistorySharedPre", "listMapHistory");
        findViewById(R.id.btn_collect).setOnClickListener(this);
    }

    /**
     * Moves the goods to the end of the stored list (the stores are shown newest first).
     */
    private void record(String prefsName, String key) {
        ListDataSaveUtil dataSave = new ListDataSaveUtil(this, prefsName);
        List<Map<String, Object>> list = dataSave.getDataList(key);
        Iterator<Map<String, Object>> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().containsKey(goodsId)) {
                it.remove();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put(goodsId, bean);
        list.add(map);
        dataSave.setDataList(key, list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_collect:
                record("MySharedPre", "listMap");
                Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
