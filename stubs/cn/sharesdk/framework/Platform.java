package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform. A share hands its text and link to whichever app on the
 * device takes them (the system share sheet) and then reports onComplete with the parameters; a
 * sign-in has no account here to give and reports onError. Callbacks come on the caller's thread.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    static final int ACTION_USER_INFOR = 8;
    static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** True when some app on the device takes a shared text. */
    public boolean isClientValid() {
        // Here any app that takes a text/plain send counts, the same for every platform. ShareSDK
        // itself checks for the platform's own client app.
        Context context = ShareSDK.context;
        return context != null
                && !context.getPackageManager().queryIntentActivities(sendIntent(new ShareParams()), 0).isEmpty();
    }

    public void showUser(String account) {
        if (listener != null)
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " has no account here"));
    }

    public void share(ShareParams params) {
        Context context = ShareSDK.context;
        try {
            if (context == null)
                throw new IllegalStateException("ShareSDK.initSDK was not called");
            context.startActivity(Intent.createChooser(sendIntent(params), params.title)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | IllegalStateException e) {
            if (listener != null)
                listener.onError(this, ACTION_SHARE, e);
            return;
        }
        // onComplete comes as soon as the chooser opens, even if the user backs out, and onCancel
        // is never called. ShareSDK instead reports the platform's own result.
        if (listener != null)
            listener.onComplete(this, ACTION_SHARE, params.values);
    }

    private static Intent sendIntent(ShareParams params) {
        String link = params.url != null ? params.url : params.titleUrl;
        String text = params.text == null ? "" : params.text;
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, link == null ? text : text + " " + link);
    }

    /** The parameters of one share. */
    public static class ShareParams {
        public int shareType;
        String title, text, url, titleUrl;
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", this.title = title);
        }

        public void setText(String text) {
            values.put("text", this.text = text);
        }

        public void setUrl(String url) {
            values.put("url", this.url = url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", this.titleUrl = titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }
    }
}
