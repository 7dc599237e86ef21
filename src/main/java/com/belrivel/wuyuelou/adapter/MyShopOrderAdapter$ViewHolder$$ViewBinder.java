/*
 * Wires each field of an order row holder to the view with the matching id in the row layout, and
 * nulls them all again on unbind. ButterKnife.bind in the holder's constructor runs bind. Every
 * lookup is required, so a layout missing any of the nine ids fails there rather than leaving a
 * field null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyShopOrderAdapter$ViewHolder$$ViewBinder<T extends MyShopOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
    // bt03 is declared as a Button, so the cast expects the bt_03 view to be a Button or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.bt_03, "field 'bt03'");
    target.bt03 = finder.castView(view, R.id.bt_03, "field 'bt03'");
  }

  /**
   * Clearing every reference lets the holder stop pointing at its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.iv01 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.bt03 = null;
  }
}
