// Stand-in for an ad the ad SDK serves: taps on the click views call onClick(); it is shown (onShow())
// when its container is on screen, else onError(); a video starts when its media view is bound.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

import java.util.List;

public class NativeAdvanceData implements INativeAdvanceData {
    private final int creativeType;
    private final String clickBnText;
    private final INativeAdFile logoFile;
    private final List<INativeAdFile> imgFiles;
    private final List<INativeAdFile> iconFiles;
    private INativeAdvanceInteractListener listener;

    public NativeAdvanceData(int creativeType, String clickBnText, INativeAdFile logoFile,
                             List<INativeAdFile> imgFiles, List<INativeAdFile> iconFiles) {
        this.creativeType = creativeType;
        this.clickBnText = clickBnText;
        this.logoFile = logoFile;
        this.imgFiles = imgFiles;
        this.iconFiles = iconFiles;
    }

    @Override
    public int getCreativeType() {
        return creativeType;
    }

    @Override
    public String getClickBnText() {
        return clickBnText;
    }

    @Override
    public INativeAdFile getLogoFile() {
        return logoFile;
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return imgFiles;
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return iconFiles;
    }

    @Override
    public void setInteractListener(INativeAdvanceInteractListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onClick());
        }
        if (container.isAttachedToWindow()) {
            listener.onShow();
        } else {
            listener.onError(2, "ad container is not on screen");
        }
    }

    @Override
    public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
        listener.onVideoPlayStart();
    }
}
