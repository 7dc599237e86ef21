/*
 * Collects a reply in a dialog and submits it with one of two requests, chosen by the type code.
 * The constructors store ids and names, and onCreate inflates and binds the views and puts the
 * reply target's name in the hint. click checks the text and starts the request. Both requests
 * disable the send button while they run; on success they hide the keyboard, dismiss the dialog
 * and send broadcasts. Touches outside the window bounds hide the keyboard.
 */
package com.belrivel.wuyuelou.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.BadyEvaluationActivity;
import com.belrivel.wuyuelou.activity.BadyEvaluationActivity2;
import com.belrivel.wuyuelou.conn.CommentReply;
import com.belrivel.wuyuelou.conn.InertIntoNotLotCommodityTwoCon;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

/**
 * 回复Dialog
 */
public class ReplyDialog extends AlertDialog {

    @Bind(R.id.et_01)
    EditText et01;
    @Bind(R.id.bt_01)
    Button bt01;

    /**
     * Used for toasts, for the keyboard and for sending broadcasts from the request callbacks.
     */
    private Context context;
    private String userId;
    private String commentId;
    private String replyName;
    /**
     * 0 selects the comment reply request and 1 selects the second request; any other value sends
     * nothing when the button is pressed.
     */
    private int type;
    /**
     * parentId and parentName are set only by the seven-argument constructor and read only by the
     * type 1 request.
     */
    private String parentId;
    private String parentName;

    public ReplyDialog(Context context, String userId, String commentId, String replyName, int type) {
        super(context, R.style.myDialog);
        com.fenrilio.helper.util.KeyboardUtil.showKeyboard(et01, context);

        this.context = context;
        this.userId = userId;
        this.commentId = commentId;
        this.replyName = replyName;
        this.type = type;

    }

    public ReplyDialog(Context context, String parentId, String userId, String commentId, String parentName, String replyName, int type) {
        super(context, R.style.myDialog);
        com.fenrilio.helper.util.KeyboardUtil.showKeyboard(et01, context);

        this.context = context;
        this.userId = userId;
        this.commentId = commentId;
        this.type = type;
        this.parentId = parentId;
        this.parentName = parentName;
        this.replyName = replyName;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reply);
        com.fenrilio.helper.inject.ViewInjector.inject(this, com.fenrilio.helper.scale.ScaleRegistry.getInstance().scaleViews((ViewGroup) getWindow().getDecorView()));
        ButterKnife.bind(this);

        et01.setHint("回复：" + replyName + "(100字以内)");


    }

    @OnClick({R.id.bt_01})
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_01:
                // Blank or whitespace-only text shows a toast and breaks out before any request is
                // built, so no request is sent.
                if (et01.getText().toString().trim().isEmpty())
                {
                    ToastUtil.showToast(context, "请输入回复内容");
                    break;
                }
                if (type == 0) {
                    // Sends the current user's id from the application cache, the target user id,
                    // the trimmed text and the comment id.
                    new CommentReply(MyApplication.userCache.getUserId(), userId, et01.getText().toString().trim(), commentId, new RequestListener() {
                        @Override
                        public void onStart(int code) {
                            super.onStart(code);
                            // Disabling the button while the request runs keeps repeated taps from
                            // sending the same reply twice.
                            bt01.setClickable(false);
                        }

                        @Override
                        public void onSuccess(String json, int code, Object data, Object attach) {
                            super.onSuccess(json, code, data, attach);
                            com.fenrilio.helper.util.KeyboardUtil.hideKeyboard(et01, context);
                            // The plain action string here must match the one the receiver
                            // registers, or the receiver will not hear about the new reply.
                            Intent intent = new Intent("jason.ReplyDialog");
                            context.sendBroadcast(intent);
                            dismiss();
                        }

                        @Override
                        public void onFail(String json, int code) {
                            super.onFail(json, code);
                        }

                        @Override
                        public void onEnd(String json, int code) {
                            super.onEnd(json, code);
                            // onEnd shows the response text as a toast and re-enables the button,
                            // so the user can send again.
                            ToastUtil.showToast(context, json);
                            bt01.setClickable(true);
                        }
                    }).execute(context);
                }else if (type == 1)
                {
                    // Fills the unused positions with empty strings and two "0" values; the order
                    // of the arguments must match the request's constructor.
                    new InertIntoNotLotCommodityTwoCon(parentId, userId, MyApplication.userCache.getUserId(),
                            et01.getText().toString().trim(), commentId, parentName, "",
                            "", "", "", "", "", "",
                            "", "", "0", "0", new RequestListener(){
                        @Override
                        public void onStart(int code) {
                            super.onStart(code);
                            bt01.setClickable(false);
                        }

                        @Override
                        public void onSuccess(String json, int code, Object data, Object attach) {
                            super.onSuccess(json, code, data, attach);
                            com.fenrilio.helper.util.KeyboardUtil.hideKeyboard(et01, context);
                            dismiss();
                            // Class.toString() yields "class " plus the binary name, e.g. "class
                            // com.belrivel.wuyuelou.activity.BadyEvaluationActivity$BadyEvaluationReceiver".
                            // Receivers must register that same string.
                            context.sendBroadcast(new Intent(BadyEvaluationActivity.BadyEvaluationReceiver.class.toString()));
                            // Both receiver classes get a broadcast, so either screen that
                            // registered the matching string hears about the reply.
                            context.sendBroadcast(new Intent(BadyEvaluationActivity2.BadyEvaluation2Receiver.class.toString()));
                        }

                        @Override
                        public void onFail(String json, int code) {
                            super.onFail(json, code);
                        }

                        @Override
                        public void onEnd(String json, int code) {
                            super.onEnd(json, code);
                            // As on the type 0 path, the response text is toasted and the button
                            // becomes clickable again.
                            ToastUtil.showToast(context, json);
                            bt01.setClickable(true);
                        }
                    }).execute(context);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The dialog's own onTouchEvent receives touches that no view in its window consumed,
        // which includes touches outside the window.
        if (isTouchOutside(this.getContext(), event)) {
            com.fenrilio.helper.util.KeyboardUtil.hideKeyboard(et01, context);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, so a touch counts as outside when it lies past the
     * decor view's edges by more than the window touch slop. With a slop of 16 and a width of 600,
     * x 620 is outside, while x 610 and x -10 are not.
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }


}
