/*
 * Binds MarginFragment's three text views and its button by id when the fragment calls
 * ButterKnife.bind in onCreateView. It clears those fields again when the fragment calls
 * ButterKnife.unbind in onDestroyView.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MarginFragment$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.MarginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks the id, findRequiredView fails at bind time and puts the quoted field
    // name in its message.
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null lets the destroyed view tree be freed while the fragment instance
    // lives on.
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.bt01 = null;
  }
}
