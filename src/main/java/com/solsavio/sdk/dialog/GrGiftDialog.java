/*
 * Shows the gift list in a small dialog, reached through a static single instance that getInstance
 * creates on demand. updata fetches the gift data. On success it replaces the content area with a
 * GrPersonCenterGift view fed the data, giftHandler and the activity, and that view reports back
 * through giftHandler. The close button dismisses the dialog and shows the float menu dialog.
 * Dismiss and detach both clear the static instance, so the next getInstance builds a new dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.widget.GrPersonCenterGift;

public class GrGiftDialog extends GrSmallDialog {

    /**
     * Shared single dialog; it is null after dismiss or detach.
     */
    private static GrGiftDialog instance;
    private TextView title;
    private ImageView titleIv, closeBtn;
    private LinearLayout pragressBar;
    private RelativeLayout fragment;
    private GiftBean giftData;

    public GrGiftDialog(Activity context) {
        super(context);
    }

    /**
     * The activity is used only when no instance exists; an existing instance keeps the activity
     * it was built with.
     */
    public static GrGiftDialog getInstance(Activity mActivity) {
        if (instance == null) {
            instance = new GrGiftDialog(mActivity);
        }
        return instance;
    }


    @Override
    public void onStart() {
        // Landscape uses the skin window size and 0.78; portrait uses 0.9 and 0.42.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setWindowSize(SkinUtils.getWindowSize(), 0.78);
        else
            setWindowSize(0.9, 0.42);
    }


    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View v = inflater.inflate(GrR.layout.gr_gift, null);
        LogUtil.i("onCreateView");
        return v;
    }

    @Override
    public void initView(View v) {
        title = (TextView) v.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_iv);
        closeBtn = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        pragressBar = (LinearLayout) v.findViewById(GrR.id.gr_ll_login_progress);
        fragment = (RelativeLayout) v.findViewById(GrR.id.gr_personcenter_fragment);
        // The spinner shows until the gift fetch answers.
        pragressBar.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void updata(View v) {
        title.setText(GrRUtil.string("gr_personal_center_gift"));
        titleIv.setImageResource(GrRUtil.drawable("gr_personal_center_gift_title"));
        SystemService.getInstance().getGiftData(getActivity(), new HttpCallBack() {
            @Override
            public void onResponse(int requestId, Object result) {
                fragment.setVisibility(View.VISIBLE);
                pragressBar.setVisibility(View.GONE);
                giftData = (GiftBean) result;
                // Clears earlier content so that repeated updata calls leave a single gift view.
                fragment.removeAllViews();
                GrPersonCenterGift giftView = new GrPersonCenterGift(getActivity());
                fragment.addView(giftView);
                giftView.addDataToFragment(giftData, giftHandler, getActivity());
            }

            @Override
            public void onFailure(int requestId, String error) {
                // On failure the spinner hides but the content area is left as it was.
                pragressBar.setVisibility(View.GONE);
                ToastUtils.toastShow(GrR.string.gr_network_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dismisses the shared instance, then shows the float menu dialog's shared instance for
        // this activity.
        if (v == closeBtn) {
            if (instance != null) {
                instance.dismiss();
            }
            GrFloatMenuDialog.getInstance(getActivity()).show();
        }

    }

    @Override
    public void dismiss() {
        giftHandler.removeCallbacks(null);
        // Clearing the static instance before super.dismiss lets getInstance build a fresh dialog
        // next time.
        instance = null;
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        //上报礼包行为
        BaseApi.getInstance().uploadSDKBehavior(32);
    }

    /**
     * Handles messages from the gift view. Any message shows the content and hides the spinner. A
     * refresh stores the new GiftBean, a close clears the content and dismisses the shared
     * instance, and an error changes nothing else. Returns false in every case.
     */
    private WeakHandler giftHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            fragment.setVisibility(View.VISIBLE);
            pragressBar.setVisibility(View.GONE);
            switch (msg.what) {
                case Constants.HANDLER_ERROR:
                    break;
                case Constants.HANDLER_AFTERGETGIFTREFRESH:
                    giftData = (GiftBean) msg.obj;
                    break;
                case Constants.HANDLER_GIFT_CLOSE:
                    fragment.removeAllViews();
                    if (instance != null)
                        instance.dismiss();
                    break;
            }
            return false;
        }
    });

    @Override
    public void onDetachedFromWindow() {
        // Also clears the instance when the window goes away without dismiss, so a detached dialog
        // is not handed out again.
        instance = null;
        super.onDetachedFromWindow();
    }
}
