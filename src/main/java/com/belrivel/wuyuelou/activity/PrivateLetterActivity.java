/*
 * Hosts a single PrivateLetterFragment in the navigation_content container under a private-letter
 * title, and refreshes it whenever its receiver fires. The receiver is added in onCreate but the
 * fragment is only created in initData, so a refresh needs initData to have run first.
 */
package com.belrivel.wuyuelou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseFragmentActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.fragment.PrivateLetterFragment;
import com.fenrilio.helper.fragment.switcher.FragmentSwitcher;
import com.fenrilio.helper.fragment.switcher.Switchers;
import com.fenrilio.helper.receiver.AppReceiver;

//私信
public class PrivateLetterActivity extends BaseFragmentActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.navigation_content)
    FrameLayout navigationContent;
    private FragmentSwitcher<Fragment> fragmentSwitcher;
    /**
     * Kept as a field so PrivateLetterReceiver can call refresh on the same instance that the
     * switcher was given.
     */
    private PrivateLetterFragment privateLetterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_letter);
        addReceiver(new PrivateLetterReceiver());//注册监听
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("私信");

        fragmentSwitcher = Switchers.create(this, R.id.navigation_content);
        privateLetterFragment = new PrivateLetterFragment();
        fragmentSwitcher.addFragments(privateLetterFragment);
        fragmentSwitcher.selectFragment(privateLetterFragment);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initOther() {

    }

    /**
     * An inner, non-static class, so onReceive can reach privateLetterFragment. Each broadcast it
     * receives calls refresh and ignores what the intent carries.
     */
    public class PrivateLetterReceiver extends AppReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            privateLetterFragment.refresh();//刷新
        }
    }
}
