/*
 * Connects DeleteDialog's layout to the dialog: bind finds the message and cancel views by id and
 * stores them in the target's fields. It routes clicks on the cancel and confirm views to the
 * target's click method through debounced listeners. unbind clears only the two fields and leaves
 * the listeners on the views.
 */
package com.belrivel.wuyuelou.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivel.wuyuelou.R;

public class DeleteDialog$$ViewBinder<T extends com.belrivel.wuyuelou.view.DeleteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.content_delete, "field 'contentDelete'");
    target.contentDelete = finder.castView(view, R.id.content_delete, "field 'contentDelete'");
    view = finder.findRequiredView(source, R.id.cancel_delete, "field 'cancelDelete' and method 'click'");
    target.cancelDelete = finder.castView(view, R.id.cancel_delete, "field 'cancelDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.affirm_delete, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.contentDelete = null;
    target.cancelDelete = null;
  }
}
