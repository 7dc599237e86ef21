/*
 * Binds the order screen's tab strip, its page pager and the title-bar views into the activity's
 * fields, and clears them on unbind.
 */
package com.belrivel.wuyuelou.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyShopOrderActivity$$ViewBinder<T extends MyShopOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up as required and cast to the field's type. A missing view or a
     * mismatched type throws with the quoted field description, so the layout must keep all five
     * ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
        target.tabFindFragmentTitle = finder.castView(view, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
        view = finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
        target.vpFindFragmentPager = finder.castView(view, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    }

    /**
     * Clears all five fields that bind set, leaving the activity without view references.
     */
    @Override public void unbind(T target) {
        target.tabFindFragmentTitle = null;
        target.vpFindFragmentPager = null;
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
    }
}
