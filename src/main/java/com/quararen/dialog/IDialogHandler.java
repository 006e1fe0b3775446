package com.quararen.dialog;

import android.content.DialogInterface;

import com.quararen.dialog.inter.ICustomDialog;
import com.quararen.dialog.inter.ILoadDialog;
import com.quararen.dialog.inter.IProgressDialog;

/**
 * 显示dialog,或者隐藏dialog
 *
 */
public interface IDialogHandler {
    /**
     * Message codes for showing and hiding each dialog kind; each value must stay unique.
     */
    int SHOW_CUSTOM_DIALOG = 17;

    int HIDE_CUSTOM_DIALOG = 18;

    int SHOW_LOAD_DIALOG = 19;

    int HIDE_LOAD_DIALOG = 20;

    int SHOW_PROGRESS = 21;

    int HIDE_PROGRESS = 22;



    /**
     * 显示实体d传递的dialog
     *
     * @param title
     * @param content
     * @param sureText
     * @param cancelText
     */
    ICustomDialog showDialog(String title, String content, String sureText, DialogInterface.OnClickListener sureListener, String cancelText, DialogInterface.OnClickListener cancelListener);


    void hideDialog();

    /**
     * 显示dialog
     *
     * @param title
     * @param content
     */
    ICustomDialog showDialog(String title, String content);

    /**
     * 显示dialog
     *
     * @param title
     * @param content
     * @param less
     */
    ICustomDialog showDialog(String title, String content, DialogInterface.OnClickListener less);

    /**
     * 显示dialog
     *
     * @param title
     * @param content
     * @param less
     */
    ICustomDialog showDialog(String title, String content, DialogInterface.OnClickListener less, DialogInterface.OnClickListener cancelListener);

    /**
     * 显示加载的dialog,默认加载,不可取消
     *
     * @return
     */
    ILoadDialog showLoadDialog();

    /**
     * 隐藏loaddialog
     */
    void hideLoadDialog();

    /**
     * 显示加载的dialog
     *
     * @param content
     * @param cancelBtn 是否展示取消按钮
     * @return
     */
    ILoadDialog showLoadDialog(String content, String cancelBtn);


    /**
     * 显示进度的dialog
     *
     * @return
     */
    IProgressDialog showProgressDialog(long max, long progress);

    /**
     * 隐藏
     */
    void hideProgressDialog();
}
