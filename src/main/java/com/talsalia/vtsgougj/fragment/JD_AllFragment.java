/*
 * Fetches goods with GetJinDMeuaGoods in pages of 10 and appends each page to the adapter, so a
 * re-sort has to clear the adapter first. initVariables runs before loadData, which gives loadData
 * the category id for both the receiver filter and the request. Registering the receiver in
 * loadData and unregistering it in onDestroyView keeps one registration per view.
 */
package com.talsalia.vtsgougj.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.activity.CommodyJDDitalActivity;
import com.talsalia.vtsgougj.adapter.JDGoodsAdapter;
import com.talsalia.vtsgougj.custom.MyGridview;
import com.talsalia.vtsgougj.entity.JDGoodsDital;
import com.talsalia.vtsgougj.net.AppActionImpl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One JD category's goods ("JDId" argument) in a grid. A broadcast whose action is the category id
 * reloads sorted by its "data" extra, or loads the next page when it has none.
 */
public class JD_AllFragment extends BaseFragment {
    private String JDId;
    /**
     * "no" is the order sent until a broadcast with a data extra replaces it.
     */
    private String order = "no";
    private int page = 1;
    private AppActionImpl app;
    private JDGoodsAdapter adapter;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: after two broadcasts without the extra, page is 3. A broadcast with data
            // "x" then sets order to "x", page to 1 and empties the grid before fetching.
            if (intent.hasExtra("data")) {
                order = intent.getStringExtra("data");
                page = 1;
                adapter.clear();
            } else {
                page++;
            }
            getGoods();
        }
    };

    @Override
    public void initVariables() {
        // The arguments must hold "JDId". If no Bundle was set, getArguments() returns null and
        // this line throws.
        JDId = getArguments().getString("JDId");
        app = new AppActionImpl(getActivity());
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jd_all, container, false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData(View parentView) {
        MyGridview grid_goods = (MyGridview) parentView.findViewById(R.id.grid_goods);
        adapter = new JDGoodsAdapter(getActivity());
        grid_goods.setAdapter(adapter);
        grid_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), CommodyJDDitalActivity.class)
                        .putExtra("goodIds", adapter.getItem(position).getSkuId()));
            }
        });
        // Apps targeting 34+ must say whether a runtime receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, new IntentFilter(JDId), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, new IntentFilter(JDId));
        }
        getGoods();
    }

    private void getGoods() {
        // request_page is fixed at 10. page and order are read from the fields at the moment of
        // the call, after the receiver has updated them.
        app.GetJinDMeuaGoods(page, 10, order, JDId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        // The data array is mapped straight into JDGoodsDital.DataBean items. The
                        // TypeToken keeps the element type, which a plain List.class would lose.
                        List<JDGoodsDital.DataBean> list = new Gson().fromJson(response.getJSONArray("data").toString(),
                                new TypeToken<List<JDGoodsDital.DataBean>>() {
                                }.getType());
                        adapter.addAll(list);
                    } else if (code == 4009 && getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network failure shows nothing and leaves the grid as it was.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in loadData. Without it the receiver would stay tied to the
        // activity and keep pointing at this fragment's old adapter.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
