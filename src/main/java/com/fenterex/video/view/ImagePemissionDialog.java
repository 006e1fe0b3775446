/*
 * Shows a non-cancelable centred dialog with one row for camera access and one for
 * external-storage writing, and lets the user request each missing permission from it. The first
 * show builds the window, binds the views and wires the clicks; later calls only re-show it. Every
 * call ends in refresh, which reads the real grant state, restyles both rows and sets the two
 * flags that decide whether a row tap does anything. A tap on a missing row requests that
 * permission through PermissionHelper and closes the dialog; a denial either opens a tip dialog
 * leading to the app's settings screen or shows a toast.
 */
package com.fenterex.video.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenterex.video.CallBack.PermissionCallback;
import com.fenterex.video.R;
import com.fenterex.video.dailog.CommonTipDialog;
import com.fenterex.video.lifecycledialog.BaseDialogFragment;
import com.fenterex.video.permissinUtil.PermissionHelper;
import com.fenterex.video.util.AppCache;
import com.fenterex.video.util.LogUtil;
import com.fenterex.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePemissionDialog {

    private AlertDialog dialog = null;
    FragmentActivity activity;
    private ImageView ivClose;
    private RelativeLayout rlCamera;
    private RelativeLayout rlImage;
    private TextView tvCameraState;
    private TextView tvImageState;
    private ImageView ivCameraState;
    private ImageView ivImageState;
    private TextView tvMsg;
    private TextView tvCamera;
    private TextView tvImage;
    /**
     * Single-item lists passed to PermissionHelper. They are filled only inside the first-build
     * branch of show, so repeated shows add no duplicates.
     */
    List<String> permissionListsCamera = new ArrayList<>();
    List<String> permissionListsFile = new ArrayList<>();
    /**
     * Written only by refresh; true means the permission was granted at the last refresh, and a
     * row tap is ignored while its flag is true.
     */
    boolean isCamera;
    boolean isImage;

    public ImagePemissionDialog(FragmentActivity activity){
        this.activity = activity;
    }
    /**
     * Must run before refresh or showDialog is used, since the views they touch are bound here on
     * first build.
     */
    public void show() {

        if (dialog == null) {
            permissionListsCamera.add(Manifest.permission.CAMERA);
            permissionListsFile.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            dialog = new AlertDialog.Builder(activity).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Skips showing for a finishing activity, but the window is still configured and bound
            // below, so refresh can still run.
            if (!activity.isFinishing()) {
                dialog.show();
            }
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setGravity(Gravity.CENTER);
            // setContentView on the window replaces the whole dialog layout, so every view is
            // looked up on the window, not on the dialog.
            dialogWindow.setContentView(R.layout.dialog_image_permission);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            ivClose = dialogWindow.findViewById(com.djs.tv.chat.R.id.ivClose);
            rlCamera = dialogWindow.findViewById(R.id.rlCamera);
            rlImage = dialogWindow.findViewById(R.id.rlImage);
            tvCameraState = dialogWindow.findViewById(R.id.tvCameraState);
            tvImageState = dialogWindow.findViewById(R.id.tvImageState);
            tvCamera = dialogWindow.findViewById(R.id.tvCamera);
            ivCameraState = dialogWindow.findViewById(R.id.ivCameraState);
            tvImage = dialogWindow.findViewById(R.id.tvImage);
            ivImageState = dialogWindow.findViewById(R.id.ivImageState);
            tvMsg = dialogWindow.findViewById(com.djs.tv.chat.R.id.tvMsg);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            rlCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the flag from the last refresh, not the live permission state.
                    if(!isCamera){
                        PermissionHelper permissionHelper = new PermissionHelper(activity);
                        permissionHelper.request(permissionListsCamera, new PermissionCallback() {

                            @Override
                            public void onDenied(String permission, String message) {
                                LogUtil.d(permission+"--"+message);
                                // Permanently denied: offer to open the app settings
                                if(message.startsWith("需要权限，请在「设置」-「系统设置」")){
                                    CommonTipDialog dialog =
                                            CommonTipDialog.Companion
                                                    .newInstance("",message,
                                                            true,"去授权");
                                    dialog.setDefaultListener(new BaseDialogFragment.SimpleDialogListener() {
                                        @Override
                                        public void onDialogPositiveClick(DialogFragment dialog, Object data) {
                                            gotoPermission();
                                        }
                                    }).show(activity.getSupportFragmentManager());
                                }else{
                                    ToastUtil.show(AppCache.getContext(), message);
                                }
                            }

                            @Override
                            public void onGranted() {
                            }
                        });
                        // Closes the dialog right after the request is sent, without waiting for a
                        // result. The rows show the new state only when show or refresh runs
                        // again.
                        dialog.dismiss();
                    }


                }
            });
            rlImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the camera row, using the storage list and the isImage flag.
                    if(!isImage){
                        PermissionHelper permissionHelper = new PermissionHelper(activity);
                        permissionHelper.request(permissionListsFile, new PermissionCallback() {

                            @Override
                            public void onDenied(String permission, String message) {
                                LogUtil.d(permission+"--"+message);
                                // Permanently denied: offer to open the app settings
                                if(message.startsWith("需要权限，请在「设置」-「系统设置」")){
                                    CommonTipDialog dialog =
                                            CommonTipDialog.Companion
                                                    .newInstance("",message,
                                                            true,"去授权");
                                    dialog.setDefaultListener(new BaseDialogFragment.SimpleDialogListener() {
                                        @Override
                                        public void onDialogPositiveClick(DialogFragment dialog, Object data) {
                                            gotoPermission();
                                        }
                                    }).show(activity.getSupportFragmentManager());
                                }else{
                                    ToastUtil.show(AppCache.getContext(), message);
                                }
                            }

                            @Override
                            public void onGranted() {
                            }
                        });
                        dialog.dismiss();
                    }
                }
            });
        } else {
            dialog.show();
        }
        refresh();
    }

    /**
     * Dismisses but keeps the instance, so the next show re-shows and refreshes it instead of
     * rebuilding. Any exception from the dismiss is printed and dropped.
     */
    public void cancelDialog() {
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-shows a built, hidden dialog without calling refresh, so the rows keep their last drawn
     * state.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Opens the system details screen for this app, addressed by a package URI built from the
     * application's package name.
     */
    private void gotoPermission() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri localUri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
        intent.setData(localUri);
        activity.startActivity(intent);
    }

    /**
     * Needs the views bound by the first show. Each permission is checked on its own. A granted
     * one gets the muted background, grey texts and the opened icon, and its flag is set.
     * Otherwise the row gets the highlighted style with its own icon, and its flag is cleared.
     */
    public void refresh(){
        int hasCameraPermission = PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            rlCamera.setBackgroundResource(R.drawable.permission_back_n);
            tvCamera.setTextColor(activity.getResources().getColor(R.color.color_ff5b5b5b));
            tvCameraState.setText("已开启");
            tvCameraState.setTextColor(activity.getResources().getColor(R.color.color_9b9b9b));
            ivCameraState.setImageResource(R.drawable.permission_icon_opened);
            isCamera = true;

        } else {
            rlCamera.setBackgroundResource(R.drawable.permission_back);
            tvCamera.setTextColor(activity.getResources().getColor(R.color.white));
            tvCameraState.setText("点击开启");
            tvCameraState.setTextColor(activity.getResources().getColor(R.color.color_60_white));
            ivCameraState.setImageResource(R.drawable.permission_icon_camera);
            isCamera = false;
        }
        int hasFilePermission = PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasFilePermission == PackageManager.PERMISSION_GRANTED) {
            rlImage.setBackgroundResource(R.drawable.permission_back_n);
            tvImage.setTextColor(activity.getResources().getColor(R.color.color_ff5b5b5b));
            tvImageState.setText("已开启");
            tvImageState.setTextColor(activity.getResources().getColor(R.color.color_9b9b9b));
            ivImageState.setImageResource(R.drawable.permission_icon_opened);
            isImage = true;

        } else {
            rlImage.setBackgroundResource(R.drawable.permission_back);
            tvImage.setTextColor(activity.getResources().getColor(R.color.white));
            tvImageState.setText("点击开启");
            tvImageState.setTextColor(activity.getResources().getColor(R.color.color_60_white));
            ivImageState.setImageResource(R.drawable.permission_icon_mic);
            isImage = false;
        }
        // The header text switches to the all-granted message only when both flags are true.
        if(isCamera&&isImage){
            tvMsg.setText("所有权限已开启");
        }else{
            tvMsg.setText("您需要开启以下权限");
        }

    }

}
