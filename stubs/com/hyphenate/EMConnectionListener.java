// Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener: connection state of the
// chat stand-in. onConnected follows a login; onDisconnected carries an EMError code (a test
// raises it through EMClient.disconnectFromServer).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
