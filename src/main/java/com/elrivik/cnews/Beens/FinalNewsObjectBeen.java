package com.elrivik.cnews.Beens;

import java.io.Serializable;

/**
 * One part of a news item: a subheading, its text and an optional image.
 */
public class FinalNewsObjectBeen implements Serializable {
    private String subHeading, description, imgURL;

    public FinalNewsObjectBeen(String subHeading, String description, String imgURL) {
        this.subHeading = subHeading;
        this.description = description;
        this.imgURL = imgURL;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getDescription() {
        return description;
    }

    public String getImgURL() {
        return imgURL;
    }
}
