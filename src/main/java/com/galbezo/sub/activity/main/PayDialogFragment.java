/*
 * Shows a cancelable payment dialog anchored to the bottom of the screen with two payment icons.
 * Tapping either icon forwards the choice to an optional Callback and then dismisses the dialog.
 * The Callback is attached through the public field or setCallback before the user taps.
 */
package com.galbezo.sub.activity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.djs.tv.chat.R;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;

public class PayDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    ImageView ivWxPay;
    ImageView ivAlipay;
    ConstraintLayout clRoot;
    public Callback callback;

    public interface Callback {
        void alipay();

        void wxPay();
    }

    {
        // This instance initializer runs whenever the dialog is constructed, so the cancel and
        // gravity settings are in place before the base class uses them.
        applyCancelable(true);
        applyGravityStyle(GravityEnum.Bottom);
    }

    @Override
    public int getViewLayoutId() {
        return com.galbezo.sub.R.layout.dialog_pay;
    }

    @Override
    public void init() {
        View view = getView();
        ivWxPay = view.findViewById(R.id.ivWxPay);
        ivAlipay = view.findViewById(R.id.ivAlipay);
        // clRoot is looked up but gets no click listener here, so the clRoot branch in onClick
        // only runs if a listener is set somewhere else.
        clRoot = view.findViewById(R.id.clRoot);
        ivWxPay.setOnClickListener(this);
        ivAlipay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivWxPay) {
            // The callback may be unset; the dialog dismisses either way.
            if (callback != null) {
                callback.wxPay();
            }
            dismiss();
        } else if (v == ivAlipay) {
            if (callback != null) {
                callback.alipay();
            }
            dismiss();
        } else if (v == clRoot) {
            dismiss();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
