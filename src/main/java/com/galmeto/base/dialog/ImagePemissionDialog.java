/*
 * Shows a full-height, cancelable dialog with two rows that report and request the camera and
 * external-storage write permissions. On each resume, refresh() checks both permissions, restyles
 * each row as granted or not, stores the results in isCamera and isImage, and sets the header
 * message. Tapping a row whose flag is false asks PermissionHelper for that single permission
 * through the host activity. A denial shows a toast or, for a settings-prefixed message, a tip
 * dialog whose positive button opens the app's system settings page. Rows change only through
 * refresh(), not from the permission callbacks.
 */
package com.galmeto.base.dialog;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quararen.logger.LogUtil;
import com.quararen.permission.PermissionCallback;
import com.quararen.permission.PermissionHelper;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.galmeto.base.R;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePemissionDialog extends BaseDialogFragment {


    private ImageView ivClose,ivCameraState,ivImageState;
    private RelativeLayout rlCamera,rlImage;
    private TextView tvCameraState,tvImageState,tvCamera,tvImage,tvMsg;
    /**
     * The host activity, used for the permission requests and the tip dialog's fragment manager;
     * init() takes it again from the host, so a dialog that the system recreates has it too.
     */
    private FragmentActivity activity;
    /**
     * Both flags mirror the last refresh(): true means granted, and a true flag makes that row's
     * tap do nothing.
     */
    boolean isCamera=false;
    boolean isImage=false;
    /**
     * Each list holds one permission, added in the constructor. The no-argument constructor
     * reaches it through this(null), so recreated dialogs have the same lists.
     */
    List<String> permissionListsCamera =new ArrayList<>();
    List<String> permissionListsFile =new ArrayList<>();


    public ImagePemissionDialog(FragmentActivity activity) {
        applyGravityStyle(GravityEnum.HeightFullScreen);
        applyCancelable(true);
        this.activity = activity;

        permissionListsCamera.add(Manifest.permission.CAMERA);
        permissionListsFile.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public ImagePemissionDialog() {
        this(null);
    }


    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_image_permission;
    }

    @Override
    public void init() {
        // Must run before any tap, because the listeners below build PermissionHelper and show the
        // tip dialog from this activity.
        activity = requireActivity();
        ivClose = (ImageView) getView().findViewById(R.id.ivClose);
        rlCamera = (RelativeLayout) getView().findViewById(R.id.rlCamera);
        rlImage = (RelativeLayout) getView().findViewById(R.id.rlImage);
        tvCameraState = (TextView) getView().findViewById(R.id.tvCameraState);
        tvImageState = (TextView) getView().findViewById(R.id.tvImageState);
        tvCamera = (TextView) getView().findViewById(R.id.tvCamera);
        ivCameraState = (ImageView) getView().findViewById(R.id.ivCameraState);
        tvImage = (TextView) getView().findViewById(R.id.tvImage);
        ivImageState = (ImageView) getView().findViewById(R.id.ivImageState);
        tvMsg = (TextView) getView().findViewById(R.id.tvMsg);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rlCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isCamera) {
                    PermissionHelper permissionHelper = new PermissionHelper(activity);

                    // A fresh iterator is made on every tap, so each request starts at the list's
                    // first permission.
                    Iterator<String> it = permissionListsCamera.iterator();

                    permissionHelper.request(it, new PermissionCallback() {
                        // Nothing happens on grant. The row is restyled only when refresh() runs
                        // again from onResume().
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied(String s, String s1) {
                            // s1 is both the logged text and the text the user sees. Its prefix
                            // decides between the tip dialog and a toast.
                            LogUtil.d(s + "--" + s1);
                            if (s1.startsWith("需要权限，请在「设置」-「系统设置」")) {
                                // The tip dialog is shown with the activity's fragment manager.
                                // Its positive button sends the user to this app's details page in
                                // system settings.
                                CommonTipDialog.Companion.newInstance("", s1, true, "去授权")
                                        .setDefaultListener(new BaseDialogFragment.SimpleDialogListener() {
                                            @Override
                                            public void onDialogPositiveClick(DialogFragment dialog, Object model) {
                                                gotoPermission();
                                            }
                                        }).show(activity.getSupportFragmentManager());
                            } else {
                                // Any other denial message is shown as a toast with the same text.
                                ToastUtil.show(AppCache.getContext(), s1);
                            }
                        }
                    });
                }
            }
        });

        // Same flow as the camera row, but requests WRITE_EXTERNAL_STORAGE from
        // permissionListsFile.
        rlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isImage) {
                    PermissionHelper permissionHelper = new PermissionHelper(activity);

                    Iterator<String> it = permissionListsFile.iterator();

                    permissionHelper.request(it, new PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied(String s, String s1) {
                            LogUtil.d(s + "--" + s1);
                            if (s1.startsWith("需要权限，请在「设置」-「系统设置」")) {
                                CommonTipDialog.Companion.newInstance("", s1, true, "去授权")
                                        .setDefaultListener(new BaseDialogFragment.SimpleDialogListener() {
                                            @Override
                                            public void onDialogPositiveClick(DialogFragment dialog, Object model) {
                                                gotoPermission();
                                            }
                                        }).show(activity.getSupportFragmentManager());
                            } else {
                                ToastUtil.show(AppCache.getContext(), s1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Uri.fromParts yields "package:<name>" for this app's package, the form the
     * application-details settings screen takes. The intent is started from the fragment, so the
     * dialog remains underneath.
     */
    private void gotoPermission() {
        Intent intent =new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",activity.getApplicationContext().getPackageName(),null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Refreshing on every resume picks up changes made in the system prompt or the settings page
     * while the dialog was covered.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {

        // A granted row gets the muted background, grey text and the opened icon. A row that is
        // not granted gets the highlighted style and a prompt label.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
            rlCamera.setBackgroundResource(R.drawable.permission_back_n);
            tvCamera.setTextColor(getResources().getColor(R.color.color_ff5b5b5b));
            tvCameraState.setText("已开启");
            tvCameraState.setTextColor(getResources().getColor(R.color.color_9b9b9b));
            ivCameraState.setImageResource(R.drawable.permission_icon_opened);

            isCamera=true;
        }else {
            rlCamera.setBackgroundResource(R.drawable.permission_back);
            tvCamera.setTextColor(getResources().getColor(R.color.white));
            tvCameraState.setText("点击开启");
            tvCameraState.setTextColor(getResources().getColor(R.color.color_60_white));
            ivCameraState.setImageResource(R.drawable.permission_icon_camera);
            isCamera=false;
        }

        // Checked independently of the camera, so either row can show as granted while the other
        // does not.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            rlImage.setBackgroundResource(R.drawable.permission_back_n);
            tvImage.setTextColor(getResources().getColor(R.color.color_ff5b5b5b));
            tvImageState.setText("已开启");
            tvImageState.setTextColor(getResources().getColor(R.color.color_9b9b9b));
            ivImageState.setImageResource(R.drawable.permission_icon_opened);

            isImage=true;
        }else {
            rlImage.setBackgroundResource(R.drawable.permission_back);
            tvImage.setTextColor(getResources().getColor(R.color.white));
            tvImageState.setText("点击开启");
            tvImageState.setTextColor(getResources().getColor(R.color.color_60_white));
            ivImageState.setImageResource(R.drawable.permission_icon_mic);
            isImage=false;
        }

        // The header reports all granted only when both checks passed in this call.
        if(isCamera&&isImage){
            tvMsg.setText("所有权限已开启");
        }else {
            tvMsg.setText("您需要开启以下权限");
        }
    }
}
