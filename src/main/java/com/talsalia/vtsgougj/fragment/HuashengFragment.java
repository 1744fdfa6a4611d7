/*
 * Builds the user's account page as a fragment: it inflates the layout, binds its rows and icons
 * to one click handler, and fills balances, commission, member rank, fan count, avatar and
 * nickname from several server calls. The OkHttp requests sign their post fields with an MD5 of
 * the endpoint name, phone, sign key and agent id, while the Volley calls go through the AppAction
 * helper. loadData finds the views and starts the avatar, icon grid and fan requests once, and
 * onResume refreshes commission, account balance and income each time the page returns. Replies
 * land in fields and in the shared UserConfig singleton, which other code reads, for example the
 * withdrawal extra taken from user_effective.
 */
package com.talsalia.vtsgougj.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.activity.AboutActivity;
import com.talsalia.vtsgougj.activity.AppManager;
import com.talsalia.vtsgougj.activity.HelpActivity;
import com.talsalia.vtsgougj.activity.MY_Card_Page_Activity;
import com.talsalia.vtsgougj.activity.MyCollectedActivity;
import com.talsalia.vtsgougj.activity.MyCouponActivity;
import com.talsalia.vtsgougj.activity.MyGoodsLists_Activity;
import com.talsalia.vtsgougj.activity.MyMessageActivity;
import com.talsalia.vtsgougj.activity.RechargeActivity;
import com.talsalia.vtsgougj.activity.SelectIconActivity;
import com.talsalia.vtsgougj.activity.SettingActivity;
import com.talsalia.vtsgougj.activity.Shangjia_LoginActivity;
import com.talsalia.vtsgougj.activity.Share_Activity;
import com.talsalia.vtsgougj.activity.SjDl_Activity;
import com.talsalia.vtsgougj.activity.UserFxFansActivity;
import com.talsalia.vtsgougj.activity.UserShouYiActivity;
import com.talsalia.vtsgougj.activity.User_withdraw_Cash_Activity;
import com.talsalia.vtsgougj.activity.WebActivity;
import com.talsalia.vtsgougj.activity.YiJianActivity;
import com.talsalia.vtsgougj.adapter.AdBeanAdapter;
import com.talsalia.vtsgougj.custom.CircleImageView;
import com.talsalia.vtsgougj.custom.MyGridview;
import com.talsalia.vtsgougj.entity.AdBean;
import com.talsalia.vtsgougj.entity.CommissionBean;
import com.talsalia.vtsgougj.entity.Configure;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.entity.UserInComeBean;
import com.talsalia.vtsgougj.entity.User_fans_Bean;
import com.talsalia.vtsgougj.net.AppAction;
import com.talsalia.vtsgougj.net.AppActionImpl;
import com.talsalia.vtsgougj.tools.AsyncBitmapLoader;
import com.talsalia.vtsgougj.tools.MD5;
import com.talsalia.vtsgougj.tools.PermissionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener: onClick switches on view ids, so each view bound in loadData
 * needs a matching case there, and several ids can share one target.
 */
public class HuashengFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Row containers found in loadData; each one is given this fragment as its click listener and
     * is routed by id in onClick.
     */
    private LinearLayout lin_list, lin_my_quan, lin_rechar, lin_new_tip, lin_share,
            lin_my_collect, lin_my_browse_records, lin_my_kefu, lin_official_an,
            lin_msg_put, lin_user_ques, lin_about_us, lin_sj_dl_login, lin_sj_card_page,
            lin_fans, lin_shouyi, lin_shouyi_text;
    private CircleImageView img_circle;
    private ImageView setting, img_message;
    /**
     * Shared UserConfig singleton taken in initViews; it supplies phone, uid and profile values to
     * the requests, and the callbacks write balances, uid, nickname and icon back into it.
     */
    private UserConfig config;
    private TextView tx_phone_balance, tx_cash_balance, tx_user_account, tx_all_com,
            tx_rank, tx_thismonth_balance, tx_lastmonth_balance, tx_go_tixian, tx_commission,
            tx_fans_num;
    /**
     * Last values from the account query; they persist across calls, so a reply without one of
     * these keys leaves the earlier value in place.
     */
    private String balance, gold;
    private AppAction app;
    private AsyncBitmapLoader bitmaploader;
    private MyGridview more_gridview;
    private List<AdBean> list_more;
    /**
     * Mirrors the user-visible hint; getUserData checks it before going further.
     */
    private boolean isVisible = false;
    /**
     * Parsed replies of the commission and income calls, passed as extras to the income screen;
     * both stay null until their first reply has been parsed.
     */
    private CommissionBean commissionBean;
    private UserInComeBean userInComeBean;

    //滑动fragem 触发
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back through getUserVisibleHint after the super call has stored it,
        // rather than using the argument directly.
        if (getUserVisibleHint()) {
            isVisible = true;
            getUserData();
        } else {
            isVisible = false;
        }
    }

    /**
     * Stops at once while the page is hidden.
     */
    private void getUserData() {
        if (!isVisible) {
            return;
        }
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // The loader, config and AppActionImpl are created here, before any view exists, because
        // loadData and every request callback use them.
        bitmaploader = new AsyncBitmapLoader();
        config = UserConfig.instance();
        /******************商家配置****************/
        config.getSJConfig(getActivity());
        app = new AppActionImpl(getActivity());
        // Inflated with a null parent, so the view is not attached here and the container's layout
        // params are not applied to the root.
        return inflater.inflate(R.layout.fragment_huasheng, null);
    }

    /**
     * Left empty; click listeners are set in loadData instead.
     */
    @Override
    public void initListener() {

    }

    /**
     * Left empty; the fields are set up in initViews and loadData.
     */
    @Override
    public void initVariables() {

    }

    /**
     * Finds every view in the inflated layout, sets this fragment as click listener on the rows
     * and icons, then starts three one-shot requests: avatar and nickname, the icon grid, and the
     * fan count.
     */
    @Override
    public void loadData(View parentView) {
        img_circle = (CircleImageView) parentView.findViewById(R.id.img_circle);
        img_circle.setOnClickListener(this);
        img_message = (ImageView) parentView.findViewById(R.id.img_message);
        img_message.setOnClickListener(this);
        setting = (ImageView) parentView.findViewById(R.id.setting);
        setting.setOnClickListener(this);
        tx_phone_balance = (TextView) parentView.findViewById(R.id.tx_phone_balance);
        tx_cash_balance = (TextView) parentView.findViewById(R.id.tx_cash_balance);
        tx_user_account = (TextView) parentView.findViewById(R.id.tx_user_account);
        lin_list = (LinearLayout) parentView.findViewById(R.id.lin_list);
        lin_list.setOnClickListener(this);
        lin_sj_dl_login = (LinearLayout) parentView.findViewById(R.id.lin_sj_dl_login);
        lin_sj_dl_login.setOnClickListener(this);
        lin_sj_card_page = (LinearLayout) parentView.findViewById(R.id.lin_sj_card_page);
        lin_sj_card_page.setOnClickListener(this);
        lin_my_quan = (LinearLayout) parentView.findViewById(R.id.lin_my_quan);
        lin_my_quan.setOnClickListener(this);
        lin_rechar = (LinearLayout) parentView.findViewById(R.id.lin_rechar);
        lin_rechar.setOnClickListener(this);
        lin_new_tip = (LinearLayout) parentView.findViewById(R.id.lin_new_tip);
        lin_my_collect = (LinearLayout) parentView.findViewById(R.id.lin_my_collect);
        lin_my_browse_records = (LinearLayout) parentView.findViewById(R.id.lin_my_browse_records);
        lin_my_kefu = (LinearLayout) parentView.findViewById(R.id.lin_my_kefu);
        lin_official_an = (LinearLayout) parentView.findViewById(R.id.lin_official_An);
        lin_msg_put = (LinearLayout) parentView.findViewById(R.id.lin_msg_put);
        lin_user_ques = (LinearLayout) parentView.findViewById(R.id.lin_user_ques);
        lin_about_us = (LinearLayout) parentView.findViewById(R.id.lin_about_us);
        lin_fans = (LinearLayout) parentView.findViewById(R.id.lin_fans);
        lin_shouyi = (LinearLayout) parentView.findViewById(R.id.lin_shouyi);
        tx_all_com = (TextView) parentView.findViewById(R.id.tx_all_com);
        lin_share = (LinearLayout) parentView.findViewById(R.id.lin_share);
        lin_shouyi_text = (LinearLayout) parentView.findViewById(R.id.lin_shouyi_text);
        lin_shouyi_text.setOnClickListener(this);
        lin_share.setOnClickListener(this);
        lin_shouyi.setOnClickListener(this);
        lin_fans.setOnClickListener(this);
        lin_new_tip.setOnClickListener(this);
        lin_my_collect.setOnClickListener(this);
        lin_my_browse_records.setOnClickListener(this);
        lin_my_kefu.setOnClickListener(this);
        lin_official_an.setOnClickListener(this);
        lin_msg_put.setOnClickListener(this);
        lin_user_ques.setOnClickListener(this);
        lin_about_us.setOnClickListener(this);
        tx_rank = (TextView) parentView.findViewById(R.id.tx_rank);
        tx_fans_num = (TextView) parentView.findViewById(R.id.tx_fans_num);
        tx_thismonth_balance = (TextView) parentView.findViewById(R.id.tx_thismonth_balance);
        tx_commission = (TextView) parentView.findViewById(R.id.tx_commission);
        tx_lastmonth_balance = (TextView) parentView.findViewById(R.id.tx_lastmonth_balance);
        tx_go_tixian = (TextView) parentView.findViewById(R.id.tx_go_tixian);
        tx_go_tixian.setOnClickListener(this);
        more_gridview = (MyGridview) parentView.findViewById(R.id.more_gridview);
        // Made non-focusable so filling the grid does not move focus onto it.
        more_gridview.setFocusable(false);
        //获取头像数据
        getIcon();
        getMoreData();
        //获取粉丝人数
        getFans_Data();

    }

    private void getMoreData() {
        // The signature concatenates endpoint name, phone, sign key and agent id in this order;
        // the same parts in another order give a different hash, and the other signed calls follow
        // the same pattern.
        String sign = MD5.toMD5("moreIco" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url(Configure.server + "api/More/moreIco")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Only code 1 shows the grid; any other code hides it, and a parse
                            // failure is swallowed and leaves the grid as it was.
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 1) {
                                more_gridview.setVisibility(View.VISIBLE);
                                //初始化集合
                                list_more = new ArrayList<>();
                                JSONArray dataArray = object.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    AdBean adBean = new AdBean();
                                    adBean.title = dataObj.optString("title");
                                    // The icon address is kept in content and the target page in
                                    // link, which the item click handler opens.
                                    adBean.content = dataObj.optString("icon");
                                    adBean.link = dataObj.optString("url");
                                    list_more.add(adBean);
                                }

                                // An empty data array leaves the grid visible but installs no new
                                // adapter.
                                if (list_more.size() > 0) {
                                    initGridView(list_more);
                                }
                            } else {
                                more_gridview.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * The parameter shadows the field, so the item listener reads this parameter; getMoreData
     * passes the same list object, so both refer to the same items.
     */
    private void initGridView(List<AdBean> list_more) {
        AdBeanAdapter myAdapter = new AdBeanAdapter(getActivity(), list_more);
        more_gridview.setAdapter(myAdapter);
        more_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list_more != null) {
                    try {
                        // position indexes list_more directly, so the adapter must show items in
                        // list order; an index out of range or a failed start ends in a toast
                        // rather than a crash.
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", list_more.get(position).link));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "跳转异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * 请求用户总分佣收益
     */
    private void getJSMonay() {
        // Fetches the total, withdrawable, settled and pending commission amounts, shows the
        // withdrawable one and copies all four into config.
        String sign = MD5.toMD5("getCommission" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url(Configure.server + "api/Fenxiao/getCommission")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The exception text is shown only while attached, since getActivity
                        // returns null after the fragment is detached.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            // If the reply has no data, the label and config keep their previous
                            // values; any parse error is swallowed.
                            commissionBean = gson.fromJson(response, CommissionBean.class);
                            CommissionBean.DataBean data = commissionBean.getData();
                            if (data != null) {
                                tx_all_com.setText("可提现金额  ¥ " + data.getEffective());
                                //保存提现数据，给提现界面使用
                                config.user_total = data.getTotal() + "";
                                config.user_effective = data.getEffective() + "";
                                config.user_settlement = data.getSettlement() + "";
                                config.user_auditing = data.getAuditing() + "";
                            }
                        } catch (Exception e) {

                        }

                    }
                });

    }

    @Override
    public void onResume() {
        // Runs on every resume, including return from child screens such as recharge or
        // withdrawal, so the three requests refresh the figures each time; they are independent
        // and may finish in any order.
        super.onResume();
        //请求总收益
        getJSMonay();
        //查询账户余额
        query();
        //请求分佣
        getInCome();
    }

    //请求分佣
    private void getInCome() {
        String sign = MD5.toMD5("UserFxIncome" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url(Configure.server + "api/Fenxiao/UserFxIncome")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            // Kept in the field for the income screen extra before the labels are
                            // filled.
                            userInComeBean = gson.fromJson(response, UserInComeBean.class);
                            initView(userInComeBean);
                        } catch (Exception e) {

                        }

                    }
                });
    }

    //显示数据
    private void initView(UserInComeBean inComeBean) {

        // A reply without data leaves every label unchanged.
        UserInComeBean.DataBean data = inComeBean.getData();
        if (data != null) {
            String rank = data.getRank();
            // Rank codes 1, 2 and 3 map to three member levels; any other value leaves the
            // previous rank text.
            if ("1".equals(rank)) {
                tx_rank.setText("初级会员");
            } else if ("2".equals(rank)) {
                tx_rank.setText("高级会员");
            } else if ("3".equals(rank)) {
                tx_rank.setText("超级会员");
            }

            String thismonth_jiesuan_balance = data.getThismonth_jiesuan_balance();
            // Both an empty value and the literal text null are skipped, keeping whatever the
            // label already shows; the same check applies to last month below.
            if (!TextUtils.isEmpty(thismonth_jiesuan_balance) && !thismonth_jiesuan_balance.equals("null")) {
                tx_thismonth_balance.setText("¥ " + data.getThismonth_jiesuan_balance());
            }

            String lastmonth_jiesuan_balance = data.getLastmonth_jiesuan_balance();
            if (!TextUtils.isEmpty(lastmonth_jiesuan_balance) && !lastmonth_jiesuan_balance.equals("null")) {
                tx_lastmonth_balance.setText("¥ " + data.getLastmonth_jiesuan_balance());
            }

            // Commission is written without the empty or null-text check used for the two monthly
            // amounts.
            tx_commission.setText("¥ " + data.getCommission());
        }

    }

    //用户账户查询接口
    private void query() {
        // Reads balance, gold and uid from the account query; uid is later used to build the share
        // address.
        app.AccountQuery(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code 1 is read; other codes leave labels and config untouched.
                    if (response.getInt("code") == 1) {
                        JSONObject dataObj = response.getJSONObject("data");
                        if (dataObj.has("balance")) {
                            // String.valueOf accepts the raw JSON value whatever its type, turning
                            // a number such as 12.5 into "12.5".
                            balance = String.valueOf(dataObj.get("balance"));
                        }
                        if (dataObj.has("gold")) {
                            gold = dataObj.getString("gold");
                        }
                        if (dataObj.has("uid")) {
                            config.uid = dataObj.getString("uid");
                        }
                        // Both labels and config.balance are gated on balance being non-empty;
                        // gold is shown as it stands, which may be a value from an earlier reply.
                        if (!TextUtils.isEmpty(balance)) {
                            config.balance = balance;
                            tx_phone_balance.setText(balance + "元");
                            tx_cash_balance.setText(gold + "元");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    //获取用户头像
    private void getIcon() {
        // Loads nickname and icon address from the server, saves them in config and refreshes the
        // header.
        app.getUserInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getJSONObject throws when data is absent, so that case goes to the catch and
                    // is logged rather than reaching the null check below.
                    JSONObject json = response.getJSONObject("data");
                    // an answer that comes after the page is left has no activity to save into
                    if (json != null && getActivity() != null) {
                        if (json.has("nickname")) {
                            config.nickname_l = json.getString("nickname");
                        }
                        // icon is read with getString, so a reply without it throws before the
                        // config is saved, whereas nickname is optional.
                        config.user_icon_l = json.getString("icon");
                        //保存
                        config.saveUserConfig(getActivity());
                        //设置数据
                        setViewData();
                    }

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

    /**
     * 设置数据
     */
    protected void setViewData() {

        // An empty nickname or the text null leads to a random six-character name that is shown
        // and posted to the server; if generating it throws, the phone number is shown instead.
        if (!TextUtils.isEmpty(config.nickname_l) && !config.nickname_l.equals("null")) {
            tx_user_account.setText(config.nickname_l);
        } else {
            //生成6位随机字符
            try {
                String s = PermissionUtils.getRandomString(6);
                if (!TextUtils.isEmpty(s)) {
                    tx_user_account.setText(s);
                    // config.nickname_l is updated only when the server answers code 1, so until
                    // then another call here would generate a different random name.
                    postNickName(s);
                }
            } catch (Exception e) {
                tx_user_account.setText(config.phone);
            }
        }

        if (!TextUtils.isEmpty(config.user_icon_l)) {
            // The callback sets the bitmap only when one was loaded, so a failed load keeps the
            // current image.
            bitmaploader.loadBitmap("", getActivity(), img_circle, config.user_icon_l,
                    new AsyncBitmapLoader.ImageCallBack() {
                        @Override
                        public void imageLoad(ImageView imageView, Bitmap bitmap) {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                    });
        }
    }

    /**
     * Sends the new nickname through UploadFile with a null second argument; on code 1 it updates
     * config in memory, without calling saveUserConfig here.
     */
    private void postNickName(final String s) {
        app.UploadFile(s, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        config.nickname_l = s;
                    }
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
    public void onClick(View v) {
        // Each case starts one screen; cases without a break-through share a target.
        switch (v.getId()) {
            case R.id.lin_list:
                AppManager.getAppManager().startActivity(getActivity(), MyGoodsLists_Activity.class);
                break;
            case R.id.lin_sj_dl_login://商家代理
                // config.SJisLogin chooses between the merchant area and the merchant login
                // screen.
                if (config.SJisLogin) {
                    AppManager.getAppManager().startActivity(getActivity(), SjDl_Activity.class);
                } else {
                    AppManager.getAppManager().startActivity(getActivity(), Shangjia_LoginActivity.class);
                }
                break;

            case R.id.lin_my_quan://我的营业券
                AppManager.getAppManager().startActivity(getActivity(), MyCouponActivity.class);
                break;
            case R.id.lin_rechar://我要充值
                AppManager.getAppManager().startActivity(getActivity(), RechargeActivity.class);
                break;
            // The message icon and the notice row both open the message list.
            case R.id.img_message:
            case R.id.lin_official_An://消息
                AppManager.getAppManager().startActivity(getActivity(), MyMessageActivity.class);
                break;
            case R.id.setting://设置
                AppManager.getAppManager().startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.lin_new_tip://新手指导
                //加载网页介绍
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", Configure.server + "help"));
                break;
            case R.id.lin_my_collect://我的收藏
                // CollectCode 1 and 2 open the same MyCollectedActivity in two modes, one per row.
                Bundle b = new Bundle();
                b.putInt("CollectCode", 1);
                AppManager.getAppManager().startActivity(getActivity(), MyCollectedActivity.class, b);
                break;
            case R.id.lin_my_browse_records:
                Bundle bundle = new Bundle();
                bundle.putInt("CollectCode", 2);
                AppManager.getAppManager().startActivity(getActivity(), MyCollectedActivity.class, bundle);
                break;
            case R.id.lin_my_kefu:
                if (!TextUtils.isEmpty(config.hotline)) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and no call is placed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + config.hotline)));
                } else {
                    Toast.makeText(getActivity(), "暂无客服热线", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.lin_msg_put://意见反馈
                AppManager.getAppManager().startActivity(getActivity(), YiJianActivity.class);
                break;
            case R.id.lin_user_ques://使用帮助
                AppManager.getAppManager().startActivity(getActivity(), HelpActivity.class);
                break;
            case R.id.lin_about_us://关于
                AppManager.getAppManager().startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.tx_go_tixian:
                //提现
                startActivity(new Intent(getActivity(), User_withdraw_Cash_Activity.class).putExtra("TiXian_cash", config.user_effective));
                break;
            case R.id.img_circle://头像
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(new Intent(getActivity(), SelectIconActivity.class), 1);
                break;
            case R.id.lin_share://分享
                Intent intent = new Intent(getActivity(), Share_Activity.class);
                // The share address carries config.uid as the pk query value; query fills uid, so
                // before its reply the address uses whatever config already held.
                intent.putExtra("url", "http://share.example/reg/index.php?pk=" + config.uid);
                startActivity(intent);
                break;
            case R.id.lin_sj_card_page:
                AppManager.getAppManager().startActivity(getActivity(), MY_Card_Page_Activity.class);
                break;
            case R.id.lin_fans://我的粉丝
                AppManager.getAppManager().startActivity(getActivity(), UserFxFansActivity.class);
                break;
            case R.id.lin_shouyi:
            case R.id.lin_shouyi_text:
                //我的收益
                startActivity(new Intent(getActivity(), UserShouYiActivity.class).putExtra("InComeBean", userInComeBean).putExtra("AllTotal", commissionBean));
                break;
        }
    }

    /**
     * 判断是否安装了指定包名的应用
     */
    public static boolean checkPackage(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 2 refreshes the header; the avatar and nickname
        // come from config, not from data, so they show whatever config holds on return.
        if (requestCode == 1) {
            if (resultCode == 2) {
                if (!TextUtils.isEmpty(config.user_icon_l)) {
                    bitmaploader.loadBitmap("", getActivity(), img_circle, config.user_icon_l,
                            new AsyncBitmapLoader.ImageCallBack() {
                                @Override
                                public void imageLoad(ImageView imageView, Bitmap bitmap) {
                                    if (bitmap != null) {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                }

                if (!TextUtils.isEmpty(config.nickname_l) && !config.nickname_l.equals("null")) {
                    tx_user_account.setText(config.nickname_l);
                } else {
                    // Unlike setViewData, no random name is made here; the phone number is shown.
                    tx_user_account.setText(config.phone);
                }


            }
        }
        // super runs after the header has been updated.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks for page 1 of the fan list with pageSize 999, sorted by rankType 1, and shows the size
     * of that single page as the fan count.
     */
    private void getFans_Data() {
        String sign = MD5.toMD5("UserFxFans" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url(Configure.server + "api/Fenxiao/UserFxFans")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("rankType", "1")
                .addParams("pageSize", "999")
                .addParams("p", "1")
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            User_fans_Bean user_fans_Bean = gson.fromJson(response, User_fans_Bean.class);
                            List<User_fans_Bean.DataBean> list = user_fans_Bean.getData();
                            // An empty list leaves the label unchanged; a null data list throws
                            // and is swallowed by the catch.
                            if (list.size() > 0) {
                                //有粉丝
                                tx_fans_num.setText("" + list.size());
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }


}
