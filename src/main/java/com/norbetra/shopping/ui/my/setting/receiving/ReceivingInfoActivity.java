/*
 * Shows the user's receiving addresses and lets them add, edit, delete, set a default, or hand one
 * back to the caller. initView builds the adapter over mReceivingInfoResponses, wires the add
 * buttons and item clicks, and asks the presenter to load. getReceivingInfoSuccess refills that
 * shared list. Add and edit open AddressActivity with request 101, and a 102 result triggers a
 * reload, as does a successful default change. When the screen is opened with type "order",
 * tapping a row returns that address with result 103.
 */
package com.norbetra.shopping.ui.my.setting.receiving;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.presenter.AddressPresenterContract;
import com.norbetra.shopping.presenter.impl.AddressPresenter;
import com.norbetra.shopping.view.AddressView;
import com.norbetra.shopping.util.XAUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivingInfoActivity extends BaseActivity implements AddressView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_add_address)
    Button mBtnAddAddress;

    private AddressPresenterContract mPresenter;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<ReceivingInfoResponse> mReceivingInfoResponses;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private String mType;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_receiving_info;
    }

    @Override
    public void initView() {
        mPresenter = new AddressPresenter(this);
        mPresenter.onAttach(this);

        setTitle("收货信息");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReceivingInfoResponses = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mReceivingInfoResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // The empty layout shows when the list has no rows. Its extra button is made visible and
        // opens the add screen just like the bottom button.
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageDrawable(getResources().getDrawable(R.mipmap.map));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有收货地址，快来添加吧～");
        Button btnMsg = emptyView.findViewById(R.id.btn_msg);
        btnMsg.setVisibility(View.VISIBLE);
        btnMsg.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddressActivity.class);
            startActivityForResult(intent, 101);
        });
        mBtnAddAddress.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddressActivity.class);
            startActivityForResult(intent, 101);
        });

        // Only "order" changes item taps; for any other type, including none, tapping a row does
        // nothing.
        mType = getIntent().getStringExtra("type");
        mRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("order".equals(mType)) {
                Intent intent = new Intent();
                // The tapped address goes back under the same "data" key that AddressActivity
                // reads, with result 103 for the caller.
                intent.putExtra("data", mReceivingInfoResponses.get(position));
                setResult(103, intent);
                finish();
            }
        });

        mPresenter.loadReceivingInfo();
    }

    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> receivingInfoResponses) {
        // A null list clears the rows and hides the bottom add button, leaving only the empty
        // view's button. A non-null list replaces the rows and shows the bottom button, even when
        // that list is empty.
        if (receivingInfoResponses != null) {
            if (mReceivingInfoResponses.size() != 0) {
                mReceivingInfoResponses.clear();
            }
            mBtnAddAddress.setVisibility(View.VISIBLE);
            mReceivingInfoResponses.addAll(receivingInfoResponses);
        } else {
            mReceivingInfoResponses.clear();
            mBtnAddAddress.setVisibility(View.GONE);
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDefaultAddressSuccess() {
        // Reloads so the checkmarks reflect the new default, and reports 102 to the caller, the
        // same code AddressActivity returns after saving.
        mPresenter.loadReceivingInfo();
        setResult(102);
    }

    class RecyclerViewAdapter extends BaseQuickAdapter<ReceivingInfoResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List<ReceivingInfoResponse> data) {
            super(R.layout.item_recyclerview_address, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ReceivingInfoResponse response) {
            holder.setText(R.id.tv_name, "收货人：" + response.getReceiverName());
            holder.setText(R.id.tv_phone, response.getContactNo());
            // Removes every whitespace character from the stored address before showing it.
            holder.setText(R.id.tv_address, response.getAddr().replaceAll("\\s*", ""));

            ImageView ivDefault = holder.getView(R.id.iv_default);
            if (response.getDefaultConsigneeInfo() == 2) {
                ivDefault.setImageDrawable(getResources().getDrawable(R.mipmap.gou_icon));
            } else {
                ivDefault.setImageDrawable(getResources().getDrawable(R.mipmap.outline));
            }
            ivDefault.setOnClickListener(v -> {  //设为默认地址
                // Tapping the icon on a row already marked 2 sends nothing.
                if (response.getDefaultConsigneeInfo() != 2) {
                    mPresenter.setDefaultAddress(getDefaultAddressRequest(response.getEuciID()));
                }
            });

            holder.getView(R.id.tv_delete).setOnClickListener(v -> {  //删除地址
                // Sends the same userID and euciID map that the default action uses.
                mPresenter.updateDefaultAddress(getDefaultAddressRequest(response.getEuciID()));
            });

            holder.getView(R.id.tv_compile).setOnClickListener(v -> {  //编辑地址
                Intent intent = new Intent(ReceivingInfoActivity.this, AddressActivity.class);
                // Passing the row puts AddressActivity in edit mode.
                intent.putExtra("data", response);
                startActivityForResult(intent, 101);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a save in AddressActivity (request 101 with result 102) reloads; backing out leaves
        // the list as it is.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.loadReceivingInfo();
        }
    }

    /**
     * Request map naming the current user and the address record.
     */
    public Map<String, Object> getDefaultAddressRequest(String euciID) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("euciID", euciID);
        return map;
    }
}
