/*
 * Connects an IndexPinglunActivity to the views of its layout. bind finds eleven views by resource
 * id, casts each one to its field's type and assigns it to the activity. unbind nulls those same
 * eleven fields. Each quoted description names the field in the error reported when its view is
 * missing or has the wrong type.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * Bounding T by IndexPinglunActivity lets this binder fill that class, or a subclass of it,
 * through the package-private fields declared there.
 */
public class IndexPinglunActivity$$ViewBinder<T extends IndexPinglunActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookups run in a fixed order and each one is required. A failure raises an error naming
     * the field and leaves the later fields unset. The layout therefore needs every id here, each
     * holding a view assignable to its field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
        target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
        target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
        view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
        target.rl02 = finder.castView(view, R.id.rl_02, "field 'rl02'");
        view = finder.findRequiredView(source, R.id.hello_world, "field 'helloWorld'");
        target.helloWorld = finder.castView(view, R.id.hello_world, "field 'helloWorld'");
        view = finder.findRequiredView(source, R.id.navigation_view_pager, "field 'navigationViewPager'");
        target.navigationViewPager = finder.castView(view, R.id.navigation_view_pager, "field 'navigationViewPager'");
    }

    /**
     * Drops the activity's references to its views. After this, any use of these fields before the
     * next bind would dereference null.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tv01 = null;
        target.iv01 = null;
        target.rl01 = null;
        target.tv02 = null;
        target.iv02 = null;
        target.rl02 = null;
        target.helloWorld = null;
        target.navigationViewPager = null;
    }
}
