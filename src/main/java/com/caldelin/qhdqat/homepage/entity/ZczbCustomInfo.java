/*
 * Serializable entity for one item line of a check table, recording who checked it, its table and
 * item ids, up to four levels of category, compliance counts, and any linked hidden-danger id,
 * type and state. It is built empty and filled by setters, or in one call through the constructor
 * taking all twenty-nine fields, and lists of it travel alongside a ZczbBgd inside
 * ZczbCheckInfoVo. Accessors pass values through unchanged, and every code is held as an Integer
 * or String without validation.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 风险检查表信息表(zczb_custom_info)实体类
 */
public class ZczbCustomInfo implements Serializable {

    /**
     * The explicit value keeps serialized instances readable after compatible edits; changing it
     * breaks deserialization of older data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Integer id;

    /**
     * 检查人id
     */
    private Integer cuId;

    /**
     * 用户名
     */
    private String cuName;

    /**
     * 检查日期
     */
    private Date cuDate;

    /**
     * 公司ID
     */
    private Integer corpId;

    /**
     * 检查表id
     */
    private Integer tabId;

    /**
     * 检查表名称
     */
    private String tabName;

    /**
     * 检查项ID
     */
    private Integer infoId;

    /**
     * 检查项一级类别 0显示大项 其他显示小项
     */
    private Integer infoType1;

    /**
     * 一级类别名称
     */
    private String infoType1Name;

    /**
     * 检查项二级类别 0显示大项 其他显示小项
     */
    private Integer infoType2;

    /**
     * 二级类别名称
     */
    private String infoType2Name;

    /**
     * 检查项三级类别名称 无就是null
     */
    private String infoType3;

    /**
     * 检查项四级类别名称 无就是null
     */
    private String infoType4;

    /**
     * 检查详情 如果有三、四级类名称，检查详情就不是空
     */
    private String infoDesc;

    /**
     * 不符合检查项及依据
     */
    private String infoYj;

    /**
     * 符合检查项数量
     */
    private String infoHege;

    /**
     * 不符合检查项数量
     */
    private String infoBhege;

    /**
     * 检查项原始类别 1，大项 0检查项
     */
    private String infoType;

    /**
     * 检查项序号
     */
    private Integer infoSort;

    /**
     * 是否删除，0：未删除 1：删除
     */
    private String isDele;

    /**
     * 版本
     */
    private Integer version;

    /**
     * 隐患id
     */
    private Integer yhId;

    /**
     * 隐患类型：0： 普通隐患 1： 重大隐患
     */
    private String yhType;

    /**
     * 隐患状态：0： 未整改 1：已完成整改 2：未完成整改
     */
    private String yhSate;

    /**
     * 检查位置
     */
    private String reportonType;

    /**
     * 车间
     */
    private String workShop;

    /**
     * 班组
     */
    private String team;
    /**
     * 更新时间
     */
    private Date updateTime;


    /**
     * All twenty-nine fields are reference types, so they start null here.
     */
    public ZczbCustomInfo() {

    }

    /**
     * Parameters match the field declaration order; infoType3 through infoType are seven Strings
     * in a row, so a misordered call compiles and stores values in the wrong fields.
     */
    public ZczbCustomInfo(Integer id, Integer cuId, String cuName, Date cuDate, Integer corpId, Integer tabId, String tabName, Integer infoId, Integer infoType1, String infoType1Name, Integer infoType2, String infoType2Name, String infoType3, String infoType4, String infoDesc, String infoYj, String infoHege, String infoBhege, String infoType, Integer infoSort, String isDele, Integer version, Integer yhId, String yhType, String yhSate, String reportonType, String workShop, String team, Date updateTime) {
        this.id = id;
        this.cuId = cuId;
        this.cuName = cuName;
        // Stores the caller's Date reference, not a copy.
        this.cuDate = cuDate;
        this.corpId = corpId;
        this.tabId = tabId;
        this.tabName = tabName;
        this.infoId = infoId;
        // These level codes are boxed, so writing getInfoType1() == 0 unboxes and throws
        // NullPointerException when the value is null; Integer.valueOf(0).equals(getInfoType1())
        // avoids that.
        this.infoType1 = infoType1;
        this.infoType1Name = infoType1Name;
        this.infoType2 = infoType2;
        this.infoType2Name = infoType2Name;
        // The documented link between these names and a non-empty infoDesc is not enforced; any
        // combination is accepted.
        this.infoType3 = infoType3;
        this.infoType4 = infoType4;
        this.infoDesc = infoDesc;
        this.infoYj = infoYj;
        // Counts are held as Strings; Integer.parseInt on them throws NumberFormatException for
        // null or non-numeric text.
        this.infoHege = infoHege;
        this.infoBhege = infoBhege;
        // The coding runs the other way from infoType1 and infoType2: here "1" marks a major item
        // and "0" a check item, whereas there 0 marks the major item.
        this.infoType = infoType;
        this.infoSort = infoSort;
        this.isDele = isDele;
        this.version = version;
        this.yhId = yhId;
        this.yhType = yhType;
        // Type and state codes are Strings, so match them with equals against "0", "1" or "2".
        this.yhSate = yhSate;
        this.reportonType = reportonType;
        this.workShop = workShop;
        this.team = team;
        this.updateTime = updateTime;
    }

    /**
     * Every accessor below reads or writes a single field directly.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCuId() {
        return cuId;
    }

    public void setCuId(Integer cuId) {
        this.cuId = cuId;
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

    public Integer getInfoId() {
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }

    public Integer getInfoType1() {
        return infoType1;
    }

    public void setInfoType1(Integer infoType1) {
        this.infoType1 = infoType1;
    }

    public String getInfoType1Name() {
        return infoType1Name;
    }

    public void setInfoType1Name(String infoType1Name) {
        this.infoType1Name = infoType1Name;
    }

    public Integer getInfoType2() {
        return infoType2;
    }

    public void setInfoType2(Integer infoType2) {
        this.infoType2 = infoType2;
    }

    public String getInfoType2Name() {
        return infoType2Name;
    }

    public void setInfoType2Name(String infoType2Name) {
        this.infoType2Name = infoType2Name;
    }

    public String getInfoType3() {
        return infoType3;
    }

    public void setInfoType3(String infoType3) {
        this.infoType3 = infoType3;
    }

    public String getInfoType4() {
        return infoType4;
    }

    public void setInfoType4(String infoType4) {
        this.infoType4 = infoType4;
    }

    public String getInfoDesc() {
        return infoDesc;
    }

    public void setInfoDesc(String infoDesc) {
        this.infoDesc = infoDesc;
    }

    public String getInfoYj() {
        return infoYj;
    }

    public void setInfoYj(String infoYj) {
        this.infoYj = infoYj;
    }

    /**
     * Sorting with Comparator.comparing(ZczbCustomInfo::getInfoSort) throws NullPointerException
     * if any row has a null sort number.
     */
    public Integer getInfoSort() {
        return infoSort;
    }

    public void setInfoSort(Integer infoSort) {
        this.infoSort = infoSort;
    }

    /**
     * The non-compliant count's accessors come before the compliant ones, the reverse of the field
     * order.
     */
    public String getInfoBhege() {
        return infoBhege;
    }

    public void setInfoBhege(String infoBhege) {
        this.infoBhege = infoBhege;
    }

    public String getInfoHege() {
        return infoHege;
    }

    public void setInfoHege(String infoHege) {
        this.infoHege = infoHege;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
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

    public Integer getYhId() {
        return yhId;
    }

    public void setYhId(Integer yhId) {
        this.yhId = yhId;
    }

    public String getYhType() {
        return yhType;
    }

    public void setYhType(String yhType) {
        this.yhType = yhType;
    }

    public String getYhSate() {
        return yhSate;
    }

    public void setYhSate(String yhSate) {
        this.yhSate = yhSate;
    }

    /**
     * Returns the held Date object itself, so changes made to it alter this row.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getReportonType() {
        return reportonType;
    }

    public void setReportonType(String reportonType) {
        this.reportonType = reportonType;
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
}
