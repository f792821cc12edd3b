/*
 * Handles version-update notification broadcasts. When an intent with NOTIFY_ACTION arrives, it
 * reads the notification id, session id, a download-finished flag and an APK path from extras. For
 * a non-zero id it clears the session's URL connection, cancels the notification, opens the
 * package installer for a finished download with a non-blank path, and drops the id from
 * GrVersionUpdateService.mMap.
 */
package com.solsavio.sdk.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solsavio.sdk.service.GrVersionUpdateService;
import com.solsavio.sdk.update.GrCheckEnvironment;
import com.solsavio.sdk.utils.LogUtil;

import java.io.File;

@SuppressLint("WrongConstant")
public class GrUpdateReceiver extends BroadcastReceiver {

	/**version update notify action*/
	public final static String NOTIFY_ACTION = "android.intent.gr.sns.commplatform.versionupdate.notify";

	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		// The application context is kept so that startActivity below does not depend on the
		// broadcast's short-lived context.
		this.context = context.getApplicationContext();
		int id=0;
		Boolean downloadFinished=false;
		int sessionId=0;
		String path=null;
		String action=intent.getAction();
		if(action.equals(NOTIFY_ACTION)){
			final NotificationManager mNotificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
			LogUtil.i("WdVersionUpdateNotify receive");
			// Extras that are missing fall back to 0, false or null, so the id check below filters
			// out intents that lack a notification id.
			try {
				id = intent.getIntExtra("nd2snsNotifyId", 0);
				sessionId=intent.getIntExtra("nd2snsSessionid", 0);
				downloadFinished=intent.getBooleanExtra("nd2downfinishFlag", false);
				path=intent.getStringExtra("nd2appFilePath");
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtil.i(id+"|"+sessionId+"|"+downloadFinished+"|"+path);
			// An id of 0 means no id was supplied, and in that case no cleanup or install happens.
			if(id!=0){
				GrCheckEnvironment.getInsatnce().clearUrlConnection(sessionId,null);
				mNotificationManager.cancel(id);
				if (downloadFinished) {
					// Trimming rejects a path made only of spaces as well as an empty one.
					if (path != null && !(path.trim()).equals("".trim())) {
						Uri u = Uri.fromFile(new File(path));
						Intent i = new Intent(Intent.ACTION_VIEW);
						// NEW_TASK is required because the activity is started from a non-Activity
						// context.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.setDataAndType(u,"application/vnd.android.package-archive");
						GrUpdateReceiver.this.context.startActivity(i);
					}
				}
				// The id is removed whether or not the install intent was launched.
				GrVersionUpdateService.mMap.remove(id);
				System.gc();
			}
		}
	}
}
