/*
 * Keeps one process-wide loading dialog with an animated image and a title. showLoadingDialog
 * builds the dialog when none is held, shows it, and on each call re-inflates its content, rebinds
 * the views and sets the title. cancelLoadingDialog stops the animation and drops the dialog. A
 * user cancel also drops it, so the next show builds a new dialog with the context passed then.
 */
package com.galmeto.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.galmeto.base.R;

public class ConnectingDialog {
    private   AlertDialog loadingDialog = null;

    public static ConnectingDialog getInstance() {
        return LoadingDialogHolder.instance;
    }

    private static class LoadingDialogHolder {
        /**
         * Created when getInstance first loads the holder class, which the JVM does once.
         */
        private static ConnectingDialog instance = new ConnectingDialog();
    }
    private SimpleWebpView webpView;
    private TextView dialog_loading_title;

    /** The title text now shown, or null when the dialog has not been built. */
    public String getText() {
        return dialog_loading_title != null ? dialog_loading_title.getText().toString() : null;
    }

    public void setText(String text) {
        if (dialog_loading_title != null) {
            dialog_loading_title.setText(text);
        }
    }

    public void showLoadingDialog(Context context,String text) {
        try {

        // An existing dialog keeps the context it was built with; a different context passed now
        // is not used.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(context).create();
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setDimAmount(0.00f);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            // The identity check keeps a cancel from an older dialog from clearing a newer one.
            loadingDialog.setOnCancelListener(d -> { if (loadingDialog == d) loadingDialog = null; });
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            //关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局
            window.setContentView(R.layout.dialog_connecting);
            webpView = window.findViewById(com.djs.tv.chat.R.id.webpView);
            dialog_loading_title = window.findViewById(R.id.dialog_loading_title);
            webpView.loadRes(R.drawable.live_icon_loding);
            webpView.setAutoPlay(true);
        }

        if (dialog_loading_title != null) {
            dialog_loading_title.setText(text);
        }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * The title view field is not cleared here, so getText and setText keep using the last bound
     * view after dismissal.
     */
    public void cancelLoadingDialog() {
        try {
            if (webpView != null) {
                webpView.stop();
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
