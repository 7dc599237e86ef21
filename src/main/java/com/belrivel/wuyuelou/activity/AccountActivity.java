/*
 * Hosts a three-page wallet screen: a view pager whose pages are three fragment types, with a row
 * of three tabs kept in step with the visible page. initData creates and fills the switcher, and
 * it must run after initView binds the views. Page changes reported by the switcher reach the
 * listener and update only the tabs, while tab clicks in widgetClick update both the tabs and the
 * page. An intent extra named index may choose the starting page.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.fragment.AccountFragment;
import com.belrivel.wuyuelou.fragment.MarginFragment;
import com.belrivel.wuyuelou.fragment.WithdrawFragment;
import com.fenrilio.helper.fragment.switcher.FragmentSwitcher;
import com.fenrilio.helper.fragment.switcher.OnSwitchListener;
import com.fenrilio.helper.fragment.switcher.Switchers;

public class AccountActivity extends BaseFragmentActivity {

	@Bind(R.id.back)
	LinearLayout back;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_title_right)
	TextView tvTitleRight;
	@Bind(R.id.tv_01)
	TextView tv01;
	@Bind(R.id.iv_01)
	ImageView iv01;
	@Bind(R.id.rl_01)
	RelativeLayout rl01;
	@Bind(R.id.tv_02)
	TextView tv02;
	@Bind(R.id.iv_02)
	ImageView iv02;
	@Bind(R.id.rl_02)
	RelativeLayout rl02;
	@Bind(R.id.tv_03)
	TextView tv03;
	@Bind(R.id.iv_03)
	ImageView iv03;
	@Bind(R.id.rl_03)
	RelativeLayout rl03;
	@Bind(R.id.hello_world)
	LinearLayout helloWorld;
	@Bind(R.id.navigation_view_pager)
	ViewPager navigationViewPager;

	/**
	 * Set in initData; widgetClick uses it, so tab clicks are expected only after initData has
	 * run.
	 */
	private FragmentSwitcher fragmentSwitcher;

	@Override
	protected void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		setContentView(R.layout.activity_account);
	}
	
	@Override
	public void initView() {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		tvTitle.setText("我的钱包");

		// The switcher is attached to the pager found by id, which is the same view already bound
		// to navigationViewPager.
		fragmentSwitcher = Switchers.create(this,
				(ViewPager) findViewById(R.id.navigation_view_pager));

		// onSwitch treats indexes 0, 1 and 2 as these three types in this order.
		fragmentSwitcher.addTypes(AccountFragment.class, MarginFragment.class,
				WithdrawFragment.class);

		fragmentSwitcher.setListener(new OnSwitchListener() {
			@Override
			public void onSwitch(Object params, int index) {
				// Any index outside 0 to 2 leaves the tab state unchanged.
				switch (index) {
				case 0:
					selectTab(tv01, iv01);
					break;
				case 1:
					selectTab(tv02, iv02);
					break;
				case 2:
					selectTab(tv03, iv03);
					break;
				default:
					break;
				}
			}
		});
		// With no index extra, no page or tab is selected here. Any value other than "1" or "2"
		// falls back to the first page, so "5" selects the first tab just as "0" does.
		if (getIntent().getStringExtra("index") != null) {
			// 0 账户余额, 1 保证金, 2 提现
			if (getIntent().getStringExtra("index").equals("0")) {
				fragmentSwitcher.selectType(AccountFragment.class);
				selectTab(tv01, iv01);
			} else if (getIntent().getStringExtra("index").equals("1")) {
				fragmentSwitcher.selectType(MarginFragment.class);
				selectTab(tv02, iv02);
			} else if (getIntent().getStringExtra("index").equals("2")) {
				fragmentSwitcher.selectType(WithdrawFragment.class);
				selectTab(tv03, iv03);
			} else {
				fragmentSwitcher.selectType(AccountFragment.class);
				selectTab(tv01, iv01);
			}
		}
	}

	/**
	 * Clears the selected state on all three labels and all three icons before selecting the given
	 * pair. After the call only the given label and icon are selected, whatever was selected
	 * before.
	 */
	private void selectTab(TextView textView, ImageView imageView) {
		tv01.setSelected(false);
		tv02.setSelected(false);
		tv03.setSelected(false);
		textView.setSelected(true);
		iv01.setSelected(false);
		iv02.setSelected(false);
		iv03.setSelected(false);
		imageView.setSelected(true);
	}

	@Override
	public void initListener() {
		rl01.setOnClickListener(this);
		rl02.setOnClickListener(this);
		rl03.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		// Each case updates the tab first and then the page. selectTab gives the same state
		// however often it runs, so a repeat call from the switcher listener would change nothing.
		switch (v.getId()) {
		case R.id.rl_01:
			selectTab(tv01, iv01);
			fragmentSwitcher.selectType(AccountFragment.class);
			break;
		case R.id.rl_02:
			selectTab(tv02, iv02);
			fragmentSwitcher.selectType(MarginFragment.class);
			break;
		case R.id.rl_03:
			selectTab(tv03, iv03);
			fragmentSwitcher.selectType(WithdrawFragment.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void initOther() {

	}
}
