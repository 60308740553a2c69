/*
 * Plain data holder for four string-valued counts named A through D. It has only getters and
 * setters and no logic, and every field is null until it is set.
 */
package com.caldelin.qhdqat.functons.fxfb.bean;

public class FxfbTjbBean {

    private String Acount;
    private String Bcount;
    private String Ccount;
    private String Dcount;

    public String getAcount() {
        return Acount;
    }

    public void setAcount(String acount) {
        Acount = acount;
    }

    public String getBcount() {
        return Bcount;
    }

    public void setBcount(String bcount) {
        Bcount = bcount;
    }

    public String getCcount() {
        return Ccount;
    }

    public void setCcount(String ccount) {
        Ccount = ccount;
    }

    public String getDcount() {
        return Dcount;
    }

    public void setDcount(String dcount) {
        Dcount = dcount;
    }
}
