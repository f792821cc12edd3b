package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.SolsaVioThreadManager;
import com.solsavio.server.BackendServer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Plays the game script's and the player's part against the app running in Robolectric. */
public class AppDriver {
    public AppActivity activity;
    private int toastsSeen;
    private String pageSeen;
    /** The app's own activities it started, brought up over AppActivity; the last one is in front. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private ShadowActivity.IntentForResult forResult;
    private Activity resultTo;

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

    /**
     * One script line: a NativeUtils call with its argument; type / click / back on the screen in front; result ok|cancel
     * for the screen last started for a result; server update|payflag|minigame|mobilereg VALUE for the backend stand-in.
     */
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
            click(view(arg));
        } else if (parts[0].equals("js")) {
            String[] nameMethod = arg.split("\\.", 2);
            WebView web = webView();
            Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(nameMethod[0]);
            if (bridge == null) throw new IllegalArgumentException("no JavaScript interface " + nameMethod[0]);
            bridge.getClass().getMethod(nameMethod[1]).invoke(bridge);
        } else if (parts[0].equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) dialog.onBackPressed();
            else front().onBackPressed();
        } else if (parts[0].equals("result")) {
            if (forResult == null) throw new IllegalStateException("no screen was started for a result");
            boolean ok = arg.equals("ok");
            shadowOf(resultTo).receiveResult(forResult.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, ok ? new Intent() : null);
            forResult = null;
        } else if (parts[0].equals("server")) {
            server(arg.split("\\s+", 2));
        } else {
            result = call(parts[0], arg);
        }
        settle();
        return result;
    }

    /** A view with no click listener of its own inside a list's row clicks that row, as a tap on the row does. */
    private static void click(View v) {
        for (View row = v; !v.hasOnClickListeners() && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        v.performClick();
    }

    private static void server(String[] setting) {
        String value = setting.length > 1 ? setting[1] : "";
        switch (setting[0]) {
            case "update": BackendServer.setUpdateState(Integer.parseInt(value)); break;
            case "payflag": BackendServer.setPayFlag(value); break;
            case "minigame": BackendServer.setMiniGameLink(value); break;
            case "mobilereg": BackendServer.setMobileRegState(Integer.parseInt(value)); break;
            default: throw new IllegalArgumentException("no server setting " + setting[0]);
        }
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

    /** The dialogs showing, top first; over an activity the app started, only that activity's own. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        List<Dialog> dialogs = new ArrayList<>();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && (opened.isEmpty() || owner(shown.get(i)) == front())) dialogs.add(shown.get(i));
        }
        return dialogs;
    }

    public Dialog dialog() {
        List<Dialog> dialogs = dialogs();
        return dialogs.isEmpty() ? null : dialogs.get(0);
    }

    private static Context owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    /** The activity in front: the last own activity the app started, else AppActivity. */
    public Activity front() {
        return opened.isEmpty() ? activity : opened.get(opened.size() - 1).get();
    }

    /** The dialog showing, the float window (over AppActivity) and the activity in front, in the order a view is looked for. */
    private List<View> screens() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        PopupWindow floatWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (opened.isEmpty() && floatWindow != null && floatWindow.isShowing()) roots.add(floatWindow.getContentView());
        roots.add(front().getWindow().getDecorView());
        return roots;
    }

    /** The view of that id name, or else the shown button of that text, on the first screen that has it. */
    public View view(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        for (View root : screens()) {
            View v = id != 0 ? root.findViewById(id) : find(root, b -> b instanceof TextView && b.isClickable() && b.isShown()
                    && ((TextView) b).getText().toString().equals(idName));
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + idName);
    }

    private static View find(View v, Predicate<View> wanted) {
        if (wanted.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The activities the app started since the last call ("action or class, data"). The app's own activity is brought
     * up in front; one that has finished is closed. The last started for a result is kept for the result line.
     */
    public List<String> started() throws ClassNotFoundException {
        if (!opened.isEmpty() && front().isFinishing()) opened.remove(opened.size() - 1).pause().stop().destroy();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(front()).getNextStartedActivityForResult()) != null) {
            forResult = next;
            resultTo = front();
        }
        List<String> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add((intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction())
                    + (intent.getData() != null ? " " + intent.getDataString() : ""));
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            }
        }
        settle();
        return started;
    }

    /** The URL the web view of the top dialog showing one, else of the activity in front, has loaded, if it changed since the last call. */
    public String newPage() {
        WebView web = webView();
        String page = web == null ? null : shadowOf(web).getLastLoadedUrl();
        if (page == null || page.equals(pageSeen)) return null;
        pageSeen = page;
        return page;
    }

    /** The web view of the top dialog showing one, else of the activity in front. */
    private WebView webView() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        roots.add(front().getWindow().getDecorView());
        View web = null;
        for (int i = 0; i < roots.size() && web == null; i++) web = find(roots.get(i), v -> v instanceof WebView);
        return (WebView) web;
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
