package io.branch.referral;

/**
 * Layout ids used by the Branch validator dialogs.
 */
public abstract class LayoutIds {

    public static int dialog_integration_validator = 0x7f0d0047;
    public static int dialog_linking_validator = 0x7f0d0048;

    public static int linking_validator_dialog_row_item = 0x7f0d0059;
    public static int integration_validator_dialog_row_item = 0x7f0d0058;
}
