package io.branch.referral;

/**
 * View ids used by the Branch validator dialogs.
 */
public abstract class ViewIds {
    
    /** 0x7f0a0264 */
    public static int pass_or_fail_symbol_text = 0x7f0a0264;
    /** 0x7f0a030f */
    public static int test_deep_linking_button = 0x7f0a030f;
    /** 0x7f0a00f5 */
    public static int details_button = 0x7f0a00f5;
    /** 0x7f0a015e */
    public static int export_logs_button = 0x7f0a015e;
    /** 0x7f0a0305 */
    public static int test_1_auto_instance_validator_row = 0x7f0a0305;
    /** 0x7f0a0306 */
    public static int test_2_verify_branch_keys = 0x7f0a0306;
    /** 0x7f0a0307 */
    public static int test_3_verify_package_name = 0x7f0a0307;
    /** 0x7f0a0308 */
    public static int test_4_verify_uri_scheme = 0x7f0a0308;
    /** 0x7f0a0309 */
    public static int test_5_verify_app_links = 0x7f0a0309;
    /** 0x7f0a030a */
    public static int test_6_verify_custom_domain = 0x7f0a030a;
    /** 0x7f0a030b */
    public static int test_7_domain_intent_filters = 0x7f0a030b;
    /** 0x7f0a030c */
    public static int test_8_alternate_domain_intent_filters = 0x7f0a030c;

    /** 0x7f0a0332 */
    public static int title_text = 0x7f0a0332;
    /** 0x7f0a01b8 */
    public static int imageView = 0x7f0a01b8;
    /** 0x7f0a01c9 */
    public static int keyEditText = 0x7f0a01c9;
    /** 0x7f0a01d7 */
    public static int linearLayout = 0x7f0a01d7;
    /** 0x7f0a007f */
    public static int branchLogoImage = 0x7f0a007f;
    /** 0x7f0a031a */
    public static int textView = 0x7f0a031a;
    /** 0x7f0a031c */
    public static int textView6 = 0x7f0a031c;
    /** 0x7f0a00e4 */
    public static int customKVPField = 0x7f0a00e4;
    /** 0x7f0a0360 */
    public static int valueEditText = 0x7f0a0360;
    /** 0x7f0a031b */
    public static int textView2 = 0x7f0a031b;
    /** 0x7f0a02b2 */
    public static int sdk_version = 0x7f0a02b2;
    
    /** 0x7f0a01e6 */
    public static int linkingValidatorRows = 0x7f0a01e6;
    /** 0x7f0a01e7 */
    public static int linkingValidatorText = 0x7f0a01e7;
    /** 0x7f0a01d9 */
    public static int linkingValidatorDropdownMenu = 0x7f0a01d9;
    /** 0x7f0a01da */
    public static int linkingValidatorEditText = 0x7f0a01da;
    /** 0x7f0a01d8 */
    public static int linkingValidatorButton = 0x7f0a01d8;
    /** 0x7f0a01e8 */
    public static int linkingValidatorTitle = 0x7f0a01e8;
    /** 0x7f0a01db */
    public static int linkingValidatorHeader = 0x7f0a01db;
    /** 0x7f0a01dc */
    public static int linkingValidatorRow1 = 0x7f0a01dc;
    /** 0x7f0a01dd */
    public static int linkingValidatorRow2 = 0x7f0a01dd;
    /** 0x7f0a01de */
    public static int linkingValidatorRow3 = 0x7f0a01de;
    /** 0x7f0a01df */
    public static int linkingValidatorRow4 = 0x7f0a01df;
    /** 0x7f0a01e0 */
    public static int linkingValidatorRow5 = 0x7f0a01e0;
    /** 0x7f0a01e1 */
    public static int linkingValidatorRow6 = 0x7f0a01e1;
    /** 0x7f0a01e3 */
    public static int linkingValidatorRowDebugButton = 0x7f0a01e3;
    /** 0x7f0a01e5 */
    public static int linkingValidatorRowTitleText = 0x7f0a01e5;
    /** 0x7f0a01e2 */
    public static int linkingValidatorRowActionButton = 0x7f0a01e2;
    /** 0x7f0a01e4 */
    public static int linkingValidatorRowInfoButton = 0x7f0a01e4;
}
