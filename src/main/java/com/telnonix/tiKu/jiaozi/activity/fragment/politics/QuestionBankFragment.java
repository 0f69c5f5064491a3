/*
 * Builds the politics question-bank home screen. It shows a rotating promotional banner, tiles
 * that open question sets by year or section, and a course list narrowed by three rows of filter
 * labels (subject, type, year). onCreateView wires the views, then starts a background thread that
 * only subscribes the network requests; results come back on the main thread. Course data lands in
 * the shared DataManager lists, and reFlsahData filters it into the adapter. System settings are
 * saved to preferences, and the class-data handler later reads its category list from there. The
 * three filter strings strSubject, strType and strYear are shared by every filter click and by
 * each refresh.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.politics;

import android.content.Intent;
import android.graphics.PixelFormat;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.ExcellentCourseTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.other.WeMediaActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.MoreQuestionBankActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.YatiQuestionBankActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyVipadminActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.base.BaseFragment;
import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.bean.SystemMainResponse;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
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
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionBankFragment extends BaseFragment
{
    ExScrollView exscrollview_fragment;
    Banner firstbanner;
    ImageView banner_ig;
    ImageView my_1000;
    ImageView my_2000;
    ZDBCet4Helper helper;
    boolean test;
    LinearLayout ll_tikufragment_year_one;
    LinearLayout ll_tikufragment_year_two;
    LinearLayout ll_tikufragment_year_three;
    LinearLayout ll_tikufragment_year_four;
    LinearLayout ll_listen;
    LinearLayout ll_read;
    LinearLayout ll_wirte;
    LinearLayout ll_trans;
    LinearLayout ll_word;
    LinearLayout ll_toolbar;
    TextView tv_tikufragment_year_four;
    TextView tv_tikufragment_year_one;
    TextView tv_tikufragment_year_three;
    TextView tv_tikufragment_year_two;
    TextView tv_tikufragment_yeartitle_one;
    TextView tv_tikufragment_yeartitle_two;
    TextView tv_tikufragment_yeartitle_three;
    TextView tv_tikufragment_yeartitle_four;
    /**
     * The tv_s_ labels form the subject filter row. Each label's own text becomes strSubject when
     * tapped, so the layout's label texts decide what reFlsahData matches against a class's cata
     * field.
     */
    TextView tv_s_all;
    TextView tv_s_yingyu;
    TextView tv_s_zhengzhi;
    TextView tv_s_maths;
    TextView tv_s_cet;

    TextView tv_s_fashuo;
    TextView tv_s_xinlixue;
    TextView tv_s_jiaoyuxue;
    TextView tv_s_yixue;
    TextView tv_s_mba;
    TextView tv_s_ncre;

    TextView tv_s_concept;
    TextView tv_s_broad;
    TextView tv_s_ptl;
    TextView tv_s_other;

    /**
     * The tv_c_ labels form the type filter row; the tapped label's text is matched against each
     * class's jiancheng field.
     */
    TextView tv_c_free;
    TextView tv_c_all;
    TextView tv_c_vip;
    TextView tv_c_one;
    TextView tv_c_quan;

    /**
     * The tv_y_ labels form the year filter row; the tapped label's text is matched against each
     * class's title, so a label reading 2024 keeps titles that contain "2024".
     */
    TextView tv_y_all;
    TextView tv_y_2023;
    TextView tv_y_2024;
    /**
     * Each title button exists twice, once in the plain title bar and once in the toolbar.
     * findView hides the toolbar container, yet initView gives both copies the same listeners.
     */
    private ImageView btn_title_left;
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right_toolbar;
    private Button tv_title_name;
    private ImageView btn_title_right;
    /**
     * The list adapter is handed DataManager.myClassList by reFlsahData, so the list shows
     * whatever that shared filtered list holds after the last refresh.
     */
    private ExcellentCourseAdapter testAdapterA;
    private MyListView listView;
    String root = "";
    //下拉框组件
    private LinearLayout linearlayout_xiala;
    int index = 0;
    private int screenWidth = 0;
    /**
     * Image addresses fed to the banner. getBanner rebuilds this list from each entry's getImg in
     * response order, the same order as BitmapBanner, so a banner position indexes both lists
     * alike.
     */
    List<String> images = new ArrayList<>();
    /**
     * Holds a copy of the latest banner entries, refilled with clear then addAll on each
     * successful banner response.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<MainBitmapInfoResponse>();
    ArrayList<MyClass> myclasses = new ArrayList<>();
    /**
     * Opens WeMediaActivity with an intent that carries only the target class and no extras.
     */
    private View.OnClickListener downOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Intent intent=new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };
    /**
     * Login gate: a non-empty saved "phone" value counts as signed in. In that case a stats record
     * is logged and the member page opens; otherwise the login flow starts and nothing is logged.
     * Both right-hand title buttons use this listener.
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (!ConfigManager.Instance(getActivity()).loadString("phone").equals(""))
            {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "MyVipadminActivity";//目标页面
                info.page_name = "我的会员";//目标页面
                info.from_page_code = "QuestionBankFragment";//来源页面
                info.from_page_name = "个人";//来源页面
                info.from_position_code = "Button_0_1";//来源位置
                info.from_position_name = "我的会员";//来源位置
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                info.content_type = "action";//分类
                info.ext1 = "我的会员";
                ApplicationUIUtils.setPageStatslog(info);
                Intent intent=new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            }
            else
            {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }
    };
    /**
     * Logs a stats record, then joins the group named by the saved "qun" value. getSystemInfo
     * writes that value only when the server sends a non-null one, so before it responds the value
     * is whatever an earlier run stored.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            UserCountInfo info = new UserCountInfo();
            info.page_code = "joinQQGroup";//目标页面
            info.page_name = "加入QQ群";//目标页面
            info.from_page_code = "QuestionBankFragment";//来源页面
            info.from_page_name = "个人";//来源页面
            info.from_position_code = "Button_4";//来源位置
            info.from_position_name = "加入QQ群";//来源位置
            info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
            info.content_type = "action";//分类
            info.ext1 = "加入QQ群";
            ApplicationUIUtils.setPageStatslog(info);
            String qun=ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(qun);
        }
    };
    /**
     * Uses the same "phone" login gate as the right button. When signed in, it writes the shared
     * title code and name into the DataManager singleton before starting
     * ExcellentCourseTypeActivity with type "cet4".
     */
    private View.OnClickListener listenOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if(ConfigManager.Instance(getActivity()).loadString("phone").equals(""))
            {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
            else
            {
                DataManager.Instance().FragmentTitleCode="SpokenSlowLib";
                DataManager.Instance().FragmentTitleName="慢速";
                Intent intent =new Intent();
                intent.putExtra("type","cet4");
                intent.setClass(getActivity(),ExcellentCourseTypeActivity.class);
                startActivity(intent);
            }
        }
    };
    /**
     * Created without an explicit Looper, so it binds to the thread that builds the fragment.
     * handleMessage reads message.what and takes no further action on it.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            int what = message.what;
        }
    };
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<>();

    private ProgressBar mPageLoadingProgressBar = null;

    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;
    /**
     * Sets up in a fixed order: inflate, read the screen metrics, configure the banner, then
     * initView (which calls findView and wires listeners). After that it starts the network
     * requests and applies the initial politics selection. The views must exist before any request
     * result arrives, because the result callbacks write to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Changes the pixel format of the host activity's whole window, not just this fragment's
        // views.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);//设置窗口半透明格式
        View view = inflater.inflate(R.layout.fragment_politics_question_bank, container, false);
        DisplayMetrics metrics  =       new  DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        exscrollview_fragment=view.findViewById(R.id.exscrollview_fragment);
        screenWidth = metrics.widthPixels;// 屏幕宽度（像素）
        initBanner(view);
        initView(view);
        // The registered scroll callback is empty, so scrolling triggers no work here.
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener()
        {
            @Override
            public void onScroll(int scrollY)
            {
            }
        });
        // This thread only builds and subscribes the requests. Each chain uses
        // subscribeOn(Schedulers.io()) for the network call and
        // observeOn(AndroidSchedulers.mainThread()) for results, so every onNext runs on the main
        // thread and may touch views. The three requests run concurrently, and their results can
        // arrive in any order.
        new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                getTodayClassDate();
                GetLocData();
                getBanner();
                getSystemInfo();
                getAllClassData();
            }
        }.start();

        // Overrides the default "all" subject chosen in findView. It clears the subject row, bolds
        // the politics label and sets strSubject to the literal "考研政治", not to the label's text.
        // It then filters whatever DataManager.myAllClassList holds right now; getAllClassData
        // filters again once its response arrives.
        reSetSubjectView();
        SetView(tv_s_zhengzhi);
        strSubject = "考研政治";
        reFlsahData();
        return view;
    }

    /**
     * Binds the course list to its adapter, looks up the views through findView, and attaches
     * every click handler. Each handler either opens another screen, logs a stats record, or
     * changes one filter string and refreshes the list.
     */
    private void initView(View view)
    {
        // Builds a path under the external storage directory; this is its only assignment in the
        // class.
        root = Environment.getExternalStorageDirectory().getPath() + "/tpo/audio";
        testAdapterA = new ExcellentCourseAdapter(getActivity());
        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);
        // Must come before any listener wiring below, since the tv_, ll_ and title-button fields
        // stay null until findView assigns them, and setOnClickListener on a null field would
        // throw NullPointerException.
        findView(view);

        // The left buttons join the group; the right buttons go through the login gate.
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);

        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);
        //布局事件
        ll_tikufragment_year_one.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("yeartype", "2022");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_two.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("yeartype", "2021");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_three.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("yeartype", "2020");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_four.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("yeartype", "2019");
                getActivity().startActivity(intent);
            }
        });
        // The section tiles share one pattern: log a stats record with its own position code
        // (Button_1_0 through Button_1_4), write the DataManager title code and name, then open
        // QuestionBankTypeActivity. Each passes the chapter list, a type key (listen, read, write,
        // trans or word) and a title extra.
        ll_listen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";//目标页面
                info.page_name = "听力";//目标页面
                info.from_page_code = "QuestionBankFragment";//来源页面
                info.from_page_name = "题库";//来源页面
                info.from_position_code = "Button_1_0";//来源位置
                info.from_position_name = "听力";//来源位置
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                info.content_type = "action";//分类
                info.ext1 = "听力";
                ApplicationUIUtils.setPageStatslog(info);
                //==================================================听力
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "听力";
                // The DataManager title fields are written before startActivity, so they already
                // hold this tile's values when the new activity is launched.
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "listen");
                intent.putExtra("title", "马原");
                getActivity().startActivity(intent);
            }
        });
        ll_read.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";//目标页面
                info.page_name = "阅读";//目标页面
                info.from_page_code = "QuestionBankFragment";//来源页面
                info.from_page_name = "题库";//来源页面
                info.from_position_code = "Button_1_1";//来源位置
                info.from_position_name = "阅读";//来源位置
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                info.content_type = "action";//分类
                info.ext1 = "阅读";
                ApplicationUIUtils.setPageStatslog(info);
                //==================================================阅读
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "阅读";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "read");
                intent.putExtra("title", "毛中特");
                getActivity().startActivity(intent);
            }
        });
        ll_wirte.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";//目标页面
                info.page_name = "写作";//目标页面
                info.from_page_code = "QuestionBankFragment";//来源页面
                info.from_page_name = "题库";//来源页面
                info.from_position_code = "Button_1_2";//来源位置
                info.from_position_name = "写作";//来源位置
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                info.content_type = "action";//分类
                info.ext1 = "写作";
                ApplicationUIUtils.setPageStatslog(info);
                //==================================================写作
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "写作";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "write");
                intent.putExtra("title", "史纲");
                getActivity().startActivity(intent);
            }
        });
        ll_trans.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";//目标页面
                info.page_name = "翻译";//目标页面
                info.from_page_code = "QuestionBankFragment";//来源页面
                info.from_page_name = "题库";//来源页面
                info.from_position_code = "Button_1_3";//来源位置
                info.from_position_name = "翻译";//来源位置
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                info.content_type = "action";//分类
                info.ext1 = "翻译";
                ApplicationUIUtils.setPageStatslog(info);
                //====================================================翻译
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "翻译";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "trans");
                intent.putExtra("title", "思修");
                getActivity().startActivity(intent);
            }
        });

        // This listener is attached even though findView sets ll_word to GONE, so it can fire only
        // if the layout is made visible again.
        ll_word.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";//目标页面
                info.page_name = "单词";//目标页面
                info.from_page_code = "QuestionBankFragment";//来源页面
                info.from_page_name = "题库";//来源页面
                info.from_position_code = "Button_1_4";//来源位置
                info.from_position_name = "单词";//来源位置
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                info.content_type = "action";//分类
                info.ext1 = "单词";
                ApplicationUIUtils.setPageStatslog(info);
                //====================================================单词
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "单词";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "word");
                intent.putExtra("title", "当代");
                getActivity().startActivity(intent);
            }
        });

        // Looked up here rather than in findView. Its intent is built with getContext() instead of
        // getActivity(), and it is launched through the fragment's own startActivity.
        my_1000=view.findViewById(R.id.my_1000);
        my_1000.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getContext(), MoreQuestionBankActivity.class);
                startActivity(intent);
            }
        });
        my_2000=view.findViewById(R.id.my_2000);
        my_2000.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(getContext(), YatiQuestionBankActivity.class);
                startActivity(intent);
            }
        });
        //点击广告图，弹出评论反馈对话框
        banner_ig=view.findViewById(R.id.banner_ig);
        // Logs a stats record for position ImagView_0, then shows the feedback dialog.
        // getSystemInfo can later hide this image, depending on the is_miReview value it receives.
        banner_ig.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "ImagViewDialog";//目标页面
                info.page_name = "马上评论";//目标页面
                info.from_page_code = "QuestionBankFragment";//来源页面
                info.from_page_name = "题库";//来源页面
                info.from_position_code = "ImagView_0";//来源位置
                info.from_position_name = "马上评论";//来源位置
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                info.content_type = "action";//分类
                info.ext1 = "马上评论";
                ApplicationUIUtils.setPageStatslog(info);
                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(),true,true);
            }
        });
        // A local lookup that is not kept in a field. On tap it logs a stats record and joins the
        // group from the saved "qun" value, like leftOnClickListener, but the record it writes
        // names a different source page code.
        ImageView qq_banner=view.findViewById(R.id.qq_banner);
        qq_banner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "joinQQGroup";//目标页面
                info.page_name = "加入QQ群";//目标页面
                info.from_page_code = "UserCenterFragment";//来源页面
                info.from_page_name = "个人";//来源页面
                info.from_position_code = "Button_4";//来源位置
                info.from_position_name = "加入QQ群";//来源位置
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                info.content_type = "action";//分类
                info.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(info);
                String qun=ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });
        // All subject listeners share one body. They unbold and shrink the whole row, bold the
        // tapped label, store its text as strSubject, and refilter. For example, tapping a label
        // reading 考研数学 keeps the classes whose cata contains 考研数学, still narrowed by the current
        // type and year strings.
        tv_s_all.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                // The cast holds because each of these listeners is set only on a TextView field.
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_yingyu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_zhengzhi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });

        tv_s_maths.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });

        tv_s_cet.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_fashuo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_xinlixue.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });

        tv_s_jiaoyuxue.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });

        tv_s_yixue.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });

        tv_s_mba.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_ncre.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_concept.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_broad.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_ptl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_s_other.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strSubject = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });




        // The type row follows the same pattern as the subject row. Only strType changes, and
        // reSetTypeView clears the five type labels before the tapped one is bolded.
        tv_c_free.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strType = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_c_all.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strType = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_c_vip.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strType = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_c_one.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strType = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_c_quan.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strType = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });


        // The year row follows the same pattern. strYear takes the tapped label's text, and
        // reFlsahData keeps classes whose title contains it, unless the text is "全部".
        tv_y_all.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strYear = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2023.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strYear = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2024.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView mDownloadedClass = (TextView) v;
                SetView(mDownloadedClass);
                strYear = mDownloadedClass.getText().toString();
                reFlsahData();
            }
        });
    }
    /**
     * Returns all fifteen subject labels to regular weight at 12. TextView.setTextSize(float)
     * takes scaled pixels, so sizes follow the user's font scale. Callers bold one label
     * afterwards, leaving exactly one highlighted label per row.
     */
    private void reSetSubjectView(){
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
     * Does for the five type labels what reSetSubjectView does for the subject row.
     */
    private void reSetTypeView(){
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
     * Does for the three year labels what reSetSubjectView does for the subject row.
     */
    private void reSetYearView(){
        tv_y_all.getPaint().setFakeBoldText(false);
        tv_y_2023.getPaint().setFakeBoldText(false);
        tv_y_2024.getPaint().setFakeBoldText(false);
        tv_y_all.setTextSize(12);
        tv_y_2023.setTextSize(12);
        tv_y_2024.setTextSize(12);
    }
    /**
     * Marks the selected label. It draws bold through the paint's fake-bold flag rather than a
     * bold typeface, and raises the size to 14 against the row's 12.
     */
    private void SetView(TextView tv){
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);
    }
    /**
     * Each field stays null until findView seeds it from a row's "all" label text. reFlsahData
     * reads all three, and a value equal to "全部" switches that filter off entirely.
     */
    String strSubject,strType,strYear;
    /**
     * Rebuilds DataManager.myClassList in place: it clears the list, appends every class from
     * myAllClassList that passes all three filters (keeping their order), then hands the list to
     * the adapter and notifies it. It must run on the main thread because it notifies the adapter;
     * every caller shown is a click handler, onCreateView or a main-thread onNext.
     */
    private void reFlsahData(){
        DataManager.Instance().myClassList.clear();
        for (int i = 0; i < DataManager.Instance().myAllClassList.size(); i++) {
            // A class must pass all three tests, and each test is a substring match. Example: with
            // strSubject "考研政治", strType "全部" and strYear "2024", a class with cata "考研政治,官方推荐"
            // and a title containing 2024 is kept, whatever its jiancheng.
            if ((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject) || strSubject.equals("全部"))) {
                if ((DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType)  || strType.equals("全部"))) {
                    if ((DataManager.Instance().myAllClassList.get(i).title.contains(strYear) || strYear.equals("全部"))) {
                        DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
                    }
                }
            }
        }
        // The adapter receives the shared list object, so notifyDataSetChanged is what makes the
        // rebuilt contents appear.
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();
    }
    /**
     * 获取所有课程
     */
    int page=1;
    /**
     * Sent as the strings "1" and "100"; only this first page is requested, so the course list
     * holds at most what the server returns for it.
     */
    int pagesize=100;
    /**
     * Assigned on the background thread in onCreateView and read in onDestroyView on the main
     * thread; volatile makes the assignment visible across those threads.
     */
    private volatile Subscription classDataSubscription;

    /**
     * Fetches the course list once. A success replaces the shared full list, refilters the visible
     * list, and regroups the courses into recommendation categories. onError is empty, so a failed
     * request leaves every list as it was, with no message to the user.
     */
    private void getAllClassData(){
        classDataSubscription = ServiceFactory.createService("http://www.examprep.example/",ReviewsService.class)
                .getAllClassData(""+page,""+pagesize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>()
                {
                    @Override
                    public void onCompleted(){}
                    @Override
                    public void onError(Throwable e){}
                    @Override
                    public void onNext(BannerClassDataResponse Response)
                    {
                        // Anything other than result code 200 with a non-empty info list is
                        // ignored, so an empty response never wipes the previously loaded courses.
                        if (200 == Response.getResult_code() && Response.getInfo() != null)
                        {
                            if (Response.getInfo().size() > 0)
                            {
                                // Replacing the full list before calling reFlsahData lets the
                                // current three filter selections apply to the fresh data.
                                DataManager.Instance().myAllClassList.clear();
                                DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                                reFlsahData();

                                // The built-in category list is replaced by the comma-split
                                // "classcata" preference whenever that split yields at least one
                                // element. For example, a saved value of "考研英语,官方推荐" gives two
                                // groups in that order.
                                String[] classcata ={"免费公开课","官方推荐","拼团课","免费助力","精品体验课","考研英语","考研政治","考研数学","管理学联考","法硕考研","心理学考研","医学考研","教育学","其他课程"};
                                // getSystemInfo writes this preference, but both requests start
                                // together. If this response arrives first, the value is the one
                                // saved on an earlier run, or the default "官方推荐", which produces a
                                // single group.
                                String tag=SPUtils.getPrefString("classcata", "官方推荐");
                                if(tag.split(",").length>0)
                                {
                                    classcata=SPUtils.getPrefString("classcata", "官方推荐").split(",");
                                }
                                // The app's title string from resources is used as an extra match,
                                // so the recommended group also collects classes whose cata
                                // contains it.
                                String templ=getResources().getString(R.string.title_activity_ini);
                                // Groups are appended in classcata order after the clear, so index
                                // j in myRecoClassList lines up with classcata[j] in the loops
                                // below.
                                DataManager.Instance().myRecoClassList.clear();
                                DataManager.Instance().myRecoAdClassList.clear();
                                for(int i=0;i< classcata.length;i++)
                                {
                                    MyRecoClass mrc=new MyRecoClass();
                                    mrc.cata=classcata[i];
                                    DataManager.Instance().myRecoClassList.add(mrc);
                                }
                                // Every class is tested against every category, so one class can
                                // join several groups. Example: a class with cata "考研政治,官方推荐"
                                // joins both the 考研政治 and the 官方推荐 group when both names are in
                                // classcata.
                                for(int i=0;i<Response.getInfo().size();i++)
                                {
                                    MyClass mc=Response.getInfo().get(i);
                                    for(int j=0;j<classcata.length;j++)
                                    {
                                        String ss=classcata[j];
                                        if(ss.equals("官方推荐"))
                                        {
                                            // 官方推荐也收录分类中含本应用标题的课程
                                            if(mc.cata.contains(ss)){
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                            }
                                            else if(mc.cata.contains(templ)){
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                            }
                                        }
                                        else
                                        {
                                            if(mc.cata.contains(ss)){
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                            }
                                        }
                                    }
                                    // The ad list is chosen apart from classcata. A class is added
                                    // when its cata contains 官方推荐 and its type contains "jiaozi",
                                    // so it can be an ad even when no such group exists.
                                    if(mc.cata.contains("官方推荐")&&mc.type.contains("jiaozi"))
                                    {
                                        DataManager.Instance().myRecoAdClassList.add(mc);
                                    }
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Looks up every view that initView and the request callbacks use, and seeds each filter row's
     * default. The "all" label is bolded and its text copied into the matching filter string, so
     * reFlsahData never sees a null filter after this runs.
     */
    public void findView(View view)
    {
        tv_s_all=view.findViewById(R.id.tv_s_all);
        tv_s_yingyu=view.findViewById(R.id.tv_s_yingyu);
        tv_s_zhengzhi=view.findViewById(R.id.tv_s_zhengzhi);
        tv_s_maths=view.findViewById(R.id.tv_s_maths);
        tv_s_cet=view.findViewById(R.id.tv_s_cet);
        tv_s_fashuo=view.findViewById(R.id.tv_s_fashuo);
        tv_s_xinlixue=view.findViewById(R.id.tv_s_xinlixue);
        tv_s_jiaoyuxue=view.findViewById(R.id.tv_s_jiaoyuxue);
        tv_s_yixue=view.findViewById(R.id.tv_s_yixue);
        tv_s_mba=view.findViewById(R.id.tv_s_mba);
        tv_s_ncre=view.findViewById(R.id.tv_s_ncre);
        // This default subject lasts only until onCreateView replaces it with politics, right
        // after initView returns.
        SetView(tv_s_all);
        strSubject = tv_s_all.getText().toString();
        tv_s_concept=view.findViewById(R.id.tv_s_concept);
        tv_s_broad=view.findViewById(R.id.tv_s_broad);
        tv_s_ptl=view.findViewById(R.id.tv_s_ptl);
        tv_s_other=view.findViewById(R.id.tv_s_other);

        tv_c_free=view.findViewById(R.id.tv_c_free);
        tv_c_all=view.findViewById(R.id.tv_c_all);
        SetView(tv_c_all);
        strType = tv_c_all.getText().toString();
        tv_c_vip=view.findViewById(R.id.tv_c_vip);
        tv_c_one=view.findViewById(R.id.tv_c_one);
        tv_c_quan=view.findViewById(R.id.tv_c_quan);

        tv_y_all=view.findViewById(R.id.tv_y_all);
        tv_y_2023=view.findViewById(R.id.tv_y_2023);
        tv_y_2024=view.findViewById(R.id.tv_y_2024);
        SetView(tv_y_all);
        strYear = tv_y_all.getText().toString();

        // Shows the plain title-bar buttons, hides the whole toolbar container, and blanks the
        // title text.
        btn_title_left =(ImageView) view.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (ImageView)view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_left_toolbar = (ImageView)view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = (ImageView)view.findViewById(R.id.btn_title_right_toolbar);
        ll_toolbar= (LinearLayout) view.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);
        tv_title_name =(Button) view.findViewById(R.id.btn_title);
        tv_title_name.setText("");

        ll_tikufragment_year_one =(LinearLayout) view.findViewById(R.id.ll_tikufragment_year_one);
        ll_tikufragment_year_two = (LinearLayout)view.findViewById(R.id.ll_tikufragment_year_two);
        ll_tikufragment_year_three = (LinearLayout)view.findViewById(R.id.ll_tikufragment_year_three);
        ll_tikufragment_year_four = (LinearLayout)view.findViewById(R.id.ll_tikufragment_year_four);
        tv_tikufragment_yeartitle_one =(TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two = (TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three = (TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four = (TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_four);
        tv_tikufragment_year_one =(TextView) view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two = (TextView)view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three = (TextView)view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four = (TextView)view.findViewById(R.id.tv_tikufragment_year_four);

        ll_listen = (LinearLayout)view.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout)view.findViewById(R.id.ll_read);
        // The field names differ from their layout ids here: ll_wirte maps to ll_writting,
        // ll_trans to ll_translate, and ll_word to ll_mobclass.
        ll_wirte = (LinearLayout)view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout)view.findViewById(R.id.ll_translate);

        ll_word = (LinearLayout)view.findViewById(R.id.ll_mobclass);
        ll_word.setVisibility(View.GONE);

        // A local lookup that joins the group from the saved "qun" value, without writing any
        // stats record.
        TextView tv_more=view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String qun=ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });
        linearlayout_xiala = (LinearLayout) view.findViewById(R.id.linearlayout_xiala);

    }

    /**
     * Configures the banner's style, image loader, page animation and timing only; images and the
     * click handler arrive later in getBanner.
     */
    private void initBanner(View view)
    {
        firstbanner=view.findViewById(R.id.firstbanner);
        //设置banner样式
        firstbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        //设置是否为自动轮播
        firstbanner.isAutoPlay(true);
        //设置轮播时间
        firstbanner.setDelayTime(6000);
    }
    /**
     * Shows the three-day trial dialog. The helper declares ParseException, which is caught here
     * and only has its stack trace printed.
     */
    public void ShareButtonProcess()
    {
        try
        {
            //3天试用
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true,true);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns an integer percentage, with -1 for totalBytes treated as an unknown size that yields
     * 0. The product is computed in long before dividing, so 500 of 2000 gives 50000 / 2000 = 25;
     * dividing first would truncate to 0.
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        if (totalBytes == -1) {
            return 0;
        }
        return (int) (currentBytes * 100 / totalBytes);
    }

    /**
     * Banner clicks index this list by position. getBanner replaces it with the response's own
     * list object, so it matches the images order.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner=new ArrayList<>();
    /**
     * 获取广告首页图片
     */
    private void getBanner()
    {
        // Requests the banner entries with two fixed parameters. On success it rebuilds the image
        // list, updates the shared banner entry, attaches the click handler and starts the
        // rotation.
        ServiceFactory.createService("http://www.examprep.example/",ReviewsService.class)
                .getBanners("jiaozi","android")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>()
                {
                    @Override
                    public void onCompleted(){}
                    @Override
                    public void onError(Throwable e)
                    {
                        // The UnknownHostException branch is empty, so every error is dropped and
                        // the banner keeps any earlier images.
                        if (e instanceof UnknownHostException)
                        {

                        }
                    }
                    @Override
                    public void onNext(MainBitmapResponse Response)
                    {

                        // Entries are used only for result code 200 with a non-null, non-empty
                        // info list.
                        if (200 == Response.getResult_code() && Response != null&& Response.getInfo() != null)
                        {
                            if (Response.getInfo().size() > 0)
                            {
                                BitmapBanner=Response.getInfo();
                                images.clear();
                                for (MainBitmapInfoResponse response : Response.getInfo())
                                {
                                    images.add(response.getImg());
                                }
                                mMainBitmap.clear();
                                mMainBitmap.addAll(Response.getInfo());
                                // Only the second entry (index 1) becomes the single item in
                                // DataManager.myBannerList. With just one entry, that shared list
                                // is neither cleared nor changed.
                                if (Response.getInfo().size() > 1)
                                {
                                    com.telnonix.tiKu.jiaozi.entity.Banner banner=new com.telnonix.tiKu.jiaozi.entity.Banner();
                                    banner.imgUrl=Response.getInfo().get(1).getImgurl();
                                    banner.url=Response.getInfo().get(1).getUrl();
                                    banner.name=Response.getInfo().get(1).getTitle();
                                    DataManager.Instance().myBannerList.clear();
                                    DataManager.Instance().myBannerList.add(banner);
                                }
                                // Images and the click handler are set before start(), so rotation
                                // begins with the new entries and positions that match
                                // BitmapBanner.
                                firstbanner.setImages(images);
                                firstbanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // 如果是跳转外部应用，application账号
                                        UserCountInfo info = new UserCountInfo();
                                        // The stats record is filled in first, the branches below
                                        // add the target page fields only for in-app screens, and
                                        // the record is sent once at the end.
                                        info.from_position_code="Banner_"+position;//来源位置
                                        info.from_position_name=""+BitmapBanner.get(position).getTitle();//来源位置
                                        info.from_page_code = "QuestionBankFragment";//来源页面
                                        info.from_page_name = "题库";//来源页面
                                        info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");//渠道
                                        info.content_type = "action";//分类
                                        // A "url" entry goes one of three ways: another app's
                                        // store page, the in-app web page for addresses containing
                                        // "examprep", or the system's view handler.
                                        if(BitmapBanner.get(position).getType().equals("url")){
                                            if(BitmapBanner.get(position).getUrl().contains("com.telnonix."))
                                            {
                                                // The text after the marker is joined back onto
                                                // "com.telnonix." to form a package id. For example,
                                                // an address ending in com.telnonix.tiKu.math gives
                                                // url[1] "tiKu.math" and the id
                                                // "com.telnonix.tiKu.math" for the market link.
                                                String url[]=BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                                // The split drops trailing empty strings, so an
                                                // address that ends with the marker yields one part
                                                // and falls to the web-page branches instead.
                                                if(url.length>1){
                                                    String appplication="com.telnonix."+url[1];
                                                    String url1="market://details?id="+appplication;
                                                    UIUtils.openAppstore(getActivity(),url1);
                                                }
                                                else
                                                {
                                                    // 如果是本APP，HTML网页账号

                                                    if(BitmapBanner.get(position).getUrl().contains("examprep"))
                                                    {
                                                        // Only in-app targets set page_code and page_name;
                                                        // the store and external-view routes leave them
                                                        // unset in the logged record.
                                                        info.page_code = "AllAppActivity";//目标页面
                                                        info.page_name = "Html页面";//目标页面
                                                        Intent intent =new Intent(getActivity(), AllAppActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("url",BitmapBanner.get(position).getUrl());
                                                        intent.putExtra("title",BitmapBanner.get(position).getTitle());
                                                        getActivity().startActivity(intent);
                                                    }
                                                    else
                                                    {
                                                        // Other addresses are parsed into a Uri and sent as
                                                        // ACTION_VIEW, leaving the choice of app to the
                                                        // system.
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                        intent.setData(content_url);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                // 如果是本APP，HTML网页账号
                                                if(BitmapBanner.get(position).getUrl().contains("examprep"))
                                                {
                                                    info.page_code = "AllAppActivity";//目标页面
                                                    info.page_name = "Html页面";//目标页面
                                                    Intent intent =new Intent(getActivity(), AllAppActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("url",BitmapBanner.get(position).getUrl());
                                                    intent.putExtra("title",BitmapBanner.get(position).getTitle());
                                                    getActivity().startActivity(intent);
                                                }
                                                else
                                                {
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.intent.action.VIEW");
                                                    Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                    intent.setData(content_url);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                        // Independent of the url check: a "class" entry opens the
                                        // course detail screen with the entry's class id.
                                        if(BitmapBanner.get(position).getType().equals("class")){
                                            info.page_code = "CourseDetailActivity";//目标页面
                                            info.page_name = "课程详情";//目标页面
                                            Intent intent =new Intent(getActivity(), CourseDetailActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("class_id",BitmapBanner.get(position).getClassid());
                                            getActivity().startActivity(intent);
                                        }
                                        // Logged for every banner click, including entries whose
                                        // type matches neither branch.
                                        ApplicationUIUtils.setPageStatslog(info);
                                    }
                                });
                                firstbanner.start();
                            }
                        }
                    }
                });
    }
    /**
     * Fetches the server settings and saves fields from the first entry into ConfigManager and
     * SPUtils. Other calls read them back later: the join-group buttons read "qun", and
     * getAllClassData reads "classcata".
     */
    private void getSystemInfo()
    {
        ServiceFactory.createService("https://www.examprep.example/",ReviewsService.class)
                .getSystemInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemMainResponse>()
                {
                    @Override
                    public void onCompleted(){}
                    @Override
                    public void onError(Throwable e)
                    {
                        if (e instanceof UnknownHostException)
                        {

                        }
                    }
                    @Override
                    public void onNext(SystemMainResponse Response)
                    {
                        // Only a 200 result with at least one entry is used, and only entry 0 is
                        // read.
                        if (200 == Response.getResult_code() && Response != null)
                        {
                            if (Response.getInfo().size() > 0)
                            {
                                // Clearing first empties the old list object for anyone else
                                // holding it, before the field is pointed at the response's list.
                                DataManager.Instance().listSystemInfo.clear();
                                DataManager.Instance().listSystemInfo = Response.getInfo();
                                String audiourl =DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                                // Saved only when present and containing "http"; otherwise the
                                // previously stored value stays.
                                if(audiourl!=null&&audiourl.contains("http"))
                                    ConfigManager.Instance(getActivity()).putString("audiourl",audiourl);
                                String qun =DataManager.Instance().listSystemInfo.get(0).qun;
                                if(qun!=null)
                                    ConfigManager.Instance(getActivity()).putString("qun",qun);
                                String  vipqq1 =DataManager.Instance().listSystemInfo.get(0).vipqun;
                                if(vipqq1!=null)
                                {
                                    // Keeps the trimmed part before the first "MKS", and only when
                                    // the separator occurs. For example, "12345 MKS abc" stores
                                    // "12345", while a value without MKS stores nothing.
                                    String url[]=vipqq1.split("MKS");
                                    if(url.length>1)
                                        ConfigManager.Instance(getActivity()).putString("vipqun",url[0].trim());
                                }
                                // These fields are stored unconditionally, so a missing field
                                // overwrites the saved value with null.
                                String  classUrl =DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                                ConfigManager.Instance(getActivity()).putString("classurl",classUrl);
                                String  booksUrl =DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                                ConfigManager.Instance(getActivity()).putString("booksurl",booksUrl);
                                String  vipurl =DataManager.Instance().listSystemInfo.get(0).vipUrl;
                                ConfigManager.Instance(getActivity()).putString("vipurl",vipurl);
                                String  sharecontent =DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                ConfigManager.Instance(getActivity()).putString("sharecontent",sharecontent);

                                String  shareurl =DataManager.Instance().listSystemInfo.get(0).shareurl;
                                ConfigManager.Instance(getActivity()).putString("shareurl",shareurl);

                                String  MiTranslateUrl =DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                                ConfigManager.Instance(getActivity()).putString("MiTranslateUrl",MiTranslateUrl);
                                SPUtils.setBuluoUrl("buluo",DataManager.Instance().listSystemInfo.get(0).buluo);

                                SPUtils.setQunDes("qundes",DataManager.Instance().listSystemInfo.get(0).qundes);

                                SPUtils.setQunPaw("qunpaw",DataManager.Instance().listSystemInfo.get(0).qunpsw);
                                SPUtils.setComment("comment",DataManager.Instance().listSystemInfo.get(0).sharecontent);
                                // String concatenation turns a null field into the text "null".
                                // For classcata, the saved text is split on commas by
                                // getAllClassData, so "考研英语,考研政治" yields two recommendation
                                // groups.
                                SPUtils.setPrefString("kefuqq",""+DataManager.Instance().listSystemInfo.get(0).qq);
                                SPUtils.setPrefString("classcata",""+DataManager.Instance().listSystemInfo.get(0).classcata);
                                String  wechat =DataManager.Instance().listSystemInfo.get(0).wechat;
                                ConfigManager.Instance(getActivity()).putString("wechat",wechat);
                                String  wechatimg =DataManager.Instance().listSystemInfo.get(0).wechatimg;
                                ConfigManager.Instance(getActivity()).putString("wechatimg",wechatimg);
                                String  is_miReview =DataManager.Instance().listSystemInfo.get(0).is_miReview;
                                ConfigManager.Instance(getActivity()).putString("is_miReview",is_miReview);
                                // Hides the feedback image when is_miReview contains that fixed
                                // marker and shows it otherwise; this is the only place the
                                // image's visibility changes.
                                if(is_miReview.contains("8.439.0910"))
                                    banner_ig.setVisibility(View.GONE);
                                else
                                    banner_ig.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }
    /**
     * 获取当日课表
     */
    private void getTodayClassDate()
    {
    }

    private void GetLocData()
    {
    }

    /**
     * Unsubscribing before super stops a late course-data response from refiltering into the
     * adapter of a view that no longer exists.
     */
    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
