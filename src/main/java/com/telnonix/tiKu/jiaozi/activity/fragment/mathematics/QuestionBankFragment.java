/*
 * Drives a question-bank home screen built from three parts: an auto-playing image carousel,
 * shortcut tiles that open question-bank and course screens, and a course list filtered by three
 * rows of tab labels (subject, course kind and year). onCreateView wires the views first and then
 * starts a background thread that fires three network requests, whose results arrive on the main
 * thread. System settings are written to ConfigManager and SPUtils, banner entries feed the
 * carousel, and the full course list is stored in DataManager and regrouped by category. The
 * selected tab texts live in strSubject, strType and strYear, and reFlsahData rebuilds
 * DataManager.myClassList from DataManager.myAllClassList whenever a tab or the course data
 * changes. Most taps first send a UserCountInfo record through ApplicationUIUtils.setPageStatslog
 * and then navigate.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.mathematics;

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
import com.telnonix.tiKu.jiaozi.activity.questionbank.mathematics.QuestionBankTypeActivity;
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
 * Per-instance state covers the views and the three filter texts. The course, banner and settings
 * lists it fills and reads are held by the DataManager.Instance() singleton, so they are shared
 * rather than owned by this fragment.
 */
public class QuestionBankFragment extends BaseFragment
{
    /**
     * Title-bar buttons. The two plain ones are made visible in findView, while the two toolbar
     * copies sit inside ll_toolbar, which findView hides. Both pairs get the same left and right
     * listeners.
     */
    private ImageView btn_title_right;
    private ImageView btn_title_left;
    private ImageView btn_title_right_toolbar;
    private ImageView btn_title_left_toolbar;
    /**
     * Declared as a Button and looked up from R.id.btn_title; findView sets its text to empty.
     */
    private Button tv_title_name;
    /**
     * Starts hidden in initView. getSystemInfo shows or hides it from the is_miReview setting, and
     * a tap opens the feedback dialog.
     */
    private ImageView banner_ig;

    /**
     * The adapter is handed DataManager.myClassList by reFlsahData, so the list shows only the
     * filtered subset of the courses.
     */
    private MyListView listView;
    private ExcellentCourseAdapter testAdapterA;
    private LinearLayout linearlayout_xiala;

    private ProgressBar mPageLoadingProgressBar = null;

    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;

    /**
     * Five shortcut tiles. findView maps ll_wirte, ll_trans and ll_word to the ids ll_writting,
     * ll_translate and ll_mobclass, so three field names differ from their layout ids.
     */
    LinearLayout ll_listen,ll_read,ll_wirte,ll_trans,ll_word;

    ZDBCet4Helper helper;

    boolean test = false;
    /**
     * Filled from the default display's width in pixels in onCreateView.
     */
    private int screenWidth = 0;

    /**
     * The scroll container; onCreateView gives it a scroll listener whose body is empty.
     */
    ExScrollView exscrollview_fragment;

    ArrayList<MyClass> myclasses = new ArrayList<MyClass>();
    ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner> listBanner = new ArrayList<com.telnonix.tiKu.jiaozi.entity.Banner>();


    /**
     * Opens WeMediaActivity with an explicit intent, passing no extras and sending no stats
     * record.
     */
    private View.OnClickListener downOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WeMediaActivity.class);
            startActivity(intent);
        }
    };
    /**
     * Treats a non-empty stored "phone" value as signed in. In that case it logs the tap and opens
     * MyVipadminActivity; otherwise it starts the login flow through AccountManager and navigates
     * nowhere.
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (!ConfigManager.Instance(getActivity()).loadString("phone").equals(""))
            {
                // The record names this screen as the source and MyVipadminActivity as the target.
                // vendor is the stored "channel" value joined to "", so a null becomes the text
                // "null" rather than failing.
                UserCountInfo update = new UserCountInfo();
                update.page_code = "MyVipadminActivity";
                update.page_name = "我的会员";
                update.from_page_code = "QuestionBankFragment";
                update.from_page_name = "个人";
                update.from_position_code = "Button_0_1";
                update.from_position_name = "我的会员";
                update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                update.content_type = "action";
                update.ext1 = "我的会员";
                ApplicationUIUtils.setPageStatslog(update);

                Intent intent = new Intent();
                intent.setClass(getActivity(), MyVipadminActivity.class);
                startActivity(intent);
            } else
            {
                AccountManager.Instace(getActivity()).Login(getActivity());
            }
        }
    };

    /**
     * Logs the tap, then asks AccountManager to join the group whose key is stored under "qun".
     * getSystemInfo writes that key only when the server sends one, so before the first successful
     * response this uses whatever was saved earlier.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            UserCountInfo update = new UserCountInfo();
            update.page_code = "joinQQGroup";
            update.page_name = "加入QQ群";
            update.from_page_code = "UserCenterFragment";
            update.from_page_name = "个人";
            update.from_position_code = "Button_4";
            update.from_position_name = "加入QQ群";
            update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
            update.content_type = "action";
            update.ext1 = "加入QQ群";
            ApplicationUIUtils.setPageStatslog(update);

            // Read at tap time, so a key saved by getSystemInfo after the screen opened is still
            // picked up.
            String qun = ConfigManager.Instance(getActivity()).loadString("qun");
            AccountManager.Instace(getActivity()).joinQQGroup(qun);
        }
    };
    /**
     * Checks the stored "phone" value first; if it is empty, this starts login and returns without
     * navigating. Otherwise it writes the title code and name into the DataManager singleton and
     * only then starts ExcellentCourseTypeActivity with the extra type cet4.
     */
    private View.OnClickListener listenOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (ConfigManager.Instance(getActivity()).loadString("phone").equals(""))
            {
                AccountManager.Instace(getActivity()).Login(getActivity());
                return;
            }
            DataManager.Instance().FragmentTitleCode = "SpokenSlowLib";
            DataManager.Instance().FragmentTitleName = "慢速";
            Intent result = new Intent();
            result.putExtra("type", "cet4");
            result.setClass(getActivity(), ExcellentCourseTypeActivity.class);
            startActivity(result);
        }
    };


    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * Builds the screen in a fixed order: inflate, read display metrics, set up the banner, run
     * initView (which calls findView), and only then touch the filter tabs. reSetSubjectView and
     * SetView dereference fields that findView assigns, so moving them earlier would throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Changes the pixel format of the whole host activity window to translucent, not just this
        // fragment's view.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        final View view = inflater.inflate(
                R.layout.fragment_mathematics_question_bank, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        exscrollview_fragment = (com.telnonix.tiKu.jiaozi.widget.ExScrollView) view.findViewById(R.id.exscrollview_fragment);
        screenWidth = dm.widthPixels;
        initBanner(view);
        initView(view);
        exscrollview_fragment.setOnScrollListener(new com.telnonix.tiKu.jiaozi.widget.ExScrollView.OnScrollListener()
        {
            @Override
            public void onScroll(int scrollY)
            {

            }
        });

        // The thread only calls the loaders. Each request is subscribed on Schedulers.io() and
        // observed on the main thread, so the onNext handlers that touch views run on the UI
        // thread, and this thread ends right after subscribing. The three requests are
        // independent, so their results can arrive in any order.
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
        // Overrides the start state set in findView. findView bolded tv_s_all and took its text as
        // strSubject; these lines clear that, bold tv_s_maths and filter by 考研数学 instead. strType
        // and strYear keep the texts findView read from tv_c_all and tv_y_all.
        reSetSubjectView();
        SetView(tv_s_maths);
        strSubject = "考研数学";
        // Filters whatever DataManager.myAllClassList holds at this moment. getAllClassData calls
        // reFlsahData again once fresh data arrives.
        reFlsahData();
        return view;
    }


    /**
     * Wires every click listener. It calls findView first because all fields used below are
     * assigned there. Each listener reads the filter fields, ConfigManager and DataManager at tap
     * time, not at setup time.
     */
    private void initView(View view)
    {
        // Builds the audio folder path from the external storage directory and keeps it in root.
        root = Environment.getExternalStorageDirectory().getPath() + "/tpo/audio";


        // The adapter is created empty and attached before any data exists; reFlsahData later
        // hands it the filtered list.
        testAdapterA = new ExcellentCourseAdapter(getActivity());
        listView = (MyListView) view.findViewById(R.id.test_list);
        listView.setAdapter(testAdapterA);
        findView(view);


        // The visible title buttons and their hidden toolbar copies get the same listeners, so
        // either one behaves the same.
        btn_title_left_toolbar.setOnClickListener(leftOnClickListener);
        btn_title_left.setOnClickListener(leftOnClickListener);
        btn_title_right_toolbar.setOnClickListener(rightOnClickListener);
        btn_title_right.setOnClickListener(rightOnClickListener);


        // The four year cards open QuestionBankTypeActivity with only a yeartype extra, counting
        // down from 2022 to 2019. Unlike the tiles below, they send no stats record and set no
        // DataManager title fields.
        ll_tikufragment_year_one.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2022");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_two.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2021");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_three.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2020");
                getActivity().startActivity(intent);
            }
        });
        ll_tikufragment_year_four.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("yeartype", "2019");
                getActivity().startActivity(intent);
            }
        });

        // Each of the five tiles follows the same three steps. It sends a stats record with its
        // Button_1_n position code, writes the code QuestionBankTypeActivity and a display name
        // into DataManager's FragmentTitleCode and FragmentTitleName, and opens
        // QuestionBankTypeActivity with a type key and a title extra. Only those values differ
        // between tiles; here they are Button_1_0, type listen and title 高等数学.
        ll_listen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UserCountInfo update = new UserCountInfo();
                update.page_code = "QuestionBankTypeActivity";
                update.page_name = "听力";
                update.from_page_code = "QuestionBankFragment";
                update.from_page_name = "题库";
                update.from_position_code = "Button_1_0";
                update.from_position_name = "听力";
                update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                update.content_type = "action";
                update.ext1 = "听力";
                ApplicationUIUtils.setPageStatslog(update);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "听力";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "listen");
                intent.putExtra("title", "高等数学");
                getActivity().startActivity(intent);



            }
        });

        // Same steps as ll_listen, with position Button_1_1, type read and title 线性代数.
        ll_read.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UserCountInfo update = new UserCountInfo();
                update.page_code = "QuestionBankTypeActivity";
                update.page_name = "阅读";
                update.from_page_code = "QuestionBankFragment";
                update.from_page_name = "题库";
                update.from_position_code = "Button_1_1";
                update.from_position_name = "阅读";
                update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                update.content_type = "action";
                update.ext1 = "阅读";
                ApplicationUIUtils.setPageStatslog(update);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "阅读";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "read");
                intent.putExtra("title", "线性代数");
                getActivity().startActivity(intent);

            }
        });

        // Same steps, with position Button_1_2, type write and title 概率论. The field is ll_wirte,
        // but its view id is ll_writting.
        ll_wirte.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UserCountInfo update = new UserCountInfo();
                update.page_code = "QuestionBankTypeActivity";
                update.page_name = "写作";
                update.from_page_code = "QuestionBankFragment";
                update.from_page_name = "题库";
                update.from_position_code = "Button_1_2";
                update.from_position_name = "写作";
                update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                update.content_type = "action";
                update.ext1 = "写作";
                ApplicationUIUtils.setPageStatslog(update);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "写作";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "write");
                   intent.putExtra("title", "概率论");
                getActivity().startActivity(intent);
            }
        });
        // Same steps, with position Button_1_3, type trans and title 思修. This tile comes from
        // R.id.ll_translate.
        ll_trans.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UserCountInfo update = new UserCountInfo();
                update.page_code = "QuestionBankTypeActivity";
                update.page_name = "翻译";
                update.from_page_code = "QuestionBankFragment";
                update.from_page_name = "题库";
                update.from_position_code = "Button_1_3";
                update.from_position_name = "翻译";
                update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                update.content_type = "action";
                update.ext1 = "翻译";
                ApplicationUIUtils.setPageStatslog(update);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "翻译";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "trans");
                intent.putExtra("title", "思修");
                getActivity().startActivity(intent);
            }
        });
        // Same steps, with position Button_1_4, type word and title 当代. This tile comes from
        // R.id.ll_mobclass.
        ll_word.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                UserCountInfo update = new UserCountInfo();
                update.page_code = "QuestionBankTypeActivity";
                update.page_name = "单词";
                update.from_page_code = "QuestionBankFragment";
                update.from_page_name = "题库";
                update.from_position_code = "Button_1_4";
                update.from_position_name = "单词";
                update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                update.content_type = "action";
                update.ext1 = "单词";
                ApplicationUIUtils.setPageStatslog(update);

                DataManager.Instance().FragmentTitleCode = "QuestionBankTypeActivity";
                DataManager.Instance().FragmentTitleName = "单词";
                Intent intent = new Intent(getActivity(), QuestionBankTypeActivity.class);
                intent.putExtra("type", "word");
                intent.putExtra("title", "当代");
                getActivity().startActivity(intent);
            }
        });
        // Looked up here rather than in findView and kept only in a local variable. The listener
        // builds its intent from getContext() and starts MoreQuestionBankActivity through the
        // fragment's own startActivity.
        ImageView my1000=(ImageView)view.findViewById(R.id.my_1000);
        my1000.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getContext(),MoreQuestionBankActivity.class);
                startActivity(intent);

            }
        });

        // Opens YatiQuestionBankActivity the same way, with no extras and no stats record.
        ImageView my2000=(ImageView)view.findViewById(R.id.my_2000);
        my2000.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getContext(),YatiQuestionBankActivity.class);
                startActivity(intent);

            }
        });

        // Repeats leftOnClickListener's stats record and group join as a separate copy, so the two
        // must be changed together to stay alike.
        ImageView qq_banner=(ImageView)view.findViewById(R.id.qq_banner);
        qq_banner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UserCountInfo update = new UserCountInfo();
                update.page_code = "joinQQGroup";
                update.page_name = "加入QQ群";
                update.from_page_code = "UserCenterFragment";
                update.from_page_name = "个人";
                update.from_position_code = "Button_4";
                update.from_position_name = "加入QQ群";
                update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                update.content_type = "action";
                update.ext1 = "加入QQ群";
                ApplicationUIUtils.setPageStatslog(update);

                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });

        // Starts GONE. getSystemInfo is what makes it visible, depending on is_miReview.
        banner_ig = (ImageView) view.findViewById(R.id.banner_ig);
        banner_ig.setVisibility(View.GONE);
        banner_ig.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Logs the tap under position ImagView_0, then opens the feedback dialog from
                // DialogThridUtils with both boolean flags true.
                UserCountInfo update = new UserCountInfo();
                update.page_code = "ImagViewDialog";
                update.page_name = "马上评论";
                update.from_page_code = "QuestionBankFragment";
                update.from_page_name = "题库";
                update.from_position_code = "ImagView_0";
                update.from_position_name = "马上评论";
                update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                update.content_type = "action";
                update.ext1 = "马上评论";
                ApplicationUIUtils.setPageStatslog(update);

                DialogThridUtils.showBannerIgFeedBackWindowDialog(getActivity(), true, true);
            }
        });


        // All fifteen subject tabs share one body. It clears the whole subject row, bolds and
        // enlarges the tapped tab, takes its visible text as strSubject and re-filters. Because
        // the label text itself is the filter, changing a label in the layout changes which
        // courses match; a label equal to 全部 switches this filter off.
        tv_s_all.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        tv_s_yingyu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString();
                reFlsahData();

            }
        });
        // Same subject handler as tv_s_all; the tapped tab's text is matched against each course's
        // cata by substring.
        tv_s_zhengzhi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        // Same subject handler. This is also the tab onCreateView selects when the screen opens.
        tv_s_maths.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        // Same subject handler. The cast works for any tab because every subject field is declared
        // as a TextView.
        tv_s_cet.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        tv_s_fashuo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        tv_s_xinlixue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        tv_s_jiaoyuxue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString();
                reFlsahData();

            }
        });
        tv_s_yixue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString();
                reFlsahData();

            }
        });
        // Same subject handler; tapping it again just re-selects it and rebuilds the same list.
        tv_s_mba.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString();
                reFlsahData();

            }
        });
        tv_s_ncre.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString();
                reFlsahData();

            }
        });
        tv_s_concept.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString();
                reFlsahData();

            }
        });
        tv_s_broad.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        tv_s_ptl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        tv_s_other.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetSubjectView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strSubject = v1.getText().toString() ;
                reFlsahData();

            }
        });
        // The course-kind row works like the subject row, but it resets only the tv_c_ tabs and
        // writes strType. reFlsahData matches strType against each course's jiancheng field.
        tv_c_free.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetTypeView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strType = v1.getText().toString() ;
                reFlsahData();

            }
        });
        // tv_c_all is the course-kind tab findView selects at start, so its text is the initial
        // strType.
        tv_c_all.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetTypeView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strType = v1.getText().toString();
                reFlsahData();

            }
        });
        tv_c_vip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetTypeView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strType = v1.getText().toString();
                reFlsahData();

            }
        });
        tv_c_one.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetTypeView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strType = v1.getText().toString();
                reFlsahData();

            }
        });
        tv_c_quan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetTypeView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strType = v1.getText().toString();
                reFlsahData();

            }
        });
        // The year row resets only the tv_y_ tabs and writes strYear. reFlsahData matches strYear
        // against each course's title, so a course counts for a year only if that text appears in
        // its title.
        tv_y_all.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetYearView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strYear = v1.getText().toString();
                reFlsahData();

            }
        });
        // If this tab's label reads 2023, only courses whose title contains 2023 stay, unless
        // another row's filter removes them.
        tv_y_2023.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetYearView();
                TextView v1 = (TextView) v;
                SetView(v1);
                strYear = v1.getText().toString();
                reFlsahData();

            }
        });
        tv_y_2024.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reSetYearView();
                   TextView v1 = (TextView) v;
                SetView(v1);
                strYear = v1.getText().toString();
                reFlsahData();

            }
        });

    }
    /**
     * Puts every subject tab back to the unselected look, non-bold at 12 sp, so that after SetView
     * exactly one subject tab looks selected. A tab added to the row must also be added here, or
     * it stays bold after another tab is chosen.
     */
    private void reSetSubjectView()
    {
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
        // setTextSize with a single argument uses scaled pixels, the same unit as SetView's 14.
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
     * Same reset for the five course-kind tabs. Each row is reset on its own, so a choice in one
     * row keeps the other rows' selections visible.
     */
    private void reSetTypeView()
    {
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
     * Same reset for the three year tabs.
     */
    private void reSetYearView()
    {
        tv_y_all.getPaint().setFakeBoldText(false);
        tv_y_2023.getPaint().setFakeBoldText(false);
        tv_y_2024.getPaint().setFakeBoldText(false);

        tv_y_all.setTextSize(12);
        tv_y_2023.setTextSize(12);
        tv_y_2024.setTextSize(12);
    }

    /**
     * Marks a tab as selected by fake-bolding its paint and raising it to 14 sp. It does not clear
     * the other tabs, so callers run the matching reset method first.
     */
    private void SetView(TextView tv)
    {
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(14);
    }
    /**
     * Rebuilds DataManager.myClassList from myAllClassList, keeping a course only when all three
     * filters pass. Each filter passes when the course field contains the selected text or the
     * selected text is 全部. Example: with strSubject 考研数学, strType 全部 and strYear 2024, a course
     * with cata 考研数学,官方推荐 and 2024 in its title is kept, while one with 2023 in its title is
     * dropped.
     */
    private void reFlsahData()
    {
        // Clearing first stops repeated calls from stacking duplicates; an empty myAllClassList
        // leaves the result empty.
        DataManager.Instance().myClassList.clear();
        for(int i=0;i<DataManager.Instance().myAllClassList.size();i++)
        {
            // contains is a substring test, so a short selection can match inside a longer field.
            // The three filter strings and the course fields must be non-null, because equals and
            // contains are called with them.
            if((DataManager.Instance().myAllClassList.get(i).cata.contains(strSubject)||  strSubject.equals("全部"))&&
                    (DataManager.Instance().myAllClassList.get(i).jiancheng.contains(strType)||strType.equals("全部"))&&
                    (DataManager.Instance().myAllClassList.get(i).title.contains(strYear)||strYear.equals("全部")))
            {
                DataManager.Instance().myClassList.add(DataManager.Instance().myAllClassList.get(i));
            }
        }
        // Passes the rebuilt list to the adapter and asks it to redraw. This runs on the main
        // thread, whether it comes from a tab tap or from getAllClassData's onNext.
        testAdapterA.setBanners(DataManager.Instance().myClassList);
        testAdapterA.notifyDataSetChanged();
    }

    private volatile Subscription classDataSubscription;

    /**
     * Fetches the course catalogue, sending page and pagesize as the strings 1 and 100. On a 200
     * result with a non-empty list, it replaces DataManager.myAllClassList, re-filters, and groups
     * the same courses into per-category recommendation lists. Errors and empty or non-200
     * responses leave every list as it was.
     */
    private void getAllClassData()
    {
        classDataSubscription = ServiceFactory.createService("https://www.quizbank.example/", ReviewsService.class)
                .getAllClassData("" + page, "" + pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerClassDataResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(BannerClassDataResponse Response)
                    {
                        // Only result code 200 is handled; any other response is dropped without
                        // notice.
                        if (200 == Response.getResult_code())
                        {
                            if (Response.getInfo() != null && Response.getInfo().size() > 0)
                            {
                                // Refilled in place rather than reassigned, so any code holding
                                // this list object sees the new contents.
                                DataManager.Instance().myAllClassList.clear() ;
                                DataManager.Instance().myAllClassList.addAll(Response.getInfo());
                                reFlsahData();
                                // The built-in category order, used only when the stored classcata
                                // list does not replace it.
                                String strClasscatas = "免费公开课,官方推荐,拼团课,免费助力,精品体验课,考研英语,考研政治,考研数学,管理学联考,法硕考研,心理学考研,医学考研,教育学,其他课程";
                                String[] classcatas = strClasscatas.split(",");
                                // SPUtils classcata is written by getSystemInfo from the server's
                                // classcata field. split gives at least one element for any text
                                // except one made only of commas, so the stored list, or the
                                // single default 官方推荐, nearly always replaces the built-in list.
                                // The two requests run in parallel, so the value read here may be
                                // one saved earlier.
                                if (SPUtils.getPrefString("classcata", "官方推荐").split(",")
                                        .length > 0) {
                                    classcatas = SPUtils.getPrefString(
                                                    "classcata", "官方推荐")
                                            .split(",");
                                }
                                // The app title string; a course whose cata contains it also goes
                                // into the 官方推荐 bucket.
                                String titlname = getResources().getString(
                                        R.string.title_activity_ini);
                                // Clears both lists, then appends one MyRecoClass per category, in
                                // order. The grouping loop below finds a category's bucket by the
                                // same index i.
                                DataManager.Instance().myRecoClassList.clear();
                                DataManager.Instance().myRecoAdClassList.clear();
                                for (int i = 0; i < classcatas.length; i++) {
                                    MyRecoClass mc = new MyRecoClass();
                                    mc.cata = classcatas[i];
                                    DataManager.Instance().myRecoClassList
                                            .add(mc);
                                }

                                // A course goes into every category whose name is a substring of
                                // its cata, so one course can appear in several buckets. Example:
                                // cata 考研数学,官方推荐 with the categories 官方推荐 and 考研数学 lands in both.
                                for (int j = 0; j < Response.getInfo().size(); j++) {
                                    MyClass mc = Response.getInfo().get(j);
                                    for (int i = 0; i < classcatas.length; i++) {
                                        // The else branch matters only for the 官方推荐 bucket, where
                                        // a course whose cata lacks that word but contains the app
                                        // title is still added.
                                        if (mc.cata.contains(classcatas[i])) {
                                            DataManager.Instance().myRecoClassList
                                                    .get(i).recoClasses
                                                    .add(mc);
                                        } else if (classcatas[i].equals("官方推荐")
                                                && mc.cata.contains(titlname)) {
                                            DataManager.Instance().myRecoClassList
                                                    .get(i).recoClasses
                                                    .add(mc);
                                        }
                                    }
                                    // Separately, a course tagged 官方推荐 whose type contains jiaozi
                                    // is also collected in myRecoAdClassList, cleared above with
                                    // myRecoClassList.
                                    if (mc.cata.contains("官方推荐")
                                            && mc.type.contains("jiaozi")) {
                                        DataManager.Instance().myRecoAdClassList
                                                .add(mc);
                                    }

                                }

                            }
                        }
                    }

                });
    }
    /**
     * Looks up every view that the listeners and reset methods need, and sets the starting
     * selection of each filter row. It must run before any of them touches these fields. The
     * starting selections are tv_s_all, tv_c_all and tv_y_all, whose visible texts become the
     * initial filter values.
     */
    public void findView(View view)
    {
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
        // Selecting tv_s_all before the remaining subject tabs are looked up works, because
        // SetView touches only the view it is given.
        SetView(tv_s_all);
        strSubject = tv_s_all.getText().toString() ;
        tv_s_concept = (TextView) view.findViewById(R.id.tv_s_concept);
        tv_s_broad = (TextView) view.findViewById(R.id.tv_s_broad);
        tv_s_ptl = (TextView) view.findViewById(R.id.tv_s_ptl);
        tv_s_other = (TextView) view.findViewById(R.id.tv_s_other);


        tv_c_free = (TextView) view.findViewById(R.id.tv_c_free);
        tv_c_all = (TextView) view.findViewById(R.id.tv_c_all);
        SetView(tv_c_all);
        strType = tv_c_all.getText().toString() ;
        tv_c_vip = (TextView) view.findViewById(R.id.tv_c_vip);
        tv_c_one = (TextView) view.findViewById(R.id.tv_c_one);
        tv_c_quan = (TextView) view.findViewById(R.id.tv_c_quan);

        tv_y_all = (TextView) view.findViewById(R.id.tv_y_all);
        tv_y_2023 = (TextView) view.findViewById(R.id.tv_y_2023);
        tv_y_2024 = (TextView) view.findViewById(R.id.tv_y_2024);
         SetView(tv_y_all);
        strYear = tv_y_all.getText().toString() ;

        // The plain title buttons are forced visible, while ll_toolbar, which holds the toolbar
        // copies, is hidden below.
        btn_title_left = (ImageView) view.findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (ImageView) view.findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);

        btn_title_left_toolbar = (ImageView) view.findViewById(R.id.btn_title_left_toolbar);
        btn_title_right_toolbar = (ImageView) view.findViewById(R.id.btn_title_right_toolbar);
        ll_toolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        ll_toolbar.setVisibility(View.GONE);
        tv_title_name = (Button) view.findViewById(R.id.btn_title);
        // Blanks the title button's text so the bar shows no title.
        tv_title_name.setText("");


        // Year cards that initView wires to yeartype 2022 through 2019. The matching title and
        // year TextViews are looked up next.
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

        // These ids are where three field names part from their views: ll_wirte uses ll_writting,
        // ll_trans uses ll_translate, and ll_word uses ll_mobclass.
        ll_listen = (LinearLayout) view.findViewById(R.id.ll_listen);
        ll_read = (LinearLayout) view.findViewById(R.id.ll_read);
        ll_wirte = (LinearLayout) view.findViewById(R.id.ll_writting);
        ll_trans = (LinearLayout) view.findViewById(R.id.ll_translate);
        ll_word = (LinearLayout) view.findViewById(R.id.ll_mobclass);


        // tv_more joins the stored group directly, without the stats record the other join buttons
        // send.
        TextView tv_more=(TextView)view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                String qun = ConfigManager.Instance(getActivity()).loadString("qun");
                AccountManager.Instace(getActivity()).joinQQGroup(qun);
            }
        });


        linearlayout_xiala= (LinearLayout)view.findViewById(R.id.linearlayout_xiala);

    }
    /**
     * Set in initView to the audio folder path under external storage.
     */
    String root = "";
    int index = 0;
    /**
     * The carousel. initBanner configures it, and it gets images and a click listener only when
     * getBanner succeeds.
     */
    Banner firstbanner;


    /**
     * Sets display options only: no indicator, GlideImageLoader as the image loader, depth-page
     * transitions, and autoplay every 6000 ms. Nothing plays until getBanner supplies images and
     * calls start().
     */
    private void initBanner(View view)
    {
        firstbanner = (Banner) view.findViewById(R.id.firstbanner);
        firstbanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        firstbanner.setImageLoader(new GlideImageLoader());
        firstbanner.setBannerAnimation(Transformer.DepthPage);
        firstbanner.isAutoPlay(true);
        firstbanner.setDelayTime(6000);
    }


    /**
     * Shows the three-day VIP dialog. The try exists because show3DaysVipWindowDialog declares
     * ParseException, which is only printed here.
     */
    public void ShareButtonProcess()
    {
        try
        {


            DialogThridUtils.show3DaysVipWindowDialog(getActivity(), true, true);

        } catch (ParseException e2)
        {
            e2.printStackTrace();
        }
    }

    /**
     * 将下载的字节数换算成进度值
     *
     * @param totalBytes     文件的总字节数
     * @param downloadBytes  已下载的字节数
     * @return  下载进度值
     */
    public int getProgressValue(long totalBytes, long downloadBytes)
    {
        // 文件的总字节数为-1（未知）时返回0
        if (totalBytes == -1L)
            return 0;
        // Multiplies before dividing so integer division does not drop the fraction early, and
        // works in long so large sizes do not overflow int. Example: 512 of 2048 bytes gives 51200
        // / 2048 = 25.
        return (int) (downloadBytes * 100L / totalBytes);
    }
    /**
     * Sent as text to getAllClassData, so a single request asks for page 1 with a page size of
     * 100.
     */
    int page=1;
    int pagesize=100;
    /**
     * BitmapBanner is replaced by the response list and read by position in the click listener.
     * images holds the same entries' getImg values in the same order, so a carousel position
     * points to the same entry in both lists.
     */
    ArrayList<MainBitmapInfoResponse> BitmapBanner = new ArrayList<MainBitmapInfoResponse>();
    List<String> images = new ArrayList<String>();
    /**
     * Copy of the latest banner entries, cleared and refilled on each successful load.
     */
    List<MainBitmapInfoResponse> mMainBitmap = new ArrayList<MainBitmapInfoResponse>();
    /**
     * Requests banner entries for jiaozi on android. On a 200 result with a non-empty list, it
     * loads their images into firstbanner, records entry index 1 as a DataManager banner, installs
     * the click router and starts autoplay. A failed request leaves the carousel empty.
     */
    private void getBanner()
    {
        ServiceFactory.createService("https://www.quizbank.example/", ReviewsService.class)
                .getBanners("jiaozi", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBitmapResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        if (e instanceof UnknownHostException)
                        {
                        }

                    }

                    @Override
                    public void onNext(MainBitmapResponse Response)
                    {
                        if (200 == Response.getResult_code())
                        {

                            if (Response != null && Response.getInfo() != null && Response.getInfo().size() > 0)
                            {
                                BitmapBanner = Response.getInfo();
                                images.clear();
                                for (MainBitmapInfoResponse response : Response.getInfo())
                                {
                                    images.add(response.getImg());
                                }
                                mMainBitmap.clear();
                                mMainBitmap.addAll(Response.getInfo());

                                // Takes the second entry, index 1, not the first, when there is one,
                                // and makes it the only entry of DataManager.myBannerList.
                                if (Response.getInfo().size() > 1) {
                                com.telnonix.tiKu.jiaozi.entity.Banner banner = new com.telnonix.tiKu.jiaozi.entity.Banner();
                                banner.imgUrl = Response.getInfo().get(1).getImgurl();
                                banner.url = Response.getInfo().get(1).getUrl();
                                banner.name = Response.getInfo().get(1).getTitle();
                                DataManager.Instance().myBannerList.clear();
                                DataManager.Instance().myBannerList.add(banner);
                                }

                                firstbanner.setImages(images);
                                // Routes a tap by the entry's type. url entries open an app-store
                                // page, an in-app web screen or an external viewer; class entries
                                // open CourseDetailActivity with the entry's classid. The stats
                                // record is sent after routing, with page_code set only on the
                                // in-app web and class paths.
                                firstbanner.setOnBannerListener(new OnBannerListener()
                                {
                                    @Override
                                    public void OnBannerClick(int position)
                                    {
                                        UserCountInfo update = new UserCountInfo();
                                        update.from_position_code = "Banner_" + position;
                                        update.from_position_name = "" + BitmapBanner.get(position).getTitle();
                                        update.from_page_code = "QuestionBankFragment";
                                        update.from_page_name = "题库";
                                        update.vendor = "" + ConfigManager.Instance(getActivity()).loadString("channel");
                                        update.content_type = "action";
                                        // For a url entry, the address decides the target, checked
                                        // in this order: the com.telnonix. package marker, then the
                                        // text quizbank, then anything else.
                                        if(BitmapBanner.get(position).getType().equals("url"))
                                        {
                                            if(BitmapBanner.get(position).getUrl().contains("com.telnonix."))
                                            {
                                                // Splits on the marker and rebuilds the package name
                                                // from the part after it. For example, an address
                                                // ending in com.telnonix.abc gives appid
                                                // com.telnonix.abc, which is opened as a market
                                                // details page through UIUtils.openAppstore. split
                                                // takes a regular expression, so each dot in the
                                                // marker matches any character.
                                                String[] arr= BitmapBanner.get(position).getUrl().split("com.telnonix.");
                                                if (arr.length > 1)
                                                {
                                                    String  appid="com.telnonix."+arr[1];
                                                    Uri uri1 = Uri.parse("market://details?id=" + appid);
                                                    String url=uri1.toString();
                                                    UIUtils.openAppstore(getActivity(),url);

                                                } else if(BitmapBanner.get(position).getUrl().contains("quizbank"))
                                                {
                                                    update.page_code = "AllAppActivity";
                                                    update.page_name = "Html页面";
                                                    Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                    intent.putExtra("title", BitmapBanner.get(position).getTitle());
                                                    getActivity().startActivity(intent);
                                                }
                                                else
                                                {
                                                    // Falls back to a generic VIEW intent on the raw
                                                    // address, letting the system choose the app that
                                                    // handles it.
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.intent.action.VIEW");
                                                    Uri content_url = Uri.parse(BitmapBanner.get(position).getUrl());
                                                    intent.setData(content_url);
                                                    startActivity(intent);
                                                }

                                            }
                                            else if(BitmapBanner.get(position).getUrl().contains("quizbank"))
                                            {
                                                update.page_code = "AllAppActivity";
                                                update.page_name = "Html页面";
                                                // Opens AllAppActivity in a new task, passing the
                                                // tapped entry's url and title as extras.
                                                Intent intent = new Intent(getActivity(), AllAppActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra("url", BitmapBanner.get(position).getUrl());
                                                intent.putExtra("title", BitmapBanner.get(position).getTitle());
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


                                        // Checked separately from the url branch. An entry whose
                                        // type is neither url nor class still sends the stats
                                        // record but opens nothing.
                                        if(BitmapBanner.get(position).getType().equals("class"))
                                        {
                                            update.page_code = "CourseDetailActivity";
                                            update.page_name = "课程详情";
                                            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("class_id", BitmapBanner.get(position).getClassid());
                                            getActivity().startActivity(intent);
                                        }
                                        // Sent for every tap once routing is done;
                                        // from_position_code records the carousel position, such
                                        // as Banner_0 for the first image.
                                        ApplicationUIUtils.setPageStatslog(update);
                                    }
                                });
                                // Starts playback only after the images and the listener are in
                                // place.
                                firstbanner.start();
                            }
                        }
                    }
                });
    }
    /**
     * Fetches app settings. On a 200 result with at least one entry, it copies fields of the first
     * entry into ConfigManager and SPUtils for later reads, such as the group key used by the join
     * buttons and the classcata list used by getAllClassData. It also decides whether banner_ig is
     * shown.
     */
    private void getSystemInfo()
    {
        ServiceFactory.createService("https://www.quizbank.example/", ReviewsService.class)
                .getSystemInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemMainResponse>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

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
                        if (200 == Response.getResult_code())
                        {

                            if (Response != null && Response.getInfo().size() > 0)
                            {
                                DataManager.Instance().listSystemInfo.clear();
                                // Cleared and then replaced by the response list, so afterwards
                                // DataManager holds the response's own list object.
                                DataManager.Instance().listSystemInfo = Response.getInfo();

                                String audioUrl = DataManager.Instance().listSystemInfo.get(0).DownloadUrl;
                                // Saves audiourl only when the value contains http; otherwise the
                                // previously saved value stays.
                                if (audioUrl != null && audioUrl.contains("http")) {
                                    ConfigManager.Instance(getActivity())
                                            .putString("audiourl", audioUrl);
                                }

                                String qun = DataManager.Instance().listSystemInfo
                                        .get(0).qun;

                                // qun is saved only when present, so a missing value keeps the
                                // earlier group key.
                                if (qun != null) {
                                    ConfigManager.Instance(getActivity())
                                            .putString("qun", qun);
                                }
                                String vipqun = DataManager.Instance().listSystemInfo
                                        .get(0).vipqun;
                                if (vipqun != null) {
                                    // Keeps the trimmed part before the first MKS separator, and
                                    // only when the separator is present. For example, 123 MKS abc
                                    // stores 123, while a value without MKS stores nothing.
                                    String[] arr = vipqun.split("MKS");

                                    if (arr.length > 1) {
                                        ConfigManager.Instance(getActivity())
                                                .putString("vipqun", arr[0].trim());
                                    }
                                }

                                // Saved as received. banner_ig is then hidden when the value
                                // contains 8.439.0910 and shown otherwise, so the value must be
                                // non-null for contains.
                                String is_miReview = DataManager.Instance().listSystemInfo.get(0).is_miReview;
                                ConfigManager.Instance(getActivity()).putString("is_miReview", is_miReview);
                                if(is_miReview.contains("8.439.0910"))
                                {
                                    banner_ig.setVisibility(View.GONE);
                                }
                                else
                                {
                                    banner_ig.setVisibility(View.VISIBLE);
                                }
                                //payClassUrl
                                String payClassUrl = DataManager.Instance().listSystemInfo.get(0).payClassUrl;
                                // From here on, fields are saved without any checks, so each one
                                // overwrites whatever was saved before.
                                ConfigManager.Instance(getActivity()).putString("classurl", payClassUrl);

                                String payBookUrl = DataManager.Instance().listSystemInfo.get(0).payBookUrl;
                                ConfigManager.Instance(getActivity()).putString("booksurl", payBookUrl);

                                String vipUrl = DataManager.Instance().listSystemInfo.get(0).vipUrl;
                                ConfigManager.Instance(getActivity()).putString("vipurl", vipUrl);

                                String sharecontent = DataManager.Instance().listSystemInfo.get(0).sharecontent;
                                ConfigManager.Instance(getActivity()).putString("sharecontent", sharecontent);
                                String shareurl = DataManager.Instance().listSystemInfo.get(0).shareurl;
                                ConfigManager.Instance(getActivity()).putString("shareurl", shareurl);

                                String MiTranslateUrl = DataManager.Instance().listSystemInfo.get(0).MiTranslateUrl;
                                ConfigManager.Instance(getActivity()).putString("MiTranslateUrl", MiTranslateUrl);
                                // These values go through SPUtils rather than ConfigManager. The
                                // classcata written here is the comma-separated category list that
                                // getAllClassData splits.
                                SPUtils.setBuluoUrl("buluo",   DataManager.Instance().listSystemInfo.get(0).buluo);
                                SPUtils.setQunDes("qundes",   DataManager.Instance().listSystemInfo.get(0).qundes);
                                SPUtils.setQunPaw("qunpaw",   DataManager.Instance().listSystemInfo.get(0).qunpsw);
                                SPUtils.setComment("comment",   DataManager.Instance().listSystemInfo.get(0).sharecontent);
                                SPUtils.setPrefString("kefuqq",   ""+DataManager.Instance().listSystemInfo.get(0).qq);
                                SPUtils.setPrefString("classcata",   ""+DataManager.Instance().listSystemInfo.get(0).classcata);


                                // wechat and wechatimg are saved last, into ConfigManager.
                                String wechat = DataManager.Instance().listSystemInfo.get(0).wechat;
                                ConfigManager.Instance(getActivity()).putString("wechat", wechat);
                                String wechatimg = DataManager.Instance().listSystemInfo.get(0).wechatimg;
                                ConfigManager.Instance(getActivity()).putString("wechatimg", wechatimg);
                            }
                        }
                    }
                });
    }

    /**
     * Year card labels and containers, all assigned in findView.
     */
    TextView tv_tikufragment_year_one,tv_tikufragment_year_two,tv_tikufragment_year_three,tv_tikufragment_year_four;

    TextView tv_tikufragment_yeartitle_one,tv_tikufragment_yeartitle_two,tv_tikufragment_yeartitle_three,tv_tikufragment_yeartitle_four;
    LinearLayout ll_tikufragment_year_one,ll_tikufragment_year_two,ll_tikufragment_year_three,ll_tikufragment_year_four;
    /**
     * Holds the toolbar title buttons; findView hides it.
     */
    LinearLayout ll_toolbar;
    private void GetLocData()
    {

    }

    private void getTodayClassDate()
    {


    }

    /**
     * The subject row. Every tab here must also be listed in reSetSubjectView so it loses its bold
     * when another tab is chosen.
     */
    TextView tv_s_all,tv_s_yingyu,tv_s_zhengzhi,tv_s_maths,tv_s_cet,tv_s_fashuo,tv_s_xinlixue,tv_s_jiaoyuxue,tv_s_yixue,tv_s_mba,tv_s_ncre,tv_s_concept,tv_s_broad,tv_s_ptl,tv_s_other;
    /**
     * Course-kind tabs; strType takes the text of the chosen one.
     */
    TextView tv_c_free,tv_c_all,tv_c_vip,tv_c_one,tv_c_quan;
    /**
     * Year tabs; strYear takes the text of the chosen one.
     */
    TextView tv_y_all,tv_y_2023,tv_y_2024;
    /**
     * The current filter texts read by reFlsahData. findView sets them and onCreateView changes
     * the subject. They must not be null, since reFlsahData calls equals on them and passes them
     * to contains.
     */
    String strSubject;
    String strType;
    String strYear;


    @Override
    public void onDestroyView() {
        if (classDataSubscription != null) {
            classDataSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
