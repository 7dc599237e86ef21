/*
 * Binds ContactUsActivity's three title-bar views and its WebView wv01 to their fields through
 * ButterKnife's ViewBinder, and unbind nulls the same four fields.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import com.belrivel.wuyuelou.R;

public class ContactUsActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.ContactUsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup throws, naming the field, if the layout lacks the id or the view's type
     * differs from the field's.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.wv_01, "field 'wv01'");
        target.wv01 = finder.castView(view, R.id.wv_01, "field 'wv01'");
    }

    /**
     * Drops the view references; the WebView field is null afterwards.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.wv01 = null;
    }
}
