// Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi, not served here; the real one
// loads native code). Does nothing: the app shows no map.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
