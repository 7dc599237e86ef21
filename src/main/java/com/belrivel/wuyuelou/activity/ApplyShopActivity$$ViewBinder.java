/*
 * Connects each of the activity's eleven view fields to the layout view with the matching id, and
 * clears them again. bind looks every id up as a required view and casts it to the type of its
 * target field. unbind sets the same eleven fields back to null, so the activity stops holding
 * those views.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ApplyShopActivity$$ViewBinder<T extends ApplyShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView reports a failure instead of handing back null when the id is absent,
        // and the quoted field description names the field that could not be bound.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // castView converts the view to the declared field type. For example, et_04 becomes a
        // TextView here because the et04 field is declared as TextView, not EditText.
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
        view = finder.findRequiredView(source, R.id.et_04, "field 'et04'");
        target.et04 = finder.castView(view, R.id.et_04, "field 'et04'");
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
        target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
        view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
        target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
        view = finder.findRequiredView(source, R.id.et_05, "field 'et05'");
        target.et05 = finder.castView(view, R.id.et_05, "field 'et05'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, in the same order.
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.et01 = null;
        target.et02 = null;
        target.et03 = null;
        target.et04 = null;
        target.iv01 = null;
        target.iv02 = null;
        target.bt01 = null;
        target.et05 = null;
    }
}
