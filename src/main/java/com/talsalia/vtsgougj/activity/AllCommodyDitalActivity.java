/*
 * Fills the shared detail screen from a bean passed in the intent, with no server call; the "bean"
 * extra wins, and "ddQbean" is read only when it is absent.
 */
package com.talsalia.vtsgougj.activity;

import com.talsalia.vtsgougj.entity.AllGoodsBean;
import com.talsalia.vtsgougj.entity.DDQiangBean;

/**
 * Goods detail of the "bean" (AllGoodsBean) or "ddQbean" (DDQiangBean) extra.
 */
public class AllCommodyDitalActivity extends BaseDitalActivity {

    @Override
    public void loadData() {
        super.loadData();
        AllGoodsBean bean = (AllGoodsBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            // show records the goods in the history store under the id given first, and enables
            // the collect button.
            show(bean.getGoodsid(), bean, bean.getTitle(), bean.getPrice(), bean.getPic());
        } else {
            DDQiangBean ddQbean = (DDQiangBean) getIntent().getSerializableExtra("ddQbean");
            show(ddQbean.getId(), ddQbean, ddQbean.getTitle(), ddQbean.getPrice(), ddQbean.getPic());
        }
    }
}
