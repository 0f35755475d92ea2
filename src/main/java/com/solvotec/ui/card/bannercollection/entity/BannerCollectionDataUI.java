/*
 * Plain data holder for a banner image, its topic slug and pixel size.
 */
package com.solvotec.ui.card.bannercollection.entity;

public class BannerCollectionDataUI {

    public String topicSlug;

    public String imgUrl;

    public int width;

    public int height;

}
