package com.solsavio.sdk.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ActivityCallBack {

    public void grOnAppCreate(Application application);

    public void grOnAppAttachBaseContext(Application application, Context base);

    public void grOnAppConfigurationChanged(Application application, Configuration newConfig);

    public void grOnCreate(Bundle savedInstanceState);

    public void grOnStart();

    public void grOnPause();

    public void grOnResume();

    public void grOnNewIntent(Intent intent);

    public void grOnStop();

    public void grOnDestroy();

    public void grOnRestart();

    public void grOnConfigurationChanged(Configuration newConfig);

    public void grOnSaveInstanceState(Bundle outState);

    public void grOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity);
}
