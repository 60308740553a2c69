/*
 * Serializable holder of eleven String fields describing one checked table, read and written only
 * through plain getter and setter pairs. Every value, counts included, is kept as a String, so
 * callers parse or format numbers themselves and any field never set reads back as null. No
 * constructor takes arguments, so an instance starts empty and is filled field by field.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

public class ScanHistoryCheckTabelBean implements Serializable{

    private static final long serialVersionUID = 1L;

    private String tableName;//表名
    /**
     * Held as a String, so a check against the level codes must compare with the strings "0" and
     * "1", not with int values.
     */
    private String level;//表层级 0，主表 ，1，从表
    private String checkTime;//检查基本信息
    private String header;//主管负责人
    private String generalCount;
    private String workshop;
    private String team;
    /**
     * Independent of checkTime above despite the similar name; each has its own setter and neither
     * is derived from the other.
     */
    private String checkTimes;
    private String totalItems;
    private String significantCount;
    private String untreatedCount;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getGeneralCount() {
        return generalCount;
    }

    public void setGeneralCount(String generalCount) {
        this.generalCount = generalCount;
    }

    public String getWorkshop() {
        return workshop;
    }

    public void setWorkshop(String workshop) {
        this.workshop = workshop;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getCheckTimes() {
        return checkTimes;
    }

    public void setCheckTimes(String checkTimes) {
        this.checkTimes = checkTimes;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public String getSignificantCount() {
        return significantCount;
    }

    public void setSignificantCount(String significantCount) {
        this.significantCount = significantCount;
    }

    public String getUntreatedCount() {
        return untreatedCount;
    }

    public void setUntreatedCount(String untreatedCount) {
        this.untreatedCount = untreatedCount;
    }
}
