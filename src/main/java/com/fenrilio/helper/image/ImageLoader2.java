/*
 * Singleton front for Glide loads into an ImageView. init stores a default drawable resource, and
 * the three-argument load uses it as the placeholder. The five-argument load adds a circle crop
 * when asked. One resource serves both as the placeholder while loading and as the error image.
 */
package com.fenrilio.helper.image;

import android.content.Context;
import android.widget.ImageView;

import com.belrivel.wuyuelou.util.CircleCropTransformation;
import com.bumptech.glide.Glide;

/**
 * Loads a URL or local file path into an ImageView through Glide, showing a placeholder until it
 * arrives and if it fails.
 */
public final class ImageLoader2
{
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    /**
     * Zero until init is called, so a default load made before that passes resource id 0 as its
     * placeholder.
     */
    private int defaultRes;

    public static ImageLoader2 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Sets the image shown by loads that name no placeholder.
     */
    public void init(Context context, int defaultRes)
    {
        this.defaultRes = defaultRes;
    }

    public void load(Context context, String url, ImageView view)
    {
        load(context, url, view, defaultRes);
    }

    public void load(Context context, String url, ImageView view, int placeholderRes)
    {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    /**
     * shape "circle" crops the image to a circle; any other shape loads it as the 4-argument form.
     */
    public void load(Context context, String url, ImageView view, int placeholderRes, String shape)
    {
        // The constant is the receiver of equals, so a null shape takes the plain path instead of
        // throwing.
        if (!"circle".equals(shape))
        {
            load(context, url, view, placeholderRes);
            return;
        }
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new CircleCropTransformation(context)).into(view);
    }
}
