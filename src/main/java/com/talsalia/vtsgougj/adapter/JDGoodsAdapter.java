/*
 * Lists JD goods held by ArrayAdapter itself, so items come in through its add and addAll methods;
 * each cell shows a name, a price and a picture.
 */
package com.talsalia.vtsgougj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.JDGoodsDital;

/**
 * JD goods rows/cells: name, price and picture.
 */
public class JDGoodsAdapter extends ArrayAdapter<JDGoodsDital.DataBean> {

    public JDGoodsAdapter(Context context) {
        super(context, R.layout.goods_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder is kept, so the three child views are looked up again on every bind, and a
            // recycled view is reused as it is.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.goods_item, parent, false);
        }
        JDGoodsDital.DataBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tx_goods_title)).setText(bean.getGoodsName());
        ((TextView) convertView.findViewById(R.id.tx_goods_price)).setText("¥ " + bean.getPrice());
        // The price gets a currency prefix, so 9.9 becomes "¥ 9.9", and Picasso loads imgUrl into
        // the picture view.
        Picasso.with(getContext()).load(bean.getImgUrl()).into((ImageView) convertView.findViewById(R.id.img_goods));
        return convertView;
    }
}
