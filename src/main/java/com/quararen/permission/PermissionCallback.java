package com.quararen.permission;

/**
 * Result of {@link PermissionHelper#request}.
 */
public interface PermissionCallback {

    /** Every permission asked for is granted. */
    void onGranted();

    /**
     * A permission was refused.
     *
     * @param permission the first refused permission
     * @param tips       what to tell the user; it starts with "需要权限，请在「设置」-「系统设置」" when the
     *                   permission can only be granted in the system settings any more
     */
    default void onDenied(String permission, String tips) {
    }
}
