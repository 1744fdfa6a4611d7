/*
 * Shows a back button and a LoadListView whose adapter always reports ten rows, and registers the
 * activity as the list's load listener. Rows reuse inflated views through a Holder kept in each
 * view's tag. Even positions show the row's lin_file section and odd positions hide it.
 */
package com.talsalia.vtsgougj.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.ui.LoadListView;

public class Present_Record_Activity extends BaseActivity implements View.OnClickListener, LoadListView.ILoadListener {
    private ImageView img_back;

    private Present_Record_Activity instance;
    private LoadViewAdapter adapter;
    private LoadListView loadView;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.present_record);

    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        loadView = (LoadListView) findViewById(R.id.loadView);
        // The list calls back into this activity's onLoad.
        loadView.setInterface(this);
        adapter = new LoadViewAdapter(instance);
        loadView.setAdapter(adapter);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

        }

    }

    @Override
    public void onLoad() {

    }

    /**
     * Reports ten rows whatever the data; getItem and getItemId both return the position itself.
     */
    public class LoadViewAdapter extends BaseAdapter {
        private Context context;

        public LoadViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Inflates present_record_item only when no recycled view is passed in, caching its
            // child views in a Holder stored as the tag; a recycled view reuses that Holder.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.present_record_item, null);
                holder.tx_present_records_num = (TextView) convertView.findViewById(R.id.tx_present_records_num);
                holder.state = (TextView) convertView.findViewById(R.id.state);
                holder.the_resion = (TextView) convertView.findViewById(R.id.the_resion);
                holder.tx_time = (TextView) convertView.findViewById(R.id.tx_time);
                holder.lin_file = (LinearLayout) convertView.findViewById(R.id.lin_file);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Both branches are needed because a recycled row keeps the visibility it was last
            // given.
            if (position % 2 == 0) {
                holder.lin_file.setVisibility(View.VISIBLE);
            } else {
                holder.lin_file.setVisibility(View.GONE);
            }

            return convertView;
        }


        public void addLiat() {

        }
    }


    /**
     * Child views of one row, looked up once per inflation instead of on every getView call.
     */
    public class Holder {
        public TextView tx_present_records_num;
        public TextView state;
        public TextView the_resion;
        public TextView tx_time;
        public LinearLayout lin_file;
    }

}
