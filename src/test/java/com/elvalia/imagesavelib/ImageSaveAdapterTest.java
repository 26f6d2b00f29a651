/*
 * Checks ImageSaveAdapter under Robolectric: which rows it builds with and without ads, in what
 * order, and how getView draws an ordinary row compared with a section header. Row ids are read
 * through getItem, and the expected order is SAVE_IMAGE_ID's declaration order. Reordering either
 * the enum or the adapter's rows therefore breaks these tests.
 */
package com.elvalia.imagesavelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.imagesavelib.ImageSaveListItem.SAVE_IMAGE_ID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageSaveAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Collects each row's id by adapter position, from 0 to getCount() - 1.
     */
    private static List<SAVE_IMAGE_ID> ids(ImageSaveAdapter adapter) {
        List<SAVE_IMAGE_ID> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            ids.add(adapter.getItem(i).id);
        return ids;
    }

    /**
     * values() lists all 18 constants in declaration order, so one comparison checks count and
     * order. Index 7 is REMOVE_ADS, and 17, the last, is RATE.
     */
    @Test
    public void withAdsTheMenuHoldsAllEighteenRowsInOrder() {
        ImageSaveAdapter adapter = new ImageSaveAdapter(context, R.layout.image_saved_list_item, true);
        assertArrayEquals(SAVE_IMAGE_ID.values(), ids(adapter).toArray());
        assertEquals(context.getString(R.string.remove_ads), adapter.getItem(7).text);
        // The rate row's text is "Rate " followed by the app name, not a single string resource.
        assertEquals("Rate " + context.getString(R.string.app_name), adapter.getItem(17).text);
    }

    @Test
    public void withoutAdsTheRemoveAdsRowIsDropped() {
        ImageSaveAdapter adapter = new ImageSaveAdapter(context, R.layout.image_saved_list_item, false);
        // List.of gives an unmodifiable list, so it is copied into an ArrayList before REMOVE_ADS
        // is removed; the other 17 ids must keep their order.
        List<SAVE_IMAGE_ID> expected = new ArrayList<>(List.of(SAVE_IMAGE_ID.values()));
        expected.remove(SAVE_IMAGE_ID.REMOVE_ADS);
        assertEquals(expected, ids(adapter));
    }

    @Test
    public void anOrdinaryRowShowsItsLabelAndOwnIcon() {
        ImageSaveAdapter adapter = new ImageSaveAdapter(context, R.layout.image_saved_list_item, true);
        // A null convertView makes the adapter build a fresh row; position 1 is INSTAGRAM.
        View row = adapter.getView(1, null, new LinearLayout(context));
        assertEquals(context.getString(R.string.menu_button_post_to_instagram),
                ((TextView) row.findViewById(R.id.image_saved_name)).getText().toString());
        ImageView icon = row.findViewById(R.id.image_saved_icon);
        // The Robolectric shadow records which drawable resource the icon was created from.
        assertEquals(R.drawable.image_save_instagram, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aHeaderRowIsStyledAndHasNoIcon() {
        ImageSaveAdapter adapter = new ImageSaveAdapter(context, R.layout.image_saved_list_item, true);
        // Position 13 is TITLE_2, the second section header, labelled with the recommended string.
        View row = adapter.getView(13, null, new LinearLayout(context));
        TextView label = row.findViewById(R.id.image_saved_name);
        assertEquals(context.getString(R.string.recommended), label.getText().toString());
        // A header row shows no icon at all.
        assertNull(((ImageView) row.findViewById(R.id.image_saved_icon)).getDrawable());
        assertEquals(0xff33b5e5, label.getCurrentTextColor());
        // Both sides are in pixels: getDimension converts the dimen resource, and getTextSize
        // returns pixels; the zero delta demands an exact match.
        assertEquals(context.getResources().getDimension(R.dimen.image_saved_list_section_header_text_size),
                label.getTextSize(), 0f);
        assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
        // This cast holds only if the row layout places the label inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
        // Margins are whole pixels, so each float dimension is cast to int, dropping any fraction.
        assertEquals((int) context.getResources().getDimension(R.dimen.image_saved_list_section_header_margin_left),
                params.leftMargin);
        assertEquals((int) context.getResources().getDimension(R.dimen.image_saved_list_section_header_margin_top),
                params.topMargin);
        assertEquals((int) context.getResources().getDimension(R.dimen.image_saved_list_section_header_margin_bottom),
                params.bottomMargin);
    }
}
