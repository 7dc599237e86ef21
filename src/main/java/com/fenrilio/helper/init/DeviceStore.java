/*
 * Per-device preference store that lazily creates a random nonce and, from it, the entry names
 * StatusStore uses for its values. Its own store name is derived from the app signature, and every
 * generated value is persisted on first use so later calls and launches return the same names. The
 * device token rotates on every read, which Initializer relies on to pair its two codecs across
 * launches.
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.util.AppInfo;

import java.security.SecureRandom;

class DeviceStore extends SecureStore
{
    public DeviceStore(AppApplication app)
    {
        super(app, KeyDeriver.derive(AppInfo.getSignature(app), 4));
    }

    public String getStatusKey()
    {
        // Slot "a" caches the status entry name; the four getters share this pattern, differing
        // only in slot letter and the derive index 5 to 8.
        String key = this.getString("a", "");
        if (key.equals(""))
        {
            key = KeyDeriver.derive(String.valueOf(this.getNonce()), 5);
            this.putString("a", key);
        }

        return key;
    }

    public String getPostTimeKey()
    {
        String key = this.getString("b", "");
        if (key.equals(""))
        {
            key = KeyDeriver.derive(String.valueOf(this.getNonce()), 6);
            this.putString("b", key);
        }

        return key;
    }

    public String getExpireKey()
    {
        String key = this.getString("c", "");
        if (key.equals(""))
        {
            key = KeyDeriver.derive(String.valueOf(this.getNonce()), 7);
            this.putString("c", key);
        }

        return key;
    }

    public String getSignatureKey()
    {
        String key = this.getString("d", "");
        if (key.equals(""))
        {
            key = KeyDeriver.derive(String.valueOf(this.getNonce()), 8);
            this.putString("d", key);
        }

        return key;
    }

    // Returns the stored token and stores the one derived from it for the next call
    public String getDeviceToken()
    {
        // The default is derived from the nonce, so the first launch's token is stable for that
        // install; the next call returns derive(K) after this one returns K.
        String key = this.getString("e", KeyDeriver.derive(String.valueOf(this.getNonce())));
        this.putString("e", KeyDeriver.derive(key));
        return key;
    }

    public int getNonce()
    {
        // -1 marks an absent nonce; if SecureRandom ever returns -1 itself, a new value is drawn
        // on the next call.
        int key = this.getInt("f", -1);
        if (key == -1)
        {
            key = new SecureRandom().nextInt();
            this.putInt("f", key);
        }

        return key;
    }
}
