/*
 * Holds the data for one keep-watch check as two parts: a ZczbBgd record and the list of
 * ZczbWatchInfo hazard items that belong to it, each set and read through plain accessors.
 */
package com.caldelin.qhdqat.functons.keepwatch.bean;

import com.caldelin.qhdqat.homepage.entity.ZczbBgd;

import java.io.Serializable;
import java.util.List;

public class ZczbKeepCheckInfoVo implements Serializable {

    private ZczbBgd bgd; // bgd数据
    private List<ZczbWatchInfo> infoList; // 隐患清单

    public ZczbBgd getBgd() {
        return bgd;
    }

    public void setBgd(ZczbBgd bgd) {
        this.bgd = bgd;
    }

    public List<ZczbWatchInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ZczbWatchInfo> infoList) {
        this.infoList = infoList;
    }

}
