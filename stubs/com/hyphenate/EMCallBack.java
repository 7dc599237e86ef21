// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack: the result of an operation of the
// chat stand-in (login, logout, message sending). The stand-in calls it synchronously, on the
// caller's thread.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
