/*
 * Callback that receives the name of a permission that was not granted.
 */
package com.fenrinor.mediapicker;

/**
 * 回调
 */
public interface BaseCallBack{

    void onPermissionNotGet(String permission);

}
