/*
 * Opens a forum-detail page in a game-center app when the floating button is clicked. It passes
 * the stored game id and forum detail in a deep link. If that app's package is not installed, it
 * shows a short toast instead.
 */
package com.gr.sdk.hwFloatView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solsavio.sdk.utils.AppUtils;
import com.gr.sdk.util.MLogUtil;

public class HwFloatMenuOnClick implements View.OnClickListener {

    private Activity activity;
    private String hwGameId;
    private String hwForumDetail;

    public HwFloatMenuOnClick(Activity activity, String gameId, String forumDetail) {
        this.activity = activity;
        this.hwGameId = gameId;
        this.hwForumDetail = forumDetail;
    }

    @Override
    public void onClick(View v) {
        startGameCenter(activity, hwGameId, hwForumDetail);
    }

    /**
     * The two strings are concatenated into the URI as given: forumDetail goes inside the JSON
     * params value, and gameId is appended as thirdId.
     */
    private void startGameCenter(Context mContext, String gameId, String forumDetail) {
        MLogUtil.d("hwGameId = " + gameId);
        // The install check uses the stored activity rather than mContext; from onClick both are
        // the same Activity.
        if (AppUtils.isAppInstalled(activity, "com.huawei.gamebox")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("higame://com.huawei.gamebox?activityName=activityModule|Section@@@section_detail_activity&params={\"params\":[{\"name\":\"Uri\",\"type\":\"String\",\"value\":\"forum|forum_detail|"+forumDetail+"\"}]}&thirdId="+gameId));
            mContext.startActivity(intent);
        }else{
            Toast.makeText(activity, "您尚未安装华为游戏中心，请安装后重试", Toast.LENGTH_SHORT).show();
        }

    }


}
