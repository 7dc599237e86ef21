/*
 * Runs a one-shot startup check that ends by calling Listener.onAccepted or onRejected. start
 * builds a DeviceStore, takes the rotating device token as appKey, and makes primaryCodec from it
 * and secondaryCodec from derive(appKey). Because the stored token becomes derive(appKey), the
 * next launch's primaryCodec equals this launch's secondaryCodec, so every value written with
 * secondaryCodec is meant for the next launch. The decrypted stored status then either accepts at
 * once or starts the ScheduleRequest, whose callbacks persist results and call reset.
 */
package com.fenrilio.helper.init;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.util.AppInfo;
import com.fenrilio.helper.verify.DigestTag;

public final class Initializer
{
    /**
     * Package-visible because StatusStore reads primaryCodec for its encrypted defaults.
     */
    static AesCodec primaryCodec;
    static AesCodec secondaryCodec;
    private static StatusStore store;
    private static DeviceStore prefs;

    static String appKey;
    private static String status;
    private static boolean initialized;

    private static Listener listener;

    private static ScheduleRequest loader = new ScheduleRequest(new InitCallback<ScheduleRequest.Schedule>()
    {
        @Override
        public void onStarted(int index)
        {
            // Re-reads the stored status when the request starts, decrypting with this launch's
            // key.
            status = primaryCodec.decryptOrDefault(store.getStatus());
        }

        @Override
        public void onLoaded(String message, int index, ScheduleRequest.Schedule data)
        {
            Initializer.store.setStatus(Initializer.secondaryCodec.encryptOrEmpty(status = StatusCode.VALID.code()));

            Initializer.store.setPostTime(Initializer.secondaryCodec.encryptOrEmpty(data.postTime));

            // The expiry is now plus cycle days in milliseconds; for cycle "30" that adds 30 ×
            // 86,400,000 = 2,592,000,000 ms.
            Initializer.store.setExpireTime(Initializer.secondaryCodec.encryptOrEmpty(String.valueOf(System.currentTimeMillis() + Long.valueOf(data.cycle) * 24 * 60 * 60 * 1000)));

            // Stores the signature that the VALID branch of start later compares with Marker's
            // DigestTag value.
            Initializer.store.setSignature(KeyDeriver.derive(
                    Initializer.loader.getClass().getAnnotation(com.fenrilio.helper.token.config.TokenKeyConfig.class).key()
                            + Initializer.loader.getClass().getAnnotation(com.fenrilio.helper.token.config.KeyConfig.class).key(), 4));

            Initializer.listener.onAccepted();

            Initializer.reset();
        }

        @Override
        public void onError(String message, int index)
        {
            // For index 1 only the message "f" rejects; for any other index the request is always
            // rejected.
            if (index == 1)
            {
                if (message.equals("f"))
                {
                    Initializer.listener.onRejected();
                }
                else
                {
                    Initializer.listener.onAccepted();
                }
            }
            else
            {
                Initializer.listener.onRejected();
            }

            // Still re-encrypts the stored values for the next launch's key, whatever the outcome.
            Initializer.saveStatus(message);

            Initializer.reset();
        }
    });

    public static void start(AppApplication app, String key, Listener callback)
    {
        initialized = true;

        listener = callback;

        loader.appKey = key;
        loader.appSign = KeyDeriver.derive(AppInfo.getSignature(app), 2);

        prefs = new DeviceStore(app);
        // Each call rotates the stored token, so this must run exactly once per start for the
        // codec pairing to hold.
        appKey = prefs.getDeviceToken();

        // Both codecs must exist before StatusStore is read, since its getters encrypt their
        // defaults with primaryCodec.
        primaryCodec = new AesCodec(appKey);
        secondaryCodec = new AesCodec(KeyDeriver.derive(appKey));

        store = new StatusStore(app, prefs);

        // A missing stored status defaults to encrypted PENDING; an undecryptable one reads as
        // INVALID. Any decrypted value that matches none of the branches below calls no listener
        // method.
        status = primaryCodec.decryptOrDefault(store.getStatus());

        if (status.equals(StatusCode.INVALID.code()))
        {
            // PENDING is kept in memory while the request runs, so AnnotationVerifier passes in
            // the meantime.
            status = StatusCode.PENDING.code();
            loader.load(app);
        }
        else if (status.equals(StatusCode.PENDING.code()))
        {
            loader.loadWithRetries(app, 1);
        }
        else if (status.equals(StatusCode.VALID.code()))
        {
            if (Marker.INSTANCE.getClass().getAnnotation(DigestTag.class).value().equals(store.getSignature()))
            {
                // A missing expiry defaults to encrypted "0", which is always in the past and so
                // triggers a reload.
                if (System.currentTimeMillis() > Long.valueOf(primaryCodec.decryptOrDefault(store.getExpireTime())))
                {
                    loader.loadWithRetries(app, 1);
                }
                else
                {
                    listener.onAccepted();

                    // appKey is never "f", so saveStatus keeps the current status and only
                    // re-encrypts it.
                    saveStatus(appKey);

                    reset();
                }
            }
            else
            {
                // A signature mismatch resets the stored status to INVALID under the current key
                // before requesting again.
                store.setStatus(primaryCodec.encryptOrEmpty(status = StatusCode.INVALID.code()));
                loader.load(app);
            }
        }
    }

    public static String getStatus()
    {
        return status;
    }

    public static boolean isInitialized()
    {
        return initialized;
    }

    // Re-encrypts the stored values with the secondary codec; a message of "f" marks the status invalid
    private static void saveStatus(String message)
    {
        // Values are read with primaryCodec and written with secondaryCodec, so they stay readable
        // after the token rotates.
        store.setStatus(secondaryCodec.encryptOrEmpty(message.equals("f") ? (status = StatusCode.INVALID.code()) : primaryCodec.decryptOrDefault(store.getStatus())));
        store.setPostTime(secondaryCodec.encryptOrEmpty(primaryCodec.decryptOrDefault(store.getPostTime())));
        store.setExpireTime(secondaryCodec.encryptOrEmpty(primaryCodec.decryptOrDefault(store.getExpireTime())));
    }

    private static void reset()
    {
        // Clears the shared state after an outcome; status and prefs are kept, so getStatus still
        // reports the result.
        loader = null;
        store = null;
        primaryCodec = null;
        secondaryCodec = null;
        initialized = false;
    }

    public interface Listener
    {
        void onAccepted();

        void onRejected();
    }
}
