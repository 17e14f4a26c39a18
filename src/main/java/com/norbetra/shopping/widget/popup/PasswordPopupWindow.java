/*
 * Shows a bottom popup with a 12-key numeric grid and a PayPwdView that draws the digits typed so
 * far. Key presses append to or trim the password field. When it reaches maxLength, a progress
 * dialog appears and verifyPassword sends the first six digits to the server. The listener
 * receives them only from the success callback. About 200 ms after that digit, a Timer posts to
 * dismissHandler, which closes the popup without waiting for the server's answer. The verification
 * callbacks then run against the dialog and listener after the popup is gone.
 */
package com.norbetra.shopping.widget.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.BaseListAdapter;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.self.KeybordModel;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.PayPwdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 密码键盘
 */
public class PasswordPopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private PasswordListener listener;
    /**
     * Digits entered so far. The grid handler is the only writer, and PayPwdView is refreshed from
     * it after each change.
     */
    private String password = "";
    private PayPwdView payPwdView;
    //默认密码最大长度为6
    private int maxLength = 6;
    private GridView keyboardGrid;
    /**
     * Built on the first full entry and reused on later ones, so a popup owns at most one dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * A no-argument Handler binds to the looper of the thread that creates the popup. A message
     * sent from the Timer thread therefore runs dismiss() on that thread rather than on the Timer
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    /**
     * Uses the context-free PopupWindow constructor; all views and settings come from setup.
     */
    public PasswordPopupWindow(Activity context, PasswordListener listener) {
        super();
        setup(context, listener);
    }

    /**
     * Inflates the keypad first, then sets size, focus, animation and a dimmed background.
     * WRAP_CONTENT height makes the window only as tall as the inflated layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setup(Activity context, PasswordListener listener) {
        this.listener = listener;
        //初始化
        inflateView(context);
        // Must follow inflateView, because contentView is null until the layout is inflated.
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.dialog_style);
        // 设置半透明背景
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //关闭
        ImageView closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
        // The close icon discards the popup; the typed password is not cleared here.
        closeIcon.setOnClickListener(v -> {
            dismiss();
        });
        //点击弹出布局上方的区域时关闭
        contentView.setOnTouchListener((v, event) -> {
            // The pop_layout panel's top is compared with the touch's y in contentView
            // coordinates, so only releases above the panel dismiss.
            int height = contentView.findViewById(R.id.pop_layout).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Consuming ACTION_DOWN is what lets this listener receive the matching ACTION_UP.
            return true;
        });
    }

    /**
     * Builds the keys in a fixed order: grid positions 0–8 are "1"–"9", 9 is "取消", 10 is "0" and
     * 11 is "delete". bindKeyboard switches on those positions, not on the key text, so reordering
     * the array changes what each cell does.
     */
    private void inflateView(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_popwindow_dialog_input_pwd, null);
        keyboardGrid = (GridView) contentView.findViewById(R.id.gridView);
        payPwdView = (PayPwdView) contentView.findViewById(R.id.pay_pwd_view);

        // 初始化按钮上应该显示的数字
        String[] keyes = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "delete"};
        List<KeybordModel> keys = new ArrayList<KeybordModel>();
        for (int i = 0; i < keyes.length; i++) {
            KeybordModel model1 = new KeybordModel();
            model1.setKey(keyes[i]);
            keys.add(model1);
        }
        // The adapter draws each cell from the same list that bindKeyboard reads digits from.
        KeyboardAdapter adaper = new KeyboardAdapter(context, keys, R.layout.item_gridview_keyboard);
        keyboardGrid.setAdapter(adaper);
        bindKeyboard(keys, context);
    }

    /**
     * Installs the single grid click handler that edits password and starts verification.
     */
    private void bindKeyboard(List<KeybordModel> keys, Activity context) {
        keyboardGrid.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                // Position 9 is the "取消" cell.
                case 9:
                    dismiss();
                    break;
                // Position 11 removes the last digit; on an empty password it removes nothing but
                // still refreshes the view.
                case 11:
                    if (password.length() > 0) {
                        password = password.substring(0, password
                                .length() - 1);
                    }
                    payPwdView.setDatas(password);
                    break;
                // Positions 0–8 and 10 append their key text; for example, position 10 appends
                // "0".
                default:
                    password += keys.get(position).getKey();
                    payPwdView.setDatas(password);
                    // An equality test, so verification starts once, as the length goes from 5 to
                    // 6.
                    if (password.length() == maxLength) {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(context);
                            progressDialog.setMessage("请稍后...");
                            progressDialog.setCancelable(true);
                        }
                        progressDialog.show();
                        //检测交易密码
                        verifyPassword(password.substring(0, 6), new BaseObserver<NullInfo>(null, true) {
                            @Override
                            public void onSuccess(NullInfo body) {
                                handleResult(body);
                            }

                            // A plain helper on the anonymous observer, called only from
                            // onSuccess. It hides the dialog and hands the six digits to the
                            // listener.
                            public void handleResult(NullInfo nullInfo) {
                                progressDialog.dismiss();
                                listener.onPopWindowClickListener(password.substring(0, 6));
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                // Errors never reach the listener; they only hide the dialog and
                                // show a toast.
                                progressDialog.dismiss();
                                // errorCode "400" shows the wrong-password message. Any other
                                // failure shows the server's error message.
                                if ("400".equals(errorCode)) {
                                    ToastUtil.showMyToast("密码错误", context);
                                } else {
                                    ToastUtil.showMyToast(errorMsg, context);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Lets BaseObserver handle the throwable first, then hides the
                                // dialog; the listener is not called.
                                super.onError(t);
                                progressDialog.dismiss();
                            }
                        });

                        // The task fires once after 200 ms on the Timer's own thread. It posts to
                        // dismissHandler, then cancel() ends that Timer thread.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                dismissHandler.sendEmptyMessage(0);
                                timer.cancel();
                            }
                        }, 200);
                    }
                    break;
            }

        });

    }

    /**
     * Styles each cell by its key text: delete icon, cancel label, blank cell or digit.
     */
    class KeyboardAdapter extends BaseListAdapter<KeybordModel> {

        public KeyboardAdapter(Context context, List<KeybordModel> data,
                               int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, KeybordModel item, int pos) {
            // The delete cell shows the icon on a gray background and hides the digit container.
            if ("delete".equals(item.getKey())) {
                holder.findView(R.id.iv_delete).setVisibility(View.VISIBLE);
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.ll_keys).setVisibility(View.INVISIBLE);
            } else if (TextUtils.isEmpty(item.getKey())) {
                holder.findView(R.id.iv_delete).setVisibility(View.GONE);
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.ll_keys).setVisibility(View.INVISIBLE);
            } else if ("取消".equals(item.getKey())) {
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.iv_delete).setVisibility(View.GONE);
                holder.findView(R.id.ll_keys).setVisibility(View.INVISIBLE);
                holder.findView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            } else {
                // Digit cells use the normal selector and put the key text into tv_key.
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.item_bg_selector));
                holder.findView(R.id.iv_delete).setVisibility(View.GONE);
                holder.findView(R.id.ll_keys).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_key, item.getKey());
            }
        }

    }

    /**
     * 校验支付密码
     */
    public void verifyPassword(String password, BaseObserver<NullInfo> baseObserver) {
        // The request body carries the stored user_id (empty string if unset) and the given
        // password.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("password", password);
        //检验支付密码
        RetrofitClient.getApiService().checkPaymentPassword(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * Any click routed to this listener closes the popup.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /*
     * 输入密码的监听器
     * */
    public interface PasswordListener {

        /**
         * Receives the six digits after the server check succeeds.
         */
        void onPopWindowClickListener(String pwd);

    }
}
