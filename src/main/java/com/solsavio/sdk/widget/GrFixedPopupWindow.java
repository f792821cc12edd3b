package com.solsavio.sdk.widget;

import android.widget.PopupWindow;

/**
 * 悬浮窗（GrFloatView、HwFloatView）使用的 PopupWindow 基类
 */
public class GrFixedPopupWindow extends PopupWindow {
}
