/*
 * Shows a full-screen popup of share targets. Tapping one stores a platform code on the
 * ShareRequest and asks the server for the share title, description and image. When the reply
 * arrives on the main thread, handleResponse builds a link carrying the request's reference and
 * stores common share parameters in shareParams. It then shares through ShareSDK, or, for WeChat
 * with a mini-program path, through the WeChat open SDK once the thumbnail has loaded. One
 * progress dialog covers the request, and after a reply is handled the caller's listener is told
 * and the popup closes.
 */
package com.norbetra.shopping.widget.popup;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class SharePopup extends PopupWindow {

    private Context context;
    private PlatformActionListener shareListener;
    /**
     * Created on the first share tap and reused for later taps. Each server callback except a null
     * reply dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Parameters from the last handled reply. shareToPlatform and shareToSite read them, so this
     * must be set before either runs.
     */
    private Platform.ShareParams shareParams;

    /**
     * All five buttons share the same request object. Each tap overwrites its platform code before
     * calling share, so the code sent is that of the last tapped button.
     */
    public SharePopup(Context mContext, ShareRequest request, String path, OnSharePopClickListener itemsOnClick) {
        super(mContext);
        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.share_layout, null);
        TextView tvWechat = menuView.findViewById(R.id.tv_wechat);
        TextView tvMoments = menuView.findViewById(R.id.tv_pengyouqun);
        TextView tvWeibo = menuView.findViewById(R.id.tv_sina);
        TextView tvQq = menuView.findViewById(R.id.tv_qq);
        TextView tvQzone = menuView.findViewById(R.id.tv_qzone);
        TextView tvCancel = menuView.findViewById(R.id.tv_cancel);
        // Platform codes are "2" WeChat chat, "3" Moments, "4" Weibo, "5" QQ and "6" Qzone,
        // matching the cases in handleResponse.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setSharePlatform("2");
                share(request, itemsOnClick, path);
            }
        });
        tvMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setSharePlatform("3");
                share(request, itemsOnClick, path);
            }
        });
        tvWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setSharePlatform("4");
                share(request, itemsOnClick, path);
            }
        });
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setSharePlatform("5");
                share(request, itemsOnClick, path);
            }
        });
        tvQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setSharePlatform("6");
                share(request, itemsOnClick, path);
            }
        });
        // Cancel only closes the popup, and no request is sent.
        tvCancel.setOnClickListener(v -> dismiss());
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
    }

    /**
     * Shows the progress dialog, then posts the request. The dialog is made cancelable, so the
     * back key can close it while waiting.
     */
    private void share(ShareRequest request, OnSharePopClickListener itemsOnClick, String path) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this.context);
            progressDialog.setMessage("请稍后...");
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
        postShare(request, new BaseObserver<ShareResponse>(null, true) {
            @Override
            public void onSuccess(ShareResponse o) {
                handleResponse(o);
            }

            // With a null reply nothing below runs, so neither the dialog nor the popup is closed.
            public void handleResponse(ShareResponse response) {
                if (response != null) {
                    // the share page names what is shared by the request's reference
                    String url = "https://www.shop.example/test.html?json=" + Uri.encode("{\"referenceType\":" + request.getReferenceType() + ",\"referenceID\":" + request.getReferenceID() + "}");
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(1);
                    sp.setShareType(4);
                    sp.setTitle(response.getTitle());
                    sp.setText(response.getDescription());
                    sp.setUrl(url);
                    sp.setImageUrl(response.getImgUrl());
                    // Stored before the switch because shareToPlatform and shareToSite read this
                    // field, not the local sp.
                    shareParams = sp;
                    // Code "1" has no target here, yet the listener call and the dismissals after
                    // the switch still run.
                    switch (request.getSharePlatform()) {
                        case "1":
                            break;
                        case "2"://微信分享
                            // Without a mini-program path, WeChat gets the same link share as the
                            // other platforms.
                            if (TextUtils.isEmpty(path)) {
                                shareToPlatform("Wechat");
                                break;
                            }
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(SharePopup.this.context, "YOUR_WECHAT_APP_ID", true);
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = url;
                            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                            miniProgramObj.path = path;            //小程序页面路径
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = response.getTitle();                    // 小程序消息title
                            msg.description = response.getDescription();               // 小程序消息desc
                            // The message is sent only inside this callback, after Glide delivers
                            // the thumbnail, so it goes out after the popup has already been
                            // dismissed below. If the image never loads, no message is sent.
                            SimpleTarget target = new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    // The bitmap is wrapped only to pass through setDrawable,
                                    // which unwraps it again.
                                    setDrawable(new BitmapDrawable(SharePopup.this.context.getResources(), (Bitmap) resource), transition);
                                }

                                public void setDrawable(Drawable drawable, Transition<? super Drawable> glideAnimation) {
                                    // The image is loaded as a bitmap, so this is always a
                                    // BitmapDrawable.
                                    BitmapDrawable bd = (BitmapDrawable) drawable;
                                    msg.setThumbImage(bd.getBitmap());
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "";
                                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到微信会话
                                    req.message = msg;
                                    msgApi.sendReq(req);
                                }
                            };

                            // asBitmap makes Glide hand a Bitmap to onResourceReady, which the
                            // cast there relies on.
                            Glide.with(SharePopup.this.context).asBitmap().load(response.getImgUrl()).into(target);
                            break;
                        case "3"://朋友圈分享
                            shareToPlatform("WechatMoments");
                            break;
                        case "4"://新浪微博分享
                            shareToPlatform("SinaWeibo");
                            break;
                        case "5"://QQ分享
                            shareToSite("QQ");
                            break;
                        case "6"://QQ空间分享
                            shareToSite("QZone");
                            break;
                    }

                    // Runs as soon as the share call has been started, whatever the platform's
                    // result turns out to be.
                    itemsOnClick.onPopWindowClickListener();
                    SharePopup.this.progressDialog.dismiss();
                    SharePopup.this.dismiss();

                }
            }

            @Override
            public void onFail(String code, String msg) {
                SharePopup.this.progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SharePopup.this.progressDialog.dismiss();
            }
        });
    }

    /**
     * 分享接口请求
     *
     * @param request
     * @param bean
     */
    private void postShare(ShareRequest request, BaseObserver<ShareResponse> bean) {
        // The five request fields go to the server as a map, including the platform code set by
        // the tapped button.
        Map<String, Object> map = new HashMap<>();
        map.put("type", request.getType());
        map.put("shareID", request.getShareID());
        map.put("referenceID", request.getReferenceID());
        map.put("referenceType", request.getReferenceType());
        map.put("sharePlatform", request.getSharePlatform());
        // The call runs on the io scheduler, and the observer callbacks run on the main thread,
        // where the dialog and popup are touched.
        RetrofitClient.getApiService().getShareInfo(map).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bean);
    }

    //分享到各个平台
    private void shareToPlatform(String platform) {
        // The share listener is attached only when set, and the share itself is started either
        // way.
        Platform plat = ShareSDK.getPlatform(platform);
        if (shareListener != null) {
            plat.setPlatformActionListener(shareListener);
        }
        plat.share(shareParams);
    }

    //分享到各个站点
    private void shareToSite(String site) {
        // QQ and Qzone get fresh parameters copied from shareParams. The link serves as both title
        // link and site URL, the title serves as site name, and a fixed comment text is added.
        Platform.ShareParams sp2 = new Platform.ShareParams();
        sp2.setTitle(shareParams.getTitle());
        sp2.setTitleUrl(shareParams.getUrl()); // 标题的超链接
        sp2.setText(shareParams.getText());
        sp2.setImageUrl(shareParams.getImageUrl());
        sp2.setComment("我对此分享内容的评论");
        sp2.setSite(shareParams.getTitle());
        sp2.setSiteUrl(shareParams.getUrl());

        Platform plat = ShareSDK.getPlatform(site);
        plat.setPlatformActionListener(shareListener);
        plat.share(sp2);
    }

    /**
     * 自定义监听事件
     */
    public interface OnSharePopClickListener {
        /**
         * Called after a server reply is handled, just before the popup closes. It receives no
         * data.
         */
        void onPopWindowClickListener();
    }
}
