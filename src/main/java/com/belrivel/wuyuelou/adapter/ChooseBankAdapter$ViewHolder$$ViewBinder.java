/*
 * Binds the bank row holder's single tv01 field to the tv_01 view through ButterKnife, failing if
 * that id is absent, and nulls the field on unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ChooseBankAdapter$ViewHolder$$ViewBinder<T extends ChooseBankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    }

    @Override
    public void unbind(T target) {
        target.tv01 = null;
    }
}
