/*
 * Binds AuctionIdActivity's twelve view fields. bind finds each view by resource ID in the source,
 * casts it to the field's type and stores it on the target, and unbind nulls the same twelve
 * fields. The activity's ButterKnife.bind(this) call in initView reaches bind, so its fields are
 * usable only after that call.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class AuctionIdActivity$$ViewBinder<T extends AuctionIdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID throws an exception with the quoted field name, and a view of the wrong class
    // fails in castView, so all twelve views must be present in the layout with matching types.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = (RelativeLayout) finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = (TextView) finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = (TextView) finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = (ImageView) finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
    target.rl02 = (RelativeLayout) finder.castView(view, R.id.rl_02, "field 'rl02'");
    // bt02 is the confirm button; a click on it submits the chosen identity.
    view = finder.findRequiredView(source, R.id.bt_02, "field 'bt02'");
    target.bt02 = (Button) finder.castView(view, R.id.bt_02, "field 'bt02'");
  }

  /**
   * Nulls each field that bind assigned; listeners the activity set on those views stay on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tv01 = null;
    target.tv02 = null;
    target.iv01 = null;
    target.rl01 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.iv02 = null;
    target.rl02 = null;
    target.bt02 = null;
  }
}
