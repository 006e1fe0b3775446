// Stand-in for the Pangle ads SDK's AdSlot (com.bytedance.sdk.openadsdk): what an ad request asks for
// (slot code, how many ads, the express view size in dp).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int adCount;
    final float expressWidthDp;
    final float expressHeightDp;
    final TTAdLoadType loadType;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        expressWidthDp = builder.expressWidthDp;
        expressHeightDp = builder.expressHeightDp;
        loadType = builder.loadType;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidthDp;
        private float expressHeightDp;
        /**
         * Only the builder keeps this flag in this stub, so the built slot carries no deep-link
         * setting, unlike the real AdSlot.
         */
        private boolean supportDeepLink;
        private TTAdLoadType loadType = TTAdLoadType.LOAD;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressWidthDp = widthDp;
            this.expressHeightDp = heightDp;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
