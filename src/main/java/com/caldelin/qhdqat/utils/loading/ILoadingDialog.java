/*
 * Contract for a loading indicator that is shown, hidden and queried.
 */
package com.caldelin.qhdqat.utils.loading;

public interface ILoadingDialog {
    public void startLoadingDialog();
    public void stopLoadingDialog();
    public boolean isShow();
}
