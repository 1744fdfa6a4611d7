/*
 * Searches JD goods by keyword and lists the results. The search button trims the input, refuses
 * an empty keyword, and asks GetJDGoods for page 1 with 20 items. On code 1 Gson parses the data
 * array into DataBean items for JDGoodsAdapter. A tap passes the item's skuId as "goodIds" to
 * CommodyJDDitalActivity, which fetches the full detail itself.
 */
package com.talsalia.vtsgougj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.adapter.JDGoodsAdapter;
import com.talsalia.vtsgougj.entity.JDGoodsDital;
import com.talsalia.vtsgougj.net.AppActionImpl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches JD goods by keyword; a tap opens the goods detail.
 */
public class JDSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_search;
    /**
     * Shared by the search callback and the item click listener; it is created in loadData before
     * either can run.
     */
    private JDGoodsAdapter adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jd_search);
    }

    @Override
    public void loadData() {
        et_search = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        ListView list_view = (ListView) findViewById(R.id.list_view);
        adapter = new JDGoodsAdapter(this);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The skuId is the key the detail screen fetches by; the position reads the
                // adapter item drawn at that row.
                startActivity(new Intent(JDSearchActivity.this, CommodyJDDitalActivity.class)
                        .putExtra("goodIds", adapter.getItem(position).getSkuId()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_search:
                search();
                break;
        }
    }

    private void search() {
        // Trimming means a keyword of only spaces counts as empty and is refused before any
        // request.
        String keyword = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 1 and 20 ask for the first page of 20 items; this screen requests no later pages.
        new AppActionImpl(this).GetJDGoods(1, 20, keyword, "no", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Clearing before parsing makes every answer, even a failed one, replace the
                // earlier results rather than add to them. For example, a second search that
                // returns code 0 leaves an empty list under the msg toast.
                adapter.clear();
                try {
                    if (response.getInt("code") == 1) {
                        // TypeToken carries the generic List type past erasure, so Gson builds
                        // DataBean items rather than maps.
                        List<JDGoodsDital.DataBean> list = new Gson().fromJson(response.getJSONArray("data").toString(),
                                new TypeToken<List<JDGoodsDital.DataBean>>() {
                                }.getType());
                        adapter.addAll(list);
                    } else {
                        Toast.makeText(JDSearchActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(JDSearchActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
