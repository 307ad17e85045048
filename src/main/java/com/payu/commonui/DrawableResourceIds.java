/*
 * Holds a name-to-integer table for drawables. Each public static int field is declared without a
 * value and filled once by the static initializer at the bottom, and callers just read the fields.
 * The class has no methods and needs no instance. The fields are not final, so the Java compiler
 * cannot inline them into calling code, and every read loads the current value at run time. For
 * the same reason they are not constant expressions and cannot be used as case labels in a switch.
 */
package com.payu.commonui;

/**
 * Being abstract only blocks direct instantiation. A subclass could still be declared, and it
 * would share these same static fields rather than get its own copies.
 */
public abstract class DrawableResourceIds {
    /**
     * Each field holds Java's default of 0 until the static block below runs. Code outside the
     * class still sees the assigned value, because class initialization completes before that
     * code's first read returns.
     */
    public static int abc_ab_share_pack_mtrl_alpha;
    public static int abc_action_bar_item_background_material;
    public static int abc_btn_borderless_material;
    public static int abc_btn_check_material;
    public static int abc_btn_check_material_anim;
    public static int abc_btn_check_to_on_mtrl_000;
    public static int abc_btn_check_to_on_mtrl_015;
    public static int abc_btn_colored_material;
    public static int abc_btn_default_mtrl_shape;
    public static int abc_btn_radio_material;
    public static int abc_btn_radio_material_anim;
    public static int abc_btn_radio_to_on_mtrl_000;
    public static int abc_btn_radio_to_on_mtrl_015;
    public static int abc_btn_switch_to_on_mtrl_00001;
    public static int abc_btn_switch_to_on_mtrl_00012;
    public static int abc_cab_background_internal_bg;
    public static int abc_cab_background_top_material;
    public static int abc_cab_background_top_mtrl_alpha;
    public static int abc_control_background_material;
    public static int abc_dialog_material_background;
    public static int abc_edit_text_material;
    public static int abc_ic_ab_back_material;
    public static int abc_ic_arrow_drop_right_black_24dp;
    public static int abc_ic_clear_material;
    public static int abc_ic_commit_search_api_mtrl_alpha;
    public static int abc_ic_go_search_api_material;
    public static int abc_ic_menu_copy_mtrl_am_alpha;
    public static int abc_ic_menu_cut_mtrl_alpha;
    public static int abc_ic_menu_overflow_material;
    public static int abc_ic_menu_paste_mtrl_am_alpha;
    public static int abc_ic_menu_selectall_mtrl_alpha;
    public static int abc_ic_menu_share_mtrl_alpha;
    public static int abc_ic_search_api_material;
    public static int abc_ic_voice_search_api_material;
    public static int abc_item_background_holo_dark;
    public static int abc_item_background_holo_light;
    public static int abc_list_divider_material;
    public static int abc_list_divider_mtrl_alpha;
    public static int abc_list_focused_holo;
    public static int abc_list_longpressed_holo;
    public static int abc_list_pressed_holo_dark;
    public static int abc_list_pressed_holo_light;
    public static int abc_list_selector_background_transition_holo_dark;
    public static int abc_list_selector_background_transition_holo_light;
    public static int abc_list_selector_disabled_holo_dark;
    public static int abc_list_selector_disabled_holo_light;
    public static int abc_list_selector_holo_dark;
    public static int abc_list_selector_holo_light;
    public static int abc_menu_hardkey_panel_mtrl_mult;
    public static int abc_popup_background_mtrl_mult;
    public static int abc_ratingbar_indicator_material;
    public static int abc_ratingbar_material;
    public static int abc_ratingbar_small_material;
    public static int abc_scrubber_control_off_mtrl_alpha;
    public static int abc_scrubber_control_to_pressed_mtrl_000;
    public static int abc_scrubber_control_to_pressed_mtrl_005;
    public static int abc_scrubber_primary_mtrl_alpha;
    public static int abc_scrubber_track_mtrl_alpha;
    public static int abc_seekbar_thumb_material;
    public static int abc_seekbar_tick_mark_material;
    public static int abc_seekbar_track_material;
    public static int abc_spinner_mtrl_am_alpha;
    public static int abc_spinner_textfield_background_material;
    public static int abc_star_black_48dp;
    public static int abc_star_half_black_48dp;
    public static int abc_switch_thumb_material;
    public static int abc_switch_track_mtrl_alpha;
    public static int abc_tab_indicator_material;
    public static int abc_tab_indicator_mtrl_alpha;
    public static int abc_text_cursor_material;
    public static int abc_text_select_handle_left_mtrl;
    public static int abc_text_select_handle_middle_mtrl;
    public static int abc_text_select_handle_right_mtrl;
    public static int abc_textfield_activated_mtrl_alpha;
    public static int abc_textfield_default_mtrl_alpha;
    public static int abc_textfield_search_activated_mtrl_alpha;
    public static int abc_textfield_search_default_mtrl_alpha;
    public static int abc_textfield_search_material;
    public static int abc_vector_test;
    /**
     * Declarations follow the same order as the assignments below, which lets each field be paired
     * with its value line by line when editing.
     */
    public static int avd_hide_password;
    public static int avd_show_password;
    public static int bg_bottom_sheet_handle;
    public static int btn_checkbox_checked_mtrl;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static int btn_checkbox_unchecked_mtrl;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static int btn_radio_off_mtrl;
    public static int btn_radio_off_to_on_mtrl_animation;
    public static int btn_radio_on_mtrl;
    public static int btn_radio_on_to_off_mtrl_animation;
    public static int custom_radio_button;
    public static int design_fab_background;
    public static int design_ic_visibility;
    public static int design_ic_visibility_off;
    public static int design_password_eye;
    public static int design_snackbar_background;
    public static int ic_clock_black_24dp;
    public static int ic_keyboard_black_24dp;
    public static int ic_m3_chip_check;
    public static int ic_m3_chip_checked_circle;
    public static int ic_m3_chip_close;
    public static int ic_mtrl_checked_circle;
    public static int ic_mtrl_chip_checked_black;
    public static int ic_mtrl_chip_checked_circle;
    public static int ic_mtrl_chip_close_circle;
    public static int m3_appbar_background;
    public static int m3_popupmenu_background_overlay;
    public static int m3_radiobutton_ripple;
    public static int m3_selection_control_ripple;
    public static int m3_tabs_background;
    public static int m3_tabs_line_indicator;
    public static int m3_tabs_rounded_line_indicator;
    public static int m3_tabs_transparent_background;
    public static int material_cursor_drawable;
    public static int material_ic_calendar_black_24dp;
    public static int material_ic_clear_black_24dp;
    public static int material_ic_edit_black_24dp;
    public static int material_ic_keyboard_arrow_left_black_24dp;
    public static int material_ic_keyboard_arrow_next_black_24dp;
    public static int material_ic_keyboard_arrow_previous_black_24dp;
    public static int material_ic_keyboard_arrow_right_black_24dp;
    public static int material_ic_menu_arrow_down_black_24dp;
    public static int material_ic_menu_arrow_up_black_24dp;
    public static int mtrl_dialog_background;
    public static int mtrl_dropdown_arrow;
    public static int mtrl_ic_arrow_drop_down;
    public static int mtrl_ic_arrow_drop_up;
    public static int mtrl_ic_cancel;
    public static int mtrl_ic_error;
    public static int mtrl_navigation_bar_item_background;
    public static int mtrl_popupmenu_background;
    public static int mtrl_popupmenu_background_overlay;
    public static int mtrl_tabs_default_indicator;
    public static int navigation_empty_icon;
    public static int notification_action_background;
    public static int notification_bg;
    public static int notification_bg_low;
    public static int notification_bg_low_normal;
    public static int notification_bg_low_pressed;
    public static int notification_bg_normal;
    public static int notification_bg_normal_pressed;
    public static int notification_icon_background;
    public static int notification_template_icon_bg;
    public static int notification_template_icon_low_bg;
    public static int notification_tile_bg;
    public static int notify_panel_notification_icon_bg;
    /**
     * The payu_ group sits in alphabetical order among the other names. Inserting a new field in
     * that order keeps the declaration list and the assignment list parallel.
     */
    public static int payu_bottom_sheet_rounded_corner;
    public static int payu_cancel;
    public static int payu_circle_selected;
    public static int payu_circle_unselected;
    public static int payu_otp_ic_lock;
    public static int payu_otp_pay_u_logo;
    public static int payu_rounded_corner;
    public static int payu_rounded_corner_btn;
    public static int payu_rounded_corner_light_blue_background;
    public static int payu_rounded_corner_white_background;
    public static int payu_selector_proceed_to_pay;
    public static int radio_button_checked;
    public static int radio_button_unchecked;
    /**
     * No field is final, so any code in the program can overwrite an entry such as this one, and
     * every later reader would see the new number.
     */
    public static int test_custom_background;
    public static int test_level_drawable;
    public static int tooltip_frame_dark;
    public static int tooltip_frame_light;

    static {
        // Values rise strictly from top to bottom, so a duplicated or out-of-place number stands
        // out when a line is added or edited. The first run is consecutive: from 2131230733 here
        // to 2131230811 at abc_vector_test is a span of 78 across 79 names, one step per name.
        abc_ab_share_pack_mtrl_alpha = 2131230733;
        abc_action_bar_item_background_material = 2131230734;
        abc_btn_borderless_material = 2131230735;
        abc_btn_check_material = 2131230736;
        abc_btn_check_material_anim = 2131230737;
        abc_btn_check_to_on_mtrl_000 = 2131230738;
        abc_btn_check_to_on_mtrl_015 = 2131230739;
        abc_btn_colored_material = 2131230740;
        abc_btn_default_mtrl_shape = 2131230741;
        abc_btn_radio_material = 2131230742;
        abc_btn_radio_material_anim = 2131230743;
        abc_btn_radio_to_on_mtrl_000 = 2131230744;
        abc_btn_radio_to_on_mtrl_015 = 2131230745;
        abc_btn_switch_to_on_mtrl_00001 = 2131230746;
        abc_btn_switch_to_on_mtrl_00012 = 2131230747;
        abc_cab_background_internal_bg = 2131230748;
        abc_cab_background_top_material = 2131230749;
        abc_cab_background_top_mtrl_alpha = 2131230750;
        abc_control_background_material = 2131230751;
        abc_dialog_material_background = 2131230752;
        abc_edit_text_material = 2131230753;
        abc_ic_ab_back_material = 2131230754;
        abc_ic_arrow_drop_right_black_24dp = 2131230755;
        abc_ic_clear_material = 2131230756;
        abc_ic_commit_search_api_mtrl_alpha = 2131230757;
        abc_ic_go_search_api_material = 2131230758;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230759;
        abc_ic_menu_cut_mtrl_alpha = 2131230760;
        abc_ic_menu_overflow_material = 2131230761;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230762;
        abc_ic_menu_selectall_mtrl_alpha = 2131230763;
        abc_ic_menu_share_mtrl_alpha = 2131230764;
        abc_ic_search_api_material = 2131230765;
        abc_ic_voice_search_api_material = 2131230766;
        abc_item_background_holo_dark = 2131230767;
        abc_item_background_holo_light = 2131230768;
        abc_list_divider_material = 2131230769;
        abc_list_divider_mtrl_alpha = 2131230770;
        abc_list_focused_holo = 2131230771;
        abc_list_longpressed_holo = 2131230772;
        abc_list_pressed_holo_dark = 2131230773;
        abc_list_pressed_holo_light = 2131230774;
        abc_list_selector_background_transition_holo_dark = 2131230775;
        abc_list_selector_background_transition_holo_light = 2131230776;
        abc_list_selector_disabled_holo_dark = 2131230777;
        abc_list_selector_disabled_holo_light = 2131230778;
        abc_list_selector_holo_dark = 2131230779;
        abc_list_selector_holo_light = 2131230780;
        abc_menu_hardkey_panel_mtrl_mult = 2131230781;
        abc_popup_background_mtrl_mult = 2131230782;
        abc_ratingbar_indicator_material = 2131230783;
        abc_ratingbar_material = 2131230784;
        abc_ratingbar_small_material = 2131230785;
        abc_scrubber_control_off_mtrl_alpha = 2131230786;
        abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
        abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
        abc_scrubber_primary_mtrl_alpha = 2131230789;
        abc_scrubber_track_mtrl_alpha = 2131230790;
        abc_seekbar_thumb_material = 2131230791;
        abc_seekbar_tick_mark_material = 2131230792;
        abc_seekbar_track_material = 2131230793;
        abc_spinner_mtrl_am_alpha = 2131230794;
        abc_spinner_textfield_background_material = 2131230795;
        abc_star_black_48dp = 2131230796;
        abc_star_half_black_48dp = 2131230797;
        abc_switch_thumb_material = 2131230798;
        abc_switch_track_mtrl_alpha = 2131230799;
        abc_tab_indicator_material = 2131230800;
        abc_tab_indicator_mtrl_alpha = 2131230801;
        abc_text_cursor_material = 2131230802;
        abc_text_select_handle_left_mtrl = 2131230803;
        abc_text_select_handle_middle_mtrl = 2131230804;
        abc_text_select_handle_right_mtrl = 2131230805;
        abc_textfield_activated_mtrl_alpha = 2131230806;
        abc_textfield_default_mtrl_alpha = 2131230807;
        abc_textfield_search_activated_mtrl_alpha = 2131230808;
        abc_textfield_search_default_mtrl_alpha = 2131230809;
        abc_textfield_search_material = 2131230810;
        abc_vector_test = 2131230811;
        // The consecutive run breaks here: 2131230811 is followed by 2131230813, so no field in
        // this class holds 2131230812. Code that maps a value back to a field must not assume
        // neighbouring numbers all have names.
        avd_hide_password = 2131230813;
        avd_show_password = 2131230814;
        // Another gap follows: after 2131230814 the next value is 2131230817, leaving 2131230815
        // and 2131230816 unassigned in this table.
        bg_bottom_sheet_handle = 2131230817;
        btn_checkbox_checked_mtrl = 2131230819;
        btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230820;
        btn_checkbox_unchecked_mtrl = 2131230821;
        btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230822;
        btn_radio_off_mtrl = 2131230823;
        btn_radio_off_to_on_mtrl_animation = 2131230824;
        btn_radio_on_mtrl = 2131230825;
        btn_radio_on_to_off_mtrl_animation = 2131230826;
        // The step from 2131230826 up to 2131230906 is 80 rather than 1. From here
        // design_fab_background through design_snackbar_background run consecutively again to
        // 2131230911.
        custom_radio_button = 2131230906;
        design_fab_background = 2131230907;
        design_ic_visibility = 2131230908;
        design_ic_visibility_off = 2131230909;
        design_password_eye = 2131230910;
        design_snackbar_background = 2131230911;
        // This jumps 94, from 2131230911 to 2131231005. Then ic_m3_chip_check skips 2131231007,
        // and the ic_ group ends consecutively at 2131231014.
        ic_clock_black_24dp = 2131231005;
        ic_keyboard_black_24dp = 2131231006;
        ic_m3_chip_check = 2131231008;
        ic_m3_chip_checked_circle = 2131231009;
        ic_m3_chip_close = 2131231010;
        ic_mtrl_checked_circle = 2131231011;
        ic_mtrl_chip_checked_black = 2131231012;
        ic_mtrl_chip_checked_circle = 2131231013;
        ic_mtrl_chip_close_circle = 2131231014;
        // This is the widest step in the block: 2131231014 to 2131231181 is 167. From here to
        // material_ic_menu_arrow_up_black_24dp at 2131231198 the values are consecutive again.
        m3_appbar_background = 2131231181;
        m3_popupmenu_background_overlay = 2131231182;
        m3_radiobutton_ripple = 2131231183;
        m3_selection_control_ripple = 2131231184;
        m3_tabs_background = 2131231185;
        m3_tabs_line_indicator = 2131231186;
        m3_tabs_rounded_line_indicator = 2131231187;
        m3_tabs_transparent_background = 2131231188;
        material_cursor_drawable = 2131231189;
        material_ic_calendar_black_24dp = 2131231190;
        material_ic_clear_black_24dp = 2131231191;
        material_ic_edit_black_24dp = 2131231192;
        material_ic_keyboard_arrow_left_black_24dp = 2131231193;
        material_ic_keyboard_arrow_next_black_24dp = 2131231194;
        material_ic_keyboard_arrow_previous_black_24dp = 2131231195;
        material_ic_keyboard_arrow_right_black_24dp = 2131231196;
        material_ic_menu_arrow_down_black_24dp = 2131231197;
        material_ic_menu_arrow_up_black_24dp = 2131231198;
        // This jumps 129, from 2131231198 to 2131231327. The run then continues one by one to
        // navigation_empty_icon at 2131231337.
        mtrl_dialog_background = 2131231327;
        mtrl_dropdown_arrow = 2131231328;
        mtrl_ic_arrow_drop_down = 2131231329;
        mtrl_ic_arrow_drop_up = 2131231330;
        mtrl_ic_cancel = 2131231331;
        mtrl_ic_error = 2131231332;
        mtrl_navigation_bar_item_background = 2131231333;
        mtrl_popupmenu_background = 2131231334;
        mtrl_popupmenu_background_overlay = 2131231335;
        mtrl_tabs_default_indicator = 2131231336;
        navigation_empty_icon = 2131231337;
        // This step is 13, from 2131231337 to 2131231350, and the next line skips 2131231351, so
        // notification_bg gets 2131231352.
        notification_action_background = 2131231350;
        notification_bg = 2131231352;
        notification_bg_low = 2131231353;
        notification_bg_low_normal = 2131231354;
        notification_bg_low_pressed = 2131231355;
        notification_bg_normal = 2131231356;
        notification_bg_normal_pressed = 2131231357;
        notification_icon_background = 2131231358;
        // The run skips 2131231359 here, then continues to notify_panel_notification_icon_bg at
        // 2131231363.
        notification_template_icon_bg = 2131231360;
        notification_template_icon_low_bg = 2131231361;
        notification_tile_bg = 2131231362;
        notify_panel_notification_icon_bg = 2131231363;
        // The payu_ values start 8 above the previous one, 2131231363 to 2131231371. Inside the
        // group, 2131231375 and 2131231381 are skipped.
        payu_bottom_sheet_rounded_corner = 2131231371;
        payu_cancel = 2131231372;
        payu_circle_selected = 2131231373;
        payu_circle_unselected = 2131231374;
        payu_otp_ic_lock = 2131231376;
        payu_otp_pay_u_logo = 2131231377;
        payu_rounded_corner = 2131231378;
        payu_rounded_corner_btn = 2131231379;
        payu_rounded_corner_light_blue_background = 2131231380;
        // payu_rounded_corner_light_blue_background holds 2131231380, so this line skips
        // 2131231381 and lands on 2131231382.
        payu_rounded_corner_white_background = 2131231382;
        payu_selector_proceed_to_pay = 2131231383;
        radio_button_checked = 2131231384;
        radio_button_unchecked = 2131231385;
        // This step is 13, from 2131231385 to 2131231398. The last four values are then
        // consecutive.
        test_custom_background = 2131231398;
        test_level_drawable = 2131231399;
        tooltip_frame_dark = 2131231400;
        // The largest value here is 2131231401, which is below Integer.MAX_VALUE of 2147483647, so
        // int holds every entry without overflow. All of them also sit above the
        // 2130903043–2130903047 range used by CommonUiMiscIds, so the two tables share no number.
        tooltip_frame_light = 2131231401;
    }
}
