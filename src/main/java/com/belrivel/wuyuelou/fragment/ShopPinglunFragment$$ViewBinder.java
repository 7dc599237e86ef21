/*
 * Attaches ShopPinglunFragment's single RecyclerView field to the view with id recycle and clears
 * it again on unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ShopPinglunFragment$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.ShopPinglunFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, and castView checks that the view is a
    // RecyclerView.
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = (RecyclerView) finder.castView(view, R.id.recycle, "field 'recycle'");
  }

  @Override public void unbind(T target) {
    target.recycle = null;
  }
}
