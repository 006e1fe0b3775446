package com.quararen.dialog.inter;

/**
 * A message dialog shown through {@link com.quararen.dialog.IDialogHandler}.
 */
public interface ICustomDialog {
}
