/*
 * Keeps the status, post time, expiry and signature in a per-device store, each under an entry
 * name taken from DeviceStore's slots. Status and expiry are read and written as ciphertext, and
 * their defaults are encrypted with Initializer.primaryCodec, so that codec must exist before the
 * getters run.
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.app.AppApplication;

class StatusStore extends SecureStore
{
    private DeviceStore store;

    public StatusStore(AppApplication app, DeviceStore store)
    {
        // The store name mixes the nonce with the status entry name, so each install gets its own
        // file.
        super(app, KeyDeriver.derive(String.valueOf(store.getNonce()) + store.getStatusKey(), 5));
        this.store = store;
    }

    public void setStatus(String status)
    {
        this.putString(store.getStatusKey(), status);
    }

    public String getStatus()
    {
        String status;
        try
        {
            // When no status is stored, the default is encrypted PENDING; if encryption fails, ""
            // is returned.
            status = this.getString(store.getStatusKey(), Initializer.primaryCodec.encryptBase64(String.valueOf(StatusCode.PENDING.code())));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            status = "";
        }
        return status;
    }

    public void setPostTime(String time)
    {
        this.putString(store.getPostTimeKey(), time);
    }

    public String getPostTime()
    {
        // Unlike status and expiry, the default here is plain "0", not ciphertext.
        String time = this.getString(store.getPostTimeKey(), "0");
        return time;
    }

    public void setExpireTime(String time)
    {
        this.putString(store.getExpireKey(), time);
    }

    public String getExpireTime()
    {
        String time;
        try
        {
            // An absent expiry defaults to encrypted "0", so it counts as expired; if encryption
            // fails the result is null.
            time = this.getString(store.getExpireKey(), Initializer.primaryCodec.encryptBase64("0"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            time = null;
        }
        return time;
    }

    public void setSignature(String signature)
    {
        this.putString(store.getSignatureKey(), signature);
    }

    public String getSignature()
    {
        // Stored as plain text; the "" default never equals a DigestTag value, so a missing
        // signature fails the check in start.
        String signature = this.getString(store.getSignatureKey(), "");
        return signature;
    }
}
