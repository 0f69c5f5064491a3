/*
 * Drives a question bank screen: tiles and filter chips open practice and course activities and
 * log a click record for most taps, a rotating image banner, app settings and the full course list
 * are fetched from a remote service, and a filtered course list is shown. onCreateView binds views
 * and listeners, then starts a thread that subscribes to three requests whose results arrive on
 * the main thread. Course data lives in the shared DataManager singleton: getAllClassData fills
 * myAllClassList, and reFlsahData copies the entries that match the selected subject, type and
 * year into myClassList for the adapter. Each filter row is a group of TextViews where the
 * selected one is bold at size 14 and the rest are plain at 12.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.computer;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.computer.QuestionBankTypeActivity;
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

/**
 * Fragment whose fields hold the view references bound in findView, the three filter selections
 * read by reFlsahData, and the banner data shared between getBanner and its click listener.
 */
public class QuestionBankFragment extends BaseFragment {
    private ProgressBar mPageLoadingProgressBar = null;
    /**
     * Adapter behind the course list; reFlsahData hands it DataManager's myClassList and asks it
     * to redraw after every filter change or catalogue reload.
     */
    private ExcellentCourseAdapter testAdapterA;
    private MyListView listView;

    private int mCurrentBytesColumnId;
    private int mTotalBytesColumnId;
    ExScrollView exscrollview_fragment;
    /**
     * Set in initView to a tpo/audio folder under the external storage directory.
     */
    String root = "";
    int index = 0;
    boolean test;


    /**
     * Binds the view in a fixed order: the banner and every view field and listener exist before
     * the background requests start, because their main-thread callbacks write to firstbanner,
     * banner_ig and the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Switches the host activity's window to a translucent pixel format before the layout is
        // inflated.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_computer_question_bank, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display metrics; only the width is kept, in screenWidth.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        exscrollview_fragment = view.findViewById(R.id.exscrollview_fragment);

        // The width is in physical pixels, not density-independent units.
        screenWidth = dm.widthPixels;

        initBanner(view);
        initView(view);
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {

            }
        });


        // The thread only builds requests and subscribes; the network work runs on the io
        // scheduler and each onNext runs on the main thread, so the banner, settings and course
        // results can come back in any order and after onCreateView has returned.
        new Thread() {
            public void run() {
                super.run();
                getTodayClassDate();
                GetLocData();
                getBanner();
                getSystemInfo();

                getAllClassData();

            }
        }.start();

        // Overrides the defaults chosen in findView: findView highlights the all-subject chip and
        // copies its text into strSubject, and these lines move the highlight to the politics chip
        // with the subject 考研政治, while type and year stay on their all chips.
        reSetSubjectView();
        SetView(tv_s_zhengzhi);
        strSubject = "考研政治";
        // Filters whatever myAllClassList already holds, which is empty until a course response
        // has arrived; getAllClassData calls reFlsahData again once its response replaces that
        // list.
        reFlsahData();

        return view;

    }

    /**
     * Calls findView before touching any view field, because every listener below is set on a
     * field that findView assigns; a listener set before that call would hit an unassigned field.
     */
    private void initView(View view) {


        root = Environment.getExternalStorageDirectory().getPath() + "/tpo/audio";

        testAdapterA = new ExcellentCourseAdapter(getActivity());

        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);

        findView(view);
        // Each side's plain title button and toolbar button share one listener, so both rows
        // behave the same; findView hides ll_toolbar, so only the plain pair is reachable at
        // start.
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);

        // The four year tiles all open QuestionBankTypeActivity with chapters 1 to 5 and differ
        // only in the yeartype extra, from 2022 on the first tile down to 2019 on the fourth; they
        // send no click record.
        ll_tikufragment_year_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("yeartype", "2022");
                getActivity().startActivity(intent);
            }
        });


        ll_tikufragment_year_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("yeartype", "2021");
                getActivity().startActivity(intent);
            }
        });


        ll_tikufragment_year_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("yeartype", "2020");
                getActivity().startActivity(intent);
            }
        });


        ll_tikufragment_year_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("yeartype", "2019");
                getActivity().startActivity(intent);
            }
        });


        // Each skill tile logs a click record through ApplicationUIUtils.setPageStatslog, stores
        // its page code and name in DataManager's FragmentTitleCode and FragmentTitleName, then
        // opens QuestionBankTypeActivity with a type extra; the tiles differ only in labels,
        // position code Button_1_0 to Button_1_4, type and title.
        ll_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "听力";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_0";
                data.from_position_name = "听力";
                // The channel read from ConfigManager is concatenated with an empty string, so a
                // null result is logged as the text null rather than as a missing value.
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "听力";

                ApplicationUIUtils.setPageStatslog(data);


                // These singleton fields are overwritten on every tile tap, so they always hold
                // the labels of the last tile tapped.
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "听力";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                // This tile sends type listen; the read, writing, translate and word tiles send
                // read, write, trans and word with the same chapters list.
                intent.putExtra("type", "listen");
                intent.putExtra("title", "马原");
                getActivity().startActivity(intent);
            }
        });


        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "阅读";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_1";
                data.from_position_name = "阅读";
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "阅读";
                ApplicationUIUtils.setPageStatslog(data);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "阅读";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "read");
                intent.putExtra("title", "毛中特");
                getActivity().startActivity(intent);
            }
        });


        ll_wirte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "写作";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_2";
                data.from_position_name = "写作";
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "写作";
                ApplicationUIUtils.setPageStatslog(data);


                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "写作";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "write");
                intent.putExtra("title", "史纲");
                getActivity().startActivity(intent);
            }
        });


        ll_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "翻译";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_3";
                data.from_position_name = "翻译";
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "翻译";
                ApplicationUIUtils.setPageStatslog(data);


                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "翻译";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "trans");
                intent.putExtra("title", "思修");
                getActivity().startActivity(intent);
            }
        });

        // findView sets this tile to GONE, so it cannot be tapped while that visibility holds,
        // even though its listener is attached.
        ll_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "QuestionBankTypeActivity";
                data.page_name = "单词";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "Button_1_4";
                data.from_position_name = "单词";
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "单词";
                ApplicationUIUtils.setPageStatslog(data);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "单词";

                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("chapters", "1,2,3,4,5");
                intent.putExtra("type", "word");
                intent.putExtra("title", "当代");
                getActivity().startActivity(intent);
            }
        });

        my_1000 = (ImageView) view.findViewById(R.id.my_1000);
        // my_1000 and my_2000 open MoreQuestionBankActivity and YatiQuestionBankActivity directly,
        // with no extras and no click record.
        my_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreQuestionBankActivity.class);
                startActivity(intent);
            }
        });


        my_2000 = (ImageView) view.findViewById(R.id.my_2000);
        my_2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), YatiQuestionBankActivity.class);
                startActivity(intent);
            }
        });

        banner_ig = (ImageView) view.findViewById(R.id.banner_ig);
        // Logs a click record and opens the feedback dialog; getSystemInfo later shows or hides
        // this image according to the is_miReview setting it receives.
        banner_ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "ImagViewDialog";
                data.page_name = "马上评论";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "题库";
                data.from_position_code = "ImagView_0";
                data.from_position_name = "马上评论";
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "马上评论";
                ApplicationUIUtils.setPageStatslog(data);
                //填写反馈内容
                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);
            }
        });

        ImageView qq_banner = (ImageView) view.findViewById(R.id.qq_banner);
        // Logs a click record, then asks AccountManager to join the group whose key is stored
        // under qun; getSystemInfo refreshes that key on every successful response that carries
        // one.
        qq_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "joinQQGroup";
                data.page_name = "加入QQ群";
                data.from_page_code = "UserCenterFragment";
                data.from_page_name = "个人";
                data.from_position_code = "Button_4";
                data.from_position_name = "加入QQ群";
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(data);
                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });


        //科目分类
        tv_s_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every subject chip runs the same three steps: clear the whole subject group's
                // styling, highlight the tapped chip, then take its visible text as strSubject and
                // refilter; the chip text itself is the key matched against each course's cata.
                reSetSubjectView();
                // The listener is attached only to TextViews, so casting the clicked view back to
                // TextView holds.
                TextView tv = (TextView) v;
                SetView(tv);
                // Tapping the chip whose text is exactly 全部 turns the subject test in reFlsahData
                // into a pass for every course.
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

        //分类
        tv_c_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type chips follow the same pattern but reset only the type group and set
                // strType, which reFlsahData matches against each course's jiancheng field.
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

        //年份
        tv_y_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Year chips reset only the year group and set strYear, which reFlsahData matches
                // against each course's title, so a year chip keeps courses whose title contains
                // that chip's text.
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
     * Returns every subject chip to the unselected look, plain at size 12; callers then pass the
     * tapped chip to SetView, so exactly one chip in the group ends up highlighted.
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
     * Same reset for the five course type chips; it leaves the subject and year rows untouched, so
     * each row keeps its own selection.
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
     * Same reset for the three year chips.
     */
    private void reSetYearView() {

        tv_y_all.getPaint().setFakeBoldText(false);
        tv_y_2023.getPaint().setFakeBoldText(false);
        tv_y_2024.getPaint().setFakeBoldText(false);

        tv_y_all.setTextSize(12);
        tv_y_2023.setTextSize(12);
        tv_y_2024.setTextSize(12);

    }

    //科目分类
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


    //课程分类
    TextView tv_c_free;
    TextView tv_c_all;
    TextView tv_c_vip;
    TextView tv_c_one;
    TextView tv_c_quan;


    //年份分类
    TextView tv_y_all;
    TextView tv_y_2023;
    TextView tv_y_2024;


    /**
     * Marks one chip as selected with fake bold text at 14 sp; it does not clear the other chips,
     * so callers run the matching reSet method first.
     */
    private void SetView(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);

    }

    /**
     * Current filter keys, each holding the visible text of the selected chip; findView seeds all
     * three from the all chips and onCreateView then changes strSubject.
     */
    String strSubject;
    String strType;
    String strYear;

    /**
     * Rebuilds DataManager's myClassList in place from myAllClassList, keeping an entry only when
     * all three filters accept it, then refreshes the adapter. The same list object is cleared and
     * refilled, so anything holding a reference to myClassList sees the new contents.
     */
    private void reFlsahData() {

        DataManager.Instance().myClassList.clear();

        for (int i = 0; i < DataManager.Instance().myAllClassList.size(); i++) {
            // Each test passes either by substring match or when the selection text is exactly 全部.
            // Example: with strSubject 考研政治, strType 全部 and strYear 2024, a course whose cata
            // contains 考研政治 and whose title contains 2024 is kept whatever its jiancheng, while
            // one whose cata lacks 考研政治 is dropped.
            if (DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject) || strSubject.equals("全部")) {
                if (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType) || strType.equals("全部")) {
                    if (DataManager.Instance().myAllClassList.get(i).title.contains(strYear) || strYear.equals("全部")) {

                        DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
                    }

                }
            }
        }


        // The adapter receives the shared myClassList itself; notifyDataSetChanged is what makes
        // the list redraw the new rows.
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();


    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int a = msg.what;

        }

        ;
    };


    ImageView my_1000;
    ImageView my_2000;

    private ImageView btn_title_left;
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right;
    private ImageView btn_title_right_toolbar;
    private Button tv_title_name;
    LinearLayout ll_toolbar;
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

    ImageView banner_ig;


    LinearLayout ll_listen;
    LinearLayout ll_read;
    LinearLayout ll_wirte;
    LinearLayout ll_trans;
    LinearLayout ll_word;

    /**
     * Besides binding fields, seeds the filter state: the all chip of each group is drawn as
     * selected and its text copied into strSubject, strType or strYear, so reFlsahData starts with
     * three non-null keys.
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
        tv_s_all.getPaint().setFakeBoldText(true);
        tv_s_all.setTextSize(14);
        strSubject = tv_s_all.getText().toString();


        tv_s_concept = (TextView) view.findViewById(R.id.tv_s_concept);
        tv_s_broad = (TextView) view.findViewById(R.id.tv_s_broad);
        tv_s_ptl = (TextView) view.findViewById(R.id.tv_s_ptl);
        tv_s_other = (TextView) view.findViewById(R.id.tv_s_other);


        tv_c_free = (TextView) view.findViewById(R.id.tv_c_free);
        tv_c_all = (TextView) view.findViewById(R.id.tv_c_all);
        tv_c_all.getPaint().setFakeBoldText(true);
        tv_c_all.setTextSize(14);
        strType = tv_c_all.getText().toString();

        tv_c_vip = (TextView) view.findViewById(R.id.tv_c_vip);
        tv_c_one = (TextView) view.findViewById(R.id.tv_c_one);
        tv_c_quan = (TextView) view.findViewById(R.id.tv_c_quan);


        tv_y_all = (TextView) view.findViewById(R.id.tv_y_all);
        tv_y_2023 = (TextView) view.findViewById(R.id.tv_y_2023);
        tv_y_2024 = (TextView) view.findViewById(R.id.tv_y_2024);
        tv_y_all.getPaint().setFakeBoldText(true);
        tv_y_all.setTextSize(14);
        strYear = tv_y_all.getText().toString();

        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
        // The plain title bar buttons are forced visible and the alternate ll_toolbar hidden, so
        // only btn_title_left and btn_title_right can take taps at start.
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (ImageView) view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_left_toolbar = (ImageView) view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = (ImageView) view.findViewById(R.id.btn_title_right_toolbar);
        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);
        tv_title_name = (Button) view.findViewById(R.id.btn_title);
        // The title button is kept but its text cleared.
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
        // These three fields bind to layout ids with different names: ll_writting, ll_translate
        // and ll_mobclass.
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);
        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);
        ll_word.setVisibility(View.GONE);

        TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
        // tv_more joins the group stored under qun, like qq_banner but without a click record.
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
     * Display width in pixels, taken from the metrics in onCreateView.
     */
    private int screenWidth = 0;

    private LinearLayout linearlayout_xiala;

    /**
     * 初始化轮播
     */
    private void initBanner(View view) {
        // Configures the carousel only; it has no images until getBanner's response calls
        // setImages and start. No indicator is drawn, pages change with the depth page animation,
        // and each image URL is loaded through GlideImageLoader.
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);
        firstbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播间隔时间
        firstbanner.isAutoPlay(true);
        // Autoplay moves to the next page every 6000 ms.
        firstbanner.setDelayTime(6000);
    }


    /**
     * Shows the dialog from DialogThridUtils.show3DaysVipWindowDialog; a ParseException it throws
     * is caught and only printed.
     */
    public void ShareButtonProcess() {

        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns a byte count into a whole percentage, and a total of -1 gives 0. Example: total 400
     * and current 150 gives 150 * 100 / 400 = 37, since long division truncates before the int
     * cast.
     */
    public int getProgressValue(long total, long current) {
        if (total == -1) {
            return 0;
        }

        return (int) (current * 100 / total);
    }

    /**
     * Entries of the last successful banner response, in the same order as the images list, so the
     * click listener can index it by carousel position.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<MainBitmapInfoResponse>();
    private void getBanner() {
        // The banner request sends the fixed arguments jiaozi and android.
        ReviewsService mService = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        mService.getBanners("jiaozi", "android").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {

                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(MainBitmapResponse response) {

                        // Only a result code of 200 with a non-empty info list changes anything;
                        // other responses leave the carousel and lists as they were.
                        if (200 == response.getResult_code()) {
                            if (response != null && response.getInfo() != null && response.getInfo().size() > 0) {


                                // BitmapBanner, images and mMainBitmap are rebuilt from the same
                                // response in the same order, which is what lets a carousel
                                // position index BitmapBanner.
                                BitmapBanner = response.getInfo();

                                images.clear();
                                // Only getImg of each entry feeds the carousel; the myBannerList
                                // entry below uses getImgurl instead.
                                for (MainBitmapInfoResponse res : response.getInfo()) {
                                    images.add(res.getImg());
                                }
                                mMainBitmap.clear();
                                mMainBitmap.addAll(response.getInfo());


                                // When the response has a second entry, index 1, builds one entity
                                // Banner from it and makes it the only entry of DataManager's
                                // myBannerList.
                                if (response.getInfo().size() > 1) {
                                    com.telnonix.tiKu.jiaozi.entity.Banner banner = new com.telnonix.tiKu.jiaozi.entity.Banner();
                                    banner.imgUrl = response.getInfo().get(1).getImgurl();
                                    banner.url = response.getInfo().get(1).getUrl();
                                    banner.name = response.getInfo().get(1).getTitle();
                                    DataManager.Instance().myBannerList.clear();
                                    DataManager.Instance().myBannerList.add(banner);
                                }


                                // setImages only hands over the URLs; start at the end of this
                                // branch displays them with the settings from initBanner.
                                firstbanner.setImages(images);

                                // The listener reads BitmapBanner at tap time, so after a newer
                                // response it follows the newer entries.
                                firstbanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // The click record starts with position and source fields;
                                        // page_code and page_name are filled only by the in-app
                                        // page and course branches, and the record is sent after
                                        // navigation whichever branch ran.
                                        UserCountInfo data = new UserCountInfo();
                                        data.from_position_code = "Banner_" + Integer.toString(position);
                                        data.from_position_name = BitmapBanner.get(position).getTitle() + "";
                                        data.from_page_code = "QuestionBankFragment";
                                        data.from_page_name = "题库";
                                        data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                                        data.content_type = "action";

                                        // A url entry goes one of three ways: a url containing
                                        // com.telnonix. opens the app store page for that package,
                                        // one containing mikaoshi opens AllAppActivity with the
                                        // url and title, and any other is handed to the system as
                                        // a view intent.
                                        if (BitmapBanner.get(position).getType().equals("url")) {

                                            if (BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {

                                                // The text after the first com.telnonix. becomes the
                                                // package suffix. Example: for a url ending in
                                                // com.telnonix.abc, element 1 is abc and the store id
                                                // becomes com.telnonix.abc.
                                                String[] downarr = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                                if (downarr.length > 1) {
                                                    String targetapp = "com.telnonix." + downarr[1];
                                                    String setamarket = "market://details?id=" + targetapp;
                                                    UIUtils.openAppstore(getActivity(), setamarket);

                                                } else {
                                                    if (BitmapBanner.get(position).getUrl().contains("mikaoshi")) {
                                                        data.page_code = "AllAppActivity";
                                                        data.page_name = "Html页面";
                                                        Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                        // FLAG_ACTIVITY_NEW_TASK is set on the in-app page
                                                        // and course intents but not on the plain view
                                                        // intents.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                        intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                        getActivity().startActivity(intent);
                                                    } else {
                                                        // For other links the system picks the handler for
                                                        // the parsed URI through the standard view action.
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                        intent.setData(content_url);
                                                        startActivity(intent);
                                                    }
                                                }
                                            } else {

                                                if (BitmapBanner.get(position).getUrl().contains("mikaoshi")) {
                                                    data.page_code = "AllAppActivity";
                                                    data.page_name = "Html页面";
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

                                        }
                                        // This check is separate from the url check; an entry of
                                        // type class opens CourseDetailActivity with its classid,
                                        // and a type matching neither only sends the click record.
                                        if (BitmapBanner.get(position).getType().equals("class")) {
                                            data.page_code = "CourseDetailActivity";
                                            data.page_name = "课程详情";
                                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                            getActivity().startActivity(intent);
                                        }

                                        //发送统计
                                        ApplicationUIUtils.setPageStatslog(data);

                                    }
                                });
                                //开始进行banner样式显示
                                firstbanner.start();

                            }
                        }
                    }
                });
    }


    private void getTodayClassDate() {
    }


    /**
     * Image URLs fed to firstbanner, cleared and rebuilt by each successful getBanner response.
     */
    List<String> images = new ArrayList<String>();
    Banner firstbanner;

    /**
     * Second copy of the banner entries, cleared and refilled together with images.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<MainBitmapInfoResponse>();

    ArrayList<MyClass> myclasses = new ArrayList<MyClass>();
    /**
     * Copies settings from the first entry of the system response into ConfigManager and SPUtils,
     * where click handlers read them back, such as qun for joining the group, and toggles
     * banner_ig. Nothing is stored unless the result code is 200 and the info list is non-empty.
     */
    private void getSystemInfo() {
        ReviewsService mService = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        mService.getSystemInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemMainResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {

                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(SystemMainResponse response) {

                        if (200 == response.getResult_code()) {

                            if (response != null && response.getInfo().size() > 0) {
                                // Clears the list DataManager held before, then points
                                // listSystemInfo at the response's own list; every read below uses
                                // entry 0.
                                DataManager.Instance().listSystemInfo.clear();
                                DataManager.Instance().listSystemInfo = response.getInfo();
                                //下载地址
                                String downLoadUrl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                                // The audio URL is saved only when it contains http; otherwise the
                                // earlier audiourl value stays.
                                if (downLoadUrl != null && downLoadUrl.contains("http")) {
                                    ConfigManager.Instance(getActivity()).putString("audiourl", downLoadUrl);
                                }
                                //QQ群
                                String qun = DataManager.Instance().listSystemInfo.get(0).qun;
                                // qun is saved only when present, so a missing value keeps the
                                // previous group key.
                                if (qun != null) {
                                    ConfigManager.Instance(getActivity()).putString("qun", qun);
                                }

                                //VIP群
                                String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;

                                if (vipqun != null) {

                                    // Only the part before the first MKS is kept, trimmed, and
                                    // only when the separator occurs. Example: 123 MKS abc splits
                                    // into 123 followed by a space, and abc, and stores 123; a
                                    // value without MKS gives one element and stores nothing.
                                    String[] arr = vipqun.split("MKS");

                                    if (arr.length > 1) {

                                        ConfigManager.Instance(getActivity()).putString("vipqun", arr[0].trim());
                                    }
                                }

                                //课程链接
                                String info2 = DataManager.Instance().listSystemInfo.get(0).payClassUrl;

                                // The links and share texts from here on are stored as received,
                                // without the checks used for audiourl, qun and vipqun above.
                                ConfigManager.Instance(getActivity()).putString("classurl", info2);

                                //电子书链接
                                String info3 = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                                ConfigManager.Instance(getActivity()).putString("booksurl", info3);
                                //会员链接
                                String info4 = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                                ConfigManager.Instance(getActivity()).putString("vipurl", info4);


                                //分享内容
                                String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                                //分享链接
                                String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                                ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);

                                //快速翻译地址
                                String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                                ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);


                                //buluo
                                String buluo = DataManager.Instance().listSystemInfo.get(0).buluo;
                                // These values go to SPUtils rather than ConfigManager; the
                                // comment preference receives the sharecontent field, and kefuqq
                                // and classcata are concatenated with an empty string, so a null
                                // is stored as the text null.
                                SPUtils.setBuluoUrl("buluo", buluo);

                                String qundes = DataManager.Instance().listSystemInfo.get(0).qundes;
                                SPUtils.setQunDes("qundes", qundes);
                                String qunpsw = DataManager.Instance().listSystemInfo.get(0).qunpsw;
                                SPUtils.setQunPaw("qunpaw", qunpsw);
                                String qq = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                SPUtils.setComment("comment", qq);
                                SPUtils.setPrefString("kefuqq", DataManager.Instance().listSystemInfo.get(0).qq + "");

                                // getAllClassData reads classcata back to choose its categories,
                                // so this value shapes the buckets only when this response arrives
                                // before the course response.
                                SPUtils.setPrefString("classcata", DataManager.Instance().listSystemInfo.get(0).classcata + "");


                                //微信号
                                String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                                // wechat and wechatimg go back to ConfigManager like the earlier
                                // links.
                                ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                                //微信图片
                                String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                                ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);


                                //评论banner是否显示
                                String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                                // The raw is_miReview value is saved before it decides the
                                // feedback image's visibility.
                                ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);

                                // banner_ig is hidden when is_miReview contains the fixed marker
                                // string and shown otherwise, replacing whatever visibility the
                                // layout gave it.
                                if (is_miReview.contains("8.439.0910")) {
                                    banner_ig.setVisibility(View.GONE);
                                } else {
                                    banner_ig.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }
                });


    }

    private volatile Subscription classDataSubscription;

    /**
     * Requests one page of courses and on success rebuilds the shared course lists: myAllClassList
     * for the filters, myRecoClassList with one bucket per category, and myRecoAdClassList for the
     * recommended entries.
     */
    private void getAllClassData() {

        ReviewsService mService = ServiceFactory.createService("https://www.exam-app.example/", ReviewsService.class);
        // page and pagesize become strings by concatenation, sending 1 and 100.
        classDataSubscription = mService.getAllClassData(page+"",pagesize+"").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onNext(BannerClassDataResponse response) {

                        if (200 == response.getResult_code()) {

                            if (response != null && response.getInfo() != null && response.getInfo().size() > 0) {

                                // Replaces the whole catalogue and refilters right away, so the
                                // visible list matches the chip selection already in place.
                                DataManager.Instance().myAllClassList.clear();
                                DataManager.Instance().myAllClassList.addAll(response.getInfo());
                                reFlsahData();

                                // Built-in category list, used only when the stored classcata
                                // value splits into no elements.
                                String recomlass = "免费公开课,官方推荐,拼团课,免费助力,精品体验课,考研英语,考研政治,考研数学,管理学联考,法硕考研,心理学考研,医学考研,教育学,其他课程";
                                String[] arr = recomlass.split(",");
                                // With nothing stored, the default 官方推荐 splits into one element,
                                // so arr becomes that single category; a value saved by
                                // getSystemInfo yields its own comma-separated names.
                                if(SPUtils.getPrefString("classcata","官方推荐").split(",").length>0){
                                    arr =SPUtils.getPrefString("classcata","官方推荐").split(",");
                                }


                                // Text of title_activity_ini, used below as a second marker for
                                // the 官方推荐 bucket.
                                String titletext = getResources().getString(R.string.title_activity_ini);

                                // Clears myRecoClassList and appends one empty bucket per
                                // category, so get(j) in the next loop lines up with arr[j].
                                DataManager.Instance().myRecoClassList.clear();
                                DataManager.Instance().myRecoAdClassList.clear();
                                for(int i = 0;i<arr.length;i++){
                                    MyRecoClass myRecoClass = new MyRecoClass();
                                    myRecoClass.cata = arr[i];
                                    DataManager.Instance().myRecoClassList.add(myRecoClass);

                                }


                                // Each course goes into every bucket whose name occurs in its
                                // cata, so one course can sit in several buckets. Example: arr of
                                // 官方推荐 and 考研英语 with cata 考研英语,官方推荐 puts the course in both; the
                                // 官方推荐 bucket also takes courses whose cata contains the
                                // title_activity_ini text.
                                for(int i = 0;i<response.getInfo().size();i++){
                                    MyClass myclass = response.getInfo().get(i);

                                    for(int j=0;j<arr.length;j++){

                                        if(arr[j].equals("官方推荐")){
                                            if(myclass.cata.contains(arr[j])){
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(myclass);
                                            }else if (arr[j].equals("官方推荐") && myclass.cata.contains(titletext)) {
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(myclass);
                                            }

                                        }else{
                                            if(myclass.cata.contains(arr[j])){
                                                DataManager.Instance().myRecoClassList.get(j).recoClasses.add(myclass);
                                            }

                                        }

                                    }

                                    // Separately, courses whose cata contains 官方推荐 and whose type
                                    // contains jiaozi are appended to myRecoAdClassList, which
                                    // is cleared together with myRecoClassList above.
                                    if (myclass.cata.contains("官方推荐")  && myclass.type.contains("jiaozi")) {

                                        DataManager.Instance().myRecoAdClassList.add(myclass);

                                    }

                                }

                            }
                        }
                    }
                });


    }

    /**
     * Paging values sent with the course request; this class never changes them, so it always asks
     * for page 1 of 100.
     */
    int  page = 1;
    int pagesize = 100;

    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();

    ZDBCet4Helper helper;


    private void GetLocData() {
    }


    /**
     * Opens WeMediaActivity with an explicit class intent and no extras.
     */
    private View.OnClickListener downOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };


    /**
     * Gates on a stored phone value: an empty phone starts the login flow through AccountManager,
     * otherwise a click record is sent and MyVipadminActivity opens.
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                //判断注册
                AccountManager.Instace(getActivity()).Login(getActivity());
            } else {

                //发送统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "MyVipadminActivity";
                data.page_name = "我的会员";
                data.from_page_code = "QuestionBankFragment";
                data.from_page_name = "个人";
                data.from_position_code = "Button_0_1";
                data.from_position_name = "我的会员";
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "我的会员";
                ApplicationUIUtils.setPageStatslog(data);

                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Same behaviour as qq_banner: logs a click record with the same codes and joins the group
     * stored under qun, with no login check.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {

                //点击统计
                UserCountInfo data = new UserCountInfo();
                data.page_code = "joinQQGroup";
                data.page_name = "加入QQ群";
                data.from_page_code = "UserCenterFragment";
                data.from_page_name = "个人";
                data.from_position_code = "Button_4";
                data.from_position_name = "加入QQ群";
                data.vendor = ConfigManager.Instance(getActivity()).loadString("channel") + "";
                data.content_type = "action";
                data.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(data);
                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);


        }
    };

    /**
     * Requires a stored phone like rightOnClickListener; when one is present it sets DataManager's
     * title code and name, then opens ExcellentCourseTypeActivity with type cet4.
     */
    private View.OnClickListener listenOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            if (ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
                //判断注册
                AccountManager.Instace(getActivity()).Login(getActivity());

            } else {
                DataManager.Instance().FragmentTitleCode = "SpokenSlowLib";
                DataManager.Instance().FragmentTitleName = "慢速";

                Intent intent = new Intent();
                intent.putExtra("type", "cet4");
                intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
                startActivity(intent);
            }

        }
    };



    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
