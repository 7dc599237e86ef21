// Stand-in for the customised EaseUI's EaseChatFragment3: the base of the newer auction-room chat
// screen. It works as EaseChatFragment (extras, conversation, chat room, message list, input menu,
// helper hooks) on its own layout, res/layout/ease_fragment_chat3.xml, binds the extra view fields
// its subclass uses, and adds a location item to the extend menu.
package com.hyphenate.easeui.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EaseChatFragment3 extends EaseChatFragment {

    protected static final int ITEM_LOCATION = 13;

    protected ImageView ivtime;
    protected View back;
    protected TextView tv03, tvmoney, tvbidname1, tvbidname2, tvprice1, tvprice2, tvfudu, tvgujia, tvjieshaoprice,
            tvjieshaotitle, tvnowprice, tvposition, tvstate, tvtitle, tvnext, tvup;
    protected RelativeLayout rlclose, rlinfo, rlprice01, rlprice02;
    protected LinearLayout llprice, lljiejian;

    @Override
    protected String layoutName() {
        return "ease_fragment_chat3";
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        ivtime = find(view, "iv_time");
        back = find(view, "back");
        tv03 = find(view, "tv_03");
        tvmoney = find(view, "tv_money");
        tvbidname1 = find(view, "tv_bidname1");
        tvbidname2 = find(view, "tv_bidname2");
        tvprice1 = find(view, "tv_price1");
        tvprice2 = find(view, "tv_price2");
        tvfudu = find(view, "tv_fudu");
        tvgujia = find(view, "tv_gujia");
        tvjieshaoprice = find(view, "tv_jieshao_price");
        tvjieshaotitle = find(view, "tv_jieshao_title");
        tvnowprice = find(view, "tv_nowprice");
        tvposition = find(view, "tv_position");
        tvstate = find(view, "tv_state");
        tvtitle = find(view, "tv_title");
        tvnext = find(view, "tv_next");
        tvup = find(view, "tv_up");
        rlclose = find(view, "rl_close");
        rlinfo = find(view, "rl_info");
        rlprice01 = find(view, "rl_price01");
        rlprice02 = find(view, "rl_price02");
        llprice = find(view, "ll_price");
        lljiejian = find(view, "ll_jiejian");
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        registerExtendMenuItem("位置", ITEM_LOCATION);
    }

    /** Back: leaving the room is the subclass's part (it asks first). */
    @Override
    public void onBackPressed() {
    }
}
