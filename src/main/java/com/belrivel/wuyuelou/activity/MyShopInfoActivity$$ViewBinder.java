/*
 * Copies the ten views of the shop-info screen into the activity's fields when bound, and clears
 * those fields again on unbind. Each lookup pairs findRequiredView with castView on the same id.
 * It passes a description naming the target field, so a failure message points at that field.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyShopInfoActivity$$ViewBinder<T extends MyShopInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each find fails with an exception when the id is absent from the source. Each cast fails
     * when the view's type does not fit the field's declared type. So a layout change that drops
     * or retypes any of these ids breaks binding of the whole screen, not only of that one field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
        target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
        view = finder.findRequiredView(source, R.id.et_02, "field 'et02'");
        target.et02 = finder.castView(view, R.id.et_02, "field 'et02'");
        view = finder.findRequiredView(source, R.id.et_03, "field 'et03'");
        target.et03 = finder.castView(view, R.id.et_03, "field 'et03'");
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
        target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
        target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references after unbinding.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.et01 = null;
        target.et02 = null;
        target.et03 = null;
        target.iv01 = null;
        target.iv02 = null;
        target.tv01 = null;
        target.bt01 = null;
    }
}
