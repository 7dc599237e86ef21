// Stand-in for the Hyphenate (Easemob) chat SDK's EMOptions: the settings handed to EMClient.init.
// The in-memory chat stand-in has none to apply.
package com.hyphenate.chat;

public class EMOptions {
}
