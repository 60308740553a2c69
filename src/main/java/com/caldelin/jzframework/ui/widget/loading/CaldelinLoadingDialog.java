/*
 * Shows a centered loading dialog with an animated image and a message, and it cannot be dismissed
 * by touching outside it. Releasing the back key stops every thread through CustomThreadManager
 * and then notifies an optional cancel listener. The image's background animation is started from
 * the window-focus callback. The ILoadingDialog methods map directly onto show, dismiss and
 * isShowing. The three-argument constructor does none of this setup, so view and imageView stay
 * null and setMessage and the focus callback do nothing.
 */
package com.caldelin.jzframework.ui.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.jzframework.R;
import com.caldelin.jzframework.utils.CustomThreadManager;

public class CaldelinLoadingDialog extends Dialog implements ILoadingDialog {

    public Context context;

    public View view;

    public ImageView imageView;

    private OnDialogCancelListener mOnDialogCancelListener;

    public CaldelinLoadingDialog(Context context) {
        this(context, R.style.DefaultCustomLoadingDialog);
    }

    public CaldelinLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // With a null parent, the layout's root is inflated without parent layout params, and
        // setContentView attaches it as the dialog's content.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_default_loading_layout, null);
        setContentView(view);
        imageView = (ImageView) view.findViewById(R.id.loadingImageView);
        // Gravity is set on the window's own attribute object, so the dialog is centered on
        // screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // The listener sees both the down and the up event of one press, so this block
                // only acts on the up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // 相应后退键，停止所有线程
                    CustomThreadManager.getInstance().stopAll();
                    if (mOnDialogCancelListener != null) {
                        mOnDialogCancelListener.onCancel();
                    }
                }
                // Returning false leaves the event unconsumed, so the dialog's normal back
                // handling still runs after the threads are stopped and the listener is called.
                return false;
            }
        });
        // An empty message makes setMessage show its default loading text at once.
        setMessage("");
    }

    public CaldelinLoadingDialog(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The hasFocus flag is not checked, so this runs both when focus is gained and when it is
        // lost. The image's background must be an AnimationDrawable, or the cast fails.
        if (imageView != null) {
            // 当获取到焦点时才开始播放动画
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                    .getBackground();
            animationDrawable.start();
        }
    }

    /**
     * 设置信息
     *
     * @param strMessage
     */
    public void setMessage(String strMessage) {
        TextView tvMsg = view == null ? null : (TextView) view.findViewById(R.id.loadingTextView);

        if (tvMsg != null) {
            // Both null and "" fall through to the default text, and "".equals(null) is false, so
            // the test is valid in either order.
            if (!"".equals(strMessage) && strMessage != null) {
                tvMsg.setText(strMessage);
            } else {
                tvMsg.setText("加载中...");
            }

        }
    }

    @Override
    public void startLoadingDialog() {
        show();
    }

    @Override
    public void stopLoadingDialog() {
        dismiss();
    }

    @Override
    public boolean isShow() {
        return isShowing();
    }

    /**
     * 设置Dialog监听
     *
     * @param listener
     */
    public void setOnDialogCancelListener(OnDialogCancelListener listener) {
        // Only one listener is held: a later call replaces it, and null turns the callback off.
        mOnDialogCancelListener = listener;
    }

    /**
     * Dialog取消事件回调接口
     */
    public interface OnDialogCancelListener {

        void onCancel();
    }
}
