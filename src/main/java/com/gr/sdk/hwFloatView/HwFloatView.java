/*
 * Shows a single draggable floating button in a popup window over the current activity and shrinks
 * it to a docked icon after about three seconds without interaction. startFloatView stores the
 * activity and ids, places the popup at a saved percentage position and starts the idle timer. A
 * shared touch listener drags and snaps the window and reports back through the main-looper
 * handler, whose messages restart or cancel the timer and track which edge is used. The timer
 * thread and the handler share cnt, timer, position and the small-state flag.
 */
package com.gr.sdk.hwFloatView;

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

import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.Util;
import com.solsavio.sdk.widget.GrFixedPopupWindow;

import java.util.Timer;
import java.util.TimerTask;

public class HwFloatView extends GrFixedPopupWindow {

    /**
     * Created lazily with double-checked locking; initView reads it, so startFloatView must be
     * called on the instance returned by getInstance.
     */
    private static volatile HwFloatView instance;

    private View floatLayout, parentView;
    private ImageButton floatView;
    private int screenWidth;
    private int screenHeight;
    private HwFloatMenuOnClick floatViewOnClick;

    private Activity context;

    /**
     * True only until the first startTimer call, so that call does not arm the listener's
     * move-cancels-timer flag; every later call does.
     */
    private boolean isFirLogin = true;

    /**
     * Set on the timer thread at the 28th tick and cleared by HANDLER_FLOAT_SMALL; while it is
     * true, a foreground message shows the view without restarting the timer.
     */
    private boolean isFloatViewSmall;

    private Timer timer;
    private int cnt;

    private boolean isPopMenuShow;

    private String hwGameId;
    private String hwForumDetail;

    /**
     * Edge the button docks to; the right value makes the shrink step shift the icon to the
     * screen's right edge.
     */
    private int position = 10013;
    private final int POSITIONLEFT = 10013;
    private final int POSITIONRIGHT = 10022;

    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                //显示floatView
                case Constants.HANDLER_RUNONFOREGROUND:
                    if (!isFloatViewSmall) {
                        startTimer();
                    }
                    floatLayout.setVisibility(View.VISIBLE);
                    HwFloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
                //取消计时器
                case Constants.HANDLER_FLOAT_MOVE:
                    cancelTimer();
                    break;
                case POSITIONLEFT:
                    position = msg.what;
                    startTimer();

                    break;
                case POSITIONRIGHT:
                    position = msg.what;
                    startTimer();
                    break;
                case Constants.HANDLER_FLOAT_SMALL://小窗口状态 设置点击可出现
                    floatView.setBackgroundResource(context.getResources().getIdentifier("hw_toolbar_normalbtn", "drawable", context.getPackageName()));
                    isFloatViewSmall = false;
                    HwFloatViewOntouch.getInstance().setIsFloatSmall(false);
                    startTimer();

                    break;
                case Constants.HANDLER_RUNONBACKGROUND://HIDE_FLOATVIEW
                    floatLayout.setVisibility(View.GONE);
                    break;
                case Constants.HANDLER_POPDISMISS://DIMISS_POPVIEW
                    HwFloatViewOntouch.getInstance().setIsPopShow(false);
                    break;

                case Constants.HANDLER_POP_SHOW://SHOW_POP_VIEW
                    isPopMenuShow = true;
                    HwFloatViewOntouch.getInstance().setIsPopShow(true);
                    cancelTimer();
                    break;

                case 10025://弹出菜单关闭后重新计时
                    isPopMenuShow = false;
                    HwFloatViewOntouch.getInstance().setIsPopShow(false);
                    startTimer();
                    break;
            }

            // Any message handled while the popup menu is open ends with the timer stopped,
            // including messages that have just restarted it.
            if (isPopMenuShow) {
                cancelTimer();
            }

            return false;
        }
    });


    public static HwFloatView getInstance() {
        if (instance == null) {
            synchronized (HwFloatView.class) {
                if (instance == null) {
                    instance = new HwFloatView();
                }
            }
        }

        return instance;
    }

    public void startFloatView(final Activity activity, String hwGameId, String hwForumDetail) {

        this.context = activity;
        this.hwGameId = hwGameId;
        this.hwForumDetail = hwForumDetail;

        initView();

        startTimer();
    }

    private void initView() {
        // Resources are looked up by name at runtime; getIdentifier returns 0 for a missing name,
        // and inflating that id fails.
        floatLayout = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("hw_service_floatwindow", "layout", context.getPackageName()), null, false);
        floatView = (ImageButton) floatLayout.findViewById(context.getResources().getIdentifier("hw_img_floatwindows", "id", context.getPackageName()));
        ViewGroup parent = (ViewGroup) context.getWindow().getDecorView();
        parentView = parent.getChildAt(0);

        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        // The saved position is in percent of screen width and height; any nonzero x percent is
        // taken as right-docked.
        int[] floatPosition = Util.getFloatPosition(context);

        if (floatPosition[0] != 0) {
            position = POSITIONRIGHT;

        }

        floatViewOnClick = new HwFloatMenuOnClick(context, hwGameId, hwForumDetail);
        // The touch listener is a shared singleton; it gets this window and the handler so it can
        // move the popup and post messages back.
        HwFloatViewOntouch.getInstance().setGrFloatViewOntouch(context, handler, this);

        floatView.setOnTouchListener(HwFloatViewOntouch.getInstance());
        floatView.setOnClickListener(floatViewOnClick);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(floatLayout);
        //未显示时按保存的百分比位置显示，并让触摸监听记录该位置
        if (!instance.isShowing()) {


            // Example: on a 1080x1920 screen, a saved position of 100 and 40 gives x 1080 and y
            // 768. The listener records the same origin so the first drag starts from there.
            this.showAtLocation(parentView,
                    Gravity.TOP | Gravity.LEFT,
                    screenWidth * floatPosition[0] / 100,
                    screenHeight * floatPosition[1] / 100);
            HwFloatViewOntouch.getInstance()
                    .setRecodePosition(true, screenWidth * floatPosition[0] / 100,
                            screenHeight * floatPosition[1] / 100);
        }

    }

    /**
     * Restarts the idle countdown from zero. It ticks every 100 ms on a background thread,
     * starting at once, so the 28th tick comes about 2.7 s in and the 30th about 2.9 s in.
     */
    private void startTimer() {
        HwFloatViewOntouch.getInstance().setIsFloatSmall(false);

        cnt = 0;
        if (timer != null) {
            timer.cancel();
        }

        if (!isFirLogin) {
            HwFloatViewOntouch.getInstance().isStartTimer(true);
        } else {
            isFirLogin = false;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                cnt++;
                // From this tick on, the listener treats a touch-down as a request to restore the
                // full button rather than the start of a drag.
                if (cnt == 28) {
                    isFloatViewSmall = true;//浮标变小点击只能变大 有点击事件
                    HwFloatViewOntouch.getInstance().setIsFloatSmall(true);
                }

                if (cnt >= 30) {

                    // View changes must run on the main thread, so the shrink is posted there
                    // while the timer is cancelled right away on this thread.
                    HandlerUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {

                            floatView.setBackgroundResource(context.getResources().getIdentifier("hw_toolbar_normalbtn_left", "drawable", context.getPackageName()));

                            if (position == POSITIONRIGHT) {
                                HwFloatView.this.getContentView().measure(0, 0);
                                // Example: a content width of 162 px gives 80, so the popup's x
                                // becomes screenWidth minus 80; y keeps the listener's last
                                // settled screenY.
                                int width = HwFloatView.this.getContentView().getWidth() * 80 / 162;
                                int rightX = screenWidth - (width);
                                HwFloatView.this.update(rightX, HwFloatViewOntouch.getInstance().screenY, -1, -1);
                            }

                        }
                    });
                    cancelTimer();
                }

            }
        }, 0, 100);
    }

    /**
     * A cancelled Timer cannot schedule again, which is why startTimer always creates a new one;
     * resetting cnt makes the next count start from zero.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        cnt = 0;
    }

    /**
     * Leaves the singleton and isFirLogin unchanged, so a later startFloatView reuses this window
     * object.
     */
    public void onDestroyFloatView() {
        HwFloatViewOntouch.getInstance().setIsPopShow(false);
        HwFloatViewOntouch.getInstance().onDestory();
        cancelTimer();
        if (HwFloatView.getInstance().isShowing()) {
            // The content view's context is unwrapped to find the Activity it was inflated from;
            // dismiss is skipped while that activity is finishing or destroyed.
            ContextWrapper temp = (ContextWrapper) HwFloatView.this.getContentView().getContext();
            Context context = temp.getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() &&
                        !((Activity) context).isDestroyed()) {
                    HwFloatView.getInstance().dismiss();
                }
            } else {
                HwFloatView.getInstance().dismiss();
            }
        }
    }


}
