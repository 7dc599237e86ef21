/*
 * Binds the ten TextView fields of ProductDetailsFragment to the views with ids tv_01 to tv_10 in
 * its inflated layout, and clears them again on unbind.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ProductDetailsFragment$$ViewBinder<T extends ProductDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks the view up in source, which is the fragment's inflated
   * root, and fails with an error naming the quoted field if it is absent. castView then casts the
   * view to the TextView type of the field before it is stored on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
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
    view = finder.findRequiredView(source, R.id.tv_08, "field 'tv08'");
    target.tv08 = finder.castView(view, R.id.tv_08, "field 'tv08'");
    view = finder.findRequiredView(source, R.id.tv_09, "field 'tv09'");
    target.tv09 = finder.castView(view, R.id.tv_09, "field 'tv09'");
    view = finder.findRequiredView(source, R.id.tv_10, "field 'tv10'");
    target.tv10 = finder.castView(view, R.id.tv_10, "field 'tv10'");
  }

  /**
   * Nulls every field so the fragment holds no views once its view is gone;
   * ProductDetailsFragment's response handler checks tv02 for null to tell that this has happened.
   */
  @Override public void unbind(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.tv09 = null;
    target.tv10 = null;
  }
}
