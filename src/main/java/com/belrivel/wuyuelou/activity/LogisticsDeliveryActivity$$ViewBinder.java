/*
 * Binds the views of a LogisticsDeliveryActivity layout to that activity's fields. bind looks up
 * each required id in the source, casts the view to the field's declared type and stores it in the
 * field. unbind sets the same fields back to null. The layout must contain every listed id,
 * because each lookup is a required one.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class LogisticsDeliveryActivity$$ViewBinder<T extends LogisticsDeliveryActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two calls. findRequiredView fails with an error that quotes the description
     * string, such as "field 'tv01'", when the id is absent. castView then checks the view against
     * the field's type. The same description is passed to both calls so that an error names the
     * field that failed.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = (View) finder.findRequiredView(source, R.id.et_01, "field 'et01'");
        target.et01 = (EditText) finder.castView(view, R.id.et_01, "field 'et01'");
        view = (View) finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = (View) finder.findRequiredView(source, R.id.et_02, "field 'et02'");
        target.et02 = (EditText) finder.castView(view, R.id.et_02, "field 'et02'");
        view = (View) finder.findRequiredView(source, R.id.et_03, "field 'et03'");
        target.et03 = (EditText) finder.castView(view, R.id.et_03, "field 'et03'");
        view = (View) finder.findRequiredView(source, R.id.et_04, "field 'et04'");
        // et_04 is cast to TextView rather than EditText, to match the activity's declaration of
        // et04. If one side is changed without the other, the cast check fails when bind runs.
        target.et04 = (TextView) finder.castView(view, R.id.et_04, "field 'et04'");
        view = (View) finder.findRequiredView(source, R.id.et_05, "field 'et05'");
        target.et05 = (EditText) finder.castView(view, R.id.et_05, "field 'et05'");
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.sp_01, "field 'sp01'");
        target.sp01 = (Spinner) finder.castView(view, R.id.sp_01, "field 'sp01'");
        view = (View) finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
        target.bt01 = (Button) finder.castView(view, R.id.bt_01, "field 'bt01'");
        view = (View) finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = (TextView) finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = (View) finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
        target.tv04 = (TextView) finder.castView(view, R.id.tv_04, "field 'tv04'");
    }

    /**
     * Clears the same fourteen fields that bind sets, so the activity holds no views after
     * unbinding. A field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.tv01 = null;
        target.et01 = null;
        target.tv02 = null;
        target.et02 = null;
        target.et03 = null;
        target.et04 = null;
        target.et05 = null;
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.sp01 = null;
        target.bt01 = null;
        target.tv03 = null;
        target.tv04 = null;
    }
}
