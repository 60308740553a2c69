/*
 * Carries one report table record between layers: identity, ownership, status and version fields,
 * plus cycle, factory, workshop and team codes with their display names. The only logic is in
 * setReportonType. It keeps the raw level code in mType and replaces reportonType with its Chinese
 * level label. So code that needs the code reads getmType, and code that shows the level reads
 * getReportonType. All other accessors store and return values unchanged.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;
import java.util.Date;

public class ZczbCustomTable implements Serializable {

    /**
     * Kept at 1L; serialized copies stay readable only while the field layout stays compatible.
     */
    private static final long serialVersionUID =  1L;

    // 周期
    private String cycle;
    // 周期
    private String cycleName;
    //厂部
    private String factory;
    //厂部
    private String factoryName;
    //车间
    private String workShopName;
    //班组
    private String teamName;
    /**
     * The full constructor fills the fields from id to updateTime; cycle, factory and all the name
     * fields stay null until their setters run, and no setter derives a name from its code.
     */
    private Integer id;
    private String cuName;
    private Date cuDate;
    private Integer corpId;
    private Integer tabId;
    private String tabName;
    private String status;
    private String isDele;
    private Integer version;

    //汇报表类型 1厂级、2车间级、3班组级
    private String reportonType;
    //车间
    private String workShop;
    //班组
    private String team;
    //更新时间
    private Date updateTime;


    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public String getWorkShopName() {
        return workShopName;
    }

    public void setWorkShopName(String workShopName) {
        this.workShopName = workShopName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Leaves every field null, including mType, until setters are called.
     */
    public ZczbCustomTable() {
    }

    /**
     * Assigns reportonType directly instead of going through setReportonType. An object built here
     * returns the raw code from getReportonType, for example "2" rather than 车间级, and getmType
     * returns null.
     */
    public ZczbCustomTable(Integer id, String cuName, Date cuDate, Integer corpId, Integer tabId, String tabName, String status, String isDele, Integer version, String reportonType, String workShop, String team, Date updateTime) {
        this.id = id;
        this.cuName = cuName;
        this.cuDate = cuDate;
        this.corpId = corpId;
        this.tabId = tabId;
        this.tabName = tabName;
        this.status = status;
        this.isDele = isDele;
        this.version = version;
        this.reportonType = reportonType;
        this.workShop = workShop;
        this.team = team;
        this.updateTime = updateTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCuName() {
        return cuName;
    }

    public void setCuName(String cuName) {
        this.cuName = cuName;
    }

    public Date getCuDate() {
        return cuDate;
    }

    public void setCuDate(Date cuDate) {
        this.cuDate = cuDate;
    }

    public Integer getCorpId() {
        return corpId;
    }

    public void setCorpId(Integer corpId) {
        this.corpId = corpId;
    }

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsDele() {
        return isDele;
    }

    public void setIsDele(String isDele) {
        this.isDele = isDele;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getReportonType() {
        return reportonType;
    }

    /**
     * Raw report level code as last passed to setReportonType; null until that setter runs,
     * including after the full constructor.
     */
    private String mType;

    /**
     * Maps 1, 2 and 3 to 厂级, 车间级 and 班组级, and anything else, null included, to an empty string.
     * The match is exact, so "01" or " 1" also gives an empty label. Example: setReportonType("3")
     * leaves mType as "3" and reportonType as 班组级.
     */
    public void setReportonType(String reportonType) {
        mType = reportonType;
        this.reportonType = "1".equals(reportonType)?"厂级":"2".equals(reportonType)?"车间级":"3".equals(reportonType)?"班组级":"";
    }

    /**
     * Read-only: there is no matching setter, so this value changes only through setReportonType.
     */
    public String getmType() {
        return mType;
    }

    public String getWorkShop() {
        return workShop;
    }

    public void setWorkShop(String workShop) {
        this.workShop = workShop;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
