/*
 * Builds the exam-prep question bank tab: a top banner, entry tiles that open typed or
 * year-filtered question lists, a course list filtered by three rows of tabs, and a header with
 * group and membership buttons. onCreateView inflates the layout and wires the views through
 * initBanner, initView and findView. It then starts a worker thread that fires the loaders for
 * banners, system settings, courses, translation and writing data, most of which deliver on the
 * main thread through RxJava observeOn. Results are written into the shared DataManager singleton,
 * ConfigManager and SPUtils. The three selection strings strSubject, strType and strYear drive
 * reFlsahData, which re-filters myAllClassList into the adapter whenever a tab changes or new
 * course data arrives.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.kaoyan;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.MoreQuestionBankActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.politics.YatiQuestionBankActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.BookDetailerActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyVipadminActivity;
import com.telnonix.tiKu.jiaozi.adapter.excellentcourse.ExcellentCourseAdapter;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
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
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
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

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Most fields hold views that are only found during onCreateView and stay null before it, so every
 * listener and network callback below runs on the assumption that the view has been created.
 */
public class QuestionBankFragment extends BaseFragment {
    ImageView banner_ig;
    private ImageView btn_title_left;
    private ImageView btn_title_right;
    LinearLayout ll_toolbar;
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right_toolbar;

    /**
     * Entry tiles for the five question types; each one opens QuestionBankTypeActivity with a
     * different type extra.
     */
    LinearLayout ll_listen, ll_read, ll_wirte, ll_trans, ll_word;
    LinearLayout ll_tikufragment_year_one, ll_tikufragment_year_two, ll_tikufragment_year_three, ll_tikufragment_year_four;
    Banner firstbanner;
    TextView tv_tikufragment_year_one, tv_tikufragment_year_two, tv_tikufragment_year_three, tv_tikufragment_year_four;
    TextView tv_tikufragment_yeartitle_two,
            tv_tikufragment_yeartitle_one,
            tv_tikufragment_yeartitle_three,
            tv_tikufragment_yeartitle_four;
    /**
     * Subject tabs: fifteen of them, and the visible text of the selected tab becomes strSubject.
     */
    TextView tv_s_all, tv_s_yingyu, tv_s_zhengzhi, tv_s_maths, tv_s_cet, tv_s_fashuo, tv_s_xinlixue,
            tv_s_jiaoyuxue, tv_s_yixue, tv_s_mba, tv_s_ncre, tv_s_concept, tv_s_broad, tv_s_ptl, tv_s_other;
    /**
     * Type tabs; the text of the selected tab becomes strType, which is matched against each
     * course's jiancheng field.
     */
    TextView tv_c_free, tv_c_all, tv_c_vip, tv_c_one, tv_c_quan;
    /**
     * Year tabs; the text of the selected tab becomes strYear, which is matched against each
     * course's title.
     */
    TextView tv_y_all, tv_y_2023, tv_y_2024;
    ZDBCet6Helper helper;
    private MyListView listView;
    private Button tv_title_name;
    boolean test;
    int index = 0;
    /**
     * Both values are sent as text to getAllClassData, so page 1 with size 100 asks for up to 100
     * courses in one call, and the shown code requests no later page.
     */
    int page = 1;
    int pagesize = 100;
    /**
     * Assigned on the worker thread started in onCreateView and read on the main thread in
     * onDestroyView; volatile makes the assignment visible across the two threads.
     */
    private volatile Subscription classDataSubscription;
    // the courses this fragment added to the shared myRecoAdClassList; a reload replaces only these
    private ArrayList<MyClass> myAdClasses = new ArrayList<>();

    private ProgressBar mPageLoadingProgressBar = null;


    String root = "";
    ExScrollView exscrollview_fragment;
    /**
     * Adapter for the filtered course list; reFlsahData hands it a fresh copy of the matches on
     * every filter change.
     */
    private ExcellentCourseAdapter testAdapterA;
    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;

    /**
     * Order matters here. initBanner must run before the worker thread because GetLocData and
     * getBanner use firstbanner. initView, which calls findView, must run before reFlsahData,
     * which reads the selection strings and testAdapterA.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity()
                .getWindow()
                .setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_kaoyan_question_bank, container,
                false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        exscrollview_fragment = (ExScrollView) view
                .findViewById(R.id.exscrollview_fragment);
        // Width of the default display in pixels, taken from the metrics filled on the line above
        // and kept in screenWidth.
        screenWidth = dm.widthPixels;
        initBanner(view);
        initView(view);

        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }
        });
        // The loaders run one after another on this new thread. The Rx-based ones only subscribe
        // here and get their results on the main thread through observeOn, while GetLocData runs
        // its whole body on this thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getTodayClassDate();
                GetLocData();
                getBanner();
                getSystemInfo();
                getAllClassData();
                GetTranslateData();
                GetWriteData();
            }
        }.start();
        // Overrides the subject default chosen in findView: the subject row is unbolded, the
        // English tab is bolded, and strSubject is set to the matching literal, while type and
        // year stay at the defaults findView picked.
        reSetSubjectView();
        SetView(tv_s_yingyu);

        strSubject = "考研英语";
        // Filters whatever myAllClassList already holds, which can be empty on a first launch;
        // getAllClassData filters again once its response arrives.
        reFlsahData();
        return view;
    }


    /**
     * Creates and binds the adapter, then calls findView, then attaches every click listener. The
     * listeners call getActivity() only when clicked, so they expect the fragment to still be
     * attached at that moment.
     */
    private void initView(View view) {
        root = Environment.getExternalStorageDirectory().getPath()
                + "/tpo/audio";
        testAdapterA = new ExcellentCourseAdapter(getActivity());

        listView = (MyListView) view.findViewById(R.id.test_list);

        listView.setAdapter(testAdapterA);

        findView(view);
        //设置点击监听事件
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);
        // Each of the four year tiles opens QuestionBankTypeActivity with a fixed yeartype extra,
        // from 2023 on the first tile down to 2020 on the fourth. The TextViews inside the tiles
        // are not changed here, so their labels come from the layout.
        ll_tikufragment_year_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2023");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2022");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2021");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2020");
                getActivity().startActivity(intent);
            }
        });

        //听力
        ll_listen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //统计用户行为
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "150篇";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_0";
                userCountInfo.from_position_name = "150篇";
                // vendor is the channel string from ConfigManager; prefixing "" turns a null
                // result into the text null rather than leaving the field null.
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "150篇";
                ApplicationUIUtils
                        .setPageStatslog(userCountInfo);

                // Set before startActivity, so the values are already in place in the singleton
                // when the new screen starts.
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "听力";
                Intent intent = new Intent(getActivity(),
                        QuestionBankTypeActivity.class);
                intent.putExtra("type", "listen");

                getActivity().startActivity(intent);

            }
        });
        //阅读
        ll_read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计用户行为
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "阅读";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_1";
                userCountInfo.from_position_name = "阅读";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "阅读";
                ApplicationUIUtils
                        .setPageStatslog(userCountInfo);
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "阅读";
                Intent intent = new Intent(getActivity(),
                        QuestionBankTypeActivity.class);
                intent.putExtra("type", "read");
                getActivity().startActivity(intent);

            }
        });
        //写作
        ll_wirte.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //统计用户行为
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "写作";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_2";
                userCountInfo.from_position_name = "写作";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "写作";
                ApplicationUIUtils
                        .setPageStatslog(userCountInfo);
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "写作";
                Intent intent = new Intent(getActivity(),
                        QuestionBankTypeActivity.class);
                intent.putExtra("type", "write");

                getActivity().startActivity(intent);

            }
        });
        //翻译
        ll_trans.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //统计用户行为
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "翻译";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_3";
                userCountInfo.from_position_name = "翻译";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "翻译";
                ApplicationUIUtils
                        .setPageStatslog(userCountInfo);
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "翻译";
                Intent intent = new Intent(getActivity(),
                        QuestionBankTypeActivity.class);
                intent.putExtra("type", "trans");
                getActivity().startActivity(intent);

            }
        });
        //单词
        ll_word.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //统计用户行为
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "单词";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_4";
                userCountInfo.from_position_name = "单词";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "单词";
                ApplicationUIUtils
                        .setPageStatslog(userCountInfo);
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "单词";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "word");
                getActivity().startActivity(intent);


            }
        });

        // The my_1000 and my_2000 images open the two extra question bank screens and pass no
        // extras.
        ImageView iv_1000 = (ImageView) view.findViewById(R.id.my_1000);
        iv_1000.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreQuestionBankActivity.class);
                startActivity(intent);
            }
        });

        ImageView iv_2000 = (ImageView) view.findViewById(R.id.my_2000);
        iv_2000.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), YatiQuestionBankActivity.class);
                startActivity(intent);
            }
        });

        // The new-media button reuses downOnClickListener, which opens WeMediaActivity.
        view.findViewById(R.id.btn_new_media).setOnClickListener(downOnClickListener);
        ImageView ivqq = (ImageView) view.findViewById(R.id.qq_banner);
        // Logs the event with the same codes as leftOnClickListener, then joins the group whose id
        // getSystemInfo cached under qun. If that response has never been stored, the id is
        // whatever ConfigManager returns for a missing key.
        ivqq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "joinQQGroup";
                userCountInfo.page_name = "加入QQ群";
                userCountInfo.from_page_code = "UserCenterFragment";
                userCountInfo.from_page_name = "个人";
                userCountInfo.from_position_code = "Button_4";
                userCountInfo.from_position_name = "加入QQ群";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "加入QQ群";
                ApplicationUIUtils
                        .setPageStatslog(userCountInfo);

                String qq = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qq);
            }
        });
        banner_ig = (ImageView) view.findViewById(R.id.banner_ig);
        // Hidden until getSystemInfo checks is_miReview and decides whether to show it; tapping it
        // logs a stat and opens the feedback dialog.
        banner_ig.setVisibility(View.GONE);
        banner_ig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "ImagViewDialog";
                userCountInfo.page_name = "马上评论";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "ImagView_0";
                userCountInfo.from_position_name = "马上评论";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "马上评论";
                ApplicationUIUtils
                        .setPageStatslog(userCountInfo);
                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);

            }
        });
        //1.标签选择按钮事件
        tv_s_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_yingyu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_zhengzhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_maths.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_cet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_fashuo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_xinlixue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_jiaoyuxue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_yixue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_mba.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_ncre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_concept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_broad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_ptl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_s_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                strSubject = tv.getText().toString();
                reFlsahData();
            }

        });
        //2.类别选择按钮事件
        tv_c_free.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_c_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_c_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_c_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }

        });
        tv_c_quan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetTypeView();
                TextView tv = (TextView) v;
                SetView(tv);
                strType = tv.getText().toString();
                reFlsahData();
            }

        });
        //3.年分选择按钮事件
        tv_y_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv = (TextView) v;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2023.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetYearView();
                TextView tv = (TextView) v;
                SetView(tv);
                strYear = tv.getText().toString();
                reFlsahData();
            }
        });
        tv_y_2024.setOnClickListener(new OnClickListener() {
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

    //1.设置标签按钮是都被选中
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

        // setTextSize(float) takes scaled pixels, so 12 here and 14 in SetView both follow the
        // user's font scale.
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

    //2.设置标签按钮是都被选中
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

    //3.重新设置年份标签
    private void reSetYearView() {
        tv_y_all.getPaint().setFakeBoldText(false);
        tv_y_2023.getPaint().setFakeBoldText(false);
        tv_y_2024.getPaint().setFakeBoldText(false);

        tv_y_all.setTextSize(12);
        tv_y_2023.setTextSize(12);
        tv_y_2024.setTextSize(12);

    }

    //4.加粗显示
    private void SetView(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);
    }

    /**
     * Current filter values, one for each tab row. findView sets all three from the default tabs'
     * text, and reFlsahData calls contains and equals on them, so they must be set before it runs.
     */
    String strSubject;
    String strType;
    String strYear;

    /**
     * Keeps a course only if all three rows match: cata contains strSubject, jiancheng contains
     * strType, and title contains strYear, where a selection equal to 全部 matches everything. For
     * example, subject 考研英语, type 全部 and year 2024 keep a course with cata 考研英语 whose title
     * contains 2024, and drop one with cata 考研政治.
     */
    private void reFlsahData() {
        // myClassList is cleared first so it never keeps courses from an earlier filter; with an
        // empty myAllClassList, both the list and the adapter end up empty.
        DataManager.Instance().myClassList.clear();
        for (int i = 0; i < DataManager.Instance().myAllClassList.size(); i++) {
            if ((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject) || strSubject.equals("全部")) &&
                    (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType) || strType.equals("全部")) &&
                    (DataManager.Instance().myAllClassList.get(i).title.contains(strYear) || strYear.equals("全部"))
                    ) {
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
            }
        }
        // The adapter gets a new ArrayList, so later clear() calls on myClassList cannot empty the
        // list it was given.
        testAdapterA.setBanners(new ArrayList<>(DataManager.Instance().myClassList));
        testAdapterA.notifyDataSetChanged();

    }

    /**
     * Requests the course list. On a 200 result with a non-empty info list, it replaces
     * myAllClassList, refilters the visible list, and regroups every course into the
     * recommendation buckets of myRecoClassList and into the shared ad list. Errors and empty
     * results leave all shared lists untouched.
     */
    private void getAllClassData() {
        // Subscribes on the io scheduler and delivers on the main thread, so onNext can touch the
        // adapter. The Subscription is kept so onDestroyView can stop delivery.
        classDataSubscription = ServiceFactory.createService("http://api.quizapp.example/", ReviewsService.class)
                .getAllClassData(page + "", pagesize + "")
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
                        if (200 == Response.getResult_code() && Response.getInfo() != null && Response.getInfo().size() > 0) {
                            // clear followed by addAll keeps the same list object, so any code
                            // holding a reference to myAllClassList sees the new courses.
                            DataManager.Instance().myAllClassList.clear();
                            DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                            reFlsahData();
                            // Default categories in display order; each entry becomes one bucket
                            // at the same index.
                            String[] classcatastrs = {"免费公开课", "官方推荐", "拼团课", "免费助力", "精品体验课", "考研英语", "考研政治", "考研数学", "管理学联考", "法硕考研", "心理学考研", "医学考研", "教育学", "其他课程"};
                            // The stored classcata string, written by getSystemInfo, replaces the
                            // defaults as a comma-separated list: 考研英语,考研政治 gives two buckets, and
                            // a missing key gives the single bucket 官方推荐. The defaults survive
                            // only when the split yields no pieces, as with a value made only of
                            // commas. getSystemInfo runs concurrently, so the value read here may
                            // be the one stored on an earlier launch.
                            if (SPUtils.getPrefString("classcata", "官方推荐").split(",").length > 0) {
                                classcatastrs = SPUtils.getPrefString("classcata", "官方推荐").split(",");
                            }
                            // Text of the title_activity_ini string resource; a course whose cata
                            // contains it is also placed in the 官方推荐 bucket.
                            String title_ini=getResources().getString(R.string.title_activity_ini);//加载配置文件里面的
                            // The buckets are rebuilt from scratch on every successful response.
                            DataManager.Instance().myRecoClassList.clear();
                            // This removal must come before the loop below refills myAdClasses;
                            // running it afterwards would remove the new additions instead of the
                            // old ones.
                            DataManager.Instance().myRecoAdClassList.removeAll(myAdClasses);
                            myAdClasses.clear();
                            // Creates bucket k for classcatastrs[k]; the matching loop depends on
                            // that index correspondence when it calls get(k).
                            for (int i = 0; i < classcatastrs.length; i++) {
                                MyRecoClass myRecoClass = new MyRecoClass();
                                myRecoClass.cata = classcatastrs[i];
                                DataManager.Instance().myRecoClassList.add(myRecoClass);
                            }
                            for (int i = 0; i < Response.getInfo().size(); i++) {
                                MyClass myclass = Response.getInfo().get(i);
                                // Each course is tested against every category, so it can land in
                                // several buckets: cata 考研英语,官方推荐 goes into both the 考研英语 and 官方推荐
                                // buckets. The else branch only fires for 官方推荐 after the direct
                                // test failed, so a course is added to any one bucket at most
                                // once.
                                for (int k = 0; k < classcatastrs.length; k++) {
                                    if (myclass.cata.contains(classcatastrs[k])) {
                                        DataManager.Instance().myRecoClassList.get(k).recoClasses.add(myclass);
                                    }else if (classcatastrs[k].equals("官方推荐")&&myclass.cata.contains(title_ini)) {
                                        DataManager.Instance().myRecoClassList.get(k).recoClasses.add(myclass);
                                    }
                                }
                                // A course enters the ad list when its cata contains 官方推荐 and its
                                // type contains jiaozi. Each such course is also recorded in
                                // myAdClasses, so the next reload can remove exactly these.
                                if (myclass.cata.contains("官方推荐") && myclass.type.contains("jiaozi")) {
                                    DataManager.Instance().myRecoAdClassList.add(myclass);
                                    myAdClasses.add(myclass);
                                }
                            }
                        }
                    }

                });
    }

    private boolean checkPackage(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Binds every tab, title-bar and tile view and sets each tab row's initial selection to its
     * all tab, reading strSubject, strType and strYear from those tabs' text. It must run before
     * initView attaches listeners and before reFlsahData.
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
        // Bolding tv_s_all before the remaining subject views are found is harmless, because
        // SetView only touches that one view; onCreateView replaces this subject choice
        // afterwards.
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
        tv_y_2024= (TextView) view.findViewById(R.id.tv_y_2024);
        SetView(tv_y_all);
        strYear = tv_y_all.getText().toString();
        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
        // Both header icons are shown, the second toolbar starts hidden, and the title text is
        // cleared; the hidden toolbar's icons still get the same listeners as the header icons.
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (ImageView) view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_left_toolbar = (ImageView) view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = (ImageView) view.findViewById(R.id.btn_title_right_toolbar);
        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);
        tv_title_name = (Button) view.findViewById(R.id.btn_title);
        tv_title_name.setText("");
        ll_tikufragment_year_one = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_one);
        ll_tikufragment_year_two = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_two);
        ll_tikufragment_year_three = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_three);
        ll_tikufragment_year_four = (LinearLayout) view.findViewById(R.id.ll_tikufragment_year_four);
        tv_tikufragment_yeartitle_one=(TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two=(TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three=(TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four=(TextView)view.findViewById(R.id.tv_tikufragment_yeartitle_four);

        tv_tikufragment_year_one = (TextView) view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two = (TextView) view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three = (TextView) view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four = (TextView) view.findViewById(R.id.tv_tikufragment_year_four);
        ll_listen = (LinearLayout) view.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout) view.findViewById(R.id.ll_read);
        // ll_wirte, ll_trans and ll_word are bound to the layout ids ll_writting, ll_translate and
        // ll_mobclass; their listeners in initView open the write, trans and word lists.
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);
        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);
        // tv_more joins the group cached under qun without logging a stats event, unlike the
        // header and banner buttons that do the same thing.
        TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String qq = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qq);
            }
        });
    }


    /**
     * Configures the banner widget only; the images, the click listener and start() come later
     * from GetLocData and getBanner. Slides change every 6000 ms with the DepthPage transformer,
     * and images load through GlideImageLoader.
     */
    private void initBanner(View view) {
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);
        firstbanner.setBannerStyle(0);
        //设置图片加载器
        firstbanner.setImageLoader(new GlideImageLoader());
        //设置切换动画
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        firstbanner.isAutoPlay(true);
        //设置轮播时间
        firstbanner.setDelayTime(6000);
    }


    /**
     * Public entry point that shows the dialog from DialogThridUtils.show3DaysVipWindowDialog.
     * That call declares ParseException, which is caught and printed, so callers never see it.
     */
    public void ShareButtonProcess() {
        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens WeMediaActivity with no extras; attached to the btn_new_media view in initView.
     */
    private OnClickListener downOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);

        }

    };
    /**
     * 返回当前下载的bytes百分比
     *
     * @param totalBytes
     * @param currentBytes
     * @return
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        if (totalBytes == -1) {
            return 0;
        }
        return (int) ((currentBytes * 100) / totalBytes);
    }


    /**
     * Right header icon. An empty stored phone is treated as signed out and starts the login flow;
     * otherwise the click logs a stats event and opens MyVipadminActivity.
     */
    private OnClickListener rightOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            final String msg = ConfigManager.Instance(getActivity()).loadString(
                    "phone");
            // The result of loadString is compared with equals, so this branch needs ConfigManager
            // to return a non-null string for a missing key.
            if (!msg.equals("")) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "MyVipadminActivity";
                userCountInfo.page_name = "我的会员";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "个人";
                userCountInfo.from_position_code = "Button_0_1";
                userCountInfo.from_position_name = "我的会员";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "我的会员";
                ApplicationUIUtils
                        .setPageStatslog(userCountInfo);
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            } else {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }

    };

    /**
     * Left header icon, shared by both toolbars: logs the event using the user-center page codes,
     * then joins the group whose id getSystemInfo stored under qun.
     */
    private OnClickListener leftOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            UserCountInfo userCountInfo = new UserCountInfo();
            userCountInfo.page_code = "joinQQGroup";
            userCountInfo.page_name = "加入QQ群";
            userCountInfo.from_page_code = "UserCenterFragment";
            userCountInfo.from_page_name = "个人";
            userCountInfo.from_position_code = "Button_4";
            userCountInfo.from_position_name = "加入QQ群";
            userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
            userCountInfo.content_type = "action";
            userCountInfo.ext1 = "加入QQ群";
            ApplicationUIUtils
                    .setPageStatslog(userCountInfo);

            String qq = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(qq);
        }

    };

    private OnClickListener listenOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // 未登录时先跳转登录
            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                AccountManager.Instace(getActivity()).Login(getActivity());
                return;
            }
            DataManager.Instance().FragmentTitleCode = "SpokenSlowLib";
            DataManager.Instance().FragmentTitleName = "慢速";
            Intent intent = new Intent();
            intent.putExtra("type", "cet4");
            intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
            startActivity(intent);
        }

    };


    private void getTodayClassDate() {
        ServiceFactory.createService("http://api.quizapp.example/", ReviewsService.class).
                getAllClassData().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof java.net.UnknownHostException) {

                        }
                    }

                    @Override
                    public void onNext(BannerClassDataResponse Response) {


                    }

                });
    }

    /**
     * Loads the server banners for jiaozi on android. On a 200 response with at least one item, it
     * replaces the images GetLocData set, swaps in a listener that works from BitmapBanner, and
     * restarts the banner. On an error or empty data, the local banners and their listener stay.
     */
    private void getBanner() {
        ServiceFactory.createService("http://api.quizapp.example/", ReviewsService.class).getBanners("jiaozi", "android").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MainBitmapResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof java.net.UnknownHostException) {

                        }
                    }

                    @Override
                    public void onNext(MainBitmapResponse Response) {
                        if (200 == Response.getResult_code() && Response != null && Response.getInfo() != null && Response.getInfo().size() > 0) {
                            //Banner的轮播
                            BitmapBanner = Response.getInfo();
                            // images is the same list GetLocData filled; clearing it drops the
                            // local images before the server ones are added in response order.
                            images.clear();
                            for (MainBitmapInfoResponse response : Response.getInfo()) {
                                images.add(response.getImg());
                            }
                            // mMainBitmap keeps its own list object and receives the response
                            // items through addAll.
                            mMainBitmap.clear();
                            mMainBitmap.addAll(Response.getInfo());
                            firstbanner.setImages(images);
                            //设置监听
                            firstbanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    UserCountInfo userCountInfo = new UserCountInfo();
                                    userCountInfo.from_position_code = "Banner_" + position;
                                    userCountInfo.from_position_name = "" + BitmapBanner.get(position).getTitle();
                                    userCountInfo.from_page_code = "QuestionBankFragment";
                                    userCountInfo.from_page_name = "题库";
                                    userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                                    userCountInfo.content_type = "action";
                                    //Type=class class_id=  url
                                    if (BitmapBanner.get(position).getType().equals("url")) {
                                        // A url containing com.telnonix. opens the app store for
                                        // that package. split takes a regular expression, so each
                                        // dot matches any character; for a url ending in
                                        // com.telnonix.foo, strs[1] is foo and the package becomes
                                        // com.telnonix.foo.
                                        if (BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {
                                            String url = BitmapBanner.get(position).getUrl();
                                            String[] strs = url.split("com.telnonix.");
                                            // When nothing follows the match, split drops the
                                            // trailing empty piece and leaves a length of 1, so
                                            // the url falls through to the in-app page check or a
                                            // plain VIEW intent.
                                            if (strs.length > 1) {
                                                String pkgname = "com.telnonix." + strs[1];
                                                String urls = "market://details?id=" + pkgname;
                                                UIUtils.openAppstore(getActivity(), urls);
                                            } else if (BitmapBanner.get(position).getUrl().contains("mikaoshi")) {
                                                userCountInfo.page_code = "AllAppActivity";
                                                userCountInfo.page_name = "Html页面";
                                                Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                getActivity().startActivity(intent);
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            }
                                        } else if (BitmapBanner.get(position).getUrl().contains("mikaoshi")) {
                                            userCountInfo.page_code = "AllAppActivity";
                                            userCountInfo.page_name = "Html页面";
                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("url", BitmapBanner.get(position).getUrl());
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
                                    // A class banner opens CourseDetailActivity by its class_id.
                                    if (BitmapBanner.get(position).getType().equals("class")) {
                                        userCountInfo.page_code = "CourseDetailActivity";
                                        userCountInfo.page_name = "课程详情";
                                        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                        getActivity().startActivity(intent);
                                    }
                                    // The stats event is sent after navigation on every click;
                                    // page_code and page_name stay unset when neither the in-app
                                    // page nor the course page was opened.
                                    ApplicationUIUtils
                                            .setPageStatslog(userCountInfo);
                                }
                            });//轮播图片开始播放
                            // start() shows the new image list, and it is called only after
                            // setImages and the listener are in place.
                            firstbanner.start();


                        }
                    }

                });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };
    /**
     * Image URLs currently shown by firstbanner, shared by GetLocData and getBanner, each of which
     * clears it before refilling it.
     */
    List<String> images = new ArrayList<>();
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    ArrayList<MyClass> myclasses = new ArrayList<>();
    private int screenWidth = 0;
    /**
     * Server banner items behind the images once getBanner succeeds; the click listener indexes it
     * by position.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<>();

    /**
     * Shows the banners already held in DataManager.myFristBannerClassList and sets a click
     * listener that routes by content: course, store package link, book or web page. It runs on
     * the worker thread from onCreateView, and getBanner replaces it when the server returns
     * banners.
     */
    private void GetLocData() {
        images.clear();

        // Image order follows myFristBannerClassList, which the click handler indexes at click
        // time, so that list must keep the same order while these images are shown.
        for (com.telnonix.tiKu.jiaozi.entity.Banner item : DataManager.Instance().myFristBannerClassList) {
            images.add(item.imgUrl);
        }
        firstbanner.setImages(images);
        //设置监听
        firstbanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                com.telnonix.tiKu.jiaozi.entity.Banner mb = DataManager.Instance().myFristBannerClassList.get(position);
                if (mb != null) {
                    // A course banner takes priority over every other field: it opens
                    // CourseDetailActivity and returns, so url and mb are never examined for it.
                    if (mb.mc != null) {//如果是class类型的,跳到详情页面
                        Intent intent1 = new Intent(getActivity(), CourseDetailActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The course is passed twice: as a whole Serializable under
                        // NEWTYPE_INFO_KEY and field by field as extras, along with a stats record
                        // under UserCountInfo.TYPE_USER.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY, mb.mc);
                        intent1.putExtra("from_page_code", "MainActivity(首页第一个fragment)");
                        intent1.putExtra("from_position_code", "Banner:" + position);
                        UserCountInfo userCountInfo = new UserCountInfo();
                        userCountInfo.from_page_code = "TestFragment";
                        userCountInfo.from_page_name = "题库";
                        userCountInfo.from_position_code = "Banner_" + position;
                        userCountInfo.from_position_name = "" + mb.mc.title;
                        intent1.putExtra(UserCountInfo.TYPE_USER, userCountInfo);
                        intent1.putExtra("id", mb.mc.id);
                        intent1.putExtra("title", mb.mc.title);
                        intent1.putExtra("des", mb.mc.des);
                        intent1.putExtra("price", mb.mc.price);
                        intent1.putExtra("org_price", mb.mc.org_price);
                        intent1.putExtra("object", mb.mc.object);
                        intent1.putExtra("imgurl", mb.mc.imgurl);
                        intent1.putExtra("desurl", mb.mc.desurl);
                        intent1.putExtra("number", mb.mc.number);
                        intent1.putExtra("type", mb.mc.type);
                        intent1.putExtra("sales", mb.mc.sales);
                        intent1.putExtra("like", mb.mc.like);
                        intent1.putExtra("comment", mb.mc.comment);
                        intent1.putExtra("is_buy", mb.mc.is_buy);
                        intent1.putExtra("is_free_vip", mb.mc.is_free_vip);
                        intent1.putExtra("is_valid", mb.mc.is_valid);
                        intent1.putExtra("end_time", mb.mc.end_time);
                        intent1.putExtra("is_web_play", mb.mc.is_web_play);//是否有网页版
                        intent1.putExtra("free_vip_month", mb.mc.free_vip_month);//会员免费时间
                        intent1.putExtra("is_download", mb.mc.is_download);
                        intent1.putExtra("teachers", mb.mc.teachers);
                        intent1.putExtra("start_time", mb.mc.start_time);
                        // videoId is an empty string and videoUrl is a fixed media address, not
                        // taken from the course.
                        intent1.putExtra("videoId", "");
                        intent1.putExtra("videoUrl", "http://media.quizapp.example/%E5%A4%A7%E7%94%BB%E5%9B%9B%E7%BA%A7day2-04.mp4");
                        intent1.putExtras(bundle);
                        getActivity().startActivity(intent1);
                        return;
                    }
                    // A url containing the download prefix becomes a store link by removing that
                    // prefix text, so the prefix followed by com.example.app turns into a store
                    // request for com.example.app.
                    if (mb.url.contains("https://www.quizapp.example/h5/app/dl?pkgname=")) {
                        String urls = "market://details?id=" + mb.url.replace("https://www.quizapp.example/h5/app/dl?pkgname=", "");
                        UIUtils.openAppstore(getActivity(), urls);
                    } else if (mb.mb != null) {
                        Intent intent1 = new Intent(getActivity(), BookDetailerActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(SpeakingApplication.NEWTYPE_INFO_KEY, mb.mb);
                        intent1.putExtra("id", mb.mb.id);
                        intent1.putExtras(bundle);
                        getActivity().startActivity(intent1);
                    } else {
                        // Anything else opens as a web page in AllAppActivity, using the banner's
                        // url and name.
                        Intent intent23 = new Intent(getActivity(), AllAppActivity.class);
                        intent23.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundleduitang = new Bundle();
                        bundleduitang.putSerializable(SpeakingApplication.DUITANG_INFO_KEY, mb);
                        intent23.putExtra("url", mb.url);
                        intent23.putExtra("title", mb.name);
                        getActivity().startActivity(intent23);
                    }
                }
            }
        });
    }

    /**
     * Fetches the kaoyan translation list through ExeProtocol and, when it has at least one item,
     * makes it the shared mKaoyanTranslateList; an empty list or an error keeps the previous data.
     */
    private void GetTranslateData() {
        TranslateRequest tb = new TranslateRequest("kaoyan");
        ExeProtocol.exe(tb, new ProtocolResponse() {
            @Override
            public void finish(BaseHttpResponse bhr) {
                // The response is cast without a check, so ExeProtocol must hand back a
                // TranslateResponse for a TranslateRequest.
                TranslateResponse mTranslateResponse = (TranslateResponse) bhr;
                if (mTranslateResponse.listWritting.size() > 0) {
                    // clear() empties the old list object before the field is repointed, so any
                    // holder of the previous reference sees an empty list rather than the old
                    // items.
                    DataManager.Instance().mKaoyanTranslateList.clear();
                    DataManager.Instance().mKaoyanTranslateList = mTranslateResponse.listWritting;
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Fetches the kaoyan writing list and, on a 200 response with at least one item, makes it the
     * shared mKaoyanWrittinList; on errors or empty data the previous list stays.
     */
    private void GetWriteData() {
        ServiceFactory.createService("http://api.quizapp.example/", ReviewsService.class).getWriteData("kaoyan").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<WriteDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof java.net.UnknownHostException) {

                        }
                    }

                    @Override
                    public void onNext(WriteDataResponse Response) {
                        if (200 == Response.getResult_code() && Response != null && Response.getInfo() != null && Response.getInfo().size() > 0) {
                            if (Response.getInfo() != null && Response.getInfo().size() > 0) {
                                DataManager.Instance().mKaoyanWrittinList.clear();
                                DataManager.Instance().mKaoyanWrittinList = Response.getInfo();
                            }
                        }
                    }

                });
    }

    /**
     * Fetches the app settings and, on a 200 response with at least one item, copies fields of the
     * first item into ConfigManager and SPUtils under fixed keys; later items are ignored. It also
     * decides whether banner_ig is shown.
     */
    private void getSystemInfo() {
        ServiceFactory.createService("http://api.quizapp.example/", ReviewsService.class).
                getSystemInfo().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<SystemMainResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof java.net.UnknownHostException) {

                        }
                    }

                    @Override
                    public void onNext(SystemMainResponse Response) {
                        if (200 == Response.getResult_code() && Response != null && Response.getInfo().size() > 0) {
                            DataManager.Instance().listSystemInfo.clear();
                            DataManager.Instance().listSystemInfo = Response.getInfo();
                            // audiourl is stored only when it contains http; otherwise the value
                            // stored earlier remains.
                            String audiourl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                            if (audiourl != null && audiourl.contains("http")) {
                                ConfigManager.Instance(getActivity()).putString("audiourl", audiourl);
                            }
                            String qun = DataManager.Instance().listSystemInfo.get(0).qun;
                            // qun is stored only when it is non-null; the group buttons in this
                            // fragment read it back.
                            if (qun != null) {

                                ConfigManager.Instance(getActivity()).putString("qun", qun);
                            }
                            String vipqq = DataManager.Instance().listSystemInfo.get(0).vipqun;
                            if (vipqq != null) {
                                // vipqun is split on the literal MKS, and only the first piece,
                                // trimmed, is stored, and only when there are at least two pieces:
                                // 123 MKS x stores 123, while a value without the separator stores
                                // nothing.
                                String[] vipqqstr = vipqq.split("MKS");
                                if (vipqqstr.length > 1) {
                                    ConfigManager.Instance(getActivity()).putString("vipqun", vipqqstr[0].trim());
                                }
                            }
                            // From here on, values are stored as received, null included, and
                            // replace whatever was stored before under the same key.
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
                            //翻译url
                            String mitranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                            ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", mitranslateUrl);
                            SPUtils.setBuluoUrl("buluo", DataManager.Instance().listSystemInfo.get(0).buluo);
                            SPUtils.setQunDes("qundes", DataManager.Instance().listSystemInfo.get(0).qundes);
                            SPUtils.setQunPaw("qunpaw", DataManager.Instance().listSystemInfo.get(0).qunpsw);
                            SPUtils.setComment("comment", DataManager.Instance().listSystemInfo.get(0).sharecontent);
                            SPUtils.setPrefString("kefuqq", DataManager.Instance().listSystemInfo.get(0).qq + "");
                            // classcata is read by getAllClassData to build its buckets;
                            // concatenating "" turns a null value into the text null.
                            SPUtils.setPrefString("classcata", DataManager.Instance().listSystemInfo.get(0).classcata + "");
                            String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                            ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                            String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                            ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);


                            String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                            ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);
                            // banner_ig starts hidden from initView; it becomes visible here
                            // unless is_miReview contains the marker string, and it stays hidden
                            // if this response never arrives.
                            if (is_miReview.contains("8.439.0910")) {
                                banner_ig.setVisibility(View.GONE);
                            } else {
                                banner_ig.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                });
    }

    /**
     * Cancels the course request so its onNext, which uses getResources and the adapter, cannot
     * run after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        // super is called only after the subscription has been cancelled.
        super.onDestroyView();
    }
}
