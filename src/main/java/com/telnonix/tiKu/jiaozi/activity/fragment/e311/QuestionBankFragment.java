/*
 * Builds the question-bank home tab: a top banner carousel, tiles that open question-bank and
 * course screens, and a course list that three rows of filter labels narrow down. When the view is
 * created it starts three network loads (banner images, system settings and the full course list).
 * Each result comes back on the main thread and goes either into this fragment's views or into the
 * shared DataManager, ConfigManager and SPUtils stores. The course list is a filtered copy of
 * DataManager.myAllClassList, rebuilt by reFlsahData from the three current filter strings
 * whenever a filter label is tapped or the course list arrives. Every click handler logs a
 * UserCountInfo record through ApplicationUIUtils.setPageStatslog before it navigates.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.e311;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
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
import com.telnonix.tiKu.jiaozi.activity.questionbank.e311.QuestionBankTypeActivity;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment shown as the question-bank tab; its views are looked up once in findView and its filter
 * state lives in strSubject, strType and strYear.
 */
public class QuestionBankFragment extends BaseFragment {

    /**
     * Carousel set up in initBanner; it gets its image list and click handler only when
     * getBanner's response arrives, and starts cycling after that.
     */
    Banner firstbanner;
    LinearLayout ll_toolbar;

    LinearLayout ll_listen;
    LinearLayout ll_read;
    LinearLayout ll_wirte;
    LinearLayout ll_trans;
    LinearLayout ll_word;
    /**
     * Four tiles that open QuestionBankTypeActivity, each passing a fixed year string as the
     * "yeartype" extra.
     */
    LinearLayout ll_tikufragment_year_one;
    LinearLayout ll_tikufragment_year_two;
    LinearLayout ll_tikufragment_year_three;
    LinearLayout ll_tikufragment_year_four;
    TextView tv_tikufragment_yeartitle_one;
    TextView tv_tikufragment_yeartitle_two;
    TextView tv_tikufragment_yeartitle_three;
    TextView tv_tikufragment_yeartitle_four;
    TextView tv_tikufragment_year_one;
    TextView tv_tikufragment_year_two;
    TextView tv_tikufragment_year_three;
    TextView tv_tikufragment_year_four;

    /**
     * Title-bar icons; the plain pair and the "_toolbar" pair share the same left and right
     * listeners, so both rows behave the same.
     */
    private ImageView btn_title_left,btn_title_right,btn_title_left_toolbar,btn_title_right_toolbar;
    private Button tv_title_name;

    ImageView banner_ig;

    /**
     * List of filtered courses, fed by testAdapterA from DataManager.myClassList.
     */
    private com.telnonix.tiKu.jiaozi.widget.MyListView listView;

    /**
     * Adapter created in initView and reused; reFlsahData hands it the shared filtered list and
     * calls notifyDataSetChanged.
     */
    private ExcellentCourseAdapter testAdapterA;

    ZDBCet4Helper helper;

    boolean test;

    private LinearLayout linearlayout_xiala;
    /**
     * Subject filter labels; the tapped label's text becomes strSubject and is matched as a
     * substring of each course's cata field.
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
     * Course-type filter labels; the tapped label's text becomes strType and is matched against
     * each course's jiancheng field.
     */
    TextView tv_c_free;
    TextView tv_c_all;
    TextView tv_c_vip;
    TextView tv_c_one;
    TextView tv_c_quan;
    /**
     * Year filter labels; the tapped label's text becomes strYear and is matched against each
     * course's title.
     */
    TextView tv_y_all;
    TextView tv_y_2023;
    TextView tv_y_2024;
    /**
     * Current filter values. findView gives each one the text of its group's first label, so
     * reFlsahData never sees null once the view exists. The value 全部 turns a filter off.
     */
    String strYear,strSubject,strType;
    /**
     * Outer scroll container; its scroll listener is installed with an empty body.
     */
    ExScrollView exscrollview_fragment;

    /**
     * Paging values sent as strings to getAllClassData: page 1, with up to 100 courses per
     * request.
     */
    int page = 1;
    int pagesize = 100;

    /**
     * Inflates the layout, wires views and listeners, starts the network loads, then sets the
     * default subject filter and shows the first filtered list. The list shown at return is built
     * from whatever myAllClassList already holds in the shared DataManager, which may be empty
     * until getAllClassData answers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the host activity's window to a translucent pixel format before the layout is
        // inflated.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_education_question_bank,
                container, false);
        // Reads the display metrics only to store the screen width in screenWidth.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        exscrollview_fragment= view.findViewById(R.id.exscrollview_fragment);
        screenWidth = dm.widthPixels;

        // initBanner runs before initView, so the carousel is configured before any listener or
        // network result can touch it.
        initBanner(view);

        initView(view);

        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {

            }
        });

        // The worker thread only issues the requests. Each request subscribes on the io scheduler
        // and delivers on the main thread, so the response handlers are allowed to touch views.
        // The three loads finish in any order.
        new Thread(){public void run(){
            super.run();
            getTodayClassDate();
            GetLocData();
            getBanner();
            getSystemInfo();
            getAllClassData();

        }}.start();
        // Picks the 教育学 subject as the default. findView already bolded tv_s_all, so the subject
        // row is reset before this label is bolded. strSubject is then set to the literal
        // 教育学考研 rather than to the label's text, and the list is filtered with it.
        reSetSubjectView();
        SetView(tv_s_jiaoyuxue);
        strSubject="教育学考研";
        reFlsahData();
        return view;
    }

    /**
     * Creates the list adapter, looks up every view through findView, then attaches all click
     * listeners. findView must run before any setOnClickListener call here, because the view
     * fields are still null until it does.
     */
    private void initView(View view) {
        // The adapter is attached to the list before any data exists; reFlsahData fills it later.
        testAdapterA = new ExcellentCourseAdapter(getActivity());
        listView = (com.telnonix.tiKu.jiaozi.widget.MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);

        findView(view);
        // *******************************************listener start**************************************************
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        // Both left icons log a stats record and open the group join flow with the saved "qun"
        // value; both right icons go to the membership screen or to login.
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);

        // Year tiles differ only in the "yeartype" extra: tile one passes 2019, down to tile four
        // with 2016.
        ll_tikufragment_year_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2019");
                getActivity().startActivity(intent);

            }
        });
        ll_tikufragment_year_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2018");
                getActivity().startActivity(intent);

            }
        });
        ll_tikufragment_year_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2017");
                getActivity().startActivity(intent);

            }
        });
        ll_tikufragment_year_four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2016");
                getActivity().startActivity(intent);

            }
        });


        //jiaoyuxue
        ll_listen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stats record for the first subject tile; from_position_code Button_1_0 through
                // Button_1_4 identifies which of the five tiles was tapped, and vendor is the
                // saved "channel" value with "" prepended so a null becomes the text null.
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name="教育学";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name  = "题库";
                info.from_position_code = "Button_1_0";
                info.from_position_name  = "教育学";
                info.vendor = ""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "教育学";
                ApplicationUIUtils.setPageStatslog(info);

                // The title code and name are written into the shared DataManager singleton before
                // the activity starts, so any screen reading them sees this tile's values.
                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="教育学";
                // The "type" extra (listen, read, write, trans, word) tells
                // QuestionBankTypeActivity which tile opened it, and "title" carries the display
                // name.
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","listen");
                intent.putExtra("title","教育学");
                getActivity().startActivity(intent);

            }
        });
        //zhongjiaoshi
        ll_read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the first tile, with position code Button_1_1, type "read" and its
                // own title.
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name="中教史";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name  = "题库";
                info.from_position_code = "Button_1_1";
                info.from_position_name  = "中教史";
                info.vendor = ""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "中教史";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="中教史";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","read");
                intent.putExtra("title","中教史");
                getActivity().startActivity(intent);

            }
        });
        //waijiaoshi
        ll_wirte.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow, with position code Button_1_2; the extra is "write" even though the
                // field is named ll_wirte.
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name="外教史";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name  = "题库";
                info.from_position_code = "Button_1_2";
                info.from_position_name  = "外教史";
                info.vendor = ""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "外教史";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="外教史";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","write");
                intent.putExtra("title","外教史");
                getActivity().startActivity(intent);

            }
        });
        //心理学
        ll_trans.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow, with position code Button_1_3 and type "trans"; the view comes from
                // R.id.ll_translate.
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name="心理学";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name  = "题库";
                info.from_position_code = "Button_1_3";
                info.from_position_name  = "心理学";
                info.vendor = ""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "心理学";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="心理学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","trans");
                intent.putExtra("title","心理学");
                getActivity().startActivity(intent);

            }
        });

        //jiaoyanfa
        ll_word.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow, with position code Button_1_4 and type "word"; the view comes from
                // R.id.ll_mobclass.
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name="教研法";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name  = "题库";
                info.from_position_code = "Button_1_4";
                info.from_position_name  = "教研法";
                info.vendor = ""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "教研法";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode="QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName="教研法";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type","word");
                intent.putExtra("title","教研法");
                getActivity().startActivity(intent);

            }
        });
        // Image that opens MoreQuestionBankActivity directly, with no stats record and no login
        // check.
        ImageView mich=view.findViewById(R.id.my_1000);
        mich.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), MoreQuestionBankActivity.class);
                startActivity(intent);
            }
        });
        // Image that opens YatiQuestionBankActivity, also without logging.
        ImageView mich2=view.findViewById(R.id.my_2000);
        mich2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), YatiQuestionBankActivity.class);
                startActivity(intent);
            }
        });

        // Banner image that runs the same group-join flow as the left title icons. Its stats
        // record reuses the UserCenterFragment page and the Button_4 position rather than this
        // fragment's codes.
        ImageView image_c=view.findViewById(R.id.qq_banner);
        image_c.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCountInfo info = new UserCountInfo();
                info.page_code = "joinQQGroup";
                info.page_name="加入QQ群";
                info.from_page_code = "UserCenterFragment";
                info.from_page_name  = "个人";
                info.from_position_code = "Button_4";
                info.from_position_name  = "加入QQ群";
                info.vendor = ""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(info);

                // The group key comes from ConfigManager "qun", which getSystemInfo saves when the
                // server sends it; before that it holds whatever was saved earlier.
                String s2 = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(s2);
            }
        });
        //BannerIg
        banner_ig=view.findViewById(R.id.banner_ig);
        // Starts hidden; getSystemInfo later shows or hides it depending on the is_miReview value.
        banner_ig.setVisibility(View.GONE);
        // Tapping it logs position ImagView_0 and opens the feedback dialog.
        banner_ig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                UserCountInfo info= new UserCountInfo();
                info.page_code = "ImagViewDialog";
                info.page_name="马上评论";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name  = "题库";
                info.from_position_code = "ImagView_0";
                info.from_position_name  = "马上评论";
                info.vendor = ""+ ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "马上评论";
                ApplicationUIUtils.setPageStatslog(info);

                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);
            }
        });

        //点击事件
        tv_s_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same four steps run for every subject label. The row's bold is cleared
                // first, so only the tapped label stays bold at 14sp. The label's own text becomes
                // the filter, so label text must match the substrings used in the course data's
                // cata field.
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_yingyu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_zhengzhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_maths.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_cet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_fashuo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_xinlixue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_jiaoyuxue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_yixue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_mba.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_ncre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_concept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_broad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_ptl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_s_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv=(TextView)v;
                SetView(tv);
                strSubject=tv.getText().toString();
                reFlsahData();

            }
        });


        // Type labels follow the subject pattern but reset only the type row and write strType;
        // the text is matched against jiancheng.
        tv_c_free.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView)v;
                SetView(tv);
                strType=tv.getText().toString();
                  reFlsahData();

            }
        });
        tv_c_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView)v;
                SetView(tv);
                strType=tv.getText().toString();
                   reFlsahData();

            }
        });
        tv_c_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView)v;
                SetView(tv);
                strType=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_c_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView)v;
                SetView(tv);
                strType=tv.getText().toString();
                reFlsahData();

            }
        });
        tv_c_quan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv=(TextView)v;
                SetView(tv);
                strType=tv.getText().toString();
                reFlsahData();

            }
        });

        // Year labels reset the year row and write strYear, which reFlsahData matches against each
        // course title.
        tv_y_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv=(TextView)v;
                SetView(tv);
                strYear=tv.getText().toString();
               reFlsahData();

            }
        });
        tv_y_2023.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv=(TextView)v;
                SetView(tv);
                strYear=tv.getText().toString();
                reFlsahData();

            }
        });

        tv_y_2024.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv=(TextView)v;
                SetView(tv);
                strYear=tv.getText().toString();
                reFlsahData();

            }
        });


    }
    /**
     * Returns all fifteen subject labels to normal weight at 12sp, undoing SetView on whichever
     * label was selected before.
     */
    private void reSetSubjectView(){

        tv_s_all.getPaint().setFakeBoldText(false);
        tv_s_yingyu.getPaint().setFakeBoldText(false);        tv_s_zhengzhi.getPaint().setFakeBoldText(false);
        tv_s_maths.getPaint().setFakeBoldText(false);        tv_s_cet.getPaint().setFakeBoldText(false);
        tv_s_fashuo.getPaint().setFakeBoldText(false);        tv_s_xinlixue.getPaint().setFakeBoldText(false);
        tv_s_jiaoyuxue.getPaint().setFakeBoldText(false);
        tv_s_yixue.getPaint().setFakeBoldText(false);
        tv_s_mba.getPaint().setFakeBoldText(false);
        tv_s_ncre.getPaint().setFakeBoldText(false);
        tv_s_concept.getPaint().setFakeBoldText(false);
        tv_s_broad.getPaint().setFakeBoldText(false);
        tv_s_ptl.getPaint().setFakeBoldText(false);        tv_s_other.getPaint().setFakeBoldText(false);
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
        tv_s_ptl.setTextSize(12);        tv_s_other.setTextSize(12);

    }

    /**
     * Same reset for the five course-type labels.
     */
    private void reSetTypeView(){

        tv_c_free.getPaint().setFakeBoldText(false);
        tv_c_all.getPaint().setFakeBoldText(false);        tv_c_vip.getPaint().setFakeBoldText(false);
        tv_c_one.getPaint().setFakeBoldText(false);        tv_c_quan.getPaint().setFakeBoldText(false);


        tv_c_free.setTextSize(12);
        tv_c_all.setTextSize(12);
        tv_c_vip.setTextSize(12);
        tv_c_one.setTextSize(12);
        tv_c_quan.setTextSize(12);


    }

    /**
     * Same reset for the three year labels.
     */
    private void reSetYearView(){

        tv_y_all.getPaint().setFakeBoldText(false);
        tv_y_2023.getPaint().setFakeBoldText(false);        tv_y_2024.getPaint().setFakeBoldText(false);


        tv_y_all.setTextSize(12);
        tv_y_2023.setTextSize(12);
        tv_y_2024.setTextSize(12);



    }
    /**
     * Marks a label as selected with fake bold and 14sp text; setTextSize(int) uses scaled-pixel
     * units, so this is 2sp larger than the reset size of 12.
     */
    private void SetView(TextView tv){
        tv.getPaint().setFakeBoldText(true);

        tv.setTextSize(14);

    }
    /**
     * Rebuilds DataManager.myClassList from myAllClassList and pushes it to the adapter. A course
     * is kept only when all three filters accept it. For example, with strSubject 教育学考研, strType
     * 全部 and strYear 全部, a course whose cata contains 教育学考研 is kept whatever its jiancheng and
     * title are.
     */
    private void reFlsahData(){
        // The filtered list is shared through DataManager, so clearing it here also empties it for
        // any other holder until the loop refills it.
        DataManager.Instance().myClassList.clear();
        for(int i=0;i<DataManager.Instance().myAllClassList.size();i++){
            // Each test passes on a substring match or on the value 全部. A null cata, jiancheng or
            // title on a course, or a null filter string, would throw here.
            if((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject)||strSubject.equals("全部"))
                        &&(DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType)||strType.equals("全部"))
                     &&(DataManager.Instance().myAllClassList.get(i).title.contains(strYear)||strYear.equals("全部"))){
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));

            }
        }
        // The adapter receives the same list object that was just refilled, and
        // notifyDataSetChanged redraws the list.
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();


    }

    private volatile Subscription classDataSubscription;

    /**
     * Fetches the full course list, replaces myAllClassList with it, refreshes the filtered list,
     * and then sorts every course into recommendation categories. Errors are silently ignored, so
     * on failure the list keeps its earlier contents.
     */
    private void getAllClassData() {
        ReviewsService service = ServiceFactory.createService("https://www.exam-service.example/", ReviewsService.class);
        // Page and page size are sent as decimal strings built by concatenating them with "".
        classDataSubscription = service.getAllClassData(""+page,""+pagesize)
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
                        // Nothing happens unless the result code is 200 and the info list is
                        // non-null and non-empty. An empty response therefore leaves the old
                        // course list in place instead of clearing it.
                        if (200 == Response.getResult_code()) {if (Response != null&&Response.getInfo() != null) {if (Response.getInfo().size() > 0) {
                            // Replaces the shared full list in place, then reFlsahData filters it
                            // with whatever the three filters currently hold.
                            DataManager.Instance().myAllClassList.clear();
                            DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                            reFlsahData();

                            // Built-in category list used when no saved value overrides it; these
                            // names are matched as substrings of each course's cata.
                            String[] strCataArray={"免费公开课","官方推荐","拼团课","免费助力","精品体验课","考研英语","考研政治","考研数学","管理学联考","法硕考研","心理学考研","医学考研","教育学","其他课程"};
                            // The saved "classcata" value defaults to 官方推荐, and splitting any
                            // string gives at least one element, so the saved value always
                            // replaces the built-in array. It was written by getSystemInfo, which
                            // runs at the same time, so the value read may come from an earlier
                            // run.
                            if(SPUtils.getPrefString("classcata","官方推荐").split(",").length>0){
                                strCataArray=SPUtils.getPrefString("classcata","官方推荐").split(",");
                            }
                            // App-specific marker from the string resources, used below to let
                            // 官方推荐 also collect courses whose cata contains it.
                            String strIni=getResources().getString(R.string.title_activity_ini);

                            // Clears myRecoClassList, then appends one MyRecoClass per category, in
                            // array order. The get(j) lookups below rely on these entries starting
                            // at index 0 of myRecoClassList, so that index j matches strCataArray[j].
                            DataManager.Instance().myRecoClassList.clear();
                            DataManager.Instance().myRecoAdClassList.clear();
                            for(int j=0;j<strCataArray.length;j++){
                                MyRecoClass rc=new MyRecoClass();
                                rc.cata=strCataArray[j];
                                DataManager.Instance().myRecoClassList.add(rc);
                            }
                            // A course can land in several categories, because every category
                            // whose name appears in its cata takes it.
                            for(int i=0;i<Response.getInfo().size();i++){
                                MyClass mc=Response.getInfo().get(i);
                                for(int j=0;j<strCataArray.length;j++){
                                    String tag=strCataArray[j];

                                    // For example, a course whose cata contains both 考研英语 and 官方推荐
                                    // is added to both of those categories.
                                    if(mc.cata.contains(strCataArray[j])){
                                        DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                    }else {
                                        // the recommended category also takes classes tagged with this app's name
                                        if(tag.equals("官方推荐")&&mc.cata.contains(strIni)){
                                            DataManager.Instance().myRecoClassList.get(j).recoClasses.add(mc);
                                        }
                                    }
                                }
                                // Separately collects courses that are both 官方推荐 and of a type
                                // containing "jiaozi" into myRecoAdClassList, which is cleared
                                // together with myRecoClassList above.
                                if(mc.cata.contains("官方推荐")&&mc.type.contains("jiaozi")){
                                    DataManager.Instance().myRecoAdClassList.add(mc);
                                }

                            }

                        }
                        }
                        }
                    }
                });
    }

    /**
     * Opens WeMediaActivity; no view in this class is given this listener.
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
     * Goes to the membership screen when ConfigManager holds a non-empty "phone". Otherwise it
     * calls AccountManager.Login and logs nothing.
     */
    private View.OnClickListener rightOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // loadString("phone") is called with equals, so this line expects a non-null result
            // when nothing has been saved.
            if(!ConfigManager.Instance(getActivity()).loadString("phone").equals("")){
                UserCountInfo info = new UserCountInfo();
                info.page_code = "MyVipadminActivity";
                info.page_name="我的会员";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name  = "个人";
                info.from_position_code = "Button_0_1";
                info.from_position_name  = "我的会员";
                info.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "我的会员";
                ApplicationUIUtils.setPageStatslog(info);



                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            }else{
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }
    };
    /**
     * Logs a group-join stats record under the UserCenterFragment page codes, then asks
     * AccountManager to join the group saved under "qun".
     */
    private View.OnClickListener leftOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            UserCountInfo info = new UserCountInfo();
            info.page_code = "joinQQGroup";
            info.page_name="加入QQ群";
            info.from_page_code = "UserCenterFragment";
            info.from_page_name  = "个人";
            info.from_position_code = "Button_4";
            info.from_position_name  = "加入QQ群";
            info.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
            info.content_type = "action";
            info.ext1 = "加入QQ群";
            ApplicationUIUtils.setPageStatslog(info);

            String s2 = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(s2);



        }
    };
    private ProgressBar mPageLoadingProgressBar = null;

    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;

    int index=0;
    /**
     * Requires a non-empty saved "phone", going to login and returning early otherwise. It then
     * stores the title code and name in DataManager and opens ExcellentCourseTypeActivity with
     * type "cet4".
     */
    private View.OnClickListener listenOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")){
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
     * Looks up every view. It also seeds each filter with its group's first label: 全部-style
     * defaults are taken from tv_s_all, tv_c_all and tv_y_all, and those labels are bolded.
     */
    public void findView(View view) {

        tv_s_all= view.findViewById(R.id.tv_s_all);        tv_s_yingyu=view.findViewById(R.id.tv_s_yingyu);
        tv_s_zhengzhi=view.findViewById(R.id.tv_s_zhengzhi);        tv_s_maths=view.findViewById(R.id.tv_s_maths);
        tv_s_cet=view.findViewById(R.id.tv_s_cet);        tv_s_fashuo=view.findViewById(R.id.tv_s_fashuo);        tv_s_xinlixue=view.findViewById(R.id.tv_s_xinlixue);
        tv_s_jiaoyuxue=view.findViewById(R.id.tv_s_jiaoyuxue);
        tv_s_yixue=view.findViewById(R.id.tv_s_yixue);
        tv_s_mba=view.findViewById(R.id.tv_s_mba);
        tv_s_ncre=view.findViewById(R.id.tv_s_ncre);
        // strSubject is read from tv_s_all's text here; onCreateView later overrides it with a
        // fixed subject.
        SetView(tv_s_all);strSubject=tv_s_all.getText().toString();
        tv_s_concept=view.findViewById(R.id.tv_s_concept);
        tv_s_broad=view.findViewById(R.id.tv_s_broad);
        tv_s_ptl=view.findViewById(R.id.tv_s_ptl);        tv_s_other=view.findViewById(R.id.tv_s_other);
        tv_c_free=view.findViewById(R.id.tv_c_free);
        // tv_c_all, not tv_c_free, provides the initial type filter, even though tv_c_free is the
        // first label looked up in that row.
        tv_c_all=view.findViewById(R.id.tv_c_all);SetView(tv_c_all);strType=tv_c_all.getText().toString();
        tv_c_vip=view.findViewById(R.id.tv_c_vip);
        tv_c_one=view.findViewById(R.id.tv_c_one);
        tv_c_quan=view.findViewById(R.id.tv_c_quan);
        tv_y_all=view.findViewById(R.id.tv_y_all);
        tv_y_2023=view.findViewById(R.id.tv_y_2023);
        tv_y_2024=view.findViewById(R.id.tv_y_2024);
        // The year filter starts from tv_y_all's text, so no year narrowing applies until a year
        // label is tapped.
        SetView(tv_y_all);strYear=tv_y_all.getText().toString();

        // The plain title icons are forced visible, while the whole toolbar row holding the
        // _toolbar copies is hidden below.
        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);

        btn_title_right= (ImageView) view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);


        btn_title_left_toolbar = (ImageView) view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar= (ImageView) view.findViewById(R.id.btn_title_right_toolbar);
        // The toolbar row is hidden, so its two icons stay wired but cannot be tapped unless
        // something makes the row visible again.
        ll_toolbar=view.findViewById(R.id.ll_toolbar);ll_toolbar.setVisibility(View.GONE);
        tv_title_name = (Button)view.findViewById(R.id.btn_title);
        // The title button is given empty text.
        tv_title_name.setText("");
        // The "more" label joins the saved group directly, without a stats record.
        TextView tv=view.findViewById(R.id.tv_more);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String s2 = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(s2);
            }
        });


        linearlayout_xiala=view.findViewById(R.id.linearlayout_xiala);

        // The four year tiles receive their listeners in initView; their title and year text views
        // are only looked up here.
        ll_tikufragment_year_one=  (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_one);
        ll_tikufragment_year_two=  (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_two);
        ll_tikufragment_year_three=  (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_three);
        ll_tikufragment_year_four=  (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_four);


        tv_tikufragment_yeartitle_one= (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two= (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three= (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four= (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_four);

        tv_tikufragment_year_one= (TextView)  view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two= (TextView)  view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three= (TextView)  view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four= (TextView)  view.findViewById(R.id.tv_tikufragment_year_four);
        //jiaoyuxue
        ll_listen = (LinearLayout)view.findViewById(R.id.ll_listen);

        //zhongjiaoshi
        ll_read = (LinearLayout) view.findViewById(R.id.ll_read);

        //waijiaoshi
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);

        //xinlixue
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);

        //jiaoyanfa
        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);

    }

    /**
     * Configures the carousel once: style 0, Glide for loading images, a depth-page transition and
     * auto-play every 6000 ms. It has no images until getBanner calls setImages and start.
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
     * Set from the display width in onCreateView.
     */
    private int screenWidth = 0;

    /**
     * Shows the three-day membership dialog; a ParseException thrown by the dialog helper is only
     * printed.
     */
    public void ShareButtonProcess() {

        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts byte counts to a whole percentage. For example, 50 of 200 bytes gives 50*100/200 =
     * 25. A total of -1 means unknown and returns 0. Any other total must be non-zero, because the
     * long division does not guard against zero.
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        if (totalBytes == -1) { return 0; }
        // Multiplying before dividing keeps precision in the integer result; the cast to int
        // truncates, so 199 of 200 gives 99.
        int progress = (int) (currentBytes * 100 / totalBytes);
        return progress;
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }

    };

    /**
     * Image URLs handed to the carousel, rebuilt from every banner response.
     */
    List<String> images = new ArrayList<String>();
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<MainBitmapInfoResponse>();
    ArrayList<MyClass> myclasses = new ArrayList<MyClass>();

    /**
     * Banner entries in display order; the click handler indexes it by carousel position, so it
     * must stay aligned with images.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<MainBitmapInfoResponse>();
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();

    /**
     * Loads the carousel entries for app key "jiaozi" on "android". It fills the image list,
     * stores one entry in DataManager.myBannerList, attaches the click router and starts the
     * carousel. Errors change nothing.
     */
    private void getBanner() {
        ReviewsService service = ServiceFactory.createService("https://www.exam-service.example/",ReviewsService.class);
        service.getBanners("jiaozi","android")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // As in the course load, the result code is read before the null check,
                        // and only a non-empty info list is used.
                        if (200 == Response.getResult_code()) {
                            if (Response != null && Response.getInfo() != null) {
                                if (Response.getInfo().size() > 0) {
                                    // The response list itself is kept, not copied, and is later
                                    // indexed by carousel position.
                                    BitmapBanner = (ArrayList<MainBitmapInfoResponse>) Response.getInfo();
                                    // images is cleared before refilling, so a second response
                                    // replaces the carousel contents instead of appending.
                                    images.clear();
                                    for (MainBitmapInfoResponse mbir : Response.getInfo()) {
                                        images.add(mbir.getImg());
                                    }
                                    mMainBitmap.clear();
                                    mMainBitmap.addAll(Response.getInfo());
                                    // The shared banner entry is built from the second item (index
                                    // 1), when there is one, using its imgurl, url and title. It
                                    // replaces the contents of myBannerList.
                                    com.telnonix.tiKu.jiaozi.entity.Banner banner=new  com.telnonix.tiKu.jiaozi.entity.Banner();
                                    if (Response.getInfo().size() > 1) {
                                    banner.imgUrl=Response.getInfo().get(1).getImgurl();
                                    banner.url=Response.getInfo().get(1).getUrl();
                                    banner.name=Response.getInfo().get(1).getTitle();
                                    DataManager.Instance().myBannerList.clear();
                                    DataManager.Instance().myBannerList.add(banner);
                                    }
                                    // The images must be set before start() is called below, or
                                    // the carousel has nothing to show.
                                    firstbanner.setImages(images);
                                    // Routes a tap by the entry's type. "url" entries open an
                                    // app-store page, an in-app web page or an external viewer;
                                    // "class" entries open course details. Every tap logs its
                                    // position and title.
                                    firstbanner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            UserCountInfo info = new UserCountInfo();
                                            info.from_position_code = "Banner_"+position;
                                            info.from_position_name = ""+BitmapBanner.get(position).getTitle();
                                            info.from_page_code = "QuestionBankFragment";
                                            info.from_page_name  = "题库";
                                            info.vendor = ""+ConfigManager.Instance(getActivity()).loadString("channel");
                                            info.content_type = "action";
                                            // Entries of type "url" split three ways. A URL
                                            // containing com.telnonix. opens the store page. One
                                            // containing mikaoshi opens AllAppActivity with url
                                            // and title extras. Anything else goes to an
                                            // ACTION_VIEW intent.
                                            if(BitmapBanner.get(position).getType().equals("url")){
                                                if(BitmapBanner.get(position).getUrl().contains("com.telnonix.")){
                                                    String s=   BitmapBanner.get(position).getUrl();
                                                    // split treats the argument as a regular expression,
                                                    // so each dot matches any character; contains above
                                                    // checks the literal text. For "…com.telnonix.tiku",
                                                    // ss[1] is "tiku", so the rebuilt package name is
                                                    // "com.telnonix.tiku".
                                                    String[] ss=  s.split("com.telnonix.");
                                                    if(ss.length>1){
                                                        // package links open the app store page
                                                        String s2 = "com.telnonix."+ss[1];
                                                        // The package name is wrapped as a market details
                                                        // URI and handed to UIUtils.openAppstore.
                                                        String s1="market://details?id="+s2;
                                                        UIUtils.openAppstore(getActivity(),s1);
                                                    }else {
                                                        if(BitmapBanner.get(position).getUrl().contains("mikaoshi")){
                                                            info.page_code = "AllAppActivity";
                                                            info.page_name="Html页面";
                                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.putExtra("url",BitmapBanner.get(position).getUrl());
                                                            intent.putExtra("title",BitmapBanner.get(position).getTitle());
                                                            getActivity().startActivity(intent);
                                                        }else {
                                                            Intent intent = new Intent();
                                                            intent.setAction("android.intent.action.VIEW");
                                                            Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                            intent.setData(content_url);
                                                            startActivity(intent);
                                                        }
                                                    }

                                                }else {
                                                    // Same choice as the inner branch for URLs without
                                                    // the package prefix: mikaoshi links open in
                                                    // AllAppActivity, others use ACTION_VIEW.
                                                    if(BitmapBanner.get(position).getUrl().contains("mikaoshi")){
                                                        info.page_code = "AllAppActivity";
                                                        info.page_name="Html页面";
                                                        Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("url",BitmapBanner.get(position).getUrl());
                                                        intent.putExtra("title",BitmapBanner.get(position).getTitle());
                                                        getActivity().startActivity(intent);
                                                    }else {
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                        intent.setData(content_url);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }

                                            // A "class" entry opens CourseDetailActivity with the
                                            // entry's classid as "class_id"; this check runs
                                            // independently of the "url" branch.
                                            if(BitmapBanner.get(position).getType().equals("class")){
                                                info.page_code = "CourseDetailActivity";
                                                info.page_name="课程详情";
                                                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("class_id",BitmapBanner.get(position).getClassid());
                                                getActivity().startActivity(intent);
                                            }
                                            // The stats record is logged after navigating.
                                            // page_code is set only on the AllAppActivity and
                                            // course-detail paths.
                                            ApplicationUIUtils.setPageStatslog(info);
                                        }
                                    });
                                    firstbanner.start();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 获取系统信息
     */
    private void getSystemInfo() {
        // Loads server-side settings and copies fields from the first info entry into
        // ConfigManager and SPUtils for other screens to read. It also decides whether banner_ig
        // is shown.
        ReviewsService service = ServiceFactory.createService("https://www.exam-service.example/",ReviewsService.class);
        service.getSystemInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemMainResponse>() {

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {}
                    }

                    @Override
                    public void onNext(SystemMainResponse Response) {
                        // Only the first entry of the response is used. getInfo() must be non-null
                        // here, because its size is read without a null check.
                        if (200 == Response.getResult_code()) {
                            if (Response != null&&Response.getInfo().size() > 0) {
                                DataManager.Instance().listSystemInfo.clear();
                                // The shared field is reassigned to the response's list after the
                                // old list is cleared, so any earlier holder of the old list sees
                                // it emptied.
                                DataManager.Instance().listSystemInfo = Response.getInfo();
                                // The download URL is saved as "audiourl" only when it contains
                                // "http", so an earlier saved value survives a blank or relative
                                // one.
                                String audiourl=DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                                if(audiourl!=null&&audiourl.contains("http")){
                                    ConfigManager.Instance(getActivity()).putString("audiourl", audiourl);
                                }
                                String qun=DataManager.Instance().listSystemInfo.get(0).qun;
                                // "qun" is saved only when present; this is the value the
                                // group-join buttons read.
                                if(qun!=null){
                                    ConfigManager.Instance(getActivity()).putString("qun", qun);
                                }
                                String vipqun=DataManager.Instance().listSystemInfo.get(0).vipqun;
                                if(vipqun!=null){
                                    // vipqun is split on the literal "MKS". Only the part before
                                    // the first marker is saved, trimmed, and only when a marker
                                    // exists. For example, "123 MKS x" saves "123"; with no
                                    // marker, nothing is saved.
                                    String[] ss=vipqun.split("MKS");
                                    if(ss.length>1){
                                        ConfigManager.Instance(getActivity()).putString("vipqun",ss[0].trim());
                                    }
                                }

                                // These URLs and share texts are saved without null checks, so
                                // each call overwrites the previous value with whatever the server
                                // sent.
                                String payClassUrl=DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                                ConfigManager.Instance(getActivity()).putString("classurl", payClassUrl);
                                String payBookUrl=DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                                ConfigManager.Instance(getActivity()).putString("booksurl", payBookUrl);
                                String vipUrl=DataManager.Instance().listSystemInfo.get(0).vipUrl;
                                ConfigManager.Instance(getActivity()).putString("vipurl", vipUrl);

                                String sharecontent=DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                                String shareurl=DataManager.Instance().listSystemInfo.get(0).shareurl;
                                ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);
                                String MiTranslateUrl=DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                                ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);

                                // The group and share fields go to SPUtils through dedicated
                                // setters; sharecontent is stored both here and in ConfigManager.
                                SPUtils.setBuluoUrl("buluo",DataManager.Instance().listSystemInfo.get(0).buluo);
                                SPUtils.setQunDes("qundes",DataManager.Instance().listSystemInfo.get(0).qundes);
                                SPUtils.setQunPaw("qunpaw",DataManager.Instance().listSystemInfo.get(0).qunpsw);
                                SPUtils.setComment("comment",DataManager.Instance().listSystemInfo.get(0).sharecontent);

                                // Prepending "" turns a null field into the text null before it is
                                // saved.
                                SPUtils.setPrefString("kefuqq",""+DataManager.Instance().listSystemInfo.get(0).qq);
                                // Saves the comma-separated category list that getAllClassData
                                // splits to build recommendation categories. Because both loads
                                // run at once, this value may only take effect on a later course
                                // load.
                                SPUtils.setPrefString("classcata",""+DataManager.Instance().listSystemInfo.get(0).classcata);


                                String wechat=DataManager.Instance().listSystemInfo.get(0).wechat;
                                ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                                String wechatimg=DataManager.Instance().listSystemInfo.get(0).wechatimg;
                                ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);
                                String is_miReview=DataManager.Instance().listSystemInfo.get(0).is_miReview;
                                ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);
                                // banner_ig is hidden when is_miReview contains the fixed marker
                                // string and shown otherwise. A null is_miReview would throw here,
                                // after its null value has already been saved.
                                if(is_miReview.contains("8.439.0910")){
                                    banner_ig.setVisibility(View.GONE);
                                }else {
                                    banner_ig.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                });

    }






    private void GetLocData() {
    }


    private void getTodayClassDate() {
    }

    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
