package com.solsavio.sdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GrUpdateBean;
import com.solsavio.sdk.interfaces.ApiCallBack;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.LogUtil;

public class GrCheckUpdate {

    private static GrCheckUpdate instance;
    private Activity context;
    private ApiCallBack<String> listener;
    private static boolean isDoing;
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int result;

            // Maps internal message codes to the result code reported to the listener
            switch (msg.what) {
                case -970:
                case -968:
                case -967:
                    result = -202;
                    break;
                case -965:
                    GrUpdateBean updateNoticeInfo = (GrUpdateBean) msg.obj;
                    showUpdate(context, updateNoticeInfo);
                    result = 1;
                    break;
                case 1:
                case 2:
                    result = -205;
                    break;
                case 3:
                    result = -204;
                    break;
                default:
                    result = 1;
            }
            if (listener != null && result != 1) {
                listener.onFinished(result, "");
            }
            if (result == -204) {
                AppUtils.exitApp(context);
            }
            return false;
        }
    });

    public static GrCheckUpdate getInstance() {
        if (instance == null) {
            instance = new GrCheckUpdate();
        }
        return instance;
    }

    public void checkUpdate(Activity context, String chargeCode, ApiCallBack<String> listener) {
        if (isDoing) {
            LogUtil.i("checkUpdate is doing");
            return;
        }
        isDoing = true;
        this.listener = listener;
        this.context = context;
        SystemService.getInstance().checkAppUpdate(context, 28, chargeCode, new HttpCallBack() {
            @Override
            public void onResponse(int i, Object o) {
                GrUpdateBean updateNoticeInfo = (GrUpdateBean) o;
                if (updateNoticeInfo != null) {
                    LogUtil.i("update info:" + updateNoticeInfo.toString());
                    if (updateNoticeInfo.getState() != 0) {
                        sendMsg(-965, updateNoticeInfo);
                    } else {
                        sendMsg(-970, "");
                    }
                } else {
                    sendMsg(-967, "");
                }
                isDoing = false;
            }

            @Override
            public void onFailure(int i, String s) {
                sendMsg(-967, "");
                isDoing = false;
            }
        });

    }

    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }


    private void showUpdate(final Context context, final GrUpdateBean newVersionInfo) {
        if (newVersionInfo.getState() == 1) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(GrR.string.gr_update_tip);
            builder.setMessage(newVersionInfo.getMessage());
            builder.setPositiveButton(GrR.string.gr_update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        Intent i = new Intent();
                        i.setAction("android.intent.action.VIEW");
                        i.setData(Uri.parse(newVersionInfo.getUrl()));
                        context.startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton(GrR.string.gr_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    sendMsg(-968, null);
                }
            });
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        } else if (newVersionInfo.getState() == 3) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(GrR.string.gr_important_update);
            builder.setMessage(newVersionInfo.getMessage());
            builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        Intent i = new Intent();
                        i.setAction("android.intent.action.VIEW");
                        i.setData(Uri.parse(newVersionInfo.getUrl()));
                        context.startActivity(i);
                        sendMsg(3, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendMsg(3, null);
                    }
                }
            });
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        } else {
            sendMsg(-968, null);
        }

    }
}
