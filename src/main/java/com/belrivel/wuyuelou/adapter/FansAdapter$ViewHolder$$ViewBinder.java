/*
 * Generated ButterKnife binder for FansAdapter.ViewHolder: bind finds the avatar, level, name,
 * follow and chat views of a fan row by id and stores each with its field's type, and unbind sets
 * all five fields back to null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class FansAdapter$ViewHolder$$ViewBinder<T extends FansAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView fail, naming the
    // quoted field.
    view = (View) finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = (View) finder.findRequiredView(source, R.id.iv_04, "field 'iv04'");
    target.iv04 = (ImageView) finder.castView(view, R.id.iv_04, "field 'iv04'");
    view = (View) finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = (View) finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = (ImageView) finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = (View) finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = (ImageView) finder.castView(view, R.id.iv_03, "field 'iv03'");
  }

  @Override
  public void unbind(T target) {
    target.iv01 = null;
    target.iv04 = null;
    target.tv01 = null;
    target.iv02 = null;
    target.iv03 = null;
  }
}
