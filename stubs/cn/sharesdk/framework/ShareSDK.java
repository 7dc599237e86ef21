// Stand-in for Mob's ShareSDK 2.x ShareSDK (cn.sharesdk, not served; Mob's own repository only).
// There is no WeChat here: the platforms' sign-in and sharing end in onError, never onComplete.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * This is empty, whereas ShareSDK's initSDK sets the SDK up.
     */
    public static void initSDK(Context context) {
    }
}
