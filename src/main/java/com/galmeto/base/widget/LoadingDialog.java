/*
 * A lazily built singleton that keeps at most one loading dialog open. Each show first dismisses
 * the previous dialog, then builds a new one on the given context from the progress layout, fills
 * in the optional title and remembers the dialog. Cancel dismisses whatever is remembered and
 * forgets it. Any exception on either path is printed and otherwise ignored, so callers never see
 * a failure.
 */
package com.galmeto.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.galmeto.base.R;

/**
 * A single shared loading dialog: shown over the given screen with an optional text, and closed
 * from anywhere with cancelLoadingDialog.
 */
public class LoadingDialog {

    private Dialog loadingDialog = null;

    public static LoadingDialog getInstance() {
        return Holder.instance;
    }

    /**
     * The JVM initialises Holder only on the first getInstance call, so the instance is made
     * lazily and only once, without locking.
     */
    private static class Holder {
        private static final LoadingDialog instance = new LoadingDialog();
    }

    public void showLoadingDialog(Context context) {
        showSysLoadingDialog(context, null);
    }

    public void showSysLoadingDialog(Context context, String text) {
        try {
            // Nothing is shown over an activity that is finishing; a context that is not an
            // Activity is not checked.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            cancelLoadingDialog();
            Dialog dialog = new Dialog(context, R.style.TranslucentDialog);
            dialog.setContentView(R.layout.dialog_progress);
            // The back key cancels the dialog, but a touch outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView title = dialog.findViewById(R.id.loadingTitle);
            if (title != null) {
                title.setText(TextUtils.isEmpty(text) ? "" : text);
            }
            dialog.show();
            loadingDialog = dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so a later cancel never touches that dialog again.
        loadingDialog = null;
    }
}
