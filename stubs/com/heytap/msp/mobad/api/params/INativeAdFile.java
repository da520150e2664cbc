// Stand-in for the ad SDK's ad file (image, icon or logo).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
