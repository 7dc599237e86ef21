package com.fenrilio.helper.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads a URL or local file path into an ImageView through Glide, showing a placeholder until it
 * arrives and if it fails.
 */
public final class ImageLoader2
{
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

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
    public void load(final Context context, String url, ImageView view, int placeholderRes, String shape)
    {
        if (!"circle".equals(shape))
        {
            load(context, url, view, placeholderRes);
            return;
        }
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholderRes).error(placeholderRes)
                .into(new BitmapImageViewTarget(view)
                {
                    @Override
                    protected void setResource(Bitmap resource)
                    {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circle.setCircular(true);
                        view.setImageDrawable(circle);
                    }
                });
    }
}
