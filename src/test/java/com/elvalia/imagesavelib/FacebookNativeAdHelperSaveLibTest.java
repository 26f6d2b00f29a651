/*
 * Runs the example activity and the ad helper under Robolectric against the stubbed ad SDK, whose
 * load answers through a post to the main looper, so each test idles that looper before checking.
 * The tests expect a loaded ad to hide the banner, show its container and fill the title, body,
 * button, icon and media views. They expect the media view to be sized from the cover image's 1200
 * by 628 shape but kept within a third of the screen height. They also expect a failed load to
 * reach the error listener and keep the banner, and touches to be logged by component.
 */
package com.elvalia.imagesavelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeAdHelperSaveLibTest {

    /**
     * setup takes the activity through create, start and resume; idling the main looper then runs
     * the stub's posted load, so onFANAdLoaded has fired before any check.
     */
    private static ExampleActivity loadedExample() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * At mdpi one dp is one pixel, so the 360 dp screen width gives a 360 px media width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aLoadedAdTakesTheBannersPlace() {
        ExampleActivity activity = loadedExample();
        assertTrue(activity.adLoaded);
        assertEquals(View.GONE, activity.findViewById(ExampleActivity.BANNER_ID).getVisibility());
        View adUnit = activity.findViewById(R.id.adUnit);
        assertEquals(View.VISIBLE, ((View) adUnit.getParent()).getVisibility());
        // The helper is expected to put the AdChoices view at child index 1 of the ad unit.
        assertTrue(((ViewGroup) adUnit).getChildAt(1) instanceof AdChoicesView);
        assertEquals("Test ad", ((TextView) activity.findViewById(R.id.nativeAdTitle)).getText().toString());
        assertEquals("A test ad for placement example_placement",
                ((TextView) activity.findViewById(R.id.nativeAdBody)).getText().toString());
        assertEquals("Learn more", ((Button) activity.findViewById(R.id.nativeAdCallToAction)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.nativeAdIcon)).getDrawable());
        ImageView media = activity.findViewById(R.id.nativeAdMedia);
        assertNotNull(media.getDrawable());
        // 360 / 1200 * 628, below the cap of 640 / 3
        assertEquals(360, media.getLayoutParams().width);
        assertEquals(188, media.getLayoutParams().height);
    }

    /**
     * In landscape the full width of 640 gives a height of 640 / 1200 * 628, about 335, above the
     * cap of 360 / 3 = 120, so the height is held at 120 while the width stays 640.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-mdpi")
    public void theMediaViewIsAtMostAThirdOfTheScreenHigh() {
        View media = loadedExample().findViewById(R.id.nativeAdMedia);
        assertEquals(640, media.getLayoutParams().width);
        assertEquals(120, media.getLayoutParams().height);
    }

    @Test
    public void aFailedLoadTellsTheErrorListenerAndKeepsTheBanner() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout mainLayout = new LinearLayout(context);
        View banner = new View(context);
        banner.setId(ExampleActivity.BANNER_ID);
        mainLayout.addView(banner);
        // The empty placement id makes the stub call onError instead of loading, and the container
        // is a fresh layout outside mainLayout.
        FacebookNativeAdHelperSaveLib helper = new FacebookNativeAdHelperSaveLib(new LinearLayout(context), context,
                mainLayout, ExampleActivity.BANNER_ID, "");
        // A one-element array lets the lambda set a flag, because locals a lambda captures must be
        // effectively final.
        boolean[] told = {false};
        helper.setFANErrorListener(() -> told[0] = true);
        // The error only arrives once the looper runs the posted load.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told[0]);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("facebook native onError", ShadowLog.getLogsForTag("FacebookNativeAdHelperSaveLib").get(0).msg);
    }

    @Test
    public void touchesOnTheAdAreLoggedAndPassedOn() {
        ExampleActivity activity = loadedExample();
        // One view for each touch kind: the call-to-action button, the media view, and the title
        // standing for any other component.
        int[] ids = {R.id.nativeAdCallToAction, R.id.nativeAdMedia, R.id.nativeAdTitle};
        for (int id : ids) {
            View view = activity.findViewById(id);
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
            // False means the helper's listener logs the touch without consuming it, so the event
            // still reaches the view.
            assertFalse(shadowOf(view).getOnTouchListener().onTouch(view, down));
        }
        // The log entries follow the order of the touches above, and the test expects nothing else
        // under this tag before them.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FacebookNativeAdHelperSaveLib");
        assertEquals("Call to action button clicked", logs.get(0).msg);
        assertEquals("Main image clicked", logs.get(1).msg);
        assertEquals("Other ad component clicked", logs.get(2).msg);
    }
}
