/*
 * Shows a web page inside the BaseActivity frame, with no presenter, using the url and title
 * extras from the launching intent. initView sets the toolbar title and enables DOM storage,
 * JavaScript and app cache while also choosing LOAD_NO_CACHE. It then loads the url and logs it. A
 * chrome client fills in the page title when no title extra was given, and a view client keeps
 * every followed link inside this WebView.
 */
package com.norbetra.shopping.base;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.socks.library.KLog;

public class BaseWebActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initView() {
        // A missing extra passes null to setTitle, which leaves the toolbar title empty until the
        // page reports its own title.
        setTitle(getIntent().getStringExtra("title"));
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);
        KLog.e("url", url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The intent title takes precedence; page titles are used only when the extra is
                // null or empty.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    setTitle(title);
                }
            }
        });
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                mWebView.loadUrl(url);
                return true;
            }
        };
        mWebView.setWebViewClient(webViewClient);
    }
}
