/*
 * Shows a two-button confirmation dialog whose message is picked by an integer type code. The
 * constructors only store the listener, context, code and optional phone number. onCreate inflates
 * the layout, binds the views and sets the text for the code. click either reports confirmation to
 * the listener or dismisses, and the listener is only notified on confirm, never on cancel.
 */
package com.belrivel.wuyuelou.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.wheel.OnDialogConfirmListener;

/**
 * 删除选择框Dialog
 */
public class DeleteDialog extends AlertDialog {

    private OnDialogConfirmListener listener;
    /**
     * Kept so click can finish the host for type 13; in that case it must be an Activity, or the
     * cast fails.
     */
    private Context context;
    /**
     * Set only by the four-argument constructor and read only for type 6, where it is appended to
     * the message.
     */
    private String phoneNumber;

    @Bind(R.id.content_delete)
    TextView contentDelete;
    @Bind(R.id.cancel_delete)
    TextView cancelDelete;

    private int type;

    public DeleteDialog(Context context, OnDialogConfirmListener listener, int type)
    {
        super(context, R.style.myDialog);
        this.listener = listener;
        this.type = type;
        this.context = context;
    }

    public DeleteDialog(Context context, OnDialogConfirmListener listener, int type, String phoneNumber)
    {
        super(context, R.style.myDialog);
        this.listener = listener;
        this.type = type;
        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.dialog_delete);
        com.fenrilio.helper.inject.ViewInjector.inject(this, com.fenrilio.helper.scale.ScaleRegistry.getInstance().scaleViews((ViewGroup) getWindow().getDecorView()));
        ButterKnife.bind(this);

        // Codes 14 and 17 both hide the cancel view and leave a single confirm button; code 17
        // does it here before the switch, and code 14 does it inside the switch.
        if (type == 17) cancelDelete.setVisibility(View.GONE);

        // Codes outside 1 to 17 fall to default and keep whatever text the layout gives the
        // message view.
        switch (type)
        {
            case 1:
                contentDelete.setText("确定删除图片？");
                break;
            case 2:
                contentDelete.setText("确定删除改地址吗？");
                break;
            case 3:
                contentDelete.setText("确定清除缓存吗？");
                break;
            case 4:
                contentDelete.setText("确定退出登录吗？");
                break;
            case 5:
                contentDelete.setText("确定转出到余额吗？");
                break;
            case 6:
                contentDelete.setText("是否要拨打电话" + phoneNumber);
                break;
            case 7:
                contentDelete.setText("是否清空搜索记录？");
                break;
            case 8:
                contentDelete.setText("是否取消收藏？");
                break;
            case 9:
                contentDelete.setText("是否下架该商品？");
                break;
            case 10:
                contentDelete.setText("是否取消发布该商品？");
                break;
            case 11:
                contentDelete.setText("是否取消该订单？");
                break;
            case 12:
                contentDelete.setText("是否取消退款？");
                break;
            case 13:
                contentDelete.setText("发现新版本，请升级！");
                break;
            case 14:
                contentDelete.setText("设置提醒成功！");
                cancelDelete.setVisibility(View.GONE);
                break;
            case 15:
                contentDelete.setText("可将保证金转入余额支付");
                break;
            case 16:
                contentDelete.setText("确定退出拍场？");
                break;
            case 17:
                contentDelete.setText("您当前网络状况不佳，请重新加入拍场");
                break;
            default:
                break;
        }


    }

    @OnClick({R.id.affirm_delete, R.id.cancel_delete})
    public void click(View v)
    {
        // Confirm notifies the listener before dismissing, so the listener runs while the dialog
        // is still showing.
        switch (v.getId())
        {
            case R.id.affirm_delete:
                listener.onConfirm();
                dismiss();
                break;
            case R.id.cancel_delete:
                dismiss();
                // For code 13, cancelling closes the whole host activity, not just the dialog.
                if (type == 13) ((Activity)context).finish();
                break;
            default:
                break;
        }
    }


}
