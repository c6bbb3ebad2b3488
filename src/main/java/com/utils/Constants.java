/*
 * Shared category codes and string keys. The activities pass these keys as intent extras and store
 * values under them, and compare bookmark rows' categories against the CATEGORY_ codes.
 */
package com.utils;

public class Constants {
    public static final int CATEGORY_YOUTUBE = 1;
    public static final int CATEGORY_SLIDESHARE = 2;
    /**
     * Key Settings
     **/
    public static final String KEY_ID = "key_id";
    public static String KEY_URL = "key_url";
    public static final String KEY_CATEGORY = "category";
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    public static final String KEY_IMAGE = "key_image";
    public static final String KEY_BOOKMARK = "key_bookmark";
    public static final String KEY_CHAPTER_ID = "key_chapter_id";
    public static final String KEY_DATA_UPDATED = "key_data_updated";
}
