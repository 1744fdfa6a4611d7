/*
 * Shows coupon rows of title, price and expiry, reusing cells through a ViewHolder kept in each
 * view's tag. The adapter holds the caller's list itself, so addAll grows that same list.
 */
package com.talsalia.vtsgougj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.CouponsBean;

import java.util.List;

/**
 * 我的优惠券列表
 */
public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<CouponsBean.CouponData> list;

    public CouponAdapter(Context context, List<CouponsBean.CouponData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends without notifying the view, so the caller must call notifyDataSetChanged afterwards
     * for the new coupons to appear.
     */
    public void addAll(List<CouponsBean.CouponData> data) {
        list.addAll(data);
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
        // Inflated against the parent with attachToRoot false, after which the three text views
        // are found once and kept in the holder.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
            vh.tx_title = (TextView) convertView.findViewById(R.id.tx_title);
            vh.tx_quan_price = (TextView) convertView.findViewById(R.id.tx_quan_price);
            vh.tx_end_time = (TextView) convertView.findViewById(R.id.tx_end_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CouponsBean.CouponData data = list.get(position);
        vh.tx_title.setText(data.getTitle());
        // Price and end time are joined to fixed text: a quan_price of 5 shows as "¥ 5", and the
        // end time follows the "有效期至: " prefix.
        vh.tx_quan_price.setText("¥ " + data.getQuan_price());
        vh.tx_end_time.setText("有效期至: " + data.getEnd_time());
        return convertView;
    }

    class ViewHolder {
        TextView tx_title;
        TextView tx_quan_price;
        TextView tx_end_time;
    }
}
