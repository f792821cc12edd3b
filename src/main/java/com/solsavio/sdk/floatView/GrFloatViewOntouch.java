/*
 * Touch listener for the floating button, kept as a lazily created singleton.
 * setGrFloatViewOntouch must run before any touch, because onTouch sends to the handler and moves
 * the popup it stores. A drag moves the popup by the finger's offset from the last settled
 * position. On release the button snaps to the nearer side, its pixel position is saved under
 * "solsavio_float_location", and the side code goes to GrFloatView's handler. Flags set by
 * GrFloatView decide whether a touch restores a docked button, is ignored while the menu is open,
 * or cancels the docking countdown.
 */
package com.solsavio.sdk.floatView;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ScreenUtils;

public class GrFloatViewOntouch implements View.OnTouchListener {
    private static GrFloatViewOntouch instance;
    private int lastX, lastY;
    private int screenWidth, screenHeight;
    private WeakHandler hander;
    private GrFloatView floatLayout;
    private boolean isFloatSmall = false;
    /**
     * Cleared when a down event only restores a docked button, so that gesture's moves are ignored
     * until ACTION_UP sets it back.
     */
    private boolean isSendMsg = true;
    private boolean isPopShow = false;
    private boolean isStartTimer = false;
    /**
     * When true, the first drag copies recodeX/recodeY into screenX/screenY if those are 0; each
     * value is used once and then reset to 0.
     */
    private boolean isRecodePosition = false;
    private Context context;
    private int recodeX, recodeY;
    private int screenX;
    /**
     * Public so that GrFloatView can keep the current y when it docks the button on the right.
     */
    public int screenY;
    private int dx;
    private int dy;
    /**
     * Sent as msg.what, so these must equal GrFloatView's codes of the same names.
     */
    private final int POSITIONLEFT = 10013;
    private final int POSITIONRIGHT = 10022;
    private int position = POSITIONLEFT;

    public static GrFloatViewOntouch getInstance() {
        if (null == instance) {
            instance = new GrFloatViewOntouch();
        }
        return instance;
    }

    public void setGrFloatViewOntouch(Context context, WeakHandler hander, GrFloatView floatLayout) {
        this.hander = hander;
        this.floatLayout = floatLayout;
        this.context = context;
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.screenHeight = ScreenUtils.getScreenHeight(context);
    }


    public void setIsFloatSmall(boolean isFloatSmall) {
        this.isFloatSmall = isFloatSmall;
    }

    public boolean isRecodePosition() {
        return isRecodePosition;
    }

    public void setRecodePosition(boolean recodePosition, int x, int y) {
        this.isRecodePosition = recodePosition;
        // Any non-zero x marks the right side, matching the check in GrFloatView.initView.
        if(x != 0){
            position = POSITIONRIGHT;
        }
        this.recodeX = x;
        this.recodeY = y;
        screenX = recodeX;
        screenY = recodeY;
        dx = screenX;
        dy = screenY;
    }

    public void setIsPopShow(boolean isShow) {
        this.isPopShow = isShow;
    }


    private Message floatViewToGo(View v, MotionEvent event, Message msg) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // screenWidth >> 1 is half the width: on a 1080 px screen that is 540, so a button at x
        // 600 snaps right.
        if (location[0] < screenWidth >> 1) {
            screenX = 0;
            floatLayout.update(screenX, screenY, -1, -1);
            SPUtil.share("solsavio_float_location",screenX+"|"+screenY);
            msg.what = POSITIONLEFT;
            position = POSITIONLEFT;
        } else {
            screenX = screenWidth;
            // On the right, the content height is subtracted from the screen width: a 150 px tall
            // view on a 1080 px screen lands at x = 930.
            floatLayout.getContentView().measure(0,0);
            int height = floatLayout.getContentView().getHeight();
            int x = screenX - height;
            floatLayout.update(x,screenY,-1,-1);
            // Saved as "x|y" in pixels, for example "930|400".
            SPUtil.share("solsavio_float_location",x+"|"+screenY);
            msg.what = POSITIONRIGHT;
            position = POSITIONRIGHT;
        }
        return msg;
    }

    /**
     * Sends `what` with isHide in msg.obj; does nothing until setGrFloatViewOntouch has provided a
     * handler.
     */
    public void isFloatHint(boolean isHide, int what) {
        if (hander != null) {
            Message message = new Message();
            message.obj = isHide;
            message.what = what;
            hander.sendMessage(message);
        }
    }

    public void isStartTimer(boolean isRun) {
        this.isStartTimer = isRun;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on a docked button only sends FLOATSMALL and consumes the down event, so
                // no drag or click starts.
                if (isFloatSmall) {
                    Message msg = new Message();
                    msg.what = GrFloatView.FLOATSMALL;
                    msg.obj = false;
                    hander.sendMessage(msg);
                    isSendMsg = false;
                    return true;
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first move after GrFloatView restarts its timer sends FLOATMOVE, which
                // cancels that timer.
                if (isStartTimer) {
                    Message msg = new Message();
                    msg.what = GrFloatView.FLOATMOVE;
                    hander.sendMessage(msg);
                    isStartTimer = false;
                }
                if (!isSendMsg) {
                    return false;
                }

                if (isPopShow) {
                    return false;
                }
                if (isRecodePosition) {
                    if (lastX != 0) {
                        if (screenX == 0) {
                            if(position == POSITIONRIGHT){
                                if (recodeX != 0) {
                                    screenX = recodeX;
                                    recodeX = 0;
                                }
                            }
                        }
                    }
                    if (lastY != 0) {
                        if (screenY == 0) {
                            if (recodeY != 0) {
                                screenY = recodeY;
                                recodeY = 0;
                            }
                        }
                    }
                }
                // The new position is the finger's offset since ACTION_DOWN plus the settled
                // position: down at x 300, now at 350, with screenX 0, gives dx = 50.
                dx = (int) event.getRawX() - lastX + screenX;
                dy = (int) event.getRawY() - lastY + screenY;
                // On API 24+ the position is clamped: in landscape dx stays at most screenWidth
                // minus the content height, and in portrait dy stays at most screenHeight minus
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    floatLayout.getContentView().measure(0,0);
                    int height = floatLayout.getContentView().getHeight();
                    if (screenWidth > screenHeight) {
                        if (dx > (screenWidth - height)) {
                            dx = screenWidth - height;
                        }
                    } else {
                        if (dy > (screenHeight - height)) {
                            dy = screenHeight - height;
                        }
                    }
                    floatLayout.update(dx, dy, -1, -1);
                } else {
                    floatLayout.update(dx, dy, -1, -1);
                }

                break;
            case MotionEvent.ACTION_UP:
                isSendMsg = true;
                // The dragged y becomes the settled y; floatViewToGo settles x by snapping to an
                // edge.
                screenY = dy;
                Message msg = floatViewToGo(view, event, new Message());
                int dxx = (int) event.getRawX() - lastX;
                int dyy = (int) event.getRawY() - lastY;
                // Under 10 px of movement on both axes counts as a tap, and returning false lets
                // the click listener fire. A longer drag returns true, so no click fires; either
                // way the button still snaps.
                if (Math.abs(dxx) < 10) {
                    if (Math.abs(dyy) < 10) {
                        msg.obj = false;
                        hander.sendMessage(msg);
                        return false;
                    }
                }
                msg.obj = true;
                hander.sendMessage(msg);
                return true;
        }
        return false;
    }

    /**
     * Zeroes the drag coordinates, so the next drag starts from 0 unless setRecodePosition
     * restores a position.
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
