/*
 * Shows a non-cancelable download-progress dialog whose views are created by the first show()
 * call; later show() calls do nothing. setProgress() updates the bar and a percent label.
 * setComplete() then reveals an install button that reports clicks to the CallBack. The dialog
 * closes only through cancelDialog(). setProgress() and setComplete() dereference views looked up
 * in show(), so they must be called after it.
 */
package com.galmeto.bzupdate.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmeto.bzupdate.R;

public class UpdateDialog {
    private AlertDialog dialog = null;
    Activity activity;
    TextView tvProcess;
    ProgressBar pbProgress;
    Button btnInstall;
    CallBack callBack;
    public UpdateDialog() {
    }

    public void show(Activity mActivity) {
        if (dialog == null) {
            this.activity = mActivity;
            dialog = new AlertDialog.Builder(mActivity).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            // Back presses and outside touches are both ignored, so the dialog stays until
            // cancelDialog() is called.
            dialog.setCancelable(false);
            if (!mActivity.isFinishing()) {
                dialog.show();
            }
            Window dialogWin = dialog.getWindow();
            WindowManager.LayoutParams param = dialogWin.getAttributes();
            dialogWin.setAttributes(param);
            dialogWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWin.setGravity(Gravity.CENTER);
            dialogWin.setContentView(R.layout.update_dialog);
            dialogWin.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            tvProcess=dialogWin.findViewById(R.id.tvProcess);
            pbProgress=dialogWin.findViewById(R.id.pbProgress);
            btnInstall=dialogWin.findViewById(R.id.btnInstall);
        }
    }
    /**
     * For example, 42 sets the bar to 42 and the label to "42%"; the value is passed on unchanged.
     */
    public void setProgress(int progress){
        pbProgress.setProgress(progress);
        tvProcess.setText(progress+"%");
    }
    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    public void setComplete(){
       btnInstall.setVisibility(View.VISIBLE);
       // The listener reads the callBack field at click time, so setCallBack() may come before or
       // after this call. With no callback a click does nothing, and the dialog stays open either
       // way.
       btnInstall.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                if(callBack!=null){
                    callBack.onClickInstall();
                }
           }
       });
    }




    public void cancelDialog() {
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
    public interface CallBack{
        void onClickInstall();
    }
}
