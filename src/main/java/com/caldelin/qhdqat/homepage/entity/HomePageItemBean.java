/*
 * Serializable value pairing a display name with an int drawable resource id, built either through
 * the two-argument constructor or empty and then filled by setters.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

public class HomePageItemBean implements Serializable {
    private static final long serialVersionUID = 1L;


    private int mDrawableRes;
    private String mItemName;

    public HomePageItemBean() {

    }

    /**
     * Arguments come name first and resource id second, the reverse of the field order, and both
     * are stored as given.
     */
    public HomePageItemBean(String itemName, int drawableRes) {
        mDrawableRes = drawableRes;
        mItemName = itemName;
    }

    public int getmDrawableRes() {
        return mDrawableRes;
    }

    public void setmDrawableRes(int mDrawableRes) {
        this.mDrawableRes = mDrawableRes;
    }

    public String getmItemName() {
        return mItemName;
    }

    public void setmItemName(String mItemName) {
        this.mItemName = mItemName;
    }
}
