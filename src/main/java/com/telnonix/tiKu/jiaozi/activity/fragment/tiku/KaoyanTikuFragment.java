/*
 * Builds the exam question-bank home screen: a server-driven top carousel, a fixed three-slide
 * second carousel, a question-type list, a grouped course list and a row of shortcut tiles.
 * onCreateView wires the views and click handlers, then starts six independent network requests.
 * Five go through ReviewsService and RxJava, with callbacks observed on the Android main thread;
 * one goes through ExeProtocol. Banner, course and system-info results are handed to the handler
 * as message codes 0, 1 and 2, which does the view and storage work. Results are shared with other
 * screens through the DataManager singleton and the ConfigManager and SPUtils key-value stores.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.SubClassPageActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.RecoExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.adapter.other.TikuInfoAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.bean.SystemMainResponse;
import com.telnonix.tiKu.jiaozi.bean.WriteDataResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;
import com.telnonix.tiKu.jiaozi.entity.TypeInfo;
import com.telnonix.tiKu.jiaozi.entity.TypeResponse;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.protocol.TranslateRequest;
import com.telnonix.tiKu.jiaozi.protocol.TranslateResponse;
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
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KaoyanTikuFragment extends BaseFragment {
    private MyListView listView;
    private MyListView listViewB;
    LinearLayout ll_class_list;

    /**
     * Top carousel. initBanner only configures it; its images, click listener and start() come
     * later, in handler case 0, once banner data has arrived.
     */
    Banner firstbanner;

    /**
     * Second carousel, filled from the three fixed entries built in initBanner2.
     */
    Banner firstbanner2;
    LinearLayout ll_mokao;
    LinearLayout ll_zhenti;
    LinearLayout ll_cigen;
    LinearLayout ll_wordfigght;
    LinearLayout ll_ziliao;
    LinearLayout ll_vipban;
    LinearLayout ll_onebyone;
    LinearLayout ll_feiyueban;

    private Unbinder unbinder;

    /**
     * Image URLs for the top carousel, index-aligned with BitmapBanner. A carousel click position
     * is used to index BitmapBanner, so both must keep the same length and order.
     */
    List<String> images = new ArrayList<>();
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    /**
     * Server banner entries, replaced as a whole on each successful getBanner response; handler
     * case 0 reads title, type, url and class id from it by click position.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();

    /**
     * Query values sent by getTypeData. pid is also copied into DataManager.vipid by the three
     * class tiles and passed to testAdapterB.setVipid.
     */
    public String weid = "2";
    public String pid = "-1";
    public String gpid = "0";

    /**
     * Adapter for the question-type list; getTypeData's callback feeds it directly, without going
     * through the handler.
     */
    private TikuInfoAdapter testAdapterB;
    /**
     * Adapter for the course list; it receives the category groups built in handler case 1.
     */
    private RecoExcellentCourseAdapter testRecoAdapterA;

    /**
     * Category groups built in handler case 1. getAllClassData clears it before posting, so each
     * regrouping starts empty instead of appending a second copy.
     */
    private ArrayList<MyRecoClass> myRecoClassList = new ArrayList<MyRecoClass>();

    /**
     * Filter key: handler case 1 keeps only classes whose type contains it, and the ll_ziliao tile
     * picks its article path from it. With the fixed value "kaoyan", only the first article branch
     * is taken.
     */
    public String type = "kaoyan";

    /**
     * Replaced by each successful getTypeData response rather than merged.
     */
    private ArrayList<TypeInfo> mTypeInfoAry = new ArrayList<TypeInfo>();
    ArrayList<MyClass> myClasses = new ArrayList<MyClass>();

    /**
     * Sets up the screen in a fixed order: inflate and bind, configure the top carousel, create
     * both adapters, attach the tile listeners, then start the requests. Nothing here waits for a
     * response.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kaoyan_tiku, container, false);
        unbinder = ButterKnife.bind(this, view);

        // initBanner must run before the banner data can reach handler case 0, which calls
        // setImages and start on firstbanner.
        initBanner(view);
        getBanner();
        // Both adapters are created before their data requests start, because the callbacks write
        // into them.
        testAdapterB = new TikuInfoAdapter(getActivity());
        listViewB = view.findViewById(R.id.tiku_list);
        listViewB.setAdapter(testAdapterB);

        testRecoAdapterA = new RecoExcellentCourseAdapter(getActivity());
        listViewC = view.findViewById(R.id.class_list);
        listViewC.setAdapter(testRecoAdapterA);

        // Each tile below either logs a stats record and opens a screen, or launches a WeChat
        // mini-program through the WeChat open SDK.
        ll_mokao = view.findViewById(R.id.ll_mokao);
        ll_zhenti = view.findViewById(R.id.ll_zhenti);
        ll_cigen = view.findViewById(R.id.ll_cigen);
        ll_class_list = view.findViewById(R.id.ll_class_list);
        ll_wordfigght = view.findViewById(R.id.ll_wordfigght);
        ll_ziliao = view.findViewById(R.id.ll_ziliao);
        ll_vipban = view.findViewById(R.id.ll_vipban);
        ll_onebyone = view.findViewById(R.id.ll_onebyone);
        ll_feiyueban = view.findViewById(R.id.ll_feiyueban);

        // Logs a stats event, records the destination title in DataManager, then opens
        // QuestionBankTypeActivity with type "listen".
        ll_mokao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stats record names the destination page, the page it came from and the
                // tile's position code. If loadString returns null, appending "" turns it into the
                // text "null", not null.
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name="150篇";
                info.from_page_code="QuestionBankFragment";
                info.from_page_name="题库";
                info.from_position_code="Button_1_0";
                info.from_position_name="150篇";
                info.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                info.content_type = "action";
                info.ext1= "150篇";
                ApplicationUIUtils.setPageStatslog(info);

                // Set before startActivity so the new screen can read its title code and name from
                // DataManager.
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "阅读";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "listen");
                getActivity().startActivity(intent);

            }
        });

        // Passes only a yeartype extra. Unlike the neighbouring tiles, it sends no type extra and
        // no stats record.
        ll_zhenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype","2023");
                getActivity().startActivity(intent);

            }
        });

        // Same flow as the first tile, but with position code Button_1_4 and type "word".
        ll_cigen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name="单词";
                info.from_page_code="QuestionBankFragment";
                info.from_page_name="题库";
                info.from_position_code="Button_1_4";
                info.from_position_name="单词";
                info.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                info.content_type = "action";
                info.ext1= "单词";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "单词";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "word");
                getActivity().startActivity(intent);

            }
        });

        // Creates a WeChat API object on each click and asks WeChat to open the release build of a
        // mini-program at a fixed page path.
        ll_wordfigght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IWXAPI api = null;
                api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                String phone = ConfigManager.Instance(context).loadString("phone");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
                req.path = "diy/diy/index?id=1938";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
                // sendReq hands the request to the WeChat app; nothing here checks the result.
                api.sendReq(req);
            }
        });

        // Same launch as the previous tile, except the article path is chosen by the type field:
        // "kaoyan", "ncre", or a default for any other value.
        ll_ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IWXAPI api = null;
                api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
                if (type.equals("kaoyan")) {
                    req.path = "article/article/articleDetail?id=1225";
                } else if (type.equals("ncre")) {
                    req.path = "article/article/articleDetail?id=1226";
                } else {
                    req.path = "article/article/articleDetail?id=1126";
                }

                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        });

        // The three class tiles differ only in the index extra (1, 2 and 0). Each stores pid in
        // DataManager.vipid before opening SubClassPageActivity.
        ll_vipban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubClassPageActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("type", "kaoyan");
                DataManager.Instance().vipid = pid;
                startActivity(intent);
            }
        });

        ll_onebyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubClassPageActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra("type", "kaoyan");
                DataManager.Instance().vipid = pid;
                startActivity(intent);
            }
        });

        ll_feiyueban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubClassPageActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("type", "kaoyan");
                DataManager.Instance().vipid = pid;
                startActivity(intent);
            }
        });

        // The five requests below run concurrently and finish in any order. Each writes its own
        // state, so none depends on another finishing first.
        getAllClassData();
        getTypeData();
        getSystemInfo();

        // Safe to set up after the requests start, because the second carousel uses only fixed
        // local data.
        initBanner2(view);
        testAdapterB.setVipid(pid);

        // These two requests only fill DataManager caches; no view on this screen changes when
        // they finish.
        GetTranslateData();
        GetWriteData();
        return view;
    }

    /**
     * Descriptors for the second carousel. The click listener indexes this list by position, so
     * its order must match the images list built alongside it in initBanner2.
     */
    List<com.telnonix.tiKu.jiaozi.entity.Banner> imagesList = new ArrayList<>();
    /**
     * Configures the second carousel like the first, but with a 10-second delay instead of 6. It
     * adds three fixed slides, installs a click dispatcher and starts playback.
     */
    private void initBanner2(View view) {

        firstbanner2 = view.findViewById(R.id.firstbanner2);
        //设置样式，里面有很多种样式可以自己都看看效果
        firstbanner2.setBannerStyle(0);
        //设置图片加载器
        firstbanner2.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        firstbanner2.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        firstbanner2.isAutoPlay(true);
        //设置轮播时间
        firstbanner2.setDelayTime(10000);


        // A local list that shadows the field of the same name, so the top carousel's image list
        // is left untouched.
        List<String> images = new ArrayList<>();

        // Each slide's type tag is what the click listener dispatches on: "qun", "feedback" or
        // "vip". The name and url fields stay empty and are never read here.
        com.telnonix.tiKu.jiaozi.entity.Banner  banner= new  com.telnonix.tiKu.jiaozi.entity.Banner();
        banner.name = "";
        banner.imgUrl = "https://video.examsite.example/image/default/D8DDA09C0FE14F90AB2A278CC403EACB-6-2.png";
        banner.url = "";
        banner.type="qun";
        imagesList.add(banner);
        images.add(banner.imgUrl);

        banner= new  com.telnonix.tiKu.jiaozi.entity.Banner();
        banner.name = "";
        banner.imgUrl = "https://video.examsite.example/image/default/B721E08FF6874F20AB35C93EF9E085BD-6-2.png";
        banner.url = "";
        banner.type="feedback";
        imagesList.add(banner);
        images.add(banner.imgUrl);

        banner= new  com.telnonix.tiKu.jiaozi.entity.Banner();
        banner.name = "";
        banner.imgUrl = "https://video.examsite.example/image/default/5A45D84214BA411FB0E30C1D22D7324C-6-2.png";
        banner.url = "";
        banner.type="vip";
        imagesList.add(banner);
        images.add(banner.imgUrl);


        //设置图片集合
        firstbanner2.setImages(images);


        // Looks up the slide's type by position. "qun" logs an event and joins the group stored
        // under the "qun" key, "feedback" logs an event and opens the feedback dialog, and "vip"
        // calls ShareButtonProcess.
        firstbanner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if ( imagesList.get(position).type.equals("qun")) {

                    UserCountInfo info = new UserCountInfo();
                    info.page_code = "joinQQGroup";
                    info.page_name="加入QQ群";
                    info.from_page_code="UserCenterFragment";
                    info.from_page_name="个人";
                    info.from_position_code="Button_4";
                    info.from_position_name="加入QQ群";
                    info.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                    info.content_type = "action";
                    info.ext1= "加入QQ群";
                    ApplicationUIUtils.setPageStatslog(info);

                    // The "qun" key is written by handler case 2 from system info. Until that
                    // response arrives, it holds whatever value was stored before.
                    String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                    AccountManager.Instace(getActivity()).joinQQGroup(qun);
                }else if (imagesList.get(position).type.equals("feedback")){

                    UserCountInfo info = new UserCountInfo();
                    info.page_code = "ImagViewDialog";
                    info.page_name="马上评论";
                    info.from_page_code="QuestionBankFragment";
                    info.from_page_name="题库";
                    info.from_position_code="ImagView_0";
                    info.from_position_name="马上评论";
                    info.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                    info.content_type = "action";
                    info.ext1= "马上评论";
                    ApplicationUIUtils.setPageStatslog(info);


                    DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);

                }else if (imagesList.get(position).type.equals("vip")){

                    ShareButtonProcess();
                }
            }
        });

        //开始调用以上方法
        firstbanner2.start();
    }

    /**
     * Opens the app-page dialog. The catch is required because the dialog helper declares
     * ParseException; if it is thrown, the trace is printed and no dialog appears.
     */
    public void ShareButtonProcess() {
        try{
            DialogThridUtils.showAppPageWindowDialog(getActivity(),true,true);
        }catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only configures style, loader, animation and timing. Images, the click listener and start()
     * are applied in handler case 0 once server data exists.
     */
    private void initBanner(View view) {

        firstbanner = view.findViewById(R.id.firstbanner);
        //设置样式，里面有很多种样式可以自己都看看效果
        firstbanner.setBannerStyle(0);
        //设置图片加载器
        firstbanner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        firstbanner.isAutoPlay(true);
        //设置轮播时间
        firstbanner.setDelayTime(6000);
    }

    /**
     * Fetches the banner list with arguments "jiaozi" and "android". A result code of 200 with a
     * non-empty list replaces BitmapBanner, rebuilds images in the same order and posts message 0.
     * Any other outcome leaves the top carousel without images.
     */
    private void getBanner() {

        String singleUrl = "https://www.examsite.example/";

        ReviewsService reviewsService = ServiceFactory.createService(singleUrl, ReviewsService.class);
        Observable<MainBitmapResponse> bitmapObservable = reviewsService.getBanners("jiaozi", "android");
        bitmapObservable.subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Subscriber<MainBitmapResponse>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The error is inspected but nothing is done, so a failed
                                   // request just leaves the carousel empty.
                                   if (e instanceof UnknownHostException) {
                                   }
                               }

                               @Override
                               public void onNext(MainBitmapResponse Response) {
                                   if (200 == Response.getResult_code()) {
                                       if (Response != null && Response.getInfo() != null && Response.getInfo().size() > 0) {
                                           // BitmapBanner and images are refilled from the same
                                           // response in the same loop, which keeps slide i
                                           // pointing at entry i.
                                           BitmapBanner = Response.getInfo();
                                           images.clear();
                                           for (MainBitmapInfoResponse MainBitMapInfoResponse : Response.getInfo()) {
                                               images.add(MainBitMapInfoResponse.getImg());
                                           }

                                           // The carousel is updated from handler case 0, not from
                                           // inside this callback.
                                           handler.sendEmptyMessage(0);
                                       }

                                   }


                               }
                           }

                );
    }

    /**
     * Course list view, backed by testRecoAdapterA.
     */
    private MyListView listViewC;

    /**
     * Fetches all classes with arguments "1" and "100". On result code 200 with a non-empty list,
     * it refills DataManager.myAllClassList, empties myRecoClassList and posts message 1 for
     * regrouping.
     */
    private void getAllClassData() {

        String singleUrl = "https://www.examsite.example/";

        ReviewsService reviewsService = ServiceFactory.createService(singleUrl, ReviewsService.class);
        Observable<BannerClassDataResponse> bitmapObservable = reviewsService.getAllClassData("1", "100");
        bitmapObservable.subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                               }

                               @Override
                               public void onNext(BannerClassDataResponse Response) {
                                   if (200 == Response.getResult_code()) {
                                       if (Response != null && Response.getInfo() != null && Response.getInfo().size() > 0) {
                                           // clear plus addAll refills the existing list object,
                                           // so any other holder of DataManager.myAllClassList
                                           // sees the new contents.
                                           DataManager.Instance().myAllClassList.clear();
                                           DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                                           myRecoClassList.clear();
                                           handler.sendEmptyMessage(1);
                                       }

                                   }

                               }
                           }

                );
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Message code 0 comes from getBanner, 1 from getAllClassData and 2 from getSystemInfo.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Installs the fetched images and a click listener, then starts the top carousel.
                case 0:

                    firstbanner.setImages(images);
                    firstbanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {


                            // The stats record is filled in as the branches run. page_code and
                            // page_name are set only on the examsite and class paths, and the
                            // record is logged once at the end whichever path ran.
                            UserCountInfo info = new UserCountInfo();
                            info.from_position_code = "Banner_" + position;
                            info.from_position_name = BitmapBanner.get(position).getTitle() + "";
                            info.from_page_code = "QuestionBankFragment";
                            info.from_page_name = "题库";
                            info.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                            info.content_type = "action";


                            // For "url" entries, a URL containing the app-package prefix opens the
                            // app store. split takes a regex, so each dot in the pattern matches
                            // any character. Example: a URL ending in com.telnonix.reader gives
                            // strs[1] = "reader", which becomes the store link for package
                            // com.telnonix.reader.
                            if (BitmapBanner.get(position).getType().equals("url")) {
                                if (BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {
                                    String[] strs = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                    if (strs.length > 1) {
                                        String post = "com.telnonix." + strs[1];
                                        String url = "market://details?id=" + post;
                                        UIUtils.openAppstore(getActivity(), url);
                                    } else {
                                        // URLs containing "examsite" open in AllAppActivity with
                                        // the URL and title as extras. Any other URL goes to the
                                        // system ACTION_VIEW handler.
                                        if (BitmapBanner.get(position).getUrl().contains("examsite")) {
                                            info.page_code = "AllAppActivity";
                                            info.page_name = "Html页面";


                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("url",BitmapBanner.get(position).getUrl());
                                            intent.putExtra("title",BitmapBanner.get(position).getTitle());
                                            getActivity().startActivity(intent);


                                        }  else {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        }

                                    }

                                } else {
                                    if (BitmapBanner.get(position).getUrl().contains("examsite")) {
                                        info.page_code = "AllAppActivity";
                                        info.page_name = "Html页面";


                                        Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("url",BitmapBanner.get(position).getUrl());
                                        intent.putExtra("title",BitmapBanner.get(position).getTitle());
                                        getActivity().startActivity(intent);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    }

                                }
                            }
                            // Checked separately from "url". A "class" entry opens
                            // CourseDetailActivity with its class id, and any other type only
                            // produces the stats record.
                            if (BitmapBanner.get(position).getType().equals("class")) {

                                info.page_code = "CourseDetailActivity";
                                info.page_name = "课程详情";


                                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                getActivity().startActivity(intent);
                            }
                            ApplicationUIUtils.setPageStatslog(info);
                        }

                    });

                    firstbanner.start();
                    break;

                // For each of the eleven category labels, in listed order, collects classes whose
                // type contains the fragment's type and whose class_type contains the label.
                // Groups with at least one class are kept. A class matching two labels appears in
                // both groups.
                case 1:
                    String[] types = "公开课,押题班,冲刺班,全程班,飞跃班,VIP班,三科联报,一对一,真题班,单科会员,专项班".split(",");
                    for (int i = 0; i < types.length; i++) {
                        MyRecoClass mrc = new MyRecoClass();
                        mrc.cata = types[i];
                        for (int j = 0; j < DataManager.Instance().myAllClassList.size(); j++) {
                            if (DataManager.Instance().myAllClassList.get(j).type.contains(type)) {
                                if (DataManager.Instance().myAllClassList.get(j).class_type.contains(types[i])) {
                                    // Classes in the fourth and fifth categories are also appended
                                    // to DataManager.myRecoAdClassList, which is not cleared here,
                                    // so each regrouping adds to it.
                                    if (types[i].contains("全程班") || types[i].contains("飞跃班")) {
                                        DataManager.Instance().myRecoAdClassList.add(DataManager.Instance().myAllClassList.get(j));
                                    }
                                    mrc.recoClasses.add(DataManager.Instance().myAllClassList.get(j));
                                }
                            }
                        }
                        // Empty categories are dropped, so the list shows only labels that have
                        // courses.
                        if (mrc.recoClasses.size() > 0) {
                            myRecoClassList.add(mrc);
                        }
                    }
                    // The new groups are handed over before the change notification, so the list
                    // redraws from them.
                    testRecoAdapterA.setBanners(myRecoClassList);
                    testRecoAdapterA.notifyDataSetChanged();
                    break;

                // Copies fields of the first system-info record into ConfigManager and SPUtils
                // under keys read elsewhere, such as "qun" for the second carousel. getSystemInfo
                // posts this message only after checking that the list is not empty.
                case 2:
                    String downloadUrl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                    // The download URL is stored only if it contains "http"; otherwise the earlier
                    // "audiourl" value stays.
                    if (downloadUrl.contains("http")) {
                        ConfigManager.Instance(getActivity()).putString("audiourl", downloadUrl);
                    }

                    String qun = DataManager.Instance().listSystemInfo.get(0).qun;
                    // Only qun and vipqun are null-checked. The fields stored after them are
                    // written as received.
                    if (qun != null) {
                        ConfigManager.Instance(getActivity()).putString("qun", qun);
                    }

                    String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;
                    if (vipqun != null) {
                        // Keeps the trimmed text before the first "MKS", and only when the split
                        // yields at least two parts. Example: "12345 MKS abc" stores "12345",
                        // while a value without "MKS" stores nothing.
                        String[] split1 = vipqun.split("MKS");
                        if (split1.length > 1) {
                            ConfigManager.Instance(getActivity()).putString("vipqun", split1[0].trim());
                        }
                    }

                    String payClassUrl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                    ConfigManager.Instance(getActivity()).putString("classurl", payClassUrl);
                    String payBookUrl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                    ConfigManager.Instance(getActivity()).putString("booksurl", payBookUrl);
                    String vipUrl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                    ConfigManager.Instance(getActivity()).putString("vipurl", vipUrl);
                    String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                    ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                    String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                    ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);
                    String miTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                    ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", miTranslateUrl);


                    SPUtils.setBuluoUrl("buluo", DataManager.Instance().listSystemInfo.get(0).buluo);
                    SPUtils.setQunDes("qundes", DataManager.Instance().listSystemInfo.get(0).qundes);
                    SPUtils.setQunPaw("qunpaw", DataManager.Instance().listSystemInfo.get(0).qunpsw);
                    SPUtils.setComment("comment", DataManager.Instance().listSystemInfo.get(0).sharecontent);
                    // Appending "" stores a string even if qq or classcata is not a String.
                    SPUtils.setPrefString("kefuqq", DataManager.Instance().listSystemInfo.get(0).qq + "");
                    SPUtils.setPrefString("classcata", DataManager.Instance().listSystemInfo.get(0).classcata + "");

                    String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                    ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                    //微信二维码地址
                    String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                    ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);


                    String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                    ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);

                    break;
            }
        }
    };

    /**
     * Requests question types with weid, pid and gpid ("2", "-1", "0" by default). On result code
     * 200, the returned list replaces mTypeInfoAry and goes straight to testAdapterB, even when it
     * is empty.
     */
    private void getTypeData() {

        String singleUrl = "https://www.examsite.example/";

        ReviewsService reviewsService = ServiceFactory.createService(singleUrl, ReviewsService.class);
        Observable<TypeResponse> gankIoDataObservable = reviewsService.gettype(weid, pid,gpid);
        gankIoDataObservable.subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Subscriber<TypeResponse>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onNext(TypeResponse Response) {
                                   if (200 == Response.getResult_code()) {
                                       // Empties the previous list object before the reference is
                                       // swapped, so anything still holding the old list sees it
                                       // empty.
                                       mTypeInfoAry.clear();
                                       mTypeInfoAry = Response.getInfo();
                                       testAdapterB.setBanners(mTypeInfoAry);
                                       testAdapterB.notifyDataSetChanged();
                                   }


                               }
                           }

                );
    }

    /**
     * Fetches app-wide settings. On result code 200 with a non-empty list, it replaces
     * DataManager.listSystemInfo and posts message 2 so the handler can store record 0.
     */
    private void getSystemInfo() {

        String singleUrl = "https://www.examsite.example/";

        ReviewsService reviewsService = ServiceFactory.createService(singleUrl, ReviewsService.class);
        Observable<SystemMainResponse> bitmapObservable = reviewsService.getSystemInfo();
        bitmapObservable.subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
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
                                   if (200 == Response.getResult_code()) {
                                       if (Response != null && Response.getInfo().size() > 0) {
                                           // Clears the old list object and then points
                                           // DataManager at the new one; holders of the old
                                           // reference are left with an empty list.
                                           DataManager.Instance().listSystemInfo.clear();
                                           DataManager.Instance().listSystemInfo = Response.getInfo();

                                           handler.sendEmptyMessage(2);
                                       }

                                   }


                               }
                           }

                );
    }

    /**
     * Requests writing data through ExeProtocol with a "kaoyan" request. A non-empty listWritting
     * replaces DataManager.mKaoyanTranslateList, and errors leave the cached list as it was.
     */
    private void GetTranslateData (){

        ExeProtocol.exe(new TranslateRequest("kaoyan"), new ProtocolResponse(){

            @Override
            public void finish(BaseHttpResponse bhr) {
                // The cast assumes ExeProtocol returns a TranslateResponse for a TranslateRequest.
                TranslateResponse Response = (TranslateResponse) bhr;
                if (Response.listWritting.size() > 0){
                    DataManager.Instance().mKaoyanTranslateList.clear();
                    DataManager.Instance().mKaoyanTranslateList = Response.listWritting;
                }
            }

            @Override
            public void error() {

            }

        });
    }


    /**
     * Fetches "kaoyan" writing data. On result code 200 with a non-empty list, it replaces
     * DataManager.mKaoyanWrittinList; failures leave the previous list in place.
     */
    private void GetWriteData (){


        String singleUrl = "https://www.examsite.example/";

        ReviewsService reviewsService = ServiceFactory.createService(singleUrl, ReviewsService.class);
        Observable<WriteDataResponse> bitmapObservable = reviewsService.getWriteData("kaoyan");
        bitmapObservable.subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Subscriber<WriteDataResponse>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   if (e instanceof UnknownHostException) {
                                   }
                               }

                               @Override
                               public void onNext(WriteDataResponse Response) {
                                   if (200 == Response.getResult_code()) {
                                       if (Response != null && Response.getInfo() != null &&  Response.getInfo().size() > 0 && Response.getInfo().size() > 0) {
                                           // Clears the old list before the swap, as in
                                           // getSystemInfo, so shared holders of the previous list
                                           // see it empty.
                                           DataManager.Instance().mKaoyanWrittinList.clear();
                                           DataManager.Instance().mKaoyanWrittinList = Response.getInfo();
                                       }
                                   }
                               }

                           }

                );
    }

}
