/*
 * Do-nothing IDialogHandler: every hide method is empty, and every show method returns null
 * without displaying anything. It fits places where a handler is required but no dialog should
 * appear.
 */
package com.quararen.dialog;

import android.content.DialogInterface;

import com.quararen.dialog.inter.ICustomDialog;
import com.quararen.dialog.inter.ILoadDialog;
import com.quararen.dialog.inter.IProgressDialog;

public class EmptyDialogHandlerImpl implements IDialogHandler {
    @Override
    public void hideDialog() {
    }

    @Override
    public void hideLoadDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public ICustomDialog showDialog(String title, String content) {
        // Callers of any show overload must check for null before using the returned dialog, since
        // none is ever created here.
        return null;
    }

    @Override
    public ICustomDialog showDialog(String title, String content, DialogInterface.OnClickListener sureListener) {
        return null;
    }

    @Override
    public ICustomDialog showDialog(String title, String content, DialogInterface.OnClickListener sureListener, DialogInterface.OnClickListener cancelListener) {
        return null;
    }

    @Override
    public ICustomDialog showDialog(String title, String content, String sureText, DialogInterface.OnClickListener sureListener, String cancelText, DialogInterface.OnClickListener cancelListener) {
        return null;
    }

    /**
     * Load and progress dialogs behave the same way: nothing is shown and null is returned, so a
     * later hide call is a harmless no-op.
     */
    @Override
    public ILoadDialog showLoadDialog() {
        return null;
    }

    @Override
    public ILoadDialog showLoadDialog(String content, String cancelBtn) {
        return null;
    }

    @Override
    public IProgressDialog showProgressDialog(long max, long progress) {
        return null;
    }


}
