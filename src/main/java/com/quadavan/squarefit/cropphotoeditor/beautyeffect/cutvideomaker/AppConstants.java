package com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker;

/**
 * The app's name and store link, as the share texts give them.
 */
public class AppConstants {
    /** The same text as the app_name string. */
    public static final String APP_NAME = "SquareFit Editor";
    /**
     * The store page of this app's own package id, used in the share texts.
     */
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.quadavan.squarefit.cropphotoeditor.beautyeffect.cutvideomaker";
}
