/*
 * Binds the views of ConfirmOrderActivity3's layout to its @Bind fields and clears them again,
 * implementing ButterKnife's ViewBinder for that activity. bind looks up each id in source, casts
 * the view to the field's declared type and stores it on the target. unbind sets the same
 * twenty-five fields back to null. Both methods cover exactly the same fields, so a field added to
 * the activity must be added to both. The binder keeps no state of its own; everything lives on
 * the target.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import com.belrivel.wuyuelou.R;

/**
 * The bound T lets one binder serve ConfirmOrderActivity3 and its subclasses. Fields are written
 * through target directly, so they must stay non-private and in this package.
 */
public class ConfirmOrderActivity3$$ViewBinder<T extends com.belrivel.wuyuelou.activity.ConfirmOrderActivity3> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch variable reused for every lookup; only the cast result is kept on the
        // target.
        View view;
        // castView converts to the type target.back declares, LinearLayout in the activity. A view
        // of another type fails here with the same field description.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.iv_shuohuoren, "field 'ivShuohuoren'");
        target.ivShuohuoren = finder.castView(view, R.id.iv_shuohuoren, "field 'ivShuohuoren'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.iv_dizhi, "field 'ivDizhi'");
        target.ivDizhi = finder.castView(view, R.id.iv_dizhi, "field 'ivDizhi'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
        target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
        view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
        target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
        view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
        target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
        // ll01 to ll03 are the rows the activity makes clickable to pick payment types 1 to 3.
        // Their icons, ivPay01 to ivPay03, are bound further down.
        view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
        target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
        view = finder.findRequiredView(source, R.id.ll_02, "field 'll02'");
        target.ll02 = finder.castView(view, R.id.ll_02, "field 'll02'");
        view = finder.findRequiredView(source, R.id.ll_03, "field 'll03'");
        target.ll03 = finder.castView(view, R.id.ll_03, "field 'll03'");
        view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
        target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
        view = finder.findRequiredView(source, R.id.tv_08, "field 'tv08'");
        target.tv08 = finder.castView(view, R.id.tv_08, "field 'tv08'");
        view = finder.findRequiredView(source, R.id.tv_09, "field 'tv09'");
        target.tv09 = finder.castView(view, R.id.tv_09, "field 'tv09'");
        view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
        target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
        view = finder.findRequiredView(source, R.id.iv_pay_01, "field 'ivPay01'");
        target.ivPay01 = finder.castView(view, R.id.iv_pay_01, "field 'ivPay01'");
        view = finder.findRequiredView(source, R.id.iv_pay_02, "field 'ivPay02'");
        target.ivPay02 = finder.castView(view, R.id.iv_pay_02, "field 'ivPay02'");
        view = finder.findRequiredView(source, R.id.iv_pay_03, "field 'ivPay03'");
        target.ivPay03 = finder.castView(view, R.id.iv_pay_03, "field 'ivPay03'");
        view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress'");
        target.tvAddAddress = finder.castView(view, R.id.tv_add_address, "field 'tvAddAddress'");
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
        target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
        // et01 is the last field; the activity reads its text when paying.
        view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
        target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    }

    /**
     * Clears every reference that bind set, so the target no longer keeps the views alive. After
     * this, any access to these fields yields null.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.ivShuohuoren = null;
        target.tv01 = null;
        target.tv02 = null;
        target.ivDizhi = null;
        target.tv03 = null;
        target.iv01 = null;
        target.tv04 = null;
        target.tv05 = null;
        target.tv06 = null;
        target.ll01 = null;
        target.ll02 = null;
        target.ll03 = null;
        target.tv07 = null;
        target.tv08 = null;
        target.tv09 = null;
        target.bt01 = null;
        target.ivPay01 = null;
        target.ivPay02 = null;
        target.ivPay03 = null;
        target.tvAddAddress = null;
        target.rlAddress = null;
        target.et01 = null;
    }
}
