/*
 * Binds LoginActivity's two input fields, two text links and two buttons by resource id and casts
 * each to its field type. Each lookup is required, so a missing id stops binding with an error
 * naming the field. unbind sets all six fields back to null.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
        target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
        view = finder.findRequiredView(source, R.id.et_02, "field 'et02'");
        target.et02 = finder.castView(view, R.id.et_02, "field 'et02'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.bt_02, "field 'bt02'");
        target.bt02 = finder.castView(view, R.id.bt_02, "field 'bt02'");
        view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
        target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    }

    @Override
    public void unbind(T target) {
        target.et01 = null;
        target.et02 = null;
        target.tv01 = null;
        target.tv02 = null;
        target.bt02 = null;
        target.bt01 = null;
    }
}
