/*
 * Callback for an app update check: save the URL and version, report failure, or report that the
 * update has begun.
 */
package com.telnonix.tiKu.jiaozi.listener;

public interface AppUpdateCallBack
{
    public void appUpdateSave(String url,String vision);

    public void appUpdateFaild();

    public void appUpdateBegin(String url);
}
