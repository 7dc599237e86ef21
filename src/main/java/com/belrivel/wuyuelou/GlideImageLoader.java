package com.belrivel.wuyuelou;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.a_2;
import com.bumptech.glide.request.b.e;

/**
 * 用Glide作图片加载
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        e_2.a(activity)
                .a("file://" + path)
                .a(defaultDrawable)
                .b(defaultDrawable)
                .a(width, height)
                .a(DiskCacheStrategy.NONE)
                .a(true)
                .a(new e<b>(imageView){
                    @Override
                    protected void a(b resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void a(a_2 request) {
                        // The request is kept under R.id.adapter_item_tag_key rather than the
                        // view's plain tag, which stays free for other use. It is read back from
                        // the same key below.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public a_2 c() {
                        return (a_2)imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    @Override
    public void clearMemoryCache() {

    }
}
