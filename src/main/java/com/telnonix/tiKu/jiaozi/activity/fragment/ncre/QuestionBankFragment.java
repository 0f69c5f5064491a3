/*
 * Runs the question-bank tab. It shows chip rows that filter a course list, tiles that open
 * question-type screens, and an auto-rotating image banner. onCreateView first binds and wires
 * every view through initView and findView. It then starts a thread that only sets up RxJava
 * requests; the network work runs on the io scheduler and each result is handled on the main
 * thread. getAllClassData fills DataManager's shared course lists, and reFlsahData narrows them by
 * the subject, type and year strings and hands the result to the adapter. getSystemInfo stores
 * server settings in ConfigManager and SPUtils, which later taps here read back, such as the group
 * id.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.ncre;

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
import android.view.View.OnClickListener;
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
import com.telnonix.tiKu.jiaozi.activity.questionbank.ncre.QuestionBankTypeActivity;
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

/**
 * The fragment keeps its filter state in three strings and its course data in the DataManager
 * singleton. Because of that, a list loaded earlier can still be present when a new view is
 * created and filtered.
 */
public class QuestionBankFragment extends BaseFragment {

    ExScrollView exscrollview_fragment;

    private Button tv_title_name;
    private  MyListView listView;
    private  LinearLayout linearlayout_xiala;
    /**
     * Adapter behind the course list. reFlsahData gives it DataManager.myClassList and refreshes
     * it after every filter change and after each catalogue load.
     */
    private ExcellentCourseAdapter testAdapterA;

    private int mCurrentBytesColumnId;
    private int mTotalBytesColumnId;
    private ProgressBar mPageLoadingProgressBar = null;


    LinearLayout ll_tikufragment_year_one;
    LinearLayout ll_tikufragment_year_two;
    LinearLayout ll_tikufragment_year_three;
    LinearLayout ll_tikufragment_year_four;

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


    TextView tv_c_free;
    TextView tv_c_all;
    TextView tv_c_vip;
    TextView tv_c_one;
    TextView tv_c_quan;


    TextView tv_y_all;
    TextView tv_y_2023;
    TextView tv_y_2024;


    TextView tv_tikufragment_year_one;
    TextView tv_tikufragment_year_two;
    TextView tv_tikufragment_year_three;
    TextView tv_tikufragment_year_four;


    TextView tv_tikufragment_yeartitle_one;
    TextView tv_tikufragment_yeartitle_two;
    TextView tv_tikufragment_yeartitle_three;
    TextView tv_tikufragment_yeartitle_four;



    LinearLayout ll_listen;
    LinearLayout ll_read;
    LinearLayout ll_wirte;
    LinearLayout ll_trans;
    LinearLayout ll_excel;
    LinearLayout ll_ppt;


    /**
     * Clickable image that starts hidden in initView. getSystemInfo later shows it or keeps it
     * hidden, depending on the is_miReview string from the server.
     */
    ImageView banner_ig;

    /**
     * Rotating banner configured in initBanner. It gets its image URLs and click handling only
     * when getBanner's response arrives, and start() is called there.
     */
    Banner firstbanner;

    /**
     * Set in initView to an "/tpo/audio" folder under external storage.
     */
    String root="";

    int index=0;

    private int screenWidth=0;

    ZDBCet4Helper helper;

    /**
     * Current subject filter. reFlsahData keeps a course when its cata contains this text; the
     * literal 全部 turns this check off. It is set from the text of the tapped subject chip, or from
     * the fixed 计算机二级 literal in onCreateView.
     */
    String strSubject;

    /**
     * Current type filter, matched against each course's jiancheng. It starts as the text of
     * tv_c_all, and 全部 disables this check.
     */
    String strType;

    /**
     * Current year filter, matched against each course's title. It starts as the text of tv_y_all,
     * and 全部 disables this check.
     */
    String strYear;

    boolean test;



    /**
     * Opens WeMediaActivity with no extras.
     */
    private View.OnClickListener downOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };


    /**
     * Shared by both right-hand title buttons. It opens the membership screen for a signed-in user
     * and otherwise starts the login flow.
     */
    private View.OnClickListener rightOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // A non-empty "phone" value in ConfigManager is taken as signed in. An empty string
            // sends the user to AccountManager's Login instead.
            String phonenum=ConfigManager.Instance(getActivity()).loadString("phone");
            if(!phonenum.equals("")){
                // The UserCountInfo is posted through setPageStatslog before the screen starts, so
                // the click is recorded even if the activity fails to open.
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code= "MyVipadminActivity";
                userCountInfo.page_name= "我的会员";
                userCountInfo.from_page_code="QuestionBankFragment";
                userCountInfo.from_page_name="个人";
                userCountInfo.from_position_code="Button_0_1";
                userCountInfo.from_position_name="我的会员";
                userCountInfo.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel")+"";
                userCountInfo.content_type="action";
                userCountInfo.ext1="我的会员";
                ApplicationUIUtils.setPageStatslog(userCountInfo);
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);

            }else{
                AccountManager.Instace(getActivity()).Login(getActivity());
            }

        }
    };

    /**
     * Shared by both left-hand title buttons. It records the tap, then asks AccountManager to join
     * the group whose id getSystemInfo stored under "qun".
     */
    private View.OnClickListener leftOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            UserCountInfo userCountInfo = new UserCountInfo();
            userCountInfo.page_code= "joinQQGroup";
            userCountInfo.page_name= "加入QQ群";
            userCountInfo.from_page_code="UserCenterFragment";
            userCountInfo.from_page_name="个人";
            userCountInfo.from_position_code="Button_4";
            userCountInfo.from_position_name="加入QQ群";
            userCountInfo.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel")+"";
            userCountInfo.content_type="action";
            userCountInfo.ext1="加入QQ群";
            ApplicationUIUtils.setPageStatslog(userCountInfo);

            // The id is read at tap time. A tap before getSystemInfo has succeeded uses whatever
            // was stored earlier, possibly an empty value.
            String qunid = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(qunid);
        }
    };

    /**
     * Requires a signed-in user. It then sets the shared DataManager title code and name before
     * opening ExcellentCourseTypeActivity with type "cet4".
     */
    private View.OnClickListener listenOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // The early return skips both the DataManager writes and the navigation when no phone
            // number is stored.
            if(ConfigManager.Instance(getActivity()).loadString("phone").equals("")){
                AccountManager.Instace(getActivity()).Login(getActivity());
                return;
            }

            DataManager.Instance().FragmentTitleCode="SpokenSlowLib";
            DataManager.Instance().FragmentTitleName="慢速";

            Intent intent = new Intent();
            intent.putExtra("type","cet4");
            intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
            startActivity(intent);
        }
    };


    /**
     * Two title bars exist: a toolbar row (ll_toolbar), hidden in findView, and the plain title
     * buttons, shown in findView. initView gives each pair the same left and right listeners, so
     * both behave the same.
     */
    private LinearLayout ll_toolbar;
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right_toolbar;

    private ImageView btn_title_left;
    private ImageView btn_title_right;


    /**
     * Inflates the layout, binds and wires every view, and sets the filters to subject 计算机二级 with
     * type and year at their defaults. It then filters whatever course list DataManager already
     * holds. The network loads run in parallel and refresh the list again when their results
     * arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Switches the host window's pixel format to translucent before the view hierarchy is
        // inflated.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_ncre_question_bank, container, false);

        // Reads the display metrics to record the screen width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        exscrollview_fragment = (ExScrollView) view.findViewById(R.id.exscrollview_fragment);

        screenWidth = dm.widthPixels;



        // The banner and all views must be bound before the thread starts, because its Rx
        // callbacks use firstbanner, banner_ig and testAdapterA on the main thread.
        initBanner(view);

        initView(view);

        // The scroll listener is registered but does nothing with scrollY.
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {

            }
        });

        // This thread only builds and subscribes the requests. Each chain switches to
        // Schedulers.io for the call and back to the main thread for results, so the thread ends
        // almost at once. The responses can arrive in any order.
        new Thread(){
            @Override
            public void run() {
                super.run();
                getTodayClassDate();

                GetLocData();
                getBanner();

                getSystemInfo();
                getAllClassData();
            }
        }.start();

        // This runs after initView, so every subject chip is already bound. Resetting clears the
        // bold that findView put on tv_s_all and moves the selection to tv_s_ncre.
        reSetSubjectView();

        SetView(tv_s_ncre);

        // The subject filter is set to a fixed literal, not to tv_s_ncre's text. If the two ever
        // differ, the highlighted chip and the active filter will not agree.
        strSubject="计算机二级";

        // Filters the course data already in DataManager. On a first launch that list can be empty
        // until getAllClassData's onNext runs and filters again.
        reFlsahData();

        return view;
    }

    /**
     * Creates the list adapter, binds views through findView, and attaches every click listener.
     * findView must come before the listener calls, because those fields are null until it runs.
     */
    private void initView(View view) {
        root = Environment.getExternalStorageDirectory().getPath()+"/tpo/audio";

        // The adapter starts empty. reFlsahData supplies its data through setBanners.
        testAdapterA = new ExcellentCourseAdapter(getActivity());

        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);

        findView(view);

        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);

        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);
        // Each of the four year tiles opens QuestionBankTypeActivity with a fixed "yeartype"
        // string, running from 2019 down to 2016. The tile captions bound in findView are not
        // changed here.
        ll_tikufragment_year_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent type = new Intent(getActivity(), QuestionBankTypeActivity.class);
                type.putExtra("yeartype","2019");
                getActivity().startActivity(type);
            }
        });
        ll_tikufragment_year_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent type = new Intent(getActivity(), QuestionBankTypeActivity.class);
                type.putExtra("yeartype","2018");
                getActivity().startActivity(type);
            }
        });
        ll_tikufragment_year_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent type = new Intent(getActivity(), QuestionBankTypeActivity.class);
                type.putExtra("yeartype","2017");
                getActivity().startActivity(type);
            }
        });
        ll_tikufragment_year_four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent type = new Intent(getActivity(), QuestionBankTypeActivity.class);
                type.putExtra("yeartype","2016");
                getActivity().startActivity(type);
            }
        });

        // The first question-type tile. It logs the tap, stores the title code and name in
        // DataManager, and opens QuestionBankTypeActivity with type "listen" and a display title.
        // The next three tiles follow the same steps with types "read", "write" and "trans".
        ll_listen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code= "QuestionBankTypeActivity";
                userCountInfo.page_name= "MS Office";
                userCountInfo.from_page_code="QuestionBankFragment";
                userCountInfo.from_page_name="题库";
                userCountInfo.from_position_code="Button_1_0";
                userCountInfo.from_position_name="MS Office";
                userCountInfo.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel")+"";
                userCountInfo.content_type="action";
                userCountInfo.ext1="MS Office";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                // DataManager's FragmentTitleCode and FragmentTitleName are shared state. They are
                // written just before startActivity, so they hold this tile's values when the new
                // screen starts.
                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="MS Office";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","listen");
                intent.putExtra("title","MS office");
                getActivity().startActivity(intent);
            }
        });
        // Same steps as the first tile, with type "read" and position code Button_1_1.
        ll_read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code= "QuestionBankTypeActivity";
                userCountInfo.page_name= "二级C语言";
                userCountInfo.from_page_code="QuestionBankFragment";
                userCountInfo.from_page_name="题库";
                userCountInfo.from_position_code="Button_1_1";
                userCountInfo.from_position_name="二级C语言";
                userCountInfo.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel")+"";
                userCountInfo.content_type="action";
                userCountInfo.ext1="二级C语言";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="二级C语言";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","read");
                intent.putExtra("title","二级C语言");
                getActivity().startActivity(intent);
            }
        });
        // This field is bound to R.id.ll_writting in findView. It sends type "write" with the
        // Access title.
        ll_wirte.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code= "QuestionBankTypeActivity";
                userCountInfo.page_name= "Access";
                userCountInfo.from_page_code="QuestionBankFragment";
                userCountInfo.from_page_name="题库";
                userCountInfo.from_position_code="Button_1_2";
                userCountInfo.from_position_name="Access";
                userCountInfo.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel")+"";
                userCountInfo.content_type="action";
                userCountInfo.ext1="Access";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="Access";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","write");
                intent.putExtra("title","Access");
                getActivity().startActivity(intent);
            }
        });
        // This field is bound to R.id.ll_translate in findView. It sends type "trans" with the
        // Visual Basic title.
        ll_trans.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code= "QuestionBankTypeActivity";
                userCountInfo.page_name= "Visual Basic";
                userCountInfo.from_page_code="QuestionBankFragment";
                userCountInfo.from_page_name="题库";
                userCountInfo.from_position_code="Button_1_3";
                userCountInfo.from_position_name="Visual Basic";
                userCountInfo.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel")+"";
                userCountInfo.content_type="action";
                userCountInfo.ext1="Visual Basic";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="Visual Basic";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","trans");
                intent.putExtra("title","Visual Basic");
                getActivity().startActivity(intent);
            }
        });

        // Hidden at first. Only a successful getSystemInfo response decides whether it is shown.
        banner_ig = (ImageView)view.findViewById(R.id.banner_ig);
        banner_ig.setVisibility(View.GONE);
        banner_ig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {



                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code= "ImagViewDialog";
                userCountInfo.page_name= "马上评论";
                userCountInfo.from_page_code="QuestionBankFragment";
                userCountInfo.from_page_name="题库";
                userCountInfo.from_position_code="ImagView_0";
                userCountInfo.from_position_name="马上评论";
                userCountInfo.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel")+"";
                userCountInfo.content_type="action";
                userCountInfo.ext1="马上评论";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                // After logging the tap, it opens DialogThridUtils' feedback dialog, passing two
                // true flags.
                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(),true,true);

            }
        });





        // All fifteen subject chips share this handler body. It clears the whole subject row,
        // bolds and enlarges the tapped chip, takes its visible text as strSubject, and filters
        // again. The type and year filters stay as they are.
        tv_s_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               reSetSubjectView();
               // Casting the view is safe only because the listener is attached to a TextView
               // chip.
               TextView tv = (TextView) view;
               SetView(tv);
               strSubject = tv.getText().toString();
               reFlsahData();

            }
        });

        tv_s_yingyu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();



            }
        });
        tv_s_zhengzhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_maths.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_cet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_fashuo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_xinlixue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_jiaoyuxue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_yixue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_mba.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_ncre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_concept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_broad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_ptl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();


            }
        });
        tv_s_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();


            }
        });


        // The five type chips use the same pattern, but reset only their own row and set strType.
        // A tap therefore changes one filter and keeps the other two.
        tv_c_free.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_c_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_c_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_c_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_c_quan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });






        // The three year chips reset only the year row and set strYear from the tapped chip's
        // text. For example, tapping tv_y_2024 makes each course title need to contain that chip's
        // text.
        tv_y_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                reSetYearView();
                TextView tv = (TextView) view;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_y_2023.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                reSetYearView();
                TextView tv = (TextView) view;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_y_2024.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                reSetYearView();
                TextView tv = (TextView) view;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });

    }

    /**
     * Returns every subject chip to the unselected look: not bold and 12 sp. SetView then marks
     * the one selected chip. Each chip field must already be bound by findView.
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
     * Unselects the type row only, so type and subject highlights stay independent.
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
     * Unselects the year row only.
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
     * Marks a chip as selected with fake bold and 14 sp text. The reset methods undo this by
     * setting 12 sp.
     */
    private void SetView(TextView tv){
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);
    }

    /**
     * Rebuilds DataManager.myClassList from myAllClassList using all three filters, then hands it
     * to the adapter. Nothing is fetched here; it works only on the catalogue already loaded. It
     * runs on the main thread, either from a click or from getAllClassData's onNext.
     */
    private void reFlsahData(){

        // Clearing first means each call starts from the full catalogue, so changing a filter can
        // widen the list as well as narrow it.
        DataManager.Instance().myClassList.clear();

        for(int i=0;i<DataManager.Instance().myAllClassList.size();i++){


            // A course is kept only when all three checks pass. Example: with strSubject 计算机二级,
            // strType 全部 and strYear 2024, a course whose cata contains 计算机二级 and whose title
            // contains 2024 is kept whatever its jiancheng, while one titled 2023 is dropped.
            if((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject)||strSubject.equals("全部"))
            &&(DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType)||strType.equals("全部"))
            &&(DataManager.Instance().myAllClassList.get(i).title.contains(strYear)||strYear.equals("全部"))){
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
            }

        }
        // The same myClassList object is handed over on every call, so the adapter shows the
        // rebuilt contents after notifyDataSetChanged.
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();
    }

    /**
     * Sent as the strings "1" and "100". This is a single request for the first page of up to 100
     * courses, and no further page is requested.
     */
    int page=1;
    int pagesize=100;

    /**
     * Written from the loader thread when the request is subscribed, and read on the main thread
     * in onDestroyView. volatile makes the assignment visible across those threads.
     */
    private volatile Subscription classDataSubscription;

    /**
     * Loads the course catalogue. It replaces DataManager.myAllClassList and filters the list
     * again. It also rebuilds myRecoClassList, one bucket per category, and myRecoAdClassList from
     * the same response.
     */
    private void getAllClassData() {

        classDataSubscription = ServiceFactory.createService("http://www.examhost.example/", ReviewsService.class)
                .getAllClassData(page+"",pagesize+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request is ignored, so the lists keep their previous contents.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BannerClassDataResponse Response) {
                        // Only result code 200 with a non-empty info list replaces the lists. An
                        // empty answer keeps the earlier catalogue rather than clearing the
                        // screen.
                        if (200 == Response.getResult_code()) {
                            if (Response != null) {
                                if (Response.getInfo() != null && Response.getInfo().size() > 0) {
                                    // Replacing the contents in place keeps the list object that
                                    // other code holds from DataManager.
                                    DataManager.Instance().myAllClassList.clear();
                                    DataManager.Instance().myAllClassList.addAll(Response.getInfo());

                                        // The list refreshes with the new catalogue under whatever
                                        // chips are selected now.
                                        reFlsahData();

                                    // The built-in category order is used as the fallback.
                                    String[] classcata ={"免费公开课","官方推荐","拼团课","免费助力","精品体验课","考研英语","考研政治","考研数学","管理学联考","法硕考研","心理学考研","医学考研","教育学","其他课程"};

                                    // The comma-separated "classcata" preference, written by
                                    // getSystemInfo with a default of 官方推荐, replaces the built-in
                                    // array when its split yields entries. Because the two
                                    // requests race, this may read a value saved by an earlier
                                    // run.
                                    if(SPUtils.getPrefString("classcata","官方推荐").split(",").length>0){
                                        classcata =   SPUtils.getPrefString("classcata","官方推荐").split(",");
                                    }

                                    // A string resource that also counts as 官方推荐 when a course's
                                    // cata contains it.
                                    String baoming = getResources().getString(R.string.title_activity_ini);
                                    // Both recommendation lists are rebuilt from scratch, so
                                    // categories or classes from an earlier load do not remain.
                                    DataManager.Instance().myRecoClassList.clear();
                                    DataManager.Instance().myRecoAdClassList.clear();
                                    // One empty MyRecoClass per category, in the same order as
                                    // classcata. The index j below therefore addresses the
                                    // matching bucket.
                                    for(int i=0;i<classcata.length;i++){
                                        MyRecoClass tmp = new MyRecoClass();
                                        tmp.cata = classcata[i];

                                        DataManager.Instance().myRecoClassList.add(tmp);
                                    }


                                    // Every course is checked against every category, so one
                                    // course can appear in several buckets.
                                    for(int i=0;i<Response.getInfo().size();i++){

                                        MyClass tmp=Response.getInfo().get(i);

                                        // Example: with classcata {官方推荐, 拼团课}, a course whose cata
                                        // is "拼团课" goes into bucket 1. A course whose cata
                                        // contains only the resource string still goes into bucket
                                        // 0 through the else-if.
                                        for(int j=0;j<classcata.length;j++){

                                            if(tmp.cata.contains(classcata[j])){
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(tmp);
                                            }else if(classcata[j].equals("官方推荐")&&tmp.cata.contains(baoming)){
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(tmp);
                                            }

                                        }

                                        // A course joins the ad list only when its cata contains
                                        // 官方推荐 and its type contains "jiaozi". This is separate
                                        // from the bucket placement above.
                                        if(tmp.cata.contains("官方推荐")&&tmp.type.contains("jiaozi")){
                                            DataManager.Instance().myRecoAdClassList.add(tmp);
                                        }
                                    }
                                }
                            }
                        }


                    }
                });
    }

    /**
     * Binds every view by id and sets the default selections. All-subject, all-type and all-year
     * chips are bolded, and their texts seed the three filter strings. It also hides the toolbar
     * row, shows the plain title buttons and wires the "more" link.
     */
    public void findView(View view) {
        tv_s_all=(TextView)view.findViewById(R.id.tv_s_all);
        tv_s_yingyu=(TextView)view.findViewById(R.id.tv_s_yingyu);
        tv_s_zhengzhi=(TextView)view.findViewById(R.id.tv_s_zhengzhi);
        tv_s_maths=(TextView)view.findViewById(R.id.tv_s_maths);

        tv_s_cet=(TextView)view.findViewById(R.id.tv_s_cet);
        tv_s_fashuo=(TextView)view.findViewById(R.id.tv_s_fashuo);
        tv_s_xinlixue=(TextView)view.findViewById(R.id.tv_s_xinlixue);
        tv_s_jiaoyuxue=(TextView)view.findViewById(R.id.tv_s_jiaoyuxue);
        tv_s_yixue=(TextView)view.findViewById(R.id.tv_s_yixue);
        tv_s_mba=(TextView)view.findViewById(R.id.tv_s_mba);
        tv_s_ncre=(TextView)view.findViewById(R.id.tv_s_ncre);


        // This bold and strSubject value are both replaced in onCreateView by the tv_s_ncre
        // selection.
        SetView(tv_s_all);
        strSubject = tv_s_all.getText().toString();
        tv_s_concept=(TextView)view.findViewById(R.id.tv_s_concept);
        tv_s_broad=(TextView)view.findViewById(R.id.tv_s_broad);
        tv_s_ptl=(TextView)view.findViewById(R.id.tv_s_ptl);
        tv_s_other=(TextView)view.findViewById(R.id.tv_s_other);



        tv_c_free=(TextView)view.findViewById(R.id.tv_c_free);
        tv_c_all=(TextView)view.findViewById(R.id.tv_c_all);

        // tv_c_all is the default type chip, so strType starts as its text.
        SetView(tv_c_all);
        strType = tv_c_all.getText().toString();
        tv_c_vip=(TextView)view.findViewById(R.id.tv_c_vip);
        tv_c_one=(TextView)view.findViewById(R.id.tv_c_one);
        tv_c_quan=(TextView)view.findViewById(R.id.tv_c_quan);

        tv_y_all=(TextView)view.findViewById(R.id.tv_y_all);
        tv_y_2023=(TextView)view.findViewById(R.id.tv_y_2023);
        tv_y_2024=(TextView)view.findViewById(R.id.tv_y_2024);

        // tv_y_all is the default year chip, so strYear starts as its text.
        SetView(tv_y_all);
        strYear = tv_y_all.getText().toString();

        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);

        btn_title_right = (ImageView) view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);

        btn_title_left_toolbar = (ImageView) view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = (ImageView) view.findViewById(R.id.btn_title_right_toolbar);

        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        // The toolbar variants stay bound and wired in initView but start hidden.
        ll_toolbar.setVisibility(View.GONE);

        // The title view is a Button, and its text is blanked.
        tv_title_name = (Button) view.findViewById(R.id.btn_title);
        tv_title_name.setText("");

        ll_tikufragment_year_one=(LinearLayout)view.findViewById(R.id.ll_tikufragment_year_one);
        ll_tikufragment_year_two=(LinearLayout)view.findViewById(R.id.ll_tikufragment_year_two);
        ll_tikufragment_year_three=(LinearLayout)view.findViewById(R.id.ll_tikufragment_year_three);
        ll_tikufragment_year_four=(LinearLayout)view.findViewById(R.id.ll_tikufragment_year_four);


        tv_tikufragment_yeartitle_one = (TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two = (TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three = (TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four = (TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_four);

        tv_tikufragment_year_one=(TextView)view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two=(TextView)view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three=(TextView)view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four=(TextView)view.findViewById(R.id.tv_tikufragment_year_four);

        // Several fields differ from their layout ids: ll_wirte maps to ll_writting and ll_trans
        // to ll_translate. ll_excel and ll_ppt are bound but get no listener.
        ll_listen=(LinearLayout)view.findViewById(R.id.ll_listen);
        ll_read=(LinearLayout)view.findViewById(R.id.ll_read);
        ll_wirte=(LinearLayout)view.findViewById(R.id.ll_writting);
        ll_trans=(LinearLayout)view.findViewById(R.id.ll_translate);
        ll_excel=(LinearLayout)view.findViewById(R.id.ll_excel);
        ll_ppt=(LinearLayout)view.findViewById(R.id.ll_ppt);

        // A local view wired here to join the group stored under "qun", like the left title button
        // but without logging the tap.
        TextView tv_more = (TextView)view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });

        linearlayout_xiala = (LinearLayout) view.findViewById(R.id.linearlayout_xiala);


    }


    /**
     * Sets the banner's style, Glide loader, DepthPage transition and autoplay with a 6000 ms
     * interval. Images are supplied later by getBanner.
     */
    private void initBanner(View view) {
        firstbanner = (Banner)view.findViewById(R.id.firstbanner);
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

    /**
     * The 3-day VIP dialog helper declares a checked ParseException. It is caught and printed
     * here, so a failure shows no dialog and does not propagate.
     */
    public void ShareButtonProcess() {
        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns byte counts into a whole-number percentage. A totalBytes of -1 returns 0. Otherwise
     * the long product is divided and truncated, so 512 of 2048 gives 25 and 1023 of 2048 gives
     * 49.
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        int progress;
        if (totalBytes == -1) {
            progress = 0;
        } else {
            // Multiplying before dividing keeps precision in long arithmetic; the cast to int
            // happens only after the division.
            progress = (int) (currentBytes * 100 / totalBytes);
        }
        return progress;
    }


    /**
     * Reads msg.what but takes no action on any message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            int what = msg.what;
        }
    };


    /**
     * Holds the latest banner entries. The click handler indexes it by position, so it must stay
     * in the same order as images.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<MainBitmapInfoResponse>();
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();
    /**
     * Image URLs handed to firstbanner, one per entry in the same order as BitmapBanner.
     */
    List<String> images = new ArrayList<String>();
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    ArrayList<MyClass> myclasses = new ArrayList<MyClass>();


    /**
     * Fetches the banner entries for the "jiaozi" and "android" arguments. It fills the image
     * list, stores the second entry as DataManager's single myBannerList item, wires click routing
     * by entry type, and starts the rotation. Errors are ignored, so the banner stays empty.
     */
    private void getBanner() {

        ServiceFactory.createService("http://www.examhost.example/", ReviewsService.class)
                .getBanners("jiaozi","android")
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
                        if (200 == Response.getResult_code()) {
                            if (Response != null) {
                                if (Response.getInfo() != null && Response.getInfo().size() > 0) {
                                    // The list is replaced by the response's own list rather than
                                    // copied. The click handler always reads the latest response.
                                    BitmapBanner = Response.getInfo();
                                    images.clear();
                                    for (MainBitmapInfoResponse res : Response.getInfo()) {
                                        images.add(res.getImg());
                                    }
                                    mMainBitmap.clear();
                                    mMainBitmap.addAll(Response.getInfo());

                                    // The second entry (index 1) becomes the only myBannerList
                                    // item, and only when there are at least two entries. With a
                                    // single entry, myBannerList keeps its previous contents.
                                    if (Response.getInfo().size() > 1) {
                                    com.telnonix.tiKu.jiaozi.entity.Banner tmp = new com.telnonix.tiKu.jiaozi.entity.Banner();

                                    tmp.imgUrl = Response.getInfo().get(1).getImgurl();
                                    tmp.url = Response.getInfo().get(1).getUrl();
                                    tmp.name = Response.getInfo().get(1).getTitle();

                                    DataManager.Instance().myBannerList.clear();
                                    DataManager.Instance().myBannerList.add(tmp);
                                    }

                                    //图片资源
                                    firstbanner.setImages(images);

                                    // Routes a tap by the entry's type. "url" entries open the app
                                    // store, an in-app page or the browser, and "class" entries
                                    // open course detail. The stats record is completed and posted
                                    // after the navigation.
                                    firstbanner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            UserCountInfo userCountInfo = new UserCountInfo();
                                            // The position code and title come from the tapped
                                            // entry. For example, position 2 gives code Banner_2.
                                            userCountInfo.from_position_code="Banner_" + position + "";
                                            userCountInfo.from_position_name=""+BitmapBanner.get(position).getTitle()+"";
                                            userCountInfo.from_page_code="QuestionBankFragment";
                                            userCountInfo.from_page_name="题库";
                                            userCountInfo.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel")+"";
                                            userCountInfo.content_type="action";

                                            // A "url" entry whose URL contains the package prefix
                                            // is treated as an app link. Otherwise a URL
                                            // containing examhost opens in-app, and any other URL
                                            // goes to the system browser.
                                            if(BitmapBanner.get(position).getType().equals("url")){
                                                if(BitmapBanner.get(position).getUrl().contains("com.telnonix.")){
                                                    String[] mm = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                                    if(mm.length>1){
                                                        String pkname = "com.telnonix."+ mm[1];
                                                        String url = "market://details?id="+pkname;
                                                        UIUtils.openAppstore(getActivity(), url);
                                                    }else{
                                                        // In-app pages set page_code to AllAppActivity
                                                        // before logging. The app-store and browser branches
                                                        // leave page_code unset.
                                                        if(BitmapBanner.get(position).getUrl().contains("examhost")){

                                                            userCountInfo.page_code="AllAppActivity";
                                                            userCountInfo.page_name="Html页面";

                                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                            // NEW_TASK is set on the in-app page and
                                                            // course-detail intents, though they are started
                                                            // from the fragment's activity.
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                            intent.putExtra("title", BitmapBanner.get(position).getTitle());

                                                            getActivity().startActivity(intent);
                                                        }else{
                                                            // The system ACTION_VIEW intent lets whatever app
                                                            // handles the URI open it.
                                                            Intent intent = new Intent();
                                                            intent.setAction("android.intent.action.VIEW");
                                                            Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                            intent.setData(content_url);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }else{
                                                    // This branch handles URLs without the package
                                                    // prefix, using the same in-app or browser choice as
                                                    // above.
                                                    if(BitmapBanner.get(position).getUrl().contains("examhost")){
                                                        userCountInfo.page_code="AllAppActivity";
                                                        userCountInfo.page_name="Html页面";

                                                        Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                        intent.putExtra("title", BitmapBanner.get(position).getTitle());

                                                        getActivity().startActivity(intent);
                                                    }else{
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                        intent.setData(content_url);
                                                        startActivity(intent);
                                                    }

                                                }
                                            }

                                            // A "class" entry opens CourseDetailActivity with the
                                            // entry's class id. This is checked separately, so an
                                            // entry matches at most one branch only when its type
                                            // is exactly one of the two values.
                                            if(BitmapBanner.get(position).getType().equals("class")){
                                                userCountInfo.page_code="CourseDetailActivity";
                                                userCountInfo.page_name="课程详情";

                                                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("class_id", BitmapBanner.get(position).getClassid());

                                                getActivity().startActivity(intent);
                                            }

                                            // Posted for every tap, including entries whose type
                                            // matches neither branch, in which case only the
                                            // position and title fields are filled.
                                            ApplicationUIUtils.setPageStatslog(userCountInfo);


                                        }
                                    });
                                    // Called only after images and the listener are set, so the
                                    // first rotation already has content and click handling.
                                    firstbanner.start();

                                }
                            }
                        }
                    }
                });

    }

    /**
     * Fetches app-wide settings and persists fields of the first entry into ConfigManager and
     * SPUtils. Other code reads them back by key, such as "qun" here and "classcata" in
     * getAllClassData. It also decides banner_ig's visibility. Errors are ignored, and previously
     * saved values remain.
     */
    private void getSystemInfo() {

        ServiceFactory.createService("https://www.examhost.example/", ReviewsService.class)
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
                    public void onNext(SystemMainResponse Response) {
                        if (200 == Response.getResult_code()) {
                            if (Response != null) {
                                // Only the first element is used, so several entries from the
                                // server are reduced to that one.
                                if (Response.getInfo().size() > 0) {
                                    DataManager.Instance().listSystemInfo.clear();
                                    // The shared listSystemInfo reference is replaced with the
                                    // response's list after the old one is cleared.
                                    DataManager.Instance().listSystemInfo = Response.getInfo();

                                    // The download URL is saved as "audiourl" only when it
                                    // contains "http". Otherwise the previously saved value is
                                    // kept.
                                    String mUrl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;

                                    if(mUrl!=null&&mUrl.contains("http")){
                                        ConfigManager.Instance(getActivity()).putString("audiourl",mUrl);
                                    }

                                    // A null group id keeps the previously saved "qun".
                                    String mqun = DataManager.Instance().listSystemInfo.get(0).qun;
                                    if(mqun!=null){
                                        ConfigManager.Instance(getActivity()).putString("qun",mqun);
                                    }


                                    // Only the text before the first "MKS" marker is kept,
                                    // trimmed, and only when the marker splits the value into at
                                    // least two parts. For example, "abc MKS def" saves "abc",
                                    // while a value without the marker saves nothing.
                                    String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;
                                    if(vipqun!=null){
                                        String[] mylink = vipqun.split("MKS");
                                        if(mylink.length>1){
                                            ConfigManager.Instance(getActivity()).putString("vipqun",mylink[0].trim() );
                                        }
                                    }




                                    // Unlike the guarded fields above, these are saved as
                                    // delivered, so a null from the server overwrites the stored
                                    // value.
                                    String vipurl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                                    ConfigManager.Instance(getActivity()).putString("classurl", vipurl);

                                    String mzipcontenturl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                                    ConfigManager.Instance(getActivity()).putString("booksurl", mzipcontenturl);

                                    String mvipurl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                                    ConfigManager.Instance(getActivity()).putString("vipurl", mvipurl);


                                    String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                    ConfigManager.Instance(getActivity()).putString("sharecontent",sharecontent);

                                    String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                                    ConfigManager.Instance(getActivity()).putString("shareurl",shareurl);

                                    String mitranslateurl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                                    ConfigManager.Instance(getActivity()).putString("MiTranslateUrl",mitranslateurl);

                                    // Group, comment, support and category settings go to SPUtils,
                                    // not ConfigManager. The "classcata" string saved here is what
                                    // getAllClassData splits into recommendation categories.
                                    SPUtils.setBuluoUrl("buluo",DataManager.Instance().listSystemInfo.get(0).buluo);
                                    SPUtils.setQunDes("qundes",DataManager.Instance().listSystemInfo.get(0).qundes);
                                    SPUtils.setQunPaw("qunpaw",DataManager.Instance().listSystemInfo.get(0).qunpsw);
                                    SPUtils.setComment("comment",DataManager.Instance().listSystemInfo.get(0).sharecontent);
                                    SPUtils.setPrefString("kefuqq", DataManager.Instance().listSystemInfo.get(0).qq+"");
                                    // String concatenation turns a null classcata into the text
                                    // "null". That text would be read later as a single category.
                                    SPUtils.setPrefString("classcata",DataManager.Instance().listSystemInfo.get(0).classcata+"");
                                    String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                                    ConfigManager.Instance(getActivity()).putString("wechat",wechat);
                                    String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                                    ConfigManager.Instance(getActivity()).putString("wechatimg",wechatimg);

                                    // banner_ig is hidden when is_miReview contains a fixed marker
                                    // string and shown otherwise. The value is also saved for
                                    // other screens.
                                    String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                                    ConfigManager.Instance(getActivity()).putString("is_miReview",is_miReview);

                                    if(is_miReview.contains("8.439.0910")){
                                        banner_ig.setVisibility(View.GONE);
                                    }else{
                                        banner_ig.setVisibility(View.VISIBLE);
                                    }


                                }
                            }
                        }
                    }
                });

    }


    private void getTodayClassDate() {

    }

    private void GetLocData() {

    }


    /**
     * Cancels the class-data subscription before the view goes away, so its onNext no longer
     * refreshes the adapter or DataManager's lists for a destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
