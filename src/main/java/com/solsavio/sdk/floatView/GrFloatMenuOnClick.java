/*
 * Click listener for the floating button. It records SDK behavior code 16, then shows the menu
 * dialog for its activity whenever getInstance returns one.
 */
package com.solsavio.sdk.floatView;

import android.app.Activity;
import android.view.View;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.dialog.GrFloatMenuDialog;

public class GrFloatMenuOnClick implements View.OnClickListener {
    private Activity activity;

    public GrFloatMenuOnClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseApi.getInstance().uploadSDKBehavior(16);
        if (GrFloatMenuDialog.getInstance(activity) != null) {
            GrFloatMenuDialog.getInstance(activity).show();
        }
    }
}
