/*
 * Base activity that gets one photo from the camera or the gallery through GalleryFinal. takePhoto
 * and pickPhoto each ask getCropOptions for settings and fall back to GalleryFinal's initial
 * settings when it returns null. Each passes a callback bound to the ImageView the request is for.
 * On success the first result's path goes to onPictureSelected; on failure the error message is
 * shown as a toast.
 */
package com.fenrilio.helper.activity;

import android.widget.ImageView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenrilio.helper.options.CropOptions;
import com.fenrilio.helper.util.ToastUtil;

import java.util.List;

/**
 * Base activity that takes or picks one photo through GalleryFinal and hands its file path to
 * onPictureSelected, with the ImageView the request was made for.
 */
public abstract class AppPictureActivity extends AppActivity
{
    /**
     * Request codes handed to GalleryFinal; the callback ignores the code it gets back, because
     * each request carries its own callback.
     */
    private static final int REQUEST_CAMERA = 1001;

    private static final int REQUEST_ALBUM = 1002;

    public void takePhoto(ImageView view)
    {
        CropOptions options = getCropOptions();
        if (options == null)
        {
            GalleryFinal.openCamera(REQUEST_CAMERA, callback(view));
        }
        else
        {
            GalleryFinal.openCamera(REQUEST_CAMERA, options.toFunctionConfig(), callback(view));
        }
    }

    public void pickPhoto(ImageView view)
    {
        CropOptions options = getCropOptions();
        if (options == null)
        {
            GalleryFinal.openGallerySingle(REQUEST_ALBUM, callback(view));
        }
        else
        {
            GalleryFinal.openGallerySingle(REQUEST_ALBUM, options.toFunctionConfig(), callback(view));
        }
    }

    /**
     * Null keeps the settings GalleryFinal was initialised with.
     */
    protected CropOptions getCropOptions()
    {
        return null;
    }

    protected abstract void onPictureSelected(ImageView view, String path);

    /**
     * A new callback per request captures its own view, so two requests made for different
     * ImageViews each deliver to the right one.
     */
    private GalleryFinal.OnHanlderResultCallback callback(final ImageView view)
    {
        return new GalleryFinal.OnHanlderResultCallback()
        {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList)
            {
                // An empty result list is dropped with neither a call nor a toast.
                if (!resultList.isEmpty())
                {
                    onPictureSelected(view, resultList.get(0).getPhotoPath());
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg)
            {
                ToastUtil.showToast(AppPictureActivity.this, errorMsg);
            }
        };
    }
}
