/*
 * Builds a fixed menu of rows for saving or sharing an image, each with a label and an icon, and
 * renders two section title rows as headers. The constructor reads header spacing from dimensions
 * and fills the labels through initStrings. It then zips labels, icons and SAVE_IMAGE_ID constants
 * by position into itemList. It drops the remove-ads row when ads are not shown. getCount, getItem
 * and getView all read itemList, not the ArrayAdapter's own storage.
 */
package com.elvalia.imagesavelib;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageSaveAdapter extends ArrayAdapter<ImageSaveListItem> {
    Context mContext;
    ImageView imageView;
    LinearLayout.LayoutParams params;
    ImageSaveListItem.SAVE_IMAGE_ID proId = ImageSaveListItem.SAVE_IMAGE_ID.REMOVE_ADS;
    /**
     * Icons by row position, parallel to the labels from initStrings. The -1 entries fall at
     * positions 8 and 13, where the labels are social and recommended. The array length, 18, fixes
     * how many rows are built.
     */
    private static int[] iconResList = {
            R.drawable.image_save_save,
            R.drawable.image_save_instagram,
            R.drawable.image_save_whatsapp,
            R.drawable.image_save_facebook,
            R.drawable.image_save_twitter,
            R.drawable.image_save_mail,
            R.drawable.image_save_share,
            R.drawable.image_save_delete,
            -1,
            R.drawable.image_save_instagram_follow,
            R.drawable.image_save_fb_like,
            R.drawable.image_save_follow_us,
            R.drawable.image_save_contact,
            -1,
            R.drawable.image_save_recommend_first,
            R.drawable.image_save_recommand_second,
            R.drawable.image_save_more,
            R.drawable.image_save_rate
    };

    private String[] fxNameList;


    /**
     * Header size in pixels; the constructor replaces the default 20 with the dimension value.
     */
    float headerTextSize = 20;
    ArrayList<ImageSaveListItem> itemList = new ArrayList<>();

    boolean shouldShowAds;
    int marginLeft;
    int marginTop;
    int marginBottom;
    int textSize;

    /**
     * The resource argument only reaches the superclass; getView always inflates
     * image_saved_list_item.
     */
    public ImageSaveAdapter(Context _context, int resource, boolean shouldShowAds) {
        super(_context, resource);
        mContext = _context;
        this.shouldShowAds = shouldShowAds;
        marginLeft = (int) mContext.getResources().getDimension(R.dimen.image_saved_list_section_header_margin_left);
        marginTop = (int) mContext.getResources().getDimension(R.dimen.image_saved_list_section_header_margin_top);
        marginBottom = (int) mContext.getResources().getDimension(R.dimen.image_saved_list_section_header_margin_bottom);
        textSize = (int) mContext.getResources().getDimension(R.dimen.image_saved_list_section_header_text_size);
        fxNameList = new String[iconResList.length];
        initStrings(fxNameList);

        headerTextSize = mContext.getResources().getDimension(R.dimen.image_saved_list_section_header_text_size);
        int _len = fxNameList.length;
        // Pairing by index needs SAVE_IMAGE_ID to have at least 18 constants in row order; fewer
        // would throw ArrayIndexOutOfBoundsException.
        ImageSaveListItem.SAVE_IMAGE_ID[] _ids = ImageSaveListItem.SAVE_IMAGE_ID.values();
        for (int _i = 0; _i < _len; _i++) {
            itemList.add(new ImageSaveListItem(_ids[_i], fxNameList[_i], iconResList[_i]));
        }
        // With ads shown, the remove-ads row stays; otherwise the first row whose id is REMOVE_ADS
        // is removed. Returning right after the removal stops the loop before it reads past the
        // shrunken list, because _len still holds the old size.
        if (shouldShowAds)
            return;
        _len = itemList.size();
        for (int _i = 0; _i < _len; _i++) {
            if (itemList.get(_i).id == proId) {
                itemList.remove(_i);
                return;
            }
        }
    }

    /**
     * Writes 18 labels in the same order as iconResList, so the array needs at least 18 slots.
     */
    private void initStrings(String[] _fxNameList) {
        int _count = 0;
        _fxNameList[_count++] = mContext.getString(R.string.menu_button_save_image_text);
        _fxNameList[_count++] = mContext.getString(R.string.menu_button_post_to_instagram);
        _fxNameList[_count++] = mContext.getString(R.string.menu_button_post_to_whatsapp);
        _fxNameList[_count++] = mContext.getString(R.string.menu_button_share_facebook);
        _fxNameList[_count++] = mContext.getString(R.string.menu_button_post_to_tweet);
        _fxNameList[_count++] = mContext.getString(R.string.send_to_email);
        _fxNameList[_count++] = mContext.getString(R.string.menu_button_share_image_text);
        _fxNameList[_count++] = mContext.getString(R.string.remove_ads);
        _fxNameList[_count++] = mContext.getString(R.string.social);
        _fxNameList[_count++] = mContext.getString(R.string.follow_instagram);
        _fxNameList[_count++] = mContext.getString(R.string.facebook_like_us);
        _fxNameList[_count++] = mContext.getString(R.string.follow_us_on_twitter);
        _fxNameList[_count++] = mContext.getString(R.string.menu_button_contact_with_us);
        _fxNameList[_count++] = mContext.getString(R.string.recommended);
        _fxNameList[_count++] = mContext.getString(R.string.recommend_name_first);
        _fxNameList[_count++] = mContext.getString(R.string.recommend_name_second);
        _fxNameList[_count++] = mContext.getString(R.string.select_more_apps);
        // The rate label is the rate text followed directly by the app name, with no separator
        // added here.
        _fxNameList[_count++] = mContext.getString(R.string.save_image_rate) + mContext.getString(R.string.app_name);

    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public ImageSaveListItem getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View _rowView;
        LayoutInflater _inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        _rowView = _inflater.inflate(R.layout.image_saved_list_item, parent, false);
        final TextView textView = _rowView.findViewById(R.id.image_saved_name);
        textView.setText(itemList.get(position).text);
        imageView = _rowView.findViewById(R.id.image_saved_icon);
        // Title rows get margins, blue text and the header size, and no icon is set; every other
        // row shows its item's icon.
        if (getItem(position).id == ImageSaveListItem.SAVE_IMAGE_ID.TITLE_1 || getItem(position).id == ImageSaveListItem.SAVE_IMAGE_ID.TITLE_2) {
            params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.setMargins(marginLeft, marginTop, 0, marginBottom);
            textView.setLayoutParams(params);
            textView.setTextColor(0xff33b5e5);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
            // The style is applied last, so any text color or size it defines replaces the values
            // set just above.
            textView.setTextAppearance(mContext, R.style.boldText);
        } else {
            imageView.setImageResource(itemList.get(position).imageResId);
        }

        return _rowView;
    }
}
