package com.huawei.android.hms.app;

public final class R {

    public static final  class anim {
        public static final int hw_cloud_dialog_in = com.huawei.android.hms.game.R.anim.hw_cloud_dialog_in;
        public static final int hw_cloud_dialog_out = com.huawei.android.hms.game.R.anim.hw_cloud_dialog_out;

        public anim() {
        }
    }

    public static final  class attr {
        public static final int HwCloudAlertDialogStyle = com.huawei.android.hms.game.R.attr.HwCloudAlertDialogStyle;
        public static final int allowStacking = com.huawei.android.hms.game.R.attr.allowStacking;
        public static final int buttonIconDimen = com.huawei.android.hms.game.R.attr.buttonIconDimen;
        public static final int buttonPanelSideLayout = com.huawei.android.hms.game.R.attr.buttonPanelSideLayout;
        public static final int layout = com.huawei.android.hms.game.R.attr.layout;
        public static final int listItemLayout = com.huawei.android.hms.game.R.attr.listItemLayout;
        public static final int listLayout = com.huawei.android.hms.game.R.attr.listLayout;
        public static final int multiChoiceItemLayout = com.huawei.android.hms.game.R.attr.multiChoiceItemLayout;
        public static final int paddingBottomNoButtons = com.huawei.android.hms.game.R.attr.paddingBottomNoButtons;
        public static final int paddingTopNoTitle = com.huawei.android.hms.game.R.attr.paddingTopNoTitle;
        public static final int showTitle = com.huawei.android.hms.game.R.attr.showTitle;
        public static final int singleChoiceItemLayout = com.huawei.android.hms.game.R.attr.singleChoiceItemLayout;

        public attr() {
        }
    }

    public static final  class color {
        public static final int emui_color_gray_1 = com.huawei.android.hms.game.R.color.emui_color_gray_1;
        public static final int emui_color_gray_10 = com.huawei.android.hms.game.R.color.emui_color_gray_10;
        public static final int emui_color_gray_7 = com.huawei.android.hms.game.R.color.emui_color_gray_7;
        public static final int hw_cloud_dialog_bg = com.huawei.android.hms.game.R.color.hw_cloud_dialog_bg;
        public static final int hw_cloud_dialog_button_error = com.huawei.android.hms.game.R.color.hw_cloud_dialog_button_error;
        public static final int hw_cloud_dialog_button_normal = com.huawei.android.hms.game.R.color.hw_cloud_dialog_button_normal;
        public static final int hw_cloud_dialog_button_pressed = com.huawei.android.hms.game.R.color.hw_cloud_dialog_button_pressed;
        public static final int hw_cloud_dialog_button_strong = com.huawei.android.hms.game.R.color.hw_cloud_dialog_button_strong;
        public static final int hw_cloud_dialog_button_strong_text_color = com.huawei.android.hms.game.R.color.hw_cloud_dialog_button_strong_text_color;
        public static final int hw_cloud_dialog_button_text_color = com.huawei.android.hms.game.R.color.hw_cloud_dialog_button_text_color;
        public static final int hw_cloud_dialog_list_divider = com.huawei.android.hms.game.R.color.hw_cloud_dialog_list_divider;
        public static final int hw_cloud_dialog_msg = com.huawei.android.hms.game.R.color.hw_cloud_dialog_msg;
        public static final int hw_cloud_dialog_subtitle_text_color = com.huawei.android.hms.game.R.color.hw_cloud_dialog_subtitle_text_color;
        public static final int hw_cloud_dialog_title_text_color = com.huawei.android.hms.game.R.color.hw_cloud_dialog_title_text_color;
        public static final int upsdk_blue_text_007dff = com.huawei.android.hms.game.R.color.upsdk_blue_text_007dff;
        public static final int upsdk_category_button_select_pressed = com.huawei.android.hms.game.R.color.upsdk_category_button_select_pressed;
        public static final int upsdk_color_gray_1 = com.huawei.android.hms.game.R.color.upsdk_color_gray_1;
        public static final int upsdk_color_gray_10 = com.huawei.android.hms.game.R.color.upsdk_color_gray_10;
        public static final int upsdk_color_gray_7 = com.huawei.android.hms.game.R.color.upsdk_color_gray_7;
        public static final int upsdk_white = com.huawei.android.hms.game.R.color.upsdk_white;

        public color() {
        }
    }

    public static final  class dimen {
        public static final int hw_cloud_alert_dialog_button_dimen = com.huawei.android.hms.game.R.dimen.hw_cloud_alert_dialog_button_dimen;
        public static final int hw_cloud_dialog_button_corner_radius = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_corner_radius;
        public static final int hw_cloud_dialog_button_divider_height = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_divider_height;
        public static final int hw_cloud_dialog_button_divider_width = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_divider_width;
        public static final int hw_cloud_dialog_button_horizontal_divider_strong_width = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_horizontal_divider_strong_width;
        public static final int hw_cloud_dialog_button_insert_dimen = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_insert_dimen;
        public static final int hw_cloud_dialog_button_margin = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_margin;
        public static final int hw_cloud_dialog_button_padding_dimen = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_padding_dimen;
        public static final int hw_cloud_dialog_button_space_min = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_space_min;
        public static final int hw_cloud_dialog_button_text_size = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_text_size;
        public static final int hw_cloud_dialog_button_vertical_divider_bottom_height = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_vertical_divider_bottom_height;
        public static final int hw_cloud_dialog_button_vertical_divider_height = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_button_vertical_divider_height;
        public static final int hw_cloud_dialog_corner_radius = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_corner_radius;
        public static final int hw_cloud_dialog_item_text_size = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_item_text_size;
        public static final int hw_cloud_dialog_margin_bottom = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_margin_bottom;
        public static final int hw_cloud_dialog_margin_end = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_margin_end;
        public static final int hw_cloud_dialog_margin_start = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_margin_start;
        public static final int hw_cloud_dialog_min_button_text_size = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_min_button_text_size;
        public static final int hw_cloud_dialog_msg_text_size = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_msg_text_size;
        public static final int hw_cloud_dialog_preferred_padding = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_preferred_padding;
        public static final int hw_cloud_dialog_space_dimen = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_space_dimen;
        public static final int hw_cloud_dialog_subtitle_text_size = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_subtitle_text_size;
        public static final int hw_cloud_dialog_title_bottom_padding = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_title_bottom_padding;
        public static final int hw_cloud_dialog_title_layout_max_height = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_title_layout_max_height;
        public static final int hw_cloud_dialog_title_layout_min_height = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_title_layout_min_height;
        public static final int hw_cloud_dialog_title_left_padding = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_title_left_padding;
        public static final int hw_cloud_dialog_title_right_padding = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_title_right_padding;
        public static final int hw_cloud_dialog_title_text_size = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_title_text_size;
        public static final int hw_cloud_dialog_title_top_padding = com.huawei.android.hms.game.R.dimen.hw_cloud_dialog_title_top_padding;
        public static final int hw_cloud_list_padding_bottom_no_buttons = com.huawei.android.hms.game.R.dimen.hw_cloud_list_padding_bottom_no_buttons;
        public static final int hw_cloud_list_padding_top_no_title = com.huawei.android.hms.game.R.dimen.hw_cloud_list_padding_top_no_title;
        public static final int hw_cloud_list_preferred_item_padding_left = com.huawei.android.hms.game.R.dimen.hw_cloud_list_preferred_item_padding_left;
        public static final int hw_cloud_list_preferred_item_padding_right = com.huawei.android.hms.game.R.dimen.hw_cloud_list_preferred_item_padding_right;
        public static final int hw_cloud_listpreferred_item_height_small = com.huawei.android.hms.game.R.dimen.hw_cloud_listpreferred_item_height_small;
        public static final int hw_cloud_select_dialog_padding_start_material = com.huawei.android.hms.game.R.dimen.hw_cloud_select_dialog_padding_start_material;
        public static final int upsdk_margin_l = com.huawei.android.hms.game.R.dimen.upsdk_margin_l;
        public static final int upsdk_margin_m = com.huawei.android.hms.game.R.dimen.upsdk_margin_m;
        public static final int upsdk_margin_xs = com.huawei.android.hms.game.R.dimen.upsdk_margin_xs;
        public static final int upsdk_master_body_2 = com.huawei.android.hms.game.R.dimen.upsdk_master_body_2;
        public static final int upsdk_master_subtitle = com.huawei.android.hms.game.R.dimen.upsdk_master_subtitle;

        public dimen() {
        }
    }

    public static final  class drawable {
        public static final int dialog_insert_bg = com.huawei.android.hms.game.R.drawable.dialog_insert_bg;
        public static final int dialog_origin_shape = com.huawei.android.hms.game.R.drawable.dialog_origin_shape;
        public static final int hms_core_icon = com.huawei.android.hms.game.R.drawable.hms_core_icon;
        public static final int hw_cloud_dialog_bg = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_bg;
        public static final int hw_cloud_dialog_button_bg = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_button_bg;
        public static final int hw_cloud_dialog_button_bg_blue = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_button_bg_blue;
        public static final int hw_cloud_dialog_button_bg_without_insert = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_button_bg_without_insert;
        public static final int hw_cloud_dialog_button_bg_without_insert_blue = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_button_bg_without_insert_blue;
        public static final int hw_cloud_dialog_button_normal = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_button_normal;
        public static final int hw_cloud_dialog_button_normal_blue = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_button_normal_blue;
        public static final int hw_cloud_dialog_button_pressed = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_button_pressed;
        public static final int hw_cloud_dialog_button_pressed_blue = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_button_pressed_blue;
        public static final int hw_cloud_dialog_divider = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_divider;
        public static final int hw_cloud_dialog_insert = com.huawei.android.hms.game.R.drawable.hw_cloud_dialog_insert;
        public static final int upsdk_btn_emphasis_normal_layer = com.huawei.android.hms.game.R.drawable.upsdk_btn_emphasis_normal_layer;
        public static final int upsdk_cancel_bg = com.huawei.android.hms.game.R.drawable.upsdk_cancel_bg;
        public static final int upsdk_cancel_normal = com.huawei.android.hms.game.R.drawable.upsdk_cancel_normal;
        public static final int upsdk_cancel_pressed_bg = com.huawei.android.hms.game.R.drawable.upsdk_cancel_pressed_bg;
        public static final int upsdk_third_download_bg = com.huawei.android.hms.game.R.drawable.upsdk_third_download_bg;
        public static final int upsdk_update_all_button = com.huawei.android.hms.game.R.drawable.upsdk_update_all_button;

        public drawable() {
        }
    }

    public static final  class id {
        public static final int action = com.huawei.android.hms.game.R.id.action;
        public static final int alertTitle = com.huawei.android.hms.game.R.id.alertTitle;
        public static final int allsize_textview = com.huawei.android.hms.game.R.id.allsize_textview;
        public static final int appsize_textview = com.huawei.android.hms.game.R.id.appsize_textview;
        public static final int buttonPanel = com.huawei.android.hms.game.R.id.buttonPanel;
        public static final int button_container = com.huawei.android.hms.game.R.id.button_container;
        public static final int cancel_bg = com.huawei.android.hms.game.R.id.cancel_bg;
        public static final int cancel_imageview = com.huawei.android.hms.game.R.id.cancel_imageview;
        public static final int contentPanel = com.huawei.android.hms.game.R.id.contentPanel;
        public static final int content_layout = com.huawei.android.hms.game.R.id.content_layout;
        public static final int content_textview = com.huawei.android.hms.game.R.id.content_textview;
        public static final int custom = com.huawei.android.hms.game.R.id.custom;
        public static final int customPanel = com.huawei.android.hms.game.R.id.customPanel;
        public static final int divider = com.huawei.android.hms.game.R.id.divider;
        public static final int download_info_progress = com.huawei.android.hms.game.R.id.download_info_progress;
        public static final int enable_service_text = com.huawei.android.hms.game.R.id.enable_service_text;
        public static final int hms_message_text = com.huawei.android.hms.game.R.id.hms_message_text;
        public static final int hms_progress_bar = com.huawei.android.hms.game.R.id.hms_progress_bar;
        public static final int hms_progress_text = com.huawei.android.hms.game.R.id.hms_progress_text;
        public static final int name_layout = com.huawei.android.hms.game.R.id.name_layout;
        public static final int name_textview = com.huawei.android.hms.game.R.id.name_textview;
        public static final int parentPanel = com.huawei.android.hms.game.R.id.parentPanel;
        public static final int scrollIndicatorDown = com.huawei.android.hms.game.R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = com.huawei.android.hms.game.R.id.scrollIndicatorUp;
        public static final int scrollView = com.huawei.android.hms.game.R.id.scrollView;
        public static final int scroll_layout = com.huawei.android.hms.game.R.id.scroll_layout;
        public static final int select_dialog_listview = com.huawei.android.hms.game.R.id.select_dialog_listview;
        public static final int size_layout = com.huawei.android.hms.game.R.id.size_layout;
        public static final int spacer = com.huawei.android.hms.game.R.id.spacer;
        public static final int subTitle = com.huawei.android.hms.game.R.id.subTitle;
        public static final int textSpacerNoButtons = com.huawei.android.hms.game.R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = com.huawei.android.hms.game.R.id.textSpacerNoTitle;
        public static final int third_app_dl_progress_text = com.huawei.android.hms.game.R.id.third_app_dl_progress_text;
        public static final int third_app_dl_progressbar = com.huawei.android.hms.game.R.id.third_app_dl_progressbar;
        public static final int third_app_warn_text = com.huawei.android.hms.game.R.id.third_app_warn_text;
        public static final int titleDividerNoCustom = com.huawei.android.hms.game.R.id.titleDividerNoCustom;
        public static final int title_template = com.huawei.android.hms.game.R.id.title_template;
        public static final int topPanel = com.huawei.android.hms.game.R.id.topPanel;
        public static final int version_layout = com.huawei.android.hms.game.R.id.version_layout;
        public static final int version_textview = com.huawei.android.hms.game.R.id.version_textview;

        public id() {
        }
    }

    public static final  class layout {
        public static final int activity_endisable_service = com.huawei.android.hms.game.R.layout.activity_endisable_service;
        public static final int hms_download_progress = com.huawei.android.hms.game.R.layout.hms_download_progress;
        public static final int hw_cloud_alert_dialog_button_bar_material = com.huawei.android.hms.game.R.layout.hw_cloud_alert_dialog_button_bar_material;
        public static final int hw_cloud_alert_dialog_material = com.huawei.android.hms.game.R.layout.hw_cloud_alert_dialog_material;
        public static final int hw_cloud_alert_dialog_title_material = com.huawei.android.hms.game.R.layout.hw_cloud_alert_dialog_title_material;
        public static final int hw_cloud_select_dialog_item_material = com.huawei.android.hms.game.R.layout.hw_cloud_select_dialog_item_material;
        public static final int hw_cloud_select_dialog_material = com.huawei.android.hms.game.R.layout.hw_cloud_select_dialog_material;
        public static final int hw_cloud_select_dialog_multichoice_material = com.huawei.android.hms.game.R.layout.hw_cloud_select_dialog_multichoice_material;
        public static final int hw_cloud_select_dialog_singlechoice_material = com.huawei.android.hms.game.R.layout.hw_cloud_select_dialog_singlechoice_material;
        public static final int upsdk_app_dl_progress_dialog = com.huawei.android.hms.game.R.layout.upsdk_app_dl_progress_dialog;
        public static final int upsdk_ota_update_view = com.huawei.android.hms.game.R.layout.upsdk_ota_update_view;

        public layout() {
        }
    }

    public static final  class string {
        public static final int ag_sdk_cbg_root = com.huawei.android.hms.game.R.string.ag_sdk_cbg_root;
        public static final int app_name = com.huawei.android.hms.game.R.string.app_name;
        public static final int hms_abort = com.huawei.android.hms.game.R.string.hms_abort;
        public static final int hms_abort_message = com.huawei.android.hms.game.R.string.hms_abort_message;
        public static final int hms_apk_not_installed_hints = com.huawei.android.hms.game.R.string.hms_apk_not_installed_hints;
        public static final int hms_base_google = com.huawei.android.hms.game.R.string.hms_base_google;
        public static final int hms_base_vmall = com.huawei.android.hms.game.R.string.hms_base_vmall;
        public static final int hms_bindfaildlg_message = com.huawei.android.hms.game.R.string.hms_bindfaildlg_message;
        public static final int hms_bindfaildlg_title = com.huawei.android.hms.game.R.string.hms_bindfaildlg_title;
        public static final int hms_cancel = com.huawei.android.hms.game.R.string.hms_cancel;
        public static final int hms_cancel_after_cancel = com.huawei.android.hms.game.R.string.hms_cancel_after_cancel;
        public static final int hms_cancel_install_message = com.huawei.android.hms.game.R.string.hms_cancel_install_message;
        public static final int hms_check_failure = com.huawei.android.hms.game.R.string.hms_check_failure;
        public static final int hms_check_no_update = com.huawei.android.hms.game.R.string.hms_check_no_update;
        public static final int hms_checking = com.huawei.android.hms.game.R.string.hms_checking;
        public static final int hms_confirm = com.huawei.android.hms.game.R.string.hms_confirm;
        public static final int hms_download_failure = com.huawei.android.hms.game.R.string.hms_download_failure;
        public static final int hms_download_no_space = com.huawei.android.hms.game.R.string.hms_download_no_space;
        public static final int hms_download_retry = com.huawei.android.hms.game.R.string.hms_download_retry;
        public static final int hms_downloading = com.huawei.android.hms.game.R.string.hms_downloading;
        public static final int hms_downloading_loading = com.huawei.android.hms.game.R.string.hms_downloading_loading;
        public static final int hms_downloading_new = com.huawei.android.hms.game.R.string.hms_downloading_new;
        public static final int hms_gamebox_name = com.huawei.android.hms.game.R.string.hms_gamebox_name;
        public static final int hms_install = com.huawei.android.hms.game.R.string.hms_install;
        public static final int hms_install_after_cancel = com.huawei.android.hms.game.R.string.hms_install_after_cancel;
        public static final int hms_install_confirm_message = com.huawei.android.hms.game.R.string.hms_install_confirm_message;
        public static final int hms_install_message = com.huawei.android.hms.game.R.string.hms_install_message;
        public static final int hms_is_spoof = com.huawei.android.hms.game.R.string.hms_is_spoof;
        public static final int hms_retry = com.huawei.android.hms.game.R.string.hms_retry;
        public static final int hms_spoof_hints = com.huawei.android.hms.game.R.string.hms_spoof_hints;
        public static final int hms_update = com.huawei.android.hms.game.R.string.hms_update;
        public static final int hms_update_continue = com.huawei.android.hms.game.R.string.hms_update_continue;
        public static final int hms_update_message = com.huawei.android.hms.game.R.string.hms_update_message;
        public static final int hms_update_message_new = com.huawei.android.hms.game.R.string.hms_update_message_new;
        public static final int hms_update_nettype = com.huawei.android.hms.game.R.string.hms_update_nettype;
        public static final int hms_update_title = com.huawei.android.hms.game.R.string.hms_update_title;
        public static final int hms_update_title_new = com.huawei.android.hms.game.R.string.hms_update_title_new;
        public static final int upsdk_app_dl_installing = com.huawei.android.hms.game.R.string.upsdk_app_dl_installing;
        public static final int upsdk_app_download_info_new = com.huawei.android.hms.game.R.string.upsdk_app_download_info_new;
        public static final int upsdk_app_download_installing = com.huawei.android.hms.game.R.string.upsdk_app_download_installing;
        public static final int upsdk_app_size = com.huawei.android.hms.game.R.string.upsdk_app_size;
        public static final int upsdk_app_version = com.huawei.android.hms.game.R.string.upsdk_app_version;
        public static final int upsdk_appstore_install = com.huawei.android.hms.game.R.string.upsdk_appstore_install;
        public static final int upsdk_cancel = com.huawei.android.hms.game.R.string.upsdk_cancel;
        public static final int upsdk_checking_update_prompt = com.huawei.android.hms.game.R.string.upsdk_checking_update_prompt;
        public static final int upsdk_choice_update = com.huawei.android.hms.game.R.string.upsdk_choice_update;
        public static final int upsdk_connect_server_fail_prompt_toast = com.huawei.android.hms.game.R.string.upsdk_connect_server_fail_prompt_toast;
        public static final int upsdk_detail = com.huawei.android.hms.game.R.string.upsdk_detail;
        public static final int upsdk_getting_message_fail_prompt_toast = com.huawei.android.hms.game.R.string.upsdk_getting_message_fail_prompt_toast;
        public static final int upsdk_install = com.huawei.android.hms.game.R.string.upsdk_install;
        public static final int upsdk_mobile_dld_warn = com.huawei.android.hms.game.R.string.upsdk_mobile_dld_warn;
        public static final int upsdk_no_available_network_prompt_toast = com.huawei.android.hms.game.R.string.upsdk_no_available_network_prompt_toast;
        public static final int upsdk_ota_app_name = com.huawei.android.hms.game.R.string.upsdk_ota_app_name;
        public static final int upsdk_ota_cancel = com.huawei.android.hms.game.R.string.upsdk_ota_cancel;
        public static final int upsdk_ota_force_cancel_new = com.huawei.android.hms.game.R.string.upsdk_ota_force_cancel_new;
        public static final int upsdk_ota_notify_updatebtn = com.huawei.android.hms.game.R.string.upsdk_ota_notify_updatebtn;
        public static final int upsdk_ota_title = com.huawei.android.hms.game.R.string.upsdk_ota_title;
        public static final int upsdk_storage_utils = com.huawei.android.hms.game.R.string.upsdk_storage_utils;
        public static final int upsdk_store_url = com.huawei.android.hms.game.R.string.upsdk_store_url;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = com.huawei.android.hms.game.R.string.upsdk_third_app_dl_cancel_download_prompt_ex;
        public static final int upsdk_third_app_dl_install_failed = com.huawei.android.hms.game.R.string.upsdk_third_app_dl_install_failed;
        public static final int upsdk_third_app_dl_sure_cancel_download = com.huawei.android.hms.game.R.string.upsdk_third_app_dl_sure_cancel_download;
        public static final int upsdk_update_check_no_new_version = com.huawei.android.hms.game.R.string.upsdk_update_check_no_new_version;
        public static final int upsdk_updating = com.huawei.android.hms.game.R.string.upsdk_updating;

        public string() {
        }
    }

    public static final  class styleable {
        public static final int HwCloudAlertDialog_buttonIconDimen = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog_buttonIconDimen;
        public static final int HwCloudAlertDialog_buttonPanelSideLayout = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog_buttonPanelSideLayout;
        public static final int HwCloudAlertDialog_layout = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog_layout;
        public static final int HwCloudAlertDialog_listItemLayout = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog_listItemLayout;
        public static final int HwCloudAlertDialog_listLayout = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog_listLayout;
        public static final int HwCloudAlertDialog_multiChoiceItemLayout = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog_multiChoiceItemLayout;
        public static final int HwCloudAlertDialog_showTitle = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog_showTitle;
        public static final int HwCloudAlertDialog_singleChoiceItemLayout = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog_singleChoiceItemLayout;
        public static final int HwCloudButtonBarLayout_allowStacking = com.huawei.android.hms.game.R.styleable.HwCloudButtonBarLayout_allowStacking;
        public static final int HwCloudRecycleListView_paddingBottomNoButtons = com.huawei.android.hms.game.R.styleable.HwCloudRecycleListView_paddingBottomNoButtons;
        public static final int HwCloudRecycleListView_paddingTopNoTitle = com.huawei.android.hms.game.R.styleable.HwCloudRecycleListView_paddingTopNoTitle;
        public static final int[] HwCloudAlertDialog = com.huawei.android.hms.game.R.styleable.HwCloudAlertDialog;
        public static final int[] HwCloudButtonBarLayout = com.huawei.android.hms.game.R.styleable.HwCloudButtonBarLayout;
        public static final int[] HwCloudRecycleListView = com.huawei.android.hms.game.R.styleable.HwCloudRecycleListView;

        public styleable() {
        }
    }

    public static final  class style {
        public static final int Base_Translucent = com.huawei.android.hms.game.R.style.Base_Translucent;
        public static final int HwCloudAlertDialog = com.huawei.android.hms.game.R.style.HwCloudAlertDialog;
        public static final int HwCloudAlertDialogButton = com.huawei.android.hms.game.R.style.HwCloudAlertDialogButton;
        public static final int HwCloudAlertDialogMessage = com.huawei.android.hms.game.R.style.HwCloudAlertDialogMessage;
        public static final int HwCloudAlertDialogSubTitle = com.huawei.android.hms.game.R.style.HwCloudAlertDialogSubTitle;
        public static final int HwCloudAlertDialogTitle = com.huawei.android.hms.game.R.style.HwCloudAlertDialogTitle;
        public static final int HwCloudDialogButtonStyle = com.huawei.android.hms.game.R.style.HwCloudDialogButtonStyle;
        public static final int HwCloudDialogWindowAnim = com.huawei.android.hms.game.R.style.HwCloudDialogWindowAnim;
        public static final int HwCloudListView = com.huawei.android.hms.game.R.style.HwCloudListView;
        public static final int upsdkDlDialog = com.huawei.android.hms.game.R.style.upsdkDlDialog;

        public style() {
        }
    }

}
