/*
 * Connects ShopActivity's annotated fields to views in an inflated layout and releases them again.
 * bind runs one find-then-cast step per field against source, and unbind clears every field that
 * bind set, so the two lists must stay in step when a field is added or removed. Until bind has
 * run every field is null, and after unbind the activity must not touch them.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * Typed on T extends ShopActivity so the same binder serves subclasses; it writes the activity's
 * package-private fields directly, which is why it sits in the same package.
 */
public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with the id, and castView throws when the view
   * is not of the field's declared type; both name the field from the description string. Fields
   * are handled one after another, so a failure leaves the fields before it set and the later ones
   * null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view into the following cast.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.iv_index, "field 'ivIndex'");
    target.ivIndex = finder.castView(view, R.id.iv_index, "field 'ivIndex'");
    view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tvShopTitle'");
    target.tvShopTitle = finder.castView(view, R.id.tv_shop_title, "field 'tvShopTitle'");
    view = finder.findRequiredView(source, R.id.bt_attention, "field 'btAttention'");
    target.btAttention = finder.castView(view, R.id.bt_attention, "field 'btAttention'");
    view = finder.findRequiredView(source, R.id.tv_fensishu, "field 'tvFensishu'");
    target.tvFensishu = finder.castView(view, R.id.tv_fensishu, "field 'tvFensishu'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
    target.rl02 = finder.castView(view, R.id.rl_02, "field 'rl02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.rl_03, "field 'rl03'");
    target.rl03 = finder.castView(view, R.id.rl_03, "field 'rl03'");
    view = finder.findRequiredView(source, R.id.hello_world, "field 'helloWorld'");
    target.helloWorld = finder.castView(view, R.id.hello_world, "field 'helloWorld'");
    // The pager is bound like the rest, although ShopActivity also looks up this id itself with
    // findViewById when it builds its fragment switcher.
    view = finder.findRequiredView(source, R.id.navigation_view_pager, "field 'navigationViewPager'");
    target.navigationViewPager = finder.castView(view, R.id.navigation_view_pager, "field 'navigationViewPager'");
  }

  /**
   * Nulls each field in the same order bind set it, dropping the activity's references to the
   * views; listeners set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.share = null;
    target.ivSearch = null;
    target.et01 = null;
    target.bt01 = null;
    target.ivIndex = null;
    target.tvShopTitle = null;
    target.btAttention = null;
    target.tvFensishu = null;
    target.tv01 = null;
    target.iv01 = null;
    target.rl01 = null;
    target.iv02 = null;
    target.tv02 = null;
    target.rl02 = null;
    target.tv03 = null;
    target.iv03 = null;
    target.rl03 = null;
    target.helloWorld = null;
    target.navigationViewPager = null;
  }
}
