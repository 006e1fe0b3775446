/*
 * Shows a confirm dialog with sure and cancel buttons in the given activity. The AlertDialog is
 * built on the first show call and reused after that. The message and the hidden state of cancel
 * are kept in fields, so setContent and hideCancel should be called before show, though setContent
 * also updates a dialog that is already built. Each button reports to the callback passed to that
 * first show call and then dismisses the dialog, which is kept for showDialog or a later show.
 */
package com.fenterex.video.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenterex.video.R;

public class CommonDialog {
    /**
     * Null until the first show; after dismissal it is kept, so later show calls take the reuse
     * branch.
     */
    private AlertDialog dialog=null;
    private Callback mcallback;
    Activity activity;
    boolean isHideCancel ;
    String msg ;
    TextView tvContent;

    public void setMcallback(Callback callback) {
        this.mcallback = callback;
    }

    public void show(Activity activity, final Callback callback){
        if(dialog == null){
            this.activity = activity;
            dialog = new AlertDialog.Builder(activity).create();
            mcallback = callback;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Skipped while the activity is finishing; the window is still set up below.
            if (!activity.isFinishing()) {
                dialog.show();
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            window.setGravity(android.view.Gravity.CENTER);
            // The layout is set after show() because AlertDialog installs its own content when
            // first shown, which would replace a layout set earlier.
            window.setContentView(R.layout.common_dialog);
            // 清除该标志，使弹窗内的输入框可以弹出输入法
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            tvCancel = window.findViewById(com.djs.tv.chat.R.id.tvCancel);
            // Read only while building, so calling hideCancel after the first show has no effect.
            if(isHideCancel){
                tvCancel.setVisibility(View.GONE);
            }
            tvContent  = window.findViewById(com.djs.tv.chat.R.id.tvContent);
            // A null or empty message leaves the layout's own text in place.
            if(!TextUtils.isEmpty(msg))     tvContent.setText(msg);
            TextView tvSure = window.findViewById(com.djs.tv.chat.R.id.tvSure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback!= null)     callback.sure();
                    cancelDialog();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback!= null)     callback.cancel();
                    cancelDialog();
                }
            });
        }else{
            // Reuse path: the buttons and the cancel visibility stay as first built, and only the
            // message is applied again.
            dialog.show();
            tvContent  = dialog.getWindow().findViewById(com.djs.tv.chat.R.id.tvContent);
            if(!TextUtils.isEmpty(msg))     tvContent.setText(msg);
        }

    }

    TextView tvCancel;

    public interface Callback{
        void sure();
        void cancel();
    }

    public void hideCancel(){
        isHideCancel = true;
    }

    public void setContent(String s){
        msg = s;
        if (null != tvContent) {
            tvContent.setText(s);
        }
    }

    public void  cancelDialog(){
        try{
            if(dialog!=null) {
                // Any exception from dismiss is printed and swallowed, so callers never see it.
                dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void  showDialog(){
        // Does nothing before the first show, since dialog is still null then.
        if(dialog!=null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
