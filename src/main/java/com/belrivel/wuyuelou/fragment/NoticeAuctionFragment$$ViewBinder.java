/*
 * Binds the WebView with id wv_01 to NoticeAuctionFragment's wv01, and nulls it on unbind, the
 * case the fragment's success callback checks for.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class NoticeAuctionFragment$$ViewBinder<T extends com.belrivel.wuyuelou.fragment.NoticeAuctionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_01, "field 'wv01'");
    target.wv01 = finder.castView(view, R.id.wv_01, "field 'wv01'");
  }

  @Override
  public void unbind(T target) {
    target.wv01 = null;
  }
}
