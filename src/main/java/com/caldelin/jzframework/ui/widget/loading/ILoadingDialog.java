/*
 * Defines a loading indicator that can be started, stopped and asked whether it is showing.
 */
package com.caldelin.jzframework.ui.widget.loading;

/**
 * 描述：loading对话框接口 
 */
public interface ILoadingDialog {
    
    public void startLoadingDialog();
    
    public void stopLoadingDialog();
    
    public boolean isShow();
    
}
