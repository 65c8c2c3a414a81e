package com.talbera.nameart.Halifax.Markham;

import java.util.ArrayList;

/**
 * Stand-in for the cross-promotion feed, an ad service that is not served here: its four lists of
 * apps stay empty, so the home menu falls back to the store page.
 */
public class Saskatoon {

    /**
     * These lists are static and shared by every screen. A test that adds an entry must clear it
     * again, or later tests see it.
     */
    public static ArrayList<String> allAppsArrayList = new ArrayList<>();
    public static ArrayList<String> withBannersArrayList = new ArrayList<>();
    public static ArrayList<String> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<String> withoutBannersArrayList = new ArrayList<>();
}
