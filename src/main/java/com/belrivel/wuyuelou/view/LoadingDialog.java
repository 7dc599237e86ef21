/*
 * Spinner dialog with the myDialog style and the view_loading_dialog layout, shown while something
 * loads.
 */
package com.belrivel.wuyuelou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.belrivel.wuyuelou.R;

/**
 * 加载中的转圈弹窗（网络请求、登录、上传时显示）
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading_dialog);
        // A tap outside does not close it; the back key still cancels it, because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
