/*
 * Shows a full-height, cancelable dialog with a single location row and a close button. onAttach
 * keeps the host activity, and init() binds the row's views and wires the close button. onResume()
 * calls refresh(), whose body is empty, so the row keeps the appearance given by its layout.
 */
package com.galmeto.base.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.base.R;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;

public class LocationPemissionDialog extends BaseDialogFragment {


    private ImageView ivClose, ivLocationState;
    private RelativeLayout rlLocation;
    private TextView tvLocation, tvMsg, tvLocationState;

    Activity activity;

    /**
     * Gravity and cancelable settings are applied in the constructor, before the dialog is ever
     * shown.
     */
    public LocationPemissionDialog() {
        applyGravityStyle(GravityEnum.HeightFullScreen);
        applyCancelable(true);
    }


    boolean isLocation = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // activity stays null until the fragment is attached to a host.
        this.activity = activity;

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_location_permission;
    }

    @Override
    public void init() {
        // Lookups go through getView(), so init() must run after the layout named by
        // getViewLayoutId() has been inflated.
        ivClose = (ImageView) getView().findViewById(R.id.ivClose);
        rlLocation = (RelativeLayout) getView().findViewById(R.id.rlLocation);
        tvLocationState = (TextView) getView().findViewById(R.id.tvLocationState);
        tvLocation = (TextView) getView().findViewById(R.id.tvLocation);
        ivLocationState = (ImageView) getView().findViewById(R.id.ivLocationState);
        tvMsg = (TextView) getView().findViewById(R.id.tvMsg);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Runs refresh() each time the dialog returns to the foreground, e.g. after the user comes
     * back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
    }
}
