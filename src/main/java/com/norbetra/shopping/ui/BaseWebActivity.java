/*
 * Shows a web page: initView loads the "url" extra from the launching intent into the WebView and
 * uses the "title" extra as the screen title; no presenter is created.
 */
package com.norbetra.shopping.ui;

import android.webkit.WebView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;

public class BaseWebActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mWebView.loadUrl(url);
        setTitle(title);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
