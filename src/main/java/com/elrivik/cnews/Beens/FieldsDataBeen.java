package com.elrivik.cnews.Beens;

import java.io.Serializable;
import java.util.List;

/**
 * One field of the directory: its title, image and the names of its sub-fields.
 */
public class FieldsDataBeen implements Serializable {
    private String title, img;
    private List<String> subFieldsList;

    public FieldsDataBeen(String title, String img, List<String> subFieldsList) {
        this.title = title;
        this.img = img;
        this.subFieldsList = subFieldsList;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public List<String> getSubFieldsList() {
        return subFieldsList;
    }
}
