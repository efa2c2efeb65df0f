// Stand-in for the ad network's ad request (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

/**
 * This request only holds values for toString to print, while the real one carries them to the ad
 * service.
 */
public class AdSlot {
    String codeId;
    String userID;
    String mediaExtra;
    int orientation;
    float expressWidth;
    float expressHeight;

    @Override
    public String toString() {
        return "codeId=" + codeId + " orientation=" + orientation + " userID=" + userID + " mediaExtra=" + mediaExtra
                + " size=" + expressWidth + "x" + expressHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
