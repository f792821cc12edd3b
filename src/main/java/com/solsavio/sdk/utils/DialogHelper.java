/*
 * Keeps one progress dialog for the whole process in a static field and shows or hides it for a
 * given Activity. Each show method first runs an init step: it discards the current dialog if that
 * dialog belongs to a different context, and creates a non-cancelable one if none exists. It then
 * sets the message and shows the dialog only if it is not already visible. hideProgressDialog
 * dismisses the dialog and always clears the field, so the next show builds a new one.
 */
package com.solsavio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.solsavio.sdk.dialog.GrProgressDialog;

/**
 * Dialog帮助类
 */
public class DialogHelper {
    /**
     * Shared by all callers; it holds the context it was built with, so it is replaced whenever a
     * different context asks for it.
     */
    private static GrProgressDialog mProgressDialog;

    private DialogHelper() {
    };

    /**
     * 初始化ProgressDialog
     */
    private static void initProgressDialog(Context context) {
        // The dialog's context is compared with the caller through its base context; on a mismatch
        // the old dialog is hidden and nulled, so a new one attaches to the current activity.
        if (mProgressDialog != null && ((ContextWrapper) mProgressDialog.getContext()).getBaseContext() != context) {
            hideProgressDialog();
        }
        if (mProgressDialog == null) {
            mProgressDialog = new GrProgressDialog(context, android.R.style.Theme_Dialog);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 显示ProgressDialog
     */
    public static void showProgressDialog(Context context, String msg) {
        // The context must be an Activity; a finishing one gets no dialog.
        if (!((Activity)context).isFinishing()) {
            initProgressDialog(context);
            mProgressDialog.setMessage(msg);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    private static void initProgressDialog(Context context, int resId) {
        if (mProgressDialog != null && ((ContextWrapper) mProgressDialog.getContext()).getBaseContext() != context) {
            hideProgressDialog();
        }
        if (mProgressDialog == null) {
            // resId is passed here as the dialog theme, not as a message resource.
            mProgressDialog = new GrProgressDialog(context, resId);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public static void showProgressDialog(Context context, int resId, String msg) {
        if (!((Activity)context).isFinishing()) {
            initProgressDialog(context, resId);
            mProgressDialog.setMessage(msg);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }


    /**
     * 显示ProgressDialog
     */
    public synchronized static void showProgressDialog(Context context, int msgResId) {
        // Unlike the other overloads, this one is synchronized, also skips destroyed activities,
        // and catches any exception, including a failed cast of a context that is not an Activity.
        try {
            if (!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
                initProgressDialog(context);
                mProgressDialog.setMessage(context.getString(msgResId));
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏ProgressDialog
     */
    public static void hideProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so even a dialog that was not showing or failed to dismiss is
            // dropped and rebuilt on the next show.
            mProgressDialog = null;
        }
    }
}
