// Stand-in for the Pangle ads SDK's TTAdConfig (com.bytedance.sdk.openadsdk): the app's ads settings.
// The stand-in serves no ads from a network, so it keeps only the app ID and the debug flag (logging).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;
    final boolean debug;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
