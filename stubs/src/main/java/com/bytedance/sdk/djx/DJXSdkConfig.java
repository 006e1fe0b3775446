// Stand-in for the ByteDance short-drama SDK's DJXSdkConfig (com.bytedance.sdk.djx): the app's settings for
// the drama SDK: debug logging, its privacy controller and its router (user sign-in).
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private final boolean debug;
    private IDJXPrivacyController privacyController;
    private IDJXRouter router;

    private DJXSdkConfig(Builder builder) {
        debug = builder.debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Whether the user is new to the drama service; the local one treats every user alike. */
        public Builder newUser(boolean newUser) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }

    public void setPrivacyController(IDJXPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public void setRouter(IDJXRouter router) {
        this.router = router;
    }

    boolean isDebug() {
        return debug;
    }

    IDJXPrivacyController getPrivacyController() {
        return privacyController;
    }

    IDJXRouter getRouter() {
        return router;
    }
}
