/*
 * Reuses the home message screen unchanged and only replaces the title after the parent's initView
 * has run, so the parent's setup is kept.
 */
package com.norbetra.shopping.ui.my.personal;

import com.norbetra.shopping.ui.home.MessageActivity;

/**
 * 我的消息（从"我的"和订单详情进入）：同首页的消息中心，用同一个列表、presenter和布局（ButterKnife沿用父类的绑定）。
 */
public class PersonalMessageActivity extends MessageActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle("我的消息");
    }
}
