/*
 * Shows one merchant's detail page: it reads the merchant id from the launching intent, asks the
 * server for that merchant's details, and fills the header, address, phone, hours, coupon row and
 * picture grid from the Gson-parsed reply. loadData depends on initViews having run first, because
 * initViews sets the id, user config, network helper and layout that the view lookups and request
 * use. One click handler serves the back icon, three tab labels that scroll the page and recolour
 * two label rows, the map row, the call row and its confirm dialog, and the coupon claim. The
 * inner adapter shows picture URLs as thumbnails, and tapping one opens a full viewer with the
 * whole list.
 */
package com.talsalia.vtsgougj.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.custom.MyGridview;
import com.talsalia.vtsgougj.entity.SJ_Info_bean;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.net.AppActionImpl;
import com.talsalia.vtsgougj.tools.CallManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SJ_DatilInfo_Activity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Holds this activity so the anonymous listeners, Picasso and the intents can use it as their
	 * Context.
	 */
	private SJ_DatilInfo_Activity instance;
	private ImageView img_back; //返回图标
	private ImageView icon;  //头像
	private TextView tx_nick_name; //昵称
	private TextView tx_host; //人气
	private TextView tx_locat_long; //距离
	private TextView tx_locat_info; //地理位置信息
	private RelativeLayout rel_locat; //地理位置
	private TextView tx_phone; //电话
	private TextView tx_time; //营业时间
	private LinearLayout lin_call; //拨号
	private TextView tx_sjjs;

	private TextView tx_dnxq;

	private TextView tx_sjxx;

	private LinearLayout coupon_isShow;
	private TextView coupon_title; //优惠券标题			
	private TextView coupon_get; //领取
	
	private String sjId; //商家id
	private UserConfig userconfig;
	private AppActionImpl app;
	private TextView tx_sj_about;
	private MyGridview grid_view;
	private MyGridViewAdapter adapter;
	private Dialog dialog;
	private Button dialog_ok;
	private Button dialog_cancel;
	/**
	 * Both stay 0 until a response carries both coordinates; a 0 in either one makes the map row
	 * show a toast instead of opening the map.
	 */
	private float lnt=0.0f;
	private float lat=0.0f;
	/**
	 * The same list object is handed to the grid adapter and to the image viewer, so changing it
	 * here also changes what the adapter shows.
	 */
	private ArrayList<String> imgList;
	//商家详情头部控件
	private TextView tx_jieshao;
	private TextView tx_xiangq;
	private TextView tx_xinx;
	private ScrollView scroll_view;
	private LinearLayout lin_jies; //介绍
	private LinearLayout lin_dianneixq; //店内详情
	/**
	 * The three scroll targets are measured again on every click rather than once, so they follow
	 * the current layout.
	 */
	private int top; //距离顶部的距离
	private int dn_top;
	private int xx_top;
	private String tel_phone;
	private String nickName;

	@Override
	public void initViews(Bundle savedInstanceState) {
		instance=this;
		// This can be null when the intent has no "SjId" extra; then no details are requested and
		// the coupon claim does nothing.
		sjId=getIntent().getStringExtra("SjId");
		userconfig=UserConfig.instance();
		app=new AppActionImpl(instance);
		setContentView(R.layout.sj_info_lay);
	}

	@Override
	public void loadData() {
		img_back=(ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		
		icon = (ImageView) findViewById(R.id.icon);
		tx_nick_name = (TextView) findViewById(R.id.tx_nick_name);
		tx_host = (TextView) findViewById(R.id.tx_host);
		tx_locat_long = (TextView) findViewById(R.id.tx_locat_long);
		tx_locat_info = (TextView) findViewById(R.id.tx_locat_info);
		tx_phone = (TextView) findViewById(R.id.tx_phone);
		tx_time = (TextView) findViewById(R.id.tx_time);
		rel_locat = (RelativeLayout) findViewById(R.id.rel_locat);
		rel_locat.setOnClickListener(this);
		lin_call = (LinearLayout) findViewById(R.id.lin_call);
		lin_call.setOnClickListener(this);
		scroll_view= (ScrollView) findViewById(R.id.scroll_view);
		//介绍，详情，信息
		tx_jieshao = (TextView) findViewById(R.id.tx_jieshao);
		tx_xiangq = (TextView) findViewById(R.id.tx_xiangq);
		tx_xinx = (TextView) findViewById(R.id.tx_xinx);
		tx_jieshao.setOnClickListener(this);
		tx_xiangq.setOnClickListener(this);
		tx_xinx.setOnClickListener(this);
		lin_jies = (LinearLayout) findViewById(R.id.lin_jies);
		lin_dianneixq = (LinearLayout) findViewById(R.id.lin_dianneixq);

		/*优惠券**/
		coupon_title = (TextView) findViewById(R.id.coupon_title);
		coupon_get = (TextView) findViewById(R.id.coupon_get);
		coupon_get.setOnClickListener(this);
		
		tx_sj_about = (TextView) findViewById(R.id.tx_sj_about);
		grid_view = (MyGridview) findViewById(R.id.grid_view);
		grid_view.setFocusable(false);
		adapter=new MyGridViewAdapter(instance);
		grid_view.setAdapter(adapter);
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			// Items exist only after setData has filled imgList, so a tap always has a list; the
			// viewer gets the whole list, the tapped index and deletion turned off.
			startActivity(new Intent(instance,MyImage_showActivity.class)
					.putStringArrayListExtra("imgList", imgList)
					.putExtra("position", position).putExtra("isDeleter", false));							
			}
		});

		coupon_isShow = (LinearLayout) findViewById(R.id.coupon_isShow);
		
		tx_sjjs = (TextView) findViewById(R.id.tx_sjjs);
		tx_dnxq = (TextView) findViewById(R.id.tx_dnxq);
		tx_sjxx = (TextView) findViewById(R.id.tx_sjxx);
		

		//获取商家详情
		if(!TextUtils.isEmpty(sjId)) {
			getSJInfo();
		}
		

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	
	/**
	 * 获取商家详情
	 */
	private void getSJInfo() {
		// Sends the merchant id with the user's stored coordinates and region. Only a reply whose
		// "code" is 1 is parsed; any other code is ignored with no message, and a reply without
		// "code" only logs the exception.
		app.getTrader(sjId, userconfig.lnt, userconfig.lat,userconfig.sheng,userconfig.shi,userconfig.xian, 
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject result) {
						try {
							int code = result.getInt("code");
							if (code == 1) {
								// The whole reply is parsed again by Gson, so the bean's fields
								// must match the reply's JSON keys.
								SJ_Info_bean bean = new Gson().fromJson(result.toString(), SJ_Info_bean.class);
								setData(bean);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure only shows a toast, and the fields keep their layout
						// defaults.
						Toast.makeText(instance, R.string.net_error, Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	private void setData(SJ_Info_bean bean) {
		
		SJ_Info_bean.DataBean dataBean = bean.getData();
		// A reply with no data object leaves the whole screen unchanged.
		if (dataBean != null) {
			String logo = dataBean.getLogo();
			String lnt = dataBean.getLnt();
			String lat = dataBean.getLat();
			// Coordinates are set only when both strings are non-empty; if either is missing, the
			// earlier values (0 at first) stay.
			if (!TextUtils.isEmpty(lnt) && !TextUtils.isEmpty(lat)) {
				this.lnt=Float.valueOf(lnt);
				this.lat=Float.valueOf(lat);
			}
			// 判断头像
			if (!TextUtils.isEmpty(logo)) {
				// RGB_565 uses 2 bytes per pixel instead of 4, and fit() scales the image to the
				// icon's measured size.
				Picasso.with(instance).load(logo).config(Bitmap.Config.RGB_565).fit().into(icon);
			}

			nickName = dataBean.getNick_name();
			tx_nick_name.setText(nickName);
			tx_host.setText("人气: " + dataBean.getHot());
			tx_locat_long.setText(dataBean.getDistance());
			// Province, city and address are joined with no separator; the map screen later gets
			// this same text.
			tx_locat_info.setText(dataBean.getProvince()+dataBean.getCity()+dataBean.getAddress());
			tel_phone=dataBean.getServicePhone();
			tx_phone.setText("电话:  " + tel_phone);
			tx_time.setText("营业时间:  " + dataBean.getOpeningTime());
			tx_sj_about.setText(dataBean.getDescription());
			
			//判断是否有优惠券
			String coupon_id = dataBean.getCoupon_id();
			// The coupon row is shown only when the merchant has a coupon id; the claim button
			// inside it is the only way to reach get_coupon.
			if(TextUtils.isEmpty(coupon_id)){				
				coupon_isShow.setVisibility(View.GONE);
			}else{				
				coupon_isShow.setVisibility(View.VISIBLE);
				coupon_title.setText(dataBean.getCoupon_title());
			}

			imgList = dataBean.getPic();
			// The adapter keeps this same list and is refreshed only when the list has pictures;
			// an empty list leaves the grid empty.
			if(imgList.size()>0){
				adapter.addList(imgList);
				adapter.notifyDataSetChanged();
			}		
		}
	}	



	@Override
	public void onClick(View v) {
		// The three tabs scroll to these offsets. They are read at click time, once the loaded
		// sections have been laid out. The info tab uses the call row as its anchor.
		top = lin_jies.getTop();
		dn_top = lin_dianneixq.getTop();
		xx_top = lin_call.getTop();

		switch (v.getId()) {
		// The dialog's buttons reach this handler because showMyDialog registers the activity as
		// their listener.
		case R.id.dialog_cancel:
			if(dialog!=null){
				dialog.dismiss();
			}
			break;
		case R.id.dialog_ok:
			if(dialog!=null){
				dialog.dismiss();
			}
			// The dialog closes before the call starts; the nickname and the number saved by
			// setData are both passed to the dialer helper.
			new CallManager(instance).DialBack(nickName, tel_phone);
			break;
		case R.id.coupon_get:
			
			get_coupon();
			
			break;
		case R.id.tx_jieshao:
			tx_jieshao.setTextColor(getResources().getColor(R.color.main_app_color));
			tx_xiangq.setTextColor(getResources().getColor(R.color.gray_del));
			tx_xinx.setTextColor(getResources().getColor(R.color.gray_del));
			// Each tab sets its own label colours, scrolls to its section's offset, and mirrors
			// the colours on the second row of labels.
			scroll_view.scrollTo(0, top);
			
			//对应的点击
			tx_sjjs.setTextColor(getResources().getColor(R.color.main_app_color));
			tx_dnxq.setTextColor(getResources().getColor(R.color.gray_del));
			tx_sjxx.setTextColor(getResources().getColor(R.color.gray_del));
			break;
		case R.id.tx_xiangq:
			tx_jieshao.setTextColor(getResources().getColor(R.color.gray_del));
			tx_xiangq.setTextColor(getResources().getColor(R.color.main_app_color));
			tx_xinx.setTextColor(getResources().getColor(R.color.gray_del));
			scroll_view.scrollTo(0, dn_top);
			//对应的点击
			tx_sjjs.setTextColor(getResources().getColor(R.color.gray_del));
			tx_dnxq.setTextColor(getResources().getColor(R.color.main_app_color));
			tx_sjxx.setTextColor(getResources().getColor(R.color.gray_del));
			break;
		case R.id.tx_xinx:
			tx_jieshao.setTextColor(getResources().getColor(R.color.gray_del));
			tx_xiangq.setTextColor(getResources().getColor(R.color.gray_del));
			tx_xinx.setTextColor(getResources().getColor(R.color.main_app_color));
			scroll_view.scrollTo(0, xx_top);				
			//对应的点击
			tx_sjjs.setTextColor(getResources().getColor(R.color.gray_del));
			tx_dnxq.setTextColor(getResources().getColor(R.color.gray_del));
			tx_sjxx.setTextColor(getResources().getColor(R.color.main_app_color));
			break;	
		case R.id.rel_locat:
			// A 0 in either coordinate counts as no location, so the map is not opened.
			if(lnt==0.0f || lat==0.0f){
				Toast.makeText(instance, "定位异常", Toast.LENGTH_SHORT).show();
				return;
			}
			
			startActivity(new Intent(instance,Tengxun_SJMapActivity.class)
							.putExtra("lnt", lnt).putExtra("lat", lat)
							.putExtra("locat", tx_locat_info.getText().toString()));
			break;
		case R.id.lin_call:
			// Without a service phone the tap does nothing, and no dialog appears.
			if(!TextUtils.isEmpty(tel_phone)){
				showMyDialog();
			}
			
			
			break;
		case R.id.img_back:
			finish();
			break;
		default:
			break;

		}

	}	
	private void showMyDialog() {

		// Each call inflates a new layout and replaces the dialog field, so the OK and cancel
		// handlers always close the newest dialog.
		RelativeLayout dialog_lay = (RelativeLayout) LayoutInflater.from(
				instance).inflate(R.layout.act_dialog, null);
		dialog = new AlertDialog.Builder(instance).create();
		// show() runs before setContentView, so the custom layout replaces the content the
		// AlertDialog sets up when it is shown.
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setContentView(dialog_lay);

		dialog_cancel = (Button) dialog_lay.findViewById(R.id.dialog_cancel);
		dialog_cancel.setOnClickListener(SJ_DatilInfo_Activity.this);
		dialog_ok = (Button) dialog_lay.findViewById(R.id.dialog_ok);
		dialog_ok.setOnClickListener(SJ_DatilInfo_Activity.this);
		TextView dialog_text_about = (TextView) dialog_lay
				.findViewById(R.id.dialog_text_about);
		dialog_text_about.setText("是否拨打商家热线？");

	}	
	
	private void get_coupon() {
		if(TextUtils.isEmpty(sjId)){
			return;
		}
		// Whatever the outcome, the server's "msg" text is toasted; a network error gives no
		// message at all.
		app.getCoupon(sjId,	
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject result) {
						try {
							String msg=result.getString("msg");
							Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
	}	
	

	@Override
	protected void onDestroy() {
		// Clearing the list also empties the adapter, because both hold the same list object.
		if(imgList!=null){
			imgList.clear();
			imgList=null;
		}
		// The layout is replaced with an empty view and a garbage collection is requested before
		// the superclass teardown runs.
		setContentView(R.layout.empty_view);
		System.gc();
		super.onDestroy();
	}
	

	public class MyGridViewAdapter extends BaseAdapter{
		
		private Context context;
		/**
		 * Starts empty so getCount returns 0 before data arrives; addList swaps in the caller's
		 * list object rather than copying it.
		 */
		private List<String> imgList=new ArrayList<String>();
		
		public MyGridViewAdapter(Context context) {
			super();
			this.context = context;
		}
		
		public void addList(List<String> imgList) {
			this.imgList = imgList;
		}
				

		@Override
		public int getCount() {
			return imgList.size();
		}

		@Override
		public Object getItem(int position) {
			return imgList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh=null;
			// A new cell is inflated only when no recycled view is given; its ImageView is stored
			// in the tag so reused cells skip the lookup.
			if(convertView==null){
				vh=new ViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.img_adapter_item, null);			
				vh.img_pic=(ImageView) convertView.findViewById(R.id.img_pic);			
				convertView.setTag(vh);		
			}else{
				vh=(ViewHolder) convertView.getTag();
			}				
			
			String url = imgList.get(position);
			// Empty URLs load nothing; the rest are decoded in RGB_565, resized to 200x200 and
			// centre-cropped into the cell.
			if(!TextUtils.isEmpty(url)){
				Picasso.with(context).load(url).config(Bitmap.Config.RGB_565).centerCrop().resize(200, 200).into(vh.img_pic);
			}
			return convertView;
		}
		
	}
	
	/**
	 * Caches the single ImageView of a grid cell so getView can reach it from a reused view's tag.
	 */
	public class ViewHolder{			
		public ImageView img_pic;
	}
}
