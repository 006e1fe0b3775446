/*
 * Shows a modal confirm dialog with a custom layout, a message and sure/cancel buttons. The dialog
 * is built on the first call to show() and reused afterwards. hideCancel() and setContent() calls
 * made before show() are applied when the views are looked up, and setContent() after show() also
 * updates the visible text. Either button reports to the callback given to show() and then
 * dismisses the dialog, which showDialog() can redisplay without rebuilding it.
 */
package com.galmeto.bzupdate.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galmeto.bzupdate.R;

public class CommonDialog {
    /**
     * Null until the first show(). It is never cleared after that, so later show() calls do
     * nothing and cancelDialog()/showDialog() act on this one instance.
     */
    private AlertDialog dialog = null;
    Activity activity;
    private Callback mcallback;
    TextView tvContent,tvCancel;
    String msg;
    /**
     * Read only inside show(), so hideCancel() must run before show() to hide the button.
     */
    boolean isHideCancel;

    public CommonDialog() {

    }

    public void setMcallback(Callback mcallback) {
        this.mcallback = mcallback;
    }

    public void show(Activity mActivity, final Callback callback) {
        if (dialog == null) {
            this.activity = mActivity;
            dialog = new AlertDialog.Builder(mActivity).create();
            this.mcallback=callback;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // If the activity is finishing, the dialog is not shown, but its window is still
            // configured below.
            if (!mActivity.isFinishing()) {
                dialog.show();
            }
            Window dialogWin = dialog.getWindow();
            WindowManager.LayoutParams param = dialogWin.getAttributes();
            dialogWin.setAttributes(param);
            dialogWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWin.setGravity(Gravity.CENTER);
            // The layout is set after dialog.show() so that it replaces what the AlertDialog puts
            // in its window when first shown.
            dialogWin.setContentView(R.layout.common_dialog);
            dialogWin.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            tvCancel=dialogWin.findViewById(R.id.tvCancel);
            if(isHideCancel){
                tvCancel.setVisibility(View.GONE);
            }
            tvContent=dialogWin.findViewById(R.id.tvContent);
            if(!TextUtils.isEmpty(msg)){
                tvContent.setText(msg);
            }
            // Both buttons use the callback passed to show(), skip it when null, and then dismiss
            // the dialog.
            dialogWin.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!=null){
                        callback.sure();
                    }
                    cancelDialog();

                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!=null){
                        callback.cancel();
                    }
                    cancelDialog();
                }
            });

        }
    }
    public void hideCancel(){
        isHideCancel=true;
    }
    public void setContent(String msg){
        this.msg=msg;
        if(tvContent!=null) tvContent.setText(msg);
    }

    public void cancelDialog() {
        // Dismiss failures are only printed, so callers never see them.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showDialog(){
        if(dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
    }


    public interface Callback{
        void sure();
        void cancel();
    }
}
