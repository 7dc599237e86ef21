/*
 * Connects a comment photo cell to CommentPhotoAdapter.ViewHolder: bind fetches the required view
 * with id iv_01 and casts it into iv01, and unbind clears that field to null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class CommentPhotoAdapter$ViewHolder$$ViewBinder<T extends CommentPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
  }

  @Override public void unbind(T target) {
    target.iv01 = null;
  }
}
