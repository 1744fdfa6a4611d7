/*
 * Pages through the picture URLs passed as "imgList", one ImageView per page filled by Picasso,
 * and opens at the index in "position", which defaults to 0.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.talsalia.vtsgougj.R;

import java.util.ArrayList;

/**
 * The "imgList" pictures in a ViewPager, starting at "position".
 */
public class MyImage_showActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_show);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        final ArrayList<String> imgList = getIntent().getStringArrayListExtra("imgList");
        ViewPager image_pager = (ViewPager) findViewById(R.id.image_pager);
        image_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the list size, so an empty list gives no pages.
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the key and the
                // view are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(MyImage_showActivity.this);
                Picasso.with(MyImage_showActivity.this).load(imgList.get(position)).into(iv);
                // The view must be added to the container here; the pager keeps only the returned
                // key.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // ViewPager keeps only the pages near the current one, and the pages it drops are
                // removed here so the container does not keep growing.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index refers to its pages; for example, position 2 opens on
        // the third picture.
        image_pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener.
        finish();
    }
}
