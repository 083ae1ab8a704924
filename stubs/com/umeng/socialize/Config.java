// Stand-in for Umeng share's Config: which build of a mini program a share opens (release, test
// or preview), kept for the next share.
package com.umeng.socialize;

public class Config {
    public static final int MINI_RELEASE = 0;
    public static final int MINI_TEST = 1;
    public static final int MINI_PREVIEW = 2;

    private static volatile int miniType = MINI_RELEASE;

    public static void setMini() {
        miniType = MINI_RELEASE;
    }

    public static void setMiniTest() {
        miniType = MINI_TEST;
    }

    public static void setMiniPreView() {
        miniType = MINI_PREVIEW;
    }

    public static int getMiniType() {
        return miniType;
    }
}
