/*
 * Drives the home tab that lists courses, rotates a banner, routes category taps and downloads
 * exam packages. onCreateView sets up the banner and views. initTestActivity then picks the
 * storage root, registers a download-complete receiver and starts a worker that loads cached
 * banner classes from SQLite; the server copy replaces them when it arrives. Course and banner
 * lists live in the DataManager singleton, and both loaders clear and rebuild them on the main
 * thread. Downloads run one at a time: startDownload enqueues or queues a year, handler message 0
 * polls progress, the receiver unzips, and message 2 starts the next queued year.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.MyClassActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.fragment.excellent.MyExcellentActivity;
import com.telnonix.tiKu.jiaozi.activity.other.NewType;
import com.telnonix.tiKu.jiaozi.activity.questionbank.words.PrefixDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.BookDetailerActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.BookStoreActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.bean.CheckinhereResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.bean.SystemMainResponse;
import com.telnonix.tiKu.jiaozi.entity.CheckIn;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.AppRequest;
import com.telnonix.tiKu.jiaozi.protocol.AppResponse;
import com.telnonix.tiKu.jiaozi.protocol.BannerRequest;
import com.telnonix.tiKu.jiaozi.protocol.CheckInRequest;
import com.telnonix.tiKu.jiaozi.protocol.CheckInResponse;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.FeedBackRequest;
import com.telnonix.tiKu.jiaozi.protocol.FeedBackResponse;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.protocol.WordFavListRequest;
import com.telnonix.tiKu.jiaozi.protocol.WordFavListResponse;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.DownloadService;
import com.telnonix.tiKu.jiaozi.providers.downloads.ZipPackageTool;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
import com.telnonix.tiKu.jiaozi.util.FileService;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.GlideImageLoader;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.ExScrollView;
import com.telnonix.tiKu.jiaozi.widget.MyListView;
import com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog.SweetAlertDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.WaittingDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Most fields are read and written on the main thread. The progress poll writes SIZE from a worker
 * thread, and the enqueue and unzip workers report back through handler messages.
 */
public class KeBankFragment extends Fragment {

    private static final int EXIT_APP_FRAGMENT = 1000;
    Handler Delayhandler;
    /**
     * Image URLs handed to firstbanner. getBanner, GetLocData and getFragmentSpokenDate all clear
     * and refill this same list, each on the main thread.
     */
    List<String> images = new ArrayList<>();
    /**
     * Copy of the banner records from getBanner's last successful response; the three methods that
     * touch images also keep this list in step.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    private MyListView listView;
    /**
     * Years waiting to download, kept in step with listDownLoadindex. startDownload appends to
     * both lists and handler case 2 or an unzip failure removes the head of both, so entry i of one always pairs with
     * entry i of the other.
     */
    ArrayList<String> listDownLoading = new ArrayList<>();
    /**
     * Row positions in DataManager.listRYear for the queued years. Case 2 passes the head to
     * startDownload and clears that row's isWaiting flag.
     */
    ArrayList<Integer> listDownLoadindex = new ArrayList<>();
    /**
     * Course list last given to the adapter. GetLocData fills it from the SQLite cache and
     * getFragmentSpokenDate replaces it with the server list.
     */
    ArrayList<MyClass> myclasses = new ArrayList<>();
    String curTitlestr = "";
    String orderId = "";
    TitleInfo curTitleInfo;
    /**
     * Position in DataManager.listRYear of the active download. It is set by startDownload and
     * read by the progress poll, by handler case 2 and by the receiver's missing-file branch.
     */
    int index = 0;
    String userId = "";
    String goodsName = "VIP";
    float price = 0;
    String time = "";
    String year = "";
    String goodsDesc = "";
    /**
     * Set by the receiver from the broadcast's description extra and put in front of the
     * completion text in the handler case 2 toast.
     */
    String description;
    View view;
    Dialog mDialog;
    /**
     * Allows only one download at a time. startDownload sets it; handler case 2 or the receiver's
     * missing-file or unzip-failure path clears it. While it is set, new requests go to the waiting queue.
     */
    boolean isDownloading = false;
    /**
     * Created in initTestActivity from the content resolver and package name; startDownload
     * enqueues and restarts through it and handler case 0 queries it for progress.
     */
    private DownloadManager mDownloadManager;
    /**
     * Registered in initTestActivity and unregistered in onDestroyView, so one receiver object
     * exists per created view.
     */
    private BroadcastReceiver mReceiver;
    int screenWidth = 0;
    LinearLayout ll_mobclass, ll_book, ll_newtype, ll_wordroot, ll_listen, ll_read, ll_writting, ll_translate;
    LinearLayout ll_toolbar;
    private ImageView btn_title_left;
    private ImageView btn_title_right;
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right_toolbar;
    private ImageView banner_ig;
    private Button tv_title_name;
    /**
     * Assigned near the end of initTestActivity; the launch branches of the reading and word
     * listeners use it to build launch intents at click time.
     */
    PackageManager pm;
    /**
     * Both install flags are computed only once in initTestActivity, so an app installed while
     * this view is alive is seen only after the view is recreated.
     */
    private boolean isReadingInstall = false;
    private boolean isWordInstall = false;
    /**
     * Adapter for the course list, created in setView. The loader worker starts only after setView
     * returns, so GetLocData and getFragmentSpokenDate always find it set.
     */
    private ExcellentCourseAdapter testAdapterA;
    int haoping = 0;
    private CustomDialog wettingDialog;
    /**
     * Last check-in result, written by the CheckIn and FeedBack callbacks and read by ShowCheckIn;
     * ShowCheckIn does nothing while it is null.
     */
    private CheckIn ci;
    /**
     * 标题栏监听
     */
    private View.OnClickListener titleOnClickListener = new View.OnClickListener() {
        // Shows a reminder dialog. Cancel only dismisses. Confirm fills ShareSDK share parameters
        // (title, title link, text, image, site), shares through the platform registered as
        // QZone.NAME, and then dismisses.
        @Override
        public void onClick(View v) {

            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("温馨提示:")
                    .setContentText("我要坚持每天学习！")
                    .setCancelText("我知道了")
                    .setConfirmText("继续努力")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    Platform.ShareParams sp = new Platform.ShareParams();
                                    sp.setTitle("米考试-微课");
                                    sp.setTitleUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.telnonix.tiKu.jiaozi");
                                    sp.setText("我一直在使用米考试-微课应用，考试就指望它了！");
                                    sp.setImageUrl("https://p3.pstatp.com/large/pgc-image/1534509174083fe63413d72");
                                    sp.setSite("米考试");
                                    sp.setSiteUrl("wwwm.exam-app.example");
                                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);

                                    qzone.share(sp);
                                    sDialog.dismiss();
                                }
                            })
                    .show();
        }
    };

    private View.OnClickListener readingOnClickListener = new View.OnClickListener() {
        // Branches on isReadingInstall. When the app is missing, confirm opens its store page
        // through a market details URI. When it is present, confirm launches it instead.
        @Override
        public void onClick(View v) {
            if (!isReadingInstall) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("温馨提示:")
                        .setContentText("是否跳转到微课应用详情页面进行下载？")
                        .setCancelText("先不用了")
                        .setConfirmText("开始走起")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        String url = "market://details?id=" + "com.telnonix.tiKu.jiaozi";
                                        UIUtils.openAppstore(getActivity(), url);
                                        sDialog.dismiss();
                                    }
                                })
                        .show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("温馨提示:")
                        .setContentText("是否跳转到微课应用，进行学习？")
                        .setCancelText("先不用了")
                        .setConfirmText("开始走起")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        Intent readingIntent;
                                        // getLaunchIntentForPackage returns null when the package
                                        // has no launchable activity; startActivity is then
                                        // skipped and confirm only dismisses the dialog.
                                        readingIntent = pm.getLaunchIntentForPackage("com.telnonix.tiKu.jiaozi");
                                        if (readingIntent != null) {
                                            startActivity(readingIntent);
                                        }
                                        sDialog.dismiss();
                                    }
                                })
                        .show();
            }
        }
    };
    private View.OnClickListener wordOnClickListener = new View.OnClickListener() {
        // Same two-way dialog as readingOnClickListener but keyed on isWordInstall. Both the store
        // branch and the launch branch use the same package name literal as the reading listener.
        @Override
        public void onClick(View v) {
            if (!isWordInstall) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("温馨提示:")
                        .setContentText("是否跳转到详情页面进行下载？")
                        .setCancelText("先不用了")
                        .setConfirmText("开始走起")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        String url = "market://details?id=" + "com.telnonix.tiKu.jiaozi";
                                        UIUtils.openAppstore(getActivity(), url);
                                        sDialog.dismiss();
                                    }
                                })
                        .show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("温馨提示:")
                        .setContentText("是否跳转到六级单词应用，进行学习？")
                        .setCancelText("先不用了")
                        .setConfirmText("开始走起")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        Intent readingIntent;
                                        String packageName = "com.telnonix.tiKu.jiaozi";
                                        readingIntent = pm.getLaunchIntentForPackage(packageName);
                                        if (readingIntent != null) {
                                            startActivity(readingIntent);
                                        }
                                        sDialog.dismiss();
                                    }
                                })
                        .show();
            }
        }
    };
    private View.OnClickListener listenOnClickListener = new View.OnClickListener() {
        // Treats an empty stored phone as logged out and starts Login instead. Otherwise it
        // records a stats event and stores the category code and name in DataManager, then opens
        // MyExcellentActivity with type cet4.
        @Override
        public void onClick(View v) {

            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());
            } else {

                //用户行为统计 四级

                UserCountInfo info = new UserCountInfo();
                info.page_code = "cet4ListenActivity";
                info.page_name = "四级";
                info.from_page_code = "ExcellentCourseFragment";
                info.from_page_name = "精品课";
                info.from_position_code = "Button_1_0";
                info.from_position_name = "四级";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "四级";
                ApplicationUIUtils.setPageStatslog(info);

                // The DataManager title fields are shared singleton state. They are written before
                // startActivity so they already hold this category when the next screen starts;
                // the screen's category itself travels only in the type extra.
                DataManager.Instance().FragmentTitleCode = "cet4ListenActivity";
                DataManager.Instance().FragmentTitleName = "四级";

                Intent intent = new Intent();
                intent.putExtra("type", "cet4");
                intent.setClass(getActivity(), MyExcellentActivity.class);
                startActivity(intent);

            }
        }
    };
    private View.OnClickListener readOnClickListener = new View.OnClickListener() {
        // Same login gate and flow as the listen tile, differing only in the stats codes, the
        // DataManager title and the type extra cet6.
        @Override
        public void onClick(View v) {

            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());
            } else {

                //用户行为统计
                UserCountInfo info = new UserCountInfo();
                info.page_code = "cet6ListenActivity";
                info.page_name = "六级";
                info.from_page_code = "ExcellentCourseFragment";
                info.from_page_name = "精品课";
                info.from_position_code = "Button_1_1";
                info.from_position_name = "六级";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "六级";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode = "cet6ListenActivity";
                DataManager.Instance().FragmentTitleName = "六级";
                Intent intent = new Intent();
                intent.putExtra("type", "cet6");
                intent.setClass(getActivity(), MyExcellentActivity.class);
                startActivity(intent);
            }

        }
    };
    private View.OnClickListener writtingOnClickListener = new View.OnClickListener() {
        // Same login gate and flow as the listen tile, differing only in the stats codes, the
        // DataManager title and the type extra kaoyan.
        @Override
        public void onClick(View v) {

            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());
            } else {

                UserCountInfo info = new UserCountInfo();
                info.page_code = "kaoyanActivity";
                info.page_name = "考研";
                info.from_page_code = "ExcellentCourseFragment";
                info.from_page_name = "精品课";
                info.from_position_code = "Button_1_2";
                info.from_position_name = "考研";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "考研";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode = "kaoyanActivity";
                DataManager.Instance().FragmentTitleName = "考研";
                Intent intent = new Intent();
                intent.putExtra("type", "kaoyan");
                intent.setClass(getActivity(), MyExcellentActivity.class);
                startActivity(intent);
            }

        }
    };
    private View.OnClickListener translateOnClickListener = new View.OnClickListener() {
        // Same login gate and flow as the listen tile, differing only in the stats codes, the
        // DataManager title and the type extra ncre.
        @Override
        public void onClick(View v) {

            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());
            } else {

                UserCountInfo info = new UserCountInfo();
                info.page_code = "shiyongActivity";
                info.page_name = "等考";
                info.from_page_code = "ExcellentCourseFragment";
                info.from_page_name = "精品课";
                info.from_position_code = "Button_1_3";
                info.from_position_name = "等考";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "等考";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode = "shiyongActivity";
                DataManager.Instance().FragmentTitleName = "等考";
                Intent intent = new Intent();
                intent.putExtra("type", "ncre");
                intent.setClass(getActivity(), MyExcellentActivity.class);
                startActivity(intent);
            }
        }
    };


    private View.OnClickListener mobclassOnClickListener = new View.OnClickListener() {
        // Unlike the other four category tiles, this one has no login check. It always logs the
        // stats event, sets the DataManager title and opens MyExcellentActivity with type abroad.
        @Override
        public void onClick(View v) {

            //用户行为统计
            UserCountInfo info = new UserCountInfo();
            info.page_code = "liuxueActivity";
            info.page_name = "留学";
            info.from_page_code = "ExcellentCourseFragment";
            info.from_page_name = "精品课";
            info.from_position_code = "Button_1_3";
            info.from_position_name = "留学";
            info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
            info.content_type = "action";
            info.ext1 = "留学";
            ApplicationUIUtils.setPageStatslog(info);

            DataManager.Instance().FragmentTitleCode = "liuxueActivity";
            DataManager.Instance().FragmentTitleName = "留学";
            Intent intent = new Intent();
            intent.putExtra("type", "abroad");
            intent.setClass(getActivity(), MyExcellentActivity.class);
            startActivity(intent);
        }
    };


    /**
     * 标题栏左右按钮监听
     */
    private View.OnClickListener leftOnClickListener, rightOnClickListener;




    {
        // Left title button. It logs a stats event and passes the group id stored under the qun
        // key to joinQQGroup. That key is written only when system settings are saved (handler
        // case 7 or getSystemInfo), so the value depends on an earlier save.
        leftOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                //用户行为统计
                UserCountInfo info = new UserCountInfo();

                info.page_code = "joinQQGroup";
                info.page_name = "加入QQ群";
                info.from_page_code = "UserCenterFragment";
                info.from_page_name = "个人";
                info.from_position_code = "Button_4";
                info.from_position_name = "加入QQ群";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(info);
                String qq = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qq);
            }
        };
    }

    {

        rightOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Right title button. Login here is judged by AccountManager.checkUserLogin, not
                // by the stored phone the category tiles test. A logged-in user gets a stats event
                // and MyClassActivity; anyone else gets the login flow.
                if (AccountManager.Instace(getActivity()).checkUserLogin()) {

                    //用户行为统计
                    UserCountInfo info = new UserCountInfo();
                    info.page_code = "MyPaidClassActivity";
                    info.page_name = "我的课程";
                    info.from_page_code = "TestFragment";
                    info.from_page_name = "题库";
                    info.from_position_code = "Button_0_1";
                    info.from_position_name = "我的课程";
                    info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                    info.content_type = "action";
                    info.ext1 = "我的课程";
                    ApplicationUIUtils.setPageStatslog(info);

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyClassActivity.class);
                    startActivity(intent);

                } else {
                    AccountManager.Instace(getActivity()).Login(getActivity());
                }
            }
        };

    }



    FrameLayout framelayout;
    ExScrollView exscrollview_fragment;
    private TextView tv_more_fragment;
    /**
     * Last progress percent computed by the poll worker in handler case 0; copied into the active
     * row from a UI-thread runnable.
     */
    int SIZE = 0;
    /**
     * Built without a looper argument, so it binds to the looper of the thread that constructs the
     * fragment. Worker threads and callbacks post here to get back onto that thread. Messages
     * handled: 0 polls progress, 2 means unzip finished, 3 shows the check-in, 7 saves system
     * settings.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 刷新下载进度
                    // msg.obj holds the download id returned by enqueue (a Long). It is read back
                    // through toString and parsed. The one-element final array lets the worker
                    // thread below capture it.
                    final long[] ids = {Long.parseLong(msg.obj.toString())};

                    // Each poll runs on a fresh thread. While progress is below 100 it reposts
                    // message 0 with the same id one second later, so polling continues as a chain
                    // of delayed messages. For example, 300 of 1200 bytes gives 25, so another
                    // poll is scheduled.
                    new Thread() {
                        public void run() {
                            DownloadManager.Query query = new DownloadManager.Query().setFilterById(ids);
                            Cursor cur = mDownloadManager.query(query);
                            if (!cur.moveToFirst()) {
                                cur.close();
                                return;
                            }
                            // 第5列为总大小，第9列为已下载大小
                            long total = cur.getLong(5);
                            long curr = cur.getLong(9);
                            cur.close();
                            final int progress = getProgressValue(total, curr);
                            SIZE = progress;
                            handler.post(new Runnable() {
                                public void run() {
                                    DataManager.Instance().listRYear.get(index).Progress = progress;
                                }
                            });
                            if (progress != 100) {
                                Message message = new Message();
                                message.what = 0;
                                message.obj = ids[0];
                                handler.sendMessageDelayed(message, 1000);
                            } else {

                                DialogThridUtils.closeDialog(mDialog);
                                // removeMessages(0) drops any poll still pending, so the chain
                                // ends once 100 is reached.
                                handler.removeMessages(0);
                            }
                        }

                    }.start();

                    // This runnable is queued right after the worker starts. The row receives
                    // whatever SIZE holds when the runnable runs, which can still be the value
                    // from the previous poll. The adapter is not notified here.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            DataManager.Instance().listRYear.get(index).Progress = SIZE;
                            View v = listView.getChildAt(index);
                        }
                    });
                    break;
                case 2: // 解压完成
                    // Sent by the receiver's unzip worker after the archive is extracted and
                    // deleted. isDownloading is cleared before the queue check, which lets
                    // startDownload below start the next year at once instead of queueing it
                    // again.
                    DataManager.Instance().listRYear.get(index).isDownloading = false;
                    isDownloading = false;
                    String resource = getActivity().getResources().getString(R.string.notification_download_complete);
                    Toast.makeText(getActivity(), description + resource, Toast.LENGTH_SHORT).show();


                    // The queue is first in, first out. The head year and its row index go to
                    // startDownload, then both heads are removed together to keep the two lists
                    // aligned.
                    if (listDownLoading.size() > 0) {
                        Toast.makeText(getActivity(), "开始下载" + listDownLoading.get(0) + "试题！", Toast.LENGTH_SHORT).show();
                        startDownload(listDownLoading.get(0), listDownLoadindex.get(0));
                        //有加入等待下载列表的任务
                        DataManager.Instance().listRYear.get(listDownLoadindex.get(0)).isWaiting = false;
                        listDownLoading.remove(0);
                        listDownLoadindex.remove(0);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                    break;

                case 3: // 显示签到结果
                    // Sent by the CheckIn callback after ci is stored, so the dialog is built on
                    // the handler's thread with the fresh result.
                    ShowCheckIn();
                    break;

                case 7: // 保存系统配置
                    if (DataManager.Instance().listSystemInfo.size() > 0) {
                        String audiourl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                        String vipurl = "";
                        String vipqun = "";
                        if (audiourl != null && audiourl.contains("http://")) {
                            ConfigManager.Instance(getActivity()).putString("audiourl", audiourl);
                        }
                        String qun = DataManager.Instance().listSystemInfo.get(0).qun;//QQ群
                        if (qun != null) {
                            ConfigManager.Instance(getActivity()).putString("qun", qun);
                        }
                        String vipqun2 = DataManager.Instance().listSystemInfo.get(0).vipqun;//QQ群
                        if (vipqun2 != null) {
                            // vipqun is split on the MKS marker, and the trimmed first piece is
                            // stored only when the split yields two or more pieces. "123 MKS abc"
                            // gives "123 " and " abc" and stores "123". A value without the
                            // marker, or "123 MKS" (split drops trailing empty strings), gives one
                            // piece and stores nothing.
                            String[] quns = vipqun2.split("MKS");
                            if (quns.length > 1) {
                                vipqun = quns[0].trim();
                                ConfigManager.Instance(getActivity()).putString("vipqun", vipqun);
                            }
                        }
                        // The URL and share keys below are written without the null checks used
                        // for qun and vipqun.
                        String payClassUrl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                        ConfigManager.Instance(getActivity()).putString("classurl", payClassUrl);
                        String payBookUrl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                        ConfigManager.Instance(getActivity()).putString("booksurl", payBookUrl);
                        vipurl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                        ConfigManager.Instance(getActivity()).putString("vipurl", vipurl);

                        String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                        ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                        String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                        ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);

                        String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                        ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);
                        // Only buluo goes to SPUtils here; getSystemInfo also writes the group
                        // description, group password, comment and support id there.
                        SPUtils.setBuluoUrl("buluo", DataManager.Instance().listSystemInfo.get(0).buluo);
                    }
                    break;
            }
        }
    };

    /**
     * Banner image records from the last successful getBanner response.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();
    Banner firstbanner;
    /**
     * Created lazily by GetLocData or getFragmentSpokenDate, whichever needs it first; both read
     * and rewrite the banner cache through it.
     */
    ZDBCet6Helper helper;
    /**
     * Banner rows from the SQLite cache. getFragmentSpokenDate refills it after a 200 response,
     * and its onError starts the banner only when this list is non-empty.
     */
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<>();
    /**
     * Page number and page size for getAllClassData, sent as strings.
     */
    int page = 1;
    int pagesize = 100;
    private long lastFragmentTime = 0L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_excellent_course, container,
                false);

        // initBanner must run before initTestActivity, because initTestActivity starts the loaders
        // that call setImages and setOnBannerListener on firstbanner.
        initBanner(view);
        exscrollview_fragment = (ExScrollView) view.findViewById(R.id.exscrollview_fragment);

        initTestActivity(view);

        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The compact toolbar appears once scrollY reaches 100 and hides again below that;
                // ini starts it hidden.
                if (scrollY >= 100) {
                    ll_toolbar.setVisibility(View.VISIBLE);
                } else {
                    ll_toolbar.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }


    /**
     * 初始化界面
     */
    private void initTestActivity(View view) {

        //获取手机屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // Stores the screen width and height in SPUtils so other code can size views from them
        // without a Display.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        SPUtils.setScreenWidth("screenWidth", screenWidth);
        SPUtils.setPrefInt("spokenheight", dm.heightPixels);
        // Banner height is width times 600 over 640 in integer math. A screen 1080 pixels wide
        // gives 648000 / 640 = 1012.
        int screenHigh = screenWidth * 600 / 640;
        SPUtils.setScreenHigh("screenHigh", screenHigh);
        mDownloadManager = new DownloadManager(getActivity().getContentResolver(),
                getActivity().getPackageName());
        // ini must run before setView, which attaches listeners to the views ini looks up.
        // listView is looked up in between because setView sets its adapter.
        ini(view);
        listView = (MyListView) view.findViewById(R.id.test_list);

        setView(view);

        wettingDialog = new WaittingDialog().wettingDialog(getActivity());

        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        // The storage root ends as base/knapp/jiaozi/audio. The base is the external storage
        // directory when media is mounted and the app's files directory otherwise. Each level gets its
        // own mkdir because mkdir creates only the last path segment, so a missing parent would
        // make the deeper calls fail.
        DataManager.Instance().pathRoot = Environment.getExternalStorageDirectory()
                .getPath() + "/knapp/jiaozi/audio";
        if (sdCardExist) {
            DataManager.Instance().pathRoot = Environment
                    .getExternalStorageDirectory().toString() + "/knapp";
            File f = new File(DataManager.Instance().pathRoot);
            if (!f.exists()) {
                f.mkdir();
            }
            DataManager.Instance().pathRoot = f.toString() + "/jiaozi";
            File f2 = new File(DataManager.Instance().pathRoot);
            if (!f2.exists()) {
                f2.mkdir();
            }
            DataManager.Instance().pathRoot = DataManager.Instance().pathRoot + "/audio";
            File f3 = new File(DataManager.Instance().pathRoot);
            if (!f3.exists()) {
                f3.mkdir();
            }


        } else {

            DataManager.Instance().pathRoot = getActivity().getFilesDir().toString()
                    + "/knapp";
            File f = new File(DataManager.Instance().pathRoot);
            if (!f.exists()) {
                f.mkdir();
            }
            DataManager.Instance().pathRoot = f.toString() + "/jiaozi";
            File f2 = new File(DataManager.Instance().pathRoot);
            if (!f2.exists()) {
                f2.mkdir();
            }

            DataManager.Instance().pathRoot = DataManager.Instance().pathRoot + "/audio";
            File f3 = new File(DataManager.Instance().pathRoot);
            if (!f3.exists()) {
                f3.mkdir();
            }

        }

        // Runs on the main thread when a download-complete broadcast arrives. The archive is
        // expected at pathRoot/title.zip. On a worker thread it is unzipped into pathRoot; on
        // success the archive is deleted and message 2 is sent. On an IOException message 2 is not
        // sent; the active row and the gate are reset and the next queued year is started.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Toast.makeText(context, "开始解压已下载文件!", Toast.LENGTH_SHORT).show();
                description = intent.getStringExtra("description");
                String filename = intent.getStringExtra("title");
                final String path = DataManager.Instance().pathRoot + "/" + filename + ".zip";
                final String path2 = DataManager.Instance().pathRoot + "/";
                final File f = new File(path);
                // Canonical paths resolve dot segments and symbolic links. A title that resolves
                // outside the audio folder, such as one containing "../", makes the receiver
                // return before any file is touched or the dialog is closed.
                if (!isInsideFolder(new File(path2), f)) {
                    return;
                }
                if (f.exists()) {
                    new Thread() {
                        public void run() {
                            try {
                                ZipPackageTool.unzip(path, path2);
                                f.delete();
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.post(new Runnable() {
                                    public void run() {
                                        DataManager.Instance().listRYear.get(index).isDownloading = false;
                                        isDownloading = false;
                                        if (listDownLoading.size() > 0) {
                                            startDownload(listDownLoading.get(0), listDownLoadindex.get(0));
                                            DataManager.Instance().listRYear.get(listDownLoadindex.get(0)).isWaiting = false;
                                            listDownLoading.remove(0);
                                            listDownLoadindex.remove(0);
                                        }
                                    }
                                });
                            }
                        }
                    }.start();
                } else {
                    // When no archive exists, the active row and the single-download gate are
                    // reset here. The waiting queue is not advanced here.
                    String resource = getActivity().getResources().getString(R.string.notification_download_failed);
                    Toast.makeText(context, description + resource, Toast.LENGTH_SHORT).show();
                    DataManager.Instance().listRYear.get(index).isDownloading = false;
                    isDownloading = false;
                }

                // The dialog closes and the list becomes clickable again right after the unzip
                // worker starts, not after it finishes.
                DialogThridUtils.closeDialog(mDialog);
                listView.setClickable(true);

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        };
        // Registered on the activity, so onDestroyView must unregister it from the activity. Each
        // onCreateView registers a new receiver object.
        getActivity().registerReceiver(mReceiver,
                new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        // 判断应用是否安装
        isReadingInstall = isAppInstalled(getActivity(),
                "com.telnonix.tiKu.jiaozi");
        isWordInstall = isAppInstalled(getActivity(),
                "com.telnonix.tiKu.jiaozi");
        pm = getActivity().getPackageManager();
        // The worker only starts the loaders. GetLocData posts its work to handler, and the two
        // network calls deliver on the main thread, so all list and view updates still happen on
        // the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();


                GetLocData();
                getBanner();
                getFragmentSpokenDate();

            }
        }.start();
    }


    /**
     * Returns true only when the file's canonical path starts with the base's canonical path plus
     * a separator. The separator keeps a sibling such as audio2 from matching base audio. Example:
     * base /r/audio and file /r/audio/../a.zip resolve to /r/a.zip, which fails the test. Failure
     * to resolve a path also returns false.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Collects every installed package name and tests membership; a null or empty package list
     * yields false.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    // 开启service
    private void startDownloadService() {
        // Starts DownloadService through an explicit intent on the hosting activity.
        Intent intent = new Intent();
        intent.setClass(getActivity(), DownloadService.class);
        getActivity().startService(intent);
    }

    /**
     * 初始化
     */
    public void ini(View v) {

        // Looks up the eight category tiles; setView binds a listener to each of them.
        ll_mobclass = (LinearLayout) v.findViewById(R.id.ll_mobclass);
        ll_book = (LinearLayout) v.findViewById(R.id.ll_book);
        ll_newtype = (LinearLayout) v.findViewById(R.id.ll_newtype);
        ll_wordroot = (LinearLayout) v.findViewById(R.id.ll_wordroot);

        ll_listen = (LinearLayout) v.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout) v.findViewById(R.id.ll_read);
        ll_writting = (LinearLayout) v.findViewById(R.id.ll_writting);
        ll_translate = (LinearLayout) v.findViewById(R.id.ll_translate);


        // Each title action exists twice, once in the header and once in ll_toolbar; setView gives
        // both copies the same listener.
        btn_title_left_toolbar = (ImageView) v.findViewById(R.id.btn_title_left_toolbar);
        btn_title_left = (ImageView) v.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_left.setBackgroundResource(R.drawable.weixin_icon);
        btn_title_right_toolbar = (ImageView) v.findViewById(R.id.btn_title_right_toolbar);
        btn_title_right = (ImageView) v.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.myclass_icon);
        ll_toolbar = (LinearLayout) v.findViewById(R.id.ll_toolbar);
        // Hidden until the scroll listener in onCreateView sees a scrollY of 100 or more.
        ll_toolbar.setVisibility(View.GONE);

        banner_ig = (ImageView) v.findViewById(R.id.banner_ig);
        banner_ig.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                //用户行为统计
                UserCountInfo info = new UserCountInfo();

                info.page_code = "ImagViewDialog";
                info.page_name = "分享";
                info.from_page_code = "TestFragment";
                info.from_page_name = "精品课";
                info.from_position_code = "ImagView_0";
                info.from_position_name = "分享";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "分享";
                ApplicationUIUtils.setPageStatslog(info);
                ShareButtonProcess();
            }
        });
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        tv_title_name = (Button) v.findViewById(R.id.btn_title);
        try {
            Date date = new Date(System.currentTimeMillis());
            long days = (df.parse("2016-12-18 09:00:00").getTime() - date.getTime()) / 86400000L;
        } catch (Exception e) {
        }
        TextView tv_more = (TextView) v.findViewById(R.id.tv_more);

        goodsDesc = "";
        tv_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String qq = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qq);

            }
        });
    }

    public void setView(View view) {

        // The adapter starts empty. GetLocData and getFragmentSpokenDate give it courses later
        // through setBanners.
        testAdapterA = new ExcellentCourseAdapter(getActivity());
        listView.setAdapter(testAdapterA);
        testAdapterA.notifyDataSetChanged();

        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);
        ll_mobclass.setOnClickListener(mobclassOnClickListener);
        ll_listen.setOnClickListener(listenOnClickListener);

        ll_read.setOnClickListener(readOnClickListener);
        ll_writting.setOnClickListener(writtingOnClickListener);

        ll_translate.setOnClickListener(translateOnClickListener);
        View.OnClickListener openOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), v == ll_book ? BookStoreActivity.class
                        : v == ll_newtype ? NewType.class : PrefixDetailActivity.class);
                if (v == ll_wordroot) {
                    intent.putExtra("prefix", "");
                }
                startActivity(intent);
            }
        };
        ll_book.setOnClickListener(openOnClickListener);
        ll_newtype.setOnClickListener(openOnClickListener);
        ll_wordroot.setOnClickListener(openOnClickListener);

        //滚动到列表位置
        tv_more_fragment = (TextView) view.findViewById(R.id.tv_more_fragment);
        tv_more_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting defers the scroll until the current click has been handled. The target
                // offset is stored width times 360 over 640: a width of 1080 gives 388800 / 640 =
                // 607. A width of 0 (the default when nothing is stored) scrolls to the top.
                Delayhandler = new Handler();
                Delayhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int screenWidth = SPUtils.getScreenWidth("screenWidth", 0);
                        int orgHigh = screenWidth * 360 / 640;
                        exscrollview_fragment.smoothScrollTo(0, orgHigh);
                    }
                });
            }
        });
    }

    /**
     * 下载试题，正在下载时加入等待列表
     *
     * @param yaer
     * @param pos
     */
    private void startDownload(final String yaer, final int pos) {


        // pos must be a valid index into DataManager.listRYear. yaer names both the archive and
        // the ConfigManager key that holds its download id.
        if (!isDownloading) {
            Toast.makeText(getActivity(), "下载试题时会出现卡顿现象，请等待下载完成提示后，进入试题进行学习！", Toast.LENGTH_LONG).show();

            // When idle, the row at pos is marked downloading with zero progress and the gate is
            // closed before anything is enqueued, so a second tap during setup is already queued.
            index = pos;
            DataManager.Instance().listRYear.get(index).isDownloading = true;
            DataManager.Instance().listRYear.get(index).Progress = 0;
            DataManager.Instance().listRYear.get(index).isWaiting = false;
            testAdapterA.notifyDataSetChanged();
            isDownloading = true;
            String url = ConfigManager.Instance(getActivity()).loadString("audiourl");
            String address = "";
            final String path;
            if (!url.contains("http://")) {
                address = "http://audio.example/4/";
                path = address + yaer + ".zip";
            } else {
                path = url + yaer + ".zip";
            }
            //用保存的下载id判断是否已开始过下载
            String did = ConfigManager.Instance(getActivity()).loadString(yaer);
            // An empty stored id means this year was never enqueued. A worker then enqueues it,
            // stores the returned id under yaer and sends message 0 to start polling. Otherwise
            // the stored id is restarted, and no message 0 is sent on that path, so no poll chain
            // starts for it.
            if (did.equals("")) {
                new Thread() {
                    public void run() {
                        Uri uri = Uri.parse(path);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        // This directory matches the tail of pathRoot when external storage is
                        // mounted, which is where the receiver looks for the finished archive.
                        request.setDestinationInExternalPublicDir(
                                "/knapp/jiaozi/audio", "");
                        request.setDescription(yaer);
                        request.setTitle(yaer);
                        final long refernece = mDownloadManager.enqueue(request);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = refernece;
                        ConfigManager.Instance(getActivity()).putString(yaer,
                                "" + refernece);
                        handler.sendMessage(msg);
                    }
                }.start();

            } else {
                mDownloadManager.restartDownload(Integer.parseInt(did));

            }
            testAdapterA.notifyDataSetChanged();
        } else {
            //正在下载中则加入待下载列表
            DataManager.Instance().listRYear.get(pos).isWaiting = true;
            // While busy, the row is always flagged waiting. The year is appended with its
            // position only if it is not already queued, so a repeated tap adds no duplicate
            // entry.
            if (!listDownLoading.contains(yaer)) {
                listDownLoadindex.add(pos);
                listDownLoading.add(yaer);
            }
            testAdapterA.notifyDataSetChanged();
            Toast.makeText(getActivity(), "已加入下载列表，请稍后！", Toast.LENGTH_LONG).show();
        }
    }

    private void initBanner(View view) {
        // Configures look and timing only. The loaders set images and the click listener, and
        // rotation begins when getFragmentSpokenDate calls start. Slides change every 6000
        // milliseconds.
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);
        //设置banner样式
        firstbanner.setBannerStyle(0);
        //设置图片加载器
        firstbanner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        firstbanner.isAutoPlay(true);
        //设置轮播时间
        firstbanner.setDelayTime(6000);
    }

    private void getBanner() {

        // Fetches banner image records through ReviewsService on an io thread and delivers them on
        // the main thread. A 200 result with a non-empty info list replaces images with each
        // record's img and refills mMainBitmap. setImages is not called, so the displayed banner
        // changes only when a loader sets it.
        ReviewsService service = ServiceFactory.createService("http://www.exam-app.example/", ReviewsService.class);
        service.getBanners("jiaozi", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {
                        }

                    }


                    @Override
                    public void onNext(MainBitmapResponse Response) {
                        if (200 == Response.getResult_code() && Response != null) {


                            if (Response != null && Response.getInfo() != null && Response.getInfo().size() > 0) {

                                BitmapBanner = Response.getInfo();
                                images.clear();
                                for (MainBitmapInfoResponse s : Response.getInfo()) {
                                    images.add(s.getImg());
                                }

                                mMainBitmap.clear();
                                mMainBitmap.addAll(Response.getInfo());
                            }
                        }
                    }
                });
    }

    private void getSystemInfo() {

        ReviewsService service = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        service.getSystemInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemMainResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {
                        }

                    }


                    @Override
                    public void onNext(SystemMainResponse Response) {
                        if (200 == Response.getResult_code() && Response != null) {

                            if (Response.getInfo().size() > 0) {
                                DataManager.Instance().listSystemInfo.clear();
                                // The old list is cleared before being replaced by the response
                                // list, so any other holder of the old list object sees it
                                // emptied.
                                DataManager.Instance().listSystemInfo = Response.getInfo();
                                String audiourl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                                String vipurl = "";
                                String vipqun = "";
                                if (audiourl.contains("http")) {
                                    ConfigManager.Instance(getActivity()).putString("audiourl", audiourl);
                                }
                                String qun = DataManager.Instance().listSystemInfo.get(0).qun;//QQ群
                                if (qun != null) {
                                    ConfigManager.Instance(getActivity()).putString("qun", qun);
                                }
                                String vipqun2 = DataManager.Instance().listSystemInfo.get(0).vipqun;//QQ群
                                if (vipqun2 != null) {
                                    String[] quns = vipqun2.split("MKS");
                                    if (quns.length > 1) {
                                        vipqun = quns[0].trim();
                                        ConfigManager.Instance(getActivity()).putString("vipqun", vipqun);
                                    }
                                }
                                String payClassUrl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                                ConfigManager.Instance(getActivity()).putString("classurl", payClassUrl);
                                String payBookUrl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                                ConfigManager.Instance(getActivity()).putString("booksurl", payBookUrl);
                                vipurl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                                ConfigManager.Instance(getActivity()).putString("vipurl", vipurl);

                                String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                                String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                                ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);
                                String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                                ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);

                                String buluo = DataManager.Instance().listSystemInfo.get(0).buluo;
                                String qundes = DataManager.Instance().listSystemInfo.get(0).qundes;
                                String qunpaw = DataManager.Instance().listSystemInfo.get(0).qunpsw;
                                // comment is read from the sharecontent field, so the comment and
                                // sharecontent keys receive the same value.
                                String comment = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                                ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                                String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                                ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);

                                SPUtils.setBuluoUrl("buluo", buluo);
                                SPUtils.setQunDes("qundes", qundes);
                                SPUtils.setQunPaw("qunpaw", qunpaw);
                                SPUtils.setComment("comment", comment);
                                SPUtils.setPrefString("kefuqq", "" + DataManager.Instance().listSystemInfo.get(0).qq);

                            }
                        }
                    }
                });
    }

    private void GetLocData() {

        // Called from the worker thread in initTestActivity. Posting with zero delay moves the
        // work onto handler's thread, so the adapter and banner are touched there.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                if (helper == null) {
                    helper = new ZDBCet6Helper(getActivity());
                }
                // Each cached banner row carries its own MyClass in mc. The new MyClass below is
                // replaced at once by that stored object, so the row's display fields are copied
                // onto it. The same object is then both kept in listBanner and added to temp.
                listBanner = helper.getBannerClasses();
                ArrayList<MyClass> temp = new ArrayList<>();
                for (int i = 0; i < listBanner.size(); i++) {
                    MyClass info = new MyClass();
                    info = listBanner.get(i).mc;
                    info.title = listBanner.get(i).name;
                    info.imgurl = listBanner.get(i).imgUrl;
                    info.price = listBanner.get(i).price;
                    info.start_time = listBanner.get(i).time;
                    info.number = listBanner.get(i).number;
                    info.teachers = listBanner.get(i).teachers;
                    info.is_buy = listBanner.get(i).is_buy;
                    info.is_free_vip = listBanner.get(i).is_free_vip;
                    listBanner.get(i).mc = info;
                    temp.add(info);
                }
                myclasses = temp;

                // When more than six courses are cached, only the first six reach the adapter:
                // nine cached rows give six items. Six or fewer are passed whole.
                if (myclasses != null && myclasses.size() > 6) {
                    ArrayList<MyClass> tempclass = new ArrayList<>();
                    tempclass.add(myclasses.get(0));
                    tempclass.add(myclasses.get(1));
                    tempclass.add(myclasses.get(2));
                    tempclass.add(myclasses.get(3));
                    tempclass.add(myclasses.get(4));
                    tempclass.add(myclasses.get(5));
                    testAdapterA.setBanners(tempclass);
                    testAdapterA.notifyDataSetChanged();
                } else {
                    testAdapterA.setBanners(myclasses);
                    testAdapterA.notifyDataSetChanged();
                }

                //取出需要显示的banner

                DataManager.Instance().myClassList.clear();
                DataManager.Instance().myClassList.addAll(temp);
                DataManager.Instance().myFristBannerClassList.clear();
                DataManager.Instance().myBannerClassList.clear();
                // A course enters myBannerClassList when both banner and is_valid equal "1". It
                // also enters myFristBannerClassList when fristbanner equals "1". equals is called
                // on each field, so all three must be set on every course.
                for (int i = 0; i < temp.size(); i++) {
                    MyClass info = temp.get(i);

                    if (info.banner.equals("1")) {
                        if (info.is_valid.equals("1")) {
                            com.telnonix.tiKu.jiaozi.entity.Banner bc = new com.telnonix.tiKu.jiaozi.entity.Banner();
                            bc.name = info.title;
                            bc.imgUrl = info.imgurl;
                            bc.price = info.price;
                            bc.time = info.start_time;
                            bc.number = info.number;
                            bc.teachers = info.teachers;
                            bc.is_buy = info.is_buy;

                            bc.mc = info;

                            if (info.fristbanner.equals("1")) {
                                DataManager.Instance().myFristBannerClassList.add(bc);
                            }
                            DataManager.Instance().myBannerClassList.add(bc);
                        }

                    }
                }


                // images is rebuilt from myFristBannerClassList in the same order, so banner
                // position n shows and opens entry n of that list; the click listener relies on
                // this alignment.
                images.clear();
                for (com.telnonix.tiKu.jiaozi.entity.Banner bc : DataManager.Instance().myFristBannerClassList) {
                    images.add(bc.imgUrl);
                }
                firstbanner.setImages(images);
                //设置监听

                firstbanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click resolves in this order. A course in mc opens
                        // CourseDetailActivity with its fields as extras. Otherwise a URL with the
                        // app-download prefix opens the store page for the package after the
                        // prefix. Otherwise a book in mb opens BookDetailerActivity. Anything else
                        // opens AllAppActivity with url and title.
                        com.telnonix.tiKu.jiaozi.entity.Banner info = DataManager.Instance().myFristBannerClassList.get(position);
                        if (info != null) {
                            if (info.mc != null) {
                                //跳转界面
                                Intent intent = new Intent(getActivity(),CourseDetailActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is set on every banner target.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //启动方式
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY,
                                        info.mc);
                                intent.putExtra("from_page_code","MainActivity(首页第一个fragment)");
                                intent.putExtra("from_position_code","Banner:"+position);

                                //用户行为统计
                                UserCountInfo m = new UserCountInfo();

                                m.from_page_code = "TestFragment";
                                m.from_page_name = "题库";
                                m.from_position_code = "Banner_" + position;
                                m.from_position_name = "" + info.mc.title;

                                // The stats record travels with the intent under
                                // UserCountInfo.TYPE_USER, with the banner position in its
                                // position code.
                                intent.putExtra(UserCountInfo.TYPE_USER, m);

                                //课程id
                                intent.putExtra("id", info.mc.id);


                                //课程标题
                                intent.putExtra("title", info.mc.title);
                                //课程描述
                                intent.putExtra("des", info.mc.des);

                                //课程价格
                                intent.putExtra("price", info.mc.price);

                                //课程原价
                                intent.putExtra("org_price", info.mc.org_price);

                                intent.putExtra("object", info.mc.object);

                                //课程图片链接
                                intent.putExtra("imgurl", info.mc.imgurl);

                                //课程详情页链接
                                intent.putExtra("desurl", info.mc.desurl);


                                intent.putExtra("number", info.mc.number);

                                //课程类型
                                intent.putExtra("type", info.mc.type);

                                //销售量 课程已有多少人学习
                                intent.putExtra("sales", info.mc.sales);

                                intent.putExtra("like", info.mc.like);

                                intent.putExtra("comment", info.mc.comment);

                                intent.putExtra("is_buy", info.mc.is_buy);

                                intent.putExtra("is_free_vip", info.mc.is_free_vip);
                                //是否有效
                                intent.putExtra("is_valid", info.mc.is_valid);

                                //课程结束时间
                                intent.putExtra("end_time", info.mc.end_time);

                                //是否可以观看试听
                                intent.putExtra("is_web_play", info.mc.is_web_play);

                                //vip免费时长
                                intent.putExtra("free_vip_month", info.mc.free_vip_month);


                                //是否可以下载
                                intent.putExtra("is_download", info.mc.is_download);

                                //老师
                                intent.putExtra("teachers", info.mc.teachers);

                                //开课时间
                                intent.putExtra("start_time", info.mc.start_time);


                                intent.putExtra("videoId", "");

                                intent.putExtra("videoUrl", "http://video.exam-app.example/%E5%A4%A7%E7%94%BB%E5%9B%9B%E7%BA%A7day2-04.mp4");

                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            } else {

                                //是否是应用下载链接
                                if (info.url.contains("https://www.exam-app.example/h5/app/dl?pkgname=")) {
                                    // The package name is whatever follows the prefix: a url of
                                    // the prefix plus a.b.c yields a.b.c, which becomes a market
                                    // details URI.
                                    String pkname = info.url.replace("https://www.exam-app.example/h5/app/dl?pkgname=", "");
                                    String url = "market://details?id=" + pkname;
                                    UIUtils.openAppstore(getActivity(), url);
                                } else {
                                    if (info.mb != null) {
                                        // A book banner passes the whole book object in the bundle
                                        // and its id as a separate extra.
                                        Intent intent = new Intent(getActivity(),BookDetailerActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        //启动方式
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY,
                                                info.mb);
                                        intent.putExtra("id", info.mb.id);

                                        intent.putExtras(bundle);
                                        getActivity().startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        //启动方式
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable(SpeakingApplication.DUITANG_INFO_KEY,
                                                info);
                                        intent.putExtra("url", info.url);
                                        intent.putExtra("title", info.name);

                                        getActivity().startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                });

            }
        }, 0);
    }

    private void getFragmentSpokenDate() {

        ReviewsService service = ServiceFactory.createService("http://www.exam-app.example/", ReviewsService.class);

        // Fetches the first page of up to pagesize courses. A 200 result replaces the adapter list
        // and rebuilds the DataManager course and banner lists with the same rules as GetLocData,
        // but without the six-item cap.
        service.getAllClassData("" + page, "" + pagesize)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //没网的情况使用本地SQlite数据
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the banner keeps what GetLocData set, and rotation
                                // starts only if the cache produced rows.
                                if (listBanner != null && listBanner.size() > 0) {
                                    //起始
                                    firstbanner.start();
                                }
                            }
                        });

                        if (e instanceof UnknownHostException) {
                        }
                    }

                    @Override
                    public void onNext(BannerClassDataResponse Response) {
                        if (200 == Response.getResult_code() && Response != null) {

                            if (Response.getInfo() != null && Response.getInfo().size() > 0) {

                                // Both loaders run on the main thread and each replaces the
                                // adapter list, so whichever delivers last decides what the list
                                // shows.
                                myclasses = Response.getInfo();
                                testAdapterA.setBanners(myclasses);
                                testAdapterA.notifyDataSetChanged();

                                //取出需要显示的banner

                                DataManager.Instance().myClassList.clear();
                                DataManager.Instance().myClassList.addAll(Response.getInfo());
                                DataManager.Instance().myFristBannerClassList.clear();
                                DataManager.Instance().myBannerClassList.clear();
                                for (int i = 0; i < Response.getInfo().size(); i++) {
                                    MyClass info = Response.getInfo().get(i);

                                    if (info.banner.equals("1")) {
                                        if (info.is_valid.equals("1")) {
                                            com.telnonix.tiKu.jiaozi.entity.Banner bc = new com.telnonix.tiKu.jiaozi.entity.Banner();
                                            bc.name = info.title;
                                            bc.imgUrl = info.imgurl;
                                            bc.price = info.price;
                                            bc.time = info.start_time;
                                            bc.number = info.number;
                                            bc.teachers = info.teachers;
                                            bc.is_buy = info.is_buy;

                                            bc.mc = info;

                                            if (info.fristbanner.equals("1")) {
                                                DataManager.Instance().myFristBannerClassList.add(bc);
                                            }
                                            DataManager.Instance().myBannerClassList.add(bc);
                                        }

                                    }
                                }
                            }


                            //保存到本地
                            if (helper == null) {
                                // The cache rewrite runs for every 200 result, including an empty
                                // info list; in that case the myBannerClassList left from an
                                // earlier load is written back. deleteAllBanner runs first so no
                                // old rows remain beside the new ones.
                                helper = new ZDBCet6Helper(getActivity());
                            }
                            helper.deleteAllBanner();

                            // Only banner-flagged valid courses are cached, so a later offline
                            // start shows just those courses in the list.
                            listBanner.clear();
                            listBanner.addAll(DataManager.Instance().myBannerClassList);
                            for (int i = 0; i < listBanner.size(); i++) {
                                helper.saveBannerClass(listBanner.get(i));
                            }

                            // Rebuilt after the cache write from myFristBannerClassList, in the
                            // order the click listener below indexes.
                            images.clear();
                            for (com.telnonix.tiKu.jiaozi.entity.Banner bc : DataManager.Instance().myFristBannerClassList) {
                                images.add(bc.imgUrl);
                            }
                            firstbanner.setImages(images);
                            //设置监听

                            firstbanner.setOnBannerListener(new OnBannerListener() {
                                // Same routing as the listener in GetLocData. Keep the two in step
                                // so cached and server banners open the same targets.
                                @Override
                                public void OnBannerClick(int position) {
                                    com.telnonix.tiKu.jiaozi.entity.Banner info = DataManager.Instance().myFristBannerClassList.get(position);
                                    if (info != null) {
                                        if (info.mc != null) {
                                            //跳转界面
                                            Intent intent = new Intent(getActivity(),CourseDetailActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            //启动方式
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY,
                                                    info.mc);
                                            intent.putExtra("from_page_code","MainActivity(首页第一个fragment)");
                                            intent.putExtra("from_position_code","Banner:"+position);

                                            //用户行为统计
                                            UserCountInfo m = new UserCountInfo();

                                            m.from_page_code = "TestFragment";
                                            m.from_page_name = "题库";
                                            m.from_position_code = "Banner_" + position;
                                            m.from_position_name = "" + info.mc.title;

                                            intent.putExtra(UserCountInfo.TYPE_USER, m);

                                            //课程id
                                            intent.putExtra("id", info.mc.id);


                                            //课程标题
                                            intent.putExtra("title", info.mc.title);
                                            //课程描述
                                            intent.putExtra("des", info.mc.des);

                                            //课程价格
                                            intent.putExtra("price", info.mc.price);

                                            //课程原价
                                            intent.putExtra("org_price", info.mc.org_price);

                                            intent.putExtra("object", info.mc.object);

                                            //课程图片链接
                                            intent.putExtra("imgurl", info.mc.imgurl);

                                            //课程详情页链接
                                            intent.putExtra("desurl", info.mc.desurl);


                                            intent.putExtra("number", info.mc.number);

                                            //课程类型
                                            intent.putExtra("type", info.mc.type);

                                            //销售量 课程已有多少人学习
                                            intent.putExtra("sales", info.mc.sales);

                                            intent.putExtra("like", info.mc.like);

                                            intent.putExtra("comment", info.mc.comment);

                                            intent.putExtra("is_buy", info.mc.is_buy);

                                            intent.putExtra("is_free_vip", info.mc.is_free_vip);
                                            //是否有效
                                            intent.putExtra("is_valid", info.mc.is_valid);

                                            //课程结束时间
                                            intent.putExtra("end_time", info.mc.end_time);

                                            //是否可以观看试听
                                            intent.putExtra("is_web_play", info.mc.is_web_play);

                                            //vip免费时长
                                            intent.putExtra("free_vip_month", info.mc.free_vip_month);


                                            //是否可以下载
                                            intent.putExtra("is_download", info.mc.is_download);

                                            //老师
                                            intent.putExtra("teachers", info.mc.teachers);

                                            //开课时间
                                            intent.putExtra("start_time", info.mc.start_time);


                                            intent.putExtra("videoId", "");

                                            intent.putExtra("videoUrl", "http://video.exam-app.example/%E5%A4%A7%E7%94%BB%E5%9B%9B%E7%BA%A7day2-04.mp4");

                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        } else {

                                            //是否是应用下载链接
                                            if (info.url.contains("https://www.exam-app.example/h5/app/dl?pkgname=")) {
                                                String pkname = info.url.replace("https://www.exam-app.example/h5/app/dl?pkgname=", "");
                                                String url = "market://details?id=" + pkname;
                                                UIUtils.openAppstore(getActivity(), url);
                                            } else {
                                                if (info.mb != null) {
                                                    Intent intent = new Intent(getActivity(), BookDetailerActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    //启动方式
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY,
                                                            info.mb);
                                                    intent.putExtra("id", info.mb.id);

                                                    intent.putExtras(bundle);
                                                    getActivity().startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    //启动方式
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable(SpeakingApplication.DUITANG_INFO_KEY,
                                                            info);
                                                    intent.putExtra("url", info.url);
                                                    intent.putExtra("title", info.name);

                                                    getActivity().startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            //起始
                            firstbanner.start();

                        }


                    }
                });

    }

    private void getTodayClassDate() {

        ReviewsService service = ServiceFactory.createService("http://www.exam-app.example/", ReviewsService.class);

        // Fetches the all-class list without paging arguments. A non-empty result is stored as
        // DataManager.todayDates and the adapter is refreshed; any other result leaves todayDates
        // as it was.
        service.getAllClassData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {
                        }
                    }

                    @Override
                    public void onNext(BannerClassDataResponse Response) {
                        if (200 == Response.getResult_code() && Response != null) {

                            if (Response.getInfo() != null && Response.getInfo().size() > 0) {

                                //今日学习情况
                                DataManager.Instance().todayDates = Response.getInfo();
                                testAdapterA.notifyDataSetChanged();
                            }


                        }


                    }
                });

    }

    private void checkInHere() {

        ReviewsService service = ServiceFactory.createService("http://www.exam-app.example/", ReviewsService.class);
        // Sends a check-in for the phone stored in SPUtils, with a version tag built from
        // DataManager.channel. Only the result code of the response is read, so nothing changes
        // locally.
        service.checkInHere("jiaozi", SPUtils.getPhone("phone", ""), "json", "jiaozi_" + DataManager.Instance().channel + "_8.439.0910", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckinhereResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {
                        }

                    }


                    @Override
                    public void onNext(CheckinhereResponse Response) {
                        Response.getResult_code();
                    }
                });
    }

    private void ShowCheckIn() {
        // Shows the last check-in. Text shorter than four characters is replaced by a default
        // message with the day count: an empty infos with days 5 yields the streak message with 5.
        // Confirm shares that day count through the QZone platform.
        if (ci != null) {
            String info = ci.infos;
            // infos must be non-null whenever ci is set, since its length is read.
            if (ci.infos.length() < 4) {
                info = "您签到已完成，已连续签到" + ci.days + "天，继续加油！";
            }

            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("温馨提示:")
                    .setContentText(info)
                    .setCancelText("不秀了")
                    .setConfirmText("秀一下")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    Platform.ShareParams sp = new Platform.ShareParams();
                                    sp.setTitle("米考试-微课");
                                    sp.setTitleUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.telnonix.tiKu.jiaozi");
                                    sp.setText("我已经在米考试-微课上连续坚持了" + ci.days + "天，考试就指望它了！");
                                    sp.setImageUrl("https://p3.pstatp.com/large/pgc-image/1534509174083fe63413d72");
                                    sp.setSite("米考试");
                                    sp.setSiteUrl("wwwm.exam-app.example");
                                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                                    qzone.share(sp);
                                }
                            })
                    .show();

        }
    }

    /**
     * 计算下载进度百分比，总大小未知时为0
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        // -1 marks an unknown total and yields 0. Otherwise the percent is current times 100 over
        // total in long math before the int cast. 750 of 3000 bytes gives 75000 / 3000 = 25. Long
        // arithmetic keeps sizes above about 21 million bytes from overflowing before the
        // division.
        if (totalBytes == -1L) {
            return 0;
        }
        return (int) (currentBytes * 100L / totalBytes);
    }

    public class SaleDescComparator implements Comparator<String> {

        @Override
        public int compare(String arg0, String arg1) {
            return 0;
        }
    }

    /**
     * 文件是或否存在
     *
     * @param strFile
     * @return boolean
     */
    public boolean fileIsExists(String strFile) {
        // Returns false when the file is absent or when building or checking it throws, as File
        // does for a null path; returns true otherwise.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the single registerReceiver call made while the view was created.
        // Unregistering a receiver the activity does not hold throws IllegalArgumentException, so
        // each view must have registered exactly once.
        getActivity().unregisterReceiver(mReceiver);
        // Drops a pending progress poll, which would otherwise run on the detached fragment.
        handler.removeMessages(0);
        super.onDestroyView();
    }

    /**
     * 获取banner
     */
    private void GetBannerData() {

        ExeProtocol.exe(new BannerRequest(), new ProtocolResponse() {

            @Override
            public void finish(BaseHttpResponse bhr) {

            }

            @Override
            public void error() {

            }
        });

    }

    private void GetAppData() {

        // On finish, a non-empty app list replaces DataManager.appInfoList, and message 6 is sent
        // whatever the size.
        ExeProtocol.exe(new AppRequest(), new ProtocolResponse() {

            @Override
            public void finish(BaseHttpResponse bhr) {
                // The cast assumes ExeProtocol returns an AppResponse for an AppRequest.
                AppResponse response = (AppResponse) bhr;
                if (response.listAppsInfo.size() > 0) {
                    DataManager.Instance().appInfoList.clear();
                    DataManager.Instance().appInfoList = response.listAppsInfo;
                }
                Message msg = handler.obtainMessage(6, 0);
                handler.sendMessage(msg);
            }

            @Override
            public void error() {

            }
        });

    }

    /**
     * 获取课程数据
     */
    private void getClassData() {
        ReviewsService service = ServiceFactory.createService("http://www.exam-app.example/", ReviewsService.class);
        final String myid = "YOUR_APP_ID";
        // Every course goes into myClassList, but only courses whose type contains jiaozi can
        // become banners, using the same banner, is_valid and fristbanner rules as the loaders.
        // The adapter and the SQLite cache are not touched.
        service.getClassData(myid, "jiaozi", "android", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {
                        }
                    }


                    @Override
                    public void onNext(final BannerClassDataResponse Response) {
                        if (200 == Response.getResult_code() && Response != null) {

                            if (Response != null) {
                                DataManager.Instance().myClassList.clear();
                                DataManager.Instance().myClassList.addAll(Response.getInfo());
                                DataManager.Instance().myFristBannerClassList.clear();
                                DataManager.Instance().myBannerClassList.clear();
                                for (int i = 0; i < Response.getInfo().size(); i++) {
                                    MyClass info = Response.getInfo().get(i);

                                    if (info.type.contains("jiaozi")) {
                                        if (info.banner.equals("1")) {
                                            if (info.is_valid.equals("1")) {
                                                com.telnonix.tiKu.jiaozi.entity.Banner bc = new com.telnonix.tiKu.jiaozi.entity.Banner();
                                                bc.name = info.title;
                                                bc.imgUrl = info.imgurl;
                                                bc.price = info.price;
                                                bc.time = info.start_time;
                                                bc.number = info.number;
                                                bc.teachers = info.teachers;
                                                bc.is_buy = info.is_buy;

                                                bc.mc = info;

                                                if (info.fristbanner.equals("1")) {
                                                    DataManager.Instance().myFristBannerClassList.add(bc);
                                                }
                                                DataManager.Instance().myBannerClassList.add(bc);
                                            }

                                        }
                                    }


                                }
                            }
                        }
                    }
                });
    }

    public void writtingFile(String name, String info) {
        // Saves info under name through FileService. Any failure is printed and swallowed, so
        // callers cannot tell whether the write happened.
        FileService fService = new FileService(getActivity());

        try {
            fService.save(name, info);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交反馈
     */
    private void FeedBack(String title) {

        // Sends the stored phone with title and keeps the returned check-in object in ci. No
        // message is sent, so ShowCheckIn shows that object only when a later message 3 arrives.
        ExeProtocol.exe(
                new FeedBackRequest(ConfigManager.Instance(getActivity())
                        .loadString("phone"), title), new ProtocolResponse() {

                    @Override
                    public void finish(BaseHttpResponse bhr) {
                        FeedBackResponse response = (FeedBackResponse) bhr;
                        ci = response.ci;
                    }

                    @Override
                    public void error() {

                    }
                });

    }

    /**
     * 签到
     */
    public void CheckIn() {

        // Only a logged-in user checks in. The callback stores ci first and then posts message 3,
        // so ShowCheckIn always sees the fresh result on the handler thread.
        if (AccountManager.Instace(getActivity()).checkUserLogin()) {

            ExeProtocol.exe(new CheckInRequest(ConfigManager.Instance(getActivity()).loadString("phone")), new ProtocolResponse() {

                @Override
                public void finish(BaseHttpResponse bhr) {
                    CheckInResponse response = (CheckInResponse) bhr;
                    ci = response.ci;
                    Message msg = handler.obtainMessage(3, 0);
                    handler.sendMessage(msg);
                }

                @Override
                public void error() {

                }
            });

        } else {
            AccountManager.Instace(getActivity()).Login(getActivity());
        }

    }


    /*****
     * 同步单词数据
     *****/
    private void SyncWordData() {
        // Skips the request when no phone is stored. Otherwise it requests the favorite word list
        // for that phone and replaces DataManager.favWordInfoList with the response list.
        if (!ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
            ClientSession.Instace().asynGetResponse(
                    new WordFavListRequest(0, ConfigManager.Instance(getActivity()).loadString("phone"), 30), new IResponseReceiver() {

                        @Override
                        public void onResponse(BaseHttpResponse response,
                                               BaseHttpRequest request, int rspCookie) {
                            WordFavListResponse listen_response = (WordFavListResponse) response;
                            DataManager.Instance().favWordInfoList = listen_response.listWordInfo;


                        }
                    }, null, null);

        }

    }

    public void ShareButtonProcess() {
        try {
            // show3DaysVipWindowDialog declares ParseException; here it is printed and otherwise
            // ignored.
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
