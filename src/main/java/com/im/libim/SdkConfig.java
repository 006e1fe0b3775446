/*
 * Supplies an app id and an account type as ints; DEFAULT returns 0 for both.
 */
package com.im.libim;

public interface SdkConfig {

    int getAppId();

    int getAccountType();

    SdkConfig DEFAULT = new SdkConfig() {
        @Override
        public int getAppId() {
            return 0;
        }

        @Override
        public int getAccountType() {
            return 0;
        }
    };
}
