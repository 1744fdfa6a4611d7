/*
 * Lists the user's coupons, fetched from the server in pages of 15, and opens a tapped coupon's
 * link in the matching shopping app or a web page. loadData builds an empty CouponAdapter and then
 * asks for page 1. Each successful response is appended both to allList, which the click handler
 * indexes, and to the adapter, so the two must keep the same order. LoadListView's onLoad moves to
 * the next page, and a failed request moves page back.
 */
package com.talsalia.vtsgougj.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.adapter.CouponAdapter;
import com.talsalia.vtsgougj.entity.CouponsBean;
import com.talsalia.vtsgougj.net.AppActionImpl;
import com.talsalia.vtsgougj.tools.NetWorkUtils;
import com.talsalia.vtsgougj.ui.LoadListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener, LoadListView.ILoadListener {
	private TextView back_btn;
	private AppActionImpl app;
	private MyCouponActivity instance;
	private LoadListView listView;
	private List<CouponsBean.CouponData> allList;
	private Gson gson;
	private CouponAdapter adapter;
	/**
	 * Number of the last page asked for; starts at 1.
	 */
	private int page = 1;
	private int page_size = 15;
	private List<CouponsBean.CouponData> dataList = new ArrayList<>();

	@Override
	public void initViews(Bundle savedInstanceState) {
		instance = this;
		app = new AppActionImpl(instance);
		setContentView(R.layout.mycoupons);
	}

	@Override
	public void loadData() {
		if (allList == null) {
			allList = new ArrayList<>();
		}
		back_btn = (TextView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		listView = (LoadListView) findViewById(R.id.list);
		listView.setInterface(this);
		// The adapter gets its own empty list here, before any request, so responses can be added
		// to it with addAll.
		dataList.clear();
		setData(dataList);
		gson = new Gson();
		if (NetWorkUtils.isNetWorkAvailable(instance)) {
			getDataFromService();
		} else {
			Toast.makeText(instance, R.string.net_error, Toast.LENGTH_SHORT).show();
		}
	}

	private void getDataFromService() {
		app.GetMyTbQuan(page, page_size, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					int code = response.getInt("code");
					// Code 1 carries data; 4009 only shows a no-data message, and any other code
					// is ignored.
					if (code == 1) {
						CouponsBean mBean = gson
								.fromJson(response.toString(), CouponsBean.class);
						allList.addAll(mBean.getData());
						adapter.addAll(mBean.getData());
						adapter.notifyDataSetChanged();
					} else if (code == 4009) {
						Toast.makeText(instance,
										R.string.no_data, Toast.LENGTH_SHORT)
								.show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reached after the success paths and after a JSONException, so the list's loading
				// state ends either way.
				listView.loadComplete();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// the failed page is asked for again on the next load
				page--;
				Toast.makeText(instance, R.string.net_error, Toast.LENGTH_SHORT).show();
				listView.loadComplete();
			}
		});
	}

	protected void setData(List<CouponsBean.CouponData> list) {
		adapter = new CouponAdapter(instance, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are looked up in allList, which receives the same items, in the same order,
				// as the adapter.
				CouponsBean.CouponData coupon = allList.get(position);
				String jumppath = coupon.getQuan_url();
				startToGoods(jumppath);
			}
		});
	}

	/**
	 * Dispatches on text in the link: taobao.com, jd.com or toutiaonanren.com. Empty links, or
	 * links with none of these, open nothing.
	 */
	protected void startToGoods(String jumppath) {
		if (TextUtils.isEmpty(jumppath)) {
			return;
		}
		if (jumppath.contains("taobao.com")) {
			boolean checkPackage = checkPackage(MyCouponActivity.this, "com.taobao.taobao");
			if (checkPackage) {
				//直接跳转到app
				goCouponLink(jumppath);
			} else {
				Toast.makeText(MyCouponActivity.this,
						R.string.open_link_onWeb,
						Toast.LENGTH_SHORT).show();
				if (jumppath.contains(":")) {
					String[] split2 = jumppath.split(":");
					if (split2.length > 1) {
						jumppath = "https:" + split2[1];
					}
					startActivity(new Intent(this, QuanLinkActivity.class)
							.putExtra("goodsid", jumppath));
				}
			}
		} else if (jumppath.contains("jd.com")) {
			goJDQuan(jumppath);
		} else if (jumppath.contains("toutiaonanren.com")) {
			//拼多多
			goPDDQuan(jumppath);
		}
	}

	private void goPDDQuan(String jumppath) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(jumppath);
			intent.setData(uri);
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(instance, "跳转失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	private void goJDQuan(String jumppath) {
		boolean checkPackage = checkPackage(instance, "com.jingdong.app.mall");
		if (checkPackage) {
			// With the JD app installed, the coupon link is inserted as-is into the url field of
			// the app's percent-encoded params. Otherwise the link is opened directly with
			// ACTION_VIEW.
			String openapp1 = "openapp.jdmobile://virtual?params=%7B%22category%22:%22jump%22,%22des%22:%22m%22,%22sourceValue%22:%22babel-act%22,%22sourceType%22:%22babel%22,%22url%22:%22" + jumppath + "%22,%22M_sourceFrom%22:%22H5_UL%22%7D";
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(openapp1);
				intent.setData(uri);
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(instance, "跳转失败，请重试", Toast.LENGTH_SHORT).show();
			}
		} else {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(jumppath);
			intent.setData(uri);
			startActivity(intent);
		}
	}

	/**
	 * A link with no colon starts nothing and raises no error, so no fallback happens.
	 */
	private void goCouponLink(String jumppath) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			if (jumppath.contains(":")) {
				String[] split2 = jumppath.split(":");
				// Reuses the part after the first colon under the taobao: scheme so the installed
				// app handles it; a failure falls back to the web view below.
				Uri uri = Uri.parse("taobao:" + split2[1]);
				intent.setData(uri);
				startActivity(intent);
			}
		} catch (Exception e) {
			Toast.makeText(instance, R.string.open_link_erro, Toast.LENGTH_SHORT).show();
			if (jumppath.contains(":")) {
				String[] split2 = jumppath.split(":");
				if (split2.length > 1) {
					jumppath = "https:" + split2[1];
				}
				startActivity(new Intent(instance, QuanLinkActivity.class).putExtra("goodsid", jumppath));
			}

		}
	}

	protected void goLink(String jumppath) {
		Intent intent = new Intent();
		intent.setAction("Android.intent.action.VIEW");
		Uri uri = Uri.parse(jumppath);
		intent.setData(uri);
		// 跳转到的目标类名
		intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
		startActivity(intent);
	}

	/**
	 * 判断手机里面是否安装某个应用
	 */
	public static boolean checkPackage(Context context, String uri) {
		// A null or empty name counts as not installed; otherwise any package the PackageManager
		// can describe counts as installed.
		if (uri == null || "".equals(uri)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(uri, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
		}

	}

	@Override
	public void onLoad() {

		// page is raised before the request and lowered again if it fails.
		page++;
		getDataFromService();

	}

	@Override
	protected void onDestroy() {
		// The coupon list is emptied and a blank layout is set before the base class is destroyed.
		if (allList != null) {
			allList.clear();
		}
		setContentView(R.layout.empty_view);
		System.gc();
		super.onDestroy();
	}


}
