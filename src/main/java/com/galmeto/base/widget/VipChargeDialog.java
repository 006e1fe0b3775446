/*
 * Shows a modal tip dialog with a title and message, animates its root in on start, and offers
 * close, cancel and confirm buttons. Confirm notifies the optional callback and then opens the VIP
 * screen through the app router. Cancel notifies the callback, and every button then dismisses the
 * dialog. A touch released outside the content view also dismisses it.
 */
package com.galmeto.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararen.prouter.PRouter;
import com.galmeto.base.R;

public class VipChargeDialog extends Dialog {

    private Activity activity;
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    String title;
    String content;

    LinearLayout llRoot;
    ImageView ivClose;

    /**
     * Both animations load here, before onCreate, and the casts require each animation resource to
     * be a set.
     */
    public VipChargeDialog(Activity activity,String title,String content) {
        super(activity, R.style.alert_dialog);
        this.activity = activity;
        setCancelable(true);
        this.title=title;
        this.content=content;
        setCanceledOnTouchOutside(true);
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);

        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismiss is posted so it runs after the animation callback returns. mDialogView
                // is assigned only in onCreate, so this listener relies on the dialog having been
                // created.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public interface Callback {
        void onCancel();
        void onOK();
    }

    private Callback mcallback;


    /**
     * Consumes every touch, and only an ACTION_UP outside the content view's hit rectangle
     * dismisses the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!inRangeOfView2(mDialogView, event))
                dismiss();
        }
        return true;
    }

    /**
     * Points on the edges count as inside, e.g. with a hit rectangle from 0 to 720 wide, x = 720
     * is inside and x = 721 is outside.
     */
    private boolean inRangeOfView2(View view, MotionEvent ev) {
        Rect r = new Rect();
        view.getHitRect(r);
        if (ev.getX() < r.left || ev.getX() > r.right || ev.getY() < r.top || ev.getY() > r.bottom) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_charge_tips);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        TextView tvCancel = mDialogView.findViewById(R.id.tvCancel);
        TextView tvConfirm = mDialogView.findViewById(R.id.tvConfirm);
        llRoot = mDialogView.findViewById(R.id.llRoot);
        ivClose = mDialogView.findViewById(R.id.ivClose);
        TextView tv_tittle = mDialogView.findViewById(R.id.tv_tittle);
        TextView tv_content = mDialogView.findViewById(R.id.tv_content);
        // Both texts are set only when the title is non-empty; otherwise the layout's own text
        // stays, even if content was given.
        if(!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
            tv_content.setText(content);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mcallback!=null){
                    mcallback.onCancel();
                }
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mcallback!=null){
                    mcallback.onOK();
                }
                // The route opens after the callback runs, and the dialog closes last.
                PRouter.openUrl(activity, "/main/VipActivity");
                dismiss();
            }
        });

    }


    @Override
    protected void onStart() {
        // llRoot is assigned in onCreate, which runs before onStart, so it is non-null here; the
        // in-animation replays each time the dialog starts.
        llRoot.startAnimation(mModalInAnim);
    }
}
