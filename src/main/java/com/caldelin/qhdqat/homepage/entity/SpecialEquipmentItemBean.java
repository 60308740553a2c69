/*
 * Serializable row of ten String fields for one equipment entry, created empty by the implicit
 * no-argument constructor, filled by setters and read back by getters with no conversion or
 * checks. Dates such as the inspection and due dates stay raw Strings, so any ordering or expiry
 * logic has to parse them elsewhere.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

/**
 * 特种设备子主页，每一页展示的bean
 */
public class SpecialEquipmentItemBean implements Serializable{

    private static final long serialVersionUID = 1L;

    private String equipcategory;//设备类型	String
    private String devicename;//设备名称	String
    private String inspectiondate;//检验日期	String
    private String duedate;//有效期	String
    private String conclusion;//监检结论	String
    private String responsible;//负责人	String
    /**
     * Kept as a String, so leading zeros, plus signs and separators in a contact number pass
     * through unchanged.
     */
    private String phone;//联系方式

    /**
     * Nothing ties these three fields to the seven above; each is set and read on its own and
     * stays null until set.
     */
    private String describe;//隐患描述，广泛接口
    private String operation;//管理和操作人员  jcrecord
    /**
     * Held as a String like the other dates, and no date format is enforced by this class.
     */
    private String servicedate;//jcrecord

    public String getEquipcategory() {
        return equipcategory;
    }

    public void setEquipcategory(String equipcategory) {
        this.equipcategory = equipcategory;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getInspectiondate() {
        return inspectiondate;
    }

    public void setInspectiondate(String inspectiondate) {
        this.inspectiondate = inspectiondate;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getServicedate() {
        return servicedate;
    }

    public void setServicedate(String servicedate) {
        this.servicedate = servicedate;
    }
}
