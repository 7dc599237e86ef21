// Stand-in for the customised EaseUI's EaseUserUtils: here only the customised field the app sets,
// the avatar address of the signed-in user.
package com.hyphenate.easeui.utils;

public class EaseUserUtils {
    public static String image;
}
