/*
 * Binds a list of AdBean items to grid cells and reuses each recycled cell through a ViewHolder
 * stored in its tag, so the two child views are looked up only once per cell. The list belongs to
 * the caller and is never changed here.
 */
package com.talsalia.vtsgougj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.AdBean;

import java.util.List;

/**
 * "更多" 九宫格: 图标 + 标题
 */
public class AdBeanAdapter extends BaseAdapter {
    private Context context;
    private List<AdBean> list;

    public AdBeanAdapter(Context context, List<AdBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means no cell can be recycled, so one is inflated with attachToRoot
        // false and the parent only supplies the layout parameters.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adbean_item, parent, false);
            vh.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            vh.tx_title = (TextView) convertView.findViewById(R.id.tx_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        AdBean bean = list.get(position);
        vh.tx_title.setText(bean.title);
        // content holds the icon address passed to Picasso; an empty or null one skips the load.
        if (!TextUtils.isEmpty(bean.content)) {
            Picasso.with(context).load(bean.content).into(vh.img_icon);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img_icon;
        TextView tx_title;
    }
}
