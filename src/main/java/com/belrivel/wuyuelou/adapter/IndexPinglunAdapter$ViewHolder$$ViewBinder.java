/*
 * Binds each of the eight view fields of IndexPinglunAdapter.ViewHolder to its view id in the row
 * layout, and clears them again on unbind. ButterKnife.bind in the holder's constructor leads
 * here, so bind must finish before onBindViewHolder reads any field.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class IndexPinglunAdapter$ViewHolder$$ViewBinder<T extends IndexPinglunAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field name when the id is absent, so every id
        // listed here must exist in the row layout. castView then converts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
        target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
        target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
        view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
        target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
        view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
        target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
        target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null drops the holder's references to its views, and no field may
        // be read again until bind runs.
        target.iv01 = null;
        target.iv02 = null;
        target.tv01 = null;
        target.tv04 = null;
        target.tv05 = null;
        target.ll01 = null;
        target.tv03 = null;
        target.iv03 = null;
    }
}
