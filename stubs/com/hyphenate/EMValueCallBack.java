// Stand-in for the Hyphenate (Easemob) chat SDK's EMValueCallBack: the result of an operation of
// the chat stand-in that hands back a value (joining a chat room). Called synchronously, on the
// caller's thread.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
