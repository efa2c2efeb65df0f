// Stand-in for the ad network's SDK constants (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;
}
