/*
 * Connects the refund details activity's fields to its layout. bind looks up each view by id
 * through the finder and casts it to the field's type, and unbind clears the same nine fields so
 * the activity holds no views afterwards.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class PersonalRefundDetailsActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.PersonalRefundDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field description, so the
        // layout set by the activity must contain every one of these views.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
        target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
        view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
        target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
    }

    @Override
    public void unbind(T target) {
        // Must list the same fields as bind; a field added with @Bind needs an entry in both
        // places.
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tv01 = null;
        target.iv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.tv05 = null;
    }
}
