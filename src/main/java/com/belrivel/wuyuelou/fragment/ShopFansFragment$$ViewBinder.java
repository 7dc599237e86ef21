/*
 * Binds ShopFansFragment's RecyclerView field to the recycle view of its layout as a required
 * view, and clears it on unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ShopFansFragment$$ViewBinder<T extends ShopFansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
  }

  /**
   * Leaves the fragment holding no view once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.recycle = null;
  }
}
