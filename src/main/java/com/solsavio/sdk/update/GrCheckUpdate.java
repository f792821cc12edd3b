/*
 * Asks the server through SystemService whether a newer app version exists, and turns the answer
 * into a dialog and a result code for the caller's ApiCallBack. The network callback does not
 * touch the UI itself: it posts a code through sendMsg, and handleMessage maps each code, shows
 * the dialog for a new version and reports the final status. Dialog buttons feed further codes
 * back through the same path. The static isDoing flag lets one check run at a time, while the
 * stored context and listener are reused by the handler and the dialogs after checkUpdate returns.
 */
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
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.interfaces.ApiCallBack;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.LogUtil;

public class GrCheckUpdate {

    private static GrCheckUpdate instance;
    private Activity context;
    private ApiCallBack<String> listener;
    /**
     * Set when a check starts and cleared in both network callbacks; a call made while it is set
     * returns at once, and its listener is never invoked.
     */
    private static boolean isDoing;
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int result;

            // Maps internal message codes to the result code reported to the listener
            switch (msg.what) {
                case GrCode.UPDATE_NO_NEW_VERSION:
                case GrCode.UPDATE_CANCEL_UPDATE:
                case GrCode.UPDATE_CHECK_FAIL:
                    result = GrCode.GR_UPDATESTATUS_CANCEL_UPDATE;
                    break;
                case GrCode.UPDATE_HAVE_NEW_VERSION:
                    GrUpdateBean updateNoticeInfo = (GrUpdateBean) msg.obj;
                    showUpdate(context, updateNoticeInfo);
                    // A result of 1 means nothing is reported yet: the dialog posts the final code
                    // later, and the default branch also uses 1, so unrecognised codes reach no
                    // listener.
                    result = 1;
                    break;
                case GrCode.UPDATE_ACTION_GENTLE:
                case GrCode.UPDATE_ACTION_ROGUE:
                    result = GrCode.GR_UPDATESTATUS_RECOMMEND_LOADING;
                    break;
                case GrCode.UPDATE_ACTION_FORCES:
                    result = GrCode.GR_UPDATESTATUS_FORCES_LOADING;
                    break;
                default:
                    result = 1;
            }
            if (listener != null && result != 1) {
                listener.onFinished(result, "");
            }
            // Runs after the listener call, so a forced update is reported before AppUtils.exitApp
            // closes the app.
            if (result == GrCode.GR_UPDATESTATUS_FORCES_LOADING) {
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

    public void checkUpdate(Activity context, String username, ApiCallBack<String> listener) {
        if (isDoing) {
            LogUtil.i("checkUpdate is doing");
            return;
        }
        isDoing = true;
        // Overwrites any earlier listener and activity; the handler and the dialogs read these
        // fields later, so the latest caller receives the outcome.
        this.listener = listener;
        this.context = context;
        SystemService.getInstance().checkAppUpdate(context, Constants.CHECK_APP_UPDATE, username, new HttpCallBack() {
            @Override
            public void onResponse(int requestCode, Object result) {
                GrUpdateBean updateNoticeInfo = (GrUpdateBean) result;
                if (updateNoticeInfo != null) {
                    LogUtil.i("update info:" + updateNoticeInfo.toString());
                    // Example: a bean whose state equals UPDATE_ACTION_FORCES becomes
                    // UPDATE_HAVE_NEW_VERSION and then the forced dialog, while UPDATE_NO_ACTION
                    // or a null bean both end as GR_UPDATESTATUS_CANCEL_UPDATE for the listener.
                    if (updateNoticeInfo.getState() != GrCode.UPDATE_NO_ACTION) {
                        sendMsg(GrCode.UPDATE_HAVE_NEW_VERSION, updateNoticeInfo);
                    } else {
                        sendMsg(GrCode.UPDATE_NO_NEW_VERSION, "");
                    }
                } else {
                    sendMsg(GrCode.UPDATE_CHECK_FAIL, "");
                }
                // Cleared once the result is queued, not when the user answers the dialog, so
                // another check may start while a dialog is still showing.
                isDoing = false;
            }

            @Override
            public void onFailure(int requestCode, String message) {
                sendMsg(GrCode.UPDATE_CHECK_FAIL, "");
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


    /**
     * Chooses by state: UPDATE_ACTION_GENTLE gives a dialog with update and cancel buttons,
     * UPDATE_ACTION_FORCES gives one with an update button alone, and any other state is reported
     * at once as a cancelled update.
     */
    private void showUpdate(final Context context, final GrUpdateBean newVersionInfo) {
        if (newVersionInfo.getState() == GrCode.UPDATE_ACTION_GENTLE) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(GrR.string.gr_update_tip);
            builder.setMessage(newVersionInfo.getMessage());
            builder.setPositiveButton(GrR.string.gr_update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // This button posts no message, so the listener is not called for this check
                    // after it is pressed.
                    try {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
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

                    sendMsg(GrCode.UPDATE_CANCEL_UPDATE, null);
                }
            });
            AlertDialog dialog = builder.show();
            // Keeps a stray touch outside the dialog from dismissing it without any message being
            // posted.
            dialog.setCanceledOnTouchOutside(false);
        } else if (newVersionInfo.getState() == GrCode.UPDATE_ACTION_FORCES) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(GrR.string.gr_important_update);
            builder.setMessage(newVersionInfo.getMessage());
            builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(newVersionInfo.getUrl()));
                        context.startActivity(i);
                        // The forced-update code is posted whether or not the viewer activity
                        // starts, so in both cases the handler reports
                        // GR_UPDATESTATUS_FORCES_LOADING and exits the app.
                        sendMsg(GrCode.UPDATE_ACTION_FORCES, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendMsg(GrCode.UPDATE_ACTION_FORCES, null);
                    }
                }
            });
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        } else {
            sendMsg(GrCode.UPDATE_CANCEL_UPDATE, null);
        }

    }
}
