/*
 * Fixed, distinct ids given with setId to views built in code, and used with findViewById to reach
 * them later.
 */
package com.zenbevio.secure.ui.res;

/**
 * 代码构建的界面中各控件的 id
 */
public final class ViewIds {
    public static final int BACK = 0x0c5e0001;
    public static final int ICON = 0x0c5e0002;
    public static final int TITLE = 0x0c5e0003;
    public static final int LOADING = 0x0c5e0004;
    public static final int WEB_VIEW = 0x0c5e0005;
    public static final int CARD_LIST = 0x0c5e0006;
    public static final int PHONE_INPUT = 0x0c5e0007;
    public static final int CONFIRM_BUTTON = 0x0c5e0008;
    /**
     * MessageDialog gives its left and right buttons these ids.
     */
    public static final int DIALOG_LEFT_BUTTON = 0x0c5e0009;
    public static final int DIALOG_RIGHT_BUTTON = 0x0c5e000a;
}
