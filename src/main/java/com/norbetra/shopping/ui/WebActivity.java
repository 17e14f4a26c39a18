/*
 * Shows a PDF from the app's assets: initView sets the title from the "title" extra and loads the
 * asset named by the "url" extra into the PDFView. The document opens at page 1 with vertical
 * swiping enabled and no minimap.
 */
package com.norbetra.shopping.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.joanzapata.pdfview.PDFView;

public class WebActivity extends BaseActivity {

    @BindView(R.id.pdfview)
    PDFView       pdfview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        pdfview.fromAsset(getIntent().getStringExtra("url"))
            .defaultPage(1)
            .showMinimap(false)
            .swipeVertical(true)
            .enableSwipe(true)
            .load();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
