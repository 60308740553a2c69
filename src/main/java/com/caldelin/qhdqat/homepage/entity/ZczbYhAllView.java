/*
 * Holds one row of the hidden-danger report summary view as a plain serializable bean. Every field
 * is private and is reached only through its own getter and setter. There is no logic, validation
 * or default beyond Java's null for unset fields. Status, category and type codes are kept as the
 * raw strings or boxed integers they were given, so reading their meaning is left to the code that
 * uses the bean. Times and coordinates are also stored as strings, so nothing here parses them or
 * checks their ranges.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

public class ZczbYhAllView implements Serializable {
    /**
     * 隐情上报汇总表视图
     */
    private static final long serialVersionUID = -2131494566414901307L;
    private String yhXcyy;//现场原因
    private String yhYxfw;//影响范围
    /**
     * fjPath1/fjType1 form a second attachment pair beside fjPath/fjType; nothing links the two
     * pairs, so each path and its type must be set together by the caller.
     */
    private String fjPath1;//附件路径1
    private String fjType1;//附件类型1
    private String yhJkcs;//监控措施
    private String sourceName;//来源

    /**
     * fjPath pairs with fjType, which is declared near the end of the field list.
     */
    private String fjPath;//附件路径
    /**
     * id and every other Integer field are boxed, so an unset value is null rather than 0, and
     * unboxing one into an int throws NullPointerException.
     */
    private Integer id;
    private Integer cuId;//执行人Id
    private String cuName;//执行人姓名
    private Integer infoId;//隐患信息Id
    /**
     * infoType1 and infoType2 each carry a separate Name string that is never derived from the id
     * here, so the id and the name must be set together to stay consistent.
     */
    private Integer infoType1;//隐患类别Id  设备设施-特殊作业-生产工艺--。。。。
    private String infoType1Name;//隐患类别Id  设备设施-特殊作业-生产工艺--。。。。
    private Integer infoType2;//隐患类别Id  设备设施-特殊作业-生产工艺--。。。。
    private String infoType2Name;//隐患类别Id  设备设施-特殊作业-生产工艺--。。。。
    /**
     * Unlike the first two levels, infoType3 and infoType4 are Strings with no matching Name
     * fields, so their values are not compared as numbers.
     */
    private String infoType3;//隐患类别Id  设备设施-特殊作业-生产工艺--。。。。
    private String infoType4;//隐患类别Id  设备设施-特殊作业-生产工艺--。。。。,
    //特殊：0-1-2-
    private String infoDesc;//隐患描述
    private String infoYj;//隐患依据
    private String infoHege;//合格
    private String infoBhege;//不合格
    /**
     * infoType, yhCategory, yhQk, hzdStatus, yhIsZg and yhSate keep their codes as Strings, so
     * comparisons must use equals on the exact text. For example, hzdStatus "01" and "1" are
     * different values.
     */
    private String infoType;//,1: 系统录入 2: 现场维护
    /**
     * infoSort is the one code field held as an Integer, so its codes compare numerically but may
     * be null.
     */
    private Integer infoSort;//0,1:危化
    private String yhCategory;//,1: 个人 2: 单位
    private Integer corpId;//隐患单位Id
    private Integer bgdId;//布告单Id
    private String yhQk;//,01 整改复查 02 治理
    private String hzdStatus;//,01未整改,02整改成功 ,00无整改单,03复查合格,
    //04未检测,05复查未整改成功
    //06复查整改合格
    private String yhLot;//当前经度
    private String yhLat;//当前维度
    private String yhType;//隐患类型//主动上报给企业--系统自动抓取
    private String yhIsZg;//,0、非整改 1、整改
    private String yhSate;//,1: 入库 2: 出库
    private String yhZgZrr;//责任人姓名
    private String yhZrrTel;//责任人电话
    /**
     * bgdYear, bgdQuarter, bgdMonth and bgdWeek are independent Integers; nothing checks that a
     * month falls inside the given quarter or week.
     */
    private Integer bgdYear;//布告单-年
    private Integer bgdQuarter;//布告单-季度
    private Integer bgdMonth;//布告单-月
    private Integer bgdWeek;//布告单-周
    private Integer hzdId;//隐患Id,显示是否上报
    private Integer yhDailyId;//隐患弄难,
    /**
     * The time fields are Strings that are stored as given, so their format is whatever the
     * supplier sends.
     */
    private String yhZgTime;//整改时间
    private String yhZgType;//整改类型,1，逾期内整改
    private String yhWcTime;//完成时间
    private String yhFxTime;//复查时间
    private String updateTime;//更新时间
    private String fjType;//传入类型数据{“20”：设备附件
    private String yhAdds;

    public String getYhXcyy() {
        return yhXcyy;
    }

    public void setYhXcyy(String yhXcyy) {
        this.yhXcyy = yhXcyy;
    }

    public String getYhYxfw() {
        return yhYxfw;
    }

    public void setYhYxfw(String yhYxfw) {
        this.yhYxfw = yhYxfw;
    }

    public String getFjPath1() {
        return fjPath1;
    }

    public void setFjPath1(String fjPath1) {
        this.fjPath1 = fjPath1;
    }

    public String getFjType1() {
        return fjType1;
    }

    public void setFjType1(String fjType1) {
        this.fjType1 = fjType1;
    }

    public String getYhJkcs() {
        return yhJkcs;
    }

    public void setYhJkcs(String yhJkcs) {
        this.yhJkcs = yhJkcs;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getFjPath() {
        return fjPath;
    }

    public void setFjPath(String fjPath) {
        this.fjPath = fjPath;
    }

    public Integer getId() {
        return id;
    }

    public String getYhAdds() {
        return yhAdds;
    }

    public void setYhAdds(String yhAdds) {
        this.yhAdds = yhAdds;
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

    public String getInfoHege() {
        return infoHege;
    }

    public void setInfoHege(String infoHege) {
        this.infoHege = infoHege;
    }


    public String getInfoBhege() {
        return infoBhege;
    }

    public void setInfoBhege(String infoBhege) {
        this.infoBhege = infoBhege;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public Integer getInfoSort() {
        return infoSort;
    }

    public void setInfoSort(Integer infoSort) {
        this.infoSort = infoSort;
    }

    public String getYhCategory() {
        return yhCategory;
    }

    public void setYhCategory(String yhCategory) {
        this.yhCategory = yhCategory;
    }

    public Integer getCorpId() {
        return corpId;
    }

    public void setCorpId(Integer corpId) {
        this.corpId = corpId;
    }

    public Integer getBgdId() {
        return bgdId;
    }

    public void setBgdId(Integer bgdId) {
        this.bgdId = bgdId;
    }

    public String getYhQk() {
        return yhQk;
    }

    public void setYhQk(String yhQk) {
        this.yhQk = yhQk;
    }

    public String getHzdStatus() {
        return hzdStatus;
    }

    public void setHzdStatus(String hzdStatus) {
        this.hzdStatus = hzdStatus;
    }

    public String getYhLot() {
        return yhLot;
    }

    public void setYhLot(String yhLot) {
        this.yhLot = yhLot;
    }

    public String getYhLat() {
        return yhLat;
    }

    public void setYhLat(String yhLat) {
        this.yhLat = yhLat;
    }

    public String getYhType() {
        return yhType;
    }

    public void setYhType(String yhType) {
        this.yhType = yhType;
    }

    public String getYhIsZg() {
        return yhIsZg;
    }

    public void setYhIsZg(String yhIsZg) {
        this.yhIsZg = yhIsZg;
    }

    public String getYhSate() {
        return yhSate;
    }

    public void setYhSate(String yhSate) {
        this.yhSate = yhSate;
    }

    public String getYhZgZrr() {
        return yhZgZrr;
    }

    public void setYhZgZrr(String yhZgZrr) {
        this.yhZgZrr = yhZgZrr;
    }

    public String getYhZrrTel() {
        return yhZrrTel;
    }

    public void setYhZrrTel(String yhZrrTel) {
        this.yhZrrTel = yhZrrTel;
    }

    public Integer getBgdYear() {
        return bgdYear;
    }

    public void setBgdYear(Integer bgdYear) {
        this.bgdYear = bgdYear;
    }

    public Integer getBgdQuarter() {
        return bgdQuarter;
    }

    public void setBgdQuarter(Integer bgdQuarter) {
        this.bgdQuarter = bgdQuarter;
    }

    public Integer getBgdMonth() {
        return bgdMonth;
    }

    public void setBgdMonth(Integer bgdMonth) {
        this.bgdMonth = bgdMonth;
    }

    public Integer getBgdWeek() {
        return bgdWeek;
    }

    public void setBgdWeek(Integer bgdWeek) {
        this.bgdWeek = bgdWeek;
    }

    public Integer getHzdId() {
        return hzdId;
    }

    public void setHzdId(Integer hzdId) {
        this.hzdId = hzdId;
    }

    public Integer getYhDailyId() {
        return yhDailyId;
    }

    public void setYhDailyId(Integer yhDailyId) {
        this.yhDailyId = yhDailyId;
    }

    public String getYhZgTime() {
        return yhZgTime;
    }

    public void setYhZgTime(String yhZgTime) {
        this.yhZgTime = yhZgTime;
    }

    public String getYhZgType() {
        return yhZgType;
    }

    public void setYhZgType(String yhZgType) {
        this.yhZgType = yhZgType;
    }

    public String getYhWcTime() {
        return yhWcTime;
    }

    public void setYhWcTime(String yhWcTime) {
        this.yhWcTime = yhWcTime;
    }

    public String getYhFxTime() {
        return yhFxTime;
    }

    public void setYhFxTime(String yhFxTime) {
        this.yhFxTime = yhFxTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFjType() {
        return fjType;
    }

    public void setFjType(String fjType) {
        this.fjType = fjType;
    }
}
