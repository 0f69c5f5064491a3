/*
 * Builds a question-bank home screen with two image carousels, a list of recommended courses and
 * navigation tiles. onCreateView inflates the layout and sets click handlers that start
 * TikuListActivity or SubClassPageActivity, or open a WeChat mini program. It then starts four
 * network requests. Each request runs on the io scheduler and reports on the main thread, stores
 * its result in a field or in a DataManager list, and posts code 0, 1 or 2 to the shared handler.
 * The handler fills the top carousel, groups courses into rows, or saves system settings. The
 * second carousel is built from fixed entries and needs no network.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.tiku;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.tiku.TikuListActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.SubClassPageActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.RecoExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.bean.SystemMainResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;
import com.telnonix.tiKu.jiaozi.entity.TypeInfo;
import com.telnonix.tiKu.jiaozi.entity.TypeResponse;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.GlideImageLoader;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.MyListView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The context passed to the WeChat API below is not declared in this class and comes from the
 * BaseFragment hierarchy.
 */
public class TikuFragment extends BaseFragment
{
    @BindView(R.id.ll_yati)
    LinearLayout ll_yati;
    @BindView(R.id.ll_chapter)
    LinearLayout ll_chapter;
    @BindView(R.id.ll_zhenti)
    LinearLayout ll_zhenti;
    @BindView(R.id.firstbanner)
    Banner firstbanner;
    @BindView(R.id.firstbanner2)
    Banner firstbanner2;
    /**
     * Image URLs for the top carousel, rebuilt by getBanner before it posts message 0; entry i is
     * the image of BitmapBanner entry i.
     */
    List<String> images = new ArrayList<>();
    private Unbinder unbinder;
    private Subscription bannerSubscription;
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    /**
     * Full records behind the top carousel; the click listener in handler case 0 indexes this list
     * with the carousel position, so it must keep the same order and length as images.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();
    private MyListView listViewC;
    private RecoExcellentCourseAdapter testRecoAdapterA;
    /**
     * weid, pid and gpid are sent with the gettype request and put into every TikuListActivity
     * intent; pid is also sent as vipid and copied into DataManager.vipid by the tile handlers.
     */
    public String weid="2";
    public String pid="-1";
    public String gpid="0";
    /**
     * Course rows for the list adapter, one MyRecoClass per category that has matches;
     * getAllClassData clears it and handler case 1 refills it.
     */
    private ArrayList<MyRecoClass> myRecoClassList = new ArrayList<>();
    /**
     * Filter key for the screen: it picks the tile labels, the mini program path and the
     * SubClassPageActivity index, and handler case 1 keeps a course only when the course's type
     * contains it. equals is called on it, so it must not be null.
     */
    public String type = "kaoyan";
    /**
     * Replaced by the list in each successful gettype response; nothing in this class reads it
     * after that.
     */
    private ArrayList<TypeInfo> mTypeInfoAry = new ArrayList<>();
    private MyListView listView;
    ArrayList<MyClass> myClasses=new ArrayList<>();
    List<com.telnonix.tiKu.jiaozi.entity.Banner> imagesList = new ArrayList<>();
    @BindView(R.id.ll_class)
    LinearLayout ll_class;
    @BindView(R.id.ll_class_list)
    LinearLayout ll_class_list;
    @BindView(R.id.ll_ziliao)
    LinearLayout ll_ziliao;
    @BindView(R.id.ll_vipban)
    LinearLayout ll_vipban;
    @BindView(R.id.ll_onebyone)
    LinearLayout ll_onebyone;
    @BindView(R.id.ll_feiyueban)
    LinearLayout ll_feiyueban;
    @BindView(R.id.tv_vipban)
    TextView tv_vipban;
    @BindView(R.id.tv_onebyone)
    TextView tv_onebyone;
    @BindView(R.id.tv_feiyueban)
    TextView tv_feiyueban;
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;
    @BindView(R.id.iv_vipban)
    ImageView iv_vipban;
    @BindView(R.id.iv_onebyone)
    ImageView iv_onebyone;
    @BindView(R.id.iv_feiyueban)
    ImageView iv_feiyueban;
    @BindView(R.id.iv_ziliao)
    ImageView iv_ziliao;

    /**
     * Order matters here: ButterKnife binds first, the top carousel is set up before its request
     * starts, and the adapter is attached before getAllClassData. The handler cases that run when
     * responses arrive can then use firstbanner and testRecoAdapterA directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiku, container, false);
        unbinder = ButterKnife.bind(this, view);
       // initBanner only sets style, loader and timing; images and the click listener are added
       // later by handler case 0.
       initBanner(view);
       getBanner();
       // The adapter must exist before getAllClassData posts message 1, because case 1 calls
       // setBanners on it.
       testRecoAdapterA = new RecoExcellentCourseAdapter(getActivity());
        listViewC = view.findViewById(R.id.class_list);
        listViewC.setAdapter(testRecoAdapterA);
        ll_chapter = (LinearLayout) view.findViewById(R.id.ll_chapter);
        ll_yati=(LinearLayout)view.findViewById(R.id.ll_yati);
        ll_zhenti=(LinearLayout)view.findViewById(R.id.ll_zhenti);
        ll_class = (LinearLayout)view.findViewById(R.id.ll_class);
        ll_class_list = (LinearLayout)view.findViewById(R.id.ll_class_list);
        ll_ziliao=(LinearLayout)view.findViewById(R.id.ll_ziliao);
        ll_vipban=(LinearLayout)view.findViewById(R.id.ll_vipban);
        ll_onebyone=(LinearLayout)view.findViewById(R.id.ll_onebyone);
        ll_feiyueban= (LinearLayout) view.findViewById(R.id.ll_feiyueban);
        tv_vipban = (TextView)view.findViewById(R.id.tv_vipban);
        tv_onebyone=(TextView)view.findViewById(R.id.tv_onebyone);
        tv_feiyueban=(TextView)view.findViewById(R.id.tv_feiyueban);
        tv_ziliao=(TextView)view.findViewById(R.id.tv_ziliao);
        iv_vipban =(ImageView) view.findViewById(R.id.iv_vipban);
        iv_onebyone=(ImageView)view.findViewById(R.id.iv_onebyone);
        iv_feiyueban = (ImageView)view.findViewById(R.id.iv_feiyueban);
        iv_ziliao=(ImageView)view.findViewById(R.id.iv_ziliao);

        // Chapter tile: opens TikuListActivity with this fragment's ids, vipid equal to pid, an
        // empty libraryid and both position and curQuestion at 0. It also writes pid into
        // DataManager.vipid, so screens that read the singleton see the same value as the extra.
        ll_chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TikuListActivity.class);
                intent.putExtra("title", "章节练习");
                intent.putExtra("weid",weid);
                intent.putExtra("pid", pid);
                intent.putExtra("gpid",gpid);
                intent.putExtra("vipid",pid);
                DataManager.Instance().vipid = pid;
                intent.putExtra("libraryid", "");
                intent.putExtra("position", 0);
                intent.putExtra("curQuestion", 0);
                startActivity(intent);
            }
        });

        // Same launch as the chapter tile, with a different title.
        ll_zhenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TikuListActivity.class);
                intent.putExtra("title", "历年真题");
                intent.putExtra("weid",weid);
                intent.putExtra("pid", pid);
                intent.putExtra("gpid",gpid);
                intent.putExtra("libraryid", "");
                intent.putExtra("vipid",pid);
                intent.putExtra("position", 0);
                intent.putExtra("curQuestion", 0);
                DataManager.Instance().vipid = pid;
                startActivity(intent);
            }
        });

        // Same launch again, under the third title; only the title tells the three tiles apart.
        ll_yati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TikuListActivity.class);
                intent.putExtra("title", "考前押题");
                intent.putExtra("weid",weid);
                intent.putExtra("pid", pid);
                intent.putExtra("gpid",gpid);
                intent.putExtra("vipid",pid);
                DataManager.Instance().vipid = pid;
                intent.putExtra("libraryid", "");
                intent.putExtra("position", 0);
                intent.putExtra("curQuestion", 0);
                startActivity(intent);
            }
        });

        // Opens the release build of the mini program at a fixed page path, using the literal app
        // id and mini program user name. type has no effect here.
        ll_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                String sex = ConfigManager.Instance(context).loadString("phone");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
                req.path = "diy/diy/index?id=1938";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });

        ll_ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
                // The article path depends on type: "kaoyan" gives id=1225, "ncre" gives id=1226,
                // and any other value gives id=1126. For the default "kaoyan" the first branch
                // runs.
                if(type.equals("kaoyan"))
                {
                    req.path = "article/article/articleDetail?id=1225";
                }
                else if(type.equals("ncre"))
                {
                    req.path = "article/article/articleDetail?id=1226";
                }
                else
                {
                    req.path = "article/article/articleDetail?id=1126";
                }
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });

        // Starts SubClassPageActivity with the current type and copies pid into DataManager.vipid
        // before starting.
        ll_vipban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubClassPageActivity.class);
                // For "ncre" this tile asks for index 2; for every other type it asks for index 1.
                if(type.equals("ncre"))
                {
                    intent.putExtra("index", 2);
                }
                else
                {
                    intent.putExtra("index", 1);
                }
                intent.putExtra("type", type);
                DataManager.Instance().vipid = pid;
                startActivity(intent);
            }
        });

        // Only for "ncre" does this tile open a mini program page (id=1850). Any other type opens
        // SubClassPageActivity at index 2, the same index the vip tile uses under "ncre".
        ll_onebyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equals("ncre"))
                {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    String sex = ConfigManager.Instance(context).loadString("phone");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
                    req.path = "diy/diy/index?id=1850";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
                else
                {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SubClassPageActivity.class);
                    intent.putExtra("index", 2);
                    intent.putExtra("type", type);
                    DataManager.Instance().vipid = pid;
                    startActivity(intent);
                }
            }
        });

        // Always opens index 0 whatever the type, so under both label sets this tile leads to the
        // first page.
        ll_feiyueban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubClassPageActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("type", type);
                DataManager.Instance().vipid = pid;
                startActivity(intent);
            }
        });

        // These three requests run at the same time, and their messages can reach the handler in
        // any order. Each handler case reads only the state its own request stored just before
        // posting.
        getAllClassData();
        getTypeData();
        getSystemInfo();
        // Set up after the requests start; its content is local, so it does not wait on any
        // response.
        initBanner2(view);

        // Labels and icons are chosen once, when the view is created; changing type afterwards
        // leaves them as they are until the view is inflated again. The tile click handlers, in
        // contrast, read type at click time.
        if(type.equals("ncre"))
        {
            tv_feiyueban.setText("全程班");
            tv_vipban.setText("电脑题库");
            tv_onebyone.setText("考试大纲");
            tv_ziliao.setText("免费资料");
            iv_vipban.setImageResource(R.drawable.tiku_nav_zhentiban);
            iv_onebyone.setImageResource(R.drawable.tiku_nav_quancheng);
            iv_feiyueban.setImageResource(R.drawable.tiku_nav_dagang);
            iv_ziliao.setImageResource(R.drawable.tiku_nav_ziliao);
        }
        else
        {
            tv_feiyueban.setText("全程班");
            tv_vipban.setText("三科联报");
            tv_onebyone.setText("一对一");
            tv_ziliao.setText("免费资料");
            iv_vipban.setImageResource(R.drawable.tiku_nav_vip);
            iv_onebyone.setImageResource(R.drawable.tiku_nav_one);
            iv_feiyueban.setImageResource(R.drawable.tiku_nav_feiyue);
            iv_ziliao.setImageResource(R.drawable.tiku_nav_ziliao);
        }

        return view;
    }

    /**
     * Fills the second carousel with three fixed entries tagged "qun", "feedback" and "vip". Each
     * entry's image URL goes into urlList in the same order as imagesList, so a click at position
     * p is resolved against entry p. It advances every 10000 ms, compared with 6000 ms for the top
     * carousel.
     */
    private void initBanner2(View view)
    {
        firstbanner2=(Banner)view.findViewById(R.id.firstbanner2);
        firstbanner2.setBannerStyle(BannerConfig.NOT_INDICATOR);
        firstbanner2.setImageLoader(new GlideImageLoader());
        firstbanner2.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
        firstbanner2.isAutoPlay(true);
        firstbanner2.setDelayTime(10000);
        // The click listener below captures this local list, not the field of the same name.
        List<com.telnonix.tiKu.jiaozi.entity.Banner> imagesList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        com.telnonix.tiKu.jiaozi.entity.Banner banner4 = new com.telnonix.tiKu.jiaozi.entity.Banner();
        banner4.name = "";
        banner4.imgUrl = "https://video.exam-app.example/image/default/D8DDA09C0FE14F90AB2A278CC403EACB-6-2.png";
        banner4.url = "";
        banner4.type = "qun";
        imagesList.add(banner4);
        urlList.add(banner4.imgUrl);
        com.telnonix.tiKu.jiaozi.entity.Banner banner5 = new com.telnonix.tiKu.jiaozi.entity.Banner();
        banner5.name = "";
        banner5.imgUrl = "https://video.exam-app.example/image/default/B721E08FF6874F20AB35C93EF9E085BD-6-2.png";
        banner5.url = "";
        banner5.type = "feedback";
        imagesList.add(banner5);
        urlList.add(banner5.imgUrl);

        com.telnonix.tiKu.jiaozi.entity.Banner banner6 = new com.telnonix.tiKu.jiaozi.entity.Banner();
        banner6.name = "";
        banner6.imgUrl = "https://video.exam-app.example/image/default/5A45D84214BA411FB0E30C1D22D7324C-6-2.png";
        banner6.url = "";
        banner6.type = "vip";
        imagesList.add(banner6);
        urlList.add(banner6.imgUrl);

        firstbanner2.setImages(urlList);
        // Dispatches on the tag of the clicked entry; any tag other than the three shown does
        // nothing.
        firstbanner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position)
            {
                // "qun": logs a stats event, then joins the group whose key ConfigManager holds
                // under "qun". Handler case 2 writes that key from the system-info response.
                if(imagesList.get(position).type.equals("qun"))
                {
                    UserCountInfo info = new UserCountInfo();
                    info.page_code = "joinQQGroup";
                    info.page_name = "加入QQ群";
                    info.from_page_code = "UserCenterFragment";
                    info.from_page_name = "个人";
                    info.from_position_code = "Button_4";
                    info.from_position_name = "加入QQ群";
                    // The empty-string prefix makes a null channel become the text "null" instead
                    // of a null field.
                    info.vendor=""+ConfigManager.Instance(getActivity()).loadString("channel");
                    info.content_type = "action";
                    info.ext1 = "加入QQ群";
                    ApplicationUIUtils.setPageStatslog(info);
                    String uin = ConfigManager.Instance(getActivity()).loadString("qun");
                    AccountManager.Instace(getActivity()).joinQQGroup(uin);
                }
                else if(imagesList.get(position).type.equals("feedback"))
                {
                    UserCountInfo info = new UserCountInfo();
                    info.page_code = "ImagViewDialog";
                    info.page_name = "马上评论";
                    info.from_page_code = "QuestionBankFragment";
                    info.from_page_name = "题库";
                    info.from_position_code = "ImagView_0";
                    info.from_position_name = "马上评论";
                    info.vendor=""+ConfigManager.Instance(getActivity()).loadString("channel");
                    info.content_type = "action";
                    info.ext1 = "马上评论";
                    ApplicationUIUtils.setPageStatslog(info);
                    DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);
                }
                else if(imagesList.get(position).type.equals("vip"))
                {
                    ShareButtonProcess();
                }
            }
        });
        firstbanner2.start();
    }

    /**
     * Shows the app-page dialog. The dialog call declares ParseException, which is caught and
     * printed here so it never leaves the click handler.
     */
    public void ShareButtonProcess()
    {
        try
        {
            DialogThridUtils.showAppPageWindowDialog(getActivity(),true, true);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Releases the ButterKnife bindings; unbinder is set in onCreateView, so this relies on that
     * method having run first. A carousel that has not arrived yet is dropped with them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bannerSubscription.unsubscribe();
        handler.removeMessages(0);
        unbinder.unbind();
    }

    /**
     * Configures the top carousel without images and does not start it; handler case 0 supplies
     * images and the listener, then starts it.
     */
    private void initBanner(View v) {
        firstbanner=(Banner)v.findViewById(R.id.firstbanner);
        firstbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
        firstbanner.isAutoPlay(true);
        firstbanner.setDelayTime(6000);
    }

    /**
     * Requests the top carousel entries with a fixed package name and platform string. A response
     * with code 200 and a non-empty info list replaces BitmapBanner and rebuilds images in the
     * same order, then posts message 0. For example, three entries give images three URLs, and
     * positions 0 to 2 map to BitmapBanner entries 0 to 2. Errors are ignored, so the carousel
     * stays empty.
     */
    private void getBanner()
    {
        ReviewsService service = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        String packageName = "jiaozi";
        String jsonStr = "android";
        Observable observable = service.getBanners(packageName,jsonStr);
        bannerSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>() {
                    @Override
                    public void onNext(MainBitmapResponse result)
                    {
                        if(200 == result.getResult_code()&&null!=result&&null!=result.getInfo()&&result.getInfo().size()>0)
                        {
                            BitmapBanner = result.getInfo();
                            // images is cleared before it is refilled, so a later response
                            // replaces the previous URLs instead of adding to them.
                            images.clear();
                            for(MainBitmapInfoResponse response:result.getInfo())
                            {
                                images.add(response.getImg());
                            }
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                        if (e instanceof UnknownHostException)
                        {

                        }
                    }
                });
    }

    /**
     * Fetches the course catalogue with the literal arguments "1" and "100". A successful
     * non-empty response replaces the contents of DataManager.myAllClassList in place (clear, then
     * addAll, keeping the same list object) and posts message 1.
     */
    private void getAllClassData()
    {
        ReviewsService service = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        Observable observable = service.getAllClassData("1","100");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onNext(BannerClassDataResponse result) {
                        if(200 == result.getResult_code()&&null!=result.getInfo()&&result.getInfo().size()>0)
                        {
                            DataManager.Instance().myAllClassList.clear();
                            DataManager.Instance().myAllClassList.addAll(result.getInfo());
                            // Cleared here, before case 1 rebuilds it, so a repeated response does
                            // not leave duplicate rows.
                            myRecoClassList.clear();
                            handler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Sends this fragment's weid, pid and gpid. On code 200 it empties the old list object and
     * then points mTypeInfoAry at the response list; no handler message is posted.
     */
    private void getTypeData()
    {
        ReviewsService service = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        Observable observable = service.gettype(weid,pid,gpid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TypeResponse>() {
                    @Override
                    public void onNext(TypeResponse result) {
                        if(200 == result.getResult_code())
                        {
                            mTypeInfoAry.clear();
                            mTypeInfoAry = result.getInfo();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Fetches system settings. On code 200 with a non-empty info list it empties the old
     * DataManager.listSystemInfo, points the singleton at the response list and posts message 2.
     * Case 2 reads only the first entry.
     */
    private void getSystemInfo()
    {
        ReviewsService service = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        Observable observable = service.getSystemInfo();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemMainResponse>() {
                    @Override
                    public void onNext(SystemMainResponse result) {
                        if(200 == result.getResult_code()&&null!=result&&result.getInfo().size()>0)
                        {
                            DataManager.Instance().listSystemInfo.clear();
                            DataManager.Instance().listSystemInfo = result.getInfo();
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {
                        }
                    }
                });
    }

    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * fragment and runs each case on that thread. Codes: 0 fills the top carousel, 1 groups
     * courses into rows, 2 saves system settings.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Hands the URLs to the carousel and installs a listener that looks up the clicked
                // entry in BitmapBanner by position. Each new response reinstalls the listener and
                // restarts the carousel.
                case 0:
                    firstbanner.setImages(images);
                    firstbanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position)
                        {
                            UserCountInfo info = new UserCountInfo();
                            // The position goes into the stats code; for example, a click on the
                            // third image is logged as "Banner_2".
                            info.from_position_code = "Banner_"+position;
                            info.from_position_name = ""+BitmapBanner.get(position).getTitle();
                            info.from_page_code = "QuestionBankFragment";
                            info.from_page_name = "题库";
                            info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                            info.content_type = "action";
                            // Entries of type "url" open a link. URLs that contain the package
                            // prefix open an app-store page. Other URLs that contain "exam-app"
                            // open in AllAppActivity with their title, and all remaining URLs go
                            // to an ACTION_VIEW intent.
                            if(BitmapBanner.get(position).getType().equals("url"))
                            {
                                if(BitmapBanner.get(position).getUrl().contains("com.telnonix."))
                                {
                                    String[] url = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                    if(url.length>1)
                                    {
                                        String packagename = "com.telnonix."+url[1];
                                        String url_str = "market://details?id="+packagename;
                                        UIUtils.openAppstore(getActivity(), url_str);
                                    }
                                    else
                                    {
                                        if(BitmapBanner.get(position).getUrl().contains("exam-app"))
                                        {
                                            info.page_code = "AllAppActivity";
                                            info.page_name = "Html页面";
                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("url",BitmapBanner.get(position).getUrl());
                                            intent.putExtra("title",BitmapBanner.get(position).getTitle());
                                            getActivity().startActivity(intent);
                                        }
                                        else
                                        {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri url_share = Uri.parse(BitmapBanner.get(position).getUrl());
                                            intent.setData(url_share);
                                            startActivity(intent);
                                        }
                                    }
                                }
                                else
                                {
                                    // Only the AllAppActivity branches fill page_code and
                                    // page_name; the store and ACTION_VIEW branches log the event
                                    // without them.
                                    if (BitmapBanner.get(position).getUrl().contains("exam-app"))
                                    {
                                        info.page_code = "AllAppActivity";
                                        info.page_name = "Html页面";
                                        Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                        intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                        getActivity().startActivity(intent);
                                    }
                                    else
                                    {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri url_share = Uri.parse(BitmapBanner.get(position).getUrl());
                                        intent.setData(url_share);
                                        startActivity(intent);
                                    }
                                }
                            }
                            // Entries of type "class" open CourseDetailActivity with the entry's
                            // class id; entries of any other type only log.
                            if(BitmapBanner.get(position).getType().equals("class"))
                            {
                                info.page_code = "CourseDetailActivity";
                                info.page_name = "课程详情";
                                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                getActivity().startActivity(intent);
                            }
                            // Runs for every click, whatever branch ran above.
                            ApplicationUIUtils.setPageStatslog(info);
                        }
                    });
                    firstbanner.start();
                    break;

                // Builds one row per category, in the order of this literal list. A course joins a
                // row when its type contains the fragment's type and its class_type contains the
                // category name. Both tests are substring tests, so a course whose class_type
                // names two categories appears in both rows. For example, with type "kaoyan" and
                // courses whose class_type is "全程班", "一对一" and "全程班", the rows are 全程班 with two
                // courses and 一对一 with one; categories with no match are left out.
                case 1:
                    String typearray = "公开课,押题班,冲刺班,全程班,飞跃班,VIP班,三科联报,一对一,真题班,单科会员,专项班";
                    String[] typeAry = typearray.split(",");
                    for (int i = 0; i < typeAry.length; i++) {
                        MyRecoClass mrc = new MyRecoClass();
                        mrc.cata = typeAry[i];
                        for (int j = 0; j < DataManager.Instance().myAllClassList.size(); j++) {
                            if ((DataManager.Instance().myAllClassList.get(j).type.contains(type)) && DataManager.Instance().myAllClassList.get(j).class_type.contains(typeAry[i])) {
                                // Courses under the 全程班 or 飞跃班 categories are also added to
                                // DataManager.myRecoAdClassList for use outside this fragment.
                                if (typeAry[i].contains("全程班") || typeAry[i].contains("飞跃班")){
                                    DataManager.Instance().myRecoAdClassList.add(DataManager.Instance().myAllClassList.get(j));
                                }
                                mrc.recoClasses.add(DataManager.Instance().myAllClassList.get(j));
                            }
                        }
                        if (mrc.recoClasses.size() > 0) {
                            myRecoClassList.add(mrc);
                        }
                    }
                    // The adapter gets the list object itself, and notifyDataSetChanged redraws
                    // the list with the new rows.
                    testRecoAdapterA.setBanners(myRecoClassList);
                    testRecoAdapterA.notifyDataSetChanged();
                    break;

                // Copies fields of the first system-info entry into ConfigManager and SPUtils. The
                // download URL is stored only if it contains "http", and qun only if it is not
                // null; otherwise the stored value stays as it was.
                case 2:
                    String audioimgurl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                    if (audioimgurl.contains("http")) {
                        ConfigManager.Instance(getActivity()).putString("audiourl", audioimgurl);
                    }
                    String qun = DataManager.Instance().listSystemInfo.get(0).qun;
                    if (qun != null) {
                        ConfigManager.Instance(getActivity()).putString("qun", qun);
                    }
                    String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;
                    if (vipqun != null)
                    {
                        // vipqun is kept only when it contains the "MKS" separator, and then only
                        // the trimmed text before it: "123 MKS x" splits into "123 " and " x", and
                        // "123" is stored. Without the separator nothing is written.
                        String[] q = vipqun.split("MKS");
                        if (q.length > 1)
                        {
                            ConfigManager.Instance(getActivity()).putString("vipqun", q[0].trim());
                        }
                    }
                    // From here on, values are written whether or not they are null.
                    String classurl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                    ConfigManager.Instance(getActivity()).putString("classurl", classurl);
                    String bookurl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                    ConfigManager.Instance(getActivity()).putString("booksurl", bookurl);
                    String vipurl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                    ConfigManager.Instance(getActivity()).putString("vipurl", vipurl);
                    String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                    ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                    String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                    ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);
                    String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                    ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);
                    SPUtils.setBuluoUrl("buluo", DataManager.Instance().listSystemInfo.get(0).buluo);
                    SPUtils.setQunDes("qundes", DataManager.Instance().listSystemInfo.get(0).qundes);
                    SPUtils.setQunPaw("qunpaw", DataManager.Instance().listSystemInfo.get(0).qunpsw);
                    // The comment key gets the same sharecontent value that was stored under
                    // "sharecontent" above.
                    String qucomment = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                    SPUtils.setComment("comment", qucomment);
                    // The empty-string prefix turns a null qq or classcata into the text "null"
                    // before it is stored.
                    SPUtils.setPrefString("kefuqq", ""+DataManager.Instance().listSystemInfo.get(0).qq);
                    SPUtils.setPrefString("classcata", ""+DataManager.Instance().listSystemInfo.get(0).classcata);
                    String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                    ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                    String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                    ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);
                    String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                    ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);
                    break;

                default:
                    break;
            }
        }
    };
}
