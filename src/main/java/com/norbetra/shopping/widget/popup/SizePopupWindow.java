/*
 * Shows a full-screen size picker with the product image, the current size and the price.
 * initSizes picks the starting size and builds the grid's cell list, de-duplicated by
 * ListSizeUtil, with state "0" for the starting size and "1" for the rest. Cell taps come back
 * through the adapter listener. It changes the label, price and cell states only for cells in
 * state "1". Confirm looks up a model id for the chosen size name in the full size list and sends
 * a new GoodsPopBean to the listener.
 */
package com.norbetra.shopping.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.GoodsPopTypeAdapter;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.self.GoodsBean;
import com.norbetra.shopping.bean.self.GoodsPopBean;
import com.norbetra.shopping.util.GoodsDataUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ListSizeUtil;
import com.norbetra.shopping.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 尺寸规格的PopupWindow
 */

public class SizePopupWindow extends PopupWindow implements View.OnClickListener {

    private GoodsPopTypeAdapter adapter;
    /**
     * Cell list shown by the grid, built in initSizes and reassigned from
     * GoodsDataUtil.updateAdapterStates on each pick.
     */
    private List<GoodsBean> goodsList;
    //所有规格信息
    private List<MarketResponse.SizesBean> sizes;
    //选中规格的价格
    private String selectedPrice;
    //选中规格的名称
    private String selectedSize;
    //选中规格的modelId
    private String selectedModelId;
    /**
     * Size label; written in initSizes for the starting size and on each pick.
     */
    private TextView sizeText;
    private SizeSelectListener listener;
    private final TextView moneyText;

    public SizePopupWindow(Context context, String picUrl, GoodsPopBean bean, List<MarketResponse.SizesBean>
            listSize, SizeSelectListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_market_type, null);
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00)));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImageView ivGoods = (ImageView) contentView.findViewById(R.id.iv_goods);
        sizeText = ((TextView) contentView.findViewById(R.id.tv_size));
        moneyText = ((TextView) contentView.findViewById(R.id.tv_money));
        // With no bean, the first list entry's price is shown, so listSize must then be non-empty.
        // Otherwise the bean's price is used.
        if (bean == null && listSize != null) {
            // The exact string "0" shows the "¥-.-" placeholder; any other text is formatted as a
            // price.
            if ("0".equals(listSize.get(0).getPrice())) {
                moneyText.setText("¥-.-");
            } else {
                moneyText.setText("¥" + StringUtil.getFormatFloatWithOne(listSize.get(0).getPrice()));
            }
        } else {
            assert bean != null;
            if ("0".equals(bean.getPrice())) {
                moneyText.setText("¥-.-");
            } else {
                moneyText.setText("¥" + StringUtil.getFormatFloatWithOne(bean.getPrice()));
            }
        }
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.btn_sure).setOnClickListener(this);
        GridView gridView = (GridView) contentView.findViewById(R.id.gv_size);
        // Glide loads picUrl into the goods image with ImageUtil's request options.
        Glide.with(context).load(picUrl)
                .apply(ImageUtil.options())
                .into(ivGoods);
        //初始化规格列表
        initSizes(listSize, bean);

        // Must follow initSizes, which creates goodsList; before that call goodsList is null.
        adapter = new GoodsPopTypeAdapter(goodsList, context, "market");
        gridView.setAdapter(adapter);
        // selectedSize and selectedPrice are taken from any tapped cell, but label, price text and
        // cell states change only for cells in state "1".
        adapter.setListener((bean1, i) -> {
            selectedSize = bean1.getName();
            selectedPrice = bean1.getPrice();
            switch (bean1.getStates()) {
                case "1":
                    // Index i is passed with state "0", the value initSizes uses for the selected
                    // cell.
                    goodsList = GoodsDataUtil.updateAdapterStates(goodsList, "0", i);
                    adapter.notifyDataSetChanged();
                    sizeText.setText(selectedSize);
                    //计算价格
                    if (Double.valueOf(bean1.getPrice()) == 0) {
                        moneyText.setText("¥-.-");
                    } else {
                        moneyText.setText("¥" + StringUtil.getFormatFloatWithOne(bean1.getPrice()));
                    }
                    break;
                default:
                    break;
            }
        });
    }

    //初始化页面
    private void initSizes(List<MarketResponse.SizesBean> listSize, GoodsPopBean bean) {
        // With no bean, the first entry is the starting selection, so an empty list throws here.
        if (bean == null) {
            selectedSize = listSize.get(0).getSize();
            selectedPrice = listSize.get(0).getPrice();
        } else {
            // When several entries share the bean's model id, the last one wins. When none match,
            // selectedSize stays null, no cell starts selected and confirm does nothing.
            for (MarketResponse.SizesBean bean1 : listSize) {
                if (bean.getModelID().equals(bean1.getModelID())) {
                    selectedSize = bean1.getSize();
                    selectedPrice = bean1.getPrice();
                }
            }
        }
        // The full list, duplicates included, is kept for the model id lookup in onClick.
        sizes = listSize;

        goodsList = new ArrayList<>();
        List<GoodsBean> sizeList = new ArrayList<>();
        // Copies only name and price; model ids are looked up again from sizes on confirm.
        for (int index = 0; index < listSize.size(); index++) {
            GoodsBean itemBean = new GoodsBean();
            itemBean.setName(listSize.get(index).getSize());
            itemBean.setPrice(listSize.get(index).getPrice());
            sizeList.add(itemBean);
        }
        //对规格集合进行去重
        sizeList = ListSizeUtil.removeDuplicate(sizeList);
        // Each cell gets a state; for cells named S and M with selectedSize M, S gets "1" and M
        // gets "0", and the label shows M.
        for (int i = 0; i < sizeList.size(); i++) {
            GoodsBean bean2 = new GoodsBean();
            bean2.setName(sizeList.get(i).getName());
            bean2.setPrice(sizeList.get(i).getPrice());
            if (selectedSize != null && selectedSize.equals(sizeList.get(i).getName())) {
                bean2.setStates("0");
                sizeText.setText(selectedSize);
            } else {
                bean2.setStates("1");
            }
            goodsList.add(bean2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确定
            case R.id.btn_sure:
                // Without a selected size, confirm is ignored and the popup stays open.
                if (selectedSize == null) {
                    break;
                }
                // The last entry whose size equals selectedSize supplies the model id. Without a
                // match, selectedModelId keeps its previous value, null at first.
                for (int i = 0; i < sizes.size(); i++) {
                    if (selectedSize.equals(sizes.get(i).getSize())) {
                        selectedModelId = sizes.get(i).getModelID();
                    }
                }
                // A new bean carries model id, size and price to the listener before the popup
                // closes.
                GoodsPopBean bean = new GoodsPopBean();
                bean.setModelID(selectedModelId);
                bean.setSize(selectedSize);
                bean.setPrice(selectedPrice);
                listener.onPopWindowClickListener(bean);
                dismiss();
                break;
            //关闭
            case R.id.iv_close:
                // Closing sends nothing to the listener.
                dismiss();
                break;
            default:
                break;
        }
    }

    /*
     * 选择规格按钮的回调
     * */
    public interface SizeSelectListener {

        /*
         * 按钮回调方法
         * */
        void onPopWindowClickListener(GoodsPopBean bean);
    }
}
