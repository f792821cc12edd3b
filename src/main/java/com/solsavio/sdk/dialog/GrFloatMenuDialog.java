/*
 * Shows a floating menu dialog, kept as one instance per activity, that opens the home, message,
 * gift and customer service dialogs plus optional red packet and mini game entries. updata decides
 * on each refresh whether the two optional icons appear, using the session's red packet URL, a
 * saved flag and the mini game link from the customer data. Choosing a main entry reports a
 * behavior code, shows the target dialog and closes this menu. The two optional entries open their
 * dialog and leave the menu open.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrDialogConfig;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.MiniGameBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;

public class GrFloatMenuDialog extends GrSmallDialog {
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile GrFloatMenuDialog instance;


    private LinearLayout homepage;   //主页
    private LinearLayout msg;        //我的消息
    private LinearLayout gift;       //礼包
    private LinearLayout kf;       //在线客服
    private TextView title;
    private ImageView titleIv, redPacket, miniGame;
    private ImageView closeBtn;
    /**
     * Loaded from the saved gr_is_red_packet flag in updata; dismiss resets only this in-memory
     * copy.
     */
    private boolean isRedPacket;
    private String red_packet_url = "";//为空时没有红包

    public GrFloatMenuDialog(Activity context) {
        super(context);
    }

    public static GrFloatMenuDialog getInstance(Activity context) {
        // A new instance is made when none exists or when the caller passes a different activity.
        // The second check inside the lock stops two threads from both creating one.
        if (instance == null || instance.getActivity() != context) {
            synchronized (GrFloatMenuDialog.class) {
                if (instance == null || instance.getActivity() != context) {
                    instance = new GrFloatMenuDialog(context);

                }
            }
        }
        return instance;
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(GrR.layout.gr_float_menu, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        closeBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        homepage = (LinearLayout) view.findViewById(GrR.id.gr_float_menu_homepage);
        msg = (LinearLayout) view.findViewById(GrR.id.gr_float_menu_msg);
        gift = (LinearLayout) view.findViewById(GrR.id.gr_float_menu_gift);
        kf = (LinearLayout) view.findViewById(GrR.id.gr_float_menu_kf);
        redPacket = (ImageView) view.findViewById(GrR.id.solsavio_float_menu_red_packet);
        miniGame = (ImageView) view.findViewById(GrR.id.solsavio_float_menu_mini_game);
        homepage.setOnClickListener(this);
        msg.setOnClickListener(this);
        gift.setOnClickListener(this);
        kf.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_personal_center_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_personal_center_title"));
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        if (loginReturn != null) {
            // A null URL becomes empty; with no session the value from an earlier refresh is kept.
            red_packet_url = loginReturn.getRed_packet_url() == null ? "" : loginReturn.getRed_packet_url();
        }
        isRedPacket = SPUtil.getBoolValue("gr_is_red_packet");
        String game_link = "";
        CustomerBean customerBean = GrSDK.getInstance().getCustomerBean();
        if (customerBean != null) {
            MiniGameBean miniGameBean = customerBean.getXyx_info();
            if (miniGameBean != null) {
                game_link = miniGameBean.getGame_link();
            }
        }
        //判断是否有红包或迷你游戏
        if (!TextUtils.isEmpty(red_packet_url) && isRedPacket) {
            // The icon needs both a non-empty URL and the saved flag set by
            // startRedPacketModel(true); a URL alone keeps it hidden.
            redPacket.setVisibility(View.VISIBLE);
            redPacket.setImageResource(GrR.drawable.solsavio_toolbar_redpacket);
            redPacket.setOnClickListener(this);

        } else {
            redPacket.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(game_link)) {
            miniGame.setVisibility(View.VISIBLE);
            miniGame.setImageResource(GrR.drawable.solsavio_toolbar_mini_game);
            miniGame.setOnClickListener(this);
        } else {
            miniGame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // This is not chained with the else-if below; the close button matches none of the other
        // views.
        if (v == closeBtn) {
            dismiss();
        }
        if (v == homepage) {
            BaseApi.getInstance().uploadSDKBehavior(17);
            // Marks the home dialog as opened from this menu before showing it.
            GrDialogConfig.getInstance().setHomeBack(true);
            GrHomeDialog.getInstance(getActivity(), true).show();
            dismiss();

        } else if (v == msg) {
            BaseApi.getInstance().uploadSDKBehavior(35);
            GrMsgDialog.getInstance(getActivity())
                    .show();
            dismiss();
        } else if (v == gift) {
            BaseApi.getInstance().uploadSDKBehavior(31);
            GrGiftDialog.getInstance(getActivity())
                    .show();
            dismiss();
        } else if (v == kf) {
            BaseApi.getInstance().uploadSDKBehavior(38);
            GrKeFuDialog.getInstance(getActivity(), 1)
                    .show();
            dismiss();
        } else if (v == redPacket) {
            // The red packet and mini game entries leave this menu open; a new mini game dialog is
            // built on each click.
            GrRedPacketDialog.getInstance(getActivity(), red_packet_url).show();
        } else if (v == miniGame) {
            new GrMiniGameDialog(getActivity()).show();
        }
    }

    public void startRedPacketModel(boolean isShow) {
        // Saves the flag so that the next updata reads it; the icon changes only when updata runs
        // again.
        this.isRedPacket = isShow;
        SPUtil.share("gr_is_red_packet", isShow);
    }


    @Override
    public void dismiss() {
        // Only the field is reset; the saved flag stays, and updata reloads it on the next
        // showing.
        isRedPacket = false;
        super.dismiss();
    }

}
