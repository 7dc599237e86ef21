/*
 * Connects the activity's four view fields, the swipe-menu list and the three title-bar views, to
 * the layout views with matching ids. bind finds each id as a required view and casts it to its
 * field type, and unbind nulls the same four fields so the activity no longer keeps them.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class AttentionActivity$$ViewBinder<T extends AttentionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields that bind set.
        target.recycler = null;
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
    }
}
