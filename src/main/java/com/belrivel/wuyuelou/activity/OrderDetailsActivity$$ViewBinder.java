/*
 * Connects each view of the order details layout to the matching field of an OrderDetailsActivity,
 * and later clears those fields. bind looks up each id in the given source through the finder and
 * casts the view to the field's declared type. unbind sets the same 23 fields back to null so the
 * activity stops holding the views. The activity triggers this through ButterKnife.bind(this) in
 * its initView, so the fields can be used only after that call.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent from source, so a
   * layout missing any of these ids fails here at bind time. castView also checks the class, so
   * changing a view's type in the layout without changing the field type fails here too. The
   * quoted field name passed with each call is only used to name the field in those errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTitleRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'"), R.id.tv_title_right, "field 'tvTitleRight'");
    target.tv01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_01, "field 'tv01'"), R.id.tv_01, "field 'tv01'");
    target.tv02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_02, "field 'tv02'"), R.id.tv_02, "field 'tv02'");
    target.iv02 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_02, "field 'iv02'"), R.id.iv_02, "field 'iv02'");
    target.tv03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_03, "field 'tv03'"), R.id.tv_03, "field 'tv03'");
    target.tv04 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_04, "field 'tv04'"), R.id.tv_04, "field 'tv04'");
    target.ivShuohuoren = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shuohuoren, "field 'ivShuohuoren'"), R.id.iv_shuohuoren, "field 'ivShuohuoren'");
    target.tv05 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_05, "field 'tv05'"), R.id.tv_05, "field 'tv05'");
    target.tv06 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_06, "field 'tv06'"), R.id.tv_06, "field 'tv06'");
    target.ivDizhi = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dizhi, "field 'ivDizhi'"), R.id.iv_dizhi, "field 'ivDizhi'");
    target.tv07 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_07, "field 'tv07'"), R.id.tv_07, "field 'tv07'");
    target.iv01 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_01, "field 'iv01'"), R.id.iv_01, "field 'iv01'");
    target.tv08 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_08, "field 'tv08'"), R.id.tv_08, "field 'tv08'");
    target.tv09 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_09, "field 'tv09'"), R.id.tv_09, "field 'tv09'");
    target.tv10 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_10, "field 'tv10'"), R.id.tv_10, "field 'tv10'");
    target.tv11 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_11, "field 'tv11'"), R.id.tv_11, "field 'tv11'");
    target.textView3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView3, "field 'textView3'"), R.id.textView3, "field 'textView3'");
    // rl01 is the logistics row. The activity shows or hides it by order state and registers it as
    // the only clickable view.
    target.rl01 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_01, "field 'rl01'"), R.id.rl_01, "field 'rl01'");
    target.rl02 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_02, "field 'rl02'"), R.id.rl_02, "field 'rl02'");
    target.tv12 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_12, "field 'tv12'"), R.id.tv_12, "field 'tv12'");
    target.tv13 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_13, "field 'tv13'"), R.id.tv_13, "field 'tv13'");
  }

  /**
   * Every field assigned in bind must also be nulled here. Adding a binding without adding it here
   * would keep that view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tv01 = null;
    target.tv02 = null;
    target.iv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.ivShuohuoren = null;
    target.tv05 = null;
    target.tv06 = null;
    target.ivDizhi = null;
    target.tv07 = null;
    target.iv01 = null;
    target.tv08 = null;
    target.tv09 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.textView3 = null;
    target.rl01 = null;
    target.rl02 = null;
    target.tv12 = null;
    target.tv13 = null;
  }
}
