/*
 * Links the seven fields of the comment row holder (two images, four text views and a
 * LinearLayout) to their view ids in the row layout when bind runs, and sets each back to null in
 * unbind.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class WeiGuanPingLunAdapter$ViewHolder$$ViewBinder<T extends WeiGuanPingLunAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All seven lookups are required, so the layout used with this holder must declare iv_01,
        // tv_01, tv_02, ll_01, tv_03, iv_03 and tv_07, or bind fails naming the missing field.
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
        target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
        target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
        view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
        target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row views.
        target.iv01 = null;
        target.tv01 = null;
        target.tv02 = null;
        target.ll01 = null;
        target.tv03 = null;
        target.iv03 = null;
        target.tv07 = null;
    }
}
