/*
 * Reuses the full-screen pager for server images. Paths come from the comma-separated url extra,
 * get the server address prefixed, and load with a default placeholder.
 */
package com.belrivel.wuyuelou.activity;

import android.widget.ImageView;

import com.belrivel.wuyuelou.R;
import com.fenrilio.helper.image.ImageLoader2;

/**
 * 全屏看服务器上的图片（拍品、商品轮播图和评论图）：extra url 为逗号连接的图片路径，
 * 如 "a.jpg,b.jpg,"，position 为打开时显示的一张
 */
public class ImageeyeActivity2 extends ImageeyeActivity {

    @Override
    protected void readImages() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            // Splitting "a.jpg,b.jpg," gives a.jpg and b.jpg, because Java's split drops trailing
            // empty pieces. The isEmpty check skips any inner empty piece, such as the one ",,"
            // produces.
            for (String path : url.split(",")) {
                if (!path.isEmpty()) {
                    images.add(path);
                }
            }
        }
    }

    @Override
    protected void loadImage(String path, ImageView imageView) {
        ImageLoader2.getInstance().load(this, "http://shop.example" + path, imageView, R.mipmap.ic_moren);
    }
}
