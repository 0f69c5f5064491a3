/*
 * Builds the question-bank tab. The tab has an auto-playing image carousel, shortcut tiles that
 * open question-type screens, and a course list narrowed by three rows of selectable labels for
 * subject, type and year. onCreateView inflates the layout, configures the carousel and binds
 * views and listeners through initView and findView. It then starts a thread that fires three
 * network requests, and their RxJava callbacks run on the main thread. getAllClassData fills the
 * shared DataManager.myAllClassList, and reFlsahData filters it into DataManager.myClassList for
 * the adapter using strSubject, strType and strYear. getBanner feeds the carousel, and
 * getSystemInfo persists server settings, including the category list that getAllClassData reads
 * and the feedback image's visibility.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.e333;

import android.annotation.SuppressLint;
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
import com.telnonix.tiKu.jiaozi.activity.questionbank.e333.QuestionBankTypeActivity;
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

public class QuestionBankFragment extends BaseFragment {
    private ImageView btn_title_left,btn_title_right, btn_title_left_toolbar,btn_title_right_toolbar;
    LinearLayout ll_toolbar;
    private LinearLayout linearlayout_xiala;
    private Button tv_title_name;
    private MyListView listView;
    /**
     * Subject filter labels. The text on whichever label is clicked becomes strSubject exactly as
     * shown, so relabelling one in the layout changes which courses it matches.
     */
    TextView tv_s_all,tv_s_yingyu,tv_s_zhengzhi,tv_s_maths,tv_s_cet,
            tv_s_fashuo,tv_s_xinlixue,tv_s_jiaoyuxue,tv_s_yixue,tv_s_mba,tv_s_ncre,tv_s_concept ,
            tv_s_broad,tv_s_ptl,tv_s_other;
    /**
     * Type filter labels. The clicked label's text becomes strType and is matched against each
     * course's jiancheng field.
     */
    TextView tv_c_free,tv_c_all,tv_c_vip,tv_c_one,tv_c_quan;
    /**
     * Year filter labels. The clicked label's text becomes strYear and is matched against each
     * course's title.
     */
    TextView tv_y_all,tv_y_2023,tv_y_2024;

    /**
     * Four shortcut tiles, each opening QuestionBankTypeActivity with its own fixed title and
     * chapter_id. The title and year TextViews declared below are looked up in findView but are
     * not written anywhere in this class.
     */
    LinearLayout ll_tikufragment_year_one,ll_tikufragment_year_two,
            ll_tikufragment_year_three,ll_tikufragment_year_four;
    TextView  tv_tikufragment_yeartitle_one,tv_tikufragment_yeartitle_two,
            tv_tikufragment_yeartitle_three,tv_tikufragment_yeartitle_four;
    TextView  tv_tikufragment_year_one,tv_tikufragment_year_two,
            tv_tikufragment_year_three,tv_tikufragment_year_four;

    /**
     * Five subject tiles whose field names do not match the layout ids they are bound to in
     * findView: ll_wirte is ll_writting, ll_trans is ll_translate and ll_word is ll_mobclass. Each
     * handler in initView follows the field, not the id.
     */
    LinearLayout ll_trans,ll_read,ll_wirte,ll_listen,ll_word;

    /**
     * Feedback image. initView hides it, and getSystemInfo later shows or hides it depending on
     * the stored is_miReview value.
     */
    ImageView banner_ig;
    ExScrollView exscrollview_fragment;
    private ProgressBar mPageLoadingProgressBar = null;
    /**
     * Set in initView to an audio folder under the external storage directory.
     */
    String root = "";
    ZDBCet4Helper helper;
    int index = 0;
    private ExcellentCourseAdapter testAdapterA;

    /**
     * Display width in pixels, filled once in onCreateView from the default display's metrics.
     */
    private int screenWidth = 0;

    //初始化无限轮播图
    Banner firstbanner;

//图片地址集合
    List<String> images = new ArrayList<>();
    /**
     * Carousel state. images holds the picture URLs the carousel displays, and mMainBitmap holds a
     * copy of the full entries. Both are cleared and refilled together on every successful
     * getBanner response.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<MainBitmapInfoResponse>();
//视频的实体类
    ArrayList<MyClass> myclasses = new ArrayList<MyClass>();

    boolean test;
    /**
     * Current filter values. reFlsahData calls equals on all three, so findView must set them
     * before the first filtering pass runs.
     */
    String strSubject;
    String strType;

    String strYear;

    private int mCurrentBytesColumnId;
    private int mTotalBytesColumnId;

    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<>();
    /**
     * Paging for getAllClassData, sent as strings, so the request asks for page "1" with "100"
     * items. Neither value changes anywhere in this class.
     */
    int page = 1;
    int pagesize = 100;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_education_333_question_bank, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        exscrollview_fragment=(ExScrollView)view.findViewById(R.id.exscrollview_fragment);
        //实例化手机屏幕的宽度
        screenWidth = dm.widthPixels;
        //初始化无限轮播图
        initBanner(view);
        // initView creates the adapter and, through findView, sets the three filter strings. Both
        // must exist before reFlsahData below and before any network callback filters the list.
        initView(view);
        // Scroll listener with an empty body, so scrolling triggers no work here.
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }
        });

        // The thread only starts the requests. Each Rx chain subscribes on the io scheduler and
        // delivers onNext on the main thread, so the callbacks may touch views. GetLocData and
        // getTodayClassDate have empty bodies. The three requests run independently, so their
        // responses can arrive in any order.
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
        // Preselects the education subject label and sets strSubject to a fixed string rather than
        // the label's text, then filters. If myAllClassList is still empty, the visible list stays
        // empty until getAllClassData's callback filters again.
        reSetSubjectView();
        SetView(tv_s_jiaoyuxue);
        strSubject="教育学考研";
        reFlsahData();
        return view;
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        root  = Environment.getExternalStorageDirectory().getPath() + "/tpo/audio";
        // The adapter starts with no data. Every later reFlsahData hands it
        // DataManager.myClassList and notifies it.
        testAdapterA=new ExcellentCourseAdapter(getActivity());
        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);
        // findView binds every view and sets the default filter strings. All the listener
        // assignments that follow need those views to be non-null.
        findView(view);
        // The toolbar and title-bar versions of each button share one listener, so both bars
        // behave alike.
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);
        // Each year tile opens QuestionBankTypeActivity with a fixed title and chapter_id (69, 92,
        // 102 and 110 for tiles one to four). Unlike the subject tiles below, these tiles log
        // nothing and leave DataManager's title fields untouched.
        ll_tikufragment_year_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("title","北京师范大学");
                intent.putExtra("chapter_id",69);
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("title","华东师范大学");
                intent.putExtra("chapter_id",92);
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("title","南京师范大学");
                intent.putExtra("chapter_id",102);
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("title","上海师范大学");
                intent.putExtra("chapter_id",110);
                getActivity().startActivity(intent);
            }
        });
        // Each subject tile logs a UserCountInfo record through ApplicationUIUtils.setPageStatslog
        // with a Button_1_n position code. It then writes the destination into DataManager's
        // FragmentTitleCode and FragmentTitleName and opens QuestionBankTypeActivity with
        // chapter_id 0 and the subject as title. The vendor is the stored channel prefixed with an
        // empty string, so a null channel is logged as the text null.
        ll_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo info=new UserCountInfo();
                info.page_code="QuestionBankTypeActivity";//去那里
                info.page_name="教育学";
                info.from_page_code="QuestionBankFragment";//哪一页
                info.from_page_name="题库";
                info.from_position_code="Button_1_0";
                info.from_position_name="教育学";
                info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type="action";
                info.ext1="教育学";
                ApplicationUIUtils.setPageStatslog(info);
                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="教育学";
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("title","教育学");
                intent.putExtra("chapter_id",0);
                getActivity().startActivity(intent);
            }
        });
        // Same pattern as the previous tile, with position Button_1_1. The extras are put in a
        // different order, which has no effect on the Intent.
        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo info=new UserCountInfo();
                info.page_code="QuestionBankTypeActivity";//去那里
                info.page_name="中教史";
                info.from_page_code="QuestionBankFragment";//哪一页
                info.from_page_name="题库";
                info.from_position_code="Button_1_1";
                info.from_position_name="中教史";
                info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type="action";
                info.ext1="中教史";
                ApplicationUIUtils.setPageStatslog(info);
                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="中教史";
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("chapter_id",0);
                intent.putExtra("title","中教史");
                getActivity().startActivity(intent);
            }
        });
        ll_wirte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo info=new UserCountInfo();
                info.page_code="QuestionBankTypeActivity";//去那里
                info.page_name="外教史";
                info.from_page_code="QuestionBankFragment";//哪一页
                info.from_page_name="题库";
                info.from_position_code="Button_1_2";
                info.from_position_name="外教史";
                info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type="action";
                info.ext1="外教史";
                ApplicationUIUtils.setPageStatslog(info);
                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="外教史";
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("chapter_id",0);
                intent.putExtra("title","外教史");
                getActivity().startActivity(intent);
            }
        });
        // ll_trans is bound to the ll_translate id but sends the 心理学 title and position
        // Button_1_3.
        ll_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo info=new UserCountInfo();
                info.page_code="QuestionBankTypeActivity";//去那里
                info.page_name="心理学";
                info.from_page_code="QuestionBankFragment";//哪一页
                info.from_page_name="题库";
                info.from_position_code="Button_1_3";
                info.from_position_name="心理学";
                info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type="action";
                info.ext1="心理学";
                ApplicationUIUtils.setPageStatslog(info);
                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="心理学";
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("chapter_id",0);
                intent.putExtra("title","心理学");
                getActivity().startActivity(intent);
            }
        });
        // ll_word is bound to the ll_mobclass id and sends the 教研法 title with position Button_1_4.
        ll_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo info=new UserCountInfo();
                info.page_code="QuestionBankTypeActivity";//去那里
                info.page_name="教研法";
                info.from_page_code="QuestionBankFragment";//哪一页
                info.from_page_name="题库";
                info.from_position_code="Button_1_4";
                info.from_position_name="教研法";
                info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type="action";
                info.ext1="教研法";
                ApplicationUIUtils.setPageStatslog(info);
                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="教研法";
                Intent intent=new Intent(getActivity(),QuestionBankTypeActivity.class);
                intent.putExtra("chapter_id",0);
                intent.putExtra("title","教研法");
                getActivity().startActivity(intent);
            }
        });
        // Opens MoreQuestionBankActivity through the fragment's own startActivity and getContext,
        // without any stats record.
        ImageView my_1000=(ImageView)view.findViewById(R.id.my_1000);
        my_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreQuestionBankActivity.class);
                startActivity(intent);
            }
        });
        // Opens YatiQuestionBankActivity the same way, also unlogged.
        ImageView my_2000=(ImageView)view.findViewById(R.id.my_2000);
        my_2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), YatiQuestionBankActivity.class);
                startActivity(intent);
            }
        });
        // Logs the same record as leftOnClickListener, including its UserCenterFragment page code.
        // It then asks AccountManager to join the group whose id is stored under the qun key,
        // which getSystemInfo writes.
        ImageView qq_banner=(ImageView)view.findViewById(R.id.qq_banner);
        qq_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo info=new UserCountInfo();
                info.page_code="joinQQGroup";//去那里
                info.page_name="加入QQ群";
                info.from_page_code="UserCenterFragment";//哪一页
                info.from_page_name="个人";
                info.from_position_code="Button_4";
                info.from_position_name="加入QQ群";
                info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type="action";
                info.ext1="加入QQ群";
                ApplicationUIUtils.setPageStatslog(info);
                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                {
                    AccountManager.Instace(getActivity()).joinQQGroup(qun);
                }
            }
        });


        // Hidden until getSystemInfo decides otherwise. A click logs an ImagView_0 record and
        // opens the feedback dialog from DialogThridUtils.
        banner_ig=(ImageView)view.findViewById(R.id.banner_ig);
        banner_ig.setVisibility(View.GONE);
        banner_ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo info=new UserCountInfo();
                info.page_code="ImagViewDialog";//去那里
                info.page_name="马上评论";
                info.from_page_code="QuestionBankFragment";//哪一页
                info.from_page_name="题库";
                info.from_position_code="ImagView_0";
                info.from_position_name="马上评论";
                info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type="action";
                info.ext1="马上评论";
                ApplicationUIUtils.setPageStatslog(info);
                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(),true,true);
            }
        });

        // All fifteen subject handlers are identical: unbold every subject label, bold the clicked
        // one, take its text as strSubject and refilter. The type and year rows keep their own
        // selections, so the three filters combine.
        tv_s_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_yingyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_zhengzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_maths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_cet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_fashuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_xinlixue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_jiaoyuxue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_yixue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_mba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_ncre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_concept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_broad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_ptl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_s_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView) v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();
            }
        });

        // Type-row handlers follow the same pattern but reset only the type labels and set
        // strType.
        tv_c_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView) v;
                SetView(tv);
                strType=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView) v;
                SetView(tv);
                strType=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView) v;
                SetView(tv);
                strType=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView) v;
                SetView(tv);
                strType=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_c_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView) v;
                SetView(tv);
                strType=tv.getText().toString();
                reFlsahData();
            }
        });

        // Year-row handlers reset only the year labels and set strYear, which is matched against
        // course titles.
        tv_y_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv=(TextView) v;
                SetView(tv);
                strYear=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2023.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv=(TextView) v;
                SetView(tv);
                strYear=tv.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2024.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv=(TextView) v;
                SetView(tv);
                strYear=tv.getText().toString();
                reFlsahData();
            }
        });

    }

    /**
     * Returns every subject label to the unselected look, plain text at size 12, and SetView then
     * marks one as selected. A new subject label must be added here too, or it stays bold after
     * another label is chosen.
     */
    private void reSetSubjectView(){
        tv_s_all.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_yingyu.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_zhengzhi.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_maths.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_cet.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_fashuo.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_xinlixue.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_jiaoyuxue.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_yixue.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_mba.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_ncre.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_concept.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_broad.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_ptl.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_s_other.getPaint().setFakeBoldText(false);//设置是否为粗体文字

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
     * Unselected look for the five type labels, mirroring reSetSubjectView.
     */
    private void reSetTypeView(){
        tv_c_free.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_c_all.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_c_vip.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_c_one.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_c_quan.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_c_free.setTextSize(12);
        tv_c_all.setTextSize(12);
        tv_c_vip.setTextSize(12);
        tv_c_one.setTextSize(12);
        tv_c_quan.setTextSize(12);
    }

    /**
     * Unselected look for the three year labels.
     */
    private void reSetYearView(){
        tv_y_all.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_y_2023.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_y_2024.getPaint().setFakeBoldText(false);//设置是否为粗体文字
        tv_y_all.setTextSize(12);
        tv_y_2023.setTextSize(12);
        tv_y_2024.setTextSize(12);
    }

    /**
     * Selected look: fake-bold text at size 14, against plain text at 12 for the rest. This is
     * styling only; the caller sets the filter string.
     */
    private void SetView(TextView tv){
        tv.getPaint().setFakeBoldText(true);//设置是否为粗体文字
        tv.setTextSize(14);
    }
    /**
     * Rebuilds the visible list from scratch. A course passes when each of its three fields
     * contains the matching filter string, or when that filter is exactly 全部. Example: with
     * strSubject 教育学考研 and the other two filters 全部, a course whose cata contains 教育学考研 passes
     * whatever its jiancheng and title. It notifies the adapter, so it must run on the main
     * thread; every caller here does.
     */
    private void reFlsahData(){
        //按科目、类型、年份筛选课程
        DataManager.Instance().myClassList.clear();
        // String.contains with an empty filter matches every course, so a label with no text
        // behaves like 全部.
        for(int i=0;i< DataManager.Instance().myAllClassList.size();i++){
            if((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject)||strSubject.equals("全部")) &&
                    (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType)||strType.equals("全部")) &&
                    (DataManager.Instance().myAllClassList.get(i).title.contains(strYear)||strYear.equals("全部"))){
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
            }
        }
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();
    }

    private volatile Subscription classDataSubscription;

    /**
     * Fetches the course list, page 1 with up to 100 items. On success it replaces
     * DataManager.myAllClassList, refilters, and then sorts the same courses into category
     * buckets. Errors are ignored, as are responses without a 200 code or with an empty info list,
     * so the shared lists keep what they held.
     */
    private void getAllClassData(){
        classDataSubscription = ServiceFactory.createService("https://www.kaoyan-tiku.example/", ReviewsService.class)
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
                        // Only a 200 result with at least one course replaces the shared list.
                        // Clearing before addAll stops repeated responses from duplicating
                        // entries.
                        if(200==Response.getResult_code() && Response.getInfo()!=null && Response.getInfo().size()>0){
                            DataManager.Instance().myAllClassList.clear();
                            DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                            // Refilter at once so the list shows the new data under the current
                            // filter selection.
                            reFlsahData();
                            String [] classCata={"免费公开课","官方推荐","拼团课","免费助力","精品体验课","考研英语","考研政治",
                                    "考研数学","管理学联考","法硕考研","心理学考研","医学考研","教育学","其他课程"};
                            // The categories come from the classcata preference that getSystemInfo
                            // writes, split on commas. With nothing stored, the default is the
                            // single category 官方推荐. getSystemInfo runs alongside this request, so
                            // a freshly fetched category list may only apply on a later load.
                            if(SPUtils.getPrefString("classcata","官方推荐").split(",").length>0){
                            classCata=SPUtils.getPrefString("classcata","官方推荐").split(",");
                            }
                            // App string resource used as a second way for a course to enter the
                            // 官方推荐 bucket.
                            String ikaoshitag = QuestionBankFragment.this.getResources().getString(R.string.title_activity_ini);
                            //为每个分类创建数据
                            DataManager.Instance().myRecoClassList.clear();
                            DataManager.Instance().myRecoAdClassList.clear();
                            for(int i=0;i<classCata.length;i++){
                                // One bucket per category, appended to DataManager.myRecoClassList
                                // in category order. get(j) below reads buckets by that position.
                                MyRecoClass mrc=new MyRecoClass();
                                mrc.cata = classCata[i];
                                DataManager.Instance().myRecoClassList.add(mrc);
                            }
                            // A course lands in every bucket whose category name its cata
                            // contains, and for 官方推荐 it also qualifies when its cata contains
                            // ikaoshitag. Example: with categories 官方推荐 and 教育学, a course whose
                            // cata is 教育学,官方推荐 goes into both buckets.
                            for(int i=0;i<Response.getInfo().size();i++){
                                MyClass mc=Response.getInfo().get(i);
                                for(int j=0;j<classCata.length;j++){
                                    if(classCata[j].equals("官方推荐")){
                                    if(mc.cata.contains(classCata[j])){
                                            DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                    }
                                    else if(classCata[j].equals("官方推荐")){
                                        if(mc.cata.contains(ikaoshitag)){
                                            DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                        }
                                    }
                                    }else{
                                        if(mc.cata.contains(classCata[j])){
                                            DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                        }
                                    }
                                }
                                // Independently of the buckets, recommended courses whose type
                                // contains jiaozi are appended to DataManager.myRecoAdClassList,
                                // which is cleared together with the buckets above.
                                if(mc.cata.contains("官方推荐") && mc.type.contains("jiaozi")){
                                    DataManager.Instance().myRecoAdClassList.add(mc);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Binds every view by id and sets the default selection. The all-subjects, all-types and
     * all-years labels are bolded, and their texts become strSubject, strType and strYear. It must
     * run before any filtering, since reFlsahData calls equals on those strings.
     */
    public void findView(View view){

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
        // The default subject is the all label's own text; onCreateView overrides it right after
        // initView returns.
        SetView(tv_s_all);
        strSubject=tv_s_all.getText().toString();
        tv_s_concept=(TextView)view.findViewById(R.id.tv_s_concept);
        tv_s_broad=(TextView)view.findViewById(R.id.tv_s_broad);
        tv_s_ptl=(TextView)view.findViewById(R.id.tv_s_ptl);
        tv_s_other=(TextView)view.findViewById(R.id.tv_s_other);

        tv_c_free=(TextView)view.findViewById(R.id.tv_c_free);
        tv_c_all=(TextView)view.findViewById(R.id.tv_c_all);
        SetView(tv_c_all);
        strType=tv_c_all.getText().toString();
        tv_c_vip=(TextView)view.findViewById(R.id.tv_c_vip);
        tv_c_one=(TextView)view.findViewById(R.id.tv_c_one);
        tv_c_quan=(TextView)view.findViewById(R.id.tv_c_quan);

        tv_y_all=(TextView)view.findViewById(R.id.tv_y_all);
        tv_y_2023=(TextView)view.findViewById(R.id.tv_y_2023);
        tv_y_2024=(TextView)view.findViewById(R.id.tv_y_2024);
        SetView(tv_y_all);
        strYear=tv_y_all.getText().toString();

        // The title-bar buttons are shown, the separate toolbar is hidden, and the title button's
        // text is cleared.
        btn_title_left=(ImageView)view.findViewById(R.id.btn_title_left);btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right=(ImageView)view.findViewById(R.id.btn_title_right);btn_title_right.setVisibility(View.VISIBLE);
        btn_title_left_toolbar =(ImageView)view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar =(ImageView)view.findViewById(R.id.btn_title_right_toolbar);
        ll_toolbar=(LinearLayout) view.findViewById(R.id.ll_toolbar);ll_toolbar.setVisibility(View.GONE);
        tv_title_name=(Button) view.findViewById(R.id.btn_title);tv_title_name.setText("");

        ll_tikufragment_year_one=(LinearLayout)view.findViewById(R.id.ll_tikufragment_year_one);
        ll_tikufragment_year_two=(LinearLayout)view.findViewById(R.id.ll_tikufragment_year_two);
        ll_tikufragment_year_three=(LinearLayout)view.findViewById(R.id.ll_tikufragment_year_three);
        ll_tikufragment_year_four=(LinearLayout)view.findViewById(R.id.ll_tikufragment_year_four);

        tv_tikufragment_yeartitle_one=(TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two=(TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three=(TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four=(TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_four);

        tv_tikufragment_year_one=(TextView)view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two=(TextView)view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three=(TextView)view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four=(TextView)view.findViewById(R.id.tv_tikufragment_year_four);

        ll_listen=(LinearLayout)view.findViewById(R.id.ll_listen);
        ll_read=(LinearLayout)view.findViewById(R.id.ll_read);
        ll_wirte=(LinearLayout)view.findViewById(R.id.ll_writting);
        ll_trans=(LinearLayout)view.findViewById(R.id.ll_translate);
        ll_word=(LinearLayout)view.findViewById(R.id.ll_mobclass);
        // tv_more joins the group stored under qun directly, without a stats record.
        TextView tv_more=(TextView)view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });
        linearlayout_xiala=(LinearLayout)view.findViewById(R.id.linearlayout_xiala);
    }

    /**
     * 加载banner方法
     */
    private void initBanner(View view){
        // Carousel setup only: no indicator, images loaded through GlideImageLoader, a depth-page
        // transition, and autoplay with 6000 ms between slides. Nothing appears until getBanner
        // supplies images and calls start.
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);
        //图片加载样式
        firstbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //图片加载器
        firstbanner.setImageLoader(new GlideImageLoader());
        //动画效果
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        //是否自动轮播
        firstbanner.isAutoPlay(true);
        //轮播速度
        firstbanner.setDelayTime(6000);
    }

    /**
     * Handler whose handleMessage does nothing for any what value. The lint suppression covers
     * declaring it as a non-static anonymous class.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                default:
                    break;
            }
        }
    };

    //打开自媒体页面
    private View.OnClickListener downOnClickListener = new View.OnClickListener() {

        // Opens WeMediaActivity with no login check and no stats record.
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };
    //打开我的会员，未登录时先登录
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        // An empty stored phone is treated as not logged in, and AccountManager starts login
        // instead of opening the membership screen. When a phone is stored, the listener logs a
        // Button_0_1 record and then opens MyVipadminActivity.
        @Override
        public void onClick(View v) {
            if(!ConfigManager.Instance(getActivity()).loadString("phone").equals("")){
                //每一次跳转页面的统计
                UserCountInfo info=new UserCountInfo();
                info.page_code="MyVipadminActivity";//去那里
                info.page_name="我的会员";
                info.from_page_code="QuestionBankFragment";//哪一页
                info.from_page_name="个人";
                info.from_position_code="Button_0_1";
                info.from_position_name="我的会员";
                info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type="action";
                info.ext1="我的会员";
                ApplicationUIUtils.setPageStatslog(info);
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            }else {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }
    };

    //打开QQ群的处理
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        // Shared by both left buttons. It logs a join-group record with position Button_4, then
        // joins the group id stored under qun.
        @Override
        public void onClick(View v) {

            //每一次跳转页面的统计
            UserCountInfo info=new UserCountInfo();
            info.page_code="joinQQGroup";//去那里
            info.page_name="加入QQ群";
            info.from_page_code="UserCenterFragment";//哪一页
            info.from_page_name="个人";
            info.from_position_code="Button_4";
            info.from_position_name="加入QQ群";
            info.vendor=""+ ConfigManager.Instance(getActivity()).loadString("channel");
            info.content_type="action";
            info.ext1="加入QQ群";
            ApplicationUIUtils.setPageStatslog(info);

            String qun = ConfigManager.Instance(getActivity()).loadString("qun");
            {
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        }
    };
    //打开课程分类页面，未登录时先登录
    private View.OnClickListener listenOnClickListener = new View.OnClickListener() {
        // Same login gate as rightOnClickListener. Without a stored phone it starts login.
        // Otherwise it sets DataManager's title code and name and opens
        // ExcellentCourseTypeActivity with type cet4.
        @Override
        public void onClick(View v) {
                if(ConfigManager.Instance(getActivity()).loadString("phone").equals("")){
                    AccountManager.Instace(getActivity()).Login(getActivity());
                }else{
                    //数据流的处理
                    DataManager.Instance().FragmentTitleCode = "SpokenSlowLib";
                    DataManager.Instance().FragmentTitleName = "慢速";
                    Intent intent = new Intent();
                    intent.putExtra("type", "cet4");
                    intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
                    startActivity(intent);
                }
        }
    };

    /**
     * Shows the three-day membership dialog. A ParseException from it is caught and only printed,
     * so the caller never sees a failure.
     */
    public void ShareButtonProcess()
    {
        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //进度条
    public int getProgressValue(long totalBytes , long currentBytes){
        // Percentage of bytes done, truncated to an int. For example, a total of 200 with 50 done
        // gives 5000 / 200 = 25. A total of -1 returns 0, and any other total is used as the
        // divisor. The multiplication by 100 happens in long arithmetic before the cast.
        int value = 0;
        if(totalBytes == -1){
            return value;
        }
        value = (int)((currentBytes * 100)/totalBytes);
        return value;
    }

    /**
     * 获取轮播图列表
     * 填充数据源
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<MainBitmapInfoResponse>();
    /**
     * Fetches carousel entries for jiaozi on android. On a 200 response with entries, BitmapBanner
     * takes the response list, and images and mMainBitmap are rebuilt. The second entry (index 1)
     * is appended to DataManager.myBannerList, and the carousel gets its images, a click listener
     * and start. Errors are swallowed and the carousel keeps its previous state.
     */
    private void getBanner() {
        ServiceFactory.createService("https://www.kaoyan-tiku.example/", ReviewsService.class)
                .getBanners("jiaozi","android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof UnknownHostException){
                        }
                    }
                    @Override
                    public void onNext(MainBitmapResponse Response) {
                        if(200==Response.getResult_code() && Response!=null && Response.getInfo()!=null && Response.getInfo().size()>0){
                            // Click handling reads BitmapBanner by position, so it must hold the
                            // same entries in the same order as images.
                            BitmapBanner=Response.getInfo();
                            images.clear();
                            //图片的集合
                            for (MainBitmapInfoResponse info : Response.getInfo()) {
                                images.add(info.getImg());
                            }

                            mMainBitmap.clear();
                            mMainBitmap.addAll(Response.getInfo());
//图片的数据保存

                            if (Response.getInfo().size() > 1) {
                            com.telnonix.tiKu.jiaozi.entity.Banner banner=new com.telnonix.tiKu.jiaozi.entity.Banner();
                            banner.imgUrl = Response.getInfo().get(1).getImgurl();
                            banner.url=Response.getInfo().get(1).getUrl();
                            banner.name= Response.getInfo().get(1).getTitle();
                            DataManager.Instance().myBannerList.clear();
                            DataManager.Instance().myBannerList.add(banner);
                            }

                            firstbanner.setImages(images);
                            //banner点击
                            firstbanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Builds one stats record per click. page_code and page_name
                                    // are set only on the branches that open AllAppActivity or
                                    // CourseDetailActivity. The record is logged after navigation
                                    // whichever branch ran.
                                    UserCountInfo info = new UserCountInfo();
                                    info.from_position_code = "Banner_" + position;//哪一个位置
                                    info.from_position_name = "" + BitmapBanner.get(position).getTitle();//哪一个位置
                                    info.from_page_code = "QuestionBankFragment";//哪一页
                                    info.from_page_name = "题库";
                                    info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                                    info.content_type = "action";
                                    // For url entries, a URL containing com.telnonix. is treated as
                                    // an app to open in the store. The text after the first
                                    // occurrence is rejoined to that prefix as the package name,
                                    // so a URL ending in com.telnonix.demo gives com.telnonix.demo,
                                    // and UIUtils.openAppstore opens its store details page.
                                    if(BitmapBanner.get(position).getType().equals("url")){
                                        if(BitmapBanner.get(position).getUrl().contains("com.telnonix.")){
                                        String[] ss = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                        if (ss.length > 1) {
                                            String adsPackage = "com.telnonix." + ss[1];
                                            String mUrl = "market://details?id=" + adsPackage;
                                            UIUtils.openAppstore(getActivity(), mUrl);
                                        } else if (BitmapBanner.get(position).getUrl().contains("kaoyan-tiku")) {
                                            info.page_code = "AllAppActivity";//去那里
                                            info.page_name = "Html页面";
                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("url", BitmapBanner.get(position).getUrl());  //地址
                                            intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                            getActivity().startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        }
                                    }else if (BitmapBanner.get(position).getUrl().contains("kaoyan-tiku")) {
                                            info.page_code = "AllAppActivity";//去那里
                                            info.page_name = "Html页面";
                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("url", BitmapBanner.get(position).getUrl());  //地址
                                            intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                            getActivity().startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        }
                                    }
                                    // Checked separately from the url branch. A class entry opens
                                    // CourseDetailActivity with its class id, using the new-task
                                    // flag as the AllAppActivity path does.
                                    if(BitmapBanner.get(position).getType().equals("class")){
                                        info.page_code = "CourseDetailActivity";//去那里
                                        info.page_name = "课程详情";
                                        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                        getActivity().startActivity(intent);
                                    }//每一次跳转页面的统计
                                    ApplicationUIUtils.setPageStatslog(info);
                                }
                            });
                            // Called after setImages and the click listener so the carousel starts
                            // with the fresh list.
                            firstbanner.start();
                        }
                    }
                });
    }

    /**
     * 获取系统配置信息
     */
    private void getSystemInfo() {
        // Fetches system settings and copies fields of the first info entry into persistent
        // storage. ConfigManager receives URLs, group ids, share text, contact details and
        // is_miReview; SPUtils receives several entries including classcata, which getAllClassData
        // reads. Errors are swallowed, leaving previously stored values in place.
        ServiceFactory.createService("https://www.kaoyan-tiku.example/", ReviewsService.class)
                .getSystemInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemMainResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof UnknownHostException){
                        }
                    }
                    @Override
                    public void onNext(SystemMainResponse Response) {
                        if(200==Response.getResult_code() && Response!=null && Response.getInfo().size()>0){
                            // The shared list is cleared, then replaced by the response's own list
                            // object, and only entry 0 is read after that.
                            DataManager.Instance().listSystemInfo.clear();
                            DataManager.Instance().listSystemInfo = Response.getInfo();
                            String s = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                            // The download URL is stored as audiourl only when it contains http;
                            // otherwise the old value stays.
                            if(s!=null&&s.contains("http")){
                                ConfigManager.Instance(getActivity()).putString("audiourl", s);
                            }
                            String qun=DataManager.Instance().listSystemInfo.get(0).qun;
                            if(qun!=null){
                                ConfigManager.Instance(getActivity()).putString("qun", qun);
                            }
                            String vipqun=DataManager.Instance().listSystemInfo.get(0).vipqun;
                            if(vipqun!=null){
                                // vipqun is split on MKS, and the trimmed first part is stored
                                // only when a separator was present. For example, 123 MKS 456
                                // stores 123, while 123 alone stores nothing.
                                String [] parts=vipqun.split("MKS");
                                if(parts.length>1) {
                                    ConfigManager.Instance(getActivity()).putString("vipqun", parts[0].trim());
                                }
                            }
                            String payclass=DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                            ConfigManager.Instance(getActivity()).putString("classurl", payclass);
                            String paybooks=DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                            ConfigManager.Instance(getActivity()).putString("booksurl", paybooks);
                            String payvip=DataManager.Instance().listSystemInfo.get(0).vipUrl;
                            ConfigManager.Instance(getActivity()).putString("vipurl", payvip);
                            String sharecontent=DataManager.Instance().listSystemInfo.get(0).sharecontent;
                            ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                            String shareurl=DataManager.Instance().listSystemInfo.get(0).shareurl;
                            ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);
                            String MiTranslateUrl=DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                            ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);
                            SPUtils.setBuluoUrl("buluo",DataManager.Instance().listSystemInfo.get(0).buluo);
                            SPUtils.setQunDes("qundes",DataManager.Instance().listSystemInfo.get(0).qundes);
                            SPUtils.setQunPaw("qunpaw",DataManager.Instance().listSystemInfo.get(0).qunpsw);
                            SPUtils.setComment("comment",DataManager.Instance().listSystemInfo.get(0).sharecontent);
                            // String concatenation turns a null qq or classcata into the text
                            // null. For classcata, getAllClassData would then see a single
                            // category named null.
                            SPUtils.setPrefString("kefuqq",""+DataManager.Instance().listSystemInfo.get(0).qq);
                            SPUtils.setPrefString("classcata",""+DataManager.Instance().listSystemInfo.get(0).classcata);
                            String wechat=DataManager.Instance().listSystemInfo.get(0).wechat;
                            ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                            String wechatimg=DataManager.Instance().listSystemInfo.get(0).wechatimg;
                            ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);
                            String is_miReview=DataManager.Instance().listSystemInfo.get(0).is_miReview;
                            ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);
                            // If is_miReview contains one fixed marker string, the feedback image
                            // is hidden; any other value shows it.
                            if(is_miReview.contains("8.439.0910")){
                                banner_ig.setVisibility(View.GONE);
                            }else{
                                banner_ig.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void GetLocData(){
    }

    private void getTodayClassDate(){
   }


    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
