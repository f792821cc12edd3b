package org.cocos2dx.javascript;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.SolsaVioThreadManager;
import com.solsavio.server.BackendServer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/** Plays the game script's and the player's part against the app running in Robolectric. */
public class AppDriver {
    public AppActivity activity;
    private int toastsSeen;

    /** Starts the backend stand-in and the app as Android does: application, then the launcher activity. */
    public AppDriver start() throws Exception {
        return start(null);
    }

    /** The same, with the login type setting of the developer config for this run ("C": the SDK's own accounts). */
    public AppDriver start(String loginType) throws Exception {
        if (loginType != null) {
            GrSDK.getInstance().getSDKParams().put(Constants.SOLSAVIO_LGOIN_PLATFORMTYPE, loginType);
            GrBaseInfo.getInstance().setLoginType();
        }
        BackendServer.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        settle();
        return this;
    }

    /** One script line: a NativeUtils call with its argument, or type / click / back on the dialog showing. */
    public Object run(String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        Object result = null;
        if (parts[0].equals("type")) {
            String[] idText = arg.split("\\s+", 2);
            String text = idText.length > 1 ? idText[1] : "";
            // "sms:PHONE" types the code the backend last sent to that phone
            if (text.startsWith("sms:")) text = BackendServer.lastCode(text.substring(4));
            ((TextView) view(idText[0])).setText(text);
        } else if (parts[0].equals("click")) {
            view(arg).performClick();
        } else if (parts[0].equals("back")) {
            dialog().onBackPressed();
        } else {
            result = call(parts[0], arg);
        }
        settle();
        return result;
    }

    public Object call(String name, String arg) throws Exception {
        for (Method m : NativeUtils.class.getMethods()) {
            if (m.getName().equals(name)) {
                return m.getParameterCount() == 0 ? m.invoke(null) : m.invoke(null, arg);
            }
        }
        throw new IllegalArgumentException("no NativeUtils." + name);
    }

    /** Runs the main looper until the app's background requests have answered and nothing is left to do. */
    public void settle() {
        int quiet = 0;
        while (quiet < 8) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
            boolean requests = ((ThreadPoolExecutor) SolsaVioThreadManager.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !requests ? quiet + 1 : 0;
        }
    }

    public interface Action {
        void run() throws Exception;
    }

    /** Does the action and settles with System.exit stopped (a SecurityManager installed only meanwhile); true if the app called it. */
    @SuppressWarnings("removal")
    public boolean exits(Action action) throws Exception {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkPermission(java.security.Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            action.run();
            settle();
            return false;
        } catch (Exception e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof SecurityException && String.valueOf(t.getMessage()).startsWith("System.exit(")) return true;
            }
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
    }

    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    public View view(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = dialog().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " in " + dialog());
        return v;
    }

    public List<String> scripts() {
        return Cocos2dxJavascriptJavaBridge.getScripts();
    }

    /** Toasts shown since the last call, latest text. */
    public String newToast() {
        if (ShadowToast.shownToastCount() == toastsSeen) return null;
        toastsSeen = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    public List<String> dialogTexts() {
        Dialog d = dialog();
        return d == null ? new ArrayList<>() : texts(d.getWindow().getDecorView(), new ArrayList<>());
    }
}
