/*
 * Fills the five view fields of MessageAdapter.ViewHolder from the row layout, including the
 * unread indicator, and clears them all on unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required, so the layout must contain all five ids or binding throws
        // and the holder cannot be built.
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.unread_address_number, "field 'unreadAddressNumber'");
        target.unreadAddressNumber = finder.castView(view, R.id.unread_address_number, "field 'unreadAddressNumber'");
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled in the order they were bound, and none may be used after this
        // until the next bind.
        target.iv01 = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.unreadAddressNumber = null;
    }
}
