/*
 * Splash screen that shows two stored images, initializes the ShareSDK, Umeng and AutoSize
 * libraries, and records screen sizes in preferences. It then opens MainInterActivity and finishes
 * itself. The hand-off runs through run(), which onCreate queues on a main-thread Handler, so it
 * executes only after onCreate has finished all of its setup. The class also carries AMap location
 * helpers: two option builders, start, stop and destroy methods, and a listener that copies each
 * successful fix into static fields of Constant and AMapLocalParam.
 */
package com.telnonix.tiKu.jiaozi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.main.jiaozi.MainInterActivity;
import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.util.Constant;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DensityUtil;
import com.telnonix.tiKu.jiaozi.utils.ImageUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

/**
 * Implements Runnable so the activity itself can be posted to its Handler; run() is the hand-off
 * to the main screen.
 */
public class MyMainActivity extends Activity implements Runnable{
    private static final int PERMISSION_REQUEST_CODE = 0;
    Handler handler;
    public static boolean isForeground = false;
    private String type = "";
    private String title = "";
    private String url = "米考试小编向您强烈推荐：";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static final String MESSAGE_RECEIVED_ACTION = "com.telnonix.tiKu.jiaozi.MESSAGE_RECEIVED_ACTION";
    public static final int PERMISSIONS_GRANTED = 0;
    private boolean isRequireCheck;
    Context mContext;
    ImageView ad_ig;
    ImageView base_ig;
    int SPLASH_DISPLAY_SECONDS = 1500;
    private AMapLocationClient locationClient = null;
    /**
     * Created up front so resetOption can configure it before startLocation passes it to the
     * client; destroyLocation sets it back to null.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * An error code of 0 marks success, and each successful fix overwrites the static fields
     * below; a null or failed fix only logs, leaving earlier values in place.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            //解析定位结果
            if (null != loc && loc.getErrorCode() == 0) {
                DensityUtil.LogiUtil("定位成功","，loc is null"+loc.getCity());
                Constant.LATITUDE = loc.getLatitude();
                Constant.LONGITUDE = loc.getLongitude();
                Constant.CITY=loc.getCity();
                // Narrowing to float keeps only about seven significant digits, so AMapLocalParam
                // holds coarser coordinates than the double values read from the fix.
                AMapLocalParam.mLocationLat = (float) loc.getLatitude();
                AMapLocalParam.mLocationlng = (float) loc.getLongitude();
                AMapLocalParam.mLocationAccurancy = String.valueOf(loc.getAccuracy());
                AMapLocalParam.mLocationMethod = loc.getProvider();
                // The fix time in epoch milliseconds is rendered as text in the yyyy-MM-dd
                // HH:mm:ss pattern, using the device's default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(loc.getTime());
                AMapLocalParam.mLocationTime = formatter.format(curDate);
                AMapLocalParam.mLocationDes = loc.getAddress();
                AMapLocalParam.mLocationCountry = loc.getCountry();
                // A missing province is stored as the four-letter text "null", not a null
                // reference; the other address parts are copied exactly as the fix returns them.
                if(loc.getProvince() == null){
                    AMapLocalParam.mLocationProvince = "null";
                }else {
                    AMapLocalParam.mLocationProvince = loc.getProvince();
                }
                AMapLocalParam.mLocationCity = loc.getCity();
                AMapLocalParam.mLocationCounty = loc.getDistrict();
                AMapLocalParam.mLocationRoad = loc.getRoad();
                AMapLocalParam.mLocationPOI = loc.getPoiName();
                AMapLocalParam.mLocationCityCode = loc.getCityCode();
                AMapLocalParam.mLocationAreaCode = loc.getAdCode();
            } else {
                DensityUtil.LogiUtil("定位失败","，loc is null");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one);

        StatusBarUtils.setTranslucentStatus(this);
        mContext = this;

        ad_ig = (ImageView)findViewById(R.id.ad_ig);
        base_ig= (ImageView) findViewById(R.id.base_ig);

        // Bitmaps are fetched through ImageUtils by the keys "ad" and "base"; the first becomes
        // ad_ig's image content, and the second becomes base_ig's background.
        Bitmap bitmap1 = ImageUtils.getBitmap("ad");
        BitmapDrawable bdrawable1 = new BitmapDrawable(bitmap1);
        ad_ig.setImageDrawable(bdrawable1);

        Bitmap bitmap = ImageUtils.getBitmap("base");
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        base_ig.setBackground(bitmapDrawable);

        //sharesdk集成
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        // Handler() binds to this thread's Looper, the main thread here, so posting queues run()
        // behind the current onCreate call rather than calling it at once. Everything below still
        // executes before the hand-off.
        handler = new Handler();
        //立即调用run()

        handler.post(this);


        // The Umeng channel is read through ApplicationUIUtils under the meta-data key
        // UMENG_CHANNEL; the device type is phone and the push secret argument is empty.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",ApplicationUIUtils.getMetaDataIntFromAppication(this,"UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        // Enables fragment-level custom adaptation and switches AutoSize off dp and sp onto
        // millimetre subunits, so only sizes given in mm are rescaled.
        AutoSizeConfig.getInstance().setCustomFragment(true);
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false)
                .setSupportSP(false).setSupportSubunits(Subunits.MM);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Three preference entries are written: the raw width under "screenWidth", the raw height
        // under "spokenheight" and a derived height under "screenHigh".
        SPUtils.setScreenWidth("screenWidth",screenWidth);
        SPUtils.setPrefInt("spokenheight",screenHeight);

        // Height for a 640:600 aspect area, using integer division: a 1080-pixel width gives
        // 1080*600/640 = 1012, with the .5 dropped.
        int screenhigh = screenWidth*600/640;
        SPUtils.setScreenHigh("screenHigh",screenhigh);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Builds a fresh option set, separate from the locationOption field. Its interval is
        // 2,000,000 ms, about 33 minutes, while resetOption uses 2000 ms. setLocationProtocol is a
        // static call, so it changes the protocol for every client, not only for this returned
        // option.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(60000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        return mOption;
    }


    /**
     * Mutates the shared locationOption in place, so it must run while that field is non-null,
     * before destroyLocation. Per the note below, setOnceLocationLatest(true) switches the client
     * to single-shot mode, which is also the only mode in which setGpsFirst(true) applies.
     */
    private void resetOption() {
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        /**
         * 设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
         * 注意：只有在高精度模式下的单次定位有效，其他方式无效
         */
        locationOption.setGpsFirst(true);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(true);
        //设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        locationOption.setOnceLocationLatest(true);
        //设置是否使用传感器
        locationOption.setSensorEnable(true);
        //设置定位间隔,单位毫秒,默认为2000ms
        locationOption.setInterval(2000L);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(30000L);

    }

    /**
     * Requires locationClient to be non-null. The option is applied before starting, so the
     * request uses the settings from resetOption.
     */
    private void startLocation() {
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }



    /**
     * Stops updates but keeps the client, so startLocation can resume it; destroyLocation is what
     * releases it.
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    private void destroyLocation() {
        // The null check makes repeated calls do nothing; clearing both fields keeps the released
        // client from being reused.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
    /**
     * Replaces the handler with a new one and queues run() again, so calling this also leads to
     * MainInterActivity and finish().
     */
    protected void initialized() {

        handler = new Handler();
        //立即调用run()
        handler.post(this);

   }

    /* 跳转到主界面 */
    @Override
    public void run() {
        // Runs on the main thread from the Handler queue. It opens MainInterActivity with an
        // explicit intent and then finishes this splash.
        new Intent();
        // This activity is finished, so pressing back does not return to the splash.
        startActivity(new Intent(MyMainActivity.this, MainInterActivity.class));
        finish();
    }

}
