/*
 * Shows the user's own goods and opens a goods detail on tap. loadData sets up an ArrayAdapter
 * over two-line rows, then asks GetMyTBCommody for page 1 with 20 items. On code 1 Gson parses the
 * data array into ZYCommody_dital.DataBean items and appends them to the adapter. A tap passes the
 * item's id as "goodIds" to CommodyZYDitalActivity, which loads the detail itself.
 */
package com.talsalia.vtsgougj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.ZYCommody_dital;
import com.talsalia.vtsgougj.net.AppActionImpl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The own-goods list (GetMyTBCommody); a tap opens the goods detail.
 */
public class MyGoodsLists_Activity extends BaseActivity implements View.OnClickListener {
    private ArrayAdapter<ZYCommody_dital.DataBean> adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        ListView list_view = (ListView) findViewById(R.id.list_view);
        // The plain ArrayAdapter would write each item's toString into text1. getView lets it
        // inflate or reuse the row, then overwrites text1 with the title and fills text2 with the
        // price; for example, a price of 9.9 shows as "¥ 9.9".
        adapter = new ArrayAdapter<ZYCommody_dital.DataBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText("¥ " + getItem(position).getPrice());
                return view;
            }
        };
        // The adapter is attached before the request goes out, so items added by the callback
        // appear as soon as addAll notifies the list.
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MyGoodsLists_Activity.this, CommodyZYDitalActivity.class)
                        .putExtra("goodIds", adapter.getItem(position).getId()));
            }
        });
        // Only the first 20 items are fetched; this screen does no paging.
        new AppActionImpl(this).GetMyTBCommody(1, 20, "", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        List<ZYCommody_dital.DataBean> list = new Gson().fromJson(response.getJSONArray("data").toString(),
                                new TypeToken<List<ZYCommody_dital.DataBean>>() {
                                }.getType());
                        // addAll appends, and this request runs once per screen, so the list holds
                        // just this answer.
                        adapter.addAll(list);
                    } else {
                        Toast.makeText(MyGoodsLists_Activity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MyGoodsLists_Activity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click finishes the screen, because the back button is the only view wired to this
        // listener.
        finish();
    }
}
