/*
 * Shows and updates a status-bar notification for one update download, then opens the installer
 * when it finishes. init saves its arguments and builds the RemoteViews layout and a main-looper
 * handler. It then registers callbacks on a GrUpdateHandler and starts the download through the
 * GrCheckEnvironment singleton. Each callback checks its session id against stopSessionId and
 * posts a message with the status in arg1 and the percent in arg2. The handler redraws the
 * notification for progress, cancels it on stop, and on finish posts a completed notification
 * carrying the file path before launching installation.
 */
package com.solsavio.sdk.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.receiver.GrUpdateReceiver;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.StringUtil;

import java.io.File;
import java.util.Date;

public class GrVersionUpdateAct {

    /**
     * Used both as the notification id for notify/cancel and as the PendingIntent request code, so
     * every posted intent for this download shares one slot.
     */
    private int stopNotifyId;
    private String urlPath = null;
    private String filePath = null;
    private String mtitle = null;
    private NotificationManager mNotifyManager;
    /**
     * Not a measured byte count: the handler derives it as allLen × percent / 100 and uses it only
     * for the progress text.
     */
    private long reciveLen = 0;
    /**
     * Total size passed to init; 0 means unknown, which selects the shorter progress text that
     * omits the total.
     */
    private long allLen = 0;
    private Context applicationContext;
    private WeakHandler handler;
    /**
     * Session id returned by startUpdate; every callback compares against it so events from other
     * sessions are ignored.
     */
    private int stopSessionId;
    private Service service;
    private int stopStartId;
    /**
     * One Notification instance is reused: updateProgress fills its fields once, and the finish
     * branch overwrites the intent, icon and flags.
     */
    private Notification notification = new Notification();
    private RemoteViews remoteViews;
    /**
     * Built lazily by the first progress update; the finish branch reads it, so it depends on that
     * earlier message, which startUpdate posts right away.
     */
    private Intent stopresultIntent;
    private final static int STATUS_DOWNLOAD_STOP = -1;
    private final static int STATUS_DOWNLOADING = 1;
    private final static int STATUS_DOWNLOAD_FINISHED = 2;



    /**
     * Returns -1 for an empty url without changing any state, otherwise the session id; the
     * handler and callbacks are created before startUpdate because it passes updateHandler and
     * posts through handler.
     */
    public int init(String url, String path, String title, int allSize, int notifyId, int startId, Service srv) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        urlPath = url;
        filePath = path;
        mtitle = title;
        // The int size widens to long, so the later allLen × percent product is done in long
        // arithmetic.
        allLen = allSize;
        applicationContext = srv.getApplicationContext();
        stopNotifyId = notifyId;
        stopStartId = startId;
        service = srv;
        mNotifyManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any notification left under the same id before the new download starts.
        mNotifyManager.cancel(stopNotifyId);
        createRemoteViews(applicationContext);
        createHandler();
        init();
        return startUpdate();
    }


    private int startUpdate() {
        stopSessionId = GrCheckEnvironment.getInsatnce().startUpdate(urlPath,filePath, false, null, updateHandler, applicationContext);
        LogUtil.d("startUpdate sessionId:" + stopSessionId);
        // Posts a 0% message so the notification appears at once and the broadcast intent gets
        // built before any callback arrives.
        sendMessage(STATUS_DOWNLOADING, 0);

        return stopSessionId;
    }

    private GrUpdateHandler updateHandler;

    private void init() {
        updateHandler = new GrUpdateHandler();


        // Success for this session shows 100% as finished and then releases the session's
        // connection.
        updateHandler.setCallBackListener(new GrUpdateHandler.SuccesCallback() {

            @Override
            public void callback(int sessionId, int status) {
                if (sessionId == stopSessionId) {
                    sendMessage(STATUS_DOWNLOAD_FINISHED, 100);
                    stopUpdate();
                }
            }
        });
        updateHandler.setCallBackListener(new GrUpdateHandler.HttpCreateConnectionCallback() {

            @Override
            public void callback(int sessionId, int status) {
                // A nonzero connection status counts as failure and removes the notification.
                if (status != 0) {
                    if (sessionId == stopSessionId) {
                        sendMessage(STATUS_DOWNLOAD_STOP, 0);
                    }
                }
            }
        });
        updateHandler.setCallBackListener(new GrUpdateHandler.ExceptionCallback() {

            @Override
            public void callback(int sessionId, int status, Exception e) {
                // Only exceptions with a nonzero status stop the notification; status 0 is
                // ignored.
                if (sessionId == stopSessionId && status !=0) {
                    sendMessage(STATUS_DOWNLOAD_STOP, 0);
                        // 下载停止处理

                }

            }
        });
        updateHandler.setCallBackListener(new GrUpdateHandler.OnlyPercentCallback() {
            @Override
            public void callback(int sessionId, int percent) {
                LogUtil.d("OnlyPercentCallback: " + percent);
                if (sessionId == stopSessionId) {
                    sendMessage(STATUS_DOWNLOADING, percent);
                }
            }
        });


    }

    /**
     * Any exception while clearing the connection is printed and swallowed, so the success
     * callback always returns normally.
     */
    private void stopUpdate() {
        try {
            GrCheckEnvironment.getInsatnce().clearUrlConnection(stopSessionId, updateHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //进度条
    private RemoteViews createRemoteViews(Context context) {

        // Built once and cached; the title is the app label followed by the loading string
        // formatted with mtitle, or "" when it is null.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), GrR.layout.gr_version_update);
            remoteViews.setTextViewText(GrR.id.gr_title, AppUtils.getApplicationName(context)
                    + context.getString(GrR.string.gr_version_update_loading, mtitle == null ? "" : mtitle));
            remoteViews.setViewVisibility(GrR.id.gr_progress_tip, View.GONE);
            remoteViews.setProgressBar(GrR.id.gr_version_update, 100, 0, false);
            long nowTimeMillis = System.currentTimeMillis();
            Date nowDate = new Date(nowTimeMillis);
            String date = "";
            // Shows the time of day when the current moment falls today; otherwise it shows the
            // date.
            if (DateUtils.isToday(nowTimeMillis))
                date = DateFormat.getTimeFormat(context).format(nowDate);
            else
                date = DateFormat.getDateFormat(context).format(nowDate);
            remoteViews.setTextViewText(GrR.id.gr_time, date);


        }
        return remoteViews;
    }

    /**
     * arg1 carries the status and arg2 the percent (0–100); the handler runs on the main looper,
     * so all notification changes happen on the main thread.
     */
    private void sendMessage(int updateFlag, int percent) {
        Message message = new Message();
        message.arg1 = updateFlag;
        message.arg2 = percent;
        handler.sendMessage(message);
    }


    //更新进度通知
    private void updateProgress() {
        // The first call builds the broadcast intent with its finish flag set to false and wires
        // up the notification; later calls only refresh the size text, so the 0% first update
        // shows no size tip.
        if (stopresultIntent == null) {
            stopresultIntent = new Intent(applicationContext, GrUpdateReceiver.class);
            stopresultIntent.setAction("android.intent.gr.sns.commplatform.versionupdate.notify");
            stopresultIntent.putExtra("nd2snsNotifyId", stopNotifyId);
            stopresultIntent.putExtra("nd2snsSessionid", stopSessionId);
            stopresultIntent.putExtra("nd2downfinishFlag", false);
            stopresultIntent.putExtra("nd2startId", stopStartId);
            // FLAG_UPDATE_CURRENT with the notify id as request code means later PendingIntents
            // for this id replace the extras in place.
            notification.contentIntent = PendingIntent.getBroadcast(applicationContext, stopNotifyId, stopresultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentView = remoteViews;
            notification.icon = GrR.drawable.gr_bbs_logo;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        } else {
            LogUtil.d("updateProgress else");
            updateProgressText(applicationContext);
        }

        LogUtil.i("updateProgress reciveLength : " + reciveLen);
    }


    private void updateProgressText(Context context) {
        String message = null;
        // Example: allLen 0 formats only the received amount, while allLen 2,000,000 at 25% shows
        // both 500,000 and 2,000,000 through getDownloadPercent.
        if (allLen == 0) {
            message = String.format(context.getString(GrR.string.gr_version_download_progress_2),
                    StringUtil.getDownloadPercent(reciveLen));
        } else {
            message = String.format(context.getString(GrR.string.gr_version_download_progress),
                    StringUtil.getDownloadPercent(reciveLen), StringUtil.getDownloadPercent(allLen));
        }

        remoteViews.setViewVisibility(GrR.id.gr_progress_tip, View.VISIBLE);
        remoteViews.setTextViewText(GrR.id.gr_progress_tip, message);
    }

    private WeakHandler createHandler() {
        handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.arg1 == STATUS_DOWNLOADING) {
                    LogUtil.i("NOTI" + allLen);
                    // Example: allLen 1,048,576 at 50% gives 524,288; with allLen 0 this stays 0.
                    reciveLen = (allLen * msg.arg2) / 100;
                    createRemoteViews(applicationContext);
                    remoteViews.setProgressBar(GrR.id.gr_version_update, 100, msg.arg2, false);
                    updateProgress();
                    // When no connection is registered for the session, the notification is
                    // cancelled instead of posted, so a late progress message does not bring it
                    // back.
                    if (GrCheckEnvironment.getInsatnce().getURLConnection(stopSessionId) == null) {
                        mNotifyManager.cancel(stopNotifyId);
                    } else {
                        mNotifyManager.notify(stopNotifyId,
                                notification);
                    }

                } else if (msg.arg1 == STATUS_DOWNLOAD_STOP) {
                    mNotifyManager.cancel(stopNotifyId);
                    LogUtil.i("stop service");
                } else if (msg.arg1 == STATUS_DOWNLOAD_FINISHED) {

                    // The running notification is cancelled, then re-posted with the loaded title,
                    // a full bar and no size tip.
                    mNotifyManager.cancel(stopNotifyId);
                    remoteViews.setTextViewText(GrR.id.gr_title, AppUtils.getApplicationName(applicationContext)
                            + applicationContext.getString(GrR.string.gr_version_update_loaded,
                            mtitle == null ? "" : mtitle));
                    remoteViews.setProgressBar(GrR.id.gr_version_update, 100, 100, false);
                    remoteViews.setViewVisibility(GrR.id.gr_progress_tip, View.GONE);

                    stopresultIntent.putExtra("nd2snsNotifyId", stopNotifyId);
                    stopresultIntent.putExtra("nd2snsSessionid", stopSessionId);
                    // Same request code and FLAG_UPDATE_CURRENT, so the receiver now sees the
                    // finish flag as true and the saved file path.
                    stopresultIntent.putExtra("nd2downfinishFlag", true);
                    stopresultIntent.putExtra("nd2startId", stopStartId);
                    //存放文件的路径
                    stopresultIntent.putExtra("nd2appFilePath", GrCheckEnvironment.getInsatnce().getFilePath(stopSessionId));
                    notification.contentIntent = PendingIntent.getBroadcast(
                            applicationContext, stopNotifyId, stopresultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.icon = GrR.drawable.gr_bbs_logo;
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    mNotifyManager.notify(stopNotifyId, notification);
                    //应用安装
                    AppUtils.install(new File(GrCheckEnvironment.getInsatnce().getFilePath(stopSessionId)), applicationContext);
                }
                // Returning false leaves the message marked as not handled by this callback.
                return false;
            }
        });
        return handler;
    }
}
