/*
 * Lists the user's saved goods and lets the user open or remove each entry. Results reach
 * getCollectSuccess as one response holding two lists, which are flattened into collectResponses,
 * store items first and then market items. That list is given to the adapter once and afterwards
 * is only cleared and refilled in place, then announced with notifyDataSetChanged. The presenter's
 * setEnabled(true) is called on start, after a removal succeeds and when a detail screen returns
 * result 102. The adapter's delete callback sends either a save or a load request built by
 * getRequestCollect.
 */
package com.norbetra.shopping.ui.my;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.CollectAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CollectItemResponse;
import com.norbetra.shopping.bean.response.CollectResponse;
import com.norbetra.shopping.presenter.SwitchPresenter;
import com.norbetra.shopping.presenter.impl.CollectPresenter;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.store.GoodsDetailsActivity;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.CollectView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.norbetra.shopping.widget.recycler.ItemTag;
import com.norbetra.shopping.widget.recycler.RecyclerItemAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity implements CollectView {


    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    private CollectAdapter mRecyclerViewAdapter;
    /**
     * Shared with the adapter and never reassigned after initView, so every in-place refill shows
     * up through the same reference.
     */
    private List<CollectItemResponse> collectResponses;

    private SwitchPresenter mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        mPresenter = new CollectPresenter(this);
        mPresenter.onAttach(this);
        setTitle("我的收藏");
        mSwipeRefresh.setOnRefreshListener(() -> {
            // A timer stops the spinner after 2000 ms whether or not a reply has come;
            // getCollectSuccess may stop it sooner.
            mPresenter.setEnabled(false);
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        collectResponses = new ArrayList<>();
        mRecyclerViewAdapter = new CollectAdapter(this, collectResponses);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        ItemTag itemViewTag = new ItemTag("itemView");
        RecyclerItemAttacher itemViewAttacher = new RecyclerItemAttacher(itemViewTag);
        itemViewAttacher.attach(mRecyclerView);
        mPresenter.setEnabled(true);

        mRecyclerViewAdapter.setItemClickListener(position -> {
            // Type 1 opens the market goods screen with an "itemID" extra, and type 2 opens the
            // store detail screen with a "storeItemID" extra; any other type does nothing. Both
            // use request code 101 so that onActivityResult can match the return.
            if (collectResponses.get(position).getType() == 1) {
                Intent intent = new Intent(CollectActivity.this, MarketGoodsActivity.class);
                intent.putExtra("itemID", collectResponses.get(position).getItemID());
                intent.putExtra("modelID", collectResponses.get(position).getModelID());
                startActivityForResult(intent, 101);
            } else if (collectResponses.get(position).getType() == 2) {
                Intent intent = new Intent(CollectActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("storeItemID", collectResponses.get(position).getItemID());
                intent.putExtra("modelID", collectResponses.get(position).getModelID());
                startActivityForResult(intent, 101);
            }
        });

        mRecyclerViewAdapter.setDeleteListener((position, modelID, action, type) -> {
            // Action 1 passes the entry's own type through; any other action forces type 0, which
            // getRequestCollect sends as "1".
            if (action == 1) {
                mPresenter.save(getRequestCollect(modelID, type));
            } else {
                mPresenter.load(getRequestCollect(modelID, 0));
            }
        });
    }

    /**
     * Maps type to the "type" string: 2 gives "2", and any other value, for example 0 or 1, gives
     * "1". The user id falls back to an empty string.
     */
    public Map<String, Object> getRequestCollect(String modelID, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("modelID", modelID);
        if (type == 2) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    @Override
    public void getDeleteCollectSuccess() {
        ToastUtil.showMyToast("取消收藏", this);
        mPresenter.setEnabled(true);
    }

    @Override
    public void getCollectSuccess(CollectResponse collectResponse) {
        mSwipeRefresh.setRefreshing(false);
        // Clearing before the refill makes each response replace the list rather than add to it.
        if (collectResponses.size() != 0) {
            collectResponses.clear();
        }
        // For a null response the list stays cleared and the empty-state and title views keep
        // their previous visibility; the adapter is still notified below.
        if (collectResponse != null) {
            // Store entries map store-specific fields onto the shared shape, for example
            // storeItemID to itemID and storeModelPrice to the highest-bid slot. They also carry a
            // store name but get no lowest ask price or marker type.
            for (int i = 0; i < collectResponse.getStoreItem().size(); i++) {
                CollectItemResponse collectItemResponse = new CollectItemResponse();
                collectItemResponse.setChangePrice(collectResponse.getStoreItem().get(i).getChangePrice());
                collectItemResponse.setColorName(collectResponse.getStoreItem().get(i).getColorName());
                collectItemResponse.setEuID(collectResponse.getStoreItem().get(i).getEuID());
                collectItemResponse.setItemID(collectResponse.getStoreItem().get(i).getStoreItemID());
                collectItemResponse.setItemName(collectResponse.getStoreItem().get(i).getStoreItemName());
                collectItemResponse.setItemUrl(collectResponse.getStoreItem().get(i).getStoreItemUrl());
                collectItemResponse.setModelID(collectResponse.getStoreItem().get(i).getStoreModelID());
                collectItemResponse.setModelSize(collectResponse.getStoreItem().get(i).getStoreModelSize());
                collectItemResponse.setType(collectResponse.getStoreItem().get(i).getType());
                collectItemResponse.setUciID(collectResponse.getStoreItem().get(i).getUcsiID());
                collectItemResponse.setHighestBidPrice(collectResponse.getStoreItem().get(i).getStoreModelPrice());
                collectItemResponse.setStoreName(collectResponse.getStoreItem().get(i).getStoreName());
                collectResponses.add(collectItemResponse);
            }
            // Market entries copy their fields by matching name and also fill in the lowest ask
            // price and marker type.
            for (int i = 0; i < collectResponse.getItem().size(); i++) {
                CollectItemResponse collectItemResponse = new CollectItemResponse();
                collectItemResponse.setChangePrice(collectResponse.getItem().get(i).getChangePrice());
                collectItemResponse.setColorName(collectResponse.getItem().get(i).getColorName());
                collectItemResponse.setEuID(collectResponse.getItem().get(i).getEuID());
                collectItemResponse.setHighestBidPrice(collectResponse.getItem().get(i).getHighestBidPrice());
                collectItemResponse.setItemID(collectResponse.getItem().get(i).getItemID());
                collectItemResponse.setItemName(collectResponse.getItem().get(i).getItemName());
                collectItemResponse.setItemUrl(collectResponse.getItem().get(i).getItemUrl());
                collectItemResponse.setLowestAskPrice(collectResponse.getItem().get(i).getLowestAskPrice());
                collectItemResponse.setModelID(collectResponse.getItem().get(i).getModelID());
                collectItemResponse.setModelSize(collectResponse.getItem().get(i).getModelSize());
                collectItemResponse.setType(collectResponse.getItem().get(i).getType());
                collectItemResponse.setUciID(collectResponse.getItem().get(i).getUciID());
                collectItemResponse.setMarkerType(collectResponse.getItem().get(i).getMarkerType());
                collectResponses.add(collectItemResponse);
            }
            // When both lists are empty, the title row is hidden and the empty message with the
            // folder image is shown.
            if (collectResponses.size() == 0) {
                mRlTitle.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);
                mIvEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.folder));
                mTvEmpty.setText("还没有收藏的商品～");
            } else {
                mRlTitle.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
            }
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 102 from a screen opened with code 101 triggers setEnabled(true); any other
        // result, including the cancel result from a plain back press, does nothing here.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.setEnabled(true);
        }
    }
}
