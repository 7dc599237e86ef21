/*
 * Connects the ten views of PinglunDetailActivity's layout to its fields and releases them. bind
 * pairs a lookup in source with a cast to each field's declared type, and unbind sets the same ten
 * fields to null so the activity no longer refers to its views.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class PinglunDetailActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.PinglunDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field in ButterKnife's error when an id is missing from
        // source or its view does not match the field type. Every view here is required, so the
        // layout must contain all ten ids.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.unread_address_number, "field 'unreadAddressNumber'");
        target.unreadAddressNumber = finder.castView(view, R.id.unread_address_number, "field 'unreadAddressNumber'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
        target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
        view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
        target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigned, so a field added to one method needs adding
        // to the other.
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.iv01 = null;
        target.tv01 = null;
        target.tv03 = null;
        target.unreadAddressNumber = null;
        target.tv02 = null;
        target.et01 = null;
        target.bt01 = null;
    }
}
