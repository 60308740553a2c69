/*
 * Builds and controls a centered loading dialog that shows a frame-animated image and a message.
 * createDialog applies the loading style and layout, sets the default message and installs a
 * back-key handler that stops every thread in CustomThreadManager and then notifies the cancel
 * listener. setMessage and the ILoadingDialog methods act through the dialog field, which only
 * createDialog sets, so instances are meant to come from createDialog. The animation starts when
 * the window changes focus.
 */
package com.caldelin.qhdqat.utils.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.jzframework.utils.CustomThreadManager;

public class DefaultLoadingDialog extends Dialog implements ILoadingDialog {
    public Context context;
    /**
     * The dialog made by createDialog: each instance refers to itself, so a screen's dialog is
     * never one made later for another screen.
     */
    private DefaultLoadingDialog dialog;
    /**
     * Held per dialog, so each dialog calls only the listener set on it.
     */
    private OnDialogCancelListener mOnDialogCancelListener;

    /**
     * Only this constructor stores the context in the public field; the themed one leaves it null.
     */
    public DefaultLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DefaultLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static DefaultLoadingDialog createDialog(Context context) {
        DefaultLoadingDialog dialog = new DefaultLoadingDialog(context, R.style.DefaultCustomLoadingDialog);
        // Must come before setMessage, which finds its text view through this field.
        dialog.dialog = dialog;
        // The layout has to be set before setMessage runs, or its text view lookup finds nothing
        // and the message is skipped.
        dialog.setContentView(R.layout.dialog_default_loading_layout);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        // An empty message makes setMessage show the default loading text.
        dialog.setMessage("");
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey is called for both the press and the release of back, so this block only
                // acts on the release.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    //此处可以做监听到返回按钮的点击事件的相关操作
                    CustomThreadManager.getInstance().stopAll();
                    // The listener is read from the dialog when the key is released, so one set
                    // after createDialog is still called.
                    OnDialogCancelListener l = ((DefaultLoadingDialog) dialog).mOnDialogCancelListener;
                    if (l != null) {
                        l.onCancel();
                    }
                }
                // Not consuming the key lets the dialog's own back handling still run after the
                // threads are stopped.
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The frame animation is started from the focus callback, once the window is on screen,
        // rather than when the dialog is built.
        if (dialog != null) {
            // 加载动作帧动画1
            ImageView imageView = (ImageView) dialog
                    .findViewById(R.id.loadingImageView);
            // 得到加载动画的背景
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                    .getBackground();
            // 开始播放加载动画
            animationDrawable.start();
        }
    }

    public DefaultLoadingDialog setTitile(String strTitle) {
        return dialog;
    }

    public DefaultLoadingDialog setMessage(String strMessage) {
        TextView tvMsg = (TextView) dialog.findViewById(R.id.loadingTextView);
        if (tvMsg != null) {
            // The empty-string check is written as a call on the literal, so a null message never
            // throws; both null and "" show the default text.
            if (!"".equals(strMessage) && strMessage != null) {
                tvMsg.setText(strMessage);
            } else {
                tvMsg.setText("加载中...");
            }
        }
        // Returns the same instance so calls can be chained after createDialog.
        return dialog;
    }

    @Override
    public void startLoadingDialog() {
        dialog.show();
    }

    @Override
    public void stopLoadingDialog() {
        dialog.dismiss();
    }

    /**
     * May be set at any time before the back key is released; null means no callback.
     */
    public void setOnDialogCancelListener(OnDialogCancelListener l) {
        mOnDialogCancelListener = l;
    }

    @Override
    public boolean isShow() {
        return dialog.isShowing();
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }
}
