/*
 * Reads the installed app's version code once and asks a server whether an update exists, passing
 * the outcome to an AppUpdateCallBack. Instace(context) builds the single instance and fills
 * VERSION_CODE from the package manager; checkNewVersion sends an asynchronous request through
 * ClientSession and parses the reply in its receiver.
 */
package com.telnonix.tiKu.jiaozi.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.listener.AppUpdateCallBack;
import com.telnonix.tiKu.jiaozi.protocol.appUpdateRequest;
import com.telnonix.tiKu.jiaozi.protocol.appUpdateResponse;

public class VersionManager
{
    private static VersionManager instance = null;
    private static Context mContext;
    public int VERSION_CODE;

    private VersionManager()
    {

    }

    /**
     * Stores the given context on every call, replacing the previous one, but reads the version
     * only when the instance is first created; if the package lookup fails, VERSION_CODE keeps its
     * default of 0.
     */
    public static synchronized VersionManager Instace(Context context)
    {
        mContext = context;

        if (instance == null)
        {
            instance = new VersionManager();

            PackageInfo packageInfo;

            android.content.pm.PackageManager
                    packageManager = mContext.getPackageManager();
            try
            {
                packageInfo = packageManager.getPackageInfo(
                        mContext.getPackageName(), 0);
                if (null != packageInfo)
                {
                    instance.VERSION_CODE = packageInfo.versionCode;

                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }

        }
        return instance;
    }


    /**
     * Sends the versionCode argument, not the stored VERSION_CODE, so callers pass that field
     * themselves if they want it.
     */
    public void checkNewVersion(int versionCode, final AppUpdateCallBack aucb)
    {
        appUpdateRequest request = new appUpdateRequest(versionCode);

        ClientSession.Instace().asynGetResponse(request, new IResponseReceiver()
        {
            @Override
            public void onResponse(BaseHttpResponse response,
                                   BaseHttpRequest orignalRequest,
                                   int error_code)
            {
                appUpdateResponse  rsp = (appUpdateResponse)response;

                // Only a result of "NO" leads to parsing; any other result reports failure, and
                // both branches do nothing when aucb is null.
                if(rsp.result.equals("NO")){
                    if(aucb != null){
                        // data is "url||version"
                        String bbb = rsp.data.replace("||","\ufffd\ufffd");
                        String[] data = bbb.split("\ufffd\ufffd");
                        if(data.length == 2){
                            aucb.appUpdateSave(data[0],data[1]);
                        }else{
                            aucb.appUpdateFaild();
                        }
                    }
                }else{
                    if(aucb != null){
                        aucb.appUpdateFaild();
                    }
                }
            }
        }, null, null);

    }


}
