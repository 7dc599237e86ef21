/*
 * Fluent holder of two crop flags that AppPictureActivity turns into a GalleryFinal FunctionConfig
 * for one pick.
 */
package com.fenrilio.helper.options;

import cn.finalteam.galleryfinal.FunctionConfig;

/**
 * How AppPictureActivity crops a photo before handing it on.
 */
public class CropOptions
{
    private boolean crop;

    private boolean circle;

    public CropOptions setCrop(boolean crop)
    {
        this.crop = crop;
        return this;
    }

    /**
     * A circle crop: a crop in a square frame.
     */
    public CropOptions setCircle(boolean circle)
    {
        this.circle = circle;
        return this;
    }

    /**
     * The GalleryFinal settings for one pick with these options.
     */
    public FunctionConfig toFunctionConfig()
    {
        // circle alone still enables cropping: circle true with crop false gives crop on and
        // square on, while crop alone gives crop on and square off.
        return new FunctionConfig.Builder()
                .setEnableCrop(crop || circle)
                .setCropSquare(circle)
                .build();
    }
}
