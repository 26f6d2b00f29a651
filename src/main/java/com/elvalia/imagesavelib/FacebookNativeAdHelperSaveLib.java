/*
 * Loads one Facebook native ad for a given placement. Once the ad arrives, it fills an ad unit
 * inflated into a caller-supplied container, shows that container and hides a separate banner
 * view. The constructor stores its views and ids, then calls init, which inflates the layout and
 * starts the load with this object as listener. onAdLoaded and onError are the only ways back. The
 * first binds the ad through the static inflateAd and reports success; the second reports failure
 * to whichever listeners are set.
 */
package com.elvalia.imagesavelib;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class FacebookNativeAdHelperSaveLib implements AdListener {
    protected static final String TAG = FacebookNativeAdHelperSaveLib.class
            .getSimpleName();
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    /**
     * Inflating into a non-null root attaches the unit and returns that root, so this is the
     * container passed to init, which is why the cast to LinearLayout holds.
     */
    private LinearLayout nativeAdView;
    Context context;
    FacebookNativeAdListener fanAdListener;
    FacebookNativeErrorListener fanErrorListener;
    String placementId;


    public void setFacebookNativeAdListener(FacebookNativeAdListener facebookNativeAdListener) {
        fanAdListener = facebookNativeAdListener;
    }

    public void setFANErrorListener(FacebookNativeErrorListener fanErrorListener) {
        this.fanErrorListener = fanErrorListener;
    }

    public interface FacebookNativeAdListener {
        void onFANAdLoaded();

        void onFANError();
    }

    public interface FacebookNativeErrorListener {
        void onFANError();
    }

    /**
     * mainLayout is searched for the banner to hide; nativeAdContainer is made visible when an ad
     * loads.
     */
    ViewGroup mainLayout, nativeAdContainer;
    int bannerAdId;

    /**
     * placementId must be assigned before init runs, because init builds the NativeAd from that
     * field; the load starts as soon as the object is constructed.
     */
    public FacebookNativeAdHelperSaveLib(LinearLayout layout, Context context, ViewGroup mainLayout, int bannerAdId, String placementId) {
        this.context = context;
        this.mainLayout = mainLayout;
        this.nativeAdContainer = layout;
        this.bannerAdId = bannerAdId;
        this.placementId = placementId;
        init(layout, context);
    }

    public void init(LinearLayout layout, Context context) {
        LayoutInflater _inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nativeAdView = (LinearLayout) _inflater.inflate(
                R.layout.fan_native_ad_unit, layout);
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(this);
        // MediaCacheFlag.ALL requests that all of the ad's media be cached as part of the load.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "facebook native onError");
        // Both listeners may be set, and each one that is set hears the same error, the error
        // listener first.
        if (null != fanErrorListener)
            fanErrorListener.onFANError();
        if (null != fanAdListener)
            fanAdListener.onFANError();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignore callbacks for anything but the current ad
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();

        nativeAdContainer.setVisibility(View.VISIBLE);
        // The AdChoices badge is made only once per helper, bound to the NativeAd current at that
        // time. It is added at child index 1 of the adUnit frame, so that frame must already hold
        // at least one child. It is pinned top-right, with the width of fan_ad_choices_width.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(context, nativeAd, true);
            adChoicesView.setBackgroundColor(Color.WHITE);
            FrameLayout adChoicesHolder = nativeAdView.findViewById(R.id.adUnit);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.fan_ad_choices_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            adChoicesHolder.addView(adChoicesView, 1, layoutParams);
        }

        // Inflate Native Ad into Container
        inflateAd(nativeAd, nativeAdView, context);

        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    int viewId = view.getId();
                    if (viewId == R.id.nativeAdCallToAction) {
                        Log.d(TAG, "Call to action button clicked");
                    } else if (viewId == R.id.nativeAdMedia) {
                        Log.d(TAG, "Main image clicked");
                    } else {
                        Log.d(TAG, "Other ad component clicked");
                    }
                }
                // Returning false only logs the touch and leaves the event to the ad's own click
                // handling.
                return false;
            }

        });
        // A view with bannerAdId must exist inside mainLayout, or this lookup yields null; it is
        // hidden so the native ad takes its place.
        View banner_ad = mainLayout.findViewById(bannerAdId);
        banner_ad.setVisibility(View.GONE);
        if (null != fanAdListener)
            fanAdListener.onFANAdLoaded();
    }

    /**
     * Fills the icon, title, body, call-to-action and media views found by fixed ids under adView,
     * sizes the media view, then registers adView for ad clicks.
     */
    public static void inflateAd(NativeAd nativeAd, View adView, Context context) {

        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdBody = adView.findViewById(R.id.nativeAdBody);
        MediaView nativeAdMedia = adView.findViewById(R.id.nativeAdMedia);
        Button nativeAdCallToAction = adView.findViewById(R.id.nativeAdCallToAction);

        // Setting the Text
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        // Size the media view from the cover image.
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int _scaledHeight = 0;
        int _scaledWidth = 0;
        int _myImageWidth = adCoverImage.getWidth();
        int _myImageHeight = adCoverImage.getHeight();
        WindowManager _wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display _display = _wm.getDefaultDisplay();
        DisplayMetrics _metrics = new DisplayMetrics();
        _display.getMetrics(_metrics);
        int _screenWidth = _metrics.widthPixels;
        int _screenHeight = _metrics.heightPixels;
        _scaledWidth = _screenWidth;
        // Height keeps the cover's aspect ratio at full screen width. A 1200x628 cover on a
        // 1080x1920 screen gives 1080/1200*628 = 565.2, truncated to 565, under the cap of 640. A
        // 600x600 cover would give 1080 and be cut to 640. A zero-width cover with nonzero height
        // gives Infinity, which casts to Integer.MAX_VALUE and is also capped.
        _scaledHeight = (int) ((double) _scaledWidth / _myImageWidth * _myImageHeight);
        // set AdImageLayout height.
        if (_scaledHeight > _screenHeight / 3)
            _scaledHeight = _screenHeight / 3;
        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(_scaledWidth,
                _scaledHeight));
        nativeAdMedia.setNativeAd(nativeAd);
        // Register the ad view for interaction
        nativeAd.registerViewForInteraction(adView);
    }
}
