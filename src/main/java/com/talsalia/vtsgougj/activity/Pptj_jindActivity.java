/*
 * Runs a screen with an auto-advancing image banner above category tabs, each tab page a
 * JD_AllFragment. Sort buttons and reaching the bottom of the scroll view signal those pages
 * through broadcasts. onCreate sets up the status bar, the AppActionImpl client and the static
 * handler, then loadData binds the views and requests the banner. However that request ends,
 * getJDMeua then fetches the categories and initView builds the tabs. A static MyThread posts
 * banner positions to the handler while isStart is true; drag, pause and resume events switch
 * isStart.
 */
package com.talsalia.vtsgougj.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.adapter.MyViewPageAdapter;
import com.talsalia.vtsgougj.custom.CustomViewPager;
import com.talsalia.vtsgougj.custom.MyScrollView;
import com.talsalia.vtsgougj.entity.AdBean;
import com.talsalia.vtsgougj.entity.JinDMeuaBean;
import com.talsalia.vtsgougj.fragment.JD_AllFragment;
import com.talsalia.vtsgougj.net.AppActionImpl;
import com.talsalia.vtsgougj.tools.NetWorkUtils;
import com.talsalia.vtsgougj.tools.SystemBarTintManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pptj_jindActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageView img_back;
    private TextView tx_pople;
    private TextView tx_newest;
    private TextView tx_top;
    private TextView tx_price;
    private TextView tx_pople1;
    private TextView tx_newest1;
    private TextView tx_top1;
    private TextView tx_price1;
    /**
     * Holds all eight sort labels, the four main ones followed by their four duplicates; setView
     * walks this list to colour the chosen pair and turn every other label black.
     */
    private List<TextView> tx_list = new ArrayList<>();
    /**
     * Last sort key chosen in onClick: "today", "twohour", "popular" or "no".
     */
    private String code_type;

    /**
     * Banner ImageViews in ad order; getImageView hands this list to MyViewPageAdapter only after
     * the last ad's view has been added.
     */
    private List<ImageView> viewList = new ArrayList<>();
    private ViewPager viewpage;
    private LinearLayout ll_tag;
    /**
     * Static, so one rotation thread is shared by every instance of this activity; getImageView
     * starts a thread only when this is null, and onDestroy nulls it after telling the thread to
     * exit.
     */
    private static MyThread thread;
    /**
     * Gate polled by MyThread: true lets it post the next page, false sends it to onThreadWait. It
     * is written on the UI thread and read on MyThread, which is why it is volatile.
     */
    private static volatile boolean isStart = false;
    private TabLayout get_record_tab;
    private CustomViewPager FragviewPage;
    private TextView text_search;

    private Gson gson;
    private AppActionImpl app;

    private Pptj_jindActivity instance;
    /**
     * Banner entries parsed in getAdFromService; its size is the modulus onPageSelected uses to
     * pick the dot.
     */
    private List<AdBean> listAdbean = new ArrayList<AdBean>();
    /**
     * Categories from getJDMeua; selectedTab indexes it to pick the broadcast action, and it may
     * be null or empty until that response arrives.
     */
    private List<JinDMeuaBean.DataBean> beanList = new ArrayList<JinDMeuaBean.DataBean>();

    private ImageView[] tags;
    /**
     * Page index MyThread will post next. It is static and atomic because the thread increments it
     * while onPageSelected overwrites it with the page the user swiped to.
     */
    private static final AtomicInteger pos = new AtomicInteger();
    /**
     * Counts ImageViews built since the last setAd; getImageView installs the adapter when it
     * reaches the ad count.
     */
    private int num;
    /**
     * Static and replaced on each onCreate; MyThread posts page changes through it, and the scroll
     * listener uses it for the delayed isLoad reset.
     */
    private static Handler handler;
    /**
     * Ad count; onPageScrollStateChanged leaves rotation alone when this is 1 or less.
     */
    private int adNum;
    private DisplayMetrics dm;

    private MyScrollView scroll_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSystemBar();
        instance = this;
        //获取接口
        app = new AppActionImpl(instance);
        gson = new Gson();
        setContentView(R.layout.pptj_jind);

        // Created before loadData, because the network callbacks, the scroll listener and the
        // rotation thread all post through the static handler.
        handler = new MyHandler(this);
        loadData();
    }

    /**
     * On KitKat and later, makes the status bar translucent and tints it with main_app_color; on
     * earlier versions the bar is left as it is.
     */
    private void initSystemBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.main_app_color);
        }

    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS, keeping the window's other flag bits, then
     * reapplies the attributes so the change takes effect.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Binds the views and click listeners and fills tx_list in a fixed order. It then starts the
     * banner request, which chains to the category request, and installs the bottom-of-scroll
     * detector.
     */
    public void loadData() {
        dm = getResources().getDisplayMetrics();
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        scroll_view = (MyScrollView) findViewById(R.id.myScrollview);
        View head = findViewById(R.id.head1);
        scroll_view.setV1(head);

        FragviewPage = (CustomViewPager) findViewById(R.id.viewPage);
        get_record_tab = (TabLayout) findViewById(R.id.get_record_tab);

        viewpage = (ViewPager) findViewById(R.id.viewpage);

        // The banner's page events come back to this activity, which moves the dots and pauses or
        // resumes rotation.
        viewpage.setOnPageChangeListener(this);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        tx_pople = (TextView) findViewById(R.id.tx_pople);
        tx_pople.setOnClickListener(this);
        tx_list.add(tx_pople);
        tx_newest = (TextView) findViewById(R.id.tx_newest);
        tx_newest.setOnClickListener(this);
        tx_list.add(tx_newest);
        tx_top = (TextView) findViewById(R.id.tx_top);
        tx_top.setOnClickListener(this);
        tx_list.add(tx_top);
        tx_price = (TextView) findViewById(R.id.tx_price);
        tx_price.setOnClickListener(this);
        tx_list.add(tx_price);

        tx_pople1 = (TextView) findViewById(R.id.tx_pople1);
        tx_pople1.setOnClickListener(this);
        tx_list.add(tx_pople1);
        tx_newest1 = (TextView) findViewById(R.id.tx_newest1);
        tx_newest1.setOnClickListener(this);
        tx_list.add(tx_newest1);
        tx_top1 = (TextView) findViewById(R.id.tx_top1);
        tx_top1.setOnClickListener(this);
        tx_list.add(tx_top1);
        tx_price1 = (TextView) findViewById(R.id.tx_price1);
        tx_price1.setOnClickListener(this);
        tx_list.add(tx_price1);

        text_search = (TextView) findViewById(R.id.text_search);
        text_search.setOnClickListener(this);


        // getJDMeua is called only from this request's callbacks, so the categories load after the
        // banner request succeeds or fails.
        getAdFromService();

        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        //滑动到底部
                        if (scroll_view.getChildAt(0).getMeasuredHeight() <= scroll_view.getScrollY() + scroll_view.getHeight()) {

                            // isLoad blocks repeats for 1500 ms, so a drag held at the bottom
                            // sends one load-more broadcast instead of one for every move event.
                            if (!isLoad) {
                                isLoad = true;
                                //加载更多
                                sendBrocast();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoad = false;
                                    }
                                }, 1500);
                            }
                        }
                        break;
                }
                // Returning false leaves the touch to MyScrollView, so scrolling still works
                // normally.
                return false;
            }
        });

    }

    /**
     * Load-more signal: a broadcast with no extras whose action is the selected category's id;
     * nothing is sent before any categories have loaded.
     */
    private void sendBrocast() {
        if (beanList != null && beanList.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(beanList.get(selectedTab).getId());
            sendBroadcast(intent);
        }
    }

    private void getAdFromService() {
        app.AccountInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    // Only code 1 counts as success; any other code, or data without pic2, leaves
                    // the banner empty but still falls through to getJDMeua.
                    int codeint = jsonObject.getInt("code");
                    if (codeint == 1) {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        if (obj.has("pic2")) {
                            JSONArray picArray = obj.getJSONArray("pic2");
                            // pic2_url is optional and pairs with pic2 by index.
                            JSONArray picUrlArray = null;
                            if (obj.has("pic2_url")) {
                                picUrlArray = obj.getJSONArray("pic2_url");
                            }
                            if (picArray != null && picArray.length() > 0) {
                                for (int i = 0; i < picArray.length(); i++) {
                                    AdBean adbean = new AdBean();
                                    adbean.content = picArray.getString(i);
                                    try {
                                        adbean.link = picUrlArray.getString(i);
                                    } catch (Exception e) {
                                        adbean.link = "http://";
                                    }
                                    listAdbean.add(adbean);
                                }
                            }
                            if (listAdbean.size() > 0) {
                                setAd(listAdbean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //广告获取计算完成
                getJDMeua();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //广告获取计算完成
                getJDMeua();
            }
        });
    }

    //添加广告
    private void setAd(List<AdBean> list) {
        // Resets the build counter, the old banner views, the dots and the rotation gate;
        // getImageView rebuilds them and reopens the gate once the last ad is added.
        num = 0;
        viewList.clear();
        ll_tag.removeAllViews();
        isStart = false;
        for (int i = 0; i < list.size(); i++) {
            final String link = list.get(i).link;
            getImageView(list.get(i).content, list, link);
        }
    }

    /**
     * Builds one banner ImageView and counts it in num; the call that brings num up to list.size()
     * installs the adapter and dots and starts rotation. Picasso loads asynchronously, so the
     * adapter is set before the pictures arrive.
     */
    private void getImageView(String path, final List<AdBean> list, final String link) {
        adNum = list.size();
        num++;
        ImageView view = new ImageView(instance);
        // Scales the image to the view's size in RGB_565 and skips Picasso's memory cache for both
        // reading and writing.
        Picasso.with(instance).load(path).fit().config(Bitmap.Config.RGB_565).
                memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(view);
        // The click opens WebActivity with the link under "url" only if the link is non-empty, the
        // network is available and the link starts with "http"; otherwise it does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //空
                if (TextUtils.isEmpty(link))
                    return;
                //没网
                if (!NetWorkUtils.isNetWorkAvailable(instance))
                    return;
                //不是http
                if (!link.startsWith("http"))
                    return;
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", link);
                    AppManager.getAppManager().startActivity(instance, WebActivity.class, bundle);
                }
            }
        });
        viewList.add(view);
        if (num == list.size()) {
            MyViewPageAdapter adapter = new MyViewPageAdapter(instance, viewList, list);
            viewpage.setAdapter(adapter);
            //小圆点
            creatTag(list.size());
            isStart = true;
            // A thread left running by an earlier instance is kept, so its size stays the ad count
            // it was created with.
            if (thread == null) {
                thread = new MyThread(list.size());
                thread.start();
            }
        }
    }


    /**
     * Parks the rotation thread on its own monitor for up to 5 seconds, then returns so run()
     * checks exit and isStart again. If onDestroy has already nulled thread, the synchronized
     * block throws and the outer catch absorbs it.
     */
    private static void onThreadWait() {
        try {
            synchronized (thread) {
                try {
                    thread.wait(5000);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the activity weakly so queued messages don't keep a destroyed screen alive; messages
     * that arrive after it is collected are dropped. Codes: 0 shows the no-data toast, 1 moves the
     * banner to the page in msg.obj, and 2 shows the network-error toast.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> mThreadActivityRef;

        public MyHandler(Activity activity) {
            mThreadActivityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity mThreadActivity = mThreadActivityRef.get();
            if (mThreadActivity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    Toast.makeText(mThreadActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The cast holds because only this activity's onCreate creates a MyHandler.
                    ViewPager do_viewpage = ((Pptj_jindActivity) mThreadActivity).viewpage;
                    if (do_viewpage != null)
                        do_viewpage.setCurrentItem((Integer) msg.obj);
                    break;
                case 2:
                    Toast.makeText(mThreadActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    /**
     * Makes one dot per ad, 40×40 px with 10 px padding, all added to ll_tag; dot 0 starts
     * selected to match the banner's first page.
     */
    private void creatTag(int size) {
        tags = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView tag = new ImageView(instance);

            if (i == 0) {
                tag.setImageResource(R.drawable.page_point_selected);
            } else {
                tag.setImageResource(R.drawable.page_point_normal);
            }
            tag.setPadding(10, 10, 10, 10);
            tag.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
            tags[i] = tag;
            ll_tag.addView(tag);
        }
    }


    //获取商品分类
    private void getJDMeua() {
        app.GetJinDMeua(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // The whole response is re-serialised and mapped by Gson. beanList can
                        // become null or empty here, which is why both broadcast senders check it,
                        // and tabs are built only when it has entries.
                        JinDMeuaBean bean = gson.fromJson(jsonObject.toString(), JinDMeuaBean.class);
                        if (bean != null) {
                            beanList = bean.getData();
                            if (beanList != null && beanList.size() > 0) {
                                initView(beanList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed category request shows the net_error toast through message 2.
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Wires the category pager to the tab strip; setupWithViewPager takes the tab titles from
     * getPageTitle.
     */
    private void initView(List<JinDMeuaBean.DataBean> beanList) {
        GetRecordsPagerAdapter pagerAdapter = new GetRecordsPagerAdapter(getSupportFragmentManager(), beanList);
        FragviewPage.setAdapter(pagerAdapter);
        FragviewPage.setOffscreenPageLimit(0);
        get_record_tab.setupWithViewPager(FragviewPage);

        get_record_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // selectedTab keeps the chosen tab, so later broadcasts target that category; the
                // scroll view returns to the top.
                selectedTab = tab.getPosition();
                scroll_view.scrollTo(0, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // exit is set before the field is nulled so the running thread leaves its loop. Clearing
        // the handler drops any queued page change and the pending isLoad reset.
        if (thread != null) {
            thread.exit = true;
            thread = null;
        }
        if (viewList != null) {
            viewList.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Swapping in empty_view detaches the banner and tab views from the window before the
        // activity is destroyed.
        setContentView(R.layout.empty_view);
        System.gc();
        super.onDestroy();
    }

    /**
     * Index into beanList of the selected tab; it starts at 0 to match the first tab.
     */
    private int selectedTab;
    /**
     * True for 1500 ms after a load-more broadcast, which suppresses repeats.
     */
    private boolean isLoad;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stops rotation and drops queued messages before finishing; the thread field itself
            // is cleared later in onDestroy.
            case R.id.img_back:
                if (thread != null) {
                    thread.exit = true;
                }
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                finish();
                break;
            case R.id.text_search:
                Intent intent = new Intent(instance, JDSearchActivity.class);
                startActivity(intent);
                break;

            // Each label and its duplicate share one case and one sort key: top sends "today",
            // newest sends "twohour", price sends "popular" and pople sends "no".
            case R.id.tx_top:
            case R.id.tx_top1:
                setView(tx_top, tx_top1);
                code_type = "today";
                sendCodeBrocast(code_type);

                break;
            case R.id.tx_newest:
            case R.id.tx_newest1:
                setView(tx_newest, tx_newest1);
                code_type = "twohour";
                sendCodeBrocast(code_type);
                break;
            case R.id.tx_price:
            case R.id.tx_price1:
                setView(tx_price, tx_price1);
                code_type = "popular";
                sendCodeBrocast(code_type);
                break;
            case R.id.tx_pople:
            case R.id.tx_pople1:
                setView(tx_pople, tx_pople1);
                code_type = "no";
                sendCodeBrocast(code_type);
                break;
        }
    }

    /**
     * Sends the sort key as the "data" extra to the selected category's action, then scrolls back
     * to the top; it does nothing before categories load.
     */
    private void sendCodeBrocast(String code_type) {
        if (beanList != null && beanList.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(beanList.get(selectedTab).getId());
            intent.putExtra("data", code_type);
            sendBroadcast(intent);
            scroll_view.scrollTo(0, 0);
        }

    }

    /**
     * Gives the chosen pair main_app_color and every other label black; t and t2 are recoloured
     * whenever the loop reaches either of them.
     */
    private void setView(TextView t, TextView t2) {
        if (tx_list == null || tx_list.size() == 0) return;
        for (TextView tx : tx_list) {
            if (t != tx && t2 != tx) {
                tx.setTextColor(Color.BLACK);
            } else {
                t.setTextColor(getResources().getColor(R.color.main_app_color));
                t2.setTextColor(getResources().getColor(R.color.main_app_color));
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        pos.set(i);
        i = i % listAdbean.size();
        for (int j = 0; j < tags.length; j++) {
            if (j == i) {
                tags[j].setImageResource(R.drawable.page_point_selected);
            } else {
                tags[j].setImageResource(R.drawable.page_point_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // With one ad or none, rotation is left untouched. Otherwise dragging pauses it, returning
        // to idle resumes it, and settling changes nothing.
        if (adNum <= 1) {

        } else {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    startRun();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    stopRun();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    }

    private void startRun() {
        isStart = true;
    }

    private void stopRun() {
        isStart = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the gate is touched, so leaving and returning to the screen pauses and resumes
        // rotation without ending the thread.
        if (thread != null) {
            startRun();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (thread != null) {
            stopRun();
        }
    }

    /**
     * While isStart is true and there is more than one ad, it posts pos as message 1, sleeps 5 s
     * and then advances pos; otherwise it waits up to 5 s and checks again. Only setting exit ends
     * the loop.
     */
    public static class MyThread extends Thread {
        private int size;
        public volatile boolean exit = false;

        public MyThread(int size) {
            this.size = size;
        }

        @Override
        public void run() {
            super.run();
            while (!exit) {
                if (isStart && size > 1) {

                    Message msg = new Message();
                    msg.what = 1;
                    // pos is posted before it is incremented, so the first post after start shows
                    // the page already in view and each later post moves one page forward.
                    msg.obj = pos.get();
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    pos.incrementAndGet();
                } else {
                    onThreadWait();

                }
            }
        }
    }


    /**
     * Makes one JD_AllFragment per category, passing the id under "JDId", the same id sendBrocast
     * and sendCodeBrocast use as the broadcast action. getItem builds a new fragment each time the
     * pager asks for one.
     */
    public class GetRecordsPagerAdapter extends FragmentStatePagerAdapter {
        private List<JinDMeuaBean.DataBean> fragmentLists;

        public GetRecordsPagerAdapter(FragmentManager fm,
                                      List<JinDMeuaBean.DataBean> fragmentLists) {
            super(fm);
            this.fragmentLists = fragmentLists;
        }

        @Override
        public Fragment getItem(int position) {
            JD_AllFragment fragment = new JD_AllFragment();
            Bundle bundle = new Bundle();
            bundle.putString("JDId", fragmentLists.get(position).getId());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentLists.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // A null category entry gets an empty tab title.
            if (fragmentLists.get(position) != null) {
                return fragmentLists.get(position).getCate_name();
            } else
                return "";
        }
    }
}
