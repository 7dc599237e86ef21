/*
 * Connects each view in the activity's layout to the matching field of a RealNameActivity, and
 * later clears those fields. bind looks up every id on the given source, casts the found view to
 * the field's declared type and stores it on the target. unbind sets the same twenty-one fields
 * back to null. The activity calls ButterKnife.bind in initView, so these fields stay null until
 * that call has run.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        // Ids with numbers map to fields with the same digits, for example R.id.tv_01 to tv01 and
        // R.id.iv_03 to iv03. The activity's click handling and its front and back photo slots
        // rely on these exact pairings.
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
        target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
        view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
        target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
        view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
        target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
        view = finder.findRequiredView(source, R.id.iv_04, "field 'iv04'");
        target.iv04 = finder.castView(view, R.id.iv_04, "field 'iv04'");
        // sp01 must exist here because initData sets the certificate-type adapter on it right
        // after binding.
        view = finder.findRequiredView(source, R.id.sp_01, "field 'sp01'");
        target.sp01 = finder.castView(view, R.id.sp_01, "field 'sp01'");
        view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
        target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
        view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
        target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
        view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
        target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
        view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
        target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
        view = finder.findRequiredView(source, R.id.et_02, "field 'et02'");
        target.et02 = finder.castView(view, R.id.et_02, "field 'et02'");
        view = finder.findRequiredView(source, R.id.tv_reson, "field 'tvReson'");
        target.tvReson = finder.castView(view, R.id.tv_reson, "field 'tvReson'");
        view = finder.findRequiredView(source, R.id.iv_tanhao, "field 'ivTanhao'");
        target.ivTanhao = finder.castView(view, R.id.iv_tanhao, "field 'ivTanhao'");
        view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tvRenzheng'");
        target.tvRenzheng = finder.castView(view, R.id.tv_renzheng, "field 'tvRenzheng'");
        view = finder.findRequiredView(source, R.id.tv_reson_labe, "field 'tvResonLabe'");
        target.tvResonLabe = finder.castView(view, R.id.tv_reson_labe, "field 'tvResonLabe'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tv01 = null;
        target.iv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.iv02 = null;
        target.tv04 = null;
        target.iv03 = null;
        target.iv04 = null;
        target.sp01 = null;
        target.tv05 = null;
        target.tv06 = null;
        target.rl01 = null;
        target.et01 = null;
        target.et02 = null;
        target.tvReson = null;
        target.ivTanhao = null;
        target.tvRenzheng = null;
        target.tvResonLabe = null;
    }
}
