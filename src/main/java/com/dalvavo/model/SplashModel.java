/*
 * Holds the list ydy of ListEntity items, each carrying only an image url, and both start null.
 * ListEntity is an inner, non-static class, so each instance needs an enclosing SplashModel.
 */
package com.dalvavo.model;

import java.util.List;

public class SplashModel {
    public List<ListEntity> getYdy() {
        return ydy;
    }

    public void setYdy(List<ListEntity> ydy) {
        this.ydy = ydy;
    }

    private List<ListEntity> ydy ;

    public SplashModel() {
        super();
    }

    public class ListEntity {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

}
