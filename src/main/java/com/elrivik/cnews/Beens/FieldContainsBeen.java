/*
 * Immutable holder for one directory contact. The constructor takes all eleven values as text, and
 * each getter returns one of them unchanged. Implementing Serializable lets an instance travel
 * whole inside an Intent or Bundle, which works because every field is a String.
 */
package com.elrivik.cnews.Beens;

import java.io.Serializable;

/**
 * One contact of the directory, a document of a SearchEmployee sub-collection; like is text.
 */
public class FieldContainsBeen implements Serializable {
    private String docuId, image, mainTitle, subTitle, contactPerson, mobile, phone, address, about, extra, like;

    /**
     * The arguments are positional and all of type String, so swapping two of them still compiles
     * but shows the wrong value in the wrong place. Callers must pass them in exactly this order.
     */
    public FieldContainsBeen(String docuId, String image, String mainTitle, String subTitle, String contactPerson,
                             String mobile, String phone, String address, String about, String extra, String like) {
        this.docuId = docuId;
        this.image = image;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.contactPerson = contactPerson;
        this.mobile = mobile;
        this.phone = phone;
        this.address = address;
        this.about = about;
        this.extra = extra;
        this.like = like;
    }

    public String getDocuId() {
        return docuId;
    }

    public String getImage() {
        return image;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAbout() {
        return about;
    }

    public String getExtra() {
        return extra;
    }

    public String getLike() {
        return like;
    }
}
