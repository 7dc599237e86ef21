/*
 * Binds the three view fields of LogisticsAdapter.ViewHolder to their ids in the row layout on
 * bind, and nulls them on unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class LogisticsAdapter$ViewHolder$$ViewBinder<T extends LogisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must exist in the layout, because findRequiredView throws for a missing one
        // instead of returning null.
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    }

    @Override
    public void unbind(T target) {
        target.iv01 = null;
        target.tv01 = null;
        target.tv02 = null;
    }
}
