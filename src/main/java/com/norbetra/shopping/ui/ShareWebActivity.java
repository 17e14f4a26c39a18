/*
 * Shows a banner's web page and offers to share it. initView attaches an EmptyPresenter, reads a
 * HomeBannerResponse from the "data" extra, loads its web url and uses its title. getShareRequest
 * builds the parameter map for a type "1" share carrying the banner's shareID and empty reference
 * fields. getShareSuccess builds the matching ShareRequest and opens a SharePopup. Both read
 * mResponse, so they need initView to have run.
 */
package com.norbetra.shopping.ui;

import android.view.Gravity;
import android.webkit.WebView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.HomeBannerResponse;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.presenter.EmptyPresenterContract;
import com.norbetra.shopping.presenter.impl.EmptyPresenter;
import com.norbetra.shopping.view.EmptyView;
import com.norbetra.shopping.widget.popup.SharePopup;

import java.util.HashMap;
import java.util.Map;

public class ShareWebActivity extends BaseActivity implements EmptyView {

    @BindView(R.id.web_view)
    WebView               mWebView;

    private EmptyPresenterContract mPresenter;

    /**
     * Banner passed in by the launching intent; it supplies the url, title and shareID used on
     * this screen.
     */
    private HomeBannerResponse mResponse;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initView() {
        mPresenter = new EmptyPresenter(this);
        mPresenter.onAttach(this);

        mResponse = (HomeBannerResponse) getIntent().getSerializableExtra("data");
        mWebView.loadUrl(mResponse.getWebUrl());
        setTitle(mResponse.getTitle());

    }

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever initView stored, so it is null if called before initView.
        return mPresenter;
    }

    public Map<String, Object> getShareRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("type", "1");
        request.put("shareID", mResponse.getShareID());
        request.put("referenceID", "");
        request.put("referenceType", "");
        return request;
    }

    public void getShareSuccess(ShareResponse response) {
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setType("1");
        shareRequest.setShareID(mResponse.getShareID());
        shareRequest.setReferenceID("");
        shareRequest.setReferenceType("");

        // The popup receives the same type, shareID and empty reference values that
        // getShareRequest puts in its map.
        SharePopup sharePopup = new SharePopup(this, shareRequest, "", new SharePopup.OnSharePopClickListener() {
            @Override
            public void onPopWindowClickListener() {

            }
        });
        // The web view serves only as the anchor for the window token; the popup sits at the
        // bottom centre with zero offsets.
        sharePopup.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
