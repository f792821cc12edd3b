// Stand-in for HMS Account Kit: one Huawei ID per device and app (openId made from package name and ANDROID_ID), signed in until signOut, signed in again by the sign-in screen's answer.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

import java.util.UUID;

public class AccountAuthManager {

    private static Context sContext;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        sContext = activity.getApplicationContext();
        return new AccountAuthService() {
            @Override
            public Task<AuthAccount> silentSignIn() {
                AuthAccount account = getAuthResult();
                // 2001: not signed in
                return account != null ? new Task<>(account, null) : new Task<AuthAccount>(null, new ApiException(new Status(2001)));
            }

            @Override
            public Intent getSignInIntent() {
                return new Intent("com.huawei.hms.account.SIGN_IN");
            }

            @Override
            public Task<Void> signOut() {
                prefs().edit().putBoolean("signed_out", true).commit();
                return new Task<>(null, null);
            }
        };
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data == null) {
            // 2012: sign-in cancelled
            return new Task<>(null, new ApiException(new Status(2012)));
        }
        prefs().edit().putBoolean("signed_out", false).commit();
        return new Task<>(getAuthResult(), null);
    }

    public static AuthAccount getAuthResult() {
        if (prefs().getBoolean("signed_out", false)) {
            return null;
        }
        String androidId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openId = UUID.nameUUIDFromBytes((sContext.getPackageName() + ":" + androidId).getBytes()).toString().replace("-", "");
        return new AuthAccount(openId);
    }

    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences("hms_account", Context.MODE_PRIVATE);
    }
}
