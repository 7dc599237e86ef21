/*
 * Shows a list of bank names in a vertical RecyclerView through ChooseBankAdapter. The names come
 * from the "list" extra of the starting intent. This class registers no listeners and handles no
 * clicks itself.
 */
package com.belrivel.wuyuelou.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.BaseActivity;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.adapter.ChooseBankAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankActivity extends BaseActivity {

    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    private LinearLayoutManager layoutManager;
    private ChooseBankAdapter adapter;

    private List<String> bankList = new ArrayList<>();
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_bank);

    }

    @Override
    public void initView() {

        ButterKnife.bind(this);

    }

    @Override
    public void initData() {

        tvTitle.setText("选择银行");
        // Without the extra, the empty list from the field initializer is used and the screen
        // shows no rows.
        if (getIntent().getSerializableExtra("list") != null) {
            // Unchecked cast: an extra that is not a List fails here with ClassCastException. This
            // replaces the field's list before the adapter is built, so the adapter gets the
            // passed list.
            bankList = (List<String>) getIntent().getSerializableExtra("list");
        }

        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // Tells RecyclerView its own size does not change when the adapter's contents change.
        recycler.setHasFixedSize(true);

        recycler.setItemAnimator(new DefaultItemAnimator());

        adapter = new ChooseBankAdapter(this, bankList);
        recycler.setAdapter(adapter);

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

}
