/*
 * Binds the five view fields of MessageAdapter1.ViewHolder (the avatar, three texts and the unread
 * marker) to their ids, and nulls them on unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MessageAdapter1$ViewHolder$$ViewBinder<T extends MessageAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name in each description string is what the exception reports if that id is
        // missing from the layout.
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
        // After unbind the holder holds no views, so bind must run again before any field is read.
        target.iv01 = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.unreadAddressNumber = null;
    }
}
