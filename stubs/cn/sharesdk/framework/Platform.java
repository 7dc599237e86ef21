// Stand-in for ShareSDK 2.x's Platform (not served): a sign-in and sharing platform. No platform
// client is installed here, so nothing is ever authorised (isValid is false, the PlatformDb is
// empty), and showUser and share report onError to the listener on the main thread, never
// onComplete.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    public abstract String getName();

    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * This is empty because no authorisation is ever stored here for ShareSDK's removeAccount to
     * clear.
     */
    public void removeAccount() {
    }

    /**
     * The flag is ignored here, whereas in ShareSDK passing true turns off client single sign-on
     * in favour of web authorisation.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(final int action) {
        final PlatformActionListener listener = this.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action, new Throwable(getName() + " client is not installed"));
            }
        });
    }

    /** What to share: title, text, link, image address and kind (e.g. SHARE_WEBPAGE). */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
