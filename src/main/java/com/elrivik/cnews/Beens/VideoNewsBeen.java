/*
 * Immutable holder for one video article: its header values, the YouTube id and the ordered parts
 * shown with it, each returned unchanged by its getter. Being Serializable, it can be passed whole
 * between screens.
 */
package com.elrivik.cnews.Beens;

import java.io.Serializable;
import java.util.List;

/**
 * One VideoNews document; youtubeLink holds the YouTube video id.
 */
public class VideoNewsBeen implements Serializable {
    private String id, newsId, newsDate, newsTitle, newsSubBigTitle, youtubeLink;
    /**
     * Unlike FinalNewsBeen, the view count here is an int, so readers need no parsing step before
     * using it as a number.
     */
    private int newsViews;
    private List<FinalNewsObjectBeen> listNewsObjectBeen;

    public VideoNewsBeen(String id, String newsId, String newsDate, String newsTitle, String newsSubBigTitle,
                         String youtubeLink, int newsViews, List<FinalNewsObjectBeen> listNewsObjectBeen) {
        this.id = id;
        this.newsId = newsId;
        this.newsDate = newsDate;
        this.newsTitle = newsTitle;
        this.newsSubBigTitle = newsSubBigTitle;
        this.youtubeLink = youtubeLink;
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

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public int getNewsViews() {
        return newsViews;
    }

    public List<FinalNewsObjectBeen> getListNewsObjectBeen() {
        return listNewsObjectBeen;
    }
}
