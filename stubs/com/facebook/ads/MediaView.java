// A plain stand-in for the ad network's SDK, so that the library builds and runs without it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the ad's cover image. */
public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Shows only the cover image. The SDK's MediaView can also play video.
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), this);
    }
}
