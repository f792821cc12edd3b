/*
 * Drags the floating popup with the finger, snaps it to the nearer side edge on release, and
 * decides whether a release was a tap or a drag. One shared instance is bound to the popup and its
 * handler by setGrFloatViewOntouch, and setRecodePosition seeds the starting origin. onTouch uses
 * the handler and popup without null checks, so binding must happen before touches arrive. The
 * flags isFloatSmall, isPopShow and isStartTimer are set from the popup class and steer each
 * gesture. Every release reports the docked side back as a message.
 */
package com.gr.sdk.hwFloatView;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ScreenUtils;

public class HwFloatViewOntouch implements View.OnTouchListener {

    private int screenWidth;
    private int screenHeight;
    private int lastX; //记录手指按下时的x坐标
    private int lastY; //记录手指按下时的y坐标
    /**
     * Popup origin after the last release or the seeded position. A move adds the finger's offset
     * to it, and the popup also reads screenY when docking right.
     */
    private int screenX;
    public int screenY;
    private int dx;
    private int dy;
    private WeakHandler hander;
    private HwFloatView floatLayout;
    private Context context;
    private boolean isFloatSmall = false;
    private boolean isPopShow = false;
    private boolean isStartTimer = false;

    private boolean isRecodePosition = false;
    /**
     * Cleared when a touch-down restores the small button, so moves in that same gesture do not
     * drag; the next release sets it again.
     */
    private boolean isSendMsg = true;
    private int recodeX;
    private int recodeY;

    private final int POSITIONLEFT = 10013;
    private final int POSITIONRIGHT = 10022;

    private int position = POSITIONLEFT;

    private static HwFloatViewOntouch instance;

    public static HwFloatViewOntouch getInstance() {
        if (instance == null) {
            instance = new HwFloatViewOntouch();
        }
        return instance;
    }

    public void setGrFloatViewOntouch(Context context, WeakHandler handler, HwFloatView floatLayout) {
        this.hander = handler;
        this.floatLayout = floatLayout;
        this.context = context;

        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    public void setIsFloatSmall(boolean isSmall) {
        isFloatSmall = isSmall;

    }

    public boolean isRecodePosition() {
        return isRecodePosition;
    }

    /**
     * Seeds the origin, the pending restore values and the last drag output from one position; any
     * nonzero x counts as right-docked.
     */
    public void setRecodePosition(boolean isRecodePosition, int x, int y) {
        this.isRecodePosition = isRecodePosition;

        if (x != 0) {
            position = POSITIONRIGHT;
        }

        recodeX = x;
        recodeY = y;

        screenX = recodeX;
        screenY = recodeY;
        dx = recodeX;
        dy = recodeY;

    }

    public void setIsPopShow(boolean isShow) {
        isPopShow = isShow;
    }

    /**
     * Snaps by the view's on-screen x: left of the middle docks at 0, otherwise at screenWidth
     * minus the content's measured size. For example, on a 1080-wide screen x 600 docks right and
     * x 400 docks left. The docked origin is saved as "x|y" text and returned in msg.what for the
     * popup's handler.
     */
    private Message floatViewToGo(View v, MotionEvent event, Message msg) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (location[0] < (screenWidth >> 1)) {
            screenX = 0;
            floatLayout.update(screenX, screenY, -1, -1);// left or right
            SPUtil.share("solsavio_float_location", screenX + "|" + screenY);
            msg.what = POSITIONLEFT;
            position = POSITIONLEFT;
        } else {
            screenX = screenWidth;

            floatLayout.getContentView().measure(0, 0);
            int width = floatLayout.getContentView().getHeight();

            int rightX = screenX - width;

            floatLayout.update(rightX, screenY, -1, -1);// left or right
            SPUtil.share("solsavio_float_location", rightX + "|" + screenY);
            msg.what = POSITIONRIGHT;
            position = POSITIONRIGHT;
        }
        return msg;
    }

    /**
     * Posts a message with the given code and a boolean payload; it does nothing until a handler
     * has been bound.
     */
    public void isFloatHint(boolean isSend, int what) {

        if (hander != null) {
            Message msg = new Message();
            msg.obj = isSend;
            msg.what = what;
            hander.sendMessage(msg);
        }

    }

    public void isStartTimer(boolean isStartTimer) {
        this.isStartTimer = isStartTimer;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            //获取按下时的坐标 算对手指初始位置
            case MotionEvent.ACTION_DOWN:
                // Consumes the down event and asks the popup to restore the full-size button
                // instead of starting a drag.
                if (isFloatSmall) {
                    Message msg = new Message();
                    msg.what = Constants.HANDLER_FLOAT_SMALL;
                    msg.obj = false;
                    hander.sendMessage(msg);
                    isSendMsg = false;
                    return true;
                }

                //记录手指按下时在屏幕上的原始坐标
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;

            case MotionEvent.ACTION_MOVE:

                //计时器已启动时，开始移动先取消计时
                if (isStartTimer) {
                    Message msg = new Message();
                    msg.what = Constants.HANDLER_FLOAT_MOVE;
                    hander.sendMessage(msg);
                    isStartTimer = false;
                }
                //小浮标被点开后的这次触摸不移动
                if (!isSendMsg) {
                    break;
                }

                if (isPopShow) {
                    break;
                }


                // After onDestory zeroes the origin, the first move puts the recorded origin back,
                // once per axis, because each recorded value is zeroed after use. x is restored
                // only when right-docked.
                if (isRecodePosition) {
                    if (lastX != 0 && screenX == 0) {
                        if (position == POSITIONRIGHT && recodeX != 0) {
                            screenX = recodeX;
                            recodeX = 0;
                        }
                    }

                    if (lastY != 0 && screenY == 0) {
                        if (recodeY != 0) {
                            screenY = recodeY;
                            recodeY = 0;
                        }
                    }

                }

                //event.getRawX获取手指在屏幕上的位置。lastX获取手指第一次触摸的初始位置
                dx = (int) event.getRawX() - lastX + screenX;
                dy = (int) event.getRawY() - lastY + screenY;

                // From API 24 on, the drag is capped at the far edge minus the measured content
                // size: along x in landscape and along y in portrait.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    floatLayout.getContentView().measure(0, 0);
                    int width = floatLayout.getContentView().getHeight();

                    //横屏限制x方向，竖屏限制y方向
                    if (screenWidth > screenHeight) {
                        //手指横向滑动超过屏幕边缘后 不能移动
                        if (dx > screenWidth - width) {
                            dx = screenWidth - width;
                        }
                    } else {
                        //手指纵向滑动超过屏幕边缘后 不能移动
                        if (dy > screenHeight - width) {
                            dy = screenHeight - width;
                        }
                    }
                }
                //手指移动视图 （view的坐标原点是其父视图的左上角）

                floatLayout.update(dx, dy, -1, -1);

                break;
            case MotionEvent.ACTION_UP:

                isSendMsg = true;
                // The settled y is the last dragged y; if there was no move, dy keeps its previous
                // value.
                screenY = dy;
                Message msg = new Message();
                msg = floatViewToGo(view, event, msg);//判断在屏幕哪边

                // A release within 10 px of the press on both axes counts as a tap: returning
                // false lets the view's click listener fire. A drag returns true, so no click is
                // delivered. The snap message is sent either way, with obj true only for a drag.
                if (Math.abs(((int) event.getRawX()) - lastX) < 10 && Math.abs((int) event.getRawY() - lastY) < 10) {
                    msg.obj = false;
                    hander.sendMessage(msg);

                } else {

                    msg.obj = true;
                    hander.sendMessage(msg);
                    return true;
                }
                break;

        }
        return false;
    }

    /**
     * Only the coordinates are zeroed. The bindings, flags and recorded values are kept, so the
     * restore branch in onTouch can refill the origin.
     */
    public void onDestory() {
        lastX = 0;
        lastY = 0;
        dx = 0;
        dy = 0;
        screenX = 0;
        screenY = 0;

    }
}
