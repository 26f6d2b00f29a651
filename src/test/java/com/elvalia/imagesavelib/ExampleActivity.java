/*
 * Builds a screen in code from a banner view with a fixed id, a hidden ad container and a list
 * showing the save and share menu. It then starts the native ad helper, whose two listeners record
 * in adLoaded and adFailed how the load ended. The tests read those flags after idling the main
 * looper.
 */
package com.elvalia.imagesavelib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * The README's example: how an app joins the save and share menu and the native ad that takes the
 * banner's place.
 */
public class ExampleActivity extends Activity {
    /**
     * Passed to the helper along with mainLayout; the tests find the banner by this id and expect
     * it hidden once an ad loads.
     */
    static final int BANNER_ID = 1;
    boolean adLoaded;
    boolean adFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        View banner = new View(this);
        banner.setId(BANNER_ID);
        mainLayout.addView(banner);
        LinearLayout adContainer = new LinearLayout(this);
        // Starts hidden; the load test expects it visible after an ad has loaded.
        adContainer.setVisibility(View.GONE);
        mainLayout.addView(adContainer);
        ListView menu = new ListView(this);
        // True keeps the Remove ads row in the menu, as ImageSaveAdapterTest shows.
        menu.setAdapter(new ImageSaveAdapter(this, R.layout.image_saved_list_item, true));
        mainLayout.addView(menu);
        setContentView(mainLayout);

        // A non-empty placement id makes the stubbed ad load; an empty one reports an error.
        FacebookNativeAdHelperSaveLib nativeAd = new FacebookNativeAdHelperSaveLib(adContainer, this,
                mainLayout, BANNER_ID, "example_placement");
        nativeAd.setFacebookNativeAdListener(new FacebookNativeAdHelperSaveLib.FacebookNativeAdListener() {
            @Override
            public void onFANAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onFANError() {
                adFailed = true;
            }
        });
        // Both listeners set the same flag, so a failure reported through either of them reads the
        // same here.
        nativeAd.setFANErrorListener(new FacebookNativeAdHelperSaveLib.FacebookNativeErrorListener() {
            @Override
            public void onFANError() {
                adFailed = true;
            }
        });
    }
}
