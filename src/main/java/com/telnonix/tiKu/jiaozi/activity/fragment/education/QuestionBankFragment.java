/*
 * Drives a course-and-question-bank home screen. It inflates the layout, wires fixed navigation
 * tiles to other activities, and shows a course list filtered by three groups of tappable labels:
 * subject, type and year. A helper thread starts three Rx requests whose results come back on the
 * main thread. getAllClassData fills DataManager.myAllClassList and the recommendation buckets,
 * getBanner feeds the image carousel and its click routing, and getSystemInfo copies server
 * settings into ConfigManager and SPUtils. reFlsahData is the one filtering step: every label tap
 * and every fresh class list runs it, writing matches into the shared DataManager.myClassList that
 * the adapter shows.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.education;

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
 * Screen state lives in view fields bound by findView plus lists held by the DataManager
 * singleton. Network replies both read and overwrite those singleton lists, so the data is
 * app-wide rather than owned by this fragment instance.
 */
public class QuestionBankFragment extends BaseFragment {
    //toolbar
    private ImageView btn_title_left;
    private ImageView btn_title_right;
    private ImageView btn_title_left_toolbar;
    private ImageView btn_title_right_toolbar;
    LinearLayout ll_toolbar;
    private Button tv_title_name;
    private ProgressBar mPageLoadingProgressBar = null;
    /**
     * Audio directory path, assigned in initView as the external storage root plus /tpo/audio; it
     * holds an empty string until then.
     */
    String root = "";
    int index = 0;
    LinearLayout ll_tikufragment_year_one, ll_tikufragment_year_two, ll_tikufragment_year_three, ll_tikufragment_year_four;
    TextView tv_tikufragment_year_one, tv_tikufragment_year_two, tv_tikufragment_year_three, tv_tikufragment_year_four;
    TextView tv_tikufragment_yeartitle_one, tv_tikufragment_yeartitle_two, tv_tikufragment_yeartitle_three, tv_tikufragment_yeartitle_four;

    ImageView banner_ig;
    LinearLayout ll_listen, ll_read, ll_wirte, ll_trans, ll_word;
    private MyListView listView;
    ExScrollView exscrollview_fragment;

    private LinearLayout linearlayout_xiala;
    private ExcellentCourseAdapter testAdapterA;
    TextView tv_s_all, tv_s_yingyu, tv_s_zhengzhi, tv_s_maths, tv_s_cet, tv_s_fashuo, tv_s_xinlixue,
            tv_s_jiaoyuxue, tv_s_yixue, tv_s_mba, tv_s_ncre, tv_s_concept, tv_s_broad, tv_s_ptl, tv_s_other;

    TextView tv_c_all, tv_c_free, tv_c_vip, tv_c_one, tv_c_quan;

    TextView tv_y_all, tv_y_2023, tv_y_2024;

    ZDBCet4Helper helper;

    boolean test;

    /**
     * Current filter text for the subject, type and year label groups. Each holds the visible text
     * of the selected label and is read by reFlsahData, so all three must be non-null before the
     * first filter pass.
     */
    String strSubject, strType, strYear;

    ArrayList<MyClass> myclasses = new ArrayList<>();

    private int mCurrentBytesColumnId;
    private int mTotalBytesColumnId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Switches the host window to a translucent pixel format before inflating; this applies to
        // the whole activity window, not only this fragment's views.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.fragment_education_question_bank, container, false);

        //通过这里获得屏幕的信息
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's metrics; only widthPixels is kept, in screenWidth.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        exscrollview_fragment = (ExScrollView) view.findViewById(R.id.exscrollview_fragment);

        screenWidth = dm.widthPixels;
        // initBanner only configures the carousel. Its images arrive later from getBanner, which
        // calls setImages and then start.
        initBanner(view);

        // initView must come before reSetSubjectView and reFlsahData below. It binds every label
        // field and, through findView, gives strType and strYear their first values; without them
        // the equals checks in reFlsahData would dereference null.
        initView(view);


        // Registered with an empty callback, so scrolling triggers no behaviour in this fragment.
        exscrollview_fragment.setOnScrollListener(new ExScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
            }
        });

        // The thread only launches the requests. Each subscription moves the network call onto the
        // io scheduler and delivers results on the main thread, so the callbacks may touch views.
        // The two local-data methods have empty bodies and return at once. The three requests are
        // independent, so their replies can arrive in any order.
        new Thread() {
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

        // Overrides the all-subjects default that findView chose. The subject group is reset, the
        // education label is emphasised, and strSubject is set from a literal rather than read
        // from the label, so the filter text need not equal what that label displays.
        reSetSubjectView();
        SetView(tv_s_jiaoyuxue);
        strSubject = "教育学考研";
        // This first pass filters whatever myAllClassList already holds in the singleton, which
        // may be nothing on a first launch; getAllClassData runs the filter again once the server
        // list arrives.
        reFlsahData();
        return view;
    }


    private void initView(View view) {

        root = Environment.getExternalStorageDirectory().getPath() + "/tpo/audio";


        // The adapter starts without data; reFlsahData later hands it DataManager.myClassList and
        // calls notifyDataSetChanged.
        testAdapterA = new ExcellentCourseAdapter(getActivity());
        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);

        // findView runs after the adapter is attached and before any listener is set, because
        // every listener below targets a field it assigns.
        findView(view);

        // The title-bar and toolbar copies of each button share one listener, so both copies
        // always behave the same.
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);

        // The four year tiles each open QuestionBankTypeActivity with a literal year under the
        // yeartype extra. Tile one sends 2019 and each following tile goes one year back, ending
        // at 2016, whatever the year text views display.
        ll_tikufragment_year_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2019");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2018");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2017");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2016");
                getActivity().startActivity(intent);
            }
        });


        // Each subject tile follows the same three steps: send a UserCountInfo action event, write
        // the target title code and name into DataManager, then open QuestionBankTypeActivity with
        // a type key and a display title. Position codes run 1_0 to 1_4 across ll_listen, ll_read,
        // ll_wirte, ll_trans and ll_word.
        ll_listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name = "教育学";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name = "题库";
                info.from_position_code = "Button" + "_" + "1_0";
                info.from_position_name = "教育学";
                // Prefixing with an empty string turns a null channel into the text null, so
                // vendor is never a null reference.
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "教育学";
                ApplicationUIUtils.setPageStatslog(info);

                // The title code and name are written to the singleton before startActivity, so
                // they are already in place when the new screen is created.
                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "教育学";
                final Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "listen");
                intent.putExtra("title", "教育学");
                getActivity().startActivity(intent);
            }
        });
        // Same flow as ll_listen, sending type read and position 1_1.
        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name = "中教史";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name = "题库";
                info.from_position_code = "Button" + "_" + "1_1";
                info.from_position_name = "中教史";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "中教史";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "中教史";
                final Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "read");
                intent.putExtra("title", "中教史");
                getActivity().startActivity(intent);
            }
        });
        // ll_wirte is bound to the ll_writting view in findView; it sends type write and position
        // 1_2.
        ll_wirte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name = "外教史";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name = "题库";
                info.from_position_code = "Button" + "_" + "1_2";
                info.from_position_name = "外教史";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "外教史";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "外教史";
                final Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "write");
                intent.putExtra("title", "外教史");
                getActivity().startActivity(intent);
            }
        });
        // ll_trans is bound to the ll_translate view; it sends type trans and position 1_3.
        ll_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name = "心理学";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name = "题库";
                info.from_position_code = "Button" + "_" + "1_3";
                info.from_position_name = "心理学";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "心理学";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "心理学";
                final Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "trans");
                intent.putExtra("title", "心理学");
                getActivity().startActivity(intent);
            }
        });
        // ll_word is bound to the ll_mobclass view; it sends type word and position 1_4.
        ll_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "QuestionBankTypeActivity";
                info.page_name = "教研法";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name = "题库";
                info.from_position_code = "Button" + "_" + "1_4";
                info.from_position_name = "教研法";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "教研法";
                ApplicationUIUtils.setPageStatslog(info);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "教研法";
                final Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "word");
                intent.putExtra("title", "教研法");
                getActivity().startActivity(intent);
            }
        });

        // The two image entries open their activities directly, with no stats event and no sign-in
        // check.
        ImageView my_1000= (ImageView) view.findViewById(R.id.my_1000);
        my_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreQuestionBankActivity.class);
                startActivity(intent);

            }
        });
        ImageView my_2000= (ImageView) view.findViewById(R.id.my_2000);
        my_2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), YatiQuestionBankActivity.class);
                startActivity(intent);

            }
        });

        // Sends the same event fields as leftOnClickListener, including source codes that name
        // UserCenterFragment, then passes the qun value saved by getSystemInfo to joinQQGroup.
        ImageView qq_banner= (ImageView) view.findViewById(R.id.qq_banner);
        qq_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "joinQQGroup";
                info.page_name = "加入QQ群";
                info.from_page_code = "UserCenterFragment";
                info.from_page_name = "个人";
                info.from_position_code = "Button" + "_" + "4";
                info.from_position_name = "加入QQ群";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(info);

                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);

            }
        });

        // Starts hidden; getSystemInfo decides its visibility from the is_miReview setting once
        // the server replies.
        banner_ig = (ImageView) view.findViewById(R.id.banner_ig);
        banner_ig.setVisibility(View.GONE);
        banner_ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "ImagViewDialog";
                info.page_name = "马上评论";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name = "题库";
                info.from_position_code = "ImagView" + "_" + "0";
                info.from_position_name = "马上评论";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "马上评论";
                ApplicationUIUtils.setPageStatslog(info);
                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(),true,true);
            }
        });

        // Every subject label uses this same handler: clear emphasis on all fifteen subject
        // labels, emphasise the tapped one, take its visible text as strSubject, and refilter. The
        // type and year groups keep their current selections, so the three filters combine.
        tv_s_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetSubjectView();
                TextView tv = (TextView) v;
                SetView(tv);
                // strSubject takes the label's displayed text, so the layout text decides which
                // substring a class's cata must contain.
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

        // Type labels work like the subject labels but reset only the five type labels and write
        // strType, which reFlsahData matches against each class's jiancheng field.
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

        // Year labels write strYear, which is matched as a substring of each class title. If a
        // label reads 2023, every class whose title contains 2023 is kept.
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
     * Returns all fifteen subject labels to plain 12sp text. Callers then emphasise the tapped
     * label through SetView, so exactly one label in the group looks selected.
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
     * Same reset for the five type labels; the subject and year groups are left as they are.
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
     * Same reset for the three year labels.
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
     * Marks a label as selected with synthetic bold and 14sp text, two points above the 12sp used
     * by the reset methods.
     */
    private void SetView(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);
    }

    /**
     * Rebuilds DataManager.myClassList from myAllClassList. A class is kept only when all three
     * tests pass, and each test passes if the class field contains the filter text or the filter
     * text is exactly 全部. Example: strSubject 教育学考研, strType 全部 and strYear 全部 keep every class
     * whose cata contains 教育学考研, whatever its jiancheng and title. The adapter is given the shared
     * list itself, which is cleared and refilled in place before notifyDataSetChanged redraws it.
     */
    private void reFlsahData() {
        DataManager.Instance().myClassList.clear();
        for (int i = 0; i < DataManager.Instance().myAllClassList.size(); i++) {
            if ((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject) || strSubject.equals("全部"))
                    && (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType) || strType.equals("全部"))
                    && (DataManager.Instance().myAllClassList.get(i).title.contains(strYear) || strYear.equals("全部"))
            ) {
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
            }
        }

        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();
    }

    private View.OnClickListener downOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Uses the stored phone as the sign-in test. A non-empty value sends a stats event and opens
     * MyVipadminActivity; an empty one calls AccountManager.Login instead and sends no event.
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String phone = ConfigManager.Instance(getActivity()).loadString("phone");
            if (!phone.equals("")) {
                UserCountInfo info = new UserCountInfo();
                info.page_code = "MyVipadminActivity";
                info.page_name = "我的会员";
                info.from_page_code = "QuestionBankFragment";
                info.from_page_name = "个人";
                info.from_position_code = "Button" + "_" + "0_1";
                info.from_position_name = "我的会员";
                info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                info.content_type = "action";
                info.ext1 = "我的会员";
                ApplicationUIUtils.setPageStatslog(info);

                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            } else {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }
    };
    /**
     * Sends a join-group event and passes the stored qun value to joinQQGroup. Until getSystemInfo
     * has succeeded once, that value is whatever ConfigManager already held.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserCountInfo info = new UserCountInfo();
            info.page_code = "joinQQGroup";
            info.page_name = "加入QQ群";
            info.from_page_code = "UserCenterFragment";
            info.from_page_name = "个人";
            info.from_position_code = "Button" + "_" + "4";
            info.from_position_name = "加入QQ群";
            info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
            info.content_type = "action";
            info.ext1 = "加入QQ群";
            ApplicationUIUtils.setPageStatslog(info);

            String qun = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(qun);
        }
    };
    /**
     * Same sign-in test as rightOnClickListener with the branches swapped: an empty phone triggers
     * Login; otherwise the title code and name are set in DataManager and
     * ExcellentCourseTypeActivity opens with type cet4.
     */
    private View.OnClickListener listenOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = ConfigManager.Instance(getActivity()).loadString("phone");
            if (phone.equals("")) {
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int data = msg.what;
        }
    };


    /**
     * Holds the list object from the latest banner reply. The carousel click listener indexes it
     * by position, which lines up with images because both are built from the same reply in the
     * same order.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<>();
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<>();

    /**
     * Request paging, sent as strings: the first page of up to 100 classes. Nothing in this code
     * changes page.
     */
    int page = 1, pagesize = 100;

    /**
     * Kept so onDestroyView can unsubscribe. It is volatile because it is assigned on the helper
     * thread started in onCreateView and read on the main thread.
     */
    private volatile Subscription classDataSubscription;

    /**
     * Loads the class catalogue, replaces myAllClassList, refilters the visible list, and then
     * sorts the classes into recommendation buckets. A reply with a code other than 200, or with
     * an empty info list, changes nothing, and onError ignores failures.
     */
    private void getAllClassData() {
        classDataSubscription = ServiceFactory.createService("http://www.quizhub.example/", ReviewsService.class)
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
                        if (200 == Response.getResult_code()) {

                            if (Response.getInfo() != null && Response.getInfo().size() > 0) {
                                // The full list is replaced only when the server sent at least one
                                // class, so an empty reply keeps the previous catalogue on screen.
                                DataManager.Instance().myAllClassList.clear();
                                DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                                reFlsahData();
                                // Sets the bucket category order. The stored classcata setting
                                // wins whenever splitting it on commas yields any element.
                                // String.split drops trailing empty strings, so only a value made
                                // entirely of commas gives length zero and falls back to the
                                // built-in list. An unset preference yields the single category
                                // 官方推荐.
                                String classc[] = {"免费公开课", "官方推荐", "拼团课", "免费助力", "精品体验课", "考研英语", "考研政治","考研数学","管理学联考","法硕考研","心理学考研","医学考研","教育学",  "其他课程"};
                                if (SPUtils.getPrefString("classcata", "官方推荐").split(",").length > 0) {
                                    classc = SPUtils.getPrefString("classcata", "官方推荐").split(",");
                                } else {
                                    classc = new String[]{"免费公开课", "官方推荐", "拼团课", "免费助力", "精品体验课", "考研英语", "考研政治","考研数学","管理学联考","法硕考研","心理学考研","医学考研","教育学",  "其他课程"};
                                }
                                // Classes whose cata contains this app-title string resource are
                                // also placed in the 官方推荐 bucket.
                                String apptitle = getResources().getString(R.string.title_activity_ini);
                                // Buckets are rebuilt from scratch on each reply, with one
                                // MyRecoClass per category in classc order, so
                                // myRecoClassList.get(n) always belongs to classc[n].
                                DataManager.Instance().myRecoClassList.clear();
                                DataManager.Instance().myRecoAdClassList.clear();
                                for (int i = 0; i < classc.length; i++) {
                                    MyRecoClass mrc = new MyRecoClass();
                                    mrc.cata = classc[i];
                                    DataManager.Instance().myRecoClassList.add(mrc);
                                }

                                // Each class is checked against every category, so one class can
                                // land in several buckets. Example with the built-in list: a class
                                // whose cata is 考研英语,官方推荐 goes into bucket 1 (官方推荐) and bucket 5
                                // (考研英语).
                                for (int i = 0; i < Response.getInfo().size(); i++) {
                                    MyClass mc = new MyClass();
                                    mc = Response.getInfo().get(i);

                                    for (int n = 0; n < classc.length; n++) {
                                        if (classc[n].equals("官方推荐")) {
                                            // For the 官方推荐 bucket a class also qualifies when its
                                            // cata contains the app title, even if the 官方推荐 tag
                                            // itself is absent.
                                            if (mc.cata.contains(classc[n])) {
                                                DataManager.Instance().myRecoClassList.get(n).recoClasses.add(mc);
                                            } else if (classc[n].equals("官方推荐") && mc.cata.contains(apptitle)) {
                                                DataManager.Instance().myRecoClassList.get(n).recoClasses.add(mc);
                                            }
                                        } else {
                                            if (mc.cata.contains(classc[n])) {
                                                DataManager.Instance().myRecoClassList.get(n).recoClasses.add(mc);
                                            }

                                        }
                                    }

                                    // Builds a separate ad list in server order from classes whose
                                    // cata contains 官方推荐 and whose type contains jiaozi.
                                    if (mc.cata.contains("官方推荐") && mc.type.contains("jiaozi")) {
                                        DataManager.Instance().myRecoAdClassList.add(mc);
                                    }
                                }


                            }
                        }

                    }
                });

    }



    /**
     * Binds every view field and sets the starting filter state. The all label of each group
     * (tv_s_all, tv_c_all, tv_y_all) is emphasised and its text copied into strSubject, strType
     * and strYear. It must run before any label handler or reFlsahData; onCreateView later
     * replaces the subject default.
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


        // Only the title-bar button pair is shown; the toolbar row holding the second pair is
        // hidden, and the title text is blanked.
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

        ll_listen = (LinearLayout) view.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout) view.findViewById(R.id.ll_read);
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);
        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);


        //加入QQ群
        TextView tv_more = (TextView) view.findViewById(R.id.tv_more);
        // Passes the stored qun value straight to joinQQGroup, without the stats event that the
        // other join-group entries send.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);

            }
        });

        linearlayout_xiala = (LinearLayout) view.findViewById(R.id.linearlayout_xiala);
    }

    //轮播图
    Banner firstbanner;
    /**
     * Picture URLs for the carousel, rebuilt from each banner reply; mMainBitmap keeps a copy of
     * the same entries.
     */
    List<String> images = new ArrayList<>();
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<>();


    /**
     * Display width in pixels, captured in onCreateView before the views are built; it stays zero
     * until then.
     */
    private int screenWidth = 0;

    /**
     * Configures the carousel once: no page indicator, GlideImageLoader for pictures, a depth-page
     * transition, and auto-play with a 6000 ms delay. It shows nothing until getBanner supplies
     * images.
     */
    private void initBanner(View view) {
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);
        firstbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        firstbanner.isAutoPlay(true);
        firstbanner.setDelayTime(6000);
    }
    /**
     * Shows the three-day VIP dialog. The helper declares ParseException, which is caught here and
     * only printed.
     */
    public void ShareButtonProcess() {
        try {
            DialogThridUtils.show3DaysVipWindowDialog(getActivity(),true,true);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns how much of a transfer is done as a whole percentage, truncated. A total of -1
     * stands for an unknown size and yields 0. Example: 500 of 2000 bytes gives 50000 / 2000 = 25.
     * The multiplication is done in long before the cast to int.
     */
    public int getProgressValue(long totalBytes, long currentBytes) {
        if (totalBytes == -1) {
            return 0;
        }
        return (int) ((currentBytes * 100) / totalBytes);
    }

    /**
     * Fetches carousel entries and fills images and mMainBitmap. When there are at least two
     * entries it copies the second one into DataManager.myBannerList, then attaches the images and
     * a click router and starts the carousel. Replies with a non-200 code or an empty list leave
     * the previous carousel in place.
     */
    private void getBanner() {
        ServiceFactory.createService("http://www.quizhub.example/", ReviewsService.class)
                .getBanners("jiaozi", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures, including an unresolved host, are swallowed, so the carousel keeps
                    // whatever it showed before.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof UnknownHostException) {
                        }
                    }

                    @Override
                    public void onNext(MainBitmapResponse Response) {
                        if (200 == Response.getResult_code()) {
                            if (Response != null && Response.getInfo() != null && Response.getInfo().size() > 0) {
                                BitmapBanner = Response.getInfo();
                                images.clear();
                                // images keeps only the picture URL of each entry, in reply order.
                                for (MainBitmapInfoResponse mainBitmap : Response.getInfo()) {
                                    images.add(mainBitmap.getImg());
                                }

                                mMainBitmap.clear();
                                mMainBitmap.addAll(Response.getInfo());

                                // Index 1 is taken, not 0, and it uses getImgurl rather than the
                                // getImg value shown in the carousel. With a single entry,
                                // myBannerList keeps its previous contents.
                                if (Response.getInfo().size() > 1) {
                                com.telnonix.tiKu.jiaozi.entity.Banner banner = new com.telnonix.tiKu.jiaozi.entity.Banner();
                                banner.imgUrl = Response.getInfo().get(1).getImgurl();
                                banner.url = Response.getInfo().get(1).getUrl();
                                banner.name = Response.getInfo().get(1).getTitle();
                                DataManager.Instance().myBannerList.clear();
                                DataManager.Instance().myBannerList.add(banner);
                                }

                                firstbanner.setImages(images);
                                // Routing depends on the entry type. url entries go to the app
                                // store, an in-app web page or an external viewer; class entries
                                // open CourseDetailActivity with the class id. The two type checks
                                // are separate, so any other type only logs. The stats event is
                                // sent last so it carries the page code set by the branch taken;
                                // the store and external-viewer branches leave page_code unset.
                                firstbanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        UserCountInfo info = new UserCountInfo();
                                        info.from_position_code = "Banner" + "_" + position;
                                        info.from_position_name = "" + BitmapBanner.get(position).getTitle();
                                        info.from_page_code = "QuestionBankFragment";
                                        info.from_page_name = "题库";
                                        info.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                                        info.content_type = "action";

                                        if (BitmapBanner.get(position).getType().equals("url")) {
                                            // When the URL contains the package prefix and text
                                            // follows it, everything after the first prefix is
                                            // appended to the prefix to form a store package id,
                                            // and the market details page opens. Example: a URL
                                            // ending in the prefix followed by abc yields the
                                            // prefix plus abc.
                                            if (BitmapBanner.get(position).getUrl().contains("com.telnonix.")) {
                                                String download[] = BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                                if (download.length > 1) {//打开应用市场
                                                    String Dowtittle = "com.telnonix." + download[1];
                                                    String url = "market://details?id=" + Dowtittle;
                                                    UIUtils.openAppstore(getActivity(), url);
                                                } else {
                                                    // URLs containing the site keyword open inside
                                                    // AllAppActivity with the entry's title; any other
                                                    // URL goes to the system handler for ACTION_VIEW.
                                                    if (BitmapBanner.get(position).getUrl().contains("quizhub")) {
                                                        info.page_code = "AllAppActivity";
                                                        info.page_name = "Html页面";
                                                        Intent intent2 = new Intent(getActivity(), AllAppActivity.class);
                                                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent2.putExtra("url", BitmapBanner.get(position).getUrl());
                                                        intent2.putExtra("title", BitmapBanner.get(position).getTitle());
                                                        getActivity().startActivity(intent2);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Intent.ACTION_VIEW);
                                                        intent.setData(Uri.parse(BitmapBanner.get(position).getUrl()));
                                                        startActivity(intent);
                                                    }

                                                }
                                            } else {
                                                if (BitmapBanner.get(position).getUrl().contains("quizhub")) {
                                                    info.page_code = "AllAppActivity";
                                                    info.page_name = "Html页面";
                                                    Intent intent2 = new Intent(getActivity(), AllAppActivity.class);
                                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent2.putExtra("url", BitmapBanner.get(position).getUrl());
                                                    intent2.putExtra("title", BitmapBanner.get(position).getTitle());
                                                    getActivity().startActivity(intent2);
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(BitmapBanner.get(position).getUrl()));
                                                    startActivity(intent);
                                                }
                                            }
                                        }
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
                                // start is called only after setImages and the listener, so the
                                // carousel plays the new entries with the matching click routing.
                                firstbanner.start();
                            }
                        }
                    }
                });
    }
    //获取系统信息
    private void getSystemInfo() {
        // Copies fields of the first settings record into ConfigManager and SPUtils, where this
        // fragment later reads qun and classcata, and toggles banner_ig. Only a 200 reply with a
        // non-empty list has any effect, and failures are ignored.
        ServiceFactory.createService("https://www.quizhub.example/", ReviewsService.class)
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
                            if (Response != null && Response.getInfo().size() > 0) {
                                // The old list is emptied before the field is pointed at the reply
                                // list, so any holder of the previous list object also sees it
                                // empty.
                                DataManager.Instance().listSystemInfo.clear();
                                DataManager.Instance().listSystemInfo = Response.getInfo();

                                String audio = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;

                                // The download URL is saved only when it contains http; otherwise
                                // the previous audiourl value stays.
                                if (audio != null && audio.contains("http")) {
                                    ConfigManager.Instance(getActivity()).putString("audiourl", audio);
                                }


                                String qun = DataManager.Instance().listSystemInfo.get(0).qun;
                                if (qun != null) {
                                    ConfigManager.Instance(getActivity()).putString("qun", qun);
                                }
                                // vipqun is split on the MKS separator, and the trimmed first part
                                // is stored only when there are at least two parts. Example: 12345
                                // MKS note stores 12345; a value without the separator is ignored.
                                String vipqun = DataManager.Instance().listSystemInfo.get(0).vipqun;
                                if (vipqun != null) {
                                    String[] info = vipqun.split("MKS");
                                    if (info.length > 1) {
                                        ConfigManager.Instance(getActivity()).putString("vipqun", info[0].trim());
                                    }
                                }
                                // From here on, values are written without null checks, so each
                                // reply overwrites the saved keys with whatever the record holds.
                                String payClassUrl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                                ConfigManager.Instance(getActivity()).putString("classurl", payClassUrl);
                                String payBookUrl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                                ConfigManager.Instance(getActivity()).putString("booksurl", payBookUrl);

                                String vipurl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                                ConfigManager.Instance(getActivity()).putString("vipurl", vipurl);

                                String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                                String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                                ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);


                                String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                                ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);

                                // The buluo, qundes and qunpsw values go into SPUtils through
                                // dedicated setters, and sharecontent is stored a second time
                                // under the comment key.
                                SPUtils.setBuluoUrl("buluo", DataManager.Instance().listSystemInfo.get(0).buluo);

                                SPUtils.setQunDes("qundes", DataManager.Instance().listSystemInfo.get(0).qundes);

                                SPUtils.setQunPaw("qunpaw", DataManager.Instance().listSystemInfo.get(0).qunpsw);

                                SPUtils.setComment("comment", DataManager.Instance().listSystemInfo.get(0).sharecontent);

                                // Concatenating with an empty string stores the text null when the
                                // field is missing. For classcata, getAllClassData would then
                                // build the single bucket category null.
                                SPUtils.setPrefString("kefuqq", "" + DataManager.Instance().listSystemInfo.get(0).qq);

                                SPUtils.setPrefString("classcata", "" + DataManager.Instance().listSystemInfo.get(0).classcata);

                                String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                                ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                                String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                                ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);

                                // The banner image is hidden when is_miReview contains the marker
                                // string below and shown otherwise; initView hides it until this
                                // reply arrives.
                                String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                                ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);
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

    private void GetLocData() {

    }

    private void getTodayClassDate() {

    }


    /**
     * Unsubscribes the class-list request before the views are torn down, so a reply arriving
     * afterwards no longer reaches its onNext.
     */
    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
