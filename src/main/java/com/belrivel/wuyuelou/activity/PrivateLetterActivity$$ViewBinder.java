/*
 * Connects PrivateLetterActivity's back button, title texts and fragment container to its fields
 * and clears them again. bind looks up each id in source and casts it to the field's type, failing
 * with the quoted field name if an id is missing. unbind sets the four fields back to null.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class PrivateLetterActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.PrivateLetterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.navigation_content, "field 'navigationContent'");
        target.navigationContent = finder.castView(view, R.id.navigation_content, "field 'navigationContent'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.navigationContent = null;
    }
}
