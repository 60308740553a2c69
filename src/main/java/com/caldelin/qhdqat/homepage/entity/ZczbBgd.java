/*
 * Serializable entity for one risk check record: who checked, where, when, and a set of boxed
 * counters for checks, problems and rectifications. It is built either empty and filled by setters
 * or in one call through the constructor taking all forty fields, and it is also the header object
 * carried by ZczbCheckInfoVo. Each accessor is a plain pass-through with no validation or
 * derivation, so any consistency between counters, period numbers and dates rests with callers.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 风险检查表(zczb_bgd)实体类
 */
public class ZczbBgd implements Serializable {

    /**
     * A fixed explicit value keeps serialized instances readable after compatible edits; changing
     * it makes previously serialized data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 8038255591466217139L;

    /**
     * 主键
     */
    private Integer id;

    /**
     * 公司ID
     */
    private Integer corpId;

    /**
     * 风险点id
     */
    private Integer hzdId;

    /**
     * 风险检查表名称
     */
    private String bgdCategory;

    /**
     * 检查数
     */
    private Integer bgdNum;

    /**
     * 检查项
     */
    private Integer bgdItemNum;

    /**
     * 同样问题数
     */
    private Integer bgdSameNum;

    /**
     * 较大问题数
     */
    private Integer bgdBigNum;

    /**
     * 隐患数
     */
    private Integer bgdYhNum;

    /**
     * 已整改同样隐患整改数
     */
    private Integer bgdSameCl;

    /**
     * 已整改较大隐患整改数
     */
    private Integer bgdBigCl;

    /**
     * 未整改隐患数
     */
    private Integer bgdClNum;

    /**
     * 未完成任务数
     */
    private Integer bgdWclNum;

    /**
     * 年
     */
    private Integer bgdYear;

    /**
     * 季
     */
    private Integer bgdQuarter;

    /**
     * 月
     */
    private Integer bgdMonth;

    /**
     * 周
     */
    private Integer bgdWeek;

    /**
     * 检查类型
     */
    private String bgdType;

    /**
     * 数据来源
     */
    private String bgdPersonnel;

    /**
     * 日志保存时间
     */
    private Date bgdSaveTime;

    /**
     * 人员ID
     */
    private Integer cuId;

    /**
     * 用户名
     */
    private String cuName;

    /**
     * 是否修改过
     */
    private String bgdEdit;

    /**
     * 是否删除
     */
    private String isDele;

    /**
     * 版本
     */
    private Integer version;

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
     * 检查部门
     */
    private String bgdDepartment;

    /**
     * 检查部门职位
     */
    private String bgdPosition;

    /**
     * 检查部门人
     */
    private String bgdPerson;

    /**
     * 接受检查部门参与人员
     */
    private String joinPerson;

    /**
     * 检查日期
     */
    private String checkDate;

    /**
     * 地址
     */
    private String address;

    /**
     * (1:周末，月检)/2：(季度检查) 3：(年度检查)
     */
    private String teamtype;

    /**
     * 检查负责人
     */
    private String recordPerson;

    /**
     * 检查内容
     */
    private String content;

    /**
     * 其他事宜
     */
    private String other;

    /**
     * 是否上下级班组（AB岗）
     */
    private String range;
    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * Every field is a reference type, so an instance built here has all forty fields null until
     * set.
     */
    public ZczbBgd() {

    }

    /**
     * Parameters follow the field declaration order exactly, and positions five to seventeen,
     * bgdNum through bgdWeek, are thirteen Integers in a row; swapping two of them, such as
     * bgdYear and bgdMonth, still compiles and silently stores wrong values.
     */
    public ZczbBgd(Integer id, Integer corpId, Integer hzdId, String bgdCategory, Integer bgdNum, Integer bgdItemNum, Integer bgdSameNum, Integer bgdBigNum, Integer bgdYhNum, Integer bgdSameCl, Integer bgdBigCl, Integer bgdClNum, Integer bgdWclNum, Integer bgdYear, Integer bgdQuarter, Integer bgdMonth, Integer bgdWeek, String bgdType, String bgdPersonnel, Date bgdSaveTime, Integer cuId, String cuName, String bgdEdit, String isDele, Integer version, String reportonType, String workShop, String team, String bgdDepartment, String bgdPosition, String bgdPerson, String joinPerson, String checkDate, String address, String teamtype, String recordPerson, String content, String other, String range, Date updateTime) {
        this.id = id;
        this.corpId = corpId;
        this.hzdId = hzdId;
        this.bgdCategory = bgdCategory;
        // From here through bgdWeek the counters are stored as given: null stays null, and nothing
        // here relates one counter to another.
        this.bgdNum = bgdNum;
        this.bgdItemNum = bgdItemNum;
        this.bgdSameNum = bgdSameNum;
        this.bgdBigNum = bgdBigNum;
        this.bgdYhNum = bgdYhNum;
        this.bgdSameCl = bgdSameCl;
        this.bgdBigCl = bgdBigCl;
        this.bgdClNum = bgdClNum;
        this.bgdWclNum = bgdWclNum;
        // The year, quarter, month and week numbers are stored independently and are never derived
        // from checkDate or bgdSaveTime.
        this.bgdYear = bgdYear;
        this.bgdQuarter = bgdQuarter;
        this.bgdMonth = bgdMonth;
        this.bgdWeek = bgdWeek;
        this.bgdType = bgdType;
        this.bgdPersonnel = bgdPersonnel;
        // The Date reference itself is stored, so later changes the caller makes to that Date
        // object show through this entity.
        this.bgdSaveTime = bgdSaveTime;
        this.cuId = cuId;
        this.cuName = cuName;
        this.bgdEdit = bgdEdit;
        // Flag strings are stored without checking their values.
        this.isDele = isDele;
        // The version is stored as passed; nothing in this class increments or compares it.
        this.version = version;
        this.reportonType = reportonType;
        this.workShop = workShop;
        this.team = team;
        this.bgdDepartment = bgdDepartment;
        this.bgdPosition = bgdPosition;
        this.bgdPerson = bgdPerson;
        this.joinPerson = joinPerson;
        // The check date is a String, unlike bgdSaveTime and updateTime, which are Date objects,
        // so it carries whatever format the caller used.
        this.checkDate = checkDate;
        this.address = address;
        // The type codes documented on the field are Strings, so they must be compared with equals
        // against "1", "2" or "3"; an Integer 1 never equals "1".
        this.teamtype = teamtype;
        this.recordPerson = recordPerson;
        this.content = content;
        this.other = other;
        this.range = range;
        // As with bgdSaveTime, the Date reference passed in is stored directly.
        this.updateTime = updateTime;
    }

    /**
     * Every accessor from here on reads or writes one field directly with no checks or side
     * effects.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCorpId() {
        return corpId;
    }

    public void setCorpId(Integer corpId) {
        this.corpId = corpId;
    }

    public Integer getHzdId() {
        return hzdId;
    }

    public void setHzdId(Integer hzdId) {
        this.hzdId = hzdId;
    }

    public String getBgdCategory() {
        return bgdCategory;
    }

    public void setBgdCategory(String bgdCategory) {
        this.bgdCategory = bgdCategory;
    }

    /**
     * Returns a boxed Integer; assigning it to an int unboxes it, so int n = bean.getBgdNum()
     * throws NullPointerException when the count was never set.
     */
    public Integer getBgdNum() {
        return bgdNum;
    }

    public void setBgdNum(Integer bgdNum) {
        this.bgdNum = bgdNum;
    }

    public Integer getBgdItemNum() {
        return bgdItemNum;
    }

    public void setBgdItemNum(Integer bgdItemNum) {
        this.bgdItemNum = bgdItemNum;
    }

    public Integer getBgdSameNum() {
        return bgdSameNum;
    }

    public void setBgdSameNum(Integer bgdSameNum) {
        this.bgdSameNum = bgdSameNum;
    }

    public Integer getBgdBigNum() {
        return bgdBigNum;
    }

    public void setBgdBigNum(Integer bgdBigNum) {
        this.bgdBigNum = bgdBigNum;
    }

    public Integer getBgdYhNum() {
        return bgdYhNum;
    }

    public void setBgdYhNum(Integer bgdYhNum) {
        this.bgdYhNum = bgdYhNum;
    }

    public Integer getBgdSameCl() {
        return bgdSameCl;
    }

    public void setBgdSameCl(Integer bgdSameCl) {
        this.bgdSameCl = bgdSameCl;
    }

    public Integer getBgdBigCl() {
        return bgdBigCl;
    }

    public void setBgdBigCl(Integer bgdBigCl) {
        this.bgdBigCl = bgdBigCl;
    }

    public Integer getBgdClNum() {
        return bgdClNum;
    }

    public void setBgdClNum(Integer bgdClNum) {
        this.bgdClNum = bgdClNum;
    }

    public Integer getBgdWclNum() {
        return bgdWclNum;
    }

    public void setBgdWclNum(Integer bgdWclNum) {
        this.bgdWclNum = bgdWclNum;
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

    /**
     * The accessors from here do not follow the field declaration order; use the field list or the
     * full constructor as the reference order.
     */
    public String getBgdPersonnel() {
        return bgdPersonnel;
    }

    public void setBgdPersonnel(String bgdPersonnel) {
        this.bgdPersonnel = bgdPersonnel;
    }

    public String getBgdType() {
        return bgdType;
    }

    public void setBgdType(String bgdType) {
        this.bgdType = bgdType;
    }

    public Integer getBgdWeek() {
        return bgdWeek;
    }

    public void setBgdWeek(Integer bgdWeek) {
        this.bgdWeek = bgdWeek;
    }

    /**
     * Returns the stored Date itself, so mutating the result changes this entity's save time.
     */
    public Date getBgdSaveTime() {
        return bgdSaveTime;
    }

    public void setBgdSaveTime(Date bgdSaveTime) {
        this.bgdSaveTime = bgdSaveTime;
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

    public String getBgdEdit() {
        return bgdEdit;
    }

    public void setBgdEdit(String bgdEdit) {
        this.bgdEdit = bgdEdit;
    }

    public String getIsDele() {
        return isDele;
    }

    /**
     * Accepts any String, including null.
     */
    public void setIsDele(String isDele) {
        this.isDele = isDele;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Returns the same Date object that is held, as for bgdSaveTime.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getBgdDepartment() {
        return bgdDepartment;
    }

    public void setBgdDepartment(String bgdDepartment) {
        this.bgdDepartment = bgdDepartment;
    }

    public String getBgdPosition() {
        return bgdPosition;
    }

    public void setBgdPosition(String bgdPosition) {
        this.bgdPosition = bgdPosition;
    }

    public String getBgdPerson() {
        return bgdPerson;
    }

    public void setBgdPerson(String bgdPerson) {
        this.bgdPerson = bgdPerson;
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

    public String getJoinPerson() {
        return joinPerson;
    }

    public void setJoinPerson(String joinPerson) {
        this.joinPerson = joinPerson;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeamtype() {
        return teamtype;
    }

    public void setTeamtype(String teamtype) {
        this.teamtype = teamtype;
    }

    public String getRecordPerson() {
        return recordPerson;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * range is an ordinary String property here, and nothing in the class interprets its value.
     */
    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
