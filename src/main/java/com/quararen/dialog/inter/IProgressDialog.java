package com.quararen.dialog.inter;

/**
 * A progress dialog shown through {@link com.quararen.dialog.IDialogHandler}.
 */
public interface IProgressDialog {
}
