/*
 * Draws transaction history rows as a striped table with BaseQuickAdapter. datas only sets how
 * many rows there are, while transactions supplies each row's size, price and time at the same
 * position. Rows past the end of transactions show dashes in all three columns, so a datas list
 * longer than transactions yields placeholder rows.
 */
package com.norbetra.shopping.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.util.TimeUtil;

import java.util.List;

public class TransactionAdapter extends BaseQuickAdapter {

    List<TransactionResponse> transactions;

    public TransactionAdapter(List datas, List<TransactionResponse> transactions) {
        super(R.layout.item_recyclerview_transaction, datas);
        this.transactions = transactions;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Each datas item is cast to String, but bindItem reads only the holder position and never
        // the item itself.
        bindItem(holder, (String) item);
    }

    /**
     * 交易历史
     */
    protected void bindItem(BaseViewHolder holder, String item) {
        // Odd positions get the first background color and even positions the second, so the
        // stripes alternate starting from row 0.
        if (holder.getPosition() % 2 == 1) {
            holder.setBackgroundColor(R.id.ll_transaction, Color.parseColor("#f6f6f6"));
        } else {
            holder.setBackgroundColor(R.id.ll_transaction, Color.parseColor("#ffffff"));
        }
        if (transactions.size() > holder.getPosition()) {
            holder.setText(R.id.tv_size, transactions.get(holder.getPosition()).getSize());
            holder.setText(R.id.tv_money, transactions.get(holder.getPosition()).getPrice());
            // Row 0 shows its time text as given, without formatting. Later rows pass it through
            // TimeUtil.getFormatHourDate unless it equals the fixed label string, in which case
            // tv_time is not set.
            if (holder.getPosition() == 0) {
                holder.setText(R.id.tv_time, transactions.get(holder.getPosition()).getTime());
            } else {
                if (!"销售时间".equals(transactions.get(holder.getPosition()).getTime()))
                    holder.setText(R.id.tv_time, TimeUtil.getFormatHourDate(transactions.get(holder.getPosition()).getTime()));
            }
        } else {
            holder.setText(R.id.tv_size, "-");
            holder.setText(R.id.tv_money, "-");
            holder.setText(R.id.tv_time, "-");
        }
    }
}
