/*
 * Fills the three text fields of a sales row holder from the views R.id.tv_01, tv_02 and tv_03
 * during bind, and nulls them on unbind so the holder stops referring to the row views.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class TotalSalesAdapter$ViewHolder$$ViewBinder<T extends TotalSalesAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a row layout missing any of the three ids makes binding fail
        // before the holder is used.
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    }

    @Override
    public void unbind(T target) {
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
    }
}
