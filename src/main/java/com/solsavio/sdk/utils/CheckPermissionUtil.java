/*
 * Checks runtime permissions and guides the user to system settings when one stays denied.
 * lacksPermissions and lacksPermission test grant state against the application context.
 * checkPermissionsSelectNoMorePopUp finds a denied permission that the system will no longer
 * prompt for, and showMissingPermissionDialog then offers either to quit or to open the settings
 * screen built by getPermissionIntent. The instance flag isPermissionsToShowDialog is shared
 * between the dialog method and its button listener, so reusing one instance across calls keeps it
 * to one dialog at a time. getPermissions supplies the list to request, trimmed by OS level.
 */
package com.solsavio.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.solsavio.sdk.common.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于检查权限
 */
public class CheckPermissionUtil {
    /**
     * Held as the application context so this object never keeps an Activity alive; calls that
     * need an Activity take it as a parameter instead.
     */
    private final Context mContext;
    /**
     * Set true once a dialog is shown and cleared only by the settings button, which blocks a
     * second dialog from this instance until then.
     */
    private boolean isPermissionsToShowDialog;

    public CheckPermissionUtil(Context context) {
        this.mContext = context.getApplicationContext();
        isPermissionsToShowDialog = false;
    }

    /**
     *
     * 判断是否缺少权限，返回第一个缺少的权限
     *
     */
    public String lacksPermissions(String... permissions) {
        // Stops at the first missing permission in argument order, so for (CAMERA,
        // READ_PHONE_STATE) with both denied only CAMERA is returned; null means nothing is
        // missing or the argument list is empty.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                LogUtil.i("permission : " +permission);
                return permission;
            }
        }
        return null;
    }

    // 判断是否缺少权限
    public boolean lacksPermission(String permission) {
        // Below Android 6.0 permissions are granted at install, so nothing is reported missing
        // there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(mContext, permission) ==
                    PackageManager.PERMISSION_DENIED;
        }
        return false;
    }

    /**
     *
     * 数组转集合
     *
     */
    public String[] findDeniedPermissions(String[] targetArray) {
        List<String> denyPermissions = new ArrayList<>();
        // Copies every entry in order without checking any permission, so the result always has
        // the same length and contents as the input.
        for (String value : targetArray) {
            denyPermissions.add(value);
        }
        return denyPermissions.toArray(new String[denyPermissions.size()]);
    }

    /**
     *
     * 对权限申结果判定
     *
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty array yields true, since no result in it differs from granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     *
     * 权限警示，弹出对话框
     *
     */
    public void showMissingPermissionDialog(final Activity activity, final String missPermission) {
        //防止弹出太多dialog
        if (isPermissionsToShowDialog){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(GrRUtil.string("gr_help"));

        String text = activity.getString(GrRUtil.string("gr_help_text"));
        // With a null permission the plain help text is shown without a prefix; the phone
        // permission and both storage permissions get a fixed prefix, and any other permission
        // gets its raw name.
        if (missPermission != null){
            if (missPermission.equals(Manifest.permission.READ_PHONE_STATE)){
                text = "缺少电话权限,"+text;
            }else if(missPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || missPermission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                text = "缺少存储权限,"+text;
            }else {
                text = "缺少权限"+missPermission+","+text;
            }
        }

        builder.setMessage(text);

        // 拒绝, 退出应用
        builder.setNegativeButton(GrRUtil.string("gr_help_quit"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setResult(Constants.REQUEST_PERMISSIONS_DENIED);
                        activity.finish();
                    }
                });

        builder.setPositiveButton(GrRUtil.string("gr_help_setting"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Passes the missing permission along so the install-packages case can
                        // open its own settings page.
                        Intent intent = getPermissionIntent(activity, missPermission);

                        activity.startActivityForResult(intent, Constants.REQUEST_PERMISSIONS_ACTIVITY_CODE);
                        isPermissionsToShowDialog = false;
                    }
                });

        // Not cancelable, so the user must press one of the two buttons to leave the dialog.
        builder.setCancelable(false);

        builder.show();
        // Set after show, so the next call sees the dialog as open.
        isPermissionsToShowDialog = true;
    }

    /**
     *
     * 判断是否选择不再询问且缺少权限，返回该权限
     *
     */
    public String checkPermissionsSelectNoMorePopUp(final Activity activity
            ,String[] permissions) {
        for (String permission_pre : permissions){
            // Checks against the activity, since shouldShowRequestPermissionRationale needs one.
            if (ContextCompat.checkSelfPermission(activity, permission_pre) == PackageManager.PERMISSION_DENIED) {
                //判断是否选择了不再询问
                LogUtil.i("select no more pop-up "+ActivityCompat.shouldShowRequestPermissionRationale(activity, permission_pre));
                // A denied permission for which the system offers no rationale is returned at
                // once; denied ones that still have a rationale are skipped, and null comes back
                // if no permission matches.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission_pre)) {
                    LogUtil.i("checkPermissionsSelectNoMorePopUp permission = "+ permission_pre);
                    return permission_pre;
                }
            }
        }
        return null;
    }

    @NonNull
    private static Intent getPermissionIntent(Activity activity, String permission) {
        Intent intent;
        // The unknown-sources settings screen exists from Android 8.0, so older systems and every
        // other permission fall back to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
                intent = new Intent( Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            } else {
                intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            }
        }
        else {
            intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        // The package: URI points either settings screen at this app.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        return intent;
    }


    public static ArrayList<String> getPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later this removes the phone permission from the shared constant
            // list itself, so the change persists for every later caller and the same list object
            // is returned.
            if (Constants.SOLSAVIO_PERMISSIONS.contains(Manifest.permission.READ_PHONE_STATE))
                Constants.SOLSAVIO_PERMISSIONS.remove(Manifest.permission.READ_PHONE_STATE);
        }

        LogUtil.e("getPermission : "+Constants.SOLSAVIO_PERMISSIONS);
        return Constants.SOLSAVIO_PERMISSIONS;
    }
}
