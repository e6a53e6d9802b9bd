/*
 * Holds int ID constants, one per name, in a final class with no methods. Every value is a
 * literal, and the values strictly increase in declaration order, so no two names share an ID.
 * Most fields are compile-time constants that javac copies into any class reading them, so
 * changing one means rebuilding those classes. Four fields are instead set in the static
 * initializer, which makes them ordinary static reads resolved when this class initializes.
 */
package com.zaldefen.ulifeplus.views.dimen;

public final class ViewIds {

    /**
     * Names run in case-sensitive ASCII order and the values ascend with them, so a new entry's
     * place by name fixes the range its value must fall in to keep both orders and every ID
     * distinct.
     */
    public static final int action_bar = 2131296262;

    public static final int action_bar_activity_content = 2131296263;

    public static final int action_bar_container = 2131296264;

    public static final int action_bar_root = 2131296265;

    public static final int action_bar_spinner = 2131296266;

    public static final int action_bar_subtitle = 2131296267;

    public static final int action_bar_title = 2131296268;

    public static final int action_container = 2131296269;

    public static final int action_context_bar = 2131296270;

    public static final int action_divider = 2131296271;

    public static final int action_image = 2131296272;

    public static final int action_menu_divider = 2131296273;

    public static final int action_menu_presenter = 2131296274;

    public static final int action_mode_bar = 2131296275;

    public static final int action_mode_bar_stub = 2131296276;

    public static final int action_mode_close_button = 2131296277;

    public static final int action_text = 2131296278;

    public static final int actions = 2131296280;

    public static final int activity_chooser_view_content = 2131296282;

    public static final int add = 2131296288;

    public static final int alertTitle = 2131296291;

    public static final int always = 2131296296;

    public static final int beginning = 2131296315;

    public static final int bottom = 2131296321;

    /**
     * Gaps between neighbouring values, such as from bottom to buttonPanel, are not assigned to
     * anything in this class; only the listed names are defined.
     */
    public static final int buttonPanel = 2131296390;

    public static final int checkbox = 2131296427;

    public static final int chronometer = 2131296430;

    public static final int collapseActionView = 2131296436;

    public static final int contentPanel = 2131296446;

    public static final int custom = 2131296457;

    public static final int customPanel = 2131296458;

    public static final int decor_content_parent = 2131296468;

    public static final int default_activity_button = 2131296469;

    public static final int disableHome = 2131296479;

    public static final int edit_query = 2131296483;

    public static final int end = 2131296489;

    /**
     * Blank final: it is declared without a value and assigned once in the static block below, so
     * it is not a constant expression and cannot serve as a switch case label.
     */
    public static final int eventView;

    public static final int expand_activities_button = 2131296515;

    public static final int expanded_menu = 2131296517;

    public static final int home = 2131296555;

    public static final int homeAsUp = 2131296556;

    public static final int icon = 2131296577;

    public static final int icon_group = 2131296578;

    public static final int ifRoom = 2131296584;

    public static final int image = 2131296585;

    public static final int info = 2131296602;

    public static final int item_touch_helper_previous_elevation = 2131296623;

    /**
     * Also assigned in the static block, so reading it from another class triggers this class's
     * initialization rather than using an inlined copy.
     */
    public static final int leftTvTextTime;

    public static final int line1 = 2131296683;

    public static final int line3 = 2131296684;

    public static final int listMode = 2131296685;

    public static final int list_item = 2131296686;

    public static final int middle = 2131296766;

    public static final int multiply = 2131296809;

    public static final int never = 2131296815;

    public static final int none = 2131296818;

    public static final int normal = 2131296819;

    public static final int notification_background = 2131296822;

    public static final int notification_main_column = 2131296823;

    public static final int notification_main_column_container = 2131296824;

    public static final int parentPanel = 2131296841;

    public static final int progress_circular = 2131296872;

    public static final int progress_horizontal = 2131296873;

    public static final int radio = 2131296876;

    /**
     * Third of the four static-block fields; its value still sits between radio and right_icon in
     * the ascending sequence.
     */
    public static final int rightTvTextTime;

    public static final int right_icon = 2131296900;

    public static final int right_side = 2131296902;

    /**
     * Last static-block field; like the other three, it must be assigned exactly once there or the
     * class fails to compile.
     */
    public static final int scaleView;

    public static final int screen = 2131296928;

    public static final int scrollIndicatorDown = 2131296930;

    public static final int scrollIndicatorUp = 2131296931;

    public static final int scrollView = 2131296932;

    public static final int search_badge = 2131296934;

    public static final int search_bar = 2131296935;

    public static final int search_button = 2131296938;

    public static final int search_close_btn = 2131296939;

    public static final int search_edit_frame = 2131296940;

    public static final int search_go_btn = 2131296941;

    public static final int search_mag_icon = 2131296942;

    public static final int search_plate = 2131296943;

    public static final int search_src_text = 2131296944;

    public static final int search_voice_btn = 2131296946;

    public static final int select_dialog_listview = 2131296949;

    public static final int shortcut = 2131296954;

    public static final int showCustom = 2131296955;

    public static final int showHome = 2131296956;

    public static final int showTitle = 2131296957;

    public static final int spacer = 2131297006;

    public static final int split_action_bar = 2131297009;

    public static final int src_atop = 2131297012;

    public static final int src_in = 2131297013;

    public static final int src_over = 2131297014;

    public static final int submenuarrow = 2131297032;

    public static final int submit_area = 2131297033;

    public static final int tabMode = 2131297045;

    public static final int text = 2131297053;

    public static final int text2 = 2131297055;

    public static final int textSpacerNoButtons = 2131297056;

    public static final int textSpacerNoTitle = 2131297057;

    public static final int time = 2131297069;

    public static final int title = 2131297073;

    public static final int titleDividerNoCustom = 2131297074;

    public static final int title_template = 2131297077;

    public static final int top = 2131297083;

    public static final int topPanel = 2131297084;

    public static final int up = 2131297219;

    public static final int useLogo = 2131297221;

    public static final int withText = 2131297274;

    public static final int wrap_content = 2131297276;

    static {
        // Java requires each blank final static to be definitely assigned exactly once here; these
        // four values keep the ascending order of the literals around their declarations, e.g.
        // eventView falls between end and expand_activities_button.
        eventView = 2131296513;
        leftTvTextTime = 2131296678;
        rightTvTextTime = 2131296899;
        scaleView = 2131296927;
    }
}
