/*
 * Immutable holder for one article: its header values plus an ordered list of its parts, each
 * returned unchanged by its getter. BlogShowActivity receives it serialized in a Bundle and reads
 * it back to fill its screen.
 */
package com.elrivik.cnews.Beens;

import java.io.Serializable;
import java.util.List;

/**
 * One News (or Blogs) document; every value is kept as the text Firestore stores.
 */
public class FinalNewsBeen implements Serializable {
    /**
     * newsViews stays text even though it is a count. BlogShowActivity parses it with
     * Integer.parseInt, so a value that is not a whole number, such as "12a", throws there.
     */
    private String id, newsId, newsDate, newsTitle, newsSubBigTitle, mainImage, newsCategory, newsViews;
    /**
     * The list is serialized along with the bean when it goes into a Bundle, so its implementation
     * must itself be serializable, as ArrayList is.
     */
    private List<FinalNewsObjectBeen> listNewsObjectBeen;

    public FinalNewsBeen(String id, String newsId, String newsDate, String newsTitle, String newsSubBigTitle,
                         String mainImage, String newsCategory, String newsViews, List<FinalNewsObjectBeen> listNewsObjectBeen) {
        this.id = id;
        this.newsId = newsId;
        this.newsDate = newsDate;
        this.newsTitle = newsTitle;
        this.newsSubBigTitle = newsSubBigTitle;
        this.mainImage = mainImage;
        this.newsCategory = newsCategory;
        this.newsViews = newsViews;
        this.listNewsObjectBeen = listNewsObjectBeen;
    }

    public String getId() {
        return id;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsSubBigTitle() {
        return newsSubBigTitle;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getNewsCategory() {
        return newsCategory;
    }

    public String getNewsViews() {
        return newsViews;
    }

    public List<FinalNewsObjectBeen> getListNewsObjectBeen() {
        return listNewsObjectBeen;
    }
}
