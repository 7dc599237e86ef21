/*
 * Binds the footer holder's tvFooter field to the view with id tv_footer through ButterKnife, and
 * sets it back to null on unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class BadyEvaluationAdapter$FooterViewHolder$$ViewBinder<T extends BadyEvaluationAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the footer layout, and the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
        target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
    }

    @Override
    public void unbind(T target) {
        target.tvFooter = null;
    }
}
