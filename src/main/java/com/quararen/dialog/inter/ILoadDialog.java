package com.quararen.dialog.inter;

/**
 * A loading dialog shown through {@link com.quararen.dialog.IDialogHandler}.
 */
public interface ILoadDialog {
}
