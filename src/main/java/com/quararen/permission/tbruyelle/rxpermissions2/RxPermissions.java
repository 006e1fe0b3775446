/*
 * Only a constructor passing the activity to the parent; every method comes from the library
 * class.
 */
package com.quararen.permission.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

/**
 * The permission library's own copy of RxPermissions; it asks exactly as
 * {@link com.tbruyelle.rxpermissions2.RxPermissions} does.
 */
public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {

    public RxPermissions(FragmentActivity activity) {
        super(activity);
    }
}
