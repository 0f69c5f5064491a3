/*
 * Shows a question-bank home screen with three parts: a rotating image banner, shortcut tiles that
 * open question-bank, course and feedback screens, and a course list filtered by three rows of
 * tags for subject, type and year. onCreateView builds the views and wires the listeners, then
 * starts a thread that launches the network requests for banners, system settings and the full
 * course list. Their RxJava results arrive on the main thread and are written into the DataManager
 * singleton and into ConfigManager and SPUtils preferences. The filter state lives in strSubject,
 * strType and strYear, and any tag click updates one of them and calls reFlsahData to rebuild
 * DataManager.myClassList from myAllClassList. Only the course-list request is cancelled in
 * onDestroyView.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.jurismaster;

import android.content.Intent;
import android.graphics.PixelFormat;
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
import com.telnonix.tiKu.jiaozi.activity.questionbank.jurismaster.QuestionBankTypeActivity;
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

public class QuestionBankFragment extends BaseFragment {
    private LinearLayout linearlayout_xiala;
    private Button tv_title_name;
    private ImageView btn_title_left, btn_title_right, btn_title_left_toolbar, btn_title_right_toolbar;
    private LinearLayout ll_toolbar;
    private MyListView listView;

    String root = "";
    int index = 0;
    /**
     * Width of the default display in pixels, read once in onCreateView from DisplayMetrics.
     */
    private int screenWidth = 0;

    private ProgressBar mPageLoadingProgressBar = null;
    private int mCurrentBytesColumnId;
    private int mTotalBytesColumnId;

    /**
     * Five subject shortcut tiles. Each opens QuestionBankTypeActivity with its own type extra
     * (listen, read, write, trans, word) and a title.
     */
    LinearLayout ll_wirte, ll_listen, ll_read, ll_trans, ll_word;
    /**
     * Four year tiles. In order they pass yeartype "2019", "2018", "2017" and "2016" to
     * QuestionBankTypeActivity.
     */
    LinearLayout ll_tikufragment_year_one, ll_tikufragment_year_two, ll_tikufragment_year_three,
            ll_tikufragment_year_four;
    TextView tv_tikufragment_yeartitle_three, tv_tikufragment_yeartitle_two, tv_tikufragment_yeartitle_one,
            tv_tikufragment_yeartitle_four;
    TextView tv_tikufragment_year_one, tv_tikufragment_year_two, tv_tikufragment_year_three, tv_tikufragment_year_four;
    /**
     * The subject filter row. The text of the tapped tag becomes strSubject. reSetSubjectView must
     * list every tag here so that only one tag looks selected.
     */
    TextView tv_s_all, tv_s_yingyu, tv_s_zhengzhi, tv_s_maths, tv_s_cet;
    TextView tv_s_fashuo, tv_s_xinlixue, tv_s_jiaoyuxue, tv_s_yixue;
    TextView tv_s_mba, tv_s_ncre, tv_s_concept, tv_s_broad, tv_s_ptl, tv_s_other;
    /**
     * The type filter row. The text of the tapped tag becomes strType and is matched against each
     * class's jiancheng field.
     */
    TextView tv_c_free, tv_c_all, tv_c_vip, tv_c_one, tv_c_quan;
    /**
     * The year filter row. The text of the tapped tag becomes strYear and is matched against each
     * class's title.
     */
    TextView tv_y_all, tv_y_2023, tv_y_2024;
    ImageView banner_ig;
    Banner firstbanner;
    /**
     * Image URLs handed to the banner. The list is cleared and refilled from each successful
     * banner response, in the same order as BitmapBanner.
     */
    List<String> images = new ArrayList<>();
    /**
     * A copy of the latest banner entries, replaced together with images on each successful banner
     * response.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();
    ArrayList<MyClass> myclasses = new ArrayList<>();
    private ExcellentCourseAdapter testAdapterA;
    ExScrollView exscrollview_fragment;
    ZDBCet4Helper helper;
    /**
     * Current filter values, each holding the displayed text of the selected tag. In reFlsahData
     * the literal 全部 switches that filter off. findView sets the starting values, and onCreateView
     * then overrides strSubject.
     */
    String strSubject, strType, strYear;
    boolean test;

    /**
     * The three setup steps run in a fixed order: initBanner, then initView, then the thread. Each
     * loader only builds an Rx chain with subscribeOn(io) and observeOn(mainThread), so the thread
     * ends almost at once and every view update happens on the main thread in the subscribers. The
     * closing reFlsahData call runs at once against whatever DataManager.myAllClassList holds at
     * that moment. The list can therefore be empty until the course response arrives and calls
     * reFlsahData again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sets the format on the host activity's window, so it affects the whole activity and not
        // only this fragment's views.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

        View view = inflater.inflate(R.layout.fragment_jurismaster_question_bank, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        exscrollview_fragment = view.findViewById(R.id.exscrollview_fragment);

        screenWidth = dm.widthPixels;
        // initBanner must run before the thread starts, because the banner response calls
        // setImages and start on firstbanner.
        initBanner(view);
        initView(view);
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }
        });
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
        // findView made tv_s_all the selected subject. This clears that selection and makes the
        // fashuo tag the selected one. strSubject gets a literal rather than the tag's text, so
        // the start state matches a click on that tag only if its text is the same literal.
        reSetSubjectView();
        SetView(tv_s_fashuo);
        strSubject = "法硕考研";
        reFlsahData();

        return view;
    }

    private OnClickListener downOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };
    /**
     * Attached to both right-hand title buttons. A non-empty stored "phone" value counts as logged
     * in. In that case a stats record is logged and MyVipadminActivity opens; otherwise
     * AccountManager starts the login flow. loadString must return a non-null string here, since
     * equals is called on its result.
     */
    private OnClickListener rightOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {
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
     * Attached to both left-hand title buttons. It logs the same stats record as the banner_qq
     * click, then asks AccountManager.joinQQGroup to join the group key stored under "qun".
     * getSystemInfo writes that key, so before that request succeeds the stored value is whatever
     * ConfigManager already held.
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
            ApplicationUIUtils.setPageStatslog(userCountInfo);

            String qqgroup = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(qqgroup);
        }
    };
    /**
     * Uses the same logged-in test on "phone" as rightOnClickListener. It writes the title code
     * and name into DataManager before starting ExcellentCourseTypeActivity with type "cet4".
     */
    private OnClickListener listenOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ConfigManager.Instance(getActivity()).loadString("phone").equals("")) {

                DataManager.Instance().FragmentTitleCode = "SpokenSlowLib";
                DataManager.Instance().FragmentTitleName = "慢速";
                Intent intent = new Intent();
                intent.putExtra("type", "cet4");
                intent.setClass(getActivity(), ExcellentCourseTypeActivity.class);
                startActivity(intent);

            } else {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }
    };

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * fragment. No message code triggers any action.
     */
    Handler handler = new Handler() {
        @Override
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

    /**
     * findView must run before any setOnClickListener call below, because every view field is null
     * until findView assigns it. The adapter is created first because reFlsahData uses
     * testAdapterA, and a filter click or the end of onCreateView can call it.
     */
    private void initView(View view) {

        // Builds a path under external storage from the fixed segments tpo and audio.
        root = Environment.getExternalStorageDirectory().getPath() + "/" + "tpo" + "/" + "audio";

        testAdapterA = new ExcellentCourseAdapter(getActivity());
        listView = view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);
        findView(view);
        //标题栏
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);

        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);
        // The year tiles pass only yeartype and do no stats logging or DataManager title writes,
        // unlike the subject tiles below.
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
        // All five subject tiles follow the same pattern: log a stats record, store the title in
        // DataManager, then start QuestionBankTypeActivity with type and title extras. Only the
        // labels, the type value and the position code Button_1_n differ, with n running 0 to 4 in
        // tile order.
        ll_listen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "刑法学";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_0";
                userCountInfo.from_position_name = "刑法学";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "刑法学";
                ApplicationUIUtils.setPageStatslog(userCountInfo);
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "刑法学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "listen");
                intent.putExtra("title", "刑法学");
                getActivity().startActivity(intent);
            }
        });

        ll_read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "民法学";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_1";
                userCountInfo.from_position_name = "民法学";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "民法学";
                ApplicationUIUtils.setPageStatslog(userCountInfo);
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "民法学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "read");
                intent.putExtra("title", "民法学");
                getActivity().startActivity(intent);
            }
        });

        // ll_wirte is bound to R.id.ll_writting in findView and sends type "write", which is
        // spelled differently from the field name.
        ll_wirte.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "法理学";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_2";
                userCountInfo.from_position_name = "法理学";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "法理学";
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "法理学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "write");
                intent.putExtra("title", "法理学");
                getActivity().startActivity(intent);
            }
        });

        ll_trans.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "宪法学";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_3";
                userCountInfo.from_position_name = "宪法学";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "宪法学";
                ApplicationUIUtils.setPageStatslog(userCountInfo);
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "宪法学";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "trans");
                intent.putExtra("title", "宪法学");
                getActivity().startActivity(intent);
            }
        });

        ll_word.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.page_code = "QuestionBankTypeActivity";
                userCountInfo.page_name = "法制史";
                userCountInfo.from_page_code = "QuestionBankFragment";
                userCountInfo.from_page_name = "题库";
                userCountInfo.from_position_code = "Button_1_4";
                userCountInfo.from_position_name = "法制史";
                userCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                userCountInfo.content_type = "action";
                userCountInfo.ext1 = "法制史";
                ApplicationUIUtils.setPageStatslog(userCountInfo);
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "法制史";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "word");
                intent.putExtra("title", "法制史");
                getActivity().startActivity(intent);
            }
        });

        // The image with id my_1000 is held in my_lv_100. It opens MoreQuestionBankActivity, and
        // my_2000 opens YatiQuestionBankActivity.
        ImageView my_lv_100 = view.findViewById(R.id.my_1000);

        ImageView my_lv_2000 = view.findViewById(R.id.my_2000);

        my_lv_100.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is an anonymous class, so QuestionBankFragment.this is needed to
                // reach the fragment's getContext.
                Intent intent = new Intent(QuestionBankFragment.this.getContext(), MoreQuestionBankActivity.class);
                startActivity(intent);
            }
        });

        my_lv_2000.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionBankFragment.this.getContext(), YatiQuestionBankActivity.class);
                startActivity(intent);
            }
        });

        ImageView banner_qq = view.findViewById(R.id.qq_banner);

        // Logs the same stats record as leftOnClickListener and then joins the group stored under
        // "qun".
        banner_qq.setOnClickListener(new OnClickListener() {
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
                ApplicationUIUtils.setPageStatslog(userCountInfo);

                String qqgroup = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qqgroup);
            }
        });

        // Shown by default. When the system-info response arrives, getSystemInfo sets its
        // visibility again based on is_miReview.
        banner_ig = view.findViewById(R.id.banner_ig);
        banner_ig.setVisibility(View.VISIBLE);
        // Logs a stats record and opens the feedback dialog from DialogThridUtils with both
        // boolean flags true.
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
                ApplicationUIUtils.setPageStatslog(userCountInfo);
                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);
            }
        });

        // Each subject tag clears the styling of the whole subject row, marks the tapped tag,
        // copies its text into strSubject and refilters. The cast to TextView holds because these
        // listeners are attached only to TextViews. Type and year selections are left as they
        // were.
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

        // The type row works like the subject row but resets only the type tags. A type click
        // keeps the chosen subject and year.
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

        // The year row works like the other rows. The tag text, such as a year number or the 全部
        // literal, is matched with contains against each class title.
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

    /**
     * Returns all fifteen subject tags to normal weight and 12sp, the unselected look. A subject
     * tag added to the layout must also be added here, or it keeps its selected look after another
     * tag is chosen.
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
     * Returns the five type tags to the unselected look, normal weight and 12sp.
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
     * Returns the three year tags to the unselected look, normal weight and 12sp.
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
     * The selected look is fake bold on the text paint plus 14sp, against 12sp for unselected
     * tags. setTextSize with one argument uses sp units.
     */
    private void SetView(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);
    }

    /**
     * Keeps each class whose cata contains strSubject, whose jiancheng contains strType and whose
     * title contains strYear. A filter equal to 全部 lets every class through. For example,
     * strSubject 法硕考研, strType 全部 and strYear 2024 keeps a class whose cata contains 法硕考研 and
     * whose title contains 2024. The contains test runs before the 全部 test, so cata, jiancheng and
     * title must be non-null even when their filter is off.
     */
    private void reFlsahData() {
        // myClassList is cleared and refilled in place, so the adapter keeps the same list object.
        // The method must run on the main thread, since the list backs the visible adapter.
        DataManager.Instance().myClassList.clear();
        for (int i = 0; i < DataManager.Instance().myAllClassList.size(); i++) {
            if ((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject) || strSubject.equals("全部"))
                    && (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType) || strType.equals("全部"))
                    && (DataManager.Instance().myAllClassList.get(i).title.contains(strYear) || strYear.equals("全部"))) {
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
            }
        }
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();
    }

    /**
     * Sent to the service as the strings "1" and "100", so only the first page of up to 100
     * classes is requested.
     */
    int page = 1;
    int pagesize = 100;

    /**
     * Assigned on the thread started in onCreateView and read on the main thread in onDestroyView.
     * volatile makes that write visible across the two threads.
     */
    private volatile Subscription classDataSubscription;

    /**
     * Fetches all classes. On a usable response it replaces DataManager.myAllClassList, refilters
     * the visible list, and then rebuilds the recommended-class groups myRecoClassList and
     * myRecoAdClassList.
     */
    private void getAllClassData() {
        classDataSubscription = ServiceFactory.createService("http://api.tiku.example/", ReviewsService.class)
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
                        // A result code other than 200, a null info list or an empty info list
                        // leaves every DataManager list untouched. onError is empty, so network
                        // failures also leave the lists as they were.
                        if (200 == Response.getResult_code() && Response.getInfo() != null && Response.getInfo().size() > 0) {
                            DataManager.Instance().myAllClassList.clear();
                            DataManager.Instance().myAllClassList.addAll(Response.getInfo());

                            reFlsahData();
                            // These defaults survive only if the stored classcata value splits
                            // into zero parts, which happens when it is made only of commas. An
                            // absent key gives the default 官方推荐, so there is one category. A
                            // stored value of 考研英语,法硕考研 gives two groups, and a stored "null"
                            // gives one group named null.
                            String[] strclass = {"免费公开课", "官方推荐", "拼团课", "免费助力", "精品体验课", "考研英语", "考研政治", "考研数学", "管理学联考", "法硕考研", "心理学考研", "医学考研", "教育学", "其他课程"};
                            if (SPUtils.getPrefString("classcata", "官方推荐").split(",").length > 0) {
                                strclass = SPUtils.getPrefString("classcata", "官方推荐").split(",");
                            }
                            // A string resource used as an extra match for the 官方推荐 category.
                            // getResources needs the fragment attached to its host when this
                            // response arrives.
                            String title_menu = getResources().getString(R.string.title_activity_ini);
                            // One MyRecoClass is added per category in strclass order, so index j
                            // in strclass and index j in myRecoClassList name the same group. The
                            // get(j) calls below rely on that alignment.
                            DataManager.Instance().myRecoClassList.clear();
                            DataManager.Instance().myRecoAdClassList.clear();
                            for (int j = 0; j < strclass.length; j++) {
                                MyRecoClass myRecoClass = new MyRecoClass();
                                myRecoClass.cata = strclass[j];
                                DataManager.Instance().myRecoClassList.add(myRecoClass);
                            }
                            // A class is added once to every group whose category its cata
                            // contains, so it can appear in several groups. For the 官方推荐 category,
                            // a cata that contains title_menu also counts. For example, cata
                            // 官方推荐,法硕考研 with categories 官方推荐 and 法硕考研 lands in both groups.
                            for (int i = 0; i < Response.getInfo().size(); i++) {
                                MyClass tmpTodayMyClass = Response.getInfo().get(i);
                                for (int j = 0; j < strclass.length; j++) {
                                    if (strclass[j].equals("官方推荐")) {
                                        if (tmpTodayMyClass.cata.contains(strclass[j])) {
                                            DataManager.Instance().myRecoClassList.get(j).recoClasses.add(tmpTodayMyClass);
                                        } else if (strclass[j].equals("官方推荐") && tmpTodayMyClass.cata.contains(title_menu)) {
                                            DataManager.Instance().myRecoClassList.get(j).recoClasses.add(tmpTodayMyClass);
                                        }
                                    } else {
                                        if (tmpTodayMyClass.cata.contains(strclass[j])) {
                                            DataManager.Instance().myRecoClassList.get(j).recoClasses.add(tmpTodayMyClass);
                                        }
                                    }
                                }
                                // Filled independently of strclass: any class whose cata contains
                                // 官方推荐 and whose type contains "jiaozi" goes into
                                // myRecoAdClassList, even when 官方推荐 is not a configured category.
                                // type must be non-null.
                                if (tmpTodayMyClass.cata.contains("官方推荐") && tmpTodayMyClass.type.contains("jiaozi")) {
                                    DataManager.Instance().myRecoAdClassList.add(tmpTodayMyClass);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Resolves every view field and sets the starting selection. The first tag of each row
     * (tv_s_all, tv_c_all, tv_y_all) is marked selected, and its text becomes the filter value.
     * The starting filters match everything only if those tags show the 全部 literal that
     * reFlsahData checks.
     */
    public void findView(View view) {
        tv_s_all = view.findViewById(R.id.tv_s_all);
        tv_s_yingyu = view.findViewById(R.id.tv_s_yingyu);
        tv_s_zhengzhi = view.findViewById(R.id.tv_s_zhengzhi);
        tv_s_maths = view.findViewById(R.id.tv_s_maths);
        tv_s_cet = view.findViewById(R.id.tv_s_cet);

        tv_s_fashuo = view.findViewById(R.id.tv_s_fashuo);
        tv_s_xinlixue = view.findViewById(R.id.tv_s_xinlixue);
        tv_s_jiaoyuxue = view.findViewById(R.id.tv_s_jiaoyuxue);
        tv_s_yixue = view.findViewById(R.id.tv_s_yixue);

        tv_s_mba = view.findViewById(R.id.tv_s_mba);
        tv_s_ncre = view.findViewById(R.id.tv_s_ncre);
        // This runs in the middle of the lookups. It needs only tv_s_all, which is assigned above.
        SetView(tv_s_all);
        strSubject = tv_s_all.getText().toString();
        tv_s_concept = view.findViewById(R.id.tv_s_concept);
        tv_s_broad = view.findViewById(R.id.tv_s_broad);
        tv_s_ptl = view.findViewById(R.id.tv_s_ptl);
        tv_s_other = view.findViewById(R.id.tv_s_other);

        tv_c_free = view.findViewById(R.id.tv_c_free);
        tv_c_all = view.findViewById(R.id.tv_c_all);
        SetView(tv_c_all);
        strType = tv_c_all.getText().toString();
        tv_c_vip = view.findViewById(R.id.tv_c_vip);
        tv_c_one = view.findViewById(R.id.tv_c_one);
        tv_c_quan = view.findViewById(R.id.tv_c_quan);

        tv_y_all = view.findViewById(R.id.tv_y_all);
        tv_y_2023 = view.findViewById(R.id.tv_y_2023);
        tv_y_2024 = view.findViewById(R.id.tv_y_2024);
        SetView(tv_y_all);
        strYear = tv_y_all.getText().toString();

        //标题栏
        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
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

        tv_tikufragment_yeartitle_one = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_one);
        tv_tikufragment_yeartitle_two = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_two);
        tv_tikufragment_yeartitle_three = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_three);
        tv_tikufragment_yeartitle_four = (TextView) view.findViewById(R.id.tv_tikufragment_yeartitle_four);

        tv_tikufragment_year_one = (TextView) view.findViewById(R.id.tv_tikufragment_year_one);
        tv_tikufragment_year_two = (TextView) view.findViewById(R.id.tv_tikufragment_year_two);
        tv_tikufragment_year_three = (TextView) view.findViewById(R.id.tv_tikufragment_year_three);
        tv_tikufragment_year_four = (TextView) view.findViewById(R.id.tv_tikufragment_year_four);


        // Field names and layout ids differ: ll_wirte uses ll_writting, ll_trans uses ll_translate
        // and ll_word uses ll_mobclass.
        ll_listen = (LinearLayout) view.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout) view.findViewById(R.id.ll_read);
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);
        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);

        TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
        // Joins the group stored under "qun" directly, without the stats record that the title
        // button and banner_qq send.
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String qqgroup = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qqgroup);
            }
        });
        linearlayout_xiala = (LinearLayout) view.findViewById(R.id.linearlayout_xiala);
    }

    /**
     * Configures the banner: style 0, a Glide-based image loader, the DepthPage transition,
     * auto-play and a 6000 ms interval between pages. Images and the click listener are set later
     * in getBanner, which then calls start.
     */
    private void initBanner(View view) {
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);
        //设置Banner风格
        firstbanner.setBannerStyle(0);
        //设置图片加载器
        firstbanner.setImageLoader(new GlideImageLoader());
        //设置Banner动画效果
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        //设置是否自动轮播
        firstbanner.isAutoPlay(true);
        //设置轮播图更新间隔
        firstbanner.setDelayTime(6000);
    }

    /**
     * Replaced by the response list on each successful banner response and indexed by click
     * position. It must stay the same list that images was built from, so positions line up.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();

    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<>();

    /**
     * Opens the dialog from DialogThridUtils. The checked ParseException that helper declares is
     * only printed, so the caller gets no signal when it is thrown.
     */
    public void ShareButtonProcess() {
        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns currentValue as a whole percentage of totalValue, or 0 when totalValue is -1. The
     * multiply comes before the divide, in long arithmetic, so small ratios do not truncate to
     * zero first. For example, total 250 and current 100 gives 10000 / 250 = 40. A totalValue of 0
     * throws ArithmeticException from the long division.
     */
    public int getProgressValue(long totalValue, long currentValue) {
        int progressValue;
        if (totalValue == -1) {
            progressValue = 0;
        } else {
            progressValue = (int) (currentValue * 100 / totalValue);
        }
        return progressValue;
    }

    /**
     * Requests banners with the arguments "jiaozi" and "android". Results arrive on the main
     * thread, and a missing host or any other error leaves the banner as it was.
     */
    private void getBanner() {
        ServiceFactory.createService("http://api.tiku.example/", ReviewsService.class)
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
                            //没网络
                        }
                    }

                    @Override
                    public void onNext(MainBitmapResponse Response) {
                        // Only a non-null response with code 200 and a non-empty info list is
                        // used. BitmapBanner, images and mMainBitmap are all rebuilt from that
                        // same list, which keeps their indexes in step.
                        if (Response != null && 200 == Response.getResult_code() && Response.getInfo() != null && Response.getInfo().size() > 0) {
                            BitmapBanner = Response.getInfo();
                            images.clear();
                            for (MainBitmapInfoResponse bitmapInfo : Response.getInfo()) {
                                images.add(bitmapInfo.getImg());
                            }
                            mMainBitmap.clear();
                            mMainBitmap.addAll(Response.getInfo());
                            com.telnonix.tiKu.jiaozi.entity.Banner tmpBanner = new com.telnonix.tiKu.jiaozi.entity.Banner();
                            // The entry at index 1, the second one, becomes the single item in
                            // DataManager.myBannerList. With only one entry, myBannerList keeps
                            // its previous contents.
                            if (Response.getInfo().size() > 1) {
                                tmpBanner.imgUrl = Response.getInfo().get(1).getImgurl();
                                tmpBanner.url = Response.getInfo().get(1).getUrl();
                                tmpBanner.name = Response.getInfo().get(1).getTitle();
                                DataManager.Instance().myBannerList.clear();
                                DataManager.Instance().myBannerList.add(tmpBanner);
                            }
                            //设置图片集合
                            firstbanner.setImages(images);
                            // position is used directly as an index into BitmapBanner. For type
                            // "url", a link containing com.telnonix. is split there, and the part
                            // after the first match is prefixed with com.telnonix. again and
                            // opened as a store-details URI. For example, a link ending in
                            // com.telnonix.abc yields com.telnonix.abc. A link that ends with
                            // com.telnonix. splits into one part and falls through to
                            // AllAppActivity. split treats its argument as a regex, so each dot
                            // there matches any character.
                            firstbanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    UserCountInfo w_UserCountInfo = new UserCountInfo();
                                    w_UserCountInfo.from_position_code = "Banner_" + position;
                                    w_UserCountInfo.from_position_name = "" + BitmapBanner.get(position).getTitle();
                                    w_UserCountInfo.from_page_code = "QuestionBankFragment";
                                    w_UserCountInfo.from_page_name = "题库";
                                    w_UserCountInfo.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                                    w_UserCountInfo.content_type = "action";
                                    if (BitmapBanner.get(position).getType().equals("url")) {
                                        if (BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {
                                            String Url = BitmapBanner.get(position).getUrl();
                                            String[] arrayStr = Url.split("com.telnonix.");
                                            if (arrayStr.length > 1) {
                                                Url = "com.telnonix." + arrayStr[1];
                                                String url = "market://details?id=" + Url;
                                                UIUtils.openAppstore(getActivity(), url);
                                            } else {
                                                w_UserCountInfo.page_code = "AllAppActivity";
                                                w_UserCountInfo.page_name = "Html页面";
                                                Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                getActivity().startActivity(intent);
                                            }
                                        } else {
                                            w_UserCountInfo.page_code = "AllAppActivity";
                                            w_UserCountInfo.page_name = "Html页面";
                                            Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                            intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                            getActivity().startActivity(intent);
                                        }
                                    } if (BitmapBanner.get(position).getType().equals("class")) {
                                        w_UserCountInfo.page_code = "CourseDetailActivity";
                                        w_UserCountInfo.page_name = "课程详情";
                                        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                        getActivity().startActivity(intent);
                                    }
                                    ApplicationUIUtils.setPageStatslog(w_UserCountInfo);
                                }
                            });
                            //开始轮播
                            firstbanner.start();
                        }
                    }
                });
    }

    /**
     * Downloads app-wide settings and copies fields from the first entry of the list into
     * ConfigManager and SPUtils. Other parts of this fragment read several of them later, such as
     * qun for the group buttons and classcata for the course groups.
     */
    private void getSystemInfo() {
        ServiceFactory.createService("https://api.tiku.example/", ReviewsService.class)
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
                            //没网络
                        }
                    }

                    @Override
                    public void onNext(SystemMainResponse Response) {
                        // info is checked for size but not for null, so a 200 response must carry
                        // a non-null list. Every value below is read from the entry at index 0.
                        if (Response != null && 200 == Response.getResult_code() && Response.getInfo().size() > 0) {
                            // The clear empties the previous list object, and then the field is
                            // pointed at the response's list. The new list is not cleared.
                            DataManager.Instance().listSystemInfo.clear();
                            DataManager.Instance().listSystemInfo = Response.getInfo();
                            String Downloadurl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                            // The download link is stored only when it is non-null and contains
                            // "http". Otherwise the previous "audiourl" value is left as it was.
                            if (Downloadurl != null && Downloadurl.contains("http")) {
                                ConfigManager.Instance(getActivity()).putString("audiourl", Downloadurl);
                            }
                            String qun = DataManager.Instance().listSystemInfo.get(0).qun;
                            if (qun != null) {
                                ConfigManager.Instance(getActivity()).putString("qun", qun);
                            }
                            String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;
                            if (vipqun != null) {
                                // The split is on the literal MKS. The first part is stored,
                                // trimmed, only when there are at least two parts, so "A MKS B"
                                // stores "A" and a value without MKS stores nothing.
                                String[] vipquns = vipqun.split("MKS");
                                if (vipquns.length > 1) {
                                    ConfigManager.Instance(getActivity()).putString("vipqun", vipquns[0].trim());
                                }
                            }
                            // From here on, values are stored unconditionally, with no null or
                            // format checks.
                            String classurl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                            ConfigManager.Instance(getActivity()).putString("classurl", classurl);

                            String Booksurl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                            ConfigManager.Instance(getActivity()).putString("booksurl", Booksurl);

                            String Vipurl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                            ConfigManager.Instance(getActivity()).putString("vipurl", Vipurl);

                            String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                            ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                            String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                            ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);

                            String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                            ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);

                            SPUtils.setBuluoUrl("buluo", DataManager.Instance().listSystemInfo.get(0).buluo);
                            SPUtils.setQunDes("qundes", DataManager.Instance().listSystemInfo.get(0).qundes);
                            SPUtils.setQunPaw("qunpaw", DataManager.Instance().listSystemInfo.get(0).qunpsw);
                            SPUtils.setComment("comment", DataManager.Instance().listSystemInfo.get(0).sharecontent);
                            // The "" + prefix turns a null field into the text "null". classcata
                            // feeds the category split in getAllClassData. Both requests start
                            // together, so that response may read the classcata stored before this
                            // one is written.
                            SPUtils.setPrefString("kefuqq", "" + DataManager.Instance().listSystemInfo.get(0).qq);
                            SPUtils.setPrefString("classcata", "" + DataManager.Instance().listSystemInfo.get(0).classcata);
                            String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                            ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                            String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                            ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);

                            // banner_ig is hidden when is_miReview equals this fixed literal and
                            // shown otherwise. is_miReview must be non-null.
                            if (DataManager.Instance().listSystemInfo.get(0).is_miReview.equals("8.439.0910")) {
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

    /**
     * Cancels the course-list request so its onNext does not touch the adapter or call
     * getResources after the view is gone. The banner and system-info subscriptions are not kept
     * in fields, so this method does not cancel them.
     */
    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
