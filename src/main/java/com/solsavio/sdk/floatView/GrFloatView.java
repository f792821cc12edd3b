/*
 * Keeps the floating button as a singleton popup window over the activity. startFloatView inflates
 * and places the button from Util.getFloatPosition, read as percentages of the screen size. It
 * then starts a 100 ms timer that, after about three seconds, switches the button to its docked
 * drawable and, on the right side, pushes it partly off screen. initView hands this window and its
 * main-thread handler to GrFloatViewOntouch, which reports drags, taps and edge snaps back as
 * messages. The handler uses those messages to start or cancel the timer and keeps the touch
 * listener's small and menu flags in step.
 */
package com.solsavio.sdk.floatView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.Util;
import com.solsavio.sdk.widget.GrFixedPopupWindow;

import java.util.Timer;
import java.util.TimerTask;

public class GrFloatView extends GrFixedPopupWindow {
    private View parentView;
    private View floatLayout;
    private ImageButton floatView;
    private Activity context;
    /**
     * startTimer cancels any previous Timer before creating a new one, so only one countdown runs
     * at a time.
     */
    private Timer timer;
    /**
     * Incremented by the TimerTask on the Timer's own thread and reset to 0 by startTimer and
     * cancelTimer.
     */
    private int cnt;

    /**
     * True until the first startTimer, which skips enabling FLOATMOVE, so the first drag after
     * launch does not cancel the countdown.
     */
    private boolean isFirLogin = true;
    /**
     * Holds POSITIONLEFT or POSITIONRIGHT; only POSITIONRIGHT makes the docked button shift toward
     * the right edge.
     */
    private int position = POSITIONLEFT;
    private int screenWidth, screenHeight;
    private GrFloatMenuOnClick floatViewOnClick;
    /**
     * Set by the timer at tick 28 and cleared by FLOATSMALL; FLOATTOSHOW restarts the timer only
     * while it is false.
     */
    private boolean isFloatViewSmall;
    /**
     * While true, the handler cancels the timer after every message, so the button never docks
     * while the menu is open.
     */
    private boolean isPopMenuShow;
    /**
     * volatile together with the double-checked lock in getInstance, so other threads see a fully
     * constructed instance.
     */
    private static volatile GrFloatView instance = null;

    public static GrFloatView getInstance() {
        if (null == instance) {
            synchronized (GrFloatView.class) {
                if (null == instance) {
                    instance = new GrFloatView();
                }
            }
        }
        return instance;
    }


    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean  handleMessage(Message msg) {
            switch (msg.what) {
                // An edge snap sent on ACTION_UP stores the side and restarts the docking
                // countdown; POSITIONRIGHT does the same.
                case POSITIONLEFT:
                    BaseApi.getInstance().uploadSDKBehavior(15);

                    position = msg.what;
                    startTimer();
                    break;
                case POSITIONRIGHT:
                    BaseApi.getInstance().uploadSDKBehavior(15);
                    position = msg.what;
                    startTimer();
                    break;
                case FLOATTOGO:
                    floatLayout.setVisibility(View.GONE);
                    break;
                // A tap on a docked button restores the normal drawable, clears both small flags
                // and restarts the countdown.
                case FLOATSMALL:
                    floatView.setBackgroundResource(GrR.drawable.gr_toolbar_normalbtn);
                    isFloatViewSmall = false;
                    GrFloatViewOntouch.getInstance().setIsFloatSmall(false);
                    startTimer();
                    break;
                // Sent on the first move after a timer start, so dragging stops the countdown.
                case FLOATMOVE:
                    cancelTimer();
                    break;
                case UNISSHOW:
                    GrFloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
                case POPSHOW:
                    isPopMenuShow = true;
                    GrFloatViewOntouch.getInstance().setIsPopShow(true);
                    cancelTimer();
                    break;
                case ISSHOW:
                    isPopMenuShow = false;
                    GrFloatViewOntouch.getInstance().setIsPopShow(false);
                    startTimer();
                    break;
                case FLOATTOSHOW:
                    if (!isFloatViewSmall) {
                        startTimer();
                    }
                    floatLayout.setVisibility(View.VISIBLE);
                    GrFloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
            }
            // Checked after every case, so an open menu overrides any startTimer call made above.
            if(isPopMenuShow){
                cancelTimer();
            }return false;
        }
    });
    /**
     * GrFloatViewOntouch sends the two edge codes as msg.what, so they must equal its own copies.
     */
    private static final int POSITIONLEFT = 10013;
    private static final int POSITIONRIGHT = 10022;
    private static final int ISSHOW = 10025;
    private static final int UNISSHOW = 10024;
    private static final int FLOATTOGO = 10002;
    private static final int FLOATTOSHOW = 10017;
    /**
     * Package-private because GrFloatViewOntouch sends FLOATMOVE and FLOATSMALL directly.
     */
    static final int FLOATMOVE = 10023;
    static final int FLOATSMALL = 10021;
    private static final int POPSHOW = 10020;

    public void startFloatView(Activity context) {
        this.context = context;
        initView();
        startTimer();
    }


    private void initView() {
        floatLayout = LayoutInflater.from(context).inflate(GrR.layout.gr_service_floatwindow, null, false);
        floatView = (ImageButton) floatLayout.findViewById(GrR.id.img_floatwindows);
        // The popup is anchored to the first child of the activity's decor view; showAtLocation
        // uses that view for its window token.
        parentView = ((ViewGroup) context.getWindow().getDecorView()).getChildAt(0);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        // Any non-zero x puts the button on the right; for example {0, 40} keeps it on the left at
        // 40% of the screen height.
        int[] position = Util.getFloatPosition(context);
        if(position[0] != 0){
            this.position = POSITIONRIGHT;
        }
        floatViewOnClick = new GrFloatMenuOnClick(context);
        GrFloatViewOntouch.getInstance().setGrFloatViewOntouch(context, handler, this);
        floatView.setOnTouchListener(GrFloatViewOntouch.getInstance());
        floatView.setOnClickListener(floatViewOnClick);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(floatLayout);
        // Only a window that is not yet showing is placed. On a 1080x1920 screen, {50, 20} gives x
        // = 540 and y = 384, and the same pixels are handed to the touch listener.
        if (!instance.isShowing()) {
            showAtLocation(parentView, Gravity.LEFT | Gravity.TOP, position[0] * screenWidth / 100, position[1] * screenHeight / 100);
            GrFloatViewOntouch.getInstance().setRecodePosition(true, position[0] * screenWidth / 100, position[1] * screenHeight / 100);
        }
    }

    private void startTimer() {
        // Clearing the listener's small flag first makes any touch before tick 28 a normal touch.
        GrFloatViewOntouch.getInstance().setIsFloatSmall(false);
        cnt = 0;
        if (timer != null)
            timer.cancel();
        if (!isFirLogin) {
            GrFloatViewOntouch.getInstance().isStartTimer(true);
        } else {
            isFirLogin = false;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                cnt++;
                // With a 100 ms period and no initial delay, tick 28 falls near 2.7 s and marks
                // the button small, and tick 30 near 2.9 s docks it.
                if (cnt == 28) {
                    isFloatViewSmall = true;
                    GrFloatViewOntouch.getInstance().setIsFloatSmall(true);
                }
                if (cnt >= 30) {
                    // The TimerTask runs on the Timer thread, so the drawable and window updates
                    // are posted to the main thread.
                    HandlerUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            floatView.setBackgroundResource(GrR.drawable.gr_toolbar_normalbtn_left);
                            if (position == POSITIONRIGHT) {
                                getContentView().measure(0, 0);
                                // Keeps 80/162 of the content width on screen: a 162 px button on
                                // a 1080 px screen moves to x = 1080 - 80 = 1000.
                                int width = (getContentView().getWidth() * 80) / 162;
                                int x = screenWidth - width;
                                update(x, GrFloatViewOntouch.getInstance().screenY, -1, -1);
                            }
                        }
                    });

                    // Cancelling after the first dock means each countdown docks the button once.
                    cancelTimer();
                }
            }
        }, 0, 100);
    }

    private void cancelTimer() {
        if (timer != null)
            timer.cancel();
        cnt = 0;
    }

    public void onDestroyFloatView() {
        GrFloatViewOntouch.getInstance().setIsPopShow(false);
        GrFloatViewOntouch.getInstance().onDestory();
        cancelTimer();
        if (instance.isShowing()) {
            // Unwraps the content view's context; dismiss is skipped if that Activity is finishing
            // or destroyed, and runs directly when the base context is not an Activity.
            ContextWrapper contextWrapper = (ContextWrapper) getContentView().getContext();
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    instance.dismiss();
                }
            } else {
                instance.dismiss();
            }
        }
    }
}
