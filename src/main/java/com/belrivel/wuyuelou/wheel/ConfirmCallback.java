/*
 * Adapter for the confirm listeners: both onConfirm forms do nothing unless overridden, so one
 * anonymous subclass can serve either dialog.
 */
package com.belrivel.wuyuelou.wheel;

/**
 * 弹窗确认回调。DeleteDialog 调用无参的 onConfirm()，AddressDialog 调用四个参数的
 * onConfirm(全称, 省, 市, 区)；调用方只覆盖自己用到的那一个。
 */
public abstract class ConfirmCallback implements OnDialogConfirmListener {

    @Override
    public void onConfirm() {
    }

    public void onConfirm(String fullName, String province, String city, String area) {
    }
}
