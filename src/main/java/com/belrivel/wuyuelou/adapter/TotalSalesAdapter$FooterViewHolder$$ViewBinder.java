/*
 * Wires the footer holder's tvFooter field to the R.id.tv_footer view when ButterKnife binds the
 * holder, and sets it back to null on unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class TotalSalesAdapter$FooterViewHolder$$ViewBinder<T extends TotalSalesAdapter.FooterViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field, if the footer layout has no tv_footer view.
        view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
        target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
    }

    @Override
    public void unbind(T target) {
        target.tvFooter = null;
    }
}
