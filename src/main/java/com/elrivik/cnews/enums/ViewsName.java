/*
 * Declares a fixed, ordered set of constants naming the app's views.
 */
package com.elrivik.cnews.enums;

public enum ViewsName {
    HOMEPAGE, MUKHYA_BATMYA, VIDEO_NEWS, BREKING_NEWS, CRIME_NEWS, SPECIAL_STORY, RANSANGRAM, OFFERS
}
