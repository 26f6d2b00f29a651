package com.elvalia.imagesavelib;

/**
 * One row of the save and share menu. The SAVE_IMAGE_ID constants follow the order of the rows,
 * because ImageSaveAdapter pairs them with its labels and icons by index.
 */
public class ImageSaveListItem {
    /**
     * The adapter tests compare values() with the adapter's rows in order, so adding or moving a
     * constant changes the expected menu.
     */
    public enum SAVE_IMAGE_ID {
        SAVE,
        INSTAGRAM,
        WHATSAPP,
        FACEBOOK,
        TWEET,
        EMAIL,
        SHARE,
        REMOVE_ADS,
        TITLE_1,
        FOLLOW_INSTAGRAM,
        LIKE_FACEBOOK,
        FOLLOW_TWITTER,
        CONTACT,
        TITLE_2,
        RECOMMEND_FIRST,
        RECOMMEND_SECOND,
        MORE_APPS,
        RATE
    }

    public SAVE_IMAGE_ID id;
    public String text;
    public int imageResId;

    public ImageSaveListItem(SAVE_IMAGE_ID id, String text, int imageResId) {
        this.id = id;
        this.text = text;
        this.imageResId = imageResId;
    }
}
