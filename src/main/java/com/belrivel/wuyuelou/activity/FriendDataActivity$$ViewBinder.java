/*
 * Connects each @Bind field of a FriendDataActivity to its view in the inflated layout, and later
 * releases them. bind looks up every id through the finder on the given source and casts the view
 * to the field's declared type. unbind sets the same fourteen fields back to null, so both methods
 * must change together when a field is added or removed.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class FriendDataActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.FriendDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind is called on the activity. findRequiredView fails with an error
   * naming the quoted field if the id is absent, so every id listed here must exist in the
   * inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rlAdd'");
    target.rlAdd = finder.castView(view, R.id.rl_add, "field 'rlAdd'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.rl_04, "field 'rl04'");
    target.rl04 = finder.castView(view, R.id.rl_04, "field 'rl04'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.rl_05, "field 'rl05'");
    target.rl05 = finder.castView(view, R.id.rl_05, "field 'rl05'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.rl_06, "field 'rl06'");
    target.rl06 = finder.castView(view, R.id.rl_06, "field 'rl06'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
    view = finder.findRequiredView(source, R.id.rl_07, "field 'rl07'");
    target.rl07 = finder.castView(view, R.id.rl_07, "field 'rl07'");
    view = finder.findRequiredView(source, R.id.iv_lv, "field 'ivLv'");
    target.ivLv = finder.castView(view, R.id.iv_lv, "field 'ivLv'");
    // bt01 is the view the activity later gives its click listener, so it must be bound before
    // that call.
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
  }

  /**
   * Drops the view references so the target no longer holds its views; any field read after this
   * is null.
   */
  @Override public void unbind(T target) {
    target.iv01 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.rlAdd = null;
    target.tv04 = null;
    target.rl04 = null;
    target.tv05 = null;
    target.rl05 = null;
    target.tv06 = null;
    target.rl06 = null;
    target.tv07 = null;
    target.rl07 = null;
    target.ivLv = null;
    target.bt01 = null;
  }
}
