/*
 * Shows the announcement list in a small dialog. updata requests message data from SystemService;
 * on success it hands the data to the GrPersonCenterMsg view and places that view in the content
 * layout, and on failure it hides the spinner and shows a network-error toast. getInstance keeps
 * one dialog in a static field until dismiss or detachment clears it, so the next call builds a
 * new one. The close button dismisses the dialog and opens the float menu dialog, and the back
 * button of GrMsgDetailDialog reopens this dialog through getInstance.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.MsgBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.widget.GrPersonCenterMsg;

/**
 * 公告主体弹窗
 *
 */
public class GrMsgDialog extends GrSmallDialog {
    /**
     * The dialog reused by getInstance; dismiss and onDetachedFromWindow clear it so a closed
     * dialog is not handed out again.
     */
    private static GrMsgDialog instance = null;
    //标题显示消息
    private TextView title;
    //标题小图标
    private ImageView titleIv;
    //主体关闭按钮
    private ImageView closeBtn;
    // 加载进度控件
    private LinearLayout pragressBar;
    //显示内容的布局
    private RelativeLayout msgFragment;

    private MsgBean msgData;

    public GrMsgDialog(Activity activity) {
        super(activity);
    }

    /**
     * A dialog is built only when none is cached, so the activity argument has no effect while one
     * is cached.
     */
    public static GrMsgDialog getInstance(Activity activity) {
        if (instance == null) {
            instance = new GrMsgDialog(activity);
        }
        return instance;
    }

    @Override
    public void onStart() {
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setWindowSize(SkinUtils.getWindowSize(), 0.81);
        } else {
            setWindowSize(0.9, 0.42);
        }
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(GrR.layout.gr_msg, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View view) {
        title = view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        closeBtn = view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        pragressBar = view.findViewById(GrR.id.gr_ll_login_progress);

        msgFragment = view.findViewById(GrR.id.gr_personcenter_fragment);

        // The spinner stays visible from creation until the message request answers, with success
        // or failure.
        pragressBar.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_personal_center_msg"));
        titleIv.setImageResource(GrRUtil.drawable("gr_personal_center_msg_title"));

        // Each call to updata sends a new request with the GET_MSG_DATA id.
        SystemService.getInstance().getMsgData(getContext(), Constants.GET_MSG_DATA, new HttpCallBack() {
            @Override
            public void onResponse(int id, Object result) {
                pragressBar.setVisibility(View.GONE);
                // The cast expects SystemService to deliver a MsgBean on success.
                msgData = (MsgBean) result;
                // Clearing the layout first keeps repeated responses from stacking views in it.
                msgFragment.removeAllViews();
                GrPersonCenterMsg.getInstance(getActivity()).addData(msgData);
                msgFragment.addView(GrPersonCenterMsg.getInstance(getActivity()));
            }

            @Override
            public void onFailure(int id, String msg) {
                pragressBar.setVisibility(View.GONE);
                ToastUtils.toastShow(GrR.string.gr_network_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Closing sends the user back to the float menu dialog.
        if (v == closeBtn) {
            if (instance != null) {
                instance.dismiss();
            }
            GrFloatMenuDialog.getInstance(getActivity()).show();
        }
    }

    @Override
    public void dismiss() {
        // Clearing the cache makes the next getInstance call build a fresh dialog.
        instance = null;
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }
}
