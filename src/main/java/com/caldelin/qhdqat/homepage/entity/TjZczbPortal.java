/*
 * Serializable record of one named, categorised row carrying a corporate id, eight long counters
 * and one float value, exposed through paired getters and setters that do no computation. Nothing
 * here links the counters to each other or to zgl, so any totals or ratios among them are for
 * callers to keep consistent.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

public class TjZczbPortal implements Serializable {

    private static final long serialVersionUID = 8038255591466217139L;

    private String id;

    private String name;

    private String yhCategory;

    /**
     * A boxed Integer, so it can be null when no corporate id is set, unlike the primitive
     * counters below.
     */
    private Integer corpId;

    /**
     * Primitive longs default to 0, so an unset counter cannot be told apart from a real count of
     * zero.
     */
    private long yhCount;

    private long xqzgCount;

    private long ljzgCount;

    private long ybyhCount;

    private long zdyhCount;

    private long yzgCount;

    private long wzgCount;

    private long cqwzgCount;
    /**
     * Stored exactly as supplied and never recomputed from the counters; an unset value reads as
     * 0.0f.
     */
    private float zgl;

    /**
     * All getters are grouped here, and the matching setters follow as a separate block.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getYhCategory() {
        return yhCategory;
    }

    public Integer getCorpId() {
        return corpId;
    }

    public long getYhCount() {
        return yhCount;
    }

    public long getXqzgCount() {
        return xqzgCount;
    }

    public long getLjzgCount() {
        return ljzgCount;
    }

    public long getYbyhCount() {
        return ybyhCount;
    }

    public long getZdyhCount() {
        return zdyhCount;
    }

    public long getYzgCount() {
        return yzgCount;
    }

    public long getWzgCount() {
        return wzgCount;
    }

    public long getCqwzgCount() {
        return cqwzgCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYhCategory(String yhCategory) {
        this.yhCategory = yhCategory;
    }

    public void setCorpId(Integer corpId) {
        this.corpId = corpId;
    }

    public void setYhCount(long yhCount) {
        this.yhCount = yhCount;
    }

    public void setXqzgCount(long xqzgCount) {
        this.xqzgCount = xqzgCount;
    }

    public void setLjzgCount(long ljzgCount) {
        this.ljzgCount = ljzgCount;
    }

    public void setYbyhCount(long ybyhCount) {
        this.ybyhCount = ybyhCount;
    }

    public void setZdyhCount(long zdyhCount) {
        this.zdyhCount = zdyhCount;
    }

    public void setYzgCount(long yzgCount) {
        this.yzgCount = yzgCount;
    }

    public void setWzgCount(long wzgCount) {
        this.wzgCount = wzgCount;
    }

    public void setCqwzgCount(long cqwzgCount) {
        this.cqwzgCount = cqwzgCount;
    }

    public float getZgl() {
        return zgl;
    }

    public void setZgl(float zgl) {
        this.zgl = zgl;
    }
}
