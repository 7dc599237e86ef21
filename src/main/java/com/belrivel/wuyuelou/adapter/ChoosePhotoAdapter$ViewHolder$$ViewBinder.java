/*
 * Binds the photo row holder's iv01 and iv02 fields to the iv_01 and iv_02 views through
 * ButterKnife and clears both on unbind. Both lookups are required, so item_photo must contain
 * both ids.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ChoosePhotoAdapter$ViewHolder$$ViewBinder<T extends ChoosePhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
        target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    }

    @Override
    public void unbind(T target) {
        target.iv01 = null;
        target.iv02 = null;
    }
}
