/*
 * Callback with a single no-argument confirm call.
 */
package com.belrivel.wuyuelou.wheel;

/**
 * 确认弹窗的回调（DeleteDialog 的确定按钮）
 */
public interface OnDialogConfirmListener {
    void onConfirm();
}
