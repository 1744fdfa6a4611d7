/*
 * Builds one text from two serializable extras, the income bean and the commission totals, and
 * makes no request of its own. Each section is added only when its bean and that bean's data are
 * present. With neither extra, the text view is left empty.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsalia.vtsgougj.R;
import com.talsalia.vtsgougj.entity.CommissionBean;
import com.talsalia.vtsgougj.entity.UserInComeBean;

/**
 * The user's earnings: the figures of the "InComeBean" and "AllTotal" extras, whichever are given.
 */
public class UserShouYiActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shouyi);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        UserInComeBean inCome = (UserInComeBean) getIntent().getSerializableExtra("InComeBean");
        CommissionBean allTotal = (CommissionBean) getIntent().getSerializableExtra("AllTotal");
        StringBuilder text = new StringBuilder();
        // The income section ends with a newline, so when both extras are present the totals start
        // on a line of their own.
        if (inCome != null && inCome.getData() != null) {
            UserInComeBean.DataBean data = inCome.getData();
            text.append("会员等级：").append(data.getRank())
                    .append("\n本月结算：¥ ").append(data.getThismonth_jiesuan_balance())
                    .append("\n上月结算：¥ ").append(data.getLastmonth_jiesuan_balance())
                    .append("\n佣金：¥ ").append(data.getCommission()).append("\n");
        }
        if (allTotal != null && allTotal.getData() != null) {
            CommissionBean.DataBean data = allTotal.getData();
            // The total, withdrawable, settled and pending sums follow one per line, each after a
            // currency sign.
            text.append("累计收益：¥ ").append(data.getTotal())
                    .append("\n可提现：¥ ").append(data.getEffective())
                    .append("\n已结算：¥ ").append(data.getSettlement())
                    .append("\n审核中：¥ ").append(data.getAuditing());
        }
        ((TextView) findViewById(R.id.tx_info)).setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
