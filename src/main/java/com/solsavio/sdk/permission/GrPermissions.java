package com.solsavio.sdk.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import com.solsavio.sdk.common.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：GrPermissions.with(activity).requestCode(..).permission(..).request(callback)
 */
public class GrPermissions {

    private static PermissionInterceptor interceptor = PermissionInterceptor.getInstance();

    private final Activity activity;
    private int requestCode;
    private final List<String> permissions = new ArrayList<>();

    private GrPermissions(Activity activity) {
        this.activity = activity;
    }

    public static GrPermissions with(Activity activity) {
        return new GrPermissions(activity);
    }

    public static void setInterceptor(PermissionInterceptor permissionInterceptor) {
        interceptor = permissionInterceptor;
    }

    /** 加入 SDK 需要申请的权限列表 */
    public static void addPermission(String permission) {
        if (!Constants.SOLSAVIO_PERMISSIONS.contains(permission)) {
            Constants.SOLSAVIO_PERMISSIONS.add(permission);
        }
    }

    public GrPermissions requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public GrPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            interceptor.grantedPermissions(requestCode, new ArrayList<>(permissions), true, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /** 无界面 Fragment，用来发起申请并接收 onRequestPermissionsResult */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        int requestCode;
        OnPermissionCallback callback;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (permissions != null) {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            if (code != requestCode || callback == null) {
                return;
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    never |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                interceptor.grantedPermissions(requestCode, granted, true, callback);
            } else {
                if (!granted.isEmpty()) {
                    interceptor.grantedPermissions(requestCode, granted, false, callback);
                }
                interceptor.deniedPermissions(requestCode, denied, never, callback);
            }
        }
    }
}
