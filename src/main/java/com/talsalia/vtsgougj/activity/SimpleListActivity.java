/*
 * A list screen whose subclasses each implement request(). loadData finds the ListView first and
 * only then calls request(), so any listener that later calls show() has a list to fill. rows()
 * builds a ready-made Volley listener for answers made of a code and a data array. Subclasses that
 * use another client can build their rows themselves and call show() directly.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.talsalia.vtsgougj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list screen of two-line rows; each subclass makes its request and hands the rows to show().
 */
public abstract class SimpleListActivity extends BaseActivity implements View.OnClickListener {
    private ListView list;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        request();
    }

    /**
     * Called once from loadData after the list view is found; it must start the subclass's request
     * and arrange for show() to receive the result.
     */
    protected abstract void request();

    /** A Volley listener that shows the answer's data array, key1 over key2 in each row; each row keeps the item's id. */
    protected Response.Listener<JSONObject> rows(final String key1, final String key2) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JSONArray data = response.getJSONArray("data");
                        // Example: rows("title","time") with data
                        // [{"id":"7","title":"A","time":"B"}] yields one row {title=A, time=B,
                        // id=7}, shown as A over B. A missing key gives an empty string through
                        // optString.
                        List<Map<String, Object>> rows = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            Map<String, Object> row = new HashMap<>();
                            row.put(key1, item.optString(key1));
                            row.put(key2, item.optString(key2));
                            row.put("id", item.optString("id"));
                            rows.add(row);
                        }
                        show(rows, key1, key2);
                    } else {
                        Toast.makeText(SimpleListActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    protected void show(List<Map<String, Object>> rows, String key1, String key2) {
        // Each call installs a new adapter and replaces whatever rows were shown; an empty list
        // leaves the screen empty.
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{key1, key2}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
