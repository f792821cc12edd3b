package com.solsavio.sdk.base;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 运行时资源id：init 时按字段名到应用包中查找同名资源
 */
public class GrR {

    public static final class anim {
        public static int gr_login_anim;
    }

    public static final class color {
        public static int gr_black;
        public static int gr_white;
    }

    public static final class drawable {
        public static int gr_bbs_logo;
        public static int gr_btn_code_nom;
        public static int gr_btn_code_press;
        public static int gr_toolbar_normalbtn;
        public static int gr_toolbar_normalbtn_left;
        public static int solsavio_toolbar_mini_game;
        public static int solsavio_toolbar_redpacket;
    }

    public static final class id {
        public static int gr_account_forgetpwd_log_dialog;
        public static int gr_account_is_select;
        public static int gr_account_kf;
        public static int gr_account_layout;
        public static int gr_account_login_account;
        public static int gr_account_login_fastreg;
        public static int gr_account_login_log;
        public static int gr_account_login_more;
        public static int gr_account_login_password;
        public static int gr_account_login_reg;
        public static int gr_account_login_reg_phone;
        public static int gr_account_privacy_policy;
        public static int gr_account_reg_phone;
        public static int gr_account_user_agreement;
        public static int gr_bindingphone_code_btn;
        public static int gr_bindingphone_code_edit;
        public static int gr_bindingphone_gift_icon;
        public static int gr_bindingphone_gift_tips;
        public static int gr_bindingphone_phone_Btn;
        public static int gr_bindingphone_phone_edit;
        public static int gr_btn_getgift;
        public static int gr_cbox_showpwd;
        public static int gr_changepwd_confirm_btn;
        public static int gr_changepwd_confirm_pwd;
        public static int gr_changepwd_new_pwd;
        public static int gr_changepwd_old_pwd;
        public static int gr_code_forgetpwd_dialog;
        public static int gr_current_account;
        public static int gr_dialog_title_bar;
        public static int gr_dialog_title_bar_button_left;
        public static int gr_dialog_title_bar_button_right;
        public static int gr_dialog_title_bar_iv;
        public static int gr_error_desc;
        public static int gr_fcm_confirm_btn;
        public static int gr_fcm_limt_confirm_btn;
        public static int gr_fcm_limt_content;
        public static int gr_float_menu_gift;
        public static int gr_float_menu_homepage;
        public static int gr_float_menu_kf;
        public static int gr_float_menu_msg;
        public static int gr_forgetpwd_account_dialog;
        public static int gr_forgetpwd_phone_dialog;
        public static int gr_game_error_layout;
        public static int gr_getcode_forgetpwd_dialog;
        public static int gr_getgiftcode_copy;
        public static int gr_gift_gameicon;
        public static int gr_giftcode;
        public static int gr_giftname_detail;
        public static int gr_history_account;
        public static int gr_idCard;
        public static int gr_keFu;
        public static int gr_kefu_online_layout_dialog;
        public static int gr_kefu_phone_layout_dialog;
        public static int gr_kefu_phone_tv_dialog;
        public static int gr_kefu_qqonline_layout_dialog;
        public static int gr_kefu_sdkicp;
        public static int gr_kefu_sdkversion;
        public static int gr_listview_fragment_gift;
        public static int gr_listview_fragment_msg;
        public static int gr_ll_getgiftdata;
        public static int gr_ll_login_progress;
        public static int gr_login_del_account;
        public static int gr_login_del_password;
        public static int gr_login_forget_password;
        public static int gr_login_progress;
        public static int gr_login_remote;
        public static int gr_logout_account;
        public static int gr_msg_detail;
        public static int gr_msg_gotomsg;
        public static int gr_online_close_btn;
        public static int gr_online_service_forgetpwd;
        public static int gr_pay_gamename_solsavio;
        public static int gr_pay_paymoney_solsavio;
        public static int gr_pay_rolename_solsavio;
        public static int gr_pay_sdkversion;
        public static int gr_pay_solsavio_kf_phone;
        public static int gr_pay_solsavio_layout_alipay;
        public static int gr_pay_solsavio_layout_alipay_discount;
        public static int gr_pay_solsavio_layout_wechat;
        public static int gr_pay_solsavio_layout_wechat_discount;
        public static int gr_personal_center_changebindphone_layout;
        public static int gr_personal_center_changebindphone_status;
        public static int gr_personal_center_changepwd_layout;
        public static int gr_personal_center_fcm_layout;
        public static int gr_personal_center_fcm_status;
        public static int gr_personcenter_fragment;
        public static int gr_progress_tip;
        public static int gr_rbtn_gift_allgift;
        public static int gr_rbtn_gift_alreadygift;
        public static int gr_realname_edit;
        public static int gr_realname_repeat;
        public static int gr_reg_layout;
        public static int gr_relat_getgift_getting;
        public static int gr_relat_gifttitle;
        public static int gr_setpwd_account_dialog;
        public static int gr_setpwd_del_account_dialog;
        public static int gr_setpwd_del_password_dialog;
        public static int gr_setpwd_log_dialog;
        public static int gr_setpwd_password_dialog;
        public static int gr_time;
        public static int gr_tip_dialogfragment_cancel_btn;
        public static int gr_tip_dialogfragment_confirm_btn;
        public static int gr_tip_dialogfragment_msg;
        public static int gr_title;
        public static int gr_tv_gift_deadline;
        public static int gr_tv_gift_name;
        public static int gr_tv_gift_surplus;
        public static int gr_tv_login_agreement;
        public static int gr_tv_msg;
        public static int gr_tv_msg_content;
        public static int gr_tv_msg_date;
        public static int gr_tv_msg_title;
        public static int gr_version_update;
        public static int gr_web_load_progress;
        public static int gr_web_recharge;
        public static int gr_web_recharge_close;
        public static int gr_web_recharge_layout;
        public static int gr_webview_online_service;
        public static int img_floatwindows;
        public static int solsavio_error_desc;
        public static int solsavio_float_menu_mini_game;
        public static int solsavio_float_menu_red_packet;
        public static int solsavio_game_error_layout;
        public static int solsavio_gift_tips_content;
        public static int solsavio_gift_tips_copy;
        public static int solsavio_mini_game_close_btn;
        public static int solsavio_web_load_progress;
        public static int solsavio_webview_mini_game;
    }

    public static final class layout {
        public static int gr_bindingphone;
        public static int gr_changepwd;
        public static int gr_fcm;
        public static int gr_fcm_limt_tips;
        public static int gr_float_menu;
        public static int gr_forgetpwd;
        public static int gr_getgiftcode_pop;
        public static int gr_gift;
        public static int gr_homepage;
        public static int gr_kefu;
        public static int gr_listview_fragment_personcenter_gift;
        public static int gr_listview_fragment_personcenter_msg;
        public static int gr_login;
        public static int gr_login_history_popup;
        public static int gr_msg;
        public static int gr_msg_detail;
        public static int gr_online_service_layout;
        public static int gr_pay_frame_solsavio;
        public static int gr_personcenter_gift_fragment;
        public static int gr_personcenter_msg_fragment;
        public static int gr_service_floatwindow;
        public static int gr_setpwd;
        public static int gr_tip_dialogfragment;
        public static int gr_version_update;
        public static int gr_web_recharge;
        public static int solsavio_gift_tips;
        public static int solsavio_mini_game;
    }

    public static final class raw {
        public static int main_theme;
    }

    public static final class string {
        public static int gr_cancel;
        public static int gr_changepwd_title;
        public static int gr_error_parameters;
        public static int gr_fcm_title;
        public static int gr_grAcount_check;
        public static int gr_important_update;
        public static int gr_input_form_error;
        public static int gr_network_error;
        public static int gr_password_null;
        public static int gr_personal_center_bindphone;
        public static int gr_progress_wait;
        public static int gr_update_now;
        public static int gr_update_tip;
        public static int gr_version_download_progress;
        public static int gr_version_download_progress_2;
        public static int gr_version_update_loaded;
        public static int gr_version_update_loading;
    }

    public static final class style {
        public static int gr_LoginDialog;
        public static int gr_LoginDialog_red;
        public static int gr_PayDialog_vivo;
        public static int gr_dialogWindowAnim;
    }

    public static void init(Context context) {
        String packageName = context.getPackageName();
        for (Class<?> type : GrR.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    field.setInt(null, context.getResources().getIdentifier(field.getName(), type.getSimpleName(), packageName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
