/*
 * Shows the text of one announcement in a small dialog whose back button returns to the
 * announcement list in GrMsgDialog. getInstance always builds a new dialog and stores it in a
 * static field, which the back button uses to dismiss it. dismiss and detachment clear that field.
 * onStart sizes the window by screen orientation, and updata fills in the title and, when it is
 * non-empty, the message.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;

/**
 * 公告详情弹窗
 *
 */
public class GrMsgDetailDialog extends GrSmallDialog {
    /**
     * The latest dialog built by getInstance; it is null after dismiss or detach.
     */
    private static GrMsgDetailDialog instance = null;
    private String msg;
    //返回按钮
    private ImageView backBtn;
    //标题
    private TextView title;
    //消息内容
    private TextView msgTv;

    public GrMsgDetailDialog(Activity activity, String msg) {
        super(activity);
        this.msg = msg;
    }

    /**
     * Replaces any earlier stored instance instead of reusing it, so each call gets a fresh dialog
     * with the given message.
     */
    public static GrMsgDetailDialog getInstance(Activity activity, String msg) {
        instance = new GrMsgDetailDialog(activity, msg);
        return instance;
    }

    @Override
    public void onStart() {
        // Landscape takes its first size value from SkinUtils, with 0.81 as the second; portrait
        // uses the fixed fractions 0.9 and 0.42.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setWindowSize(SkinUtils.getWindowSize(), 0.81);
        } else {
            setWindowSize(0.9, 0.42);
        }
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(GrR.layout.gr_msg_detail, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View view) {
        backBtn = view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        backBtn.setOnClickListener(this);
        title = view.findViewById(GrR.id.gr_dialog_title_bar);
        msgTv = view.findViewById(GrR.id.gr_msg_detail);
    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_personal_center_msg"));
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // The back button closes this dialog and reopens the cached announcement list dialog.
        if (v == backBtn) {
            if (instance != null) {
                instance.dismiss();
            }
            GrMsgDialog.getInstance(getActivity()).show();
        }
    }

    @Override
    public void dismiss() {
        instance = null;
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }
}
