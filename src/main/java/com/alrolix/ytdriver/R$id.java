/*
 * Defines a final holder of public static final int constants, one per name, whose values rise by
 * exactly one in declaration order, from 2131296256 for ALT to 2131298284 for zfbCheck. The names
 * are laid out in ascending character-code order, so names that start with a capital come before
 * names that start with a lowercase letter. An underscore (code 95) sorts after digits and
 * capitals but before lowercase letters, and numeric suffixes compare as text rather than as
 * numbers. Every field is a compile-time constant, so referencing classes carry a copy of the
 * literal instead of reading this class at run time. Because the values step by one, no two names
 * share a value.
 */
package com.alrolix.ytdriver;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated from outside. Each member is read through the class name; for example, R$id.ALT
 * yields 2131296256. Because the fields are constant variables, a class compiled against them
 * keeps the old literal after a value here changes, until that class is recompiled too.
 */
public final class R$id {
  /**
   * Lowest value in the table. The constant at zero-based position k equals 2131296256 plus k, so
   * BLOCK, at position 1, is 2131296257, and zfbCheck, at position 2028, is 2131296256 + 2028 =
   * 2131298284.
   */
  public static final int ALT = 2131296256;
  
  /**
   * Keeping both the sorted order and the one-step numbering means that inserting a name mid-list
   * moves every later value up by one. For example, a name placed between ALT and BLOCK would take
   * 2131296257 and push BLOCK to 2131296258, which changes every value that follows it.
   */
  public static final int BLOCK = 2131296257;
  
  /**
   * BLPay (2131296258) sits between BLOCK and BLView because the comparison is by raw character
   * code: 'O' (79) is below 'P' (80), and 'P' is below 'V' (86). Dictionary order that ignores
   * case would place these names differently.
   */
  public static final int BLPay = 2131296258;
  
  public static final int BLView = 2131296259;
  
  public static final int BOTH = 2131296260;
  
  /**
   * BOTTOM (2131296261) and lowercase bottom (2131296386) are separate constants because Java
   * names are case-sensitive. They differ by 125, so code that uses the wrong case still compiles
   * but gets a different number.
   */
  public static final int BOTTOM = 2131296261;
  
  /**
   * A name that is a prefix of another sorts first. BOTTOM is therefore followed directly by
   * BOTTOM_END (2131296262) and BOTTOM_START (2131296263), and END comes before START because 'E'
   * (69) is below 'S' (83).
   */
  public static final int BOTTOM_END = 2131296262;
  
  public static final int BOTTOM_START = 2131296263;
  
  /**
   * The four BaseQuickAdapter_ names take 2131296264 to 2131296267 and come after BOTTOM_START.
   * The order is decided at the second character, where the capital 'O' (79) in BOTTOM_START is
   * below the lowercase 'a' (97) in BaseQuickAdapter. CTRL then follows at 2131296268.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296264;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296265;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296266;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131296267;
  
  /**
   * These fields are constant expressions, so they can serve as case labels in a switch. Since no
   * two share a value, a switch that combines entries such as CTRL (2131296268) and SHIFT
   * (2131296281) cannot get a duplicate-label error from values in this table.
   */
  public static final int CTRL = 2131296268;
  
  /**
   * FILL (2131296269) is unrelated to lowercase fill (2131296615), which is 346 higher. Which
   * value a reference gets depends only on the exact case of the name.
   */
  public static final int FILL = 2131296269;
  
  public static final int FUNCTION = 2131296270;
  
  /**
   * FixedBehind (2131296271) and FixedFront (2131296272) follow FUNCTION (2131296270) because 'U'
   * (85) is below 'i' (105). Between the two, 'B' sorts before 'F'.
   */
  public static final int FixedBehind = 2131296271;
  
  public static final int FixedFront = 2131296272;
  
  public static final int LEFT = 2131296273;
  
  public static final int META = 2131296274;
  
  /**
   * MatchLayout (2131296275) follows META (2131296274) because the second characters decide the
   * order, and 'E' (69) is below 'a' (97).
   */
  public static final int MatchLayout = 2131296275;
  
  /**
   * NONE is 2131296276, while lowercase non and none are 2131297095 and 2131297096. The three are
   * distinct values, so a comparison against one never matches the others.
   */
  public static final int NONE = 2131296276;
  
  public static final int NORMAL = 2131296277;
  
  /**
   * NO_DEBUG (2131296278) follows NORMAL (2131296277) rather than preceding it. The underscore
   * (95) is above 'R' (82), which is the third character of NORMAL.
   */
  public static final int NO_DEBUG = 2131296278;
  
  /**
   * RIGHT (2131296279) and lowercase right (2131297179) are 900 apart. Likewise, LEFT (2131296273)
   * and left (2131296794) are 521 apart. Each case form is its own constant.
   */
  public static final int RIGHT = 2131296279;
  
  public static final int SELECT = 2131296280;
  
  public static final int SHIFT = 2131296281;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131296282 to 2131296284. SHOW_PATH precedes
   * SHOW_PROGRESS because, after the shared 'P', 'A' (65) is below 'R' (82).
   */
  public static final int SHOW_ALL = 2131296282;
  
  public static final int SHOW_PATH = 2131296283;
  
  public static final int SHOW_PROGRESS = 2131296284;
  
  public static final int STROKE = 2131296285;
  
  public static final int SYM = 2131296286;
  
  /**
   * Scale (2131296287) follows SYM (2131296286) because 'Y' (89) is below 'c' (99). It is distinct
   * from lowercase scale at 2131297292, which is 1005 higher.
   */
  public static final int Scale = 2131296287;
  
  /**
   * TOP (2131296288) is followed by TOP_END and TOP_START (2131296289, 2131296290) as its
   * extensions. Lowercase top is a separate value, 2131297469, which is 1181 higher.
   */
  public static final int TOP = 2131296288;
  
  public static final int TOP_END = 2131296289;
  
  public static final int TOP_START = 2131296290;
  
  /**
   * TRIANGLE (2131296291) and lowercase triangle (2131297481) are 1190 apart. Translate follows
   * TRIANGLE because 'I' (73) is below 'a' (97).
   */
  public static final int TRIANGLE = 2131296291;
  
  /**
   * Translate, at 2131296292, is the last name that starts with a capital letter. The next value,
   * 2131296293, goes to accelerate, because every capital letter code (65–90) is below every
   * lowercase one (97–122).
   */
  public static final int Translate = 2131296292;
  
  public static final int accelerate = 2131296293;
  
  /**
   * accessibility_action_clickable_span (2131296294) comes before the custom-action run because,
   * at the first differing character, the 'a' of action is below the 'c' of custom.
   */
  public static final int accessibility_action_clickable_span = 2131296294;
  
  /**
   * The numbered accessibility_custom_action_ names, with suffixes 0 to 31, sort as text, not as
   * numbers. _0 is 2131296295 and _1 is 2131296296. Then _10 to _19 take 2131296297 to 2131296306,
   * and only after that does _2 get 2131296307. A value therefore cannot be computed as _0 plus
   * the suffix; for example, _2 minus _0 is 12, not 2.
   */
  public static final int accessibility_custom_action_0 = 2131296295;
  
  public static final int accessibility_custom_action_1 = 2131296296;
  
  public static final int accessibility_custom_action_10 = 2131296297;
  
  public static final int accessibility_custom_action_11 = 2131296298;
  
  public static final int accessibility_custom_action_12 = 2131296299;
  
  public static final int accessibility_custom_action_13 = 2131296300;
  
  public static final int accessibility_custom_action_14 = 2131296301;
  
  public static final int accessibility_custom_action_15 = 2131296302;
  
  public static final int accessibility_custom_action_16 = 2131296303;
  
  public static final int accessibility_custom_action_17 = 2131296304;
  
  public static final int accessibility_custom_action_18 = 2131296305;
  
  public static final int accessibility_custom_action_19 = 2131296306;
  
  /**
   * _2 (2131296307) is followed by _20 to _29 (2131296308 to 2131296317), and _3 comes only at
   * 2131296318. Adding an index to a base value would land on the wrong name anywhere past _1.
   */
  public static final int accessibility_custom_action_2 = 2131296307;
  
  public static final int accessibility_custom_action_20 = 2131296308;
  
  public static final int accessibility_custom_action_21 = 2131296309;
  
  public static final int accessibility_custom_action_22 = 2131296310;
  
  public static final int accessibility_custom_action_23 = 2131296311;
  
  public static final int accessibility_custom_action_24 = 2131296312;
  
  public static final int accessibility_custom_action_25 = 2131296313;
  
  public static final int accessibility_custom_action_26 = 2131296314;
  
  public static final int accessibility_custom_action_27 = 2131296315;
  
  public static final int accessibility_custom_action_28 = 2131296316;
  
  public static final int accessibility_custom_action_29 = 2131296317;
  
  /**
   * _3 (2131296318) is followed by _30 (2131296319) and _31 (2131296320). The single-digit names
   * _4 to _9 then fill 2131296321 to 2131296326, so the highest value in this run belongs to _9,
   * not to _31.
   */
  public static final int accessibility_custom_action_3 = 2131296318;
  
  public static final int accessibility_custom_action_30 = 2131296319;
  
  public static final int accessibility_custom_action_31 = 2131296320;
  
  public static final int accessibility_custom_action_4 = 2131296321;
  
  public static final int accessibility_custom_action_5 = 2131296322;
  
  public static final int accessibility_custom_action_6 = 2131296323;
  
  public static final int accessibility_custom_action_7 = 2131296324;
  
  public static final int accessibility_custom_action_8 = 2131296325;
  
  public static final int accessibility_custom_action_9 = 2131296326;
  
  /**
   * action0 (2131296327) comes before action_bar (2131296328) because the digit '0' (48) is below
   * the underscore (95). The action_ run then ends at action_text (2131296344), and actions
   * follows at 2131296345 because 's' (115) is above '_'.
   */
  public static final int action0 = 2131296327;
  
  public static final int action_bar = 2131296328;
  
  public static final int action_bar_activity_content = 2131296329;
  
  public static final int action_bar_container = 2131296330;
  
  public static final int action_bar_root = 2131296331;
  
  public static final int action_bar_spinner = 2131296332;
  
  public static final int action_bar_subtitle = 2131296333;
  
  public static final int action_bar_title = 2131296334;
  
  public static final int action_container = 2131296335;
  
  public static final int action_context_bar = 2131296336;
  
  public static final int action_divider = 2131296337;
  
  public static final int action_image = 2131296338;
  
  public static final int action_menu_divider = 2131296339;
  
  public static final int action_menu_presenter = 2131296340;
  
  public static final int action_mode_bar = 2131296341;
  
  public static final int action_mode_bar_stub = 2131296342;
  
  public static final int action_mode_close_button = 2131296343;
  
  public static final int action_text = 2131296344;
  
  public static final int actions = 2131296345;
  
  public static final int activity_chooser_view_content = 2131296346;
  
  public static final int add = 2131296347;
  
  public static final int adjust_height = 2131296348;
  
  public static final int adjust_width = 2131296349;
  
  public static final int after = 2131296350;
  
  public static final int alertContainer = 2131296351;
  
  public static final int alertTitle = 2131296352;
  
  public static final int aligned = 2131296353;
  
  public static final int all = 2131296354;
  
  public static final int allItem = 2131296355;
  
  public static final int always = 2131296356;
  
  public static final int animateToEnd = 2131296357;
  
  public static final int animateToStart = 2131296358;
  
  public static final int arrow = 2131296359;
  
  public static final int asConfigured = 2131296360;
  
  public static final int async = 2131296361;
  
  public static final int auto = 2131296362;
  
  public static final int autoComplete = 2131296363;
  
  public static final int autoCompleteToEnd = 2131296364;
  
  public static final int autoCompleteToStart = 2131296365;
  
  /**
   * back (2131296366) and back_btn (2131296367) are adjacent because back is a prefix of back_btn.
   * btnBack is a different name with its own value, 2131296391, which is 24 above back_btn.
   */
  public static final int back = 2131296366;
  
  public static final int back_btn = 2131296367;
  
  public static final int barrier = 2131296368;
  
  public static final int baseline = 2131296369;
  
  public static final int before = 2131296370;
  
  public static final int beginOnFirstDraw = 2131296371;
  
  public static final int beginning = 2131296372;
  
  public static final int bgSelect = 2131296373;
  
  public static final int bgaqrcode_camera_preview = 2131296374;
  
  /**
   * blBut through blTvSecond (2131296375 to 2131296378) precede bl_getoff_work (2131296379)
   * because capitals sort below the underscore. After bl_planning_3, blocking follows because '_'
   * is below 'o' (111).
   */
  public static final int blBut = 2131296375;
  
  public static final int blConfirm = 2131296376;
  
  public static final int blTvFirst = 2131296377;
  
  public static final int blTvSecond = 2131296378;
  
  public static final int bl_getoff_work = 2131296379;
  
  public static final int bl_pay_list = 2131296380;
  
  public static final int bl_planning = 2131296381;
  
  /**
   * bl_planning (2131296381) is followed by bl_planning_1 to bl_planning_3 (2131296382 to
   * 2131296384). With only single-digit suffixes here, suffix n maps to bl_planning plus n.
   */
  public static final int bl_planning_1 = 2131296382;
  
  public static final int bl_planning_2 = 2131296383;
  
  public static final int bl_planning_3 = 2131296384;
  
  /**
   * blocking (2131296385) and uppercase BLOCK (2131296257) are separate constants, 128 apart. A
   * reference to one never resolves to the other.
   */
  public static final int blocking = 2131296385;
  
  public static final int bottom = 2131296386;
  
  /**
   * bottomView (2131296387) and bottom_view (2131296388) are distinct constants one apart. Both
   * follow bottom (2131296386), and the capital-V form comes first because 'V' (86) is below '_'
   * (95).
   */
  public static final int bottomView = 2131296387;
  
  public static final int bottom_view = 2131296388;
  
  public static final int bounce = 2131296389;
  
  public static final int btnAgainPrint = 2131296390;
  
  public static final int btnBack = 2131296391;
  
  /**
   * btnCancel (2131296392) and btn_cancel (2131296405) differ by 13. The camel-case btn names
   * (btnAgainPrint to btnTake, 2131296390 to 2131296404) all come before the first btn_ name. This
   * is why pairs such as btnConfirm (2131296394) and btn_confirm (2131296411) land in different
   * runs.
   */
  public static final int btnCancel = 2131296392;
  
  public static final int btnCheckTicket = 2131296393;
  
  public static final int btnConfirm = 2131296394;
  
  public static final int btnInt = 2131296395;
  
  public static final int btnNeedSend = 2131296396;
  
  public static final int btnNeedTake = 2131296397;
  
  public static final int btnPrint = 2131296398;
  
  public static final int btnPull = 2131296399;
  
  public static final int btnSave = 2131296400;
  
  public static final int btnSend = 2131296401;
  
  public static final int btnStop = 2131296402;
  
  public static final int btnSubmit = 2131296403;
  
  public static final int btnTake = 2131296404;
  
  /**
   * The btn_ names run from btn_cancel (2131296405) to btn_vehicle_search (2131296435).
   * btn_startChecker (2131296430) follows btn_search (2131296429) because 'e' (101) is below 't'
   * (116), so its inner capital plays no part in that comparison.
   */
  public static final int btn_cancel = 2131296405;
  
  public static final int btn_cash_pay = 2131296406;
  
  public static final int btn_change = 2131296407;
  
  public static final int btn_check_ticket = 2131296408;
  
  public static final int btn_close = 2131296409;
  
  public static final int btn_commit = 2131296410;
  
  public static final int btn_confirm = 2131296411;
  
  public static final int btn_detail = 2131296412;
  
  public static final int btn_finish = 2131296413;
  
  public static final int btn_get_code = 2131296414;
  
  public static final int btn_getoff_work = 2131296415;
  
  public static final int btn_goto_work = 2131296416;
  
  public static final int btn_left = 2131296417;
  
  public static final int btn_login_out = 2131296418;
  
  public static final int btn_ok = 2131296419;
  
  public static final int btn_pay = 2131296420;
  
  public static final int btn_quit = 2131296421;
  
  public static final int btn_refresh = 2131296422;
  
  public static final int btn_repay = 2131296423;
  
  public static final int btn_reprint = 2131296424;
  
  public static final int btn_reset = 2131296425;
  
  public static final int btn_right = 2131296426;
  
  /**
   * btn_right (2131296426) is a prefix of btn_right_second (2131296427) and btn_right_thirdly
   * (2131296428), so it sorts before both. 's' then precedes 't'.
   */
  public static final int btn_right_second = 2131296427;
  
  public static final int btn_right_thirdly = 2131296428;
  
  public static final int btn_search = 2131296429;
  
  public static final int btn_startChecker = 2131296430;
  
  public static final int btn_test = 2131296431;
  
  public static final int btn_ticket_details = 2131296432;
  
  public static final int btn_to_home = 2131296433;
  
  public static final int btn_to_schedule = 2131296434;
  
  public static final int btn_vehicle_search = 2131296435;
  
  /**
   * The btv names follow the btn_ names because 'v' (118) is above 'n' (110). btvScheduleState
   * (2131296438) and btv_schedule_state (2131296440) are two distinct values, 2 apart.
   */
  public static final int btvOrderState = 2131296436;
  
  public static final int btvSchedulePooling = 2131296437;
  
  public static final int btvScheduleState = 2131296438;
  
  public static final int btvTicketTerminal = 2131296439;
  
  public static final int btv_schedule_state = 2131296440;
  
  public static final int businessTagView = 2131296441;
  
  public static final int buttonPanel = 2131296442;
  
  public static final int calendar = 2131296443;
  
  /**
   * calendar (2131296443) is the shared prefix of the calendar_ names that fill 2131296444 to
   * 2131296449, so it sorts immediately before them.
   */
  public static final int calendar_gridview = 2131296444;
  
  public static final int calendar_linearlayout = 2131296445;
  
  public static final int calendar_month_recyclerview = 2131296446;
  
  public static final int calendar_scrollview = 2131296447;
  
  public static final int calendar_week_layout = 2131296448;
  
  public static final int calendar_year_month = 2131296449;
  
  public static final int call_phone = 2131296450;
  
  public static final int camera_layout = 2131296451;
  
  public static final int cancel_action = 2131296452;
  
  public static final int cancel_button = 2131296453;
  
  public static final int card_view = 2131296454;
  
  public static final int cbArrowDownUp = 2131296455;
  
  public static final int cbBottomAll = 2131296456;
  
  public static final int cell = 2131296457;
  
  public static final int center = 2131296458;
  
  public static final int center_horizontal = 2131296459;
  
  public static final int center_vertical = 2131296460;
  
  public static final int chain = 2131296461;
  
  public static final int chains = 2131296462;
  
  public static final int check = 2131296463;
  
  public static final int checkbox = 2131296464;
  
  public static final int checked = 2131296465;
  
  public static final int chip = 2131296466;
  
  /**
   * chip (2131296466) is followed by chip1, chip2 and chip3 (2131296467 to 2131296469), then
   * chip_group (2131296470), because digits (48–57) sort below the underscore.
   */
  public static final int chip1 = 2131296467;
  
  public static final int chip2 = 2131296468;
  
  public static final int chip3 = 2131296469;
  
  public static final int chip_group = 2131296470;
  
  /**
   * The capital A inside chk_Agreement (2131296471) still sorts before chk_cash_receipts
   * (2131296472), because 'A' (65) is below 'c' (99). chk_merge_print follows at 2131296473.
   */
  public static final int chk_Agreement = 2131296471;
  
  public static final int chk_cash_receipts = 2131296472;
  
  public static final int chk_merge_print = 2131296473;
  
  public static final int chronometer = 2131296474;
  
  public static final int circle = 2131296475;
  
  /**
   * circle (2131296475) precedes circle_center, circle_destination and circle_origin, which take
   * 2131296476 to 2131296478 in c, d, o order.
   */
  public static final int circle_center = 2131296476;
  
  public static final int circle_destination = 2131296477;
  
  public static final int circle_origin = 2131296478;
  
  public static final int cl_coast_detail = 2131296479;
  
  public static final int clear_text = 2131296480;
  
  public static final int clip_horizontal = 2131296481;
  
  public static final int clip_vertical = 2131296482;
  
  public static final int clockwise = 2131296483;
  
  /**
   * closeIv (2131296484) has no numeric relation to img_close (2131296669), ivClose (2131296704)
   * or iv_close (2131296736). Each spelling is its own constant, and their values are far apart.
   */
  public static final int closeIv = 2131296484;
  
  public static final int collapseActionView = 2131296485;
  
  /**
   * column (2131296486) precedes column_reverse (2131296487) as its prefix. compatible
   * (2131296488) follows because 'l' (108) is below 'm' (109).
   */
  public static final int column = 2131296486;
  
  public static final int column_reverse = 2131296487;
  
  public static final int compatible = 2131296488;
  
  public static final int con_view = 2131296489;
  
  public static final int confirm_button = 2131296490;
  
  public static final int constrain_layout = 2131296491;
  
  public static final int container = 2131296492;
  
  public static final int content = 2131296493;
  
  public static final int contentPanel = 2131296494;
  
  public static final int contentView = 2131296495;
  
  public static final int content_container = 2131296496;
  
  public static final int contiguous = 2131296497;
  
  public static final int coordinator = 2131296498;
  
  /**
   * cos (2131296499) sorts before counterclockwise (2131296500) because the third character 's'
   * (115) is below 'u' (117).
   */
  public static final int cos = 2131296499;
  
  public static final int counterclockwise = 2131296500;
  
  public static final int custom = 2131296501;
  
  public static final int customPanel = 2131296502;
  
  public static final int cut = 2131296503;
  
  public static final int dark = 2131296504;
  
  public static final int dataBinding = 2131296505;
  
  public static final int date_picker_actions = 2131296506;
  
  public static final int day = 2131296507;
  
  public static final int decelerate = 2131296508;
  
  public static final int decelerateAndComplete = 2131296509;
  
  public static final int decode = 2131296510;
  
  /**
   * decode (2131296510) is followed by decode_error, decode_failed and decode_succeeded at
   * 2131296511 to 2131296513, ordered by their first differing letters e, f and s.
   */
  public static final int decode_error = 2131296511;
  
  public static final int decode_failed = 2131296512;
  
  public static final int decode_succeeded = 2131296513;
  
  public static final int decor_content_parent = 2131296514;
  
  public static final int default_activity_button = 2131296515;
  
  public static final int default_view = 2131296516;
  
  public static final int delete = 2131296517;
  
  public static final int deltaRelative = 2131296518;
  
  public static final int design_bottom_sheet = 2131296519;
  
  public static final int design_menu_item_action_area = 2131296520;
  
  public static final int design_menu_item_action_area_stub = 2131296521;
  
  public static final int design_menu_item_text = 2131296522;
  
  public static final int design_navigation_view = 2131296523;
  
  public static final int detailDisplay = 2131296524;
  
  public static final int detail_label = 2131296525;
  
  public static final int dialog_button = 2131296526;
  
  public static final int dialog_content = 2131296527;
  
  public static final int dialog_progressbar = 2131296528;
  
  public static final int dialog_title = 2131296529;
  
  public static final int dialog_view = 2131296530;
  
  public static final int dimensions = 2131296531;
  
  public static final int direct = 2131296532;
  
  public static final int disableHome = 2131296533;
  
  public static final int disablePostScroll = 2131296534;
  
  public static final int disableScroll = 2131296535;
  
  public static final int disjoint = 2131296536;
  
  public static final int distance = 2131296537;
  
  /**
   * distance (2131296537) and distance_1 to distance_3 (2131296538 to 2131296540) are consecutive.
   * distance_time_tv (2131296541) comes after distance_3 because 't' (116) is above '3' (51).
   */
  public static final int distance_1 = 2131296538;
  
  public static final int distance_2 = 2131296539;
  
  public static final int distance_3 = 2131296540;
  
  public static final int distance_time_tv = 2131296541;
  
  /**
   * dlb (2131296542) begins a run of dlb_ names that ends with dlb_top (2131296551).
   * dlb_indicatorAll (2131296544) differs from indicatorAll (2131296682) by 138, and dlb_tab_all
   * (2131296548) differs from tab_all (2131297383) by 835, so the prefixed and plain forms are not
   * interchangeable.
   */
  public static final int dlb = 2131296542;
  
  public static final int dlb_bottom = 2131296543;
  
  public static final int dlb_indicatorAll = 2131296544;
  
  public static final int dlb_indicatorPackage = 2131296545;
  
  public static final int dlb_indicatorPassenger = 2131296546;
  
  public static final int dlb_ll_menu = 2131296547;
  
  public static final int dlb_tab_all = 2131296548;
  
  public static final int dlb_tab_package = 2131296549;
  
  public static final int dlb_tab_passenger = 2131296550;
  
  public static final int dlb_top = 2131296551;
  
  /**
   * dragDown through dragUp (2131296552 to 2131296558) precede drag_layout (2131296559) because
   * capitals sort below the underscore. Within the run, dragTopHeader (2131296557) comes before
   * dragUp because 'T' is below 'U'.
   */
  public static final int dragDown = 2131296552;
  
  public static final int dragEnd = 2131296553;
  
  public static final int dragLeft = 2131296554;
  
  public static final int dragRight = 2131296555;
  
  public static final int dragStart = 2131296556;
  
  public static final int dragTopHeader = 2131296557;
  
  public static final int dragUp = 2131296558;
  
  public static final int drag_layout = 2131296559;
  
  public static final int dropdown_menu = 2131296560;
  
  /**
   * dstvDate (2131296561) and dstv_date (2131296562) are adjacent but distinct. The capital D
   * sorts before the underscore, and neither name aliases the other.
   */
  public static final int dstvDate = 2131296561;
  
  public static final int dstv_date = 2131296562;
  
  /**
   * easeIn (2131296563) is a prefix of easeInOut (2131296564), so it comes first. easeOut
   * (2131296565) follows because 'I' (73) is below 'O' (79).
   */
  public static final int easeIn = 2131296563;
  
  public static final int easeInOut = 2131296564;
  
  public static final int easeOut = 2131296565;
  
  public static final int edSearch = 2131296566;
  
  public static final int edWords = 2131296567;
  
  public static final int ed_other_price = 2131296568;
  
  public static final int ed_price = 2131296569;
  
  public static final int ed_snInput = 2131296570;
  
  public static final int ed_vehicle = 2131296571;
  
  public static final int edit_query = 2131296572;
  
  public static final int edtOrderNo = 2131296573;
  
  public static final int edtPassengerName = 2131296574;
  
  public static final int edt_keyword = 2131296575;
  
  public static final int elastic = 2131296576;
  
  public static final int ell = 2131296577;
  
  public static final int enable_service_text = 2131296578;
  
  public static final int end = 2131296579;
  
  public static final int endToStart = 2131296580;
  
  public static final int end_padder = 2131296581;
  
  public static final int enterAlways = 2131296582;
  
  public static final int enterAlwaysCollapsed = 2131296583;
  
  /**
   * The camel-case et names, etInput to etSeatNum (2131296584 to 2131296587), come before the et_
   * names, which start at et_card_no (2131296588). etInput and et_input (2131296593) therefore
   * differ by 9.
   */
  public static final int etInput = 2131296584;
  
  public static final int etName = 2131296585;
  
  public static final int etPhone = 2131296586;
  
  public static final int etSeatNum = 2131296587;
  
  public static final int et_card_no = 2131296588;
  
  public static final int et_card_number = 2131296589;
  
  public static final int et_check_code = 2131296590;
  
  public static final int et_code = 2131296591;
  
  public static final int et_image_code = 2131296592;
  
  public static final int et_input = 2131296593;
  
  public static final int et_mission_date = 2131296594;
  
  public static final int et_mission_driver = 2131296595;
  
  public static final int et_mission_time = 2131296596;
  
  public static final int et_mission_vehicle = 2131296597;
  
  public static final int et_name = 2131296598;
  
  /**
   * et_password (2131296599) precedes et_password_new, et_password_old and et_password_repetition,
   * which take 2131296600 to 2131296602 in n, o, r order.
   */
  public static final int et_password = 2131296599;
  
  public static final int et_password_new = 2131296600;
  
  public static final int et_password_old = 2131296601;
  
  public static final int et_password_repetition = 2131296602;
  
  public static final int et_phone = 2131296603;
  
  public static final int et_phone_number = 2131296604;
  
  public static final int et_picksend_address = 2131296605;
  
  public static final int et_schedule = 2131296606;
  
  public static final int et_search = 2131296607;
  
  public static final int et_set_serial = 2131296608;
  
  /**
   * et_schedule (2131296606) and et_shedule_number (2131296609) are separate names, and the exact
   * spelling decides which value a reference gets. et_set_serial (2131296608) sorts between them
   * because 'c' is below 't', and 't' is below 'h' comes second...
   */
  public static final int et_shedule_number = 2131296609;
  
  public static final int exitUntilCollapsed = 2131296610;
  
  public static final int expand_activities_button = 2131296611;
  
  public static final int expanded_menu = 2131296612;
  
  public static final int fab = 2131296613;
  
  public static final int fade = 2131296614;
  
  /**
   * Lowercase fill (2131296615) is followed by fillCenter, fillEnd and fillStart before
   * fill_horizontal (2131296619), because capitals precede the underscore. filled (2131296621)
   * comes after fill_vertical because '_' is below 'e'.
   */
  public static final int fill = 2131296615;
  
  public static final int fillCenter = 2131296616;
  
  public static final int fillEnd = 2131296617;
  
  public static final int fillStart = 2131296618;
  
  public static final int fill_horizontal = 2131296619;
  
  public static final int fill_vertical = 2131296620;
  
  public static final int filled = 2131296621;
  
  /**
   * The fit names take 2131296622 to 2131296625 after filled, because 'l' is below 't'.
   * fitToContents is last in that group because 'T' (84) is above 'S' (83).
   */
  public static final int fitCenter = 2131296622;
  
  public static final int fitEnd = 2131296623;
  
  public static final int fitStart = 2131296624;
  
  public static final int fitToContents = 2131296625;
  
  public static final int fixed = 2131296626;
  
  public static final int fl_detailContent = 2131296627;
  
  public static final int flex_end = 2131296628;
  
  public static final int flex_start = 2131296629;
  
  public static final int flip = 2131296630;
  
  public static final int float_id = 2131296631;
  
  public static final int floating = 2131296632;
  
  public static final int forever = 2131296633;
  
  /**
   * fragment_container (2131296634) is a prefix of fragment_container_view_tag (2131296635), so it
   * comes immediately before it.
   */
  public static final int fragment_container = 2131296634;
  
  public static final int fragment_container_view_tag = 2131296635;
  
  public static final int front = 2131296636;
  
  public static final int fullscreenContent = 2131296637;
  
  public static final int ghost_view = 2131296638;
  
  public static final int ghost_view_holder = 2131296639;
  
  public static final int glide_custom_view_target_tag = 2131296640;
  
  public static final int gone = 2131296641;
  
  public static final int graph = 2131296642;
  
  public static final int graph_wrap = 2131296643;
  
  public static final int grid = 2131296644;
  
  public static final int group_divider = 2131296645;
  
  public static final int groups = 2131296646;
  
  public static final int guideline = 2131296647;
  
  public static final int head_iv = 2131296648;
  
  public static final int header_title = 2131296649;
  
  public static final int hideable = 2131296650;
  
  public static final int holder = 2131296651;
  
  /**
   * home (2131296652) precedes homeAsUp (2131296653), and honorRequest (2131296654) follows
   * because 'm' (109) is below 'n' (110).
   */
  public static final int home = 2131296652;
  
  public static final int homeAsUp = 2131296653;
  
  public static final int honorRequest = 2131296654;
  
  public static final int hour = 2131296655;
  
  public static final int hour_time = 2131296656;
  
  public static final int hvp_photo_picker_preview_content = 2131296657;
  
  public static final int icon = 2131296658;
  
  public static final int icon_group = 2131296659;
  
  public static final int icon_only = 2131296660;
  
  public static final int ifRoom = 2131296661;
  
  public static final int ignore = 2131296662;
  
  public static final int ignoreRequest = 2131296663;
  
  public static final int imRight = 2131296664;
  
  public static final int image = 2131296665;
  
  /**
   * imRight (2131296664) precedes image (2131296665) because 'R' (82) is below 'a' (97). imageView
   * (2131296666) and image_view (2131296667) then sit one apart, with the capital V before the
   * underscore.
   */
  public static final int imageView = 2131296666;
  
  public static final int image_view = 2131296667;
  
  public static final int img_choice = 2131296668;
  
  public static final int img_close = 2131296669;
  
  public static final int img_dialog_ring = 2131296670;
  
  public static final int img_fragment_ring = 2131296671;
  
  public static final int img_head = 2131296672;
  
  public static final int img_head_without = 2131296673;
  
  public static final int img_image_code = 2131296674;
  
  public static final int img_journey = 2131296675;
  
  public static final int img_menu_hall = 2131296676;
  
  public static final int img_page_ring = 2131296677;
  
  public static final int img_result_icon = 2131296678;
  
  public static final int img_scan = 2131296679;
  
  public static final int img_traffic = 2131296680;
  
  public static final int index_progressBar = 2131296681;
  
  /**
   * indicatorAll (2131296682) has a different value from the prefixed dlb_indicatorAll
   * (2131296544), so the plain name and the prefixed name do not stand for each other.
   */
  public static final int indicatorAll = 2131296682;
  
  public static final int indicatorPackage = 2131296683;
  
  public static final int indicatorPassenger = 2131296684;
  
  public static final int indicator_container = 2131296685;
  
  public static final int info = 2131296686;
  
  public static final int input = 2131296687;
  
  public static final int inside = 2131296688;
  
  public static final int invisible = 2131296689;
  
  public static final int inward = 2131296690;
  
  public static final int italic = 2131296691;
  
  public static final int item_all = 2131296692;
  
  public static final int item_ll_today_route = 2131296693;
  
  public static final int item_touch_helper_previous_elevation = 2131296694;
  
  public static final int item_view = 2131296695;
  
  /**
   * The camel-case iv names occupy 2131296696 (ivAbandon) to 2131296723 (ivZFB), ahead of iv_add
   * at 2131296724. ivClose (2131296704) and iv_close (2131296736) therefore differ by 32.
   */
  public static final int ivAbandon = 2131296696;
  
  public static final int ivArrowCarriage = 2131296697;
  
  public static final int ivArrowNeed = 2131296698;
  
  public static final int ivCall = 2131296699;
  
  public static final int ivCard = 2131296700;
  
  public static final int ivCellPhone = 2131296701;
  
  public static final int ivCheckSelect = 2131296702;
  
  public static final int ivChecked = 2131296703;
  
  public static final int ivClose = 2131296704;
  
  public static final int ivCloseLog = 2131296705;
  
  public static final int ivDelete = 2131296706;
  
  public static final int ivDeliveryTime = 2131296707;
  
  public static final int ivDetailClose = 2131296708;
  
  public static final int ivIcon = 2131296709;
  
  public static final int ivIconCircle = 2131296710;
  
  public static final int ivMoreInfo = 2131296711;
  
  public static final int ivOrderIcon = 2131296712;
  
  public static final int ivOrderMarks = 2131296713;
  
  public static final int ivOrderPhone = 2131296714;
  
  public static final int ivPassengerPhone = 2131296715;
  
  public static final int ivPhoneNo = 2131296716;
  
  public static final int ivQrCode = 2131296717;
  
  public static final int ivSearch = 2131296718;
  
  public static final int ivSelect = 2131296719;
  
  public static final int ivTakePutState = 2131296720;
  
  public static final int ivTelBook = 2131296721;
  
  public static final int ivWX = 2131296722;
  
  public static final int ivZFB = 2131296723;
  
  public static final int iv_add = 2131296724;
  
  public static final int iv_arch = 2131296725;
  
  public static final int iv_arrow = 2131296726;
  
  public static final int iv_arrow_bus = 2131296727;
  
  public static final int iv_bga_adapter_empty_view_icon = 2131296728;
  
  public static final int iv_boarding_point = 2131296729;
  
  public static final int iv_cancel = 2131296730;
  
  public static final int iv_capture = 2131296731;
  
  public static final int iv_car_type = 2131296732;
  
  public static final int iv_check = 2131296733;
  
  public static final int iv_check_select = 2131296734;
  
  public static final int iv_clear = 2131296735;
  
  public static final int iv_close = 2131296736;
  
  public static final int iv_corner_mark = 2131296737;
  
  public static final int iv_def = 2131296738;
  
  public static final int iv_delete = 2131296739;
  
  public static final int iv_delivery_time = 2131296740;
  
  public static final int iv_detail_close = 2131296741;
  
  public static final int iv_exchange = 2131296742;
  
  public static final int iv_get_off_point = 2131296743;
  
  public static final int iv_icon = 2131296744;
  
  public static final int iv_icon_account = 2131296745;
  
  public static final int iv_icon_listener = 2131296746;
  
  public static final int iv_icon_location = 2131296747;
  
  public static final int iv_icon_network = 2131296748;
  
  public static final int iv_icon_select = 2131296749;
  
  public static final int iv_item_nine_photo_flag = 2131296750;
  
  public static final int iv_item_nine_photo_photo = 2131296751;
  
  public static final int iv_item_photo_camera_camera = 2131296752;
  
  public static final int iv_item_photo_picker_flag = 2131296753;
  
  public static final int iv_item_photo_picker_photo = 2131296754;
  
  public static final int iv_left = 2131296755;
  
  /**
   * iv_light (2131296756) precedes iv_light_1 to iv_light_3 (2131296757 to 2131296759).
   * iv_line_clear (2131296760) comes after them because the 'g' of light is below the 'n' of line.
   */
  public static final int iv_light = 2131296756;
  
  public static final int iv_light_1 = 2131296757;
  
  public static final int iv_light_2 = 2131296758;
  
  public static final int iv_light_3 = 2131296759;
  
  public static final int iv_line_clear = 2131296760;
  
  public static final int iv_mark_bg = 2131296761;
  
  public static final int iv_navigation = 2131296762;
  
  public static final int iv_order_icon = 2131296763;
  
  public static final int iv_passenger_icon = 2131296764;
  
  public static final int iv_phone = 2131296765;
  
  public static final int iv_pointer = 2131296766;
  
  public static final int iv_reelect = 2131296767;
  
  public static final int iv_refresh = 2131296768;
  
  public static final int iv_right = 2131296769;
  
  public static final int iv_scale = 2131296770;
  
  public static final int iv_scan = 2131296771;
  
  public static final int iv_schedule_clear = 2131296772;
  
  public static final int iv_search = 2131296773;
  
  public static final int iv_select = 2131296774;
  
  public static final int iv_sig = 2131296775;
  
  public static final int iv_sort = 2131296776;
  
  public static final int iv_sort_small = 2131296777;
  
  public static final int iv_status = 2131296778;
  
  public static final int iv_subtract = 2131296779;
  
  public static final int iv_tab_icon = 2131296780;
  
  public static final int iv_traffic = 2131296781;
  
  public static final int iv_type_icon = 2131296782;
  
  public static final int jumpToEnd = 2131296783;
  
  public static final int jumpToStart = 2131296784;
  
  public static final int labelGroup = 2131296785;
  
  public static final int labeled = 2131296786;
  
  public static final int largeLabel = 2131296787;
  
  public static final int layout = 2131296788;
  
  public static final int layout_bottom = 2131296789;
  
  public static final int layout_center = 2131296790;
  
  public static final int layout_contain = 2131296791;
  
  public static final int layout_root = 2131296792;
  
  public static final int layout_top = 2131296793;
  
  public static final int left = 2131296794;
  
  public static final int leftToRight = 2131296795;
  
  public static final int li_month = 2131296796;
  
  public static final int light = 2131296797;
  
  public static final int lin_btn_view = 2131296798;
  
  public static final int line = 2131296799;
  
  /**
   * line (2131296799) is followed by line1 to line5 (2131296800 to 2131296804), so within this run
   * line n equals line plus n. The line_ names begin only after line5, at 2131296805, because
   * digits sort below the underscore.
   */
  public static final int line1 = 2131296800;
  
  public static final int line2 = 2131296801;
  
  public static final int line3 = 2131296802;
  
  public static final int line4 = 2131296803;
  
  public static final int line5 = 2131296804;
  
  public static final int line_driver_status = 2131296805;
  
  public static final int line_ordinary_tag = 2131296806;
  
  public static final int line_tag = 2131296807;
  
  public static final int line_water_tag = 2131296808;
  
  public static final int linear = 2131296809;
  
  /**
   * linear (2131296809) is a prefix of linearLayout2 (2131296810) and linearLayout3 (2131296811),
   * so it sorts directly before them.
   */
  public static final int linearLayout2 = 2131296810;
  
  public static final int linearLayout3 = 2131296811;
  
  /**
   * linght_count (2131296812) and linght_count_1 to linght_count_3 (2131296813 to 2131296815) form
   * their own group, unrelated in value to light (2131296797). The group follows linearLayout3
   * because 'e' (101) is below 'g' (103).
   */
  public static final int linght_count = 2131296812;
  
  public static final int linght_count_1 = 2131296813;
  
  public static final int linght_count_2 = 2131296814;
  
  public static final int linght_count_3 = 2131296815;
  
  /**
   * listMode (2131296816) precedes list_item (2131296817) because 'M' sorts below '_'. Both follow
   * linght_count_3 because 'n' (110) is below 's' (115).
   */
  public static final int listMode = 2131296816;
  
  public static final int list_item = 2131296817;
  
  /**
   * The camel-case ll names run from llAppointmenttime (2131296818) to llZFBPay (2131296869). The
   * ll_ names follow, from ll_add_order (2131296870) to ll_zfb (2131297001). llBottom (2131296821)
   * and ll_bottom (2131296880) are therefore 59 apart.
   */
  public static final int llAppointmenttime = 2131296818;
  
  public static final int llArrowCarriage = 2131296819;
  
  public static final int llArrowNeed = 2131296820;
  
  public static final int llBottom = 2131296821;
  
  public static final int llBottomSonBtn = 2131296822;
  
  public static final int llCompletion = 2131296823;
  
  public static final int llConnectionInformation = 2131296824;
  
  public static final int llContacts = 2131296825;
  
  public static final int llCost = 2131296826;
  
  public static final int llDate = 2131296827;
  
  public static final int llDepartureTime = 2131296828;
  
  public static final int llDriver = 2131296829;
  
  /**
   * llEmpty (2131296830), ll_empty (2131296904), vEmpty (2131298101) and v_empty (2131298158) are
   * four distinct values. Testing against one of them never matches the other three.
   */
  public static final int llEmpty = 2131296830;
  
  public static final int llFeeDetail = 2131296831;
  
  public static final int llIncome = 2131296832;
  
  public static final int llItem = 2131296833;
  
  public static final int llLoginRemind = 2131296834;
  
  public static final int llMainFlight = 2131296835;
  
  public static final int llMoreInfo = 2131296836;
  
  public static final int llOrderAll = 2131296837;
  
  public static final int llOrderInfo = 2131296838;
  
  public static final int llOrderReceiving = 2131296839;
  
  public static final int llPackUp = 2131296840;
  
  public static final int llPackageInfo = 2131296841;
  
  public static final int llPayItems = 2131296842;
  
  public static final int llPayRefresh = 2131296843;
  
  public static final int llPreView = 2131296844;
  
  public static final int llRefresh = 2131296845;
  
  public static final int llReservation = 2131296846;
  
  public static final int llRiderInfo = 2131296847;
  
  public static final int llScanCode = 2131296848;
  
  public static final int llSchedule = 2131296849;
  
  public static final int llSearch = 2131296850;
  
  public static final int llSendPostNode = 2131296851;
  
  public static final int llSendPostNodeName = 2131296852;
  
  public static final int llService = 2131296853;
  
  public static final int llShuttleStation = 2131296854;
  
  public static final int llStationNavigate = 2131296855;
  
  public static final int llSubheadingPlaceEnd = 2131296856;
  
  public static final int llSubheadingPlaceStart = 2131296857;
  
  public static final int llTakePutState = 2131296858;
  
  public static final int llTakeSendAddress = 2131296859;
  
  public static final int llTakeTime = 2131296860;
  
  public static final int llTaskView = 2131296861;
  
  public static final int llTopView = 2131296862;
  
  public static final int llTopViewSmall = 2131296863;
  
  public static final int llVehicle = 2131296864;
  
  public static final int llView = 2131296865;
  
  public static final int llViewOrgan = 2131296866;
  
  public static final int llWXPay = 2131296867;
  
  public static final int llWaterDetails = 2131296868;
  
  public static final int llZFBPay = 2131296869;
  
  public static final int ll_add_order = 2131296870;
  
  public static final int ll_addition = 2131296871;
  
  public static final int ll_address = 2131296872;
  
  public static final int ll_all = 2131296873;
  
  public static final int ll_arrive = 2131296874;
  
  public static final int ll_arrow = 2131296875;
  
  public static final int ll_arrow_bus = 2131296876;
  
  public static final int ll_arrow_up = 2131296877;
  
  public static final int ll_bga_adapter_empty_view_root = 2131296878;
  
  public static final int ll_body_info = 2131296879;
  
  public static final int ll_bottom = 2131296880;
  
  public static final int ll_bottom_btn = 2131296881;
  
  public static final int ll_bottom_line = 2131296882;
  
  public static final int ll_bottom_view = 2131296883;
  
  public static final int ll_card = 2131296884;
  
  public static final int ll_cell_phone_number = 2131296885;
  
  public static final int ll_check_ticket_msg = 2131296886;
  
  public static final int ll_checked = 2131296887;
  
  public static final int ll_child_orders_show = 2131296888;
  
  public static final int ll_citycar_helper = 2131296889;
  
  public static final int ll_clash = 2131296890;
  
  public static final int ll_code = 2131296891;
  
  public static final int ll_container = 2131296892;
  
  public static final int ll_data = 2131296893;
  
  public static final int ll_date = 2131296894;
  
  public static final int ll_defaultvehicle = 2131296895;
  
  public static final int ll_delete = 2131296896;
  
  public static final int ll_depart = 2131296897;
  
  public static final int ll_destination_navigation = 2131296898;
  
  public static final int ll_distance_transport_time = 2131296899;
  
  public static final int ll_dlb_station = 2131296900;
  
  public static final int ll_dlb_title = 2131296901;
  
  public static final int ll_driver = 2131296902;
  
  public static final int ll_drivers_info = 2131296903;
  
  public static final int ll_empty = 2131296904;
  
  public static final int ll_end_point = 2131296905;
  
  /**
   * The ll_error_ names take 2131296906 to 2131296909 in account, listener, location, network
   * order. listener precedes location because 'i' (105) is below 'o' (111). The same order holds
   * for iv_icon_ (2131296745 to 2131296748) and tv_checker_ (2131297681 to 2131297684).
   */
  public static final int ll_error_account = 2131296906;
  
  public static final int ll_error_listener = 2131296907;
  
  public static final int ll_error_location = 2131296908;
  
  public static final int ll_error_network = 2131296909;
  
  public static final int ll_examine = 2131296910;
  
  public static final int ll_gocar = 2131296911;
  
  public static final int ll_grab_single = 2131296912;
  
  public static final int ll_grabbing = 2131296913;
  
  public static final int ll_hand = 2131296914;
  
  public static final int ll_havedata = 2131296915;
  
  public static final int ll_helper_coach = 2131296916;
  
  public static final int ll_history = 2131296917;
  
  public static final int ll_id_card_area_view = 2131296918;
  
  public static final int ll_idcard = 2131296919;
  
  public static final int ll_include = 2131296920;
  
  public static final int ll_input = 2131296921;
  
  public static final int ll_insurance = 2131296922;
  
  public static final int ll_item_view = 2131296923;
  
  public static final int ll_leisure = 2131296924;
  
  public static final int ll_linear = 2131296925;
  
  public static final int ll_list_view = 2131296926;
  
  public static final int ll_location = 2131296927;
  
  public static final int ll_location_permission = 2131296928;
  
  public static final int ll_location_server = 2131296929;
  
  public static final int ll_main = 2131296930;
  
  public static final int ll_main_menu = 2131296931;
  
  public static final int ll_main_view = 2131296932;
  
  public static final int ll_manually_add = 2131296933;
  
  public static final int ll_menu = 2131296934;
  
  /**
   * ll_myorder (2131296935) precedes ll_myorder_box (2131296936). ll_other and ll_other_box
   * (2131296944, 2131296945) likewise come before ll_otherorder and ll_otherorder_box (2131296946,
   * 2131296947), because '_' (95) is below 'o' (111).
   */
  public static final int ll_myorder = 2131296935;
  
  public static final int ll_myorder_box = 2131296936;
  
  public static final int ll_no_list_view = 2131296937;
  
  public static final int ll_noorder_prompt = 2131296938;
  
  public static final int ll_notification = 2131296939;
  
  public static final int ll_on_off = 2131296940;
  
  public static final int ll_order_box = 2131296941;
  
  public static final int ll_order_info = 2131296942;
  
  public static final int ll_order_listener = 2131296943;
  
  public static final int ll_other = 2131296944;
  
  public static final int ll_other_box = 2131296945;
  
  public static final int ll_otherorder = 2131296946;
  
  public static final int ll_otherorder_box = 2131296947;
  
  public static final int ll_package_info = 2131296948;
  
  public static final int ll_packagebox = 2131296949;
  
  public static final int ll_packagesize = 2131296950;
  
  public static final int ll_packageweight = 2131296951;
  
  public static final int ll_parent = 2131296952;
  
  public static final int ll_pay_fees = 2131296953;
  
  public static final int ll_phone = 2131296954;
  
  public static final int ll_photo_list = 2131296955;
  
  public static final int ll_pickorder = 2131296956;
  
  public static final int ll_postno = 2131296957;
  
  public static final int ll_print_merge = 2131296958;
  
  public static final int ll_qr_code = 2131296959;
  
  public static final int ll_receipts_cash = 2131296960;
  
  public static final int ll_receiver = 2131296961;
  
  public static final int ll_remark = 2131296962;
  
  public static final int ll_remarks = 2131296963;
  
  public static final int ll_riders_add_view = 2131296964;
  
  public static final int ll_scan = 2131296965;
  
  public static final int ll_schedule_list_tip = 2131296966;
  
  public static final int ll_search = 2131296967;
  
  public static final int ll_select = 2131296968;
  
  public static final int ll_select_item = 2131296969;
  
  public static final int ll_select_order = 2131296970;
  
  public static final int ll_select_org = 2131296971;
  
  public static final int ll_select_schedule = 2131296972;
  
  public static final int ll_select_station = 2131296973;
  
  public static final int ll_self_box = 2131296974;
  
  public static final int ll_send = 2131296975;
  
  public static final int ll_show_more = 2131296976;
  
  public static final int ll_show_sig = 2131296977;
  
  public static final int ll_start_point = 2131296978;
  
  public static final int ll_starting_point_navigation = 2131296979;
  
  public static final int ll_station = 2131296980;
  
  public static final int ll_str_end = 2131296981;
  
  public static final int ll_subhead = 2131296982;
  
  public static final int ll_tag_str_end = 2131296983;
  
  public static final int ll_tag_vehicle = 2131296984;
  
  public static final int ll_tap = 2131296985;
  
  public static final int ll_task = 2131296986;
  
  public static final int ll_ticket_record = 2131296987;
  
  public static final int ll_title = 2131296988;
  
  public static final int ll_today_trip = 2131296989;
  
  public static final int ll_top = 2131296990;
  
  public static final int ll_top_box = 2131296991;
  
  public static final int ll_top_info = 2131296992;
  
  public static final int ll_top_view = 2131296993;
  
  public static final int ll_type = 2131296994;
  
  public static final int ll_vehicle = 2131296995;
  
  public static final int ll_vehicle_date = 2131296996;
  
  public static final int ll_vehicles = 2131296997;
  
  public static final int ll_wait_time = 2131296998;
  
  public static final int ll_wallet = 2131296999;
  
  public static final int ll_wx = 2131297000;
  
  public static final int ll_zfb = 2131297001;
  
  /**
   * The four load_more_ names take 2131297002 to 2131297005. load_more_loading_view comes last
   * because, after the shared load_more_load, the underscore (95) sorts below 'i' (105).
   */
  public static final int load_more_load_complete_view = 2131297002;
  
  public static final int load_more_load_end_view = 2131297003;
  
  public static final int load_more_load_fail_view = 2131297004;
  
  public static final int load_more_loading_view = 2131297005;
  
  /**
   * loading_progress and loading_text (2131297006, 2131297007) follow the load_more_ run because,
   * at the fifth character, 'i' is above '_'.
   */
  public static final int loading_progress = 2131297006;
  
  public static final int loading_text = 2131297007;
  
  public static final int lv_distance = 2131297008;
  
  public static final int lv_ui = 2131297009;
  
  /**
   * mAMapNaviView (2131297010) to mZoomInIntersectionView (2131297014) precede magicIndicator
   * (2131297015), because a capital second character sorts below 'a'. mZbarview comes before
   * mZoomInIntersectionView because 'b' is below 'o'.
   */
  public static final int mAMapNaviView = 2131297010;
  
  public static final int mMapView = 2131297011;
  
  public static final int mStationInfo = 2131297012;
  
  public static final int mZbarview = 2131297013;
  
  public static final int mZoomInIntersectionView = 2131297014;
  
  /**
   * magicIndicator (2131297015) and magic_indicator (2131297016) are adjacent, distinct constants.
   * main (2131297017) follows because '_' is below 'n'.
   */
  public static final int magicIndicator = 2131297015;
  
  public static final int magic_indicator = 2131297016;
  
  public static final int main = 2131297017;
  
  public static final int map = 2131297018;
  
  public static final int mapview_menu_hall = 2131297019;
  
  public static final int marker_icon = 2131297020;
  
  public static final int marker_text = 2131297021;
  
  public static final int masked = 2131297022;
  
  public static final int match_parent = 2131297023;
  
  /**
   * The material_ names span 2131297024 to 2131297042. material_clock_period_am_button precedes
   * material_clock_period_pm_button because 'a' is below 'p', and material_value_index ends the
   * group just before media_actions (2131297043).
   */
  public static final int material_clock_display = 2131297024;
  
  public static final int material_clock_face = 2131297025;
  
  public static final int material_clock_hand = 2131297026;
  
  public static final int material_clock_period_am_button = 2131297027;
  
  public static final int material_clock_period_pm_button = 2131297028;
  
  public static final int material_clock_period_toggle = 2131297029;
  
  public static final int material_hour_text_input = 2131297030;
  
  public static final int material_hour_tv = 2131297031;
  
  public static final int material_label = 2131297032;
  
  public static final int material_minute_text_input = 2131297033;
  
  public static final int material_minute_tv = 2131297034;
  
  public static final int material_textinput_timepicker = 2131297035;
  
  public static final int material_timepicker_cancel_button = 2131297036;
  
  public static final int material_timepicker_container = 2131297037;
  
  public static final int material_timepicker_edit_text = 2131297038;
  
  public static final int material_timepicker_mode_button = 2131297039;
  
  public static final int material_timepicker_ok_button = 2131297040;
  
  public static final int material_timepicker_view = 2131297041;
  
  public static final int material_value_index = 2131297042;
  
  public static final int media_actions = 2131297043;
  
  public static final int menu_hall_close = 2131297044;
  
  public static final int message = 2131297045;
  
  public static final int middle = 2131297046;
  
  public static final int min = 2131297047;
  
  public static final int mini = 2131297048;
  
  public static final int minute_time = 2131297049;
  
  public static final int mixed = 2131297050;
  
  public static final int month = 2131297051;
  
  public static final int month_date = 2131297052;
  
  public static final int month_grid = 2131297053;
  
  public static final int month_lunar = 2131297054;
  
  public static final int month_navigation_bar = 2131297055;
  
  public static final int month_navigation_fragment_toggle = 2131297056;
  
  public static final int month_navigation_next = 2131297057;
  
  public static final int month_navigation_previous = 2131297058;
  
  public static final int month_title = 2131297059;
  
  public static final int motion_base = 2131297060;
  
  /**
   * The mtrl_ names take 2131297061 to 2131297083. They follow motion_base (2131297060) because
   * 'o' (111) is below 't' (116), and multiply (2131297084) comes after them.
   */
  public static final int mtrl_anchor_parent = 2131297061;
  
  public static final int mtrl_calendar_day_selector_frame = 2131297062;
  
  public static final int mtrl_calendar_days_of_week = 2131297063;
  
  public static final int mtrl_calendar_frame = 2131297064;
  
  public static final int mtrl_calendar_main_pane = 2131297065;
  
  public static final int mtrl_calendar_months = 2131297066;
  
  public static final int mtrl_calendar_selection_frame = 2131297067;
  
  public static final int mtrl_calendar_text_input_frame = 2131297068;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297069;
  
  public static final int mtrl_card_checked_layer_id = 2131297070;
  
  public static final int mtrl_child_content_container = 2131297071;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297072;
  
  public static final int mtrl_motion_snapshot_view = 2131297073;
  
  public static final int mtrl_picker_fullscreen = 2131297074;
  
  public static final int mtrl_picker_header = 2131297075;
  
  public static final int mtrl_picker_header_selection_text = 2131297076;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297077;
  
  public static final int mtrl_picker_header_toggle = 2131297078;
  
  public static final int mtrl_picker_text_input_date = 2131297079;
  
  public static final int mtrl_picker_text_input_range_end = 2131297080;
  
  public static final int mtrl_picker_text_input_range_start = 2131297081;
  
  public static final int mtrl_picker_title_text = 2131297082;
  
  public static final int mtrl_view_tag_bottom_padding = 2131297083;
  
  public static final int multiply = 2131297084;
  
  /**
   * myTabView (2131297085) and myTrafficBar (2131297086) precede myiv_border (2131297087) because
   * capitals sort below 'i'. Between the two camel-case names, 'a' is below 'r'.
   */
  public static final int myTabView = 2131297085;
  
  public static final int myTrafficBar = 2131297086;
  
  public static final int myiv_border = 2131297087;
  
  public static final int name_text_view = 2131297088;
  
  public static final int navi_view = 2131297089;
  
  public static final int navigation_header_container = 2131297090;
  
  public static final int nested_view = 2131297091;
  
  public static final int never = 2131297092;
  
  public static final int nian = 2131297093;
  
  public static final int noScroll = 2131297094;
  
  /**
   * non (2131297095) is a prefix of none (2131297096), so it comes first. Both are unrelated to
   * uppercase NONE (2131296276), which is 819 below non.
   */
  public static final int non = 2131297095;
  
  public static final int none = 2131297096;
  
  public static final int normal = 2131297097;
  
  public static final int notification_background = 2131297098;
  
  public static final int notification_bar_image = 2131297099;
  
  /**
   * notification_large_icon (2131297100) precedes notification_large_icon1 and
   * notification_large_icon2 (2131297101, 2131297102) as their prefix.
   */
  public static final int notification_large_icon = 2131297100;
  
  public static final int notification_large_icon1 = 2131297101;
  
  public static final int notification_large_icon2 = 2131297102;
  
  public static final int notification_main_column = 2131297103;
  
  public static final int notification_main_column_container = 2131297104;
  
  public static final int notification_small_icon = 2131297105;
  
  public static final int notification_text = 2131297106;
  
  public static final int notification_title = 2131297107;
  
  public static final int nowrap = 2131297108;
  
  /**
   * off (2131297109) precedes on (2131297110) because 'f' is below 'n'.
   * onAttachStateChangeListener (2131297111) and onDateChanged (2131297112) follow on as its
   * extensions, A before D.
   */
  public static final int off = 2131297109;
  
  public static final int on = 2131297110;
  
  public static final int onAttachStateChangeListener = 2131297111;
  
  public static final int onDateChanged = 2131297112;
  
  public static final int order_type = 2131297113;
  
  public static final int origin_and_destination_ll = 2131297114;
  
  public static final int outline = 2131297115;
  
  public static final int outmost_container = 2131297116;
  
  public static final int outward = 2131297117;
  
  public static final int oval = 2131297118;
  
  public static final int packed = 2131297119;
  
  public static final int parallax = 2131297120;
  
  public static final int parent = 2131297121;
  
  public static final int parentPanel = 2131297122;
  
  public static final int parentRelative = 2131297123;
  
  /**
   * parent (2131297121) precedes parentPanel and parentRelative (2131297122, 2131297123), and then
   * parent_1 (2131297124). The capital-led extensions come first because capitals sort below the
   * underscore.
   */
  public static final int parent_1 = 2131297124;
  
  public static final int parent_bg = 2131297125;
  
  public static final int parent_matrix = 2131297126;
  
  public static final int password_toggle = 2131297127;
  
  public static final int path = 2131297128;
  
  public static final int pathRelative = 2131297129;
  
  public static final int peekHeight = 2131297130;
  
  public static final int percent = 2131297131;
  
  public static final int performance = 2131297132;
  
  public static final int pick_up_rl = 2131297133;
  
  public static final int pickerview = 2131297134;
  
  public static final int pickpassenger_passengerCall = 2131297135;
  
  public static final int pickpassenger_passengerImg = 2131297136;
  
  public static final int pickpassenger_passengerPhone = 2131297137;
  
  public static final int pin = 2131297138;
  
  public static final int popAlertView = 2131297139;
  
  public static final int popDownView = 2131297140;
  
  public static final int popUpView = 2131297141;
  
  public static final int pop_ll = 2131297142;
  
  public static final int position = 2131297143;
  
  public static final int postLayout = 2131297144;
  
  public static final int preview_view = 2131297145;
  
  public static final int progress_bar = 2131297146;
  
  public static final int progress_circular = 2131297147;
  
  public static final int progress_horizontal = 2131297148;
  
  /**
   * The push_ names run from 2131297149 to 2131297162. push_big_notification_icon (2131297155)
   * precedes push_big_notification_icon2 (2131297156) as its prefix, and push_pure_close is last
   * because 'c' is above the 'b' of bigview.
   */
  public static final int push_big_bigtext_defaultView = 2131297149;
  
  public static final int push_big_bigview_defaultView = 2131297150;
  
  public static final int push_big_defaultView = 2131297151;
  
  public static final int push_big_notification = 2131297152;
  
  public static final int push_big_notification_content = 2131297153;
  
  public static final int push_big_notification_date = 2131297154;
  
  public static final int push_big_notification_icon = 2131297155;
  
  public static final int push_big_notification_icon2 = 2131297156;
  
  public static final int push_big_notification_title = 2131297157;
  
  public static final int push_big_pic_default_Content = 2131297158;
  
  public static final int push_big_text_notification_area = 2131297159;
  
  public static final int push_pure_bigview_banner = 2131297160;
  
  public static final int push_pure_bigview_expanded = 2131297161;
  
  public static final int push_pure_close = 2131297162;
  
  public static final int quit = 2131297163;
  
  public static final int radial = 2131297164;
  
  public static final int radio = 2131297165;
  
  public static final int ratio = 2131297166;
  
  public static final int rbScanPay = 2131297167;
  
  public static final int rect_view = 2131297168;
  
  public static final int rectangle = 2131297169;
  
  public static final int rectangles = 2131297170;
  
  public static final int restart_preview = 2131297171;
  
  public static final int result_icon = 2131297172;
  
  public static final int result_id_card = 2131297173;
  
  public static final int result_layout = 2131297174;
  
  public static final int result_title = 2131297175;
  
  public static final int result_tv = 2131297176;
  
  public static final int return_scan_result = 2131297177;
  
  public static final int reverseSawtooth = 2131297178;
  
  public static final int right = 2131297179;
  
  public static final int rightToLeft = 2131297180;
  
  public static final int right_icon = 2131297181;
  
  public static final int right_side = 2131297182;
  
  public static final int ring = 2131297183;
  
  /**
   * rlCurrentStation (2131297184) is the one camel-case rl name and precedes every rl_ name. The
   * rl_ run goes from rl_accountstatus (2131297185) to rl_view_bg (2131297210).
   */
  public static final int rlCurrentStation = 2131297184;
  
  public static final int rl_accountstatus = 2131297185;
  
  public static final int rl_car_type = 2131297186;
  
  public static final int rl_choice_driver = 2131297187;
  
  public static final int rl_choice_vehicle = 2131297188;
  
  public static final int rl_extended_function = 2131297189;
  
  public static final int rl_head = 2131297190;
  
  public static final int rl_img = 2131297191;
  
  public static final int rl_line_network = 2131297192;
  
  public static final int rl_listener = 2131297193;
  
  public static final int rl_location = 2131297194;
  
  public static final int rl_main = 2131297195;
  
  public static final int rl_myroute = 2131297196;
  
  public static final int rl_network = 2131297197;
  
  public static final int rl_order_address = 2131297198;
  
  public static final int rl_order_filter = 2131297199;
  
  public static final int rl_order_hall = 2131297200;
  
  public static final int rl_pageloaderror = 2131297201;
  
  public static final int rl_pageloading = 2131297202;
  
  public static final int rl_passenger_address = 2131297203;
  
  public static final int rl_person_filter = 2131297204;
  
  public static final int rl_select = 2131297205;
  
  public static final int rl_select_no = 2131297206;
  
  public static final int rl_show_more = 2131297207;
  
  public static final int rl_station = 2131297208;
  
  public static final int rl_time_address = 2131297209;
  
  public static final int rl_view_bg = 2131297210;
  
  /**
   * rootView (2131297211) and root_view (2131297212) are two distinct constants one apart. The
   * capital V places rootView first.
   */
  public static final int rootView = 2131297211;
  
  public static final int root_view = 2131297212;
  
  public static final int round = 2131297213;
  
  public static final int rounded = 2131297214;
  
  public static final int route_code = 2131297215;
  
  public static final int row = 2131297216;
  
  public static final int row_index_key = 2131297217;
  
  public static final int row_reverse = 2131297218;
  
  public static final int rtv_msg_tip = 2131297219;
  
  /**
   * The camel-case rv names, rvAddressList to rvVehicle (2131297220 to 2131297240), precede the
   * rv_ names, which start at rv_car (2131297241). rvHistory (2131297224) and rv_history
   * (2131297254) are 30 apart, as are rvInputCheck and rv_input_check.
   */
  public static final int rvAddressList = 2131297220;
  
  public static final int rvBusiness = 2131297221;
  
  public static final int rvBusinesstype = 2131297222;
  
  public static final int rvDemandAgency = 2131297223;
  
  public static final int rvHistory = 2131297224;
  
  public static final int rvInfo = 2131297225;
  
  public static final int rvInputCheck = 2131297226;
  
  public static final int rvItem = 2131297227;
  
  public static final int rvOrderStatus = 2131297228;
  
  public static final int rvOrgMeg = 2131297229;
  
  public static final int rvPassenger = 2131297230;
  
  public static final int rvPayMonth = 2131297231;
  
  public static final int rvRecord = 2131297232;
  
  public static final int rvSchedule = 2131297233;
  
  public static final int rvStations = 2131297234;
  
  public static final int rvTakePutState = 2131297235;
  
  public static final int rvTaskStatus = 2131297236;
  
  public static final int rvTicket = 2131297237;
  
  public static final int rvTransportAgency = 2131297238;
  
  public static final int rvTravelType = 2131297239;
  
  public static final int rvVehicle = 2131297240;
  
  public static final int rv_car = 2131297241;
  
  public static final int rv_choice_data = 2131297242;
  
  public static final int rv_city = 2131297243;
  
  public static final int rv_data = 2131297244;
  
  public static final int rv_data_select = 2131297245;
  
  public static final int rv_date = 2131297246;
  
  public static final int rv_driver_appointment = 2131297247;
  
  public static final int rv_driver_carlist = 2131297248;
  
  public static final int rv_equipment = 2131297249;
  
  public static final int rv_finishorder = 2131297250;
  
  public static final int rv_grabbing_List = 2131297251;
  
  public static final int rv_gray = 2131297252;
  
  public static final int rv_grid = 2131297253;
  
  public static final int rv_history = 2131297254;
  
  public static final int rv_img = 2131297255;
  
  public static final int rv_input_check = 2131297256;
  
  public static final int rv_insurance = 2131297257;
  
  public static final int rv_lines = 2131297258;
  
  public static final int rv_list = 2131297259;
  
  public static final int rv_menu_hall = 2131297260;
  
  public static final int rv_myorder = 2131297261;
  
  public static final int rv_no_passenger = 2131297262;
  
  public static final int rv_order_details = 2131297263;
  
  public static final int rv_order_form = 2131297264;
  
  public static final int rv_order_list = 2131297265;
  
  public static final int rv_org = 2131297266;
  
  public static final int rv_otherorder = 2131297267;
  
  public static final int rv_package_list = 2131297268;
  
  public static final int rv_passenger = 2131297269;
  
  /**
   * rv_passenger (2131297269), rv_passenger_list (2131297270) and rv_passengerlist (2131297271)
   * are three different constants. The underscore form sorts first because '_' (95) is below 'l'
   * (108).
   */
  public static final int rv_passenger_list = 2131297270;
  
  public static final int rv_passengerlist = 2131297271;
  
  public static final int rv_planning = 2131297272;
  
  public static final int rv_quick_check = 2131297273;
  
  public static final int rv_schedule = 2131297274;
  
  public static final int rv_search = 2131297275;
  
  public static final int rv_seat_type = 2131297276;
  
  public static final int rv_sell = 2131297277;
  
  /**
   * rv_station (2131297278) and rv_stations (2131297279) differ only by a trailing s, yet they are
   * distinct values. rvStations is a third, separate value, 2131297234.
   */
  public static final int rv_station = 2131297278;
  
  public static final int rv_stations = 2131297279;
  
  public static final int rv_ticket_record = 2131297280;
  
  public static final int rv_ticket_type = 2131297281;
  
  public static final int rv_topbar = 2131297282;
  
  public static final int rv_trip = 2131297283;
  
  public static final int rv_type = 2131297284;
  
  public static final int rv_type_select = 2131297285;
  
  /**
   * rv_unfinish_order (2131297286) and rv_unfinishorder (2131297287) are separate constants. The
   * underscore before 'o' places the first one lower.
   */
  public static final int rv_unfinish_order = 2131297286;
  
  public static final int rv_unfinishorder = 2131297287;
  
  public static final int rv_vehicleno = 2131297288;
  
  public static final int save_non_transition_alpha = 2131297289;
  
  public static final int save_overlay_view = 2131297290;
  
  public static final int sawtooth = 2131297291;
  
  public static final int scale = 2131297292;
  
  public static final int score_tv = 2131297293;
  
  public static final int screen = 2131297294;
  
  /**
   * scroll (2131297295) precedes scrollIndicatorDown, scrollIndicatorUp and scrollView, then
   * scroll_view (2131297299), then scrollable (2131297300). This shows the underscore sitting
   * between capitals and lowercase letters.
   */
  public static final int scroll = 2131297295;
  
  public static final int scrollIndicatorDown = 2131297296;
  
  public static final int scrollIndicatorUp = 2131297297;
  
  public static final int scrollView = 2131297298;
  
  public static final int scroll_view = 2131297299;
  
  public static final int scrollable = 2131297300;
  
  /**
   * The search_ names take 2131297301 to 2131297310, ordered by the text after search_. For
   * example, search_bar precedes search_button because 'a' (97) is below 'u' (117).
   */
  public static final int search_badge = 2131297301;
  
  public static final int search_bar = 2131297302;
  
  public static final int search_button = 2131297303;
  
  public static final int search_close_btn = 2131297304;
  
  public static final int search_edit_frame = 2131297305;
  
  public static final int search_go_btn = 2131297306;
  
  public static final int search_mag_icon = 2131297307;
  
  public static final int search_plate = 2131297308;
  
  public static final int search_src_text = 2131297309;
  
  public static final int search_voice_btn = 2131297310;
  
  public static final int sec = 2131297311;
  
  public static final int second = 2131297312;
  
  public static final int select_dialog_listview = 2131297313;
  
  public static final int selectable_business = 2131297314;
  
  public static final int selected = 2131297315;
  
  public static final int selection_type = 2131297316;
  
  public static final int shadow_info = 2131297317;
  
  public static final int shortcut = 2131297318;
  
  public static final int showCustom = 2131297319;
  
  public static final int showHome = 2131297320;
  
  public static final int showTitle = 2131297321;
  
  /**
   * showtime_1 to showtime_3 (2131297322 to 2131297324) follow showTitle (2131297321) because the
   * capital T (84) is below the lowercase t (116).
   */
  public static final int showtime_1 = 2131297322;
  
  public static final int showtime_2 = 2131297323;
  
  public static final int showtime_3 = 2131297324;
  
  public static final int sin = 2131297325;
  
  public static final int skipCollapsed = 2131297326;
  
  public static final int slide = 2131297327;
  
  public static final int slide_1 = 2131297328;
  
  /**
   * smRefresh (2131297329), sm_refresh (2131297330) and smallLabel (2131297331) sit in that order
   * because 'R' (82) is below '_' (95), which is below 'a' (97). The first two are distinct values
   * despite the similar names.
   */
  public static final int smRefresh = 2131297329;
  
  public static final int sm_refresh = 2131297330;
  
  public static final int smallLabel = 2131297331;
  
  public static final int snackbar_action = 2131297332;
  
  public static final int snackbar_text = 2131297333;
  
  public static final int snap = 2131297334;
  
  public static final int snapMargins = 2131297335;
  
  public static final int snippet = 2131297336;
  
  public static final int space_around = 2131297337;
  
  public static final int space_between = 2131297338;
  
  public static final int space_evenly = 2131297339;
  
  public static final int spacer = 2131297340;
  
  public static final int special_effects_controller_view_tag = 2131297341;
  
  public static final int special_line_helper = 2131297342;
  
  public static final int spline = 2131297343;
  
  public static final int split_action_bar = 2131297344;
  
  public static final int spread = 2131297345;
  
  public static final int spread_inside = 2131297346;
  
  public static final int square = 2131297347;
  
  public static final int src_atop = 2131297348;
  
  public static final int src_in = 2131297349;
  
  public static final int src_over = 2131297350;
  
  /**
   * The five srl_classics_ names take 2131297351 to 2131297355 in arrow, center, progress, title,
   * update order.
   */
  public static final int srl_classics_arrow = 2131297351;
  
  public static final int srl_classics_center = 2131297352;
  
  public static final int srl_classics_progress = 2131297353;
  
  public static final int srl_classics_title = 2131297354;
  
  public static final int srl_classics_update = 2131297355;
  
  public static final int standard = 2131297356;
  
  public static final int start = 2131297357;
  
  public static final int startHorizontal = 2131297358;
  
  public static final int startToEnd = 2131297359;
  
  public static final int startVertical = 2131297360;
  
  public static final int staticLayout = 2131297361;
  
  public static final int staticPostLayout = 2131297362;
  
  public static final int status_bar_latest_event_content = 2131297363;
  
  public static final int stop = 2131297364;
  
  /**
   * strategy_name (2131297365) precedes strategy_name_1 to strategy_name_3 (2131297366 to
   * 2131297368). With single digits, suffix n equals the base plus n.
   */
  public static final int strategy_name = 2131297365;
  
  public static final int strategy_name_1 = 2131297366;
  
  public static final int strategy_name_2 = 2131297367;
  
  public static final int strategy_name_3 = 2131297368;
  
  public static final int strength_text = 2131297369;
  
  public static final int stretch = 2131297370;
  
  public static final int submenuarrow = 2131297371;
  
  public static final int submit_area = 2131297372;
  
  public static final int success_image = 2131297373;
  
  public static final int surface_view = 2131297374;
  
  public static final int sweep = 2131297375;
  
  public static final int swipe_content = 2131297376;
  
  public static final int swipe_left = 2131297377;
  
  public static final int swipe_right = 2131297378;
  
  /**
   * tab (2131297379) precedes tabLayout, tabMode and tabView, and then tab_all (2131297383)
   * through tab_passenger. tabLayout (2131297380) and tab_layout (2131297384) are 4 apart.
   */
  public static final int tab = 2131297379;
  
  public static final int tabLayout = 2131297380;
  
  public static final int tabMode = 2131297381;
  
  public static final int tabView = 2131297382;
  
  public static final int tab_all = 2131297383;
  
  public static final int tab_layout = 2131297384;
  
  public static final int tab_package = 2131297385;
  
  public static final int tab_passenger = 2131297386;
  
  /**
   * The tag_ names fill 2131297387 to 2131297399 and are consecutive with each other, since no
   * other name sorts between them.
   */
  public static final int tag_accessibility_actions = 2131297387;
  
  public static final int tag_accessibility_clickable_spans = 2131297388;
  
  public static final int tag_accessibility_heading = 2131297389;
  
  public static final int tag_accessibility_pane_title = 2131297390;
  
  public static final int tag_on_apply_window_listener = 2131297391;
  
  public static final int tag_on_receive_content_listener = 2131297392;
  
  public static final int tag_on_receive_content_mime_types = 2131297393;
  
  public static final int tag_screen_reader_focusable = 2131297394;
  
  public static final int tag_state_description = 2131297395;
  
  public static final int tag_transition_group = 2131297396;
  
  public static final int tag_unhandled_key_event_manager = 2131297397;
  
  public static final int tag_unhandled_key_listeners = 2131297398;
  
  public static final int tag_window_insets_animation_callback = 2131297399;
  
  public static final int tail_phone = 2131297400;
  
  /**
   * te1 and te2 (2131297401, 2131297402) follow tail_phone (2131297400) because 'a' is below 'e'.
   * They precede testPickUpAddress (2131297403) because digits are below 's'.
   */
  public static final int te1 = 2131297401;
  
  public static final int te2 = 2131297402;
  
  public static final int testPickUpAddress = 2131297403;
  
  public static final int testPickUpDate = 2131297404;
  
  public static final int testPickUpTime = 2131297405;
  
  /**
   * The test_ names follow testPickUpTime (2131297405) because the capital P is below '_'. android
   * sorts before app because 'n' (110) is below 'p' (112), which puts the android checkbox name at
   * 2131297406 and the app one at 2131297407.
   */
  public static final int test_checkbox_android_button_tint = 2131297406;
  
  public static final int test_checkbox_app_button_tint = 2131297407;
  
  public static final int test_radiobutton_android_button_tint = 2131297408;
  
  public static final int test_radiobutton_app_button_tint = 2131297409;
  
  /**
   * text (2131297410) precedes text2 (2131297411) and textCellphone (2131297412), because the
   * digit 2 (50) is below every capital. textCellphone is distinct from tvCellPhone (2131297500).
   */
  public static final int text = 2131297410;
  
  public static final int text2 = 2131297411;
  
  public static final int textCellphone = 2131297412;
  
  public static final int textEnd = 2131297413;
  
  public static final int textInput = 2131297414;
  
  public static final int textLinkman = 2131297415;
  
  public static final int textNumberbus = 2131297416;
  
  public static final int textOrdertime = 2131297417;
  
  public static final int textOutput = 2131297418;
  
  public static final int textRemark = 2131297419;
  
  public static final int textServicestate = 2131297420;
  
  public static final int textSpacerNoButtons = 2131297421;
  
  public static final int textSpacerNoTitle = 2131297422;
  
  public static final int textStart = 2131297423;
  
  public static final int textTop = 2131297424;
  
  public static final int textTransportmode = 2131297425;
  
  public static final int textTraveltime = 2131297426;
  
  /**
   * textView (2131297427) is followed by textView10, textView11 and textView12 (2131297428 to
   * 2131297430), then textView2 (2131297431) through textView6 and textView9 (2131297436). The
   * suffixes present are 10, 11, 12, 2, 3, 4, 5, 6 and 9. Because of this text ordering, textView2
   * minus textView is 4, not 2.
   */
  public static final int textView = 2131297427;
  
  public static final int textView10 = 2131297428;
  
  public static final int textView11 = 2131297429;
  
  public static final int textView12 = 2131297430;
  
  public static final int textView2 = 2131297431;
  
  public static final int textView3 = 2131297432;
  
  public static final int textView4 = 2131297433;
  
  public static final int textView5 = 2131297434;
  
  public static final int textView6 = 2131297435;
  
  public static final int textView9 = 2131297436;
  
  /**
   * textWatcher (2131297437) follows textView9 because 'V' (86) is below 'W' (87).
   * text_course_name (2131297438) follows textWatcher because capitals sort below '_'.
   */
  public static final int textWatcher = 2131297437;
  
  public static final int text_course_name = 2131297438;
  
  public static final int text_end_time = 2131297439;
  
  public static final int text_flight_number = 2131297440;
  
  public static final int text_get_site = 2131297441;
  
  public static final int text_input_end_icon = 2131297442;
  
  public static final int text_input_error_icon = 2131297443;
  
  public static final int text_input_start_icon = 2131297444;
  
  public static final int text_money = 2131297445;
  
  public static final int text_phone_number = 2131297446;
  
  public static final int text_scheduleproperty = 2131297447;
  
  public static final int text_shedule_number = 2131297448;
  
  public static final int text_travel_time = 2131297449;
  
  /**
   * The textinput_ names (2131297450 to 2131297455) come after text_travel_time (2131297449)
   * because '_' is below 'i'. texture_view (2131297456) follows them because 'i' is below 'u'.
   */
  public static final int textinput_counter = 2131297450;
  
  public static final int textinput_error = 2131297451;
  
  public static final int textinput_helper_text = 2131297452;
  
  public static final int textinput_placeholder = 2131297453;
  
  public static final int textinput_prefix_text = 2131297454;
  
  public static final int textinput_suffix_text = 2131297455;
  
  public static final int texture_view = 2131297456;
  
  public static final int time = 2131297457;
  
  public static final int time_text_1 = 2131297458;
  
  public static final int time_text_2 = 2131297459;
  
  public static final int timepicker = 2131297460;
  
  public static final int tip_dialog_view = 2131297461;
  
  /**
   * title (2131297462), tvTitle (2131297641) and tv_title (2131297996) are three separate values.
   * tvTitle is 179 above title, and tv_title is 355 above tvTitle.
   */
  public static final int title = 2131297462;
  
  public static final int titleDividerNoCustom = 2131297463;
  
  public static final int titleView = 2131297464;
  
  public static final int title_container = 2131297465;
  
  public static final int title_template = 2131297466;
  
  public static final int today = 2131297467;
  
  public static final int toggle = 2131297468;
  
  public static final int top = 2131297469;
  
  public static final int topPanel = 2131297470;
  
  public static final int top_icon = 2131297471;
  
  public static final int top_view = 2131297472;
  
  public static final int touch_outside = 2131297473;
  
  public static final int transitionToEnd = 2131297474;
  
  public static final int transitionToStart = 2131297475;
  
  public static final int transition_current_scene = 2131297476;
  
  public static final int transition_layout_save = 2131297477;
  
  public static final int transition_position = 2131297478;
  
  public static final int transition_scene_layoutid_cache = 2131297479;
  
  public static final int transition_transform = 2131297480;
  
  public static final int triangle = 2131297481;
  
  public static final int trip_tab = 2131297482;
  
  public static final int trip_viewpager = 2131297483;
  
  /**
   * tv1_grab_single and tv2_grab_single (2131297484, 2131297485) open the tv names because digits
   * sort below capitals. trip_viewpager (2131297483) precedes them because 'r' is below 'v'.
   */
  public static final int tv1_grab_single = 2131297484;
  
  public static final int tv2_grab_single = 2131297485;
  
  /**
   * The camel-case tv names run from tvAcceptOrgan (2131297486) to tvWithKid (2131297651), ahead
   * of tv_add_assenger (2131297652), which starts the tv_ run. A pair such as tvDate (2131297511)
   * and tv_date (2131297713) is therefore 202 apart.
   */
  public static final int tvAcceptOrgan = 2131297486;
  
  public static final int tvAddress = 2131297487;
  
  public static final int tvAgreement = 2131297488;
  
  public static final int tvAlertMessage = 2131297489;
  
  public static final int tvAlertTitle = 2131297490;
  
  public static final int tvAmountIdentity = 2131297491;
  
  public static final int tvAskOne = 2131297492;
  
  public static final int tvAskThree = 2131297493;
  
  public static final int tvAskTwo = 2131297494;
  
  public static final int tvAssignOrders = 2131297495;
  
  public static final int tvAuditAllNeed = 2131297496;
  
  public static final int tvBackward = 2131297497;
  
  public static final int tvCancel = 2131297498;
  
  public static final int tvCarMode = 2131297499;
  
  public static final int tvCellPhone = 2131297500;
  
  public static final int tvCheckTicket = 2131297501;
  
  public static final int tvChecked = 2131297502;
  
  public static final int tvClose = 2131297503;
  
  public static final int tvConfirm = 2131297504;
  
  public static final int tvContactInformation = 2131297505;
  
  public static final int tvContactName = 2131297506;
  
  public static final int tvContactPhone = 2131297507;
  
  public static final int tvContent = 2131297508;
  
  public static final int tvCourseName = 2131297509;
  
  public static final int tvCreationTime = 2131297510;
  
  public static final int tvDate = 2131297511;
  
  public static final int tvDateTime = 2131297512;
  
  public static final int tvDatetx = 2131297513;
  
  public static final int tvDeliveryTime = 2131297514;
  
  public static final int tvDepartDescribe = 2131297515;
  
  public static final int tvDepartureTime = 2131297516;
  
  public static final int tvDesiredOrgan = 2131297517;
  
  public static final int tvDollarSign = 2131297518;
  
  public static final int tvDriver = 2131297519;
  
  public static final int tvDriverName = 2131297520;
  
  public static final int tvDriverPhone = 2131297521;
  
  public static final int tvDriverVal = 2131297522;
  
  public static final int tvEndDate = 2131297523;
  
  public static final int tvEndStation = 2131297524;
  
  public static final int tvEndStationExtra = 2131297525;
  
  public static final int tvEndTime = 2131297526;
  
  public static final int tvEndTimeVal = 2131297527;
  
  public static final int tvEticket = 2131297528;
  
  public static final int tvEticketNo = 2131297529;
  
  public static final int tvFeederInformation = 2131297530;
  
  public static final int tvFeederStation = 2131297531;
  
  public static final int tvFinishShuttle = 2131297532;
  
  public static final int tvFlightNo = 2131297533;
  
  public static final int tvForward = 2131297534;
  
  public static final int tvHintMsg = 2131297535;
  
  public static final int tvHintText = 2131297536;
  
  public static final int tvIdentify = 2131297537;
  
  public static final int tvIdentityCard = 2131297538;
  
  public static final int tvInFoItem = 2131297539;
  
  /**
   * tvIncome1 and tvIncome2 (2131297540, 2131297541) precede tvIncome_title (2131297542) because
   * digits are below '_'.
   */
  public static final int tvIncome1 = 2131297540;
  
  public static final int tvIncome2 = 2131297541;
  
  public static final int tvIncome_title = 2131297542;
  
  public static final int tvItemName = 2131297543;
  
  public static final int tvLicenseNumber = 2131297544;
  
  public static final int tvLineName = 2131297545;
  
  public static final int tvLogAgain = 2131297546;
  
  public static final int tvMainFlight = 2131297547;
  
  public static final int tvMainFlightAddress = 2131297548;
  
  public static final int tvMarkerNumber = 2131297549;
  
  public static final int tvMoney = 2131297550;
  
  public static final int tvMonth = 2131297551;
  
  public static final int tvName = 2131297552;
  
  public static final int tvNameVal = 2131297553;
  
  public static final int tvNewOrder = 2131297554;
  
  public static final int tvNextStep = 2131297555;
  
  public static final int tvNumberPassenger = 2131297556;
  
  public static final int tvNumberPeople = 2131297557;
  
  public static final int tvOffline = 2131297558;
  
  public static final int tvOnline = 2131297559;
  
  public static final int tvOrderInfo = 2131297560;
  
  public static final int tvOrderNumber = 2131297561;
  
  public static final int tvOrderPhone = 2131297562;
  
  public static final int tvOrderReceiving = 2131297563;
  
  public static final int tvOrderType = 2131297564;
  
  public static final int tvOrgAllCarriage = 2131297565;
  
  public static final int tvOrgAllNeed = 2131297566;
  
  public static final int tvOrgAllStatus = 2131297567;
  
  public static final int tvOrgan = 2131297568;
  
  public static final int tvOther = 2131297569;
  
  public static final int tvOur = 2131297570;
  
  public static final int tvPaAmount = 2131297571;
  
  public static final int tvPackUp = 2131297572;
  
  public static final int tvPassengerName = 2131297573;
  
  public static final int tvPassengerPhone = 2131297574;
  
  public static final int tvPay = 2131297575;
  
  public static final int tvPayName = 2131297576;
  
  public static final int tvPhone = 2131297577;
  
  public static final int tvPhoneNo = 2131297578;
  
  public static final int tvPhoneNumber = 2131297579;
  
  public static final int tvPhoneVal = 2131297580;
  
  public static final int tvPickOrder = 2131297581;
  
  public static final int tvPickSend = 2131297582;
  
  public static final int tvPickUpAddress = 2131297583;
  
  public static final int tvPickUpDate = 2131297584;
  
  public static final int tvPickUpTime = 2131297585;
  
  public static final int tvPlaceEnd = 2131297586;
  
  public static final int tvPlaceStart = 2131297587;
  
  /**
   * tvPlateNO (2131297588) is a prefix of tvPlateNOVal (2131297589), so it comes first.
   * tvPlateNumber (2131297590) follows because 'O' (79) is below 'u' (117).
   */
  public static final int tvPlateNO = 2131297588;
  
  public static final int tvPlateNOVal = 2131297589;
  
  public static final int tvPlateNumber = 2131297590;
  
  public static final int tvPopDetailTitle = 2131297591;
  
  public static final int tvPreView = 2131297592;
  
  public static final int tvPrice = 2131297593;
  
  public static final int tvPricePreFlag = 2131297594;
  
  public static final int tvPrivacyPolicy = 2131297595;
  
  public static final int tvPushInfo = 2131297596;
  
  public static final int tvReachDescribe = 2131297597;
  
  public static final int tvRealName = 2131297598;
  
  public static final int tvRealNameSmall = 2131297599;
  
  public static final int tvRemark = 2131297600;
  
  public static final int tvRemarktext = 2131297601;
  
  public static final int tvReservation = 2131297602;
  
  public static final int tvReserveSeat = 2131297603;
  
  public static final int tvReset = 2131297604;
  
  public static final int tvResetOrders = 2131297605;
  
  public static final int tvRouteCode = 2131297606;
  
  public static final int tvSave = 2131297607;
  
  public static final int tvScanCode = 2131297608;
  
  public static final int tvScheduleAllNeed = 2131297609;
  
  public static final int tvSearch = 2131297610;
  
  public static final int tvSeat = 2131297611;
  
  public static final int tvSeatNo = 2131297612;
  
  public static final int tvSeatSit = 2131297613;
  
  public static final int tvSelectCount = 2131297614;
  
  public static final int tvSendOrders = 2131297615;
  
  public static final int tvSerialNumber = 2131297616;
  
  public static final int tvShowInfo = 2131297617;
  
  public static final int tvShowTime = 2131297618;
  
  public static final int tvShuttlelocation = 2131297619;
  
  public static final int tvSingular = 2131297620;
  
  public static final int tvStartDate = 2131297621;
  
  public static final int tvStartStation = 2131297622;
  
  public static final int tvStartStationExtra = 2131297623;
  
  public static final int tvStartTime = 2131297624;
  
  public static final int tvState = 2131297625;
  
  public static final int tvStatePayment = 2131297626;
  
  public static final int tvStation = 2131297627;
  
  public static final int tvStatus = 2131297628;
  
  public static final int tvStrokeAmount = 2131297629;
  
  public static final int tvSubheadingPlaceEnd = 2131297630;
  
  public static final int tvSubheadingPlaceStart = 2131297631;
  
  public static final int tvSubmit = 2131297632;
  
  public static final int tvTakePutStateAll = 2131297633;
  
  public static final int tvTakeputshuttleflag = 2131297634;
  
  public static final int tvTermination = 2131297635;
  
  public static final int tvTicketNum = 2131297636;
  
  public static final int tvTicketRates = 2131297637;
  
  public static final int tvTicketStaffType = 2131297638;
  
  public static final int tvTicketTypeName = 2131297639;
  
  public static final int tvTime = 2131297640;
  
  public static final int tvTitle = 2131297641;
  
  public static final int tvTopTitle = 2131297642;
  
  public static final int tvTravelTime = 2131297643;
  
  public static final int tvTravelTimeVal = 2131297644;
  
  public static final int tvTravelType = 2131297645;
  
  public static final int tvUserCoordinate = 2131297646;
  
  public static final int tvVehicle = 2131297647;
  
  public static final int tvVehicleNo = 2131297648;
  
  public static final int tvVehiclePlan = 2131297649;
  
  public static final int tvVehicleType = 2131297650;
  
  public static final int tvWithKid = 2131297651;
  
  /**
   * tv_add_assenger (2131297652) heads the tv_ names. tv_add_boxnum and tv_add_weight follow in b,
   * w order before tv_address at 2131297655.
   */
  public static final int tv_add_assenger = 2131297652;
  
  public static final int tv_add_boxnum = 2131297653;
  
  public static final int tv_add_weight = 2131297654;
  
  public static final int tv_address = 2131297655;
  
  public static final int tv_affirm_check_ticket = 2131297656;
  
  public static final int tv_agree = 2131297657;
  
  public static final int tv_agreement = 2131297658;
  
  public static final int tv_all = 2131297659;
  
  public static final int tv_arrive = 2131297660;
  
  public static final int tv_arrive_station = 2131297661;
  
  public static final int tv_bga_adapter_empty_view_msg = 2131297662;
  
  public static final int tv_boarding_point = 2131297663;
  
  public static final int tv_bottom_center = 2131297664;
  
  public static final int tv_bottom_time = 2131297665;
  
  public static final int tv_bubble_text = 2131297666;
  
  public static final int tv_business_type_today_route = 2131297667;
  
  public static final int tv_bussiness_person = 2131297668;
  
  public static final int tv_bussinesstypetext = 2131297669;
  
  public static final int tv_bx_sn = 2131297670;
  
  public static final int tv_call_server = 2131297671;
  
  public static final int tv_call_type = 2131297672;
  
  public static final int tv_cancel = 2131297673;
  
  public static final int tv_car_number = 2131297674;
  
  public static final int tv_card_name = 2131297675;
  
  public static final int tv_card_number = 2131297676;
  
  public static final int tv_changelist = 2131297677;
  
  public static final int tv_changelist_type = 2131297678;
  
  public static final int tv_check_num = 2131297679;
  
  public static final int tv_check_status = 2131297680;
  
  public static final int tv_checker_account = 2131297681;
  
  public static final int tv_checker_listener = 2131297682;
  
  public static final int tv_checker_location = 2131297683;
  
  public static final int tv_checker_network = 2131297684;
  
  public static final int tv_checkintime = 2131297685;
  
  public static final int tv_checknum = 2131297686;
  
  public static final int tv_child_orders_show = 2131297687;
  
  public static final int tv_children = 2131297688;
  
  public static final int tv_childrennumber = 2131297689;
  
  public static final int tv_city = 2131297690;
  
  public static final int tv_client_name = 2131297691;
  
  public static final int tv_client_phone = 2131297692;
  
  public static final int tv_clock_in = 2131297693;
  
  public static final int tv_close = 2131297694;
  
  /**
   * tv_code (2131297695) precedes tv_code1 to tv_code4 (2131297696 to 2131297699), so tv_code n
   * equals tv_code plus n within this run.
   */
  public static final int tv_code = 2131297695;
  
  public static final int tv_code1 = 2131297696;
  
  public static final int tv_code2 = 2131297697;
  
  public static final int tv_code3 = 2131297698;
  
  public static final int tv_code4 = 2131297699;
  
  public static final int tv_commit = 2131297700;
  
  public static final int tv_commit_type = 2131297701;
  
  public static final int tv_confirm = 2131297702;
  
  public static final int tv_contact_information = 2131297703;
  
  public static final int tv_content = 2131297704;
  
  public static final int tv_content_mixstatusdesc = 2131297705;
  
  public static final int tv_course_name = 2131297706;
  
  public static final int tv_create_time = 2131297707;
  
  public static final int tv_createtime = 2131297708;
  
  public static final int tv_curfinishloadnum = 2131297709;
  
  public static final int tv_datapicker_cancel = 2131297710;
  
  public static final int tv_datapicker_ok = 2131297711;
  
  public static final int tv_datasourceval = 2131297712;
  
  public static final int tv_date = 2131297713;
  
  public static final int tv_date_time = 2131297714;
  
  public static final int tv_day_more = 2131297715;
  
  public static final int tv_def = 2131297716;
  
  public static final int tv_defaultvehicle_name = 2131297717;
  
  public static final int tv_defaultvehicle_no = 2131297718;
  
  public static final int tv_delivery_time = 2131297719;
  
  public static final int tv_depart = 2131297720;
  
  public static final int tv_depart_time = 2131297721;
  
  public static final int tv_departdate = 2131297722;
  
  public static final int tv_departtime = 2131297723;
  
  public static final int tv_departureTitle = 2131297724;
  
  public static final int tv_destination = 2131297725;
  
  public static final int tv_destination_location = 2131297726;
  
  public static final int tv_destination_name = 2131297727;
  
  public static final int tv_destination_navigation = 2131297728;
  
  public static final int tv_distance = 2131297729;
  
  public static final int tv_distance_transport_time = 2131297730;
  
  public static final int tv_dlb_title = 2131297731;
  
  public static final int tv_dollar_sign = 2131297732;
  
  /**
   * tv_driver (2131297733) precedes tv_driver_name, tv_driver_phone and tv_driver_plan, then
   * tv_drivername (2131297737) and tv_drivers (2131297738). The underscore forms come first
   * because '_' is below 'n' and 's'.
   */
  public static final int tv_driver = 2131297733;
  
  public static final int tv_driver_name = 2131297734;
  
  public static final int tv_driver_phone = 2131297735;
  
  public static final int tv_driver_plan = 2131297736;
  
  public static final int tv_drivername = 2131297737;
  
  public static final int tv_drivers = 2131297738;
  
  public static final int tv_empty_tip = 2131297739;
  
  public static final int tv_end = 2131297740;
  
  public static final int tv_end_station = 2131297741;
  
  public static final int tv_end_time = 2131297742;
  
  public static final int tv_energy_cost = 2131297743;
  
  public static final int tv_energy_name = 2131297744;
  
  public static final int tv_energy_sub = 2131297745;
  
  public static final int tv_error_msg = 2131297746;
  
  public static final int tv_estimated_price = 2131297747;
  
  public static final int tv_eticket_no = 2131297748;
  
  public static final int tv_examine = 2131297749;
  
  public static final int tv_expand_remain_mask = 2131297750;
  
  public static final int tv_explain = 2131297751;
  
  public static final int tv_expresscost = 2131297752;
  
  public static final int tv_filldate = 2131297753;
  
  public static final int tv_flight_infor = 2131297754;
  
  public static final int tv_flight_number = 2131297755;
  
  public static final int tv_floatStatus = 2131297756;
  
  public static final int tv_fueldescribe = 2131297757;
  
  public static final int tv_get_off_point = 2131297758;
  
  public static final int tv_get_site = 2131297759;
  
  public static final int tv_head = 2131297760;
  
  public static final int tv_header = 2131297761;
  
  public static final int tv_hint = 2131297762;
  
  public static final int tv_hint_title = 2131297763;
  
  public static final int tv_history = 2131297764;
  
  public static final int tv_id_no = 2131297765;
  
  public static final int tv_idcard = 2131297766;
  
  public static final int tv_input = 2131297767;
  
  public static final int tv_insurance_price = 2131297768;
  
  public static final int tv_insure_middle = 2131297769;
  
  public static final int tv_item_photo_picker_tip = 2131297770;
  
  public static final int tv_label = 2131297771;
  
  public static final int tv_left = 2131297772;
  
  public static final int tv_license_plate = 2131297773;
  
  public static final int tv_light = 2131297774;
  
  public static final int tv_line = 2131297775;
  
  public static final int tv_line_name = 2131297776;
  
  public static final int tv_load_more_message = 2131297777;
  
  public static final int tv_loading = 2131297778;
  
  public static final int tv_map_nav_title = 2131297779;
  
  public static final int tv_marker = 2131297780;
  
  public static final int tv_meet_emperor_today_route = 2131297781;
  
  public static final int tv_memo = 2131297782;
  
  public static final int tv_message = 2131297783;
  
  public static final int tv_message_journey = 2131297784;
  
  public static final int tv_message_traffic = 2131297785;
  
  public static final int tv_mission_date = 2131297786;
  
  public static final int tv_mission_driver = 2131297787;
  
  public static final int tv_mission_time = 2131297788;
  
  public static final int tv_mission_vehicle = 2131297789;
  
  public static final int tv_mode = 2131297790;
  
  public static final int tv_money = 2131297791;
  
  public static final int tv_msg = 2131297792;
  
  public static final int tv_myorder_prompt = 2131297793;
  
  public static final int tv_name = 2131297794;
  
  public static final int tv_name_sub = 2131297795;
  
  public static final int tv_navigation = 2131297796;
  
  public static final int tv_newtask = 2131297797;
  
  public static final int tv_next_step = 2131297798;
  
  public static final int tv_no_hint = 2131297799;
  
  public static final int tv_no_ticket = 2131297800;
  
  public static final int tv_num = 2131297801;
  
  public static final int tv_num_front = 2131297802;
  
  public static final int tv_num_money = 2131297803;
  
  public static final int tv_number = 2131297804;
  
  public static final int tv_numberbus = 2131297805;
  
  public static final int tv_ohtername = 2131297806;
  
  public static final int tv_ohterorder = 2131297807;
  
  public static final int tv_onclick = 2131297808;
  
  public static final int tv_onlinevehiclnum = 2131297809;
  
  public static final int tv_orderReceivingTitle = 2131297810;
  
  public static final int tv_order_marks = 2131297811;
  
  public static final int tv_order_name = 2131297812;
  
  public static final int tv_order_no = 2131297813;
  
  public static final int tv_order_number = 2131297814;
  
  public static final int tv_order_status = 2131297815;
  
  public static final int tv_order_text = 2131297816;
  
  public static final int tv_order_time = 2131297817;
  
  public static final int tv_order_type = 2131297818;
  
  public static final int tv_ordercode = 2131297819;
  
  public static final int tv_orderform = 2131297820;
  
  public static final int tv_orderid = 2131297821;
  
  public static final int tv_org_all = 2131297822;
  
  public static final int tv_org_hint = 2131297823;
  
  public static final int tv_org_name = 2131297824;
  
  public static final int tv_org_name_text = 2131297825;
  
  public static final int tv_origin_name = 2131297826;
  
  public static final int tv_other = 2131297827;
  
  public static final int tv_other_date = 2131297828;
  
  public static final int tv_other_order = 2131297829;
  
  public static final int tv_other_time = 2131297830;
  
  public static final int tv_other_vehicleno = 2131297831;
  
  public static final int tv_otherorder_prompt = 2131297832;
  
  public static final int tv_package_goodsheight = 2131297833;
  
  public static final int tv_package_goodslength = 2131297834;
  
  public static final int tv_package_goodsweight = 2131297835;
  
  public static final int tv_package_goodswidth = 2131297836;
  
  public static final int tv_package_pieces = 2131297837;
  
  public static final int tv_packagecost = 2131297838;
  
  public static final int tv_packageinfoval = 2131297839;
  
  public static final int tv_packpaytimetype = 2131297840;
  
  public static final int tv_parcel_insurance = 2131297841;
  
  public static final int tv_passengerPhone = 2131297842;
  
  public static final int tv_passenger_count = 2131297843;
  
  public static final int tv_passenger_name = 2131297844;
  
  public static final int tv_passenger_text = 2131297845;
  
  public static final int tv_passengerstate = 2131297846;
  
  public static final int tv_password_forget = 2131297847;
  
  public static final int tv_pay_amount = 2131297848;
  
  public static final int tv_pay_fees_tip = 2131297849;
  
  public static final int tv_pay_state = 2131297850;
  
  public static final int tv_pay_status = 2131297851;
  
  public static final int tv_paydetail = 2131297852;
  
  public static final int tv_person = 2131297853;
  
  public static final int tv_phone = 2131297854;
  
  public static final int tv_phone_number = 2131297855;
  
  public static final int tv_place_end = 2131297856;
  
  public static final int tv_place_start = 2131297857;
  
  public static final int tv_price = 2131297858;
  
  public static final int tv_price_type = 2131297859;
  
  public static final int tv_privacy_content = 2131297860;
  
  public static final int tv_prompt = 2131297861;
  
  public static final int tv_race_control_menu_hall = 2131297862;
  
  public static final int tv_re_sign = 2131297863;
  
  public static final int tv_reach = 2131297864;
  
  public static final int tv_reach_address = 2131297865;
  
  public static final int tv_reach_menu_hall = 2131297866;
  
  public static final int tv_reach_today_route = 2131297867;
  
  public static final int tv_received = 2131297868;
  
  public static final int tv_received_type = 2131297869;
  
  public static final int tv_receiveraddress = 2131297870;
  
  public static final int tv_receivername = 2131297871;
  
  public static final int tv_refuse = 2131297872;
  
  public static final int tv_remark = 2131297873;
  
  public static final int tv_remarks = 2131297874;
  
  public static final int tv_reminder = 2131297875;
  
  public static final int tv_repair_cost = 2131297876;
  
  public static final int tv_repair_name = 2131297877;
  
  public static final int tv_repair_sub = 2131297878;
  
  public static final int tv_repairmemo = 2131297879;
  
  public static final int tv_repairpagerno = 2131297880;
  
  public static final int tv_reset = 2131297881;
  
  public static final int tv_resetting = 2131297882;
  
  public static final int tv_result_des = 2131297883;
  
  public static final int tv_result_title = 2131297884;
  
  public static final int tv_retry = 2131297885;
  
  public static final int tv_right_price = 2131297886;
  
  public static final int tv_route_code = 2131297887;
  
  public static final int tv_routename = 2131297888;
  
  public static final int tv_routename_left = 2131297889;
  
  public static final int tv_routename_right = 2131297890;
  
  public static final int tv_run_time = 2131297891;
  
  public static final int tv_scan = 2131297892;
  
  public static final int tv_schedule_code = 2131297893;
  
  public static final int tv_schedule_list_tip = 2131297894;
  
  public static final int tv_schedule_number = 2131297895;
  
  public static final int tv_schedule_state = 2131297896;
  
  public static final int tv_schedule_type = 2131297897;
  
  public static final int tv_schedulecode = 2131297898;
  
  public static final int tv_scheduleproperty = 2131297899;
  
  public static final int tv_search_text = 2131297900;
  
  public static final int tv_seat = 2131297901;
  
  public static final int tv_seat_no = 2131297902;
  
  public static final int tv_seat_sit = 2131297903;
  
  public static final int tv_seat_text = 2131297904;
  
  /**
   * tv_select (2131297905) precedes tv_select_no (2131297906), which in turn precedes
   * tv_select_no_vehicle (2131297907), each name being a prefix of the next.
   */
  public static final int tv_select = 2131297905;
  
  public static final int tv_select_no = 2131297906;
  
  public static final int tv_select_no_vehicle = 2131297907;
  
  public static final int tv_select_org = 2131297908;
  
  public static final int tv_select_package = 2131297909;
  
  public static final int tv_select_schedule = 2131297910;
  
  public static final int tv_select_station = 2131297911;
  
  public static final int tv_select_vehicle = 2131297912;
  
  public static final int tv_self_date = 2131297913;
  
  public static final int tv_self_left = 2131297914;
  
  public static final int tv_self_order = 2131297915;
  
  public static final int tv_self_time = 2131297916;
  
  public static final int tv_self_title = 2131297917;
  
  public static final int tv_self_vehicleno = 2131297918;
  
  public static final int tv_selforder = 2131297919;
  
  public static final int tv_sellnum = 2131297920;
  
  public static final int tv_selltype = 2131297921;
  
  public static final int tv_sendName = 2131297922;
  
  public static final int tv_sendaddress = 2131297923;
  
  public static final int tv_sendername = 2131297924;
  
  public static final int tv_sent = 2131297925;
  
  public static final int tv_sentaddress = 2131297926;
  
  public static final int tv_serial = 2131297927;
  
  public static final int tv_serial_number = 2131297928;
  
  public static final int tv_set_serial = 2131297929;
  
  public static final int tv_setting = 2131297930;
  
  public static final int tv_setting_car = 2131297931;
  
  public static final int tv_setting_location = 2131297932;
  
  public static final int tv_setting_location_permission = 2131297933;
  
  public static final int tv_setting_network = 2131297934;
  
  public static final int tv_settting_listener = 2131297935;
  
  /**
   * tv_shedule_number (2131297936) and tv_schedule_number (2131297895) are distinct and 41 apart,
   * and text_shedule_number (2131297448) is a third value. The exact spelling decides which number
   * a reference receives.
   */
  public static final int tv_shedule_number = 2131297936;
  
  public static final int tv_show = 2131297937;
  
  public static final int tv_show_more = 2131297938;
  
  public static final int tv_signplate = 2131297939;
  
  public static final int tv_snDisplay = 2131297940;
  
  public static final int tv_sold_already = 2131297941;
  
  public static final int tv_start = 2131297942;
  
  public static final int tv_startName = 2131297943;
  
  public static final int tv_start_address = 2131297944;
  
  public static final int tv_start_menu_hall = 2131297945;
  
  public static final int tv_start_station = 2131297946;
  
  public static final int tv_start_today_route = 2131297947;
  
  public static final int tv_starting_point = 2131297948;
  
  public static final int tv_starting_point_navigation = 2131297949;
  
  public static final int tv_startstation = 2131297950;
  
  public static final int tv_state = 2131297951;
  
  public static final int tv_state_name = 2131297952;
  
  public static final int tv_state_payment = 2131297953;
  
  public static final int tv_statename = 2131297954;
  
  public static final int tv_stateval = 2131297955;
  
  public static final int tv_station = 2131297956;
  
  public static final int tv_station_hint = 2131297957;
  
  public static final int tv_station_name = 2131297958;
  
  public static final int tv_status = 2131297959;
  
  public static final int tv_status_type = 2131297960;
  
  public static final int tv_stop_sell = 2131297961;
  
  public static final int tv_stroke_amount = 2131297962;
  
  public static final int tv_sub_boxnum = 2131297963;
  
  public static final int tv_sub_date = 2131297964;
  
  public static final int tv_sub_name = 2131297965;
  
  public static final int tv_sub_sign = 2131297966;
  
  public static final int tv_sub_weight = 2131297967;
  
  public static final int tv_subheading_place_end = 2131297968;
  
  public static final int tv_subheading_place_start = 2131297969;
  
  public static final int tv_such = 2131297970;
  
  public static final int tv_such_type = 2131297971;
  
  public static final int tv_sure = 2131297972;
  
  public static final int tv_sure_select = 2131297973;
  
  public static final int tv_tab_title = 2131297974;
  
  public static final int tv_tag_str_end = 2131297975;
  
  public static final int tv_tag_vehicle = 2131297976;
  
  public static final int tv_tail_number = 2131297977;
  
  public static final int tv_text = 2131297978;
  
  public static final int tv_text1 = 2131297979;
  
  public static final int tv_text2 = 2131297980;
  
  public static final int tv_text3 = 2131297981;
  
  public static final int tv_ticket = 2131297982;
  
  public static final int tv_ticket_money = 2131297983;
  
  public static final int tv_ticket_no = 2131297984;
  
  public static final int tv_ticket_num = 2131297985;
  
  public static final int tv_ticket_type = 2131297986;
  
  public static final int tv_ticketrevenue = 2131297987;
  
  /**
   * tv_time (2131297988) precedes its tv_time_ extensions through tv_time_traffic (2131297994).
   * tvTime is a separate value, 2131297640, which is 348 lower.
   */
  public static final int tv_time = 2131297988;
  
  public static final int tv_time_depart = 2131297989;
  
  public static final int tv_time_end = 2131297990;
  
  public static final int tv_time_journey = 2131297991;
  
  public static final int tv_time_start = 2131297992;
  
  public static final int tv_time_today_route = 2131297993;
  
  public static final int tv_time_traffic = 2131297994;
  
  public static final int tv_tip = 2131297995;
  
  public static final int tv_title = 2131297996;
  
  public static final int tv_title_add = 2131297997;
  
  public static final int tv_title_close = 2131297998;
  
  public static final int tv_title_mixstatusname = 2131297999;
  
  public static final int tv_title_stations = 2131298000;
  
  public static final int tv_top = 2131298001;
  
  /**
   * tv_top (2131298001) is followed by tv_top_checked_num (2131298002) and
   * tv_top_checked_water_num (2131298003), then tv_top_non_checked_num and tv_top_sold_num.
   * checked_num precedes checked_water_num because 'n' is below 'w'.
   */
  public static final int tv_top_checked_num = 2131298002;
  
  public static final int tv_top_checked_water_num = 2131298003;
  
  public static final int tv_top_non_checked_num = 2131298004;
  
  public static final int tv_top_sold_num = 2131298005;
  
  public static final int tv_total_ticket = 2131298006;
  
  public static final int tv_totalfee = 2131298007;
  
  public static final int tv_totalloadnum = 2131298008;
  
  public static final int tv_totalmoney = 2131298009;
  
  public static final int tv_totalpartsfee = 2131298010;
  
  public static final int tv_totalpassagernum = 2131298011;
  
  public static final int tv_totalvehiclnum = 2131298012;
  
  public static final int tv_totalworktimefee = 2131298013;
  
  public static final int tv_tranship_info = 2131298014;
  
  public static final int tv_transno = 2131298015;
  
  public static final int tv_transportamount = 2131298016;
  
  public static final int tv_travel = 2131298017;
  
  public static final int tv_travel_time = 2131298018;
  
  public static final int tv_travelremark = 2131298019;
  
  public static final int tv_tv_origin_location = 2131298020;
  
  public static final int tv_type = 2131298021;
  
  public static final int tv_type1 = 2131298022;
  
  public static final int tv_type2 = 2131298023;
  
  public static final int tv_type_menu_hall = 2131298024;
  
  public static final int tv_type_today_route = 2131298025;
  
  public static final int tv_typename = 2131298026;
  
  public static final int tv_unfinishpassagernum = 2131298027;
  
  public static final int tv_unit = 2131298028;
  
  public static final int tv_upload = 2131298029;
  
  public static final int tv_use = 2131298030;
  
  public static final int tv_valid_days = 2131298031;
  
  /**
   * tv_vehicle (2131298032) precedes tv_vehicleFleetSize (2131298033) and then tv_vehicle_amount
   * (2131298034), because capitals sort before '_'. tv_vehiclename (2131298042) and tv_vehicleno
   * (2131298043) come after all the tv_vehicle_ names.
   */
  public static final int tv_vehicle = 2131298032;
  
  public static final int tv_vehicleFleetSize = 2131298033;
  
  public static final int tv_vehicle_amount = 2131298034;
  
  public static final int tv_vehicle_amount_text = 2131298035;
  
  public static final int tv_vehicle_brand = 2131298036;
  
  public static final int tv_vehicle_brand_text = 2131298037;
  
  public static final int tv_vehicle_date = 2131298038;
  
  public static final int tv_vehicle_name = 2131298039;
  
  public static final int tv_vehicle_plan = 2131298040;
  
  public static final int tv_vehicle_type = 2131298041;
  
  public static final int tv_vehiclename = 2131298042;
  
  public static final int tv_vehicleno = 2131298043;
  
  public static final int tv_verifystatustext = 2131298044;
  
  public static final int tv_version = 2131298045;
  
  public static final int tv_view_details_menu_hall = 2131298046;
  
  public static final int tv_voiceStatus = 2131298047;
  
  public static final int tv_wait = 2131298048;
  
  public static final int tv_wait_time = 2131298049;
  
  public static final int tv_wait_type = 2131298050;
  
  public static final int tv_waiting = 2131298051;
  
  public static final int tv_waitloadnum = 2131298052;
  
  public static final int tv_week = 2131298053;
  
  public static final int tv_wh = 2131298054;
  
  /**
   * tvcellphone (2131298055) opens the all-lowercase tv names after tv_wh (2131298054), because
   * '_' is below 'c'. It is distinct from tvCellPhone (2131297500) and textCellphone (2131297412).
   */
  public static final int tvcellphone = 2131298055;
  
  public static final int tvend = 2131298056;
  
  public static final int tvlinkman = 2131298057;
  
  public static final int tvnumberbus = 2131298058;
  
  public static final int tvordertime = 2131298059;
  
  public static final int tvremark = 2131298060;
  
  public static final int tvservicestate = 2131298061;
  
  public static final int tvshuttlemainscheduleinfo = 2131298062;
  
  public static final int tvshuttlepointname = 2131298063;
  
  public static final int tvstart = 2131298064;
  
  public static final int tvtransportmode = 2131298065;
  
  public static final int tvtraveltime = 2131298066;
  
  public static final int uid_tv = 2131298067;
  
  public static final int unchecked = 2131298068;
  
  /**
   * The eight unfinish_order_ names take 2131298069 to 2131298076. unfinish_order_tv_type1 and
   * unfinish_order_tv_type2 are the last two because 'y' sorts above the other letters that follow
   * tv_ here.
   */
  public static final int unfinish_order_img = 2131298069;
  
  public static final int unfinish_order_tv_content = 2131298070;
  
  public static final int unfinish_order_tv_reach = 2131298071;
  
  public static final int unfinish_order_tv_start = 2131298072;
  
  public static final int unfinish_order_tv_stay_meet_emperor = 2131298073;
  
  public static final int unfinish_order_tv_title = 2131298074;
  
  public static final int unfinish_order_tv_type1 = 2131298075;
  
  public static final int unfinish_order_tv_type2 = 2131298076;
  
  public static final int uniform = 2131298077;
  
  public static final int unit = 2131298078;
  
  public static final int unlabeled = 2131298079;
  
  public static final int up = 2131298080;
  
  public static final int update_progress = 2131298081;
  
  public static final int update_tex = 2131298082;
  
  public static final int update_total = 2131298083;
  
  /**
   * upush_notification1 and upush_notification2 (2131298084, 2131298085) precede
   * upush_notification_banner (2131298086) because digits are below '_'.
   */
  public static final int upush_notification1 = 2131298084;
  
  public static final int upush_notification2 = 2131298085;
  
  public static final int upush_notification_banner = 2131298086;
  
  public static final int useLogo = 2131298087;
  
  /**
   * v (2131298088) is a prefix of every later v name, so it comes first, followed by v1 to v4
   * (2131298089 to 2131298092). v_v1 to v_v4 are a separate run at 2131298220 to 2131298223, 131
   * higher.
   */
  public static final int v = 2131298088;
  
  public static final int v1 = 2131298089;
  
  public static final int v2 = 2131298090;
  
  public static final int v3 = 2131298091;
  
  public static final int v4 = 2131298092;
  
  /**
   * The camel-case v names, from vBottom (2131298093) to vWaterChildTask (2131298133), precede the
   * v_ names, which start at v_agreement (2131298134).
   */
  public static final int vBottom = 2131298093;
  
  public static final int vBottomBtn = 2131298094;
  
  public static final int vBtns = 2131298095;
  
  public static final int vCameraSourcePreview = 2131298096;
  
  public static final int vClose = 2131298097;
  
  public static final int vDispatchDriver = 2131298098;
  
  public static final int vDispatchVehicle = 2131298099;
  
  public static final int vDriverInfo = 2131298100;
  
  public static final int vEmpty = 2131298101;
  
  public static final int vEticketNo = 2131298102;
  
  public static final int vGraphicOverlay = 2131298103;
  
  public static final int vHideMap = 2131298104;
  
  public static final int vIdentityCard = 2131298105;
  
  public static final int vLine = 2131298106;
  
  public static final int vLine1 = 2131298107;
  
  public static final int vLineBottom = 2131298108;
  
  public static final int vMiddleClick = 2131298109;
  
  public static final int vNavigate = 2131298110;
  
  /**
   * vNetError (2131298111) and v_netError (2131298181) are distinct constants, 70 apart.
   */
  public static final int vNetError = 2131298111;
  
  public static final int vNonePayWays = 2131298112;
  
  public static final int vOptionalControl = 2131298113;
  
  public static final int vPassengerInfo = 2131298114;
  
  public static final int vPassengerName = 2131298115;
  
  public static final int vPayOption = 2131298116;
  
  public static final int vPayWayWx = 2131298117;
  
  public static final int vPayWayZfb = 2131298118;
  
  public static final int vPhoneNo = 2131298119;
  
  public static final int vPointEnd = 2131298120;
  
  public static final int vPointStart = 2131298121;
  
  /**
   * vPrivacyAll (2131298122) and v_privacy_all (2131298191) are separate values, 69 apart.
   */
  public static final int vPrivacyAll = 2131298122;
  
  /**
   * vRefresh (2131298123) and v_refresh (2131298192) are separate values, also 69 apart.
   */
  public static final int vRefresh = 2131298123;
  
  public static final int vRouteInfo = 2131298124;
  
  public static final int vSeatNo = 2131298125;
  
  public static final int vShowMap = 2131298126;
  
  public static final int vStartEndStation = 2131298127;
  
  public static final int vSwitchoverMapList = 2131298128;
  
  public static final int vTab = 2131298129;
  
  public static final int vTicketRates = 2131298130;
  
  public static final int vTicketTypeName = 2131298131;
  
  public static final int vViewfinderView = 2131298132;
  
  public static final int vWaterChildTask = 2131298133;
  
  public static final int v_agreement = 2131298134;
  
  public static final int v_all_data = 2131298135;
  
  public static final int v_appointment_title = 2131298136;
  
  public static final int v_bottom = 2131298137;
  
  public static final int v_bottom_btn = 2131298138;
  
  public static final int v_bottom_line = 2131298139;
  
  public static final int v_bx_sn = 2131298140;
  
  public static final int v_cancel = 2131298141;
  
  public static final int v_changepassword = 2131298142;
  
  public static final int v_changephone = 2131298143;
  
  public static final int v_check_input = 2131298144;
  
  public static final int v_check_qrcode = 2131298145;
  
  public static final int v_choice = 2131298146;
  
  public static final int v_choice_repair_bx = 2131298147;
  
  public static final int v_choice_repair_wx = 2131298148;
  
  public static final int v_choice_traffic_bc = 2131298149;
  
  public static final int v_choice_traffic_xb = 2131298150;
  
  public static final int v_choose = 2131298151;
  
  public static final int v_confirm = 2131298152;
  
  public static final int v_delete = 2131298153;
  
  public static final int v_dismiss = 2131298154;
  
  public static final int v_dividerline = 2131298155;
  
  public static final int v_dot = 2131298156;
  
  public static final int v_drivers = 2131298157;
  
  public static final int v_empty = 2131298158;
  
  public static final int v_energy = 2131298159;
  
  public static final int v_eticket_no = 2131298160;
  
  public static final int v_expresscost = 2131298161;
  
  public static final int v_float = 2131298162;
  
  public static final int v_floatSetting = 2131298163;
  
  public static final int v_gray = 2131298164;
  
  public static final int v_home_succeed = 2131298165;
  
  public static final int v_id_no = 2131298166;
  
  public static final int v_li = 2131298167;
  
  public static final int v_line = 2131298168;
  
  public static final int v_line_bottom = 2131298169;
  
  public static final int v_line_centre = 2131298170;
  
  public static final int v_line_name = 2131298171;
  
  public static final int v_line_top = 2131298172;
  
  public static final int v_line_up = 2131298173;
  
  public static final int v_loading = 2131298174;
  
  public static final int v_medium = 2131298175;
  
  public static final int v_message = 2131298176;
  
  public static final int v_message_center_journey = 2131298177;
  
  public static final int v_message_center_traffic = 2131298178;
  
  public static final int v_middle = 2131298179;
  
  public static final int v_middle_bc = 2131298180;
  
  public static final int v_netError = 2131298181;
  
  public static final int v_order_add = 2131298182;
  
  public static final int v_order_header = 2131298183;
  
  public static final int v_order_list_update = 2131298184;
  
  public static final int v_packagecost = 2131298185;
  
  public static final int v_pay_amount = 2131298186;
  
  public static final int v_point = 2131298187;
  
  public static final int v_point_end = 2131298188;
  
  public static final int v_point_start = 2131298189;
  
  public static final int v_pop_bottom = 2131298190;
  
  public static final int v_privacy_all = 2131298191;
  
  public static final int v_refresh = 2131298192;
  
  public static final int v_remind = 2131298193;
  
  public static final int v_repair = 2131298194;
  
  public static final int v_repairmemo = 2131298195;
  
  public static final int v_routename_middle = 2131298196;
  
  public static final int v_schedule_code = 2131298197;
  
  public static final int v_scroll = 2131298198;
  
  public static final int v_setting = 2131298199;
  
  public static final int v_sig = 2131298200;
  
  public static final int v_snSetting = 2131298201;
  
  public static final int v_snWaitInput = 2131298202;
  
  public static final int v_stations = 2131298203;
  
  public static final int v_status = 2131298204;
  
  public static final int v_str_end = 2131298205;
  
  public static final int v_strength = 2131298206;
  
  public static final int v_strong = 2131298207;
  
  public static final int v_ticket_num = 2131298208;
  
  public static final int v_top = 2131298209;
  
  public static final int v_top_bc = 2131298210;
  
  public static final int v_top_interval = 2131298211;
  
  public static final int v_top_title = 2131298212;
  
  public static final int v_top_verified = 2131298213;
  
  public static final int v_topbg = 2131298214;
  
  public static final int v_totalpartsfee = 2131298215;
  
  public static final int v_totalworktimefee = 2131298216;
  
  public static final int v_ttsSetting = 2131298217;
  
  public static final int v_update_tip = 2131298218;
  
  public static final int v_userinfo = 2131298219;
  
  public static final int v_v1 = 2131298220;
  
  public static final int v_v2 = 2131298221;
  
  public static final int v_v3 = 2131298222;
  
  public static final int v_v4 = 2131298223;
  
  public static final int v_vehicle = 2131298224;
  
  public static final int v_verified = 2131298225;
  
  public static final int v_version_text = 2131298226;
  
  public static final int v_version_update = 2131298227;
  
  public static final int v_voiceSetting = 2131298228;
  
  public static final int v_weak = 2131298229;
  
  /**
   * video (2131298230) follows v_weak (2131298229) because '_' is below 'i'. view (2131298231)
   * follows video because 'd' (100) is below 'e' (101).
   */
  public static final int video = 2131298230;
  
  public static final int view = 2131298231;
  
  /**
   * viewEempty (2131298232) opens the camel-case view run, which ends at viewStartPointInput
   * (2131298248). The view_ run starts at view_below (2131298249), and viewbg (2131298265) comes
   * after view_up (2131298264) because '_' is below 'b'.
   */
  public static final int viewEempty = 2131298232;
  
  public static final int viewEndPoint = 2131298233;
  
  public static final int viewEndPointInput = 2131298234;
  
  public static final int viewHome = 2131298235;
  
  public static final int viewLine = 2131298236;
  
  public static final int viewLine1 = 2131298237;
  
  public static final int viewLine2 = 2131298238;
  
  public static final int viewLineBut = 2131298239;
  
  public static final int viewLineFeeder = 2131298240;
  
  public static final int viewLineInfo = 2131298241;
  
  public static final int viewLineTime = 2131298242;
  
  public static final int viewMap = 2131298243;
  
  public static final int viewMarkerIcon = 2131298244;
  
  /**
   * viewPager (2131298245) and view_pager (2131298259) are distinct constants, 14 apart.
   */
  public static final int viewPager = 2131298245;
  
  public static final int viewPassengerInfo = 2131298246;
  
  public static final int viewStartPoint = 2131298247;
  
  public static final int viewStartPointInput = 2131298248;
  
  public static final int view_below = 2131298249;
  
  public static final int view_close = 2131298250;
  
  public static final int view_content = 2131298251;
  
  public static final int view_error = 2131298252;
  
  public static final int view_item = 2131298253;
  
  public static final int view_item_top = 2131298254;
  
  public static final int view_line = 2131298255;
  
  public static final int view_lineation = 2131298256;
  
  public static final int view_marker = 2131298257;
  
  public static final int view_offset_helper = 2131298258;
  
  public static final int view_pager = 2131298259;
  
  public static final int view_sit = 2131298260;
  
  /**
   * The three view_tree_ names take 2131298261 to 2131298263 in lifecycle, saved, view order.
   */
  public static final int view_tree_lifecycle_owner = 2131298261;
  
  public static final int view_tree_saved_state_registry_owner = 2131298262;
  
  public static final int view_tree_view_model_store_owner = 2131298263;
  
  public static final int view_up = 2131298264;
  
  public static final int viewbg = 2131298265;
  
  public static final int visible = 2131298266;
  
  public static final int visible_removing_fragment_view_tag = 2131298267;
  
  /**
   * vpMain (2131298268) comes before vp_list (2131298269) and vp_main (2131298270) because 'M' is
   * below '_'. vp_list precedes vp_main because 'l' is below 'm', so vpMain and vp_main end up 2
   * apart.
   */
  public static final int vpMain = 2131298268;
  
  public static final int vp_list = 2131298269;
  
  public static final int vp_main = 2131298270;
  
  public static final int vv_developer = 2131298271;
  
  public static final int vv_line = 2131298272;
  
  public static final int vv_testlist = 2131298273;
  
  public static final int webContent = 2131298274;
  
  public static final int wide = 2131298275;
  
  public static final int withText = 2131298276;
  
  public static final int withinBounds = 2131298277;
  
  public static final int wrap = 2131298278;
  
  public static final int wrap_content = 2131298279;
  
  public static final int wrap_reverse = 2131298280;
  
  /**
   * wxCheck (2131298281) follows wrap, wrap_content and wrap_reverse (2131298278 to 2131298280)
   * because 'r' (114) is below 'x' (120). year and zero_corner_chip come next.
   */
  public static final int wxCheck = 2131298281;
  
  public static final int year = 2131298282;
  
  public static final int zero_corner_chip = 2131298283;
  
  /**
   * zfbCheck holds the highest value, 2131298284. A name that sorts after it would take
   * 2131298285, and the int range still leaves 2147483647 − 2131298284 = 16185363 values above it.
   */
  public static final int zfbCheck = 2131298284;
  
  /**
   * The empty private constructor prevents instantiation from outside the class. Reads such as
   * R$id.year need no instance, and because these fields are constant variables, reading one does
   * not trigger initialization of this class.
   */
  private R$id() {}
}
