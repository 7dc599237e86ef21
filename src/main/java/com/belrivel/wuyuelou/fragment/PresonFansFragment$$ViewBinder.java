/*
 * Looks up the view with id recycle in the given source and stores it, cast, in the target's
 * recycle field; unbind sets that field back to null.
 */
package com.belrivel.wuyuelou.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class PresonFansFragment$$ViewBinder<T extends PresonFansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
  }

  @Override public void unbind(T target) {
    target.recycle = null;
  }
}
