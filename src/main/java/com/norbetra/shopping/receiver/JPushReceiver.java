/*
 * Handles push broadcasts by logging their extras and then acting on the action. A registration
 * broadcast stores the registration id through XAUtil under "reg_id". Custom-message and
 * notification-received broadcasts are only logged. An opened notification starts MainActivity in
 * a fresh task. Any exception inside this dispatch is caught and its stack trace printed, so the
 * receiver does not crash.
 */
package com.norbetra.shopping.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.util.XAUtil;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        try {
            String data = bundle.getString("cn.jpush.android.EXTRA");
            Log.e("JPushReceiver：", String.valueOf(data));

            Log.d("JPushReceiver", "onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("JPushReceiver", "接收Registration Id : " + regId);
                XAUtil.setData4INIT("reg_id", regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("JPushReceiver", "接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "用户点击打开了通知");
                Intent i = new Intent(context, MainActivity.class);  //自定义打开的界面
                // NEW_TASK is required when starting an activity from a receiver's non-activity
                // context; CLEAR_TASK empties that task first, so MainActivity becomes its only
                // screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }else {
                Log.d("JPushReceiver", "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }


    }

    /**
     * Renders each extra as "key:value," with a trailing comma, so {a:"x"} becomes "a:x," and an
     * empty bundle gives "". The notification id is read with getInt because getString would yield
     * null for an int extra.
     */
    private static String bundleToString(Bundle bundle){
        StringBuilder sb = new StringBuilder();
        for(String key :bundle.keySet()){
            if(key.equals("cn.jpush.android.NOTIFICATION_ID")){
                sb.append(key + ":" + bundle.getInt(key) + ",");
            }else{
                sb.append(key + ":" + bundle.getString(key) + ",");
            }
        }
        return sb.toString();
    }

}
