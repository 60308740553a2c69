/*
 * Bundles one ZczbBgd check header with a list of ZczbCustomInfo item rows; both are set and
 * returned by reference, so the list is neither copied nor null-checked and callers share it.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;
import java.util.List;

public class ZczbCheckInfoVo implements Serializable {

    private ZczbBgd bgd;

    private List<ZczbCustomInfo> infoList;

    public ZczbBgd getBgd() {
        return bgd;
    }

    public void setBgd(ZczbBgd bgd) {
        this.bgd = bgd;
    }

    public List<ZczbCustomInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ZczbCustomInfo> infoList) {
        this.infoList = infoList;
    }
}
