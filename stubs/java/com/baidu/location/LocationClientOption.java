/* Stand-in for Baidu location SDK's LocationClientOption: request settings, only stored. */
package com.baidu.location;

public class LocationClientOption {
    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
