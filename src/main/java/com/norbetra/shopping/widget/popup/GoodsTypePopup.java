/*
 * Shows a full-screen popup where the buyer picks one size chip, one color chip and a quantity for
 * a product, then hands the matching variant back through OnGoodsPopClickListener. The constructor
 * inflates the layout, fills the price and stock text, and calls initSelection, which picks the
 * starting size and color and builds both chip lists from the variant list. After that, the chip
 * listeners and onClick share mutable fields (sizeName, colorName, price, stockQty, num,
 * imageUrl). Chip taps update these fields, and the quantity buttons read price and stockQty. The
 * confirm button looks up the variant whose size and color both match, passes it to the listener
 * and dismisses the popup.
 */
package com.norbetra.shopping.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.norbetra.shopping.adapter.StorePopTypeAdapter;
import com.norbetra.shopping.bean.response.GoodsDetailsResponse;
import com.norbetra.shopping.bean.self.GoodsBean;
import com.norbetra.shopping.bean.self.GoodsPopBean;
import com.norbetra.shopping.util.GoodsDataUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ListUtil;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类型选择
 */
public class GoodsTypePopup extends PopupWindow implements View.OnClickListener {

    private final Context context;
    private final TextView priceView;
    private final TextView numView;
    private TextView colorView;
    private OnGoodsPopClickListener listener;
    /**
     * Unit price as text. It starts as the constructor argument, is replaced by the matching
     * variant's price on a size chip tap, and is multiplied by num for the quantity total.
     */
    private String price;
    private String colorName;
    private String sizeName;
    /**
     * Integer form of the constructor price, used only for the total shown when an earlier
     * selection is restored.
     */
    private int unitPrice;
    /**
     * Selected quantity, kept between 1 and 99 by onClick and also capped by stockQty.
     */
    private int num = 1;
    /**
     * Full variant list, kept for the confirm lookup by size and color.
     */
    private List<GoodsDetailsResponse.SizesBean> sizeList;
    /**
     * Chip items for the color names: the chip with state "0" is the selected one, and "1" marks
     * an unselected one.
     */
    private List<GoodsBean> colorList;
    private StorePopTypeAdapter sizeAdapter;
    private StorePopTypeAdapter colorAdapter;
    private TextView sizeView;
    /**
     * Chip items for the size names, using the same state values as colorList.
     */
    private List<GoodsBean> sizeItems;
    private final TextView qtyView;
    /**
     * Stock count as text. onClick parses it with Integer.valueOf, so it must hold a whole number
     * before the add button is pressed.
     */
    private String stockQty;
    private final ImageView imageView;
    /**
     * Image URL passed back on confirm. It is set from the first entry, from the restored model's
     * entry, or from the first entry whose color matches a tapped color chip.
     */
    private String imageUrl;
    private String modelId;

    /**
     * 构造函数
     *
     * @param mContext       上下文
     * @param modelID        默认的型号ID
     * @param model          已选择的商品信息，为空时默认选择第一个数据
     * @param price          商品价格
     * @param mList          数据信息
     * @param onItemsOnClick 事件监听
     */
    public GoodsTypePopup(Context mContext, String modelID, GoodsPopBean model, String price, List<GoodsDetailsResponse.SizesBean> mList, OnGoodsPopClickListener onItemsOnClick) {
        super(mContext);
        this.listener = onItemsOnClick;
        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View menuView = inflater.inflate(R.layout.pop_goods_type, null);
        this.setContentView(menuView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置焦点和显示隐藏动画
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // 设置半透明背景
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        // 弹出时键盘动态改变Popwindow大小事件效果
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.price = price;
        //初始化控件
        imageView = menuView.findViewById(R.id.iv_goods);
        numView = menuView.findViewById(R.id.tv_num);
        sizeView = menuView.findViewById(R.id.tv_size);
        colorView = menuView.findViewById(R.id.tv_colour);
        qtyView = menuView.findViewById(R.id.tv_qty);
        priceView = menuView.findViewById(R.id.tv_money);
        // With no earlier selection, the text comes from the first variant, so mList must not be
        // empty. Here only the exact string "0" shows the placeholder, while the chip listeners
        // compare the parsed number.
        if (model == null) {
            if ("0".equals(mList.get(0).getPrice())) {
                priceView.setText("¥-.-");
            } else {
                priceView.setText("¥" + StringUtil.getFormatFloatWithOne(mList.get(0).getPrice()));
            }
            qtyView.setText("(剩余库存" + mList.get(0).getQty() + "件)");
        } else {
            // A restored selection shows its own price and stock first. initSelection then
            // replaces this price text with unitPrice * num.
            priceView.setText("¥" + StringUtil.getFormatFloatWithOne(model.getPrice()));
            qtyView.setText("(剩余库存" + model.getQty() + "件)");

        }

        //监听控件
        menuView.findViewById(R.id.iv_close).setOnClickListener(this);
        menuView.findViewById(R.id.iv_less).setOnClickListener(this);
        menuView.findViewById(R.id.iv_add).setOnClickListener(this);
        menuView.findViewById(R.id.btn_sure).setOnClickListener(this);
        GridView sizeGrid = menuView.findViewById(R.id.gv_size);
        GridView colorGrid = menuView.findViewById(R.id.gv_colour);
        // Integer.valueOf throws NumberFormatException for a decimal or empty price. The restored
        // total is unitPrice * num, for example 120 * 3 = 360.
        unitPrice = Integer.valueOf(price);
        //初始化颜色和尺寸
        initSelection(modelID, mList, model);
        sizeAdapter = new StorePopTypeAdapter(sizeItems, this.context, "");
        sizeGrid.setAdapter(sizeAdapter);
        // Size chip tap: the stock and price lookup runs on every tap. The chip states, header and
        // price text change only when the tapped chip was unselected (state "1"). Example: tapping
        // "L" while "Red" is chosen takes qty and price from the Red/L entry.
        sizeAdapter.setListener((item, position) -> {
                    sizeName = item.getName();
                    for (GoodsDetailsResponse.SizesBean bean : mList) {
                        // Stock and price come from the entry that matches both the size and the
                        // color. If no entry matches, the stock text, stockQty and price keep their
                        // previous values.
                        if (sizeName.equals(bean.getSize()) && colorName.equals(bean.getColorName())) {
                            qtyView.setText("(剩余库存" + bean.getQty() + "件)");
                            stockQty = bean.getQty();
                            GoodsTypePopup.this.price = bean.getPrice();
                        }
                    }
                    switch (item.getStates()) {
                        case "1":

                            sizeItems = GoodsDataUtil.updateAdapterStates(sizeItems, "0", position);
                            sizeAdapter.notifyDataSetChanged();
                            sizeView.setText("“" + sizeName + "”");
                            // Parsed as a double, so both "0" and "0.0" show the placeholder. A
                            // non-numeric price throws NumberFormatException.
                            if (Double.valueOf(GoodsTypePopup.this.price) == 0) {
                                priceView.setText("¥-.-");
                            } else {
                                priceView.setText("¥" + StringUtil.getFormatFloatWithOne(GoodsTypePopup.this.price));
                            }
                            break;
                    }
                }
        );
        colorAdapter = new StorePopTypeAdapter(colorList, this.context, "");
        colorGrid.setAdapter(colorAdapter);
        // Color chip tap: stock comes from the entry matching the current size and the new color.
        // Unlike the size listener, this leaves the price field unchanged.
        colorAdapter.setListener((item, position) -> {
                    colorName = item.getName();
                    for (GoodsDetailsResponse.SizesBean bean : mList) {
                        if (sizeName.equals(bean.getSize()) && colorName.equals(bean.getColorName())) {
                            qtyView.setText("(剩余库存" + bean.getQty() + "件)");
                            stockQty = bean.getQty();
                        }
                    }
                    switch (item.getStates()) {
                        case "1":
                            colorList = GoodsDataUtil.updateAdapterStates(colorList, "0", position);
                            colorAdapter.notifyDataSetChanged();
                            colorView.setText("“" + colorName + "”");
                            // 找到该颜色的图片时只更新图片，不更新价格
                            for (GoodsDetailsResponse.SizesBean bean : mList) {
                                if (colorName.equals(bean.getColorName())) {
                                    imageUrl = bean.getUrl();
                                    Glide.with(context).load(imageUrl).apply(ImageUtil.options()).into(imageView);
                                    return;
                                }
                            }
                            if (Double.valueOf(mList.get(position).getPrice()) == 0) {
                                priceView.setText("¥-.-");
                            } else {
                                priceView.setText("¥" + StringUtil.getFormatFloatWithOne(mList.get(position).getPrice()));
                            }
                            break;
                    }
                }
        );
    }


    /**
     * 颜色尺寸默认选择
     *
     * @param modelID
     * @param mList
     * @param model
     */
    private void initSelection(String modelID, List<GoodsDetailsResponse.SizesBean> mList, GoodsPopBean model) {
        if (model == null) {//默认选择第一个数据
            for (int i = 0; i < mList.size(); i++) {
                if (modelID.equals(mList.get(i).getModelID())) {
                    sizeName = mList.get(i).getSize();
                    colorName = mList.get(i).getColorName();
                    stockQty = mList.get(i).getQty();
                }
            }
            sizeName = mList.get(0).getSize();
            colorName = mList.get(0).getColorName();
            stockQty = mList.get(0).getQty();
            this.imageUrl = mList.get(0).getUrl();
            Glide.with(context).load(this.imageUrl).apply(ImageUtil.options()).into(imageView);
        } else {//修改的选择
            // The entry whose model ID equals the restored model's supplies size, color, stock and
            // image URL, and with several matches the last one wins. If none matches, sizeName
            // stays null and the comparison in the chip loop below throws NullPointerException.
            for (int i = 0; i < mList.size(); i++) {
                if (model.getModelID().equals(mList.get(i).getModelID())) {
                    sizeName = mList.get(i).getSize();
                    colorName = mList.get(i).getColorName();
                    stockQty = mList.get(i).getQty();
                    this.imageUrl = mList.get(i).getUrl();
                }
            }
            num = model.getNum();
            priceView.setText("¥" + StringUtil.getFormatFloatWithOne(String.valueOf(unitPrice * num)));
            numView.setText(String.valueOf(num));
            // The image shown is the model's own path, while imageUrl keeps the matched entry's
            // URL for the confirm result.
            Glide.with(context).load(model.getPathUrl()).apply(ImageUtil.options()).into(imageView);
        }
        sizeList = mList;
        colorList = new ArrayList<>();
        sizeItems = new ArrayList<>();
        List<String> sList = new ArrayList<>();
        List<String> colorNames = new ArrayList<>();
        // Both name lists get one name per entry, so a size shared by several colors appears
        // several times until ListUtil.removeDuplicate is applied.
        for (int i = 0; i < mList.size(); i++) {
            sList.add(mList.get(i).getSize());
            colorNames.add(mList.get(i).getColorName());
        }
        List<String> sizes = ListUtil.removeDuplicate(sList);
        List<String> colors = ListUtil.removeDuplicate(colorNames);
        for (int i = 0; i < sizes.size(); i++) {
            GoodsBean item = new GoodsBean();
            item.setName(sizes.get(i));
            // Only the chip whose name equals the starting size gets "0". The header text is set
            // only here, so it stays as laid out if no chip matches.
            if (sizeName.equals(sizes.get(i))) {
                item.setStates("0");
                sizeView.setText("“" + sizeName + "”");
            } else {
                item.setStates("1");
            }
            sizeItems.add(item);
        }
        for (int i = 0; i < colors.size(); i++) {
            GoodsBean item = new GoodsBean();
            item.setName(colors.get(i));
            if (colorName.equals(colors.get(i))) {
                item.setStates("0");
                colorView.setText("“" + colorName + "”");
            } else {
                item.setStates("1");
            }
            colorList.add(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the four buttons registered in the constructor. Chip taps go through the adapter
        // listeners instead.
        switch (v.getId()) {
            case R.id.iv_close://关闭页面
                dismiss();
                break;
            case R.id.iv_less://减少数量
                // Keeps num at 1 or more. Example: with price "120" and num going from 3 to 2, the
                // formatter receives "240.0".
                if (num >= 2) {
                    num--;
                    numView.setText(String.valueOf(num));
                    priceView.setText("¥" + StringUtil.getFormatFloatWithOne(String.valueOf(Double.valueOf(price) * num)));
                } else {
                    ToastUtil.showMyToast("不能再减少了哦", context);
                }
                break;
            case R.id.iv_add://增加数量
                // Two limits apply: num stops at 99, since the last allowed step is 98 to 99, and
                // it never passes the stock count. With stockQty "3" the quantity goes 1, 2, 3,
                // and the next press shows the stock toast.
                if (num <= 98) {
                    if (num < Integer.valueOf(stockQty)) {
                        num++;
                        numView.setText(String.valueOf(num));
                        priceView.setText("¥" + StringUtil.getFormatFloatWithOne(String.valueOf(Double.valueOf(price) * num)));
                    } else {//最高库存不能超过库存
                        ToastUtil.showMyToast("商品库存不足", context);
                    }
                } else {
                    ToastUtil.showMyToast("不能再增加了哦", context);
                }
                break;
            case R.id.btn_sure:
                // If several entries match, the last one wins. If none match, nothing is
                // submitted.
                modelId = null;
                for (int i = 0; i < sizeList.size(); i++) {
                    if (sizeName.equals(sizeList.get(i).getSize()) && colorName.equals(sizeList.get(i).getColorName())) {
                        modelId = sizeList.get(i).getModelID();
                        stockQty = sizeList.get(i).getQty();
                    }
                }
                if (modelId == null) {
                    ToastUtil.showMyToast("该规格暂无商品", context);
                    break;
                }
                GoodsPopBean bean = new GoodsPopBean();
                bean.setModelID(modelId);
                bean.setSize(sizeName);
                bean.setColorName(colorName);
                bean.setNum(num);
                bean.setPathUrl(imageUrl);
                // This is the price of the size and color matched on the last size chip tap, or the
                // constructor's price if no size was tapped. It is not the quantity total.
                bean.setPrice(price);
                // stockQty is refreshed from the matched entry, so the result carries that
                // variant's stock even after a color tap.
                bean.setQty(stockQty);
                // The listener is called before dismiss. It must not be null, because the
                // constructor stores it without a check.
                listener.onPopWindowClickListener(bean);
                dismiss();
                break;
        }
    }

    /**
     * 自定义监听事件
     */
    public interface OnGoodsPopClickListener {
        /**
         * Receives the chosen variant with its model ID, size, color, quantity, image URL, unit
         * price and stock.
         */
        void onPopWindowClickListener(GoodsPopBean bean);
    }
}
