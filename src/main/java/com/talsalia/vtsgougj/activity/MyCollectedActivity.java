/*
 * Shows either saved favourites (when the CollectCode extra is 1) or browsing history, read from a
 * ListDataSaveUtil store as a list of maps whose values are goods records. initViews turns each
 * stored value into one of five bean types. loadData reverses that list, keeps at most 20 and
 * binds them to MyCollectAdapter. Tapping a row hands its bean to getId, which opens the matching
 * detail screen. A long press records the row position and id in fields that the dialog's confirm
 * button later reads to delete the record from both the store and the shown list, and the header
 * button empties everything.
 */
package com.talsalia.vtsgougj.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.adapter.MyCollectAdapter;
import com.talsalia.vtsgougj.entity.AllGoodsBean;
import com.talsalia.vtsgougj.entity.Commody_dital;
import com.talsalia.vtsgougj.entity.DDQiangBean;
import com.talsalia.vtsgougj.entity.JDGoodsDital;
import com.talsalia.vtsgougj.entity.UserConfig;
import com.talsalia.vtsgougj.entity.ZYCommody_dital;
import com.talsalia.vtsgougj.tools.ListDataSaveUtil;
import com.talsalia.vtsgougj.ui.LoadListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyCollectedActivity extends BaseActivity implements LoadListView.ILoadListener, View.OnClickListener {

    private TextView back_btn;
    private LoadListView loadView;
    private TextView pay_money;
    private MyCollectedActivity instance;
    private Gson gson;
    private MyCollectAdapter adapter;
    /**
     * 1 selects favourites and any other value selects history; it also picks the store name,
     * store key, titles and dialog text.
     */
    private int code;
    private Dialog dialog;
    private Button dialog_cancel;
    private Button dialog_ok;
    private TextView main_title;
    private ListDataSaveUtil dataSave;
    /**
     * Holds beans of mixed types in display order; the click handlers use list positions directly
     * as indexes into it.
     */
    private List allList = new ArrayList();
    private List<Map<String, Object>> listBeanMap = new ArrayList<>();
    /**
     * Set by a long press and read when the delete is confirmed, so both refer to the same row.
     */
    private int clearPosition;
    /**
     * Written by getId and read by the confirm handler as the map key to remove.
     */
    private String goodsId = null;
    private UserConfig userConfig;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.myollect);
        gson = new Gson();
        userConfig = UserConfig.instance();
        back_btn = (TextView) findViewById(R.id.back_btn);
        main_title = (TextView) findViewById(R.id.main_title);
        loadView = (LoadListView) findViewById(R.id.loadView);
        loadView.setInterface(instance);
        pay_money = (TextView) findViewById(R.id.pay_money);
        //显示
        pay_money.setVisibility(View.VISIBLE);
        pay_money.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getIntExtra("CollectCode", 0);
            if (code == 1) {
                // Favourites and history each use their own preferences name and list key, and the
                // same key is used again when a deletion is saved.
                dataSave = new ListDataSaveUtil(instance, "MySharedPre");
                main_title.setText("我的收藏");
                pay_money.setText("清空收藏");
                listBeanMap = dataSave.getDataList("listMap");
            } else {
                dataSave = new ListDataSaveUtil(instance, "MyHistorySharedPre");
                main_title.setText("浏览记录");
                pay_money.setText("清空记录");
                listBeanMap = dataSave.getDataList("listMapHistory");
            }
        }
        // listBeanMap is checked for null because the store's result replaces the initial empty
        // list; with no intent it stays empty and the loop runs zero times.
        if (listBeanMap != null) {
            for (Map<String, Object> map : listBeanMap) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Each value is turned back into JSON so it can be parsed once per candidate
                    // type; a type is accepted only when its own id field came through non-null.
                    String jsonString = gson.toJson(entry.getValue());
                    // Any exception thrown while parsing this value is caught below and the value
                    // is skipped, so one bad record does not stop the rest from loading.
                    try {
                        Commody_dital commody = gson
                                .fromJson(jsonString, Commody_dital.class);
                        // Types are tried in a fixed order: Commody_dital by ID, ZYCommody_dital
                        // by Id, AllGoodsBean by goodsid, JDGoodsDital by skuId, and anything left
                        // becomes a DDQiangBean with no id check. A record that carries an earlier
                        // type's id field is taken as that earlier type.
                        if (commody.getData() != null && commody.getData().getID() != null) {
                            allList.add(commody);
                        } else {
                            ZYCommody_dital zyCommody = gson
                                    .fromJson(jsonString, ZYCommody_dital.class);
                            if (zyCommody.getData() != null && zyCommody.getData().getId() != null) {
                                allList.add(zyCommody);
                            } else {
                                AllGoodsBean allGoodsBean = gson
                                        .fromJson(jsonString, AllGoodsBean.class);
                                if (allGoodsBean.getGoodsid() == null) {
                                    JDGoodsDital jdGoods = gson
                                            .fromJson(jsonString, JDGoodsDital.class);
                                    if (jdGoods.getData() != null && jdGoods.getData().getSkuId() != null) {
                                        allList.add(jdGoods);
                                    } else {
                                        DDQiangBean ddQiangBean = gson
                                                .fromJson(jsonString, DDQiangBean.class);
                                        allList.add(ddQiangBean);
                                    }
                                } else {
                                    allList.add(allGoodsBean);
                                }
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void loadData() {
        if (allList != null && allList.size() > 0) {
            // Reversing puts the last stored record first; for 25 records, rows 0 to 19 then show
            // stored records 24 down to 5, because the cap below keeps only the first 20.
            Collections.reverse(allList);
        }
        adapter = new MyCollectAdapter(instance);
        loadView.setAdapter(adapter);
        if (allList.size() > 20) {
            // subList gives a view of the first 20 entries, and later row deletions go through
            // this view.
            allList = allList.subList(0, 20);
        }
        adapter.addList(allList);
        adapter.notifyDataSetChanged();
        loadView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // A tap passes true so getId opens the detail screen; the returned id is also kept
                // in goodsId.
                Object object = allList.get(position);
                goodsId = getId(object, true);
            }

        });
        loadView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Object object = allList.get(position);
                clearPosition = position;
                // A long press passes false, so getId only finds the id. The confirm dialog
                // appears only when that id is non-empty, and returning true stops the tap
                // listener from also firing.
                goodsId = getId(object, false);
                if (!TextUtils.isEmpty(goodsId)) {
                    showMyDialog();
                }
                return true;
            }
        });
    }

    /**
     * Finds the record's id by its runtime type, writes it to goodsId and returns it. When
     * isStartDital is true it also starts the detail activity for that type, passing the id, or
     * the whole bean for AllGoodsBean and DDQiangBean. Any type not matched earlier is cast to
     * DDQiangBean.
     */
    private String getId(Object object, boolean isStartDital) {
        if (object instanceof Commody_dital) {
            goodsId = ((Commody_dital) object).getData().getID();
            if (isStartDital && !TextUtils.isEmpty(goodsId)) {
                startActivity(new Intent(instance, CommodyDitalActivity.class)
                        .putExtra("goodIds", goodsId));
            }
        } else if (object instanceof ZYCommody_dital) {
            goodsId = ((ZYCommody_dital) object).getData().getId();
            if (isStartDital && !TextUtils.isEmpty(goodsId)) {
                startActivity(new Intent(instance, CommodyZYDitalActivity.class)
                        .putExtra("goodIds", goodsId));
            }
        } else if (object instanceof AllGoodsBean) {
            AllGoodsBean goodsBean = (AllGoodsBean) object;
            goodsId = goodsBean.getGoodsid();
            if (isStartDital && goodsBean != null) {
                startActivity(new Intent(instance, AllCommodyDitalActivity.class)
                        .putExtra("bean", goodsBean));
            }
        } else if (object instanceof JDGoodsDital) {
            JDGoodsDital.DataBean dataBean = ((JDGoodsDital) object).getData();
            if (dataBean != null) {
                goodsId = dataBean.getSkuId();
                // UserConfig.isJD is set from whether the material URL contains "jd", on every
                // call including long presses, before any detail screen is started.
                String materiaUrl = dataBean.getMateriaUrl();
                if (!TextUtils.isEmpty(materiaUrl) && materiaUrl.contains("jd")) {
                    userConfig.isJD = true;
                } else {
                    userConfig.isJD = false;
                }
                if (isStartDital && !TextUtils.isEmpty(goodsId)) {
                    startActivity(new Intent(instance, CommodyJDDitalActivity.class)
                            .putExtra("goodIds", goodsId));
                }
            }

        } else {
            DDQiangBean goodsBean = (DDQiangBean) object;
            goodsId = goodsBean.getId();
            if (isStartDital && !TextUtils.isEmpty(goodsId)) {
                startActivity(new Intent(instance, AllCommodyDitalActivity.class)
                        .putExtra("ddQbean", goodsBean));
            }
        }
        return goodsId;
    }

    @Override
    public void onLoad() {

    }

    //dialog

    private void showMyDialog() {

        // The dialog is shown before its content view is set, and its two buttons are then wired
        // to this activity's onClick.
        RelativeLayout outView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.act_dialog, null, false);
        dialog = new AlertDialog.Builder(instance).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(outView);
        dialog_cancel = (Button) outView.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(this);
        dialog_ok = (Button) outView.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(this);
        TextView about = (TextView) outView.findViewById(R.id.dialog_text_about);
        TextView title = (TextView) outView.findViewById(R.id.dialog_text);
        title.setText(R.string.title);
        if (code == 1) {
            about.setText("确定删除这条收藏吗？");
        } else {
            about.setText("确定删除这条记录吗？");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_ok:
                // Stored maps are keyed by goods id, so removing goodsId from each map drops that
                // record wherever it appears; the changed list is then saved under the key for the
                // current mode.
                for (Map<String, Object> map : listBeanMap) {
                    map.remove(goodsId);
                }
                if (code == 1) {
                    dataSave.setDataList("listMap", listBeanMap);
                } else {
                    dataSave.setDataList("listMapHistory", listBeanMap);
                }
                Toast.makeText(instance, "删除成功", Toast.LENGTH_SHORT).show();
                // The shown row is removed by the position saved at the long press, since the list
                // holds beans, not ids.
                allList.remove(clearPosition);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                break;

            case R.id.pay_money:
                // The shown list is emptied and redrawn before the store is cleared; if any step
                // throws, the screen simply closes.
                try {
                    allList.clear();
                    adapter.notifyDataSetChanged();
                    dataSave.clear();
                } catch (Exception e) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both lists are emptied and a blank layout is set before the base class is destroyed.
        if (allList != null) {
            allList.clear();
        }
        if (listBeanMap != null) {
            listBeanMap.clear();
        }
        setContentView(R.layout.empty_view);
        System.gc();
        super.onDestroy();
    }

}
