/*
 * Shows saved or browsed goods from a list that can mix five bean types. getView picks the title,
 * price and picture by testing each item's type, and a holder in each recycled view saves repeated
 * lookups. addList swaps in the caller's own list, so the adapter shows nothing until it is
 * called.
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
import com.talsalia.vtsgougj.entity.AllGoodsBean;
import com.talsalia.vtsgougj.entity.Commody_dital;
import com.talsalia.vtsgougj.entity.DDQiangBean;
import com.talsalia.vtsgougj.entity.JDGoodsDital;
import com.talsalia.vtsgougj.entity.ZYCommody_dital;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏 / 浏览记录列表, 行可以是五种商品 bean 中的任一种.
 */
public class MyCollectAdapter extends BaseAdapter {
    private Context context;
    /**
     * A raw List, because its elements can be of several bean classes; it starts empty, so
     * getCount is 0 before addList is called.
     */
    private List list = new ArrayList();

    public MyCollectAdapter(Context context) {
        this.context = context;
    }

    /**
     * 保存调用者的 list 本身, 调用者删除/清空后 notifyDataSetChanged 即可.
     */
    public void addList(List list) {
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
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.collect_item, parent, false);
            vh.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            vh.tx_title = (TextView) convertView.findViewById(R.id.tx_title);
            vh.tx_price = (TextView) convertView.findViewById(R.id.tx_price);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // All three start as null, so an item of none of the five types shows no title and only
        // the default picture.
        String title = null, price = null, pic = null;
        Object object = list.get(position);
        if (object instanceof Commody_dital) {
            // Commody_dital, ZYCommody_dital and JDGoodsDital wrap their fields in getData(),
            // while AllGoodsBean and DDQiangBean carry them directly.
            Commody_dital.DataBean data = ((Commody_dital) object).getData();
            title = data.getTitle();
            price = data.getPrice();
            pic = data.getPic();
        } else if (object instanceof ZYCommody_dital) {
            ZYCommody_dital.DataBean data = ((ZYCommody_dital) object).getData();
            title = data.getTitle();
            price = data.getPrice();
            pic = data.getPic();
        } else if (object instanceof AllGoodsBean) {
            AllGoodsBean bean = (AllGoodsBean) object;
            title = bean.getTitle();
            price = bean.getPrice();
            pic = bean.getPic();
        } else if (object instanceof JDGoodsDital) {
            JDGoodsDital.DataBean data = ((JDGoodsDital) object).getData();
            // JD goods name their fields differently: the goods name and the image URL stand in
            // for the title and the picture.
            title = data.getGoodsName();
            price = data.getPrice();
            pic = data.getImgUrl();
        } else if (object instanceof DDQiangBean) {
            DDQiangBean bean = (DDQiangBean) object;
            title = bean.getTitle();
            price = bean.getPrice();
            pic = bean.getPic();
        }
        vh.tx_title.setText(title);
        vh.tx_price.setText("¥ " + price);
        // The default picture is set first, so a recycled view never keeps the previous row's
        // image while Picasso loads or when this item has no picture.
        vh.img_pic.setImageResource(R.drawable.default_pic);
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(context).load(pic).into(vh.img_pic);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img_pic;
        TextView tx_title;
        TextView tx_price;
    }
}
