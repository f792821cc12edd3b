package com.solsavio.sdk.interfaces;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface GRActivityCallback {

    public void onCreate(Bundle savedInstanceState);

    public void onStart();

    public void onPause();

    public void onResume();

    public void onNewIntent(Intent intent);

    public void onStop();

    public void onDestroy();

    public void onRestart();

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public void onBackPressed();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onSaveInstanceState(Bundle outState);

    public void onConfigurationChanged(Configuration newConfig);
}
