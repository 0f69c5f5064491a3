/*
 * Builds the question-bank home screen: it inflates the layout, sets up a rotating banner, section
 * shortcut tiles and three rows of filter chips, then starts a background thread that fires
 * several independent network requests. Each response is handled on the main thread and either
 * fills shared lists on the DataManager singleton or saves settings through ConfigManager and
 * SPUtils. The visible course list is always rebuilt from DataManager's myAllClassList by
 * reFlsahData, using the current strSubject, strType and strYear. Any chip tap or a fresh course
 * download re-runs that filter. findView must run before any listener wiring or filtering, because
 * it binds every view field and seeds the three filter strings.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.cet4;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.ExcellentCourseTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.other.WeMediaActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.cet4.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyVipadminActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.SubClassPageActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.RecoExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.bean.SystemMainResponse;
import com.telnonix.tiKu.jiaozi.bean.WriteDataResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;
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
import com.telnonix.tiKu.jiaozi.sqlite.cet4.ZDBCet4Helper;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.GlideImageLoader;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.ExScrollView;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionBankFragment extends BaseFragment {

    private Button tv_title_name;
    private ImageView btn_title_left;
    private ImageView btn_title_right;
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right_toolbar;
    private LinearLayout linearlayout_xiala;
    /**
     * Subject filter chips. A tap makes the tapped chip's visible text the new strSubject, so
     * these labels are the values matched against each course's cata.
     */
    TextView tv_s_all, tv_s_yingyu, tv_s_zhengzhi, tv_s_maths, tv_s_cet, tv_s_fashuo, tv_s_xinlixue, tv_s_jiaoyuxue, tv_s_yixue, tv_s_mba;
    TextView tv_s_ncre, tv_s_concept, tv_s_broad, tv_s_ptl, tv_s_other;
    /**
     * Type filter chips. The selected chip's text becomes strType, which is matched by substring
     * against each course's jiancheng.
     */
    TextView tv_c_free, tv_c_all, tv_c_vip, tv_c_one, tv_c_quan;
    /**
     * Year filter chips. The selected chip's text becomes strYear, which is matched by substring
     * against each course's title.
     */
    TextView tv_y_all, tv_y_2023, tv_y_2024;
    /**
     * Current filter values. findView seeds all three from the "all" chips, onCreateView then
     * replaces strSubject, and reFlsahData reads them, so none of them may be null when it runs.
     */
    String strSubject, strType, strYear;
    private LinearLayout ll_toolbar;
    private MyListView listView;
    boolean test;
    ExScrollView exscrollview_fragment;
    private ExcellentCourseAdapter testAdapterA;
    private RecoExcellentCourseAdapter testRecoAdapterA;
    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;
    private ProgressBar mPageLoadingProgressBar = null;
    /**
     * Filled in initView with an audio path under external storage.
     */
    String root = "";
    LinearLayout ll_listen, ll_read, ll_wirte, ll_trans, ll_word, ll_feiyueban, ll_ziliao, ll_class, ll_tikufragment_year_one
            , ll_tikufragment_year_two, ll_tikufragment_year_three, ll_tikufragment_year_four;
    TextView tv_tikufragment_yeartitle_one, tv_tikufragment_yeartitle_two, tv_tikufragment_yeartitle_three,
            tv_tikufragment_yeartitle_four, tv_tikufragment_year_one, tv_tikufragment_year_two,
            tv_tikufragment_year_three, tv_tikufragment_year_four;
    int index = 0;
    ImageView banner_ig;

    /**
     * Set up by initBanner. Its images and click handler arrive later from getBanner, which is
     * also the only place that calls start().
     */
    Banner firstbanner;
    /**
     * Screen width in pixels, read from the default display's metrics in onCreateView.
     */
    private int screenWidth = 0;
    /**
     * Banner image URLs, rebuilt on each banner response in the same order as BitmapBanner, so a
     * banner position indexes both lists.
     */
    List<String> images = new ArrayList<>();
    /**
     * A second copy of the latest banner entries, cleared and refilled together with images.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    ArrayList<MyClass> myclasses = new ArrayList<>();
    private View.OnClickListener downOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };
    /**
     * Top-right title button, both the normal and the toolbar copy. It logs a stats event and
     * opens the member page, but only when a phone value is stored. Otherwise it starts login
     * through AccountManager and no stats are logged.
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "MyVipadminActivity";
                userCountInfo.page_name = "\u6211\u7684\u4f1a\u5458";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "\u4e2a\u4eba";
                userCountInfo.from_position_code = "Button_0_1";
                userCountInfo.from_position_name = "\u6211\u7684\u4f1a\u5458";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "\u6211\u7684\u4f1a\u5458";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            } else {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }
    };
    /**
     * Top-left title button. It logs a stats event, then asks AccountManager to join the group
     * whose value is stored under "qun".
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            UserCountInfo userCountInfo = new UserCountInfo();
            userCountInfo.page_code = "joinQQGroup";
            userCountInfo.page_name = "\u52a0\u5165QQ\u7fa4";
            userCountInfo.from_page_code = "UserCenterFragment";
            userCountInfo.from_page_name = "\u4e2a\u4eba";
            userCountInfo.from_position_code = "Button_4";
            userCountInfo.from_position_name = "\u52a0\u5165QQ\u7fa4";
            userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
            userCountInfo.content_type = "action";
            userCountInfo.ext1 = "\u52a0\u5165QQ\u7fa4";
            ApplicationUIUtils.setPageStatslog(userCountInfo);

            // "qun" is written by getSystemInfo when the server sends it. Before that response
            // arrives, this reads whatever ConfigManager already held.
            String url = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(url);
        }
    };
    /**
     * Login-gated entry to ExcellentCourseTypeActivity with type "cet4". The DataManager title
     * fields are set before startActivity, so they are in place when the activity starts.
     */
    private View.OnClickListener listenOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());
            } else {
                DataManager.Instance().FragmentTitleCode = "SpokenSlowLib";
                DataManager.Instance().FragmentTitleName = "\u6162\u901f";
                Intent intent = new Intent();
                intent.putExtra("type", "cet4");
                intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
                startActivity(intent);
            }
        }
    };
    ZDBCet4Helper helper;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    /**
     * Banner entries used by the banner click handler, looked up by position. getBanner replaces
     * the reference with each successful response.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<>();

    /**
     * Builds the view, wires it, starts the background loads, and applies the initial subject
     * filter. It returns the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the host activity's window pixel format to translucent before this fragment's
        // layout is inflated.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_cet4_question_bank, container,
                false);
        // The display metrics are read here only to record the screen width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        exscrollview_fragment = (ExScrollView) view.findViewById(R.id.exscrollview_fragment);
        screenWidth = dm.widthPixels;
        // initBanner only configures the banner widget. initView binds every other view through
        // findView and attaches the listeners, so it must run before the chip styling and
        // filtering below.
        initBanner(view);
        initView(view);
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }
        });


        // Load the page data off the main thread
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Each call only starts work. The Rx requests subscribe on the io scheduler and
                // deliver on the main thread, so results can arrive in any order. For example,
                // getAllClassData reads the "classcata" preference that getSystemInfo writes, so
                // it may see the value stored by an earlier run.
                getTodayClassDate();
                GetLocData();
                getBanner();
                getSystemInfo();
                getAllClassData();
                GetTranslateData();
                GetWriteData();
            }
        }.start();

        // Replaces the default subject chosen in findView: every subject chip is reset, and then
        // the tv_s_cet chip is highlighted.
        reSetSubjectView();
        SetView(tv_s_cet);
        // strSubject is set from this literal rather than from tv_s_cet's text. Courses pass the
        // subject test when their cata contains this string.
        strSubject = "\u56db\u516d\u7ea7";
        // On a fresh start myAllClassList may still be empty, so the list starts empty. The
        // getAllClassData response calls reFlsahData again once courses arrive.
        reFlsahData();
        return view;
    }

    /**
     * Creates the adapters, binds views through findView, then attaches every click listener. The
     * order matters because the listener calls dereference fields that findView assigns.
     */
    private void initView(View view) {
        root = Environment.getExternalStorageDirectory().getPath() + "/tpo/audio";
        // testAdapterA backs the visible course list and is refreshed by reFlsahData.
        // testRecoAdapterA is filled with category groups in getAllClassData.
        testAdapterA = new ExcellentCourseAdapter(getActivity());
        testRecoAdapterA = new RecoExcellentCourseAdapter(getActivity());
        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);
        // findView must run before the setOnClickListener calls below. Until it does, all view
        // fields are null.
        findView(view);
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);
        // Section tiles share one pattern. Each logs a stats event with position code Button_1_N
        // (0 for listening, up to 4 for words), stores the title code and name in DataManager, and
        // opens QuestionBankTypeActivity with a "type" extra.
        ll_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "\u542c\u529b";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "\u9898\u5e93";
                userCountInfo.from_position_code = "Button_1_0";
                userCountInfo.from_position_name = "\u542c\u529b";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "\u542c\u529b";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                // The title fields are written before startActivity, so they hold this section's
                // values when the new activity is created.
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "\u542c\u529b";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "listen");
                getActivity().startActivity(intent);
            }
        });
        // Same as the listening tile, with position Button_1_1 and type "read".
        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "\u9605\u8bfb";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "\u9898\u5e93";
                userCountInfo.from_position_code = "Button_1_1";
                userCountInfo.from_position_name = "\u9605\u8bfb";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "\u9605\u8bfb";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "\u9605\u8bfb";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "read");
                getActivity().startActivity(intent);
            }
        });
        // Same pattern with position Button_1_2 and type "write". The field ll_wirte is bound to
        // R.id.ll_writting in findView.
        ll_wirte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "\u5199\u4f5c";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "\u9898\u5e93";
                userCountInfo.from_position_code = "Button_1_2";
                userCountInfo.from_position_name = "\u5199\u4f5c";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "\u5199\u4f5c";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "\u5199\u4f5c";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "write");
                getActivity().startActivity(intent);
            }
        });
        // Same pattern with position Button_1_3 and type "trans". ll_trans is bound to
        // R.id.ll_translate.
        ll_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "\u7ffb\u8bd1";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "\u9898\u5e93";
                userCountInfo.from_position_code = "Button_1_3";
                userCountInfo.from_position_name = "\u7ffb\u8bd1";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "\u7ffb\u8bd1";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "\u7ffb\u8bd1";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "trans");
                getActivity().startActivity(intent);
            }
        });
        // Same pattern with position Button_1_4 and type "word". ll_word is bound to
        // R.id.ll_mobclass.
        ll_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "\u5355\u8bcd";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "\u9898\u5e93";
                userCountInfo.from_position_code = "Button_1_4";
                userCountInfo.from_position_name = "\u5355\u8bcd";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "\u5355\u8bcd";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "\u5355\u8bcd";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "word");
                getActivity().startActivity(intent);
            }
        });
        // Opens a WeChat mini program page
        ll_ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the WeChat open SDK to launch a mini program at a fixed article path (id
                // 1126), in release mode. It uses the context inherited from BaseFragment.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "article/article/articleDetail?id=" + "1126";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        });
        // Launches the same mini program at a different fixed page (id 1938), also in release
        // mode.
        ll_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                String phone = ConfigManager.Instance(context).loadString("phone");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "diy/diy/index?id=" + "1938";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        });
        // Opens SubClassPageActivity with index 0 and type "cet". Unlike the section tiles, it
        // logs no stats and sets no DataManager title.
        ll_feiyueban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubClassPageActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("type", "cet");
                startActivity(intent);
            }
        });

        // Does the same as leftOnClickListener, including the identical stats event: it logs, then
        // joins the group stored under "qun".
        ImageView qq_banner = (ImageView) view.findViewById(R.id.qq_banner);
        qq_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "joinQQGroup";
                userCountInfo.page_name = "\u52a0\u5165QQ\u7fa4";
                userCountInfo.from_page_code = "UserCenterFragment";
                userCountInfo.from_page_name = "\u4e2a\u4eba";
                userCountInfo.from_position_code = "Button_4";
                userCountInfo.from_position_name = "\u52a0\u5165QQ\u7fa4";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "\u52a0\u5165QQ\u7fa4";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                String url = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(url);
            }
        });
        // Hidden until getSystemInfo decides from is_miReview whether to show it.
        banner_ig = (ImageView) view.findViewById(R.id.banner_ig);
        banner_ig.setVisibility(View.GONE);
        // Logs position ImagView_0 and then opens the feedback dialog through DialogThridUtils.
        banner_ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "ImagViewDialog";
                userCountInfo.page_name = "\u9a6c\u4e0a\u8bc4\u8bba";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "\u9898\u5e93";
                userCountInfo.from_position_code = "ImagView_0";
                userCountInfo.from_position_name = "\u9a6c\u4e0a\u8bc4\u8bba";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "\u9a6c\u4e0a\u8bc4\u8bba";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);
            }
        });
        // Every subject chip uses the same handler. It un-highlights all subject chips first,
        // highlights the tapped one, stores its text as strSubject, and re-filters. Reversing the
        // first two steps would leave no chip highlighted.
        tv_s_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                // The filter key is the chip's displayed text, so changing a chip label in the
                // layout changes which courses match.
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_yingyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_zhengzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_maths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_cet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_fashuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_xinlixue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_jiaoyuxue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_yixue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_mba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_ncre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_concept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_broad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_ptl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });
        // Type chips follow the same reset, highlight, store and re-filter steps, but they reset
        // only the type row and write strType. The subject and year choices stay as they were.
        tv_c_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });
        // Year chips follow the same steps and write strYear. Courses pass the year test when
        // their title contains the chip text. For example, if a chip's text is "2023", a course
        // whose title contains "2023" passes.
        tv_y_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv = (TextView) v;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2023.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv = (TextView) v;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2024.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv = (TextView) v;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });
    }

    /**
     * Puts every subject chip back to normal weight at size 12. SetView then marks one as selected
     * at size 14 with fake bold.
     */
    private void reSetSubjectView() {
        tv_s_all.getPaint().setFakeBoldText(false);
        tv_s_yingyu.getPaint().setFakeBoldText(false);
        tv_s_zhengzhi.getPaint().setFakeBoldText(false);
        tv_s_maths.getPaint().setFakeBoldText(false);
        tv_s_cet.getPaint().setFakeBoldText(false);
        tv_s_fashuo.getPaint().setFakeBoldText(false);
        tv_s_xinlixue.getPaint().setFakeBoldText(false);
        tv_s_jiaoyuxue.getPaint().setFakeBoldText(false);
        tv_s_yixue.getPaint().setFakeBoldText(false);
        tv_s_mba.getPaint().setFakeBoldText(false);
        tv_s_ncre.getPaint().setFakeBoldText(false);
        tv_s_concept.getPaint().setFakeBoldText(false);
        tv_s_broad.getPaint().setFakeBoldText(false);
        tv_s_ptl.getPaint().setFakeBoldText(false);
        tv_s_other.getPaint().setFakeBoldText(false);
        // TextView.setTextSize(float) takes scaled pixels, so 12 here and 14 in SetView are sp
        // values.
        tv_s_all.setTextSize(12);
        tv_s_yingyu.setTextSize(12);
        tv_s_zhengzhi.setTextSize(12);
        tv_s_maths.setTextSize(12);
        tv_s_cet.setTextSize(12);
        tv_s_fashuo.setTextSize(12);
        tv_s_xinlixue.setTextSize(12);
        tv_s_jiaoyuxue.setTextSize(12);
        tv_s_yixue.setTextSize(12);
        tv_s_mba.setTextSize(12);
        tv_s_ncre.setTextSize(12);
        tv_s_concept.setTextSize(12);
        tv_s_broad.setTextSize(12);
        tv_s_ptl.setTextSize(12);
        tv_s_other.setTextSize(12);
    }

    /**
     * Same reset as reSetSubjectView, limited to the five type chips.
     */
    private void reSetTypeView() {
        tv_c_free.getPaint().setFakeBoldText(false);
        tv_c_all.getPaint().setFakeBoldText(false);
        tv_c_vip.getPaint().setFakeBoldText(false);
        tv_c_one.getPaint().setFakeBoldText(false);
        tv_c_quan.getPaint().setFakeBoldText(false);
        tv_c_free.setTextSize(12);
        tv_c_all.setTextSize(12);
        tv_c_vip.setTextSize(12);
        tv_c_one.setTextSize(12);
        tv_c_quan.setTextSize(12);
    }

    /**
     * Same reset, limited to the three year chips.
     */
    private void reSetYearView() {
        tv_y_all.getPaint().setFakeBoldText(false);
        tv_y_2023.getPaint().setFakeBoldText(false);
        tv_y_2024.getPaint().setFakeBoldText(false);
        tv_y_all.setTextSize(12);
        tv_y_2023.setTextSize(12);
        tv_y_2024.setTextSize(12);

    }

    /**
     * Only styles the chip as selected. Each caller stores the chip's text into the matching
     * filter string itself.
     */
    private void SetView(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);
    }

    // Filters the full course list by the selected subject, type and year
    private void reFlsahData() {
        // myClassList is cleared and refilled in place rather than replaced, so the adapter's list
        // reference (passed again below) stays the same object. An empty myAllClassList gives an
        // empty displayed list.
        DataManager.Instance().myClassList.clear();
        for (int i = 0; i < DataManager.Instance().myAllClassList.size(); i++) {
            if ((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject)
                    || strSubject.equals("\u5168\u90e8"))
                    && (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType)
                    || strType.equals("\u5168\u90e8"))
                    && (DataManager.Instance().myAllClassList.get(i).title.contains(strYear)
                    || strYear.equals("\u5168\u90e8"))) {
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
            }
        }
        // Hands the filtered list to the visible adapter and redraws. This runs on the main thread
        // in every call path in this file.
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();
    }

    /**
     * Sent as strings ("1" and "100"). Only this one page is requested.
     */
    int page = 1;
    int pagesize = 100;

    /**
     * Downloads the course list. On success it replaces the full course list, re-applies the
     * filters, and regroups the courses into recommended categories for the recommendation
     * adapter.
     */
    private void getAllClassData() {
        ServiceFactory.createService("https://www.exam-service.example/", ReviewsService.class)
                .getAllClassData("" + page, "" + pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BannerClassDataResponse Response) {
                        // Nothing is touched unless result_code is 200. With code 200 but no
                        // courses, the stored lists stay as they were, and only the recommendation
                        // adapter is refreshed below.
                        if (200 == Response.getResult_code()) {
                            if (Response.getInfo() != null && Response.getInfo().size() > 0) {
                                DataManager.Instance().myAllClassList.clear();
                                DataManager.Instance().myRecoClassList.clear();
                                DataManager.Instance().myRecoAdClassList.clear();
                                // The full list is replaced before reFlsahData runs, so the
                                // visible list reflects the new data under the current chip
                                // choices.
                                DataManager.Instance().myAllClassList.addAll(Response.getInfo());

                                reFlsahData();

                                // Default category labels. They are used only if the stored
                                // "classcata" value cannot replace them.
                                String[] arr = {"\u514d\u8d39\u516c\u5f00\u8bfe", "\u5b98\u65b9\u63a8\u8350",
                                        "9.99\u4f53\u9a8c\u8bfe", "\u62fc\u56e2\u8bfe", "\u514d\u8d39\u52a9\u529b"};
                                // String.split returns at least one piece for any input except one
                                // made only of commas. So the stored value almost always replaces
                                // the defaults. For example, a stored value of "A,B" gives arr =
                                // {"A","B"}.
                                if (SPUtils.getPrefString("classcata", "\u5b98\u65b9\u63a8\u8350").split(",").length > 0) {
                                    arr = SPUtils.getPrefString("classcata", "\u5b98\u65b9\u63a8\u8350").split(",");
                                }
                                // One MyRecoClass per label, in arr order. myRecoClassList was
                                // cleared at the start of this response handling, so index j in
                                // arr addresses myRecoClassList.get(j) below.
                                for (int l = 0; l < arr.length; l++) {
                                    MyRecoClass myRecoClass = new MyRecoClass();
                                    myRecoClass.cata = arr[l];
                                    DataManager.Instance().myRecoClassList.add(myRecoClass);
                                }
                                // Group the courses into the recommended categories
                                for (int i = 0; i < Response.getInfo().size(); i++) {
                                    // A course is checked against every label and can land in
                                    // several categories. For example, a cata containing arr[0]
                                    // and arr[2] adds it to entries 0 and 2.
                                    MyClass entity = Response.getInfo().get(i);
                                    for (int j = 0; j < arr.length; j++) {
                                        if (arr[j].equals("\u5b98\u65b9\u63a8\u8350")) {
                                            if (entity.cata.contains(arr[j])) {
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(entity);
                                            } else if (arr[j].equals("\u5b98\u65b9\u63a8\u8350") && entity.cata.contains("\u82f1\u8bed\u56db\u7ea7")) {
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(entity);
                                            }
                                        } else {
                                            if (entity.cata.contains(arr[j])) {
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(entity);
                                            }
                                        }
                                    }
                                    // Courses tagged with that recommended label whose type
                                    // contains "jiaozi" are also appended to myRecoAdClassList.
                                    if (entity.cata.contains("\u5b98\u65b9\u63a8\u8350") && entity.type.contains("jiaozi")) {
                                        DataManager.Instance().myRecoAdClassList.add(entity);
                                    }
                                }
                            }

                            // Runs whenever result_code is 200, even if the info list was empty.
                            testRecoAdapterA.setBanners(DataManager.Instance().myRecoClassList);
                            testRecoAdapterA.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Binds every view field and seeds the filter defaults. The "all" subject, type and year chips
     * are highlighted, and their texts become strSubject, strType and strYear. It also shows the
     * title buttons, hides the toolbar row and clears the title text.
     */
    public void findView(View view) {
        tv_s_all = (TextView) view.findViewById(R.id.tv_s_all);
        tv_s_yingyu = (TextView) view.findViewById(R.id.tv_s_yingyu);
        tv_s_zhengzhi = (TextView) view.findViewById(R.id.tv_s_zhengzhi);
        tv_s_maths = (TextView) view.findViewById(R.id.tv_s_maths);
        tv_s_cet = (TextView) view.findViewById(R.id.tv_s_cet);
        tv_s_fashuo = (TextView) view.findViewById(R.id.tv_s_fashuo);
        tv_s_xinlixue = (TextView) view.findViewById(R.id.tv_s_xinlixue);
        tv_s_jiaoyuxue = (TextView) view.findViewById(R.id.tv_s_jiaoyuxue);
        tv_s_yixue = (TextView) view.findViewById(R.id.tv_s_yixue);
        tv_s_mba = (TextView) view.findViewById(R.id.tv_s_mba);
        tv_s_ncre = (TextView) view.findViewById(R.id.tv_s_ncre);
        // tv_s_all is highlighted here, but onCreateView later resets the subject row and selects
        // tv_s_cet instead.
        SetView(tv_s_all);
        strSubject = tv_s_all.getText().toString();
        tv_s_concept = (TextView) view.findViewById(R.id.tv_s_concept);
        tv_s_broad = (TextView) view.findViewById(R.id.tv_s_broad);
        tv_s_ptl = (TextView) view.findViewById(R.id.tv_s_ptl);
        tv_s_other = (TextView) view.findViewById(R.id.tv_s_other);

        tv_c_free = (TextView) view.findViewById(R.id.tv_c_free);
        tv_c_all = (TextView) view.findViewById(R.id.tv_c_all);
        SetView(tv_c_all);
        strType = tv_c_all.getText().toString();
        tv_c_vip = (TextView) view.findViewById(R.id.tv_c_vip);
        tv_c_one = (TextView) view.findViewById(R.id.tv_c_one);
        tv_c_quan = (TextView) view.findViewById(R.id.tv_c_quan);

        tv_y_all = (TextView) view.findViewById(R.id.tv_y_all);
        tv_y_2023 = (TextView) view.findViewById(R.id.tv_y_2023);
        tv_y_2024 = (TextView) view.findViewById(R.id.tv_y_2024);
        SetView(tv_y_all);
        strYear = tv_y_all.getText().toString();

        // Both title buttons are forced visible here. The toolbar copies share their listeners but
        // sit in ll_toolbar, which is hidden below.
        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (ImageView) view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_left_toolbar = (ImageView) view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = (ImageView) view.findViewById(R.id.btn_title_right_toolbar);
        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);
        // Although named like a TextView, this field is typed and cast as a Button.
        tv_title_name = (Button) view.findViewById(R.id.btn_title);
        tv_title_name.setText("");
        ll_tikufragment_year_one = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_one);
        ll_tikufragment_year_two = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_two);
        ll_tikufragment_year_three = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_three);
        ll_tikufragment_year_four = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_four);

        tv_tikufragment_yeartitle_one = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_four);

        tv_tikufragment_year_one = (TextView) view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two = (TextView) view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three = (TextView) view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four = (TextView) view.findViewById(R.id.tv_tikufragment_year_four);

        ll_listen = (LinearLayout) view.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout) view.findViewById(R.id.ll_read);
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);

        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);
        ll_feiyueban = (LinearLayout) view.findViewById(R.id.ll_feiyueban);
        ll_ziliao = (LinearLayout) view.findViewById(R.id.ll_ziliao);
        ll_class = (LinearLayout) view.findViewById(R.id.ll_class);

        TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
        // Joins the group stored under "qun", like the title-left button, but without logging a
        // stats event.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Url = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(Url);
            }
        });

        linearlayout_xiala = (LinearLayout) view.findViewById(R.id.linearlayout_xiala);
    }

    /**
     * Banner
     */
    private void initBanner(View view) {
        // Only configures the widget. Images and the click listener are added in getBanner once
        // data arrives.
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);

        // Style 0, Glide-backed image loading, a depth-page transition, and auto-play with a 6000
        // ms delay, which is 6 seconds per page.
        firstbanner.setBannerStyle(0);
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        firstbanner.isAutoPlay(true);
        firstbanner.setDelayTime(6000);

    }

    /**
     * Shows the three-day VIP dialog through DialogThridUtils. A ParseException from the dialog
     * utility is caught and printed, so it never reaches the caller.
     */
    public void ShareButtonProcess() {
        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the download progress in percent, or 0 when the total size is unknown (-1).
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        // Worked example: total 2000 and current 500 give 500 * 100 / 2000 = 25. The multiply
        // happens in long before the division, and integer division truncates, so 999 of 1000
        // bytes gives 99.
        int progress = 0;
        if (totalBytes == -1) {
            return progress;
        }
        progress =
                (int) (currentBytes * 100 / totalBytes);
        return progress;
    }

    /**
     * Fetches the banner entries for "jiaozi" on "android". On success it loads their images into
     * the banner, attaches a click handler, and starts the rotation.
     */
    private void getBanner() {
        ServiceFactory.createService("https://www.exam-service.example/", ReviewsService.class)
                .getBanners("jiaozi", "android")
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
                        // Only a result_code of 200 with a non-empty info list changes the banner.
                        // Errors and empty responses leave the current banner as it is.
                        if (200 == Response.getResult_code()) {
                            if (null != Response && Response.getInfo() != null && Response.getInfo().size() > 0) {
                                // BitmapBanner and images are filled from the same list in the
                                // same order, so the position the banner reports indexes
                                // BitmapBanner correctly.
                                BitmapBanner = Response.getInfo();
                                images.clear();
                                for (MainBitmapInfoResponse entity : Response.getInfo()) {
                                    images.add(entity.getImg());
                                }
                                mMainBitmap.clear();
                                mMainBitmap.addAll(Response.getInfo());

                                firstbanner.setImages(images);
                                // The listener is re-attached on each successful response and
                                // captures the fields, so it always reads the latest BitmapBanner.
                                firstbanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        UserCountInfo userCountInfo = new UserCountInfo();
                                        // Stats use "Banner_" plus the zero-based position and
                                        // that entry's title. page_code is set only in the
                                        // branches that open an in-app page.
                                        userCountInfo.from_position_code = "Banner_" + position;
                                        userCountInfo.from_position_name = "" + BitmapBanner.get(position).getTitle();

                                        userCountInfo.from_page_code = "QuestionBankFragment";
                                        userCountInfo.from_page_name = "\u9898\u5e93";
                                        userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                                        userCountInfo.content_type = "action";
                                        // Type "url" goes either to the app store or to the in-app
                                        // web page. Type "class" opens course details. Any other
                                        // type only logs the stats event.
                                        if (BitmapBanner.get(position).getType().equals("url")) {
                                            // App package links open the store, other links open in a web page
                                            if (BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {
                                                // split treats its argument as a regular expression,
                                                // so each dot matches any character. The text after
                                                // the first match is appended to "com.telnonix." to
                                                // build the package id. For example, a URL ending in
                                                // "com.telnonix.abc" gives the package
                                                // "com.telnonix.abc" for the store URI.
                                                String[] arrayPackage = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                                if (arrayPackage.length > 1) {
                                                    String str1 = "com.telnonix." + arrayPackage[1];
                                                    String strMarket = "market://details?id=" + str1;
                                                    UIUtils.openAppstore(getActivity(), strMarket);
                                                } else {
                                                    userCountInfo.page_code = "AllAppActivity";
                                                    userCountInfo.page_name = "Html\u9875\u9762";

                                                    // Opens the in-app web page with the entry's URL and
                                                    // title, using the new-task flag.
                                                    Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                    intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                    getActivity().startActivity(intent);
                                                }
                                            } else {
                                                userCountInfo.page_code = "AllAppActivity";
                                                userCountInfo.page_name = "Html\u9875\u9762";

                                                Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                getActivity().startActivity(intent);
                                            }
                                        }
                                        // Opens course details with the entry's classid as
                                        // "class_id".
                                        if (BitmapBanner.get(position).getType().equals("class")) {
                                            userCountInfo.page_code = "CourseDetailActivity";
                                            userCountInfo.page_name = "\u8bfe\u7a0b\u8be6\u60c5";

                                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                            getActivity().startActivity(intent);
                                        }
                                        // The stats event is sent after any navigation has been
                                        // started, whatever the entry's type.
                                        ApplicationUIUtils.setPageStatslog(userCountInfo);
                                    }
                                });
                                // Starts rotation only after the images and listener are in place.
                                // start() is never called when no successful response arrives.
                                firstbanner.start();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the cet4 translation list through ExeProtocol. A non-empty result replaces
     * DataManager.mCet4TranslateList, while an empty result or an error keeps the old list.
     */
    private void GetTranslateData() {
        ExeProtocol.exe(new TranslateRequest("cet4"), new ProtocolResponse() {
            @Override
            public void finish(BaseHttpResponse bhr) {
                TranslateResponse response = (TranslateResponse) bhr;
                // The response is cast to TranslateResponse, and its listWritting list is read
                // without a null check, so it must be non-null.
                if (response.listWritting.size() > 0) {
                    DataManager.Instance().mCet4TranslateList.clear();
                    // The old list is cleared before the reference is swapped, so any holder of
                    // the old list object sees it emptied.
                    DataManager.Instance().mCet4TranslateList = response.listWritting;
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Loads the cet4 writing list through the Rx service. Only a 200 code with a non-empty info
     * list replaces DataManager.mCet4WrittinList.
     */
    private void GetWriteData() {
        ServiceFactory.createService("https://www.exam-service.example/", ReviewsService.class)
                .getWriteData("cet4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            if (null != Response && Response.getInfo() != null && Response.getInfo().size() > 0) {
                                if (Response.getInfo().size() > 0) {
                                    // As with the translation list, the old list object is cleared
                                    // and the field is then pointed at the response's list.
                                    DataManager.Instance().mCet4WrittinList.clear();
                                    DataManager.Instance().mCet4WrittinList = Response.getInfo();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches system settings. Only the first entry is used, and its fields are copied into
     * ConfigManager and SPUtils, where other screens and later runs read them. This includes the
     * "qun" group and the "classcata" labels used by getAllClassData.
     */
    private void getSystemInfo() {
        ServiceFactory.createService("https://www.exam-service.example/", ReviewsService.class)
                .getSystemInfo()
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
                    public void onNext(SystemMainResponse mainResponse) {
                        // Requires a 200 code and at least one entry. getInfo() is read without a
                        // null check, so it must be non-null.
                        if (200 == mainResponse.getResult_code() && null != mainResponse &&
                                mainResponse.getInfo().size() > 0) {
                            DataManager.Instance().listSystemInfo.clear();
                            DataManager.Instance().listSystemInfo = mainResponse.getInfo();
                            // audiourl is saved only when the value contains "http". Otherwise the
                            // previously stored value stays.
                            String tUrl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                            if (tUrl != null && tUrl.contains("http")) {
                                ConfigManager.Instance(getActivity())
                                        .putString("audiourl", tUrl);
                            }
                            // qun is saved only when non-null. The click handlers that join the
                            // group read this key.
                            String qun = DataManager.Instance().listSystemInfo.get(0).qun;

                            if (qun != null) {
                                ConfigManager.Instance(getActivity()).putString("qun", qun);
                            }

                            String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;

                            if (vipqun != null) {
                                // vipqun is saved only when splitting on "MKS" yields at least two
                                // parts, and then only the trimmed first part is kept. For
                                // example, "abc MKS def" stores "abc".
                                String[] strings = vipqun.split("MKS");
                                if (strings.length > 1) {
                                    ConfigManager.Instance(getActivity()).putString("vipqun", strings[0].trim());
                                }
                            }

                            // These URLs and the share fields are stored as received, with no
                            // check.
                            String payClassUrl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                            ConfigManager.Instance(getActivity()).putString("classurl", payClassUrl);

                            String payBookUrl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                            ConfigManager.Instance(getActivity()).putString("booksurl", payBookUrl);

                            String vipUrl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                            ConfigManager.Instance(getActivity()).putString("vipurl", vipUrl);

                            String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                            ConfigManager.Instance(getActivity()).putString("sharecontent",
                                    sharecontent);
                            String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                            ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);

                            String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                            ConfigManager.Instance(getActivity()).putString("MiTranslateUrl",
                                    MiTranslateUrl);
                            // The "kefuqq" and "classcata" values are built by concatenating with
                            // "", which turns a null field into the text "null". For "classcata",
                            // that means getAllClassData would then build a single category
                            // labelled "null".
                            SPUtils.setBuluoUrl("buluo", DataManager.Instance().listSystemInfo.get(0).buluo);
                            SPUtils.setQunDes("qundes", DataManager.Instance().listSystemInfo.get(0).qundes);
                            SPUtils.setQunPaw("qunpaw", DataManager.Instance().listSystemInfo.get(0).qunpsw);
                            SPUtils.setComment("comment", DataManager.Instance().listSystemInfo.get(0).sharecontent);
                            SPUtils.setPrefString("kefuqq", "" + DataManager.Instance().listSystemInfo.get(0).qq);
                            SPUtils.setPrefString("classcata", "" + DataManager.Instance().listSystemInfo.get(0).classcata);
                            String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                            ConfigManager.Instance(getActivity()).putString("wechat",
                                    wechat);
                            String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                            ConfigManager.Instance(getActivity()).putString("wechatimg",
                                    wechatimg);
                            // is_miReview is stored and then read with contains below, so it must
                            // be non-null here.
                            String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                            ConfigManager.Instance(getActivity()).putString("is_miReview",
                                    is_miReview);

                            // The review entry is hidden while this version is listed as under review
                            if (is_miReview.contains("8.439.0910")) {
                                banner_ig.setVisibility(View.GONE);
                            } else {
                                banner_ig.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void GetLocData() {

    }

    private void getTodayClassDate() {
    }
}
