/*
 * Wires the six views of PhoneVerificationActivity's layout into its fields and clears them again.
 * bind looks up each id in source and casts it to the field's declared type, and unbind sets every
 * one of those fields back to null.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class PhoneVerificationActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.PhoneVerificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id is looked up and then cast as a pair. The quoted text names the field in the
        // error ButterKnife raises when an id is missing from source or its view has the wrong
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
        target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
        view = finder.findRequiredView(source, R.id.et_02, "field 'et02'");
        target.et02 = finder.castView(view, R.id.et_02, "field 'et02'");
        view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
        target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
        view = finder.findRequiredView(source, R.id.bt_02, "field 'bt02'");
        target.bt02 = finder.castView(view, R.id.bt_02, "field 'bt02'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.et01 = null;
        target.et02 = null;
        target.bt01 = null;
        target.bt02 = null;
    }
}
