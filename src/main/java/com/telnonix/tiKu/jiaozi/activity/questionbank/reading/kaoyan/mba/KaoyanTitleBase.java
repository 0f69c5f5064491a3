/*
 * Shows one reading passage with its questions in a three-pane ViewFlipper: questions, original
 * text and a combined view. Three tab TextViews and a cycling switch icon choose the pane, and
 * each tab click restyles the tabs, logs a UserCountInfo page-stats record and writes the pane
 * code into the DataManager singleton. ini takes the passage text, answers and explanations from
 * DataManager, feeds the text to two SubtitleSynView widgets, and gives the answers to one
 * TitleQuestionAdapter that both ListViews share. Selecting a word in the text goes through the tp
 * callback to the WordCard lookup. A VIP button sends an asynchronous request whose outcome
 * reaches handler5 as a message code, which shows a toast.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.mba;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.adapter.other.kaoyan.TitleQuestionAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Explain;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.entity.VipInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.INetStateReceiver;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;
import com.telnonix.tiKu.jiaozi.listener.OnPlayStateChangedListener;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoRequest;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoResponse;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class KaoyanTitleBase extends BasisActivity {

    private static boolean isOpens = true;

    ImageView ad_t_class_image;
    TextView ad_t_class_title;
    TextView ad_t_class_ad;

    ImageView ad_q_class_image;
    TextView ad_q_class_title;
    TextView ad_q_class_ad;
    private Button shaerImageView;

    LinearLayout ll_class_t;
    LinearLayout ll_class_q;
    /**
     * Index of the current title. It is read from the "position" intent extra, with -1 when the
     * extra is absent. The previous and next buttons and handler_2 move it, and it is copied into
     * the page-stats records and the DataManager stats fields.
     */
    private int curPosition;
    private TitleInfo curTitleInfo;
    private int index = 0;
    private int currParagraph = 0;
    /**
     * Index of the ViewFlipper child on screen: 0, 1 and 2 are the panes the tab listeners log as
     * question, text and comm. Every listener that changes the displayed child also sets this
     * field. The switch icon's cycle starts from this value, so it must stay in step with
     * container.
     */
    private int curView = 0;
    private ListView answerListViewTQ;
    private SubtitleSynView currentTextViewTQ;
    private ListView answerListViewQ;
    private SubtitleSynView currentTextViewT = null;
    private Animation lefinAnimation, rightoutAnimation, leftoutAnimation, rightinAnimation;
    private ViewFlipper container;
    private TextView titleNameTextView;
    private ImageView favTitleImageView;
    private LinearLayout prevTitleButton;
    private LinearLayout preSpeedButton;
    private LinearLayout switchSPButton;
    private LinearLayout nextSpeedButton;
    private LinearLayout nextTitleButton;
    private SeekBar seekBar;
    private Button backButton;
    private ImageView switchTQImageView;
    private Context mContext;
    private GetDeviceInfo getDeviceInfo;
    public ArrayList<Text> sectiontext;
    public ArrayList<Explain> sectionExplain;
    public ArrayList<Answer> sectionAnswer;
    /**
     * One study record for this screen, built in ini. Navigation and playback callbacks stamp
     * BeginTime and EndTime into it. They set EndFlg to "0" on a title change, pause, stop or
     * failure, and to "1" on completed playback, and they reset IsUpload to false each time.
     */
    private StudyRecordInfo studyRecordInfo;
    private String EndTime;
    private String BeginTime;
    private String TestNumber;
    private String LessonId;
    private String title;
    private PowerManager powerManager;
    /**
     * Created in onResume only when the keepScreenLit setting is on, and released in onStop. It
     * stays null until the first such resume.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * A single adapter instance is set on both answer ListViews, so one notifyDataSetChanged call
     * refreshes both.
     */
    private TitleQuestionAdapter adapter;

    private String updateTime;
    private String DeviceMAC;
    private String DeviceIP;
    private String TitleName;
    private String PackName;
    private String PackNumb;
    private WordCard wordCard;
    private TextView btn_download;
    private TextView btn_downloading;
    /**
     * Question-tab click: hides any open word card and shows pane 0. It then enlarges this tab and
     * logs the page change.
     */
    private View.OnClickListener downloadOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(0);
            curView = 0;
            toDownloadPage();

            // Page-stats record for the question pane. ext1 and ext3 both carry curPosition, ext2
            // and ext4 both carry title, and vendor is the stored "channel" string turned into
            // text by concatenation.
            UserCountInfo ui = new UserCountInfo();
            ui.page_code = "question";
            ui.page_name = "问题";
            ui.from_page_code = "KaoyanTitleBase";
            ui.from_page_name = "70篇真题详情";
            ui.from_position_code = "Button_0";
            ui.from_position_name = "问题";
            ui.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel");
            ui.content_type = "test_content_detail";
            ui.ext1 = ""+curPosition;
            ui.ext2 = ""+title;
            ui.ext3 = ""+curPosition;
            ui.ext4 = ""+title;
            UIUtils.setPageStatslog(ui);

            // DataManager holds the current pane's code and name as shared state, and each tab
            // listener overwrites both fields.
            DataManager.Instance().PageAdapter = "question";
            DataManager.Instance().PageAdapterName ="问题";

        }
    };
    private TextView btn_downloaded;
    /**
     * Original-text tab click: same steps as the question tab, but for pane 1, with page code
     * "text".
     */
    private View.OnClickListener downloadingOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(1);
            curView = 1;
            toDownloadingPage();

            UserCountInfo ui = new UserCountInfo();
            ui.page_code = "text";
            ui.page_name = "原文";
            ui.from_page_code = "KaoyanTitleBase";
            ui.from_page_name = "70篇真题详情";
            ui.from_position_code = "Button_1";
            ui.from_position_name = "原文";
            ui.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel");
            ui.content_type = "test_content_detail";
            ui.ext1 = ""+curPosition;
            ui.ext2 = ""+title;
            ui.ext3 = ""+curPosition;
            ui.ext4 = ""+title;
            UIUtils.setPageStatslog(ui);


            DataManager.Instance().PageAdapter = "text";
            DataManager.Instance().PageAdapterName ="原文";
        }
    };
    /**
     * Combined tab click: same steps, but for pane 2, with page code "comm".
     */
    private View.OnClickListener downloadedOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(2);
            curView = 2;
            toDownloadedPage();

            UserCountInfo ui = new UserCountInfo();
            ui.page_code = "comm";
            ui.page_name = "组合";
            ui.from_page_code = "KaoyanTitleBase";
            ui.from_page_name = "70篇真题详情";
            ui.from_position_code = "Button_2";
            ui.from_position_name = "组合";
            ui.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel");
            ui.content_type = "test_content_detail";
            ui.ext1 = ""+curPosition;
            ui.ext2 = ""+title;
            ui.ext3 = ""+curPosition;
            ui.ext4 = ""+title;
            UIUtils.setPageStatslog(ui);


            DataManager.Instance().PageAdapter = "comm";
            DataManager.Instance().PageAdapterName ="组合";
        }
    };
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };
    /**
     * Closes the screen. It serves both the backButton and the title bar's left button.
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /**
     * Despite its name this listener opens the share dialog. It is attached to the favourite icon
     * and to the title bar's right button.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {//分享
        @Override
        public void onClick(View v) {
            try {
                // shareTitle is a static field on DialogThridUtils, so it is set before the dialog
                // opens. The title number comes from the tv_title_name button text, which findView
                // and setView fill from the intent title.
                DialogThridUtils.shareTitle= "MBA强化模似70题第" + tv_title_name.getText().toString() + "篇";
                DialogThridUtils.showAppPageWindowDialog(KaoyanTitleBase.this,true,true);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Cycles the panes 0 to 1 to 2 and back to 0. showNext wraps to the first child after the last
     * one, so curView matches the displayed child only while container has exactly three children.
     */
    private View.OnClickListener switchTQOnClickListener = new View.OnClickListener() {//原文和问题切换
        @Override
        public void onClick(View v) {
            switch (curView) {
                case 0:
                    container.showNext();
                    curView = 1;
                    break;
                case 1:
                    container.showNext();
                    curView = 2;
                    break;
                case 2:
                    container.showNext();
                    curView = 0;
                    break;
            }
        }
    };
    /**
     * Previous title: does nothing at position 0. Otherwise it closes the current study session
     * with EndFlg "0" and moves back one title.
     */
    private View.OnClickListener preTitleOnClickListener = new View.OnClickListener() {//上一篇
        @Override
        public void onClick(View v) {
            if (curPosition > 0) {

                // The end stamp is written before curPosition changes, so the record describes the
                // title being left.
                EndTime = getDeviceInfo.getCurrentTime();
                studyRecordInfo.EndFlg = "0";
                studyRecordInfo.EndTime = EndTime;
                studyRecordInfo.IsUpload = false;
                curPosition--;
                // The previous button installs the reverse slide pair, while the next button uses
                // lefinAnimation and rightoutAnimation. setView applies this pair to its first
                // setDisplayedChild call, then resets it to the forward pair.
                container.setInAnimation(rightinAnimation);
                container.setOutAnimation(leftoutAnimation);
                refreshData(curPosition);

            }
        }
    };
    private View.OnClickListener preSpeedOnClickListener = new View.OnClickListener() {//快退
        @Override
        public void onClick(View v) {

        }
    };
    public VipInfo vi = new VipInfo();
    private View.OnClickListener switchSpOnClickListener = new View.OnClickListener() {//播放暂停
        @Override
        public void onClick(View v) {
        }
    };
    private View.OnClickListener nextSpeedOnClickListener = new View.OnClickListener() {//快进
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Next title: advances only while curPosition is below the last index. With 70 titles,
     * position 68 moves to 69, and at 69 the click does nothing.
     */
    private View.OnClickListener nextTitleOnClickListener = new View.OnClickListener() {//下一篇
        @Override
        public void onClick(View v) {
            if (curPosition < (DataManager.Instance().titleInfoList.size() - 1)) {
                EndTime = getDeviceInfo.getCurrentTime();
                studyRecordInfo.EndTime = EndTime;
                studyRecordInfo.EndFlg = "0";
                studyRecordInfo.IsUpload = false;
                curPosition++;
                container.setInAnimation(lefinAnimation);
                container.setOutAnimation(rightoutAnimation);
                refreshData(curPosition);

            }
        }
    };
    int screenWidth=0;
    private String type;
    private String year;
    private String titlepath;
    private boolean isSectionD =false;
    /**
     * Sets up the screen in a fixed order. ini must come first because it creates the adapter, the
     * animations and the study record. findView must run before setView and addListener, which use
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView; asking afterwards throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_base2);


        // screenWidth is measured before findView because findView sizes the course ad images from
        // it.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;     // 屏幕宽度（像素）
        // autoPlay has an empty body, so the screen starts with no playback.
        ini();
        findView();
        setView();
        addListener();
        autoPlay();

        // The first record logs arrival from the list screen. from_position_code is built from
        // curPosition, so position 3 gives "ListView_3".
        UserCountInfo ui = new UserCountInfo();
        ui.page_code = "KaoyanTitleBase";
        ui.page_name = "70篇真题详情";
        ui.from_page_code = "MbaTest";
        ui.from_page_name = "70篇";
        ui.from_position_code = "ListView_"+curPosition;
        ui.from_position_name = ""+title;
        ui.vendor = ""+ ConfigManager.Instance(this).loadString("channel");
        ui.content_type = "test_content_detail";
        ui.ext1 = ""+curPosition;
        ui.ext2 = ""+title;
        UIUtils.setPageStatslog(ui);



        // The second record logs the question pane, which is the pane shown on entry because
        // setView forces child 0.
        UserCountInfo ui1 = new UserCountInfo();
        ui1.page_code = "question";
        ui1.page_name = "问题";
        ui1.from_page_code = "KaoyanTitleBase";
        ui1.from_page_name = "70篇真题详情";
        ui1.from_position_code = "Button_0";
        ui1.from_position_name = "问题";
        ui1.vendor = ""+ ConfigManager.Instance(this).loadString("channel");
        ui1.content_type = "test_content_detail";
        ui1.ext1 = ""+curPosition;
        ui1.ext2 = ""+title;
        ui1.ext3 = ""+curPosition;
        ui1.ext4 = ""+title;
        UIUtils.setPageStatslog(ui1);


        // PageStats_year and PageStats_index both receive curPosition, and PageStats_title and
        // PageStats_Number_text both receive title.
        DataManager.Instance().PageStats_year=""+curPosition;
        DataManager.Instance().PageStats_title=title;
        DataManager.Instance().PageStats_index=""+curPosition;
        DataManager.Instance().PageStats_Number_text=""+ title;

        DataManager.Instance().PageAdapter = "question";
        DataManager.Instance().PageAdapterName ="问题";

        // Repeats the tab highlighting that setView has already applied, leaving the question tab
        // selected.
        toDownloadPage();
    }


    /**
     * Each resume with keepScreenLit on creates and acquires a fresh screen-bright wake lock. The
     * field keeps only the newest lock, and onStop releases that one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ConfigManager.Instance(KaoyanTitleBase.this).loadBoolean("keepScreenLit")) {
            powerManager = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                    "my Lock");
            wakeLock.acquire();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_title, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * isHeld is checked first because releasing a wake lock that is not held throws a
     * RuntimeException. The null check covers resumes where keepScreenLit was off.
     */
    @Override
    protected void onStop() {
        super.onStop();
        boolean isBackGroundPlay = ConfigManager.Instance(this).loadBoolean("backgroundPlay");

        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();

    }


    /**
     * Reads the intent, takes the passage data from DataManager and builds the study record, the
     * slide animations and the adapter. The other setup methods depend on these, so ini runs
     * first.
     */
    public void ini() {
        mContext = this;
        Intent i = getIntent();
        // Defaults to -1 when the extra is missing; the previous-button guard (curPosition > 0)
        // then blocks moving back.
        curPosition = i.getIntExtra("position", -1);
        this.title = i.getStringExtra("title");
        // The three section lists are taken from DataManager as they stand now. refreshData later
        // reapplies whatever these fields reference.
        sectionExplain = DataManager.Instance().explains;
        sectionAnswer = DataManager.Instance().anwserList;
        sectiontext = DataManager.Instance().textList;
        // The stored exerciseMode is loaded here, and again at the end of ini, but setView sets
        // curView back to 0.
        curView = ConfigManager.Instance(this).loadInt("exerciseMode");
        getDeviceInfo = new GetDeviceInfo(mContext);

        // Device IP, MAC and type come from GetDeviceInfo. The uid is the logged-in user's id, or
        // "0" for a guest.
        studyRecordInfo = new StudyRecordInfo();
        studyRecordInfo.appId = "220";
        studyRecordInfo.appName = "ToelfListening";
        studyRecordInfo.Lesson = "kaoyanreading";
        studyRecordInfo.IP = getDeviceInfo.getLocalIPAddress();
        studyRecordInfo.DeviceId = getDeviceInfo.getLocalMACAddress();
        studyRecordInfo.Device = getDeviceInfo.getLocalDeviceType();
        studyRecordInfo.LessonId = LessonId;
        studyRecordInfo.updateTime = "   ";
        studyRecordInfo.EndFlg = " ";
        if (AccountManager.Instace(mContext).checkUserLogin())
            studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
        else {
            studyRecordInfo.uid = "0";
        }
        // The four animations are loaded once and reused by every navigation path.
        lefinAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        rightoutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out);
        leftoutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_out);
        rightinAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        // Field initializers run before onCreate, so tp already holds the selection callback when
        // the adapter receives it.
        adapter = new TitleQuestionAdapter(mContext, sectionAnswer,type,tp,studyRecordInfo,titlepath,isSectionD);
        curView = ConfigManager.Instance(this).loadInt("exerciseMode");
    }

    private ImageView ig_listen_bg_show;
    private LinearLayout title_base_linearlayout_play_control;
    private Button tv_title_name;
    /**
     * Binds the views, hides the playback controls and fills the two course ad banners. It runs
     * after screenWidth is set, because it sizes the banners from that value.
     */
    public void findView() {

        backButton = (Button) findViewById(R.id.title_base_back);
        titleNameTextView = (TextView) findViewById(R.id.title_base_title_text);
        favTitleImageView = (ImageView) findViewById(R.id.title_base_fav_title);
        switchTQImageView = (ImageView) findViewById(R.id.title_base_switch_mode);
        shaerImageView=(Button)findViewById(R.id.share);
        prevTitleButton = (LinearLayout) findViewById(R.id.title_base_prev);
        preSpeedButton = (LinearLayout) findViewById(R.id.title_base_prev_sen);
        switchSPButton = (LinearLayout) findViewById(R.id.title_base_pause_start);
        nextSpeedButton = (LinearLayout) findViewById(R.id.title_base_next_sen);
        nextTitleButton = (LinearLayout) findViewById(R.id.title_base_next);
        seekBar = (SeekBar) findViewById(R.id.title_base_seekbar);

        container = (ViewFlipper) findViewById(R.id.title_base_container);

        answerListViewTQ = (ListView) findViewById(R.id.title_tq_list);
        currentTextViewTQ = (SubtitleSynView) findViewById(R.id.title_tq_textpage);
        answerListViewQ = (ListView) findViewById(R.id.title_q_list);
        currentTextViewT = (SubtitleSynView) findViewById(R.id.title_t_textpage);


        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
        btn_download = (TextView) findViewById(R.id.btn_download);
        btn_downloading = (TextView) findViewById(R.id.btn_downloading);
        btn_downloaded = (TextView) findViewById(R.id.btn_downloaded);
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);

        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_word = (Button) findViewById(R.id.btn_title_word);
        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_right.setVisibility(View.VISIBLE);

        btn_title_word.setVisibility(View.VISIBLE);
        btn_title_word.setBackgroundResource(R.drawable.word);
        btn_title_vip = (Button) findViewById(R.id.btn_title_vip);
        btn_title_vip.setVisibility(View.VISIBLE);
        // The VIP button only sends the membership query. The result arrives later through
        // handler5.
        btn_title_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetVipInfo();
            }
        });

        // This local variable hides the field of the same name. addListener later puts an
        // identical listener on the same button, which replaces this one.
        Button btn_title_word = (Button) findViewById(R.id.btn_title_word);
        btn_title_word.setVisibility(View.VISIBLE);
        btn_title_word.setBackgroundResource(R.drawable.word);
        btn_title_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent();
                i.setClass(KaoyanTitleBase.this,MyFavWordActivity.class);
                startActivity(i);
            }
        });
        title_base_linearlayout_play_control = (LinearLayout) findViewById(R.id.title_base_linearlayout_play_control);
        ig_listen_bg_show = (ImageView) findViewById(R.id.ig_listen_bg_show);


        // The playback bar, the listening background and the seek bar are hidden, so this screen
        // shows no playback controls.
        title_base_linearlayout_play_control.setVisibility(View.GONE);
        ig_listen_bg_show.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);

        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_title_name.setText(title);

        ad_q_class_image = (ImageView) findViewById(R.id.ad_q_class_image);
        ad_t_class_image = (ImageView) findViewById(R.id.ad_t_class_image);
        ll_class_t = (LinearLayout) findViewById(R.id.ll_class_t);
        ll_class_q = (LinearLayout) findViewById(R.id.ll_class_q);

        ad_q_class_title = (TextView) findViewById(R.id.ad_q_class_title);
        ad_t_class_title = (TextView) findViewById(R.id.ad_t_class_title);
        ad_q_class_ad = (TextView) findViewById(R.id.ad_q_class_ad);
        ad_t_class_ad = (TextView) findViewById(R.id.ad_t_class_ad);

        // Both banners are filled only when the recommended-course list has entries. With an empty
        // list the banners keep their layout content and get no click handlers.
        if (DataManager.Instance().myRecoAdClassList.size() > 0) {
            int mCurrentCounter = 0;
            Random rand = new Random();
            // nextInt(n) returns 0 to n-1. The two banners draw independently, so with three
            // courses the question banner might show index 2 and the text banner index 0, or both
            // might show the same one.
            if (DataManager.Instance().myRecoAdClassList.size() > 1) {///轮播
                 mCurrentCounter = rand.nextInt(DataManager.Instance().myRecoAdClassList.size());
            } else {
                mCurrentCounter = 0;
            }

            ad_q_class_image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            Picasso.get().load(DataManager.Instance().myRecoAdClassList.get(mCurrentCounter).imgurl).into(ad_q_class_image);

            ad_q_class_title.setText(DataManager.Instance().myRecoAdClassList.get(mCurrentCounter).title);
            ad_q_class_ad.setText(DataManager.Instance().myRecoAdClassList.get(mCurrentCounter).share_subtitle);
            // The chosen index is copied to a final local because the anonymous listener can
            // capture only final or effectively final locals.
            final int curPos= mCurrentCounter;
            ll_class_q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent mIntent = new Intent(mContext, CourseDetailActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("cetLevelInfo", DataManager.Instance().myRecoAdClassList.get(curPos));

                    mContext.startActivity(mIntent);
                }
            });

            // The text-pane banner's views are filled with the course its click listener opens.
            mCurrentCounter = 0;
            if(DataManager.Instance().myRecoAdClassList.size()>1){   ///轮播
                mCurrentCounter = rand.nextInt(DataManager.Instance().myRecoAdClassList.size());
            }
            ad_t_class_image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            Picasso.get().load(DataManager.Instance().myRecoAdClassList.get(mCurrentCounter).imgurl).into(ad_t_class_image);
            ad_t_class_title.setText(DataManager.Instance().myRecoAdClassList.get(mCurrentCounter).title);
            ad_t_class_ad.setText(DataManager.Instance().myRecoAdClassList.get(mCurrentCounter).share_subtitle);

            final int curPos1= mCurrentCounter;
            ll_class_t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent mIntent = new Intent(mContext, CourseDetailActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("cetLevelInfo", DataManager.Instance().myRecoAdClassList.get(curPos1));
                    mContext.startActivity(mIntent);
                }
            });
        }

        // Keeps a 640:360 shape at full screen width. A 1080-pixel width gives 1080*360/640 = 607
        // after integer division. Multiplying before dividing keeps the precision.
        ViewGroup.LayoutParams layoutParams = ad_q_class_image.getLayoutParams();
        layoutParams.height = screenWidth * 360 / 640;
        layoutParams.width = screenWidth;
        ad_q_class_image.setLayoutParams(layoutParams);
        // Both images receive the same LayoutParams object, so a later change to one changes the
        // other.
        ad_t_class_image.setLayoutParams(layoutParams);
    }


    /**
     * Pushes the passage text and the selection callback into both text panes, then shows the
     * question pane. Both onCreate and refreshData call it.
     */
    public void setView() {
        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewTQ.setTpstcb(tp);
        currentTextViewTQ.initSubtitleSum("KaoyanTitleBase");
        currentTextViewT.setTextList(sectiontext);
        currentTextViewT.setTpstcb(tp);
        currentTextViewT.initSubtitleSum("KaoyanTitleBase");

        // The first setDisplayedChild call uses whichever animation pair the caller installed. The
        // pair is then reset to the forward slide, so later switches slide forward.
        container.setDisplayedChild(curView);
        container.setInAnimation(lefinAnimation);
        container.setOutAnimation(rightoutAnimation);
        Boolean isSlideChangeQuestion = ConfigManager.Instance(KaoyanTitleBase.this).loadBoolean("slideChangeQuestion");
        // Whatever exerciseMode put into curView, the screen always ends on pane 0, and curView is
        // reset to match.
        container.setDisplayedChild(0);
        curView = 0;
        toDownloadPage();
        tv_title_name.setText(title);
    }

    /**
     * Wires every click target. It must run after ini, because the adapter set here is created
     * there.
     */
    public void addListener() {
        backButton.setOnClickListener(backOnClickListener);
        favTitleImageView.setOnClickListener(favTitleOnClickListener);
        switchTQImageView.setOnClickListener(switchTQOnClickListener);
        prevTitleButton.setOnClickListener(preTitleOnClickListener);
        preSpeedButton.setOnClickListener(preSpeedOnClickListener);
        switchSPButton.setOnClickListener(switchSpOnClickListener);
        nextSpeedButton.setOnClickListener(nextSpeedOnClickListener);
        nextTitleButton.setOnClickListener(nextTitleOnClickListener);
        // Both ListViews get the same adapter, so each shows the same answer list.
        answerListViewTQ.setAdapter(adapter);
        answerListViewQ.setAdapter(adapter);
        shaerImageView.setOnClickListener(shareClickListener);
        btn_download.setOnClickListener(downloadOnClickListener);
        btn_downloading.setOnClickListener(downloadingOnClickListener);
       btn_downloaded.setOnClickListener(downloadedOnClickListener);
        // The title-bar buttons reuse the back and share listeners.
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(favTitleOnClickListener);
        btn_title_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent();
                i.setClass(KaoyanTitleBase.this,MyFavWordActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Returns how many leading paragraphs start at or before the given second, which is the
     * 1-based number of the paragraph being played. It returns 0 for a null or empty list, or
     * before the first Timing. With Timings 0, 12 and 30 and seconds = 15, the loop reaches 2 and
     * stops at 30, so the result is 2. The early break assumes the Timings are ascending.
     */
    public int getParagraph(int seconds) {
        int paragraph = 0;
        if (sectiontext == null || sectiontext.size() == 0) {
            return paragraph;
        }
        for (int i = 0; i < sectiontext.size(); i++) {
            if (seconds >= sectiontext.get(i).Timing) {
                paragraph = i + 1;
            } else {
                break;
            }
        }
        return paragraph;
    }


    /**
     * Resets the paragraph counter and reapplies whatever sectiontext and sectionAnswer currently
     * reference to both text panes and the shared adapter. It then runs setView, which returns to
     * the question pane.
     */
    public void refreshData(int curPosition) {
        currParagraph = 0;
        curView = ConfigManager.Instance(this).loadInt("exerciseMode");

        ArrayList<Text> textListTQ = new ArrayList<Text>();
        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewT.setTextList(sectiontext);

        // answerList is assigned directly, so notifyDataSetChanged is needed for the ListViews to
        // redraw.
        adapter.answerList = sectionAnswer;
        adapter.notifyDataSetChanged();

        setView();

    }

    /**
     * Same steps as the one-argument refreshData. handler_2 calls this form after playback
     * completes.
     */
    public void refreshData(int curPosition, String beginTime) {
        currParagraph = 0;
        curView = ConfigManager.Instance(this).loadInt("exerciseMode");
        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewT.setTextList(sectiontext);
        adapter.answerList = sectionAnswer;
        adapter.notifyDataSetChanged();
        setView();
    }

    public void autoPlay() {
    }

    /**
     * Mirrors playback state on the play button and keeps the study record's timing. Resume stamps
     * BeginTime; stop, pause and failure stamp EndTime with EndFlg "0".
     */
    private OnPlayStateChangedListener onPlayStateChangedListener = new OnPlayStateChangedListener() {
        @Override
        public void setPlayTime(String currTime, String AllTime) {
        }

        @Override
        public void playSuccess() {

            switchSPButton.setBackgroundResource(R.drawable.button_pause);
        }

        @Override
        public void playStop() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);

            EndTime = getDeviceInfo.getCurrentTime();

            studyRecordInfo.EndTime = EndTime;
            studyRecordInfo.EndFlg = "0";
            studyRecordInfo.IsUpload = false;
        }

        @Override
        public void playResume() {
            BeginTime = getDeviceInfo.getCurrentTime();
            studyRecordInfo.BeginTime = BeginTime;

            switchSPButton.setBackgroundResource(R.drawable.button_pause);
        }

        @Override
        public void playPause() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);

            EndTime = getDeviceInfo.getCurrentTime();

            studyRecordInfo.EndTime = EndTime;
            studyRecordInfo.EndFlg = "0";
            studyRecordInfo.IsUpload = false;
        }

        @Override
        public void playFaild() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);
            EndTime = getDeviceInfo.getCurrentTime();
            studyRecordInfo.EndTime = EndTime;
            studyRecordInfo.EndFlg = "0";
            studyRecordInfo.IsUpload = false;
        }

        // When the auto-next setting is on, completion stamps EndTime with EndFlg "1". It then
        // schedules the move to the next title.
        @Override
        public void playCompletion() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);
            boolean b = SettingConfig.Instance(KaoyanTitleBase.this).isAutoNextTitle();
            if (b) {

                EndTime = getDeviceInfo.getCurrentTime();
                studyRecordInfo.EndTime = EndTime;
                studyRecordInfo.EndFlg = "1";
                studyRecordInfo.IsUpload = false;
                // Message 0 reaches handler_2 after 5000 ms, giving a five-second pause before the
                // next title loads.
                handler_2.sendEmptyMessageDelayed(0, 5000);
            }
        }

    };
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so its refresh runs where views may be touched.
     */
    Handler handler_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Uses the same last-index guard as the next button, so the final title stays on
                // screen after completion.
                if (curPosition < (DataManager.Instance().titleInfoList.size() - 1)) {
                    curPosition = curPosition + 1;
                    container.setInAnimation(lefinAnimation);
                    container.setOutAnimation(rightoutAnimation);
                    refreshData(curPosition, getDeviceInfo.getCurrentTime());

                }
            }
        }
    };

    /**
     * Handles word selection from either text pane. It first hides any card that is showing, then
     * opens a new lookup only for valid words.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
        @Override
        public void selectTextEvent(String selectText, String selectSentence, String compnum, String compname, String testpart, String testnumber) {
            wordCard.setVisibility(View.GONE);

            // matches() tests the whole string, so only text made entirely of ASCII letters
            // passes. For example, "apple" opens a lookup, while "don't" or a CJK character gets
            // the pick-a-word toast.
            String regex = "^[a-zA-Z]*";
            if (selectText.matches(regex)) {
                // The lookup needs the network. Without it the card stays hidden and a short toast
                // asks the user to check the connection.
                if (CheckNetWork.isNetworkAvailable(KaoyanTitleBase.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(selectText, selectSentence, compnum, compname, testpart, testnumber);
                } else {
                    Toast.makeText(KaoyanTitleBase.this, R.string.play_check_network, Toast.LENGTH_SHORT).show();
                }
            } else {
                CustomToast.showToast(KaoyanTitleBase.this, R.string.play_please_take_the_word, 1000);
            }
        }

        @Override
        public void selectParagraph(int index) {
        }
    };

    /**
     * Puts all three tabs back to the unselected style: pressed-back colour, 18 sp text and a
     * white background.
     */
    public void initui() {
        btn_download.setTextColor(getResources().getColor(R.color.spoken_back_press));
        btn_downloading.setTextColor(getResources().getColor(R.color.spoken_back_press));
        btn_downloaded.setTextColor(getResources().getColor(R.color.spoken_back_press));

        btn_download.setTextSize(18);
        btn_downloading.setTextSize(18);
        btn_downloaded.setTextSize(18);

        btn_download.setBackgroundColor(getResources().getColor(R.color.white));
        btn_downloading.setBackgroundColor(getResources().getColor(R.color.white));
        btn_downloaded.setBackgroundColor(getResources().getColor(R.color.white));
    }

    void toDownloadPage() {
        initui();
        btn_download.setTextSize(24);
        btn_download.setTextColor(getResources().getColor(R.color.fragment_text));
    }

    void toDownloadingPage() {
        initui();
        btn_downloading.setTextSize(24);
        btn_downloading.setTextColor(getResources().getColor(R.color.fragment_text));
    }

    void toDownloadedPage() {
        initui();
        btn_downloaded.setTextSize(24);
        btn_downloaded.setTextColor(getResources().getColor(R.color.fragment_text));
    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    /**
     * Opens the share dialog with mContext. Unlike favTitleOnClickListener, it leaves
     * DialogThridUtils.shareTitle as it was.
     */
    public void ShareButtonProcess()
    {
      try {
          DialogThridUtils.showAppPageWindowDialog(mContext,true,true);
      } catch (ParseException e) {
          e.printStackTrace();
      }
    }

    /**
     * Swipe detector that compares the finger's x position at touch-down and at touch-up against a
     * 100-pixel threshold.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        float oldx = 0;
        float newx;
        float distance = 100;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP.
            // If it returned false, the later events of the gesture would not be delivered here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                oldx = event.getX();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                newx = event.getX();
                // A swipe from x = 50 to x = 200 moves 150 pixels, which is at least 100, so it
                // goes to the next position. A swipe from 200 to 50 gives -150 and goes back one.
                // Moves under 100 pixels in either direction change nothing.
                if ((newx - oldx) >= distance) {

                    curPosition = curPosition + 1;


                    refreshData(curPosition);
                } else if ((newx - oldx) <= -distance) {

                    curPosition = curPosition - 1;
                    refreshData(curPosition);
                }

                return true;
            }

            return false;
        }
    };

private Button btn_title_vip,btn_title_right,btn_title_left,btn_title_word;
    /**
     * Queries membership for the phone number stored in ConfigManager. Each outcome is posted to
     * handler5 as code 0 (active), 1 (not a member) or 2 (expired), so the toasts are made on
     * handler5's thread.
     */
    private void GetVipInfo() {
        VipInfoRequest request = new VipInfoRequest(ConfigManager.Instance(mContext).loadString("phone"));
        ClientSession.Instace().asynGetResponse(request,
                new IResponseReceiver() {
                    @Override
                    public void onResponse(BaseHttpResponse response, BaseHttpRequest request, int rspCookie) {
                        VipInfoResponse curResponse = (VipInfoResponse) response;
                        // Only "200" carries membership data. "400" and every other code are both
                        // treated as not a member.
                        if (curResponse.result.equals("200")) {

                            Date nowdate = new Date();
                            final SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                            Date dt12 = null;
                            try {
                                // vi is assigned only after end_time parses. An unparseable date
                                // leaves vi unchanged and sends no message.
                                dt12 = df2.parse(curResponse.vi.end_time);

                                vi = curResponse.vi;
                                // end_time is parsed as midnight at the start of that day in the
                                // default time zone. Any moment after that midnight therefore
                                // counts as expired, including the end day itself. An active
                                // membership also stores the VIP flag and the end date.
                                if (dt12.getTime() >= nowdate.getTime()) {
                                    SettingConfig.Instance(mContext).setVip(1);
                                    ConfigManager.Instance(mContext).putString("endtime", curResponse.vi.end_time);
                                    handler5.sendEmptyMessage(0);
                                } else {
                                    handler5.sendEmptyMessage(2);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (curResponse.result.equals("400")) {
                            handler5.sendEmptyMessage(1);

                        } else {
                            handler5.sendEmptyMessage(1);
                        }

                    }
                },
                null,
                // 网络状态变化监听
                new INetStateReceiver() {

                    @Override
                    public void onStartConnect(BaseHttpRequest request,
                                               int rspCookie) {
                    }


                    @Override
                    public void onNetError(BaseHttpRequest request,
                                           int rspCookie, ErrorResponse errorInfo) {
                        // A network error posts code 2, the same as an expired membership.
                        handler5.sendEmptyMessage(2);
                    }

                    @Override
                    public void onConnected(BaseHttpRequest request,
                                            int rspCookie) {

                    }

                    @Override
                    public void onStartSend(BaseHttpRequest request,
                                            int rspCookie, int totalLen) {

                    }

                    @Override
                    public void onCancel(BaseHttpRequest request, int rspCookie) {

                    }

                    @Override
                    public void onSend(BaseHttpRequest request, int rspCookie,
                                       int len) {

                    }

                    @Override
                    public void onStartRecv(BaseHttpRequest request,
                                            int rspCookie, int totalLen) {

                    }

                    @Override
                    public void onRecvFinish(BaseHttpRequest request,
                                             int rspCookie) {

                    }

                    @Override
                    public void onRecv(BaseHttpRequest request, int rspCookie,
                                       int curPos) {

                    }

                    @Override
                    public void onSendFinish(BaseHttpRequest request,
                                             int rspCookie) {

                    }
                });
    }

    /**
     * Turns the message codes from GetVipInfo into toasts: 0 active member, 1 not a member, 2
     * expired.
     */
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(mContext, "尊敬VIP会员，您可以享受我们的最优质的服务!", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(mContext, "您当前不是VIP会员,快快加入我们的会员计划吧!", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // The expiry text reads vi.end_time from the field, which holds the last
                    // VipInfo stored by GetVipInfo, or the initial empty VipInfo if none was
                    // stored.
                    Toast.makeText(mContext, "您VIP会员已于" + vi.end_time + "过期!，欢迎再次加入我们的会员计划！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
