/*
 * Connects the deposit payment activity's fields to its layout. bind looks up each resource id in
 * the source through the finder and casts the view to the field's declared type, and unbind clears
 * the same fields again. Both methods cover the same set of fields, so a field added to the
 * activity with @Bind needs a matching lookup in bind and a matching null assignment in unbind.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * The type is bound to the activity so that bind can write its package-private view fields
 * directly. The target must be PaymentDepositActivity or a subclass of it.
 */
public class PaymentDepositActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.PaymentDepositActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so every view listed here must exist in the layout the activity inflated.
        // castView then converts the view to the field's type; for example, back becomes a
        // LinearLayout.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
        target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
        view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
        target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
        // Each of the three payment rows binds an icon, a selection indicator (iv01, iv02, iv03)
        // and a clickable container. The activity toggles the indicators and listens for clicks on
        // the containers.
        view = finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'");
        target.ivAlipay = finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
        target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
        view = finder.findRequiredView(source, R.id.iv_weixinpay, "field 'ivWeixinpay'");
        target.ivWeixinpay = finder.castView(view, R.id.iv_weixinpay, "field 'ivWeixinpay'");
        view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
        target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
        view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
        target.rl02 = finder.castView(view, R.id.rl_02, "field 'rl02'");
        view = finder.findRequiredView(source, R.id.iv_qianbaopay, "field 'ivQianbaopay'");
        target.ivQianbaopay = finder.castView(view, R.id.iv_qianbaopay, "field 'ivQianbaopay'");
        view = finder.findRequiredView(source, R.id.tv_leave_money, "field 'tvLeaveMoney'");
        target.tvLeaveMoney = finder.castView(view, R.id.tv_leave_money, "field 'tvLeaveMoney'");
        view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
        target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
        view = finder.findRequiredView(source, R.id.rl_03, "field 'rl03'");
        target.rl03 = finder.castView(view, R.id.rl_03, "field 'rl03'");
        // bt01 is the button the activity uses to submit the deposit order. tv06 and tv07 are only
        // filled on the single-lot path.
        view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
        target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
        view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
        target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
        view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
        target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field stops the activity from keeping references to views after unbinding.
        // The order matches bind but has no effect here.
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.tv05 = null;
        target.ivAlipay = null;
        target.iv01 = null;
        target.rl01 = null;
        target.ivWeixinpay = null;
        target.iv02 = null;
        target.rl02 = null;
        target.ivQianbaopay = null;
        target.tvLeaveMoney = null;
        target.iv03 = null;
        target.rl03 = null;
        target.bt01 = null;
        target.tv06 = null;
        target.tv07 = null;
    }
}
