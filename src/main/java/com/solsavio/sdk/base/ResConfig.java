/*
 * Holds Android resource names as plain strings, one nested class per resource type: id, layout,
 * color, string, drawable and style. Each value is spelled exactly like its field, so a field
 * works as a compile-time alias for a name that is looked up by type and name. A name lookup finds
 * only a resource of that type with exactly that name. Every field is a static final String set
 * from a literal, so the compiler inlines it into callers, and changing a value needs those
 * callers rebuilt. The class has no state and no required call order.
 */
package com.solsavio.sdk.base;

/**
 * 资源名配置
 */
public class ResConfig {

    /**
     * View id names. Spellings such as gr_exit_cencal and gr_active_code_comfirm_btn must stay
     * exactly as written unless the matching view id is renamed with them, because a lookup by a
     * corrected spelling would find nothing.
     */
    public static final class id {
        /**
         * Paired ok and cancel ids for one dialog; the pair below does the same for the exit
         * dialog.
         */
        public static final String gr_permission_ok = "gr_permission_ok";//特权启动弹窗
        public static final String gr_permission_cancel = "gr_permission_cancel";//特权启动取消
        public static final String gr_exit_cencal = "gr_exit_cencal";//退出帮助取消
        public static final String gr_exit_sure = "gr_exit_sure";//退出帮助确认

        /**
         * Five ids for the request dialog. Four end in per_request_dialog; gr_ll_permission_dialog
         * does not, and must still match its view exactly.
         */
        public static final String gr_per_request_dialog_ok = "gr_per_request_dialog_ok";//隐私弹窗确认
        public static final String gr_per_request_dialog_cancel = "gr_per_request_dialog_cancel";//隐私弹窗取消
        public static final String gr_tv_desc_per_request_dialog = "gr_tv_desc_per_request_dialog";//隐私弹窗描述
        public static final String gr_tv_login_agreement_per_request_dialog = "gr_tv_login_agreement_per_request_dialog";//隐私弹窗用户协议
        public static final String gr_ll_permission_dialog = "gr_ll_permission_dialog";//隐私弹窗权限说明

        /**
         * Two ids for one tips view, each naming a different kind of widget in the same layout
         * area.
         */
        public static final String gr_iv_bind_phone_gift_tips = "gr_iv_bind_phone_gift_tips";//绑定手机礼包描述图片
        public static final String gr_tv_bind_phone_gift_tips = "gr_tv_bind_phone_gift_tips";//绑定手机礼包描述文字

        /**
         * Kept separate from gr_tv_login_agreement_per_request_dialog, so each view has its own id
         * and finding one never returns the other.
         */
        public static final String gr_tv_login_agreement = "gr_tv_login_agreement";//用户协议
        /**
         * The active code ids share their prefix with layout gr_active_code, string
         * gr_active_code_title and drawable gr_active_code_title. Those are distinct resources
         * because each type has its own names.
         */
        public static final String gr_active_code_et = "gr_active_code_et";
        public static final String gr_active_code_comfirm_btn = "gr_active_code_comfirm_btn";
        public static final String gr_active_code_cancel_btn = "gr_active_code_cancel_btn";
        public static final String gr_active_code_kefu = "gr_active_code_kefu";

        /**
         * Title bar ids. Unlike the groups above, they carry no dialog-specific part in their
         * names.
         */
        public static final String gr_dialog_title_bar_iv = "gr_dialog_title_bar_iv";
        public static final String gr_dialog_title_bar = "gr_dialog_title_bar";
        public static final String gr_dialog_title_bar_button_right = "gr_dialog_title_bar_button_right";
        public static final String gr_dialog_title_bar_button_left = "gr_dialog_title_bar_button_left";
    }

    /**
     * Layout names. Row layouts used by the adapters, such as the gift and message list rows, are
     * reached through GrR instead and are not listed here.
     */
    public static final class layout {
        public static final String gr_web_recharge = "gr_web_recharge";
        public static final String gr_permission_dialog = "gr_permission_dialog";
        public static final String gr_permission_request_dialog = "gr_permission_request_dialog";
        /**
         * Shares its name with drawable gr_bind_phone_gift_tips. Layouts and drawables are looked
         * up under different types, so the two names never collide.
         */
        public static final String gr_bind_phone_gift_tips = "gr_bind_phone_gift_tips";
        public static final String gr_active_code = "gr_active_code";
        public static final String gr_exit_fragment = "gr_exit_fragment";
    }

    /**
     * Color names, looked up by name under the color type only.
     */
    public static final class color {
        public static final String gr_theme_color = "gr_theme_color";
        public static final String gr_black = "gr_black";
        public static final String gr_grey = "gr_grey";
        public static final String gr_gray_color = "gr_gray_color";
        public static final String gr_progress_text = "gr_progress_text";
        public static final String gr_transport = "gr_transport";
    }

    /**
     * Names of text resources. Several match drawable names exactly: gr_login_title,
     * gr_register_title, gr_forget_pwd_title, gr_resetpwd_title, gr_changepwd_title,
     * gr_personal_center_title and gr_active_code_title. Each string and drawable pair still names
     * two separate resources.
     */
    public static final class string {
        public static final String gr_error_phone_input = "gr_error_phone_input";
        public static final String gr_copy_code_success = "gr_copy_code_success";
        public static final String gr_code_not_null = "gr_code_not_null";
        /**
         * The gr_fcm_tips names are spread through this class rather than kept together. Field
         * order has no effect, since each constant stands alone.
         */
        public static final String gr_fcm_tips_0_17_years_limt = "gr_fcm_tips_0_17_years_limt";
        public static final String gr_fcm_tips_under_age_limt = "gr_fcm_tips_under_age_limt";
        public static final String gr_active_code_title = "gr_active_code_title";
        public static final String gr_install_qq = "gr_install_qq";
        public static final String gr_phone_format_error = "gr_phone_format_error";
        /**
         * gr_register_agree_count and gr_register_agree are distinct names, and each must match
         * its own resource.
         */
        public static final String gr_register_agree_count = "gr_register_agree_count";
        public static final String gr_register_agree = "gr_register_agree";
        public static final String gr_register_title = "gr_register_title";
        public static final String gr_fcm_tips_hours_limt = "gr_fcm_tips_hours_limt";
        public static final String gr_verify_code_success = "gr_verify_code_success";
        public static final String gr_certification_now = "gr_certification_now";
        public static final String gr_certification_cancel = "gr_certification_cancel";
        public static final String gr_bindphone_now = "gr_bindphone_now";
        public static final String gr_bindphone_cancel = "gr_bindphone_cancel";
        /**
         * Network status names, one per connection case and one for a failed read, kept next to
         * each other.
         */
        public static final String gr_network_4g = "gr_network_4g";
        public static final String gr_network_3g = "gr_network_3g";
        public static final String gr_network_2g = "gr_network_2g";
        public static final String gr_network_error_get_fail = "gr_network_error_get_fail";
        public static final String gr_network_wifi = "gr_network_wifi";
        public static final String gr_network_none = "gr_network_none";
        public static final String gr_network_mobile = "gr_network_mobile";
        public static final String gr_no_account_obtained = "gr_no_account_obtained";
        public static final String gr_network_error = "gr_network_error";
        /**
         * gr_resetpwd_title and gr_changepwd_title below also appear in drawable under the same
         * names, as separate resources.
         */
        public static final String gr_resetpwd_success = "gr_resetpwd_success";
        public static final String gr_msg_back = "gr_msg_back";
        public static final String gr_resetpwd_title = "gr_resetpwd_title";
        public static final String gr_changepwd_title = "gr_changepwd_title";
        public static final String gr_sended_phone_code = "gr_sended_phone_code";
        public static final String gr_get_phone_code = "gr_get_phone_code";
        public static final String gr_phone_not_null = "gr_phone_not_null";
        /**
         * Password and username check messages. Each check result has its own name, so removing
         * one breaks only the lookups for that case.
         */
        public static final String gr_setpwd_comfirm_pwd_not_null = "gr_setpwd_comfirm_pwd_not_null";
        public static final String gr_setpwd_comfirm_pwd_lower_six = "gr_setpwd_comfirm_pwd_lower_six";
        public static final String gr_setpwd_new_pwd_not_null = "gr_setpwd_new_pwd_not_null";
        public static final String gr_setpwd_new_pwd_lower_six = "gr_setpwd_new_pwd_lower_six";
        public static final String gr_setpwd_pwd_not_same = "gr_setpwd_pwd_not_same";
        public static final String gr_pwd_bigger_eighteen = "gr_pwd_bigger_eighteen";
        public static final String gr_pwd_lower_six = "gr_pwd_lower_six";
        public static final String gr_username_not_null = "gr_username_not_null";
        public static final String gr_username_bigger_eighteen = "gr_username_bigger_eighteen";
        public static final String gr_username_lower_six = "gr_username_lower_six";
        public static final String gr_progress_wait = "gr_progress_wait";
        public static final String gr_save_account_to_phone = "gr_save_account_to_phone";
        public static final String gr_forget_pwd_title = "gr_forget_pwd_title";
        public static final String gr_loginfail = "gr_loginfail";
        public static final String gr_login_title = "gr_login_title";
        public static final String gr_fcm_tips_limt = "gr_fcm_tips_limt";
        public static final String gr_gift_code = "gr_gift_code";
        public static final String gr_no_login = "gr_no_login";
        public static final String gr_gift_back = "gr_gift_back";
        public static final String gr_error_get_gift_fail = "gr_error_get_gift_fail";
        public static final String gr_ordering_please_do_not_repeat = "gr_ordering_please_do_not_repeat";
        public static final String gr_phone_register_text = "gr_phone_register_text";
        public static final String gr_register_no = "gr_register_no";
        public static final String gr_coming_soon = "gr_coming_soon";
        public static final String gr_user_agreement_right = "gr_user_agreement_right";
        public static final String gr_idcard_not_null = "gr_idcard_not_null";
        public static final String gr_please_input_eighteen_idcard = "gr_please_input_eighteen_idcard";
        public static final String gr_real_name_not_null = "gr_real_name_not_null";
        public static final String gr_real_name_limt = "gr_real_name_limt";
        /**
         * gr_fcm_tips, without a suffix, is a separate name from the suffixed gr_fcm_tips_ names
         * above and below.
         */
        public static final String gr_fcm_tips = "gr_fcm_tips";
        public static final String gr_personal_center_title = "gr_personal_center_title";
        public static final String gr_personal_center_gift = "gr_personal_center_gift";
        public static final String gr_personal_center_account_title = "gr_personal_center_account_title";
        public static final String gr_personal_center_msg = "gr_personal_center_msg";
        public static final String gr_help_quit = "gr_help_quit";
        public static final String gr_personal_center_link = "gr_personal_center_link";
        public static final String gr_fcm_tips_limt_title = "gr_fcm_tips_limt_title";
        public static final String gr_register_agreement_title = "gr_register_agreement_title";
        public static final String gr_please_certification_now = "gr_please_certification_now";
        /**
         * Every name from here through gr_common_permission_activity_recognition shares the
         * gr_common_permission_ prefix. The prefix is part of each exact name and cannot be left
         * off in a lookup.
         */
        public static final String gr_common_permission_hint = "gr_common_permission_hint";
        public static final String gr_common_permission_alert = "gr_common_permission_alert";
        public static final String gr_common_permission_setting = "gr_common_permission_setting";
        public static final String gr_common_permission_granted = "gr_common_permission_granted";
        public static final String gr_common_permission_denied = "gr_common_permission_denied";
        /**
         * Four failure names that differ only by a trailing number. Each is its own resource, so
         * the number must match exactly.
         */
        public static final String gr_common_permission_fail_1 = "gr_common_permission_fail_1";
        public static final String gr_common_permission_fail_2 = "gr_common_permission_fail_2";
        public static final String gr_common_permission_fail_3 = "gr_common_permission_fail_3";
        public static final String gr_common_permission_fail_4 = "gr_common_permission_fail_4";
        public static final String gr_common_permission_task = "gr_common_permission_task";
        public static final String gr_common_permission_install = "gr_common_permission_install";
        public static final String gr_common_permission_window = "gr_common_permission_window";
        public static final String gr_common_permission_goto = "gr_common_permission_goto";
        public static final String gr_common_permission_sms = "gr_common_permission_sms";
        public static final String gr_common_permission_calendar = "gr_common_permission_calendar";
        public static final String gr_common_permission_camera = "gr_common_permission_camera";
        public static final String gr_common_permission_contacts = "gr_common_permission_contacts";
        public static final String gr_common_permission_location_background = "gr_common_permission_location_background";
        public static final String gr_common_permission_location = "gr_common_permission_location";
        public static final String gr_common_permission_message = "gr_common_permission_message";
        public static final String gr_common_permission_storage = "gr_common_permission_storage";
        public static final String gr_common_permission_phone = "gr_common_permission_phone";
        public static final String gr_common_permission_microphone = "gr_common_permission_microphone";
        public static final String gr_common_permission_sensors = "gr_common_permission_sensors";
        public static final String gr_common_permission_bluetooth = "gr_common_permission_bluetooth";
        public static final String gr_common_permission_call_log = "gr_common_permission_call_log";
        public static final String gr_common_permission_notification = "gr_common_permission_notification";
        public static final String gr_common_permission_activity_recognition = "gr_common_permission_activity_recognition";
        /**
         * The last string names. gr_bind_phone_gift_tips_text differs from layout and drawable
         * gr_bind_phone_gift_tips by its suffix.
         */
        public static final String gr_init_sdk_tips = "gr_init_sdk_tips";
        public static final String gr_bindphone_tips = "gr_bindphone_tips";
        public static final String gr_bindphone_attention = "gr_bindphone_attention";
        public static final String gr_bind_phone_gift_tips_text = "gr_bind_phone_gift_tips_text";

    }


    /**
     * Drawable names, looked up under the drawable type.
     */
    public static final class drawable {
        public static final String gr_login_dropup_icon = "gr_login_dropup_icon";
        public static final String gr_login_dropdown_icon = "gr_login_dropdown_icon";
        public static final String gr_bind_phone_gift_icon = "gr_bind_phone_gift_icon";

        /**
         * These four names match the literals GrGiftAdapter passes to GrRUtil.drawable for skin
         * type 4. gr_btn_check is used for type 1000 rows, gr_btn_received for items with had 1,
         * gr_btn_collected when num is "0", and gr_btn_receive otherwise. The adapter uses
         * literals rather than these fields, so renaming a value here does not reach it.
         */
        public static final String gr_btn_received = "gr_btn_received";
        public static final String gr_btn_collected = "gr_btn_collected";
        public static final String gr_btn_check = "gr_btn_check";
        public static final String gr_btn_receive = "gr_btn_receive";
        /**
         * Title images. Several share names with string constants; that causes no clash, because
         * drawables and strings are looked up under separate types.
         */
        public static final String gr_active_code_title = "gr_active_code_title";
        public static final String gr_addiction_check_title = "gr_addiction_check_title";
        public static final String gr_fast_register_title = "gr_fast_register_title";
        public static final String gr_resetpwd_title = "gr_resetpwd_title";
        public static final String gr_changepwd_title = "gr_changepwd_title";
        public static final String gr_permission_request_dialog_title = "gr_permission_request_dialog_title";
        public static final String gr_login_title = "gr_login_title";
        public static final String gr_phone_register_title = "gr_phone_register_title";
        public static final String gr_bind_phone_gift_tips = "gr_bind_phone_gift_tips";
        public static final String gr_personal_center_bindphone_title = "gr_personal_center_bindphone_title";
        public static final String gr_personal_center_gift_title = "gr_personal_center_gift_title";
        public static final String gr_personal_center_title = "gr_personal_center_title";
        public static final String gr_personal_center_link_title = "gr_personal_center_link_title";
        public static final String gr_personal_center_msg_title = "gr_personal_center_msg_title";
        public static final String gr_permission_title = "gr_permission_title";
        public static final String gr_sms_login_title = "gr_sms_login_title";
        /**
         * Progress dialog images. gr_progressdialog_bg and gr_progressdialog_icon below are
         * spelled without the underscore used in the gr_progress_ names and must keep that
         * spelling.
         */
        public static final String gr_progress_black = "gr_progress_black";
        public static final String gr_progress_black_ring = "gr_progress_black_ring";
        public static final String gr_progress_game_pad_ring = "gr_progress_game_pad_ring";
        public static final String gr_progress_white_background = "gr_progress_white_background";
        public static final String gr_progressdialog_bg = "gr_progressdialog_bg";
        public static final String gr_red_selector = "gr_red_selector";
        public static final String gr_yes_btn = "gr_yes_btn";
        public static final String gr_register_title = "gr_register_title";
        public static final String gr_grey_selector = "gr_grey_selector";
        public static final String gr_progressdialog_icon = "gr_progressdialog_icon";
        public static final String gr_login_btn = "gr_login_btn";
        public static final String gr_homepage_title = "gr_homepage_title";
        public static final String gr_fcm_title = "gr_fcm_title";
        public static final String gr_forget_pwd_title = "gr_forget_pwd_title";
        public static final String gr_pay_title = "gr_pay_title";
    }

    /**
     * Style names. gr_LoginDialog_red contains capitals, and a lookup must use that exact case to
     * find it.
     */
    public static final class style {
        public static final String gr_custom_progress_dialog = "gr_custom_progress_dialog";
        public static final String gr_LoginDialog_red = "gr_LoginDialog_red";
        public static final String gr_circle_progress_dialog = "gr_circle_progress_dialog";
    }

}
