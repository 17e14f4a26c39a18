/*
 * Shows the user's shopping cart as a list grouped by store, keeps a running total of the selected
 * rows, and sends that selection on to the order confirmation screen. initView wires the adapter's
 * collect, delete, edit and refresh callbacks to presenter requests, and the presenter answers
 * through the ShoppingCartView callbacks below. A load sorts rows by store ID into mAllOrderList,
 * the list the adapter also holds, and then flags the first row of each store. Collect and delete
 * successes reload the cart, while a quantity update patches its row in place.
 */
package com.norbetra.shopping.ui.store;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.CartAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.presenter.CartContract;
import com.norbetra.shopping.presenter.impl.CartPresenter;
import com.norbetra.shopping.view.ShoppingCartView;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.recycler.ItemViewHolder;
import com.norbetra.shopping.widget.recycler.RecyclerItemAttacher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity implements ShoppingCartView{
    /**
     * Created and attached in initView, so it is null until then; createPresenter returns it as it
     * stands when called.
     */
    private CartContract mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_select)
    ImageView mIvAddSelect;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.rl_pay)
    RelativeLayout mRlPay;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    private CartAdapter mShopCartAdapter;
    /**
     * Shared with CartAdapter by reference, so it is cleared and refilled in place rather than
     * replaced; after a load its rows are sorted by store ID.
     */
    private List<ShoppingCartResponse> mAllOrderList = new ArrayList<>();
    /**
     * Select-all state, set both by the select-all icon and by the adapter's refresh callback.
     */
    private boolean mSelect;
    /**
     * Sum of price times quantity over the selected rows that have stock, as rebuilt by the
     * refresh callback.
     */
    private float mTotalPrice;
    /**
     * Count of selected in-stock rows, not of units; zero blocks submitting.
     */
    private int mTotalNum;
    /**
     * Selected in-stock rows, handed to the confirmation screen as the "data" extra.
     */
    private ArrayList<ShoppingCartResponse> mGoPayList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        // The presenter must exist before any listener below fires and before loadShoppingCart at
        // the end.
        mPresenter = new CartPresenter(this);
        mPresenter.onAttach(this);

        //将当前Activity加入到CacheActivity类中
        if (!CacheActivity.activityList.contains(this)){
            CacheActivity.addActivity(this);
        }

        //设置标题
        setTitle("购物车");

        // Pins the pay bar to the bottom of its RelativeLayout parent at full width.
        RelativeLayout.LayoutParams mRlPayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRlPayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//布局底部
        mRlPay.setLayoutParams(mRlPayParams);

        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建适配器
        mShopCartAdapter = new CartAdapter(this, mAllOrderList);
        //设置适配器
        mRecyclerView.setAdapter(mShopCartAdapter);
        ItemViewHolder itemHolder = new ItemViewHolder("itemView");
        RecyclerItemAttacher attacherToRecyclerView = new RecyclerItemAttacher(itemHolder);
        attacherToRecyclerView.attach(mRecyclerView);

        // is_collect reports the row's current state, so a collected item is uncollected and an
        // uncollected one is collected; both send type "1" and reload the cart on success.
        mShopCartAdapter.setCollectListener((view, storeItemID, currencyItemID, is_collect) -> {
            if (is_collect){
                mPresenter.deleteCollect(getRequestCollect("1", storeItemID, currencyItemID));
            }else {
                mPresenter.addCollect(getRequestCollect("1", storeItemID, currencyItemID));
            }
        });

        // The single modelID goes under the plural key "modelIDs"; on success the whole cart
        // reloads.
        mShopCartAdapter.setDeleteListener((view, modelID) -> {
            Map<String, Object> deleteShoppingCartRequest = new HashMap<>();
            deleteShoppingCartRequest.put("userID", XAUtil.getString("user_id",""));
            deleteShoppingCartRequest.put("modelIDs", modelID);
            mPresenter.deleteShoppingCart(deleteShoppingCartRequest);
        });

        // Position and qty travel through the presenter so that getUpdateShoppingCartSuccess can
        // patch that row without reloading.
        mShopCartAdapter.setEditListener((position, modelID, qty) -> {
            Map<String, Object> updateShoppingCartRequest = new HashMap<>();
            updateShoppingCartRequest.put("userID", XAUtil.getString("user_id",""));
            updateShoppingCartRequest.put("modelID", modelID);
            updateShoppingCartRequest.put("qty", qty);
            mPresenter.updateShoppingCart(updateShoppingCartRequest, position, qty);
        });

        //设置总计默认文字样式
        // The colour and size spans both cover the first two characters, the label before the price.
        mTvTotalPrice.setText(UiUtil.setPositionSpannable(UiUtil.setPositionSpannable("总计¥0.0", 0, 2, R.color.zj_color), 0, 2, 0.6f));
        //刷新总价和选中状态
        mShopCartAdapter.setRefreshListener(isSelect -> {
            mSelect = isSelect;
            if (isSelect) {
                mIvAddSelect.setImageResource(R.mipmap.choose);
            } else {
                mIvAddSelect.setImageResource(R.mipmap.outline);
            }

            // Recomputed from scratch on each refresh. The price, mTotalNum and mGoPayList all
            // skip items with zero stock, e.g. "12.5" x 2 plus "3" x 1 out of stock gives 25.0
            // with a count of 1.
            mTotalPrice = 0;
            BigDecimal total = BigDecimal.ZERO;
            mTotalNum = 0;
            mGoPayList.clear();
            for (int i = 0; i < mAllOrderList.size(); i++) {
                if (mAllOrderList.get(i).getIsSelect()) {
                    if (mAllOrderList.get(i).getStockQty() != 0) {
                        // trim strips spaces around the price text; a price that is not numeric
                        // makes the BigDecimal constructor throw NumberFormatException here.
                        BigDecimal price = new BigDecimal(mAllOrderList.get(i).getModelPrice().trim());
                        total = total.add(price.multiply(BigDecimal.valueOf(mAllOrderList.get(i).getShoppingCartQty())));
                        mTotalNum++;
                        mGoPayList.add(mAllOrderList.get(i));
                    }
                }
            }
            mTotalPrice = total.floatValue();
            // Exact decimal sum, so the text reads like "总计¥25.0" without rounding noise.
            String totalPrice = "总计¥" + mTotalPrice;
            mTvTotalPrice.setText(UiUtil.setPositionSpannable(UiUtil.setPositionSpannable(totalPrice, 0, 2, R.color.zj_color), 0, 2, 0.6f));
        });

        // Toggles every row and its store flag together; mSelect flips first, so the icon and the
        // flags follow the new state.
        mIvAddSelect.setOnClickListener(v -> {
            mSelect = !mSelect;
            if (mSelect) {
                mIvAddSelect.setImageResource(R.mipmap.choose);
                for (int i = 0; i < mAllOrderList.size(); i++) {
                    mAllOrderList.get(i).setSelect(true);
                    mAllOrderList.get(i).setShopSelect(true);
                }
            } else {
                mIvAddSelect.setImageResource(R.mipmap.outline);
                for (int i = 0; i < mAllOrderList.size(); i++) {
                    mAllOrderList.get(i).setSelect(false);
                    mAllOrderList.get(i).setShopSelect(false);
                }
            }
            // Redraws every row so the item and store check marks match.
            mShopCartAdapter.notifyDataSetChanged();
        });

        //获取购物车列表
        mPresenter.loadShoppingCart();
    }

    /**
     * Builds the body for both add and delete collect; currencyItemID is sent under "modelID", and
     * the user ID comes from XAUtil with "" as the default.
     */
    public Map<String, Object> getRequestCollect(String type, String storeItemID, String currencyItemID){
        Map<String, Object> requestCollect = new HashMap<>();
        requestCollect.put("storeItemID", storeItemID);
        requestCollect.put("modelID", currencyItemID);
        requestCollect.put("type", type);
        requestCollect.put("userID", XAUtil.getString("user_id", ""));
        return requestCollect;
    }

    @Override
    public void getShoppingCartSuccess(List<ShoppingCartResponse> shoppingCartResponses) {
        // A null list means an empty cart: the title bar hides and the empty message shows in its
        // place.
        if (shoppingCartResponses != null){
            if (mAllOrderList.size() != 0){
                mAllOrderList.clear();
            }
            //对商品列表进行重新排序
            mAllOrderList.addAll(sortList(shoppingCartResponses));
            mShopCartAdapter.notifyDataSetChanged();
            //根据已排序的商品列表设置IsFirst标志：是否为同一店铺
            isSelectFirst(mAllOrderList);
        }else {
            mAllOrderList.clear();
            mShopCartAdapter.notifyDataSetChanged();
            mRlTitle.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mIvEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.buy));
            mTvEmpty.setText("购物车商品为空~");
        }

    }

    @Override
    public void getAddCollectSuccess() {
        ToastUtil.showMyToast("收藏成功", this);
        // 102 is the same code that onActivityResult here reloads on, so a caller checking for 102
        // can refresh as well.
        setResult(102);
        //刷新购物车
        mPresenter.loadShoppingCart();
    }

    @Override
    public void getAddCollectError() {
        ToastUtil.showMyToast("收藏失败", this);
    }

    @Override
    public void getDeleteCollectSuccess() {
        ToastUtil.showMyToast("取消收藏", this);
        setResult(102);
        //刷新购物车
        mPresenter.loadShoppingCart();
    }

    @Override
    public void getDeleteCollectError() {
        ToastUtil.showMyToast("取消失败", this);
    }

    @Override
    public void getDeleteShoppingCartSuccess() {
        //刷新购物车
        mPresenter.loadShoppingCart();
        setResult(102);
    }

    @Override
    public void getUpdateShoppingCartSuccess(int position, int qty) {
        // A quantity edit also selects the edited row, so each store flag is recomputed below.
        mAllOrderList.get(position).setShoppingCartQty(qty);
        mAllOrderList.get(position).setSelect(true);
        //筛选是否为选中条目
        for (int i = 0; i < mAllOrderList.size(); i++) {
            if (mAllOrderList.get(i).getIsFirst() == 1) {
                for (int j = 0; j < mAllOrderList.size(); j++) {
                    if (mAllOrderList.get(j).getStoreID() == mAllOrderList.get(i).getStoreID()) {
                        if (mAllOrderList.get(j).getIsSelect()) {
                            mAllOrderList.get(i).setShopSelect(true);
                            continue;
                        } else {
                            mAllOrderList.get(i).setShopSelect(false);
                            break;
                        }
                    }
                }
            }
        }
        mShopCartAdapter.notifyDataSetChanged();
        setResult(102);
    }

    //对购物车商品排序，以店铺StoreID大小判断
    public static List<ShoppingCartResponse> sortList(List<ShoppingCartResponse> mAllOrderList) {
        // Exchange sort over every pair i, j that swaps when row i's store ID is smaller than row
        // j's, leaving the IDs ascending. For IDs 3,1,2 the swaps at (1,0) and (2,1) give 1,2,3.
        // The argument list itself is reordered and returned.
        MyComparator myComparator = new MyComparator();

        int listSize = mAllOrderList.size();
        for (int i = 0; i < listSize; i++) {
            for (int j = 0; j < listSize; j++) {
                if (myComparator.compare(mAllOrderList.get(i), mAllOrderList.get(j)) == 1) {
                    Collections.swap(mAllOrderList, i, j);
                }
            }
        }
        return mAllOrderList;
    }

    //对是否为同一店铺进行判断，并设置IsFirst
    public static void isSelectFirst(List<ShoppingCartResponse> mAllOrderList) {
        // The first row always starts a store. Each later row gets 1 when its store ID differs
        // from the row above and 2 when it matches, e.g. IDs 5,5,7 give 1,2,1. Equal IDs must be
        // adjacent, which sortList ensures, for each store to get a single header.
        if (mAllOrderList.size() > 0) {
            mAllOrderList.get(0).setIsFirst(1);
            for (int i = 1; i < mAllOrderList.size(); i++) {
                int currentStoreID = mAllOrderList.get(i).getStoreID();
                int oldStoreID = mAllOrderList.get(i - 1).getStoreID();
                if (currentStoreID == oldStoreID) {
                    mAllOrderList.get(i).setIsFirst(2);
                } else {
                    mAllOrderList.get(i).setIsFirst(1);
                }
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // mTotalNum counts only selected rows with stock, so a selection made only of
                // out-of-stock items also gets this prompt.
                if (mTotalNum == 0){
                    ToastUtil.showMyToast("请选择商品", this);
                }else {
                    Intent confirmOrderIntent = new Intent(this, ConfirmOrderActivity.class);
                    // mGoPayList goes through the Serializable overload, so its elements must be
                    // serializable when the intent is sent.
                    confirmOrderIntent.putExtra("data", mGoPayList);
                    startActivityForResult(confirmOrderIntent, 101);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the confirmation screen, started with 101, ends with result 102.
        if (requestCode == 101 && resultCode == 102){
            mPresenter.loadShoppingCart();
        }
    }

    /**
     * Answers only 1 or 0, and the only reader is sortList, which checks for 1.
     */
    public static class MyComparator implements Comparator {
        //o1的StoreID小于o2时返回1，由sortList交换位置
        @Override
        public int compare(Object o1, Object o2) {
            ShoppingCartResponse product1 = (ShoppingCartResponse) o1;
            ShoppingCartResponse product2 = (ShoppingCartResponse) o2;

            if (product1.getStoreID() < product2.getStoreID()) {
                return 1;
            } else {
                return 0;
            }
        }
    }


}
