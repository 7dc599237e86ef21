/*
 * Looks up tv_01, tv_02 and tv_03 in a bid history row, assigns them to the holder's three text
 * fields, and clears all three on unbind. Each lookup is required, so a layout missing any of
 * these ids fails the bind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class BidHistoryAdapter$ViewHolder$$ViewBinder<T extends BidHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
