/*
 * Lists the user's saved addresses in a recycler view and offers a button that opens the
 * new-address screen. initData sets up the list with an adapter built over the addresses list, and
 * it registers a receiver. initOther reloads the list from the server for the cached user id. The
 * receiver calls initOther again whenever it gets a broadcast, so the list can be refreshed on
 * demand.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.AddresAdapter;
import com.belrivel.wuyuelou.bean.AddressManagementBean;
import com.belrivel.wuyuelou.conn.AddressJson;
import com.fenrilio.helper.receiver.AppReceiver;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseActivity {

	@Bind(R.id.back)
	LinearLayout back;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_title_right)
	TextView tvTitleRight;
	@Bind(R.id.recycler)
	RecyclerView recycler;
	@Bind(R.id.bt_01)
	Button bt01;

	private LinearLayoutManager layoutManager;
	private AddresAdapter adapter;

	/**
	 * Handed to the adapter's constructor. This class only clears and refills it in place and
	 * never reassigns it.
	 */
	List<AddressManagementBean> addresses = new ArrayList<>();

	@Override
	protected void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		setContentView(R.layout.activity_address_manage);
	}
	
	@Override
	public void initView() {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		registerAppReceiver(new AddressManageReceiver());
		
		tvTitle.setText("地址管理");
		layoutManager = new LinearLayoutManager(this);
		recycler.setLayoutManager(layoutManager);
		recycler.setHasFixedSize(true);
		recycler.setItemAnimator(new DefaultItemAnimator());
		// The type extra is passed to the adapter unchanged and is null when the caller did not
		// set it.
		adapter = new AddresAdapter(this, addresses, getIntent().getStringExtra("type"));
		recycler.setAdapter(adapter);
	}

	@Override
	public void initListener() {
		bt01.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.bt_01:
			openActivity(NewAddresActivity.class);
			break;
		}
	}

	@Override
	public void initOther() {// 调用 地址列表
		// Clearing and notifying first empties the visible list at once, so entries from an
		// earlier load are not shown again next to the new ones.
		addresses.clear();
		adapter.notifyDataSetChanged();
		new AddressJson(MyApplication.userCache.getUserId(),
				new RequestListener() {
					@Override
					public void onSuccess(String url, int code, Object result) {
						handleInfo(url, code, (AddressJson.Info) result);
					}

					public void handleInfo(String url, int code, AddressJson.Info info) {
						super.onSuccess(url, code, info);
						// An absent or empty list shows a toast and adds nothing, so the cleared
						// list stays empty.
						if ((info.list != null) && (info.list.size() > 0))
							addresses.addAll(info.list);
						else {
							ToastUtil.showToast(AddressManageActivity.this, "暂无地址");
						}
					}

					@Override
					public void onFail(String error, int code) {
						super.onFail(error, code);
						ToastUtil.showToast(AddressManageActivity.this, error);
					}

					// Rows added by handleInfo become visible only through this notify. Without it
					// the recycler would keep showing the empty list cleared at the start of
					// initOther.
					@Override
					public void onEnd(String url, int code) {
						super.onEnd(url, code);
						adapter.notifyDataSetChanged();
					}

				}).execute(this);
	}

	/**
	 * Any broadcast it receives starts a full reload through initOther, which first discards the
	 * current entries.
	 */
	public class AddressManageReceiver extends AppReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			initOther();
		}
	}
}
