package com.fenrinor.mediapicker;

import java.util.List;

/**
 * The outcome of one pick: the local paths of the chosen files, a cancel, or a refused permission.
 */
public interface PickCallback {

    void onSuccess(List<String> pathList);

    void onCancel();

    void onPermissonNotGet(String msg);
}
