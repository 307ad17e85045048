package com.payu.commonui;

/**
 * Holds Android layout resource IDs as plain ints; every value sits in the layout type block that
 * begins at 2131558400, and the gaps between runs are IDs not listed here.
 */
public abstract class LayoutResources {


    /**
     * These are static but not final, so callers read the current value each time and any
     * assignment changes it for the whole process.
     */
    public static int abc_action_bar_title_item = 2131558400;

    public static int abc_action_bar_up_container = 2131558401;

    public static int abc_action_menu_item_layout = 2131558402;

    public static int abc_action_menu_layout = 2131558403;

    public static int abc_action_mode_bar = 2131558404;

    public static int abc_action_mode_close_item_material = 2131558405;

    public static int abc_activity_chooser_view = 2131558406;

    public static int abc_activity_chooser_view_list_item = 2131558407;

    public static int abc_alert_dialog_button_bar_material = 2131558408;

    public static int abc_alert_dialog_material = 2131558409;

    public static int abc_alert_dialog_title_material = 2131558410;

    public static int abc_cascading_menu_item_layout = 2131558411;

    public static int abc_dialog_title_material = 2131558412;

    public static int abc_expanded_menu_layout = 2131558413;

    public static int abc_list_menu_item_checkbox = 2131558414;

    public static int abc_list_menu_item_icon = 2131558415;

    public static int abc_list_menu_item_layout = 2131558416;

    public static int abc_list_menu_item_radio = 2131558417;

    public static int abc_popup_menu_header_item_layout = 2131558418;

    public static int abc_popup_menu_item_layout = 2131558419;

    public static int abc_screen_content_include = 2131558420;

    public static int abc_screen_simple = 2131558421;

    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    public static int abc_screen_toolbar = 2131558423;

    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    public static int abc_search_view = 2131558425;

    public static int abc_select_dialog_material = 2131558426;

    public static int abc_tooltip = 2131558427;

    /**
     * The run jumps here from 2131558427 to 2131558454, so IDs for one layout cannot be worked out
     * from those of another by adding an offset.
     */
    public static int custom_dialog = 2131558454;

    public static int design_bottom_navigation_item = 2131558455;

    public static int design_bottom_sheet_dialog = 2131558456;

    public static int design_layout_snackbar = 2131558457;

    public static int design_layout_snackbar_include = 2131558458;

    public static int design_layout_tab_icon = 2131558459;

    public static int design_layout_tab_text = 2131558460;

    public static int design_menu_item_action_area = 2131558461;

    public static int design_navigation_item = 2131558462;

    public static int design_navigation_item_header = 2131558463;

    public static int design_navigation_item_separator = 2131558464;

    public static int design_navigation_item_subheader = 2131558465;

    public static int design_navigation_menu = 2131558466;

    public static int design_navigation_menu_item = 2131558467;

    public static int design_text_input_end_icon = 2131558468;

    public static int design_text_input_start_icon = 2131558469;

    /**
     * These m3 entries are numbered apart from the similarly named mtrl entries below;
     * m3_alert_dialog and mtrl_alert_dialog are separate IDs.
     */
    public static int m3_alert_dialog = 2131558490;

    public static int m3_alert_dialog_actions = 2131558491;

    public static int m3_alert_dialog_title = 2131558492;

    public static int m3_auto_complete_simple_item = 2131558493;

    public static int material_chip_input_combo = 2131558494;

    public static int material_clock_display = 2131558495;

    public static int material_clock_display_divider = 2131558496;

    public static int material_clock_period_toggle = 2131558497;

    public static int material_clock_period_toggle_land = 2131558498;

    public static int material_clockface_textview = 2131558499;

    public static int material_clockface_view = 2131558500;

    public static int material_radial_view_group = 2131558501;

    public static int material_textinput_timepicker = 2131558502;

    public static int material_time_chip = 2131558503;

    public static int material_time_input = 2131558504;

    public static int material_timepicker = 2131558505;

    public static int material_timepicker_dialog = 2131558506;

    public static int material_timepicker_textinput_display = 2131558507;

    /**
     * The numbering skips from 2131558507 to 2131558611 here, so the values below are not next to
     * the material ones above.
     */
    public static int mtrl_alert_dialog = 2131558611;

    public static int mtrl_alert_dialog_actions = 2131558612;

    public static int mtrl_alert_dialog_title = 2131558613;

    public static int mtrl_alert_select_dialog_item = 2131558614;

    public static int mtrl_alert_select_dialog_multichoice = 2131558615;

    public static int mtrl_alert_select_dialog_singlechoice = 2131558616;

    public static int mtrl_auto_complete_simple_item = 2131558617;

    public static int mtrl_calendar_day = 2131558618;

    public static int mtrl_calendar_day_of_week = 2131558619;

    public static int mtrl_calendar_days_of_week = 2131558620;

    public static int mtrl_calendar_horizontal = 2131558621;

    public static int mtrl_calendar_month = 2131558622;

    public static int mtrl_calendar_month_labeled = 2131558623;

    public static int mtrl_calendar_month_navigation = 2131558624;

    public static int mtrl_calendar_months = 2131558625;

    public static int mtrl_calendar_vertical = 2131558626;

    public static int mtrl_calendar_year = 2131558627;

    public static int mtrl_layout_snackbar = 2131558628;

    public static int mtrl_layout_snackbar_include = 2131558629;

    public static int mtrl_navigation_rail_item = 2131558630;

    public static int mtrl_picker_actions = 2131558631;

    public static int mtrl_picker_dialog = 2131558632;

    public static int mtrl_picker_fullscreen = 2131558633;

    public static int mtrl_picker_header_dialog = 2131558634;

    public static int mtrl_picker_header_fullscreen = 2131558635;

    public static int mtrl_picker_header_selection_text = 2131558636;

    public static int mtrl_picker_header_title_text = 2131558637;

    public static int mtrl_picker_header_toggle = 2131558638;

    public static int mtrl_picker_text_input_date = 2131558639;

    public static int mtrl_picker_text_input_date_range = 2131558640;

    public static int notification_action = 2131558641;

    public static int notification_action_tombstone = 2131558642;

    public static int notification_template_custom_big = 2131558649;

    public static int notification_template_icon_group = 2131558650;

    public static int notification_template_part_chronometer = 2131558654;

    public static int notification_template_part_time = 2131558655;

    /**
     * This is the only payu-prefixed layout in the class, and its ID sits between the notification
     * and select_dialog runs.
     */
    public static int payu_footer_layout = 2131558657;

    public static int select_dialog_item_material = 2131558662;

    public static int select_dialog_multichoice_material = 2131558663;

    public static int select_dialog_singlechoice_material = 2131558664;

    public static int support_simple_spinner_dropdown_item = 2131558665;

    public static int test_action_chip = 2131558666;

    public static int test_chip_zero_corner_radius = 2131558667;

    public static int test_design_checkbox = 2131558668;

    public static int test_design_radiobutton = 2131558669;

    public static int test_exposed_dropdown_menu = 2131558670;

    public static int test_navigation_bar_item_layout = 2131558671;

    public static int test_reflow_chipgroup = 2131558672;

    public static int test_toolbar = 2131558673;

    public static int test_toolbar_custom_background = 2131558674;

    public static int test_toolbar_elevation = 2131558675;

    public static int test_toolbar_surface = 2131558676;

    public static int text_view_with_line_height_from_appearance = 2131558677;

    public static int text_view_with_line_height_from_layout = 2131558678;

    public static int text_view_with_line_height_from_style = 2131558679;

    public static int text_view_with_theme_line_height = 2131558680;

    public static int text_view_without_line_height = 2131558681;

    /**
     * This is the highest ID in the class; any new entry must not reuse a value already listed,
     * because a clash would load the wrong layout.
     */
    public static int user_cancellation_feedback_bottomsheet = 2131558682;
}
