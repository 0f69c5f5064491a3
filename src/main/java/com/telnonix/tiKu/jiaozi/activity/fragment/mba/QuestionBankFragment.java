/*
 * Builds the question-bank home screen: a rotating image banner, entry tiles that open practice
 * screens, and a course list filtered by three rows of subject, type and year chips. onCreateView
 * inflates the layout and wires every view through initBanner, initView and findView. It then
 * starts three network requests whose results arrive on the main thread. getSystemInfo copies
 * remote settings into ConfigManager and SPUtils, getAllClassData fills the shared DataManager
 * course lists, and getBanner feeds the carousel. reFlsahData rebuilds the visible list from
 * DataManager.myAllClassList using strSubject, strType and strYear, so it runs after every chip
 * tap and again when new course data lands.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.mba;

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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.ExcellentCourseTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.other.WeMediaActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.mba.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.MoreQuestionBankActivity;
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
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 *
 * 面板
 *
 */

public class QuestionBankFragment extends BaseFragment{

    /**
     * Toolbar copies of the title buttons; they get the same left and right click listeners as
     * btn_title_left and btn_title_right, while the toolbar row that holds them is hidden in
     * findView.
     */
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right_toolbar;
    LinearLayout ll_toolbar;
    private ProgressBar mPageLoadingProgressBar = null;
    String root="";
    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;
    ZDBCet4Helper helper;
    boolean test;
    int index = 0;
    /**
     * Carousel configured in initBanner; it receives its images, its click handler and its start
     * call only after getBanner gets a successful response.
     */
    Banner firstbanner;
    /**
     * Four fixed year tiles; each opens QuestionBankTypeActivity with its own hard-coded yeartype
     * extra, from 2022 down to 2019.
     */
    LinearLayout ll_tikufragment_year_one,ll_tikufragment_year_two,ll_tikufragment_year_three,ll_tikufragment_year_four;
    TextView tv_tikufragment_year_one,tv_tikufragment_year_two,tv_tikufragment_year_three,tv_tikufragment_year_four,
    tv_tikufragment_yeartitle_one,tv_tikufragment_yeartitle_two,tv_tikufragment_yeartitle_three,tv_tikufragment_yeartitle_four;
    /**
     * Practice entry tiles; each logs a stats event, writes the shared DataManager title fields
     * and opens QuestionBankTypeActivity with a type key.
     */
    LinearLayout ll_read,ll_trans,ll_listen,ll_wirte,ll_word;
    private LinearLayout linearlayout_xiala;

    private int screenWidth = 0;
    /**
     * Image URLs taken from getImg() of each banner entry, in response order, so a carousel
     * position also indexes BitmapBanner.
     */
    List<String> images = new ArrayList<>();
    /**
     * Holds the entries of the latest successful banner response; it is cleared and refilled as a
     * whole each time.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    ExScrollView exscrollview_fragment;
    ArrayList<MyClass> myclasses = new ArrayList<>();
    private ExcellentCourseAdapter testAdapterA;
    private MyListView listView;
    private Button tv_title_name;
    private ImageView btn_title_right, btn_title_left;

    private View.OnClickListener downOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);

        }
    };

    /**
     * The stored phone value serves as the signed-in check: a non-empty value logs a stats event
     * and opens MyVipadminActivity, and an empty one hands over to AccountManager's login flow
     * without opening anything else.
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            String phone = ConfigManager.Instance(getActivity()).loadString("phone");
            if(!phone.equals(""))
            {
                UserCountInfo mInfo = new UserCountInfo();
                mInfo.page_code = "MyVipadminActivity";
                mInfo.page_name = "我的会员";
                mInfo.from_page_code = "QuestionBankFragment";
                mInfo.from_page_name = "个人";
                mInfo.from_position_code = "Button_0_1";
                mInfo.from_position_name = "我的会员";
                mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                mInfo.content_type = "action";
                mInfo.ext1 = "我的会员";
                ApplicationUIUtils.setPageStatslog(mInfo);

                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            }else
            {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }
    };

    /**
     * Logs a stats event, then joins the group whose key getSystemInfo saved under qun; until that
     * request has succeeded once, the key is whatever ConfigManager already held.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

            UserCountInfo mInfo = new UserCountInfo();
            mInfo.page_code = "joinQQGroup";
            mInfo.page_name = "加入QQ群";
            mInfo.from_page_code = "UserCenterFragment";
            mInfo.from_page_name = "个人";
            mInfo.from_position_code = "Button_4";
            mInfo.from_position_name = "加入QQ群";
            mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
            mInfo.content_type = "action";
            mInfo.ext1 = "加入QQ群";
            ApplicationUIUtils.setPageStatslog(mInfo);

            String qun = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(qun);
        }
    };

    /**
     * Filter chips for subject, type and year; a tap resets its own row to plain 12 size text and
     * makes the tapped chip bold at 14, and the tapped chip's text becomes the filter key.
     */
    TextView tv_s_all,tv_s_yingyu,tv_s_zhengzhi,tv_s_maths,tv_s_cet,tv_s_fashuo,tv_s_xinlixue,tv_s_jiaoyuxue,
    tv_s_yixue,tv_s_mba,tv_s_ncre,tv_s_concept,tv_s_broad,tv_s_ptl,tv_s_other;
    TextView tv_c_free,tv_c_all,tv_c_vip,tv_c_one,tv_c_quan;
    TextView tv_y_all,tv_y_2023,tv_y_2024;
    /**
     * Current filter keys read by reFlsahData; each holds the text of a selected chip, and the
     * literal 全部 matches every course for that row.
     */
    String strSubject,strType,strYear;
    /**
     * Requires a non-empty stored phone; without one it starts the login flow and returns. When
     * signed in it sets the shared title fields and opens ExcellentCourseTypeActivity with type
     * cet4.
     */
    private View.OnClickListener listenOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {


            String phone = ConfigManager.Instance(getActivity()).loadString("phone");
            if(phone.equals(""))
            {
                AccountManager.Instace(getActivity()).Login(getActivity());
                return;
            }

            DataManager.Instance().FragmentTitleCode="SpokenSlowLib";
            DataManager.Instance().FragmentTitleName="慢速";

            Intent intent = new Intent();
            intent.putExtra("type", "cet4");
            intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
            startActivity(intent);
        }
    };

    /**
     * The response callbacks use firstbanner, banner_ig and testAdapterA, which are set up here;
     * since results are delivered to the main thread, those callbacks can only run after this
     * method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Window window = getActivity().getWindow();
        // This changes the pixel format of the whole host activity window, not only this
        // fragment's views.
        window.setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_mba_question_bank, container, false);

        // Screen width comes from the default display metrics, in pixels, and is kept in
        // screenWidth.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);

        exscrollview_fragment= (ExScrollView) view.findViewById(R.id.exscrollview_fragment);
        screenWidth = metric.widthPixels;
        initBanner(view);
        initView(view);
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }
        });
        // The thread only issues the requests: each Rx chain subscribes on the io scheduler and
        // delivers to the main thread, so the callbacks may touch views. getSystemInfo and
        // getAllClassData run side by side, so getAllClassData can read a classcata value that was
        // stored on an earlier launch rather than the one this launch fetches.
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
        // Overrides the subject default that findView took from tv_s_all: the subject row is
        // reset, tv_s_mba becomes the selected chip, and strSubject gets the literal 管理学联考 instead
        // of the chip text. This first reFlsahData filters whatever DataManager.myAllClassList
        // holds right now; fresh data is filtered again when getAllClassData returns.
        reSetSubjectView();
        SetView(tv_s_mba);
        strSubject = "管理学联考";
        reFlsahData();
        return view;
    }

    /**
     * The adapter is created first because reFlsahData calls testAdapterA. findView must run
     * before any listener is attached, since every view field stays null until it has run.
     */
    private void initView(View view) {
        root = Environment.getExternalStorageDirectory().getPath()+"/tpo/audio";
        testAdapterA = new ExcellentCourseAdapter(getActivity());
        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);

        findView(view);

        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);

        // Year tiles send a fixed yeartype string; the tile text views found in findView are not
        // read here, so changing a tile label does not change the year that is sent.
        ll_tikufragment_year_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("yeartype","2022");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("yeartype","2021");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("yeartype","2020");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("yeartype","2019");
                getActivity().startActivity(intent);
            }
        });


        // Each practice tile follows one pattern: a stats record with its own Button_1_n position
        // code, the shared DataManager FragmentTitleCode and FragmentTitleName, and a
        // QuestionBankTypeActivity intent carrying a type key and a title string. When adding a
        // tile, keep the position code, name and type key in step.
        ll_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserCountInfo mInfo = new UserCountInfo();
                mInfo.page_code = "QuestionBankTypeActivity";
                mInfo.page_name = "听力";
                mInfo.from_page_code = "QuestionBankFragment";
                mInfo.from_page_name = "题库";
                mInfo.from_position_code = "Button_1_0";
                mInfo.from_position_name = "听力";
                mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                mInfo.content_type = "action";
                mInfo.ext1 = "听力";
                ApplicationUIUtils.setPageStatslog(mInfo);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="听力";
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("type","listen");
                intent.putExtra("title","马原");
                getActivity().startActivity(intent);
            }
        });

        // Reading tile: position code Button_1_1 and type key read.
        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserCountInfo mInfo = new UserCountInfo();
                mInfo.page_code = "QuestionBankTypeActivity";
                mInfo.page_name = "阅读";
                mInfo.from_page_code = "QuestionBankFragment";
                mInfo.from_page_name = "题库";
                mInfo.from_position_code = "Button_1_1";
                mInfo.from_position_name = "阅读";
                mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                mInfo.content_type = "action";
                mInfo.ext1 = "阅读";
                ApplicationUIUtils.setPageStatslog(mInfo);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="阅读";
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("type","read");
                intent.putExtra("title","毛中特");
                getActivity().startActivity(intent);
            }
        });

        // Writing tile: position code Button_1_2 and type key write; its view is looked up from
        // the ll_writting id.
        ll_wirte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                UserCountInfo mInfo = new UserCountInfo();
                mInfo.page_code = "QuestionBankTypeActivity";
                mInfo.page_name = "写作";
                mInfo.from_page_code = "QuestionBankFragment";
                mInfo.from_page_name = "题库";
                mInfo.from_position_code = "Button_1_2";
                mInfo.from_position_name = "写作";
                mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                mInfo.content_type = "action";
                mInfo.ext1 = "写作";
                ApplicationUIUtils.setPageStatslog(mInfo);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="写作";
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("type","write");
                intent.putExtra("title","史纲");
                getActivity().startActivity(intent);
            }
        });
        // Translation tile: position code Button_1_3 and type key trans; its view comes from the
        // ll_translate id.
        ll_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserCountInfo mInfo = new UserCountInfo();
                mInfo.page_code = "QuestionBankTypeActivity";
                mInfo.page_name = "翻译";
                mInfo.from_page_code = "QuestionBankFragment";
                mInfo.from_page_name = "题库";
                mInfo.from_position_code = "Button_1_3";
                mInfo.from_position_name = "翻译";
                mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                mInfo.content_type = "action";
                mInfo.ext1 = "翻译";
                ApplicationUIUtils.setPageStatslog(mInfo);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="翻译";
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("type","trans");
                intent.putExtra("title","思修");
                getActivity().startActivity(intent);
            }
        });
        // Word tile: position code Button_1_4 and type key word; its view comes from the
        // ll_mobclass id.
        ll_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserCountInfo mInfo = new UserCountInfo();
                mInfo.page_code = "QuestionBankTypeActivity";
                mInfo.page_name = "单词";
                mInfo.from_page_code = "QuestionBankFragment";
                mInfo.from_page_name = "题库";
                mInfo.from_position_code = "Button_1_4";
                mInfo.from_position_name = "单词";
                mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                mInfo.content_type = "action";
                mInfo.ext1 = "单词";
                ApplicationUIUtils.setPageStatslog(mInfo);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="单词";
                Intent intent = new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("type","word");
                intent.putExtra("title","当代");
                getActivity().startActivity(intent);
            }
        });


        // The two image tiles open their screens with no extras and log no stats event, unlike the
        // practice tiles above.
        ImageView my_1000 = view.findViewById(R.id.my_1000);
        my_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),MoreQuestionBankActivity.class);
                startActivity(intent);
            }
        });

        ImageView my_2000 = view.findViewById(R.id.my_2000);
        my_2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),YatiQuestionBankActivity.class);
                startActivity(intent);
            }
        });

        // Repeats leftOnClickListener's action inline: log the join event, then join the group
        // stored under qun.
        ImageView qq_banner = view.findViewById(R.id.qq_banner);
        qq_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                UserCountInfo mInfo = new UserCountInfo();
                mInfo.page_code = "joinQQGroup";
                mInfo.page_name = "加入QQ群";
                mInfo.from_page_code = "UserCenterFragment";
                mInfo.from_page_name = "个人";
                mInfo.from_position_code = "Button_4";
                mInfo.from_position_name = "加入QQ群";
                mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                mInfo.content_type = "action";
                mInfo.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(mInfo);

                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });


        // Starts hidden; getSystemInfo later shows or hides it based on the stored is_miReview
        // value, so it stays hidden whenever that request fails.
        banner_ig= (ImageView) view.findViewById(R.id.banner_ig);
        banner_ig.setVisibility(View.GONE);
        banner_ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs the tap first, then opens the feedback dialog from DialogThridUtils with
                // both boolean flags set.
                UserCountInfo mInfo = new UserCountInfo();
                mInfo.page_code = "ImagViewDialog";
                mInfo.page_name = "马上评论";
                mInfo.from_page_code = "QuestionBankFragment";
                mInfo.from_page_name = "题库";
                mInfo.from_position_code = "ImagView_0";
                mInfo.from_position_name = "马上评论";
                mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                mInfo.content_type = "action";
                mInfo.ext1 = "马上评论";
                ApplicationUIUtils.setPageStatslog(mInfo);

                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(),true,true);
            }
        });

        // Every subject chip runs the same body: reset the row, bold the tapped chip, take its
        // visible text as strSubject, and refilter. Because the label text is the filter key,
        // renaming a chip in the layout changes which courses it matches.
        tv_s_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 reSetSubjectView();
                 TextView tv = (TextView) view;
                 SetView(tv);
                 strSubject = tv.getText().toString();
                 reFlsahData();
            }
        });

        tv_s_yingyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_zhengzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_maths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_cet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_fashuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_xinlixue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_jiaoyuxue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_yixue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_mba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_ncre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_concept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();

            }
        });

        tv_s_broad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_ptl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_s_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetSubjectView();
                TextView tv = (TextView) view;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }
        });

        // Type chips work the same way but write strType, which reFlsahData matches against each
        // course's jiancheng field.
        tv_c_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_c_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_c_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_c_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_c_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetTypeView();
                TextView tv = (TextView) view;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }
        });

        // Year chips write strYear, which is matched against the course title, so a year chip
        // keeps only courses whose title contains that text.
        tv_y_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetYearView();
                TextView tv = (TextView) view;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_y_2023.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetYearView();
                TextView tv = (TextView) view;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });

        tv_y_2024.setOnClickListener(new View.OnClickListener() {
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
     * Returns every subject chip to plain text at 12; setTextSize with a bare number uses
     * scaled-pixel units.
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
     * Resets the five type chips the same way as the subject row.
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
     * Resets the three year chips the same way as the subject row.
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
     * Marks the selected chip with fake bold and size 14; callers reset the row first, otherwise
     * the earlier choice would stay bold as well.
     */
    private void SetView(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);
    }

    /**
     * Rebuilds DataManager.myClassList in place from myAllClassList. A course is kept only when
     * all three tests pass, and each test is either a substring match or the literal 全部. Example:
     * with strSubject 管理学联考, strType 全部 and strYear 2024, a course is kept when its cata contains
     * 管理学联考 and its title contains 2024, whatever its jiancheng.
     */
    private void reFlsahData() {
        DataManager.Instance().myClassList.clear();

        for(int i = 0;i< DataManager.Instance().myAllClassList.size();i++) {

            if((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject) || strSubject.equals("全部"))
                    && (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType) || strType.equals("全部"))
                    && (DataManager.Instance().myAllClassList.get(i).title.contains(strYear) || strYear.equals("全部")))
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));

        }
        // The adapter is handed the shared list itself, so anything else reading
        // DataManager.myClassList sees the same filtered contents.
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();
    }

    /**
     * Requests page 1 with a page size of 100, both sent as strings. Errors, non-200 results and
     * empty lists are ignored, so the DataManager lists keep their previous contents.
     */
    private void getAllClassData() {

        ServiceFactory.createService("http://www.exam-portal.example/", ReviewsService.class)
                .getAllClassData(page+"",pagesize+"")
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

                        if (200 == Response.getResult_code() ) // 获取到了解析数据，
                        {
                            if (null != Response.getInfo() && Response.getInfo().size() > 0) {

                                // The full list is replaced before filtering, so the chip
                                // selection currently in effect is applied to the new data at
                                // once.
                                DataManager.Instance().myAllClassList.clear();
                                DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                                reFlsahData();

                                // Category names used to group courses into recommendation
                                // buckets. The stored classcata value replaces this array whenever
                                // it splits into at least one piece, which includes the empty
                                // string; only a value made solely of commas, such as ",,", splits
                                // to zero pieces and leaves this built-in list in place. With
                                // nothing stored, the default gives a single 官方推荐 bucket.
                                String[] add ={"免费公开课","官方推荐","拼团课","免费助力","精品体验课","考研英语","考研政治","考研数学","管理学联考","法硕考研","心理学考研","医学考研","教育学","其他课程"};
                                String strclasscata = SPUtils.getPrefString("classcata","官方推荐");
                                if(strclasscata.split(",").length>0)
                                    add = SPUtils.getPrefString("classcata","官方推荐").split(",");
                                // Both recommendation lists are cleared before rebuilding;
                                // myRecoClassList gets one bucket per category in the order of
                                // add, so bucket x belongs to add[x].
                                DataManager.Instance().myRecoClassList.clear();
                                DataManager.Instance().myRecoAdClassList.clear();
                                for(int i=0;i<add.length;i++){
                                    MyRecoClass rc = new MyRecoClass();
                                    rc.cata = add[i];
                                    DataManager.Instance().myRecoClassList.add(rc);
                                }

                                // gong ends as the index of the last 官方推荐 entry in add, or stays 0
                                // when no entry has that name. A course goes into every bucket
                                // whose name its cata contains, and the 官方推荐 bucket also takes
                                // courses whose cata contains 考研英语. Example: with add = [官方推荐,
                                // 考研英语], a course with cata 考研英语 lands in buckets 0 and 1.
                                int gong = 0;
                                for(int j =0;j<Response.getInfo().size();j++){
                                    MyClass classsmy = Response.getInfo().get(j);
                                    for(int x=0;x<add.length;x++){
                                        if(add[x].equals("官方推荐"))
                                            gong =x;
                                        if(classsmy.cata.contains(add[x])){
                                            DataManager.Instance().myRecoClassList.get(x).recoClasses.add(classsmy);
                                        }else {
                                            if(add[x].equals("官方推荐")){
                                                if(classsmy.cata.contains("考研英语")) {
                                                    DataManager.Instance().myRecoClassList.get(x).recoClasses.add(classsmy);
                                                }
                                            }
                                        }

                                    }

                                }
                                // The ad list receives the course entries of the bucket at index
                                // gong, added into its own list.
                                DataManager.Instance().myRecoAdClassList.addAll(DataManager.Instance().myRecoClassList.get(gong).recoClasses);

                            }
                        }
                    }
                });

    }

    private void getTodayClassDate() {

    }

    /**
     * Looks up every view field and sets the starting selection: tv_s_all, tv_c_all and tv_y_all
     * are bolded, and their texts become strSubject, strType and strYear. onCreateView overrides
     * the subject default right afterwards, while the type and year defaults stay.
     */
    public void findView(View view) {

        tv_s_all = (TextView) view.findViewById(R.id.tv_s_all);
        tv_s_yingyu = (TextView) view.findViewById(R.id.tv_s_yingyu);
        tv_s_zhengzhi = (TextView) view.findViewById(R.id.tv_s_zhengzhi);
        tv_s_maths = (TextView) view.findViewById(R.id.tv_s_maths);
        tv_s_cet = (TextView) view.findViewById(R.id.tv_s_cet);
        tv_s_fashuo = (TextView)view.findViewById(R.id.tv_s_fashuo);
        tv_s_xinlixue = (TextView) view.findViewById(R.id.tv_s_xinlixue);
        tv_s_jiaoyuxue = (TextView) view.findViewById(R.id.tv_s_jiaoyuxue);
        tv_s_yixue = (TextView) view.findViewById(R.id.tv_s_yixue);
        tv_s_mba = (TextView) view.findViewById(R.id.tv_s_mba);
        tv_s_ncre = (TextView) view.findViewById(R.id.tv_s_ncre);
        SetView((TextView) tv_s_all);
        strSubject = tv_s_all.getText().toString();
        tv_s_concept = (TextView) view.findViewById(R.id.tv_s_concept);
        tv_s_broad = (TextView)view.findViewById(R.id.tv_s_broad);
        tv_s_ptl = (TextView) view.findViewById(R.id.tv_s_ptl);
        tv_s_other = (TextView) view.findViewById(R.id.tv_s_other);

        tv_c_free = (TextView) view.findViewById(R.id.tv_c_free);
        tv_c_all = (TextView) view.findViewById(R.id.tv_c_all);
        SetView((TextView) tv_c_all);
        strType = tv_c_all.getText().toString();
        tv_c_vip = (TextView) view.findViewById(R.id.tv_c_vip);
        tv_c_one= (TextView) view.findViewById(R.id.tv_c_one);
        tv_c_quan = (TextView) view.findViewById(R.id.tv_c_quan);

        tv_y_all = (TextView) view.findViewById(R.id.tv_y_all);
        tv_y_2023 = (TextView) view.findViewById(R.id.tv_y_2023);
        tv_y_2024 = (TextView) view.findViewById(R.id.tv_y_2024);
        SetView((TextView) tv_y_all);
        strYear = tv_y_all.getText().toString();

        // Both title buttons are made visible, the toolbar row is hidden and the title text is
        // cleared, regardless of what the layout declares.
        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (ImageView) view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);

        btn_title_left_toolbar= (ImageView) view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = (ImageView) view.findViewById(R.id.btn_title_right_toolbar);
        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);
        tv_title_name = (Button) view.findViewById(R.id.btn_title);
        tv_title_name.setText("");
        ll_tikufragment_year_one = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_one);
        ll_tikufragment_year_two= (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_two);
        ll_tikufragment_year_three= (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_three);
        ll_tikufragment_year_four= (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_four);
        tv_tikufragment_yeartitle_one = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two= (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three= (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four= (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_four);
        tv_tikufragment_year_one= (TextView) view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two= (TextView) view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three= (TextView) view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four= (TextView) view.findViewById(R.id.tv_tikufragment_year_four);
        ll_listen = (LinearLayout) view.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout) view.findViewById(R.id.ll_read);
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);
        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);
        // tv_more joins the group stored under qun directly, without the stats event that the
        // other join buttons log.
        TextView tv_more = view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });

        linearlayout_xiala = (LinearLayout) view.findViewById(R.id.linearlayout_xiala);
    }

    /**
     * Configures the carousel only: indicator style 0, images loaded through GlideImageLoader,
     * DepthPage transition, and autoplay every 6000 ms. Images, the click handler and start() are
     * supplied later by getBanner.
     */
    private void initBanner(View view) {
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);
        firstbanner.setBannerStyle(0);
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        firstbanner.isAutoPlay(true);
        firstbanner.setDelayTime(6000);
    }

    /**
     * Shows the show3DaysVipWindowDialog dialog; the ParseException that helper declares is caught
     * and printed, so it does not reach the caller.
     */
    public void ShareButtonProcess(){
        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(),true,true);
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns whole-percent progress, truncated toward zero, and treats a total of -1 as unknown,
     * which yields 0. Example: total 2000 and current 500 give 500*100/2000 = 25, and current 1999
     * gives 99. Callers must pass a positive total or -1, because the long division throws on a
     * total of 0.
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        int percentage=0;
        if(totalBytes==-1){
            return percentage;
        } else {
            percentage = (int) (currentBytes*100 / totalBytes);
            return percentage;
        }
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int size=msg.what;
        }
    };

    ImageView banner_ig;
    /**
     * page and pagesize are sent with every getAllClassData request; nothing shown here changes
     * them, so only the first 100 courses are requested.
     */
    int page = 1,pagesize=100;
    /**
     * The list the carousel click handler indexes by position; it is replaced only by a successful
     * banner response.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<MainBitmapInfoResponse>();
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();
    /**
     * Fetches banner entries with the fixed arguments jiaozi and android. Failures are ignored, so
     * the carousel keeps what it showed before, or stays empty.
     */
    private void getBanner() {
        ServiceFactory.createService("http://www.exam-portal.example/", ReviewsService.class)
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

                        // Success needs a 200 result and at least one entry.
                        if (200 == Response.getResult_code() && null !=Response && null !=Response.getInfo()&& Response.getInfo().size()>0) // 获取到了解析数据，
                        {

                            // BitmapBanner and images are rebuilt from the same list in the same
                            // order, which keeps a click position pointing at the matching entry.
                            BitmapBanner = (ArrayList<MainBitmapInfoResponse>) Response.getInfo();
                            images.clear();
                            for (MainBitmapInfoResponse response : Response.getInfo()
                            ) {
                                images.add(response.getImg());
                            }
                            mMainBitmap.clear();
                            mMainBitmap.addAll(Response.getInfo());

                            // With two or more entries, the second entry (index 1) becomes the
                            // only item of DataManager.myBannerList, built from getImgurl rather
                            // than the getImg value shown in the carousel. With a single entry,
                            // myBannerList is left as it was.
                            if (Response.getInfo().size() > 1) {
                            com.telnonix.tiKu.jiaozi.entity.Banner bb = new com.telnonix.tiKu.jiaozi.entity.Banner();
                            bb.imgUrl = Response.getInfo().get(1).getImgurl();
                            bb.url = Response.getInfo().get(1).getUrl();
                            bb.name = Response.getInfo().get(1).getTitle();
                            DataManager.Instance().myBannerList.clear();
                            DataManager.Instance().myBannerList.add(bb);
                            }

                            firstbanner.setImages(images);
                            // A new listener is installed on every successful load; it reads
                            // BitmapBanner at click time, so it follows the newest list.
                            firstbanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {

                                    // page_code and page_name are filled only in the in-app page
                                    // and course-detail branches; the app-store and external-view
                                    // branches log the event without them.
                                    UserCountInfo mInfo = new UserCountInfo();
                                    mInfo.from_position_code = "Banner_"+position;
                                    mInfo.from_position_name = ""+BitmapBanner.get(position).getTitle();
                                    mInfo.from_page_code = "QuestionBankFragment";
                                    mInfo.from_page_name = "题库";
                                    mInfo.vendor = ConfigManager.Instance(getActivity()).loadString("channel")+"";
                                    mInfo.content_type = "action";

                                    // For url entries, a URL containing the package prefix goes to
                                    // the app store with a package name cut from it. Otherwise, a
                                    // URL containing the site name checked below opens inside
                                    // AllAppActivity, and any other URL goes to the system view
                                    // action.
                                    if(BitmapBanner.get(position).getType().equals("url")) {
                                        if(BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {
                                            String url = BitmapBanner.get(position).getUrl();
                                            // str[1] is the text after the first match of the
                                            // prefix up to the next match. Example: a URL ending
                                            // in the prefix followed by abc yields a package name
                                            // of the prefix plus abc.
                                            String[] str = url.split("com.telnonix.");
                                            if(str.length>1) {
                                                String pkgname = "com.telnonix."+str[1];
                                                String str1 = "market://details?id="+pkgname;
                                                UIUtils.openAppstore(getActivity(), str1);
                                            }
                                            else{
                                                if(BitmapBanner.get(position).getUrl().contains("exam-portal")) {
                                                    mInfo.page_code = "AllAppActivity";
                                                    mInfo.page_name = "Html页面";
                                                    Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                    intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                    getActivity().startActivity(intent);
                                                }
                                                else{
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.intent.action.VIEW");
                                                    // Any other URL is parsed as-is and handed to
                                                    // whichever app handles the view action.
                                                    Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                    intent.setData(content_url);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                        else{
                                            if(BitmapBanner.get(position).getUrl().contains("exam-portal")) {
                                                mInfo.page_code = "AllAppActivity";
                                                mInfo.page_name = "Html页面";
                                                Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                getActivity().startActivity(intent);
                                            }
                                            else{
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                    // Checked separately from the url branch; a class entry opens
                                    // CourseDetailActivity with its class id. Types other than url
                                    // and class only log the stats event.
                                    if(BitmapBanner.get(position).getType().equals("class")) {

                                            mInfo.page_code = "CourseDetailActivity";
                                            mInfo.page_name = "课程详情";
                                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                            getActivity().startActivity(intent);

                                    }
                                    // Logged after navigation has started, once for every click,
                                    // whichever branch ran.
                                    ApplicationUIUtils.setPageStatslog(mInfo);

                                }
                            });

                            firstbanner.start();

                        }
                    }
                });
    }

    /**
     * Fetches remote settings and copies fields of the first entry into ConfigManager and SPUtils,
     * where other screens and this fragment's click handlers read them. Errors are ignored, and
     * earlier stored values remain.
     */
    private void getSystemInfo(){
        ServiceFactory.createService("https://www.exam-portal.example/", ReviewsService.class)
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

                        // Success needs a 200 result and a non-empty info list; only element 0 is
                        // read after that.
                        if (200 == Response.getResult_code() && null !=Response && Response.getInfo().size()>0) // 获取到了解析数据，
                        {
                            // The current list is cleared before the field is pointed at the
                            // response list, so any holder of the old list reference sees it
                            // empty.
                            DataManager.Instance().listSystemInfo.clear();
                            DataManager.Instance().listSystemInfo = Response.getInfo();
                            String str = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                            // audiourl is overwritten only when the download URL contains http,
                            // and qun only when the value is non-null.
                            if(str!=null&&str.contains("http"))
                                ConfigManager.Instance(getActivity()).putString("audiourl",str);
                            String qun = DataManager.Instance().listSystemInfo.get(0).qun;
                            if(qun!=null) {
                                ConfigManager.Instance(getActivity()).putString("qun",qun);
                            }
                            String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;
                            if(vipqun!=null) {
                                // vipqun stores the trimmed text before the first MKS separator,
                                // and only when the value splits into two or more pieces. Example:
                                // "12345 MKS note" stores 12345, while a value without MKS is not
                                // stored.
                                String[] strings = vipqun.split("MKS");
                                if(strings.length>1) {
                                    ConfigManager.Instance(getActivity()).putString("vipqun",strings[0].trim());
                                }
                            }
                            // The values from here on are stored even when null, overwriting what
                            // was saved before.
                            String payClassUrl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                            ConfigManager.Instance(getActivity()).putString("classurl",payClassUrl);

                            String payBookUrl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                            ConfigManager.Instance(getActivity()).putString("booksurl",payBookUrl);

                            String vipUrl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                            ConfigManager.Instance(getActivity()).putString("vipurl",vipUrl);

                            String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                            ConfigManager.Instance(getActivity()).putString("sharecontent",sharecontent);

                            String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                            ConfigManager.Instance(getActivity()).putString("shareurl",shareurl);

                            String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                            ConfigManager.Instance(getActivity()).putString("MiTranslateUrl",MiTranslateUrl);

                            SPUtils.setBuluoUrl("buluo",DataManager.Instance().listSystemInfo.get(0).buluo);
                            SPUtils.setQunDes("qundes",DataManager.Instance().listSystemInfo.get(0).qundes);
                            SPUtils.setQunPaw("qunpaw",DataManager.Instance().listSystemInfo.get(0).qunpsw);
                            SPUtils.setComment("comment",DataManager.Instance().listSystemInfo.get(0).sharecontent);

                            // String concatenation turns a null qq or classcata into the text
                            // null; getAllClassData would then build a single category named null.
                            SPUtils.setPrefString("kefuqq", ""+DataManager.Instance().listSystemInfo.get(0).qq);
                            SPUtils.setPrefString("classcata", ""+DataManager.Instance().listSystemInfo.get(0).classcata);

                            String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                            ConfigManager.Instance(getActivity()).putString("wechat",wechat);

                            String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                            ConfigManager.Instance(getActivity()).putString("wechatimg",wechatimg);

                            String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                            ConfigManager.Instance(getActivity()).putString("is_miReview",is_miReview);

                            // banner_ig is hidden when is_miReview contains the fixed marker
                            // string and shown otherwise.
                            if(is_miReview.contains("8.439.0910")){
                                banner_ig.setVisibility(View.GONE);
                            }else{
                                banner_ig.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }
    private void GetLocData() {

    }
}
