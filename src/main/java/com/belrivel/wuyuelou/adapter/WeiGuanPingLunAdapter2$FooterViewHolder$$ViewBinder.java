/*
 * Binds the footer holder's tvFooter field to the required R.id.tv_footer view and clears it on
 * unbind, so a footer layout without that id makes binding fail.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class WeiGuanPingLunAdapter2$FooterViewHolder$$ViewBinder<T extends WeiGuanPingLunAdapter2.FooterViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_footer, "field 'tvFooter'");
        target.tvFooter = finder.castView(view, R.id.tv_footer, "field 'tvFooter'");
    }

    @Override
    public void unbind(T target) {
        target.tvFooter = null;
    }
}
