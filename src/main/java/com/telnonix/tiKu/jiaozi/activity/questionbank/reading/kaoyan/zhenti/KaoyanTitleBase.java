/*
 * Runs the reading-exam detail screen: a ViewFlipper whose pages are picked by four tab-like
 * TextViews, two SubtitleSynView text pages, two ListViews that share one answer adapter,
 * course-ad panels and VIP-gated class videos. onCreate calls ini, findView, setView and
 * addListener in that order, because each step reads fields the previous one filled. It then
 * starts two RxJava requests keyed by Read_text, which refill the sentence list and the four class
 * URLs. Sentences and answers come from lists held by DataManager, and one StudyRecordInfo is
 * shared by the navigation and playback callbacks, which stamp its times and flag. Handlers bring
 * delayed actions and network results back to the main thread, and entering the screen or changing
 * tab posts a UserCountInfo stats record.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.kaoyan.zhenti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.AdvancedPlayActivity;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.kaoyan.QuestionBankTypeActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.adapter.other.kaoyan.TitleQuestionTwoRAdapter;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Explain;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TextReadingInfo;
import com.telnonix.tiKu.jiaozi.entity.TextReadingResponse;
import com.telnonix.tiKu.jiaozi.entity.TextReadingTitleInfo;
import com.telnonix.tiKu.jiaozi.entity.TextReadingTitleResponse;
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
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.PassageHelper;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.DensityUtil;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubtitleSynView;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.squareup.picasso.Picasso;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KaoyanTitleBase extends Activity {
    /**
     * 自定义title布局
     */
    private Button backButton;
    private TextView titleNameTextView;
    private ImageView favTitleImageView;
    private ImageView switchTQImageView; // 切换显示模式
    private Button shaerImageView; // 分享

    private Button prevTitleButton; // 上一个按钮
    private Button preSpeedButton;
    private Button switchSPButton;
    private Button nextSpeedButton;
    private Button nextTitleButton; // 下一个按钮
    
    /**
     * Single adapter bound to both answerListViewTQ and answerListViewQ in addListener, so
     * replacing its answerList and calling notifyDataSetChanged in refreshData updates both lists
     * at once.
     */
    private TitleQuestionTwoRAdapter adapter; // 答案的adapter
    /**
     * Holds the pages the tabs switch between: btn_download selects child 0, btn_downloading 1,
     * btn_downloaded 2 and btn_class 3. curView must be kept equal to the shown child, because
     * switchTQOnClickListener reads it to choose the next index.
     */
    private ViewFlipper container; // 切换显示视图的容器
    
    private ListView answerListViewTQ;
    private ListView answerListViewQ;
    
    /**
     * Sent as ext3 in every tab stats record; nothing in this class assigns it after
     * initialisation, so those records carry 0.
     */
    private int index = 0;
    /**
     * Paragraph the text pages are synced to through handler; 0 means no sync, and both
     * refreshData overloads reset it to 0 when the title changes.
     */
    private int currParagraph = 0;
    
    private Context mContext;
    // 切换题目的动画
    private Animation lefinAnimation;
    private Animation rightinAnimation;
    private Animation leftoutAnimation;
    private Animation rightoutAnimation;

    private String type;
    private GetDeviceInfo getDeviceInfo; 
    private StudyRecordInfo studyRecordInfo;
    private String DeviceIP;
    private String DeviceMAC;
    private String BeginTime;
    private String EndTime;
    private String TitleName;
    private String LessonId;
    private String TestNumber ;
    private String PackName;
    private String PackNumb;
    private String updateTime;
    public ArrayList<Answer> sectionAnswer;
    public ArrayList<Explain> sectionExplain;
    public ArrayList<Text> sectiontext;
    /**
     * Index of the ViewFlipper child currently shown, 0 to 3. ini and refreshData load it from the
     * exerciseMode setting, but setView then sets it back to 0.
     */
    private int curView = 0;
    private SubtitleSynView currentTextViewT = null;
    private SubtitleSynView currentTextViewTQ;
    
    private String titlepath;
    private boolean isSectionD = false;
    private String title;
    private String year;
    private TextView btn_download,btn_downloading,btn_downloaded,btn_class;
    private Button btn_title_left,btn_title_right,btn_title_word,btn_title_vip;
    private Button tv_title_name;
    
    private WordCard wordCard;
    
    private TitleInfo curTitleInfo; 
    /**
     * Position of the current title, read from the intent and used to pick curTitleInfo; the
     * previous and next buttons and the auto-advance path move it by one and keep it between 0 and
     * titleList.size() - 1.
     */
    private int curPosition;
    private ArrayList<String> titleList;
    
    private PowerManager powerManager; 
    private PowerManager.WakeLock wakeLock;
    private MyPhoneStateListener myPhoneStateListener;
    private static boolean isOpens = true;
    
    ImageView ad_class_image_1,ad_class_image_2,ad_class_image_3,ad_class_image_4,ad_t_class_image,ad_q_class_image;
    LinearLayout ll_item_answer_option_1_class,ll_item_answer_option_2_class,ll_item_answer_option_3_class,ll_item_answer_option_4_class,ll_class_t,ll_class_q;
    TextView ad_q_class_title,ad_t_class_title,ad_q_class_ad,ad_t_class_ad;
    Dialog mDialog;
    /**
     * Video URLs for the four class rows, filled from the first TextReadingTitleInfo. They start
     * empty, so before the response arrives contains("http") is false and handler_2 hides every
     * row.
     */
    public String mp3 = "";
    public String analysis = "";
    public String translate = "";
    public String word = "";
    /**
     * Display width in pixels, measured in onCreate before findView, which derives the ad image
     * size from it.
     */
    int screenWidth = 0;
    /**
     * Title number of the first sentence in DataManager's text list, set in ini and used as the
     * key of both reading requests; it stays empty when that list is null or empty.
     */
    String Read_text = "";
    /**
     * Tab for the class page: logs a stats record, stores the page in DataManager, shows child 3
     * and highlights btn_class. Its stats fields are the same as those of
     * downloadedOnClickListener, so both tabs log as title_tq_textpage/BOTH.
     */
    private View.OnClickListener classOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            //增加打点
            UserCountInfo mUserCountInfo = new UserCountInfo();//创建对象
            mUserCountInfo.page_code = "title_tq_textpage"; //当前页面code
            mUserCountInfo.page_name = "BOTH"; //当前页面名称
            mUserCountInfo.from_page_code = "KaoyanTitleBase"; //来源页面code
            mUserCountInfo.from_page_name = "阅读真题详情";//来源页面名称
            mUserCountInfo.from_position_code = "Button_2";// 来源栏位code
            mUserCountInfo.from_position_name = "BOTH";// 来源栏位名称
            mUserCountInfo.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel"); //渠道
            mUserCountInfo.content_type = "test_content_detail"; // 内容类型
            mUserCountInfo.ext1 = ""+year; 
            mUserCountInfo.ext2 = ""+title; 
            mUserCountInfo.ext3 = ""+index; 
            mUserCountInfo.ext4 = ""+DataManager.Instance().PageStats_Number_text;
            UIUtils.setPageStatslog(mUserCountInfo);
            
            DataManager.Instance().PageAdapter = "title_tq_textpage";
            DataManager.Instance().PageAdapterName = "BOTH";
            // curView must follow the shown child; switchTQOnClickListener has no case for 3, so a
            // mode-switch tap while this page is shown changes nothing.
            container.setDisplayedChild(3);
            curView = 3;
            toClassPage();
            
        }
    };
    /**
     * 真题的详情的下载按钮
     */
    private View.OnClickListener downloadOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            //增加打点
            UserCountInfo mUserCountInfo = new UserCountInfo();//创建对象
            // Tab for child 0, the page onCreate and setView start on; a stats record is logged on
            // every tap, not only on the first.
            mUserCountInfo.page_code = "title_q_list"; //当前页面code
            mUserCountInfo.page_name = "QUESTION"; //当前页面名称
            mUserCountInfo.from_page_code = "KaoyanTitleBase"; //来源页面code
            mUserCountInfo.from_page_name = "阅读真题详情";//来源页面名称
            mUserCountInfo.from_position_code = "Button_0";// 来源栏位code
            mUserCountInfo.from_position_name = "QUESTION";// 来源栏位名称
            mUserCountInfo.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel"); //渠道
            mUserCountInfo.content_type = "test_content_detail"; // 内容类型
            mUserCountInfo.ext1 = ""+year; 
            mUserCountInfo.ext2 = ""+title; 
            mUserCountInfo.ext3 = ""+index; 
            mUserCountInfo.ext4 = ""+DataManager.Instance().PageStats_Number_text;
            UIUtils.setPageStatslog(mUserCountInfo);
            
            // These values are stored on the DataManager instance rather than in this activity, so
            // they hold the page last chosen here after the tab changes again or the screen
            // closes.
            DataManager.Instance().PageAdapter = "title_q_list";
            DataManager.Instance().PageAdapterName = "QUESTION";
            container.setDisplayedChild(0);
            curView = 0;
            toDownloadPage();
        }
    };
    /**
     * Tab for child 1. Each tab listener repeats the same five steps (stats record, DataManager
     * page name, flipper index, curView, tab highlight), so adding or changing a tab means
     * updating all five together.
     */
    private View.OnClickListener downloadingOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
          //增加打点
            UserCountInfo mUserCountInfo = new UserCountInfo();//创建对象
            mUserCountInfo.page_code = "title_t_textpage"; //当前页面code
            mUserCountInfo.page_name = "TEXT"; //当前页面名称
            mUserCountInfo.from_page_code = "KaoyanTitleBase"; //来源页面code
            mUserCountInfo.from_page_name = "阅读真题详情";//来源页面名称
            mUserCountInfo.from_position_code = "Button_1";// 来源栏位code
            mUserCountInfo.from_position_name = "TEXT";// 来源栏位名称
            mUserCountInfo.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel"); //渠道
            mUserCountInfo.content_type = "test_content_detail"; // 内容类型
            mUserCountInfo.ext1 = ""+year; 
            mUserCountInfo.ext2 = ""+title; 
            mUserCountInfo.ext3 = ""+index; 
            mUserCountInfo.ext4 = ""+DataManager.Instance().PageStats_Number_text;
            UIUtils.setPageStatslog(mUserCountInfo);
            
            DataManager.Instance().PageAdapter = "title_t_textpage";
            DataManager.Instance().PageAdapterName = "TEXT";
            container.setDisplayedChild(1);
            curView = 1;
            toDownloadingPage();

        }
    };
    private View.OnClickListener downloadedOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            //增加打点
            UserCountInfo mUserCountInfo = new UserCountInfo();//创建对象
            mUserCountInfo.page_code = "title_tq_textpage"; //当前页面code
            mUserCountInfo.page_name = "BOTH"; //当前页面名称
            mUserCountInfo.from_page_code = "KaoyanTitleBase"; //来源页面code
            mUserCountInfo.from_page_name = "阅读真题详情";//来源页面名称
            mUserCountInfo.from_position_code = "Button_2";// 来源栏位code
            mUserCountInfo.from_position_name = "BOTH";// 来源栏位名称
            mUserCountInfo.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel"); //渠道
            mUserCountInfo.content_type = "test_content_detail"; // 内容类型
            mUserCountInfo.ext1 = ""+year; 
            mUserCountInfo.ext2 = ""+title; 
            mUserCountInfo.ext3 = ""+index; 
            mUserCountInfo.ext4 = ""+DataManager.Instance().PageStats_Number_text;
            UIUtils.setPageStatslog(mUserCountInfo);
            
            DataManager.Instance().PageAdapter = "title_tq_textpage";
            DataManager.Instance().PageAdapterName = "BOTH";
            container.setDisplayedChild(2);
            curView = 2;
            toDownloadedPage();
        }
    };
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
    }
    };
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
        finish();
    }
    };
    /**
     * Opens the share dialog with the title button's text. The static shareTitle is assigned
     * before the dialog is opened, and the catch handles the ParseException that
     * showAppPageWindowDialog declares, printing it without any message to the user.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {
            @Override
        public void onClick(View arg0) {
            try {
        
            DialogThridUtils.shareTitle=""+tv_title_name.getText().toString();
            DialogThridUtils.showAppPageWindowDialog(KaoyanTitleBase.this,true,true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
    private View.OnClickListener switchTQOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
               // Cycles curView 0 to 1 to 2 and back to 0, showing the matching child on each tap;
               // the animations used are whichever ones the last title change set on the container.
               switch(curView){
                case 0:
                    container.showNext();
                    curView = 1;
                    break;
                case 1:
                    container.showNext();
                    curView = 2;
                    break;
                case 2:
                    container.setDisplayedChild(0);
                    curView = 0;
                    break;
                }
    }
    };
    /**
     * Moves to the previous title: closes the current study span with the current time and EndFlg
     * "0", marks the record not uploaded, steps back one and refreshes with right-in/left-out
     * animations. At position 0 the tap does nothing.
     */
    private View.OnClickListener preTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
        if(curPosition > 0){
              EndTime = getDeviceInfo.getCurrentTime();
              studyRecordInfo.EndFlg = "0";
              studyRecordInfo.EndTime = EndTime;
              studyRecordInfo.IsUpload = false;
              curPosition -=1;
            container.setInAnimation(rightinAnimation);
            container.setOutAnimation(leftoutAnimation);
            refreshData(curPosition);
            }
        };
    };
    private View.OnClickListener preSpeedOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
        }
    };
    private View.OnClickListener switchSpOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
    }

    };
    private View.OnClickListener nextSpeedOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
        }
    
    };
    
    private View.OnClickListener nextTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0){
   
            // Mirror of the previous button: at the last title (curPosition == titleList.size() -
            // 1) the tap does nothing; otherwise it closes the span the same way and slides the
            // next title in from the other side.
            if(curPosition < titleList.size() -1){
                EndTime = getDeviceInfo.getCurrentTime();
                studyRecordInfo.EndTime = EndTime;
                studyRecordInfo.EndFlg = "0";
                studyRecordInfo.IsUpload = false;
                curPosition +=1;
            container.setInAnimation(lefinAnimation);
            container.setOutAnimation(rightoutAnimation);
            refreshData(curPosition);
            }
        }
    };
    /**
     * Keeps the play/pause image and the study record in step with playback: resume stamps
     * BeginTime, while completion, failure, pause and stop stamp EndTime and set IsUpload back to
     * false.
     */
    private OnPlayStateChangedListener onPlayStateChangedListener = new OnPlayStateChangedListener(){

        @Override
        public void playCompletion() {
            switchSPButton.setBackgroundResource(R.drawable.button_play);
            if(SettingConfig.Instance(KaoyanTitleBase.this).isAutoNextTitle()){
 
                 EndTime = getDeviceInfo.getCurrentTime();
                 studyRecordInfo.EndTime = EndTime;
                 // EndFlg "1" marks playback that ran to the end; failure, pause, stop and manual
                 // title changes all write "0".
                 studyRecordInfo.EndFlg = "1";
                 studyRecordInfo.IsUpload = false;
                 // Auto-advance waits 5 * 1000 = 5000 ms and goes through handler_2 message 0,
                 // which checks the last-title bound again when it runs.
                 handler_2.sendEmptyMessageDelayed(0, 5*1000);
                
            }
 
        }

        @Override
        public void playFaild() {
            // Failure, pause and stop all reset the button to the play image and close the span
            // with EndFlg "0", and none of them posts the auto-advance message.
            switchSPButton.setBackgroundResource(R.drawable.button_play);
            EndTime = getDeviceInfo.getCurrentTime();
            studyRecordInfo.EndTime = EndTime;
            studyRecordInfo.EndFlg = "0";
            studyRecordInfo.IsUpload = false;
            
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
        public void playResume() {
            // Resuming starts a new timed span, so BeginTime is refreshed here while EndTime keeps
            // its old value until the next stop.
            BeginTime = getDeviceInfo.getCurrentTime();
            studyRecordInfo.BeginTime = BeginTime;
            switchSPButton.setBackgroundResource(R.drawable.button_pause);
            
            
        }

        @Override
        public void playSuccess() {
            // Start of playback only swaps the button image; the span's BeginTime is stamped in
            // playResume.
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
        public void setPlayTime(String currTime,String allTime) {
            
        }};  
    
        /**
         * Main-thread handler for delayed work: message 0 advances one title after playback
         * completes, message 1 shows or hides the four class rows once iniTextTitleDate has filled
         * their URLs.
         */
        Handler handler_2 = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
           switch(msg.what){
           case 0:
            // Unlike the next button, this path writes no EndTime, because playCompletion already
            // stamped it before posting the message.
            if(curPosition < titleList.size() -1){
                curPosition +=1;
            container.setInAnimation(lefinAnimation);
            container.setOutAnimation(rightoutAnimation);
            refreshData(curPosition,getDeviceInfo.getCurrentTime());
            }
               break;
           case 1:
               // A row is shown when its URL contains "http" and hidden otherwise; for example,
               // analysis holding a link while mp3 is still "" shows the first row and hides the
               // fourth.
               if(analysis.contains("http")){
                   ll_item_answer_option_1_class.setVisibility(View.VISIBLE);
               }else{
                   ll_item_answer_option_1_class.setVisibility(View.GONE);
               }
               if(translate.contains("http")){
                   ll_item_answer_option_2_class.setVisibility(View.VISIBLE);
               }else{
                   ll_item_answer_option_2_class.setVisibility(View.GONE);
               }
               if(word.contains("http")){
                   ll_item_answer_option_3_class.setVisibility(View.VISIBLE);
               }else{
                   ll_item_answer_option_3_class.setVisibility(View.GONE);
               }
               if(mp3.contains("http")){
                   ll_item_answer_option_4_class.setVisibility(View.VISIBLE);
               }else{
                   ll_item_answer_option_4_class.setVisibility(View.GONE);
               }
               break;
           }};
        };
      
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
    
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    
    /**
     * Receives word selections from both text pages: it hides the word card first, then shows it
     * and looks the word up when the selection is letters only and the network is available;
     * otherwise a toast explains why nothing was looked up.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
        @Override
        public void selectTextEvent(String selectText, String selectSentence,String compnum,String compname,String testpart,String testnumber) {
            
            wordCard.setVisibility(View.GONE);
            // matches needs the whole selection to be ASCII letters, so "reading" passes while
            // "don't" or "word," get the take-a-word toast; an empty selection also passes,
            // because * allows zero letters.
            if(selectText.matches("^[a-zA-Z]*")){
                if (CheckNetWork.isNetworkAvailable(KaoyanTitleBase.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(selectText, selectSentence, compnum, compname,testpart,testnumber);
                } else {

                    Toast toast = Toast.makeText(
                            KaoyanTitleBase.this,
                            KaoyanTitleBase.this.getString(R.string.play_check_network), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }else {
                CustomToast.showToast(KaoyanTitleBase.this, R.string.play_please_take_the_word, 1000);
            }
        }

        @Override
        public void selectParagraph(int paragraph) {
            
        }
    };
    
    /**
     * Drives paragraph highlighting: message 0 syncs the combined text page, 2 the text-only page
     * and 1 clears the highlight; 0 and 2 do nothing while currParagraph is 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0:
                    if(currParagraph != 0)            
                        currentTextViewTQ.snyParagraphTQ(currParagraph);
                    break;
                case 1:
                    currentTextViewT.unsnyParagraph();
                    break;
                case 2:
                    if(currParagraph != 0)          
                        currentTextViewT.snyParagraphT(currParagraph);
                    break;
            }
            
        }
    };
    
    /**
     * Swipe detector: stores x on ACTION_DOWN and compares it on ACTION_UP. Down at 300 and up at
     * 420 gives 120, at least distance, so curPosition goes up by one and the title refreshes. It
     * consumes down and up events and returns false for all others.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener(){
        
        float oldx = 0;
        float newx = 0;
        float distance = 100;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 第一次按下的时候，获取初始位置
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                oldx = event.getX();
                return true;
            }
            // 滑动距离超过100时切换题目
            else if(event.getAction() == MotionEvent.ACTION_UP) {
                newx = event.getX();
                if (newx - oldx >=distance) {
                    curPosition += 1;
                    refreshData(curPosition);
                }else if (newx - oldx <= (0-100)) {
                    curPosition -=1;
                    refreshData(curPosition); 
                }
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to be called before setContentView; the layout supplies its own
        // title bar buttons instead of the system title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtitle_base4);
        // Screen width is measured before ini and findView because findView sizes the ad images
        // from it.
        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        screenWidth = dm2.widthPixels;
        // Order matters: ini reads the intent and builds the adapter and animations, findView
        // needs title from ini, setView uses the views and animations, and addListener binds the
        // adapter created in ini.
        ini();
        findView();
        setView();
        addListener();
        autoPlay();
        //增加打点
        UserCountInfo mUserCountInfo = new UserCountInfo();//创建对象
        // First record logs entry to this screen from the title list, using the list position,
        // title and year DataManager holds; the second record logs the initial question-list tab.
        mUserCountInfo.page_code = "KaoyanTitleBase"; //当前页面code
        mUserCountInfo.page_name = "阅读真题详情"; //当前页面名称
        mUserCountInfo.from_page_code = "RTest"; //来源页面code
        mUserCountInfo.from_page_name = "阅读真题题目列表";//来源页面名称
        mUserCountInfo.from_position_code = "ListView_"+DataManager.Instance().PageStats_index;// 来源栏位code
        mUserCountInfo.from_position_name = ""+DataManager.Instance().PageStats_title;// 来源栏位名称
        mUserCountInfo.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel"); //渠道
        mUserCountInfo.content_type = "test_content_detail"; // 内容类型
        mUserCountInfo.ext1 = ""+DataManager.Instance().PageStats_year; 
        mUserCountInfo.ext2 = ""+DataManager.Instance().PageStats_title; 
        mUserCountInfo.ext3 = ""+DataManager.Instance().PageStats_index; 
        mUserCountInfo.ext4 = ""+DataManager.Instance().PageStats_Number_text;
        UIUtils.setPageStatslog(mUserCountInfo);
        
      //增加打点
        UserCountInfo mUserCountInfo2 = new UserCountInfo();//创建对象
        mUserCountInfo2.page_code = "title_q_list"; //当前页面code
        mUserCountInfo2.page_name = "QUESTION"; //当前页面名称
        mUserCountInfo2.from_page_code = "KaoyanTitleBase"; //来源页面code
        mUserCountInfo2.from_page_name = "阅读真题详情";//来源页面名称
        mUserCountInfo2.from_position_code = "Button_0";// 来源栏位code
        mUserCountInfo2.from_position_name = "QUESTION";// 来源栏位名称
        mUserCountInfo2.vendor = ""+ ConfigManager.Instance(KaoyanTitleBase.this).loadString("channel"); //渠道
        mUserCountInfo2.content_type = "test_content_detail"; // 内容类型
        mUserCountInfo2.ext1 = ""+year; 
        mUserCountInfo2.ext2 = ""+title; 
        mUserCountInfo2.ext3 = ""+index; 
        mUserCountInfo2.ext4 = ""+DataManager.Instance().PageStats_Number_text;
        UIUtils.setPageStatslog(mUserCountInfo2);
        // Both requests start after the views exist because their callbacks write to the text
        // pages and the class rows; their responses can arrive in either order.
        iniTextDate();

        iniTextTitleDate();
        toDownloadPage();

    }
    
    /**
     * Fetches the passage sentences for Read_text on an IO thread and handles them on the main
     * thread. On result code 200 with a non-empty list it rebuilds sectiontext and rebinds both
     * text pages the same way setView does; any other result, or an error, leaves the sentences
     * loaded from DataManager in place.
     */
    private void iniTextDate() {
        ReviewsService service = ServiceFactory.createService("http://www.quizhost.example/",ReviewsService.class);
        DensityUtil.LogiUtil("getTextListendate", "iniTextDate: Read_text===" + Read_text);
        service.getTextReadingdate("" + Read_text, "jiaozi").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TextReadingResponse>() {
            @Override
            public void onError(Throwable e) {
                // Errors, including UnknownHostException when offline, end here with no message,
                // so the screen keeps showing the sentences it already had.
                if(e instanceof UnknownHostException) {

                }
            }

            @Override
            public void onNext(TextReadingResponse response) {
                if(200 == response.getResult_code()){
                    if (response.getInfo() != null) {
                        if (response.getInfo().size() > 0) {
                            ArrayList<TextReadingInfo> info = response.getInfo();

                                // sectiontext refers to DataManager's textList, assigned in ini,
                                // so clearing and refilling it here also changes that shared list.
                                sectiontext.clear();
                                for(TextReadingInfo textReadingInfo : info){
                                    Text text = new Text();
                                    text.sTitleNum = textReadingInfo.titlenum;
                                    text.TitleName = textReadingInfo.titlename;
                                    // senindex arrives as a string and is parsed to an int; a
                                    // non-numeric value throws here and leaves sectiontext only
                                    // partly rebuilt.
                                    text.SenIndex = Integer.parseInt(textReadingInfo.senindex);
                                    text.SentenceCN = textReadingInfo.sentenceCN;
                                    text.Sentence = textReadingInfo.sentence;
                                    sectiontext.add(text);
                                }
                            currentTextViewTQ.setTextList(sectiontext);
                            currentTextViewTQ.setTpstcb(tp);

                            // Both pages get the same year and the first sentence's NumberIndex;
                            // the size check avoids get(0) on an empty list.
                            if(sectiontext.size() > 0)
                            {
                                currentTextViewTQ.AttributeSet(year, year, "kaoyanreading_reading_text", ""+sectiontext.get(0).NumberIndex);
                                currentTextViewT.AttributeSet(year, year, "kaoyanreading_reading_text", ""+sectiontext.get(0).NumberIndex);
                            }
                            currentTextViewTQ.initSubtitleSum("KaoyanTitleBase");
                            currentTextViewT.setTextList(sectiontext);
                            currentTextViewT.setTpstcb(tp);
                            currentTextViewT.initSubtitleSum("KaoyanTitleBase");

                        }
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Fetches the class video URLs for Read_text; only the first entry of a 200 response is used,
     * and the row visibility update is posted through handler_2 message 1 after 500 ms.
     */
    private void iniTextTitleDate() {
        ReviewsService service = ServiceFactory.createService("http://www.quizhost.example/",ReviewsService.class);
        DensityUtil.LogiUtil("getTextListendate", "iniTextDate: Read_text===" + Read_text);
        service.getTextReadingTitleInfo("" + Read_text, "jiaozi").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TextReadingTitleResponse>() {
            @Override
            public void onError(Throwable e) {
                if(e instanceof UnknownHostException) {

                }
            }

            @Override
            public void onNext(TextReadingTitleResponse response) {
                if(200 == response.getResult_code()){
                    if (response.getInfo() != null) {
                        if (response.getInfo().size() > 0) {
                            ArrayList<TextReadingTitleInfo> info = response.getInfo();

                            if(info.size() > 0){
                                mp3 = info.get(0).mp3;
                                analysis = info.get(0).analysis;
                                translate = info.get(0).translate;
                                word = info.get(0).word;

                            }

                        }
                    }
                }
                // Posted after every onNext whatever the result code, so the rows are checked
                // again even when the URLs were not updated; an error skips it, leaving the rows
                // as the layout set them.
                handler_2.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When the keepScreenLit setting is on, a bright-screen wake lock is taken on each resume
        // and released in onStop, so the screen stays lit only while this activity is visible.
        if(ConfigManager.Instance(this).loadBoolean("keepScreenLit") && (wakeLock == null || !wakeLock.isHeld())){
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "my Lock");
            wakeLock.acquire();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_title, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (myPhoneStateListener != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ConfigManager.Instance(KaoyanTitleBase.this).loadBoolean("backgroundPlay");
        // The null and isHeld checks make this a no-op when the setting was off and no lock
        // exists, or when the lock was already released.
        if (wakeLock != null && wakeLock.isHeld())
        {
           wakeLock.release();
        }
    }
    
    /**
     * Reads the launch intent and DataManager lists into fields and creates what later steps
     * depend on: the study record, the animations and the answer adapter. It must run before
     * findView, which calls title.contains.
     */
    public void ini() {
        mContext = this;
        Intent intent = getIntent();
        // position defaults to -1 when the extra is absent, and titleInfoList.get(-1) then throws,
        // so the launching screen must pass a valid index.
        curPosition = intent.getIntExtra("position", -1);
        curTitleInfo = DataManager.Instance().titleInfoList.get(curPosition);
        titleList = new ArrayList<String>();
        for (TitleInfo titleInfo : DataManager.Instance().titleInfoList) {
            titleList.add(titleInfo.TitleName);
        }
        year = intent.getStringExtra("year");
        title = intent.getStringExtra("title");
        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    
        //监听一些状态，比如电话的状态，呼入，呼出等
        int events = PhoneStateListener.LISTEN_CALL_STATE;

        // Registers MyPhoneStateListener for call-state changes only (LISTEN_CALL_STATE).
        myPhoneStateListener = new MyPhoneStateListener();
        mTelephonyManager.listen(myPhoneStateListener, events);
        
        // sectionExplain, sectionAnswer and sectiontext are references to DataManager's lists, so
        // changes made through these fields are seen through DataManager too.
        sectionExplain = DataManager.Instance().explains;
        
        new ZDBHelper(mContext);
        sectionAnswer = DataManager.Instance().anwserList;
           
        sectiontext = DataManager.Instance().textList;
        if(sectiontext != null && sectiontext.size() > 0)
        {
            // The first sentence's title number keys both network requests made in onCreate.
            Read_text = sectiontext.get(0).sTitleNum;
        }
        
      // curView is loaded from exerciseMode here and again after the adapter is built; setView
      // later sets it to 0 regardless.
      curView = ConfigManager.Instance(this).loadInt("exerciseMode");
       getDeviceInfo = new GetDeviceInfo(mContext);
        studyRecordInfo = new StudyRecordInfo();
        studyRecordInfo.appId = "YOUR_APP_ID";
        studyRecordInfo.appName = "ToelfListening";
        studyRecordInfo.Lesson = "kaoyanreading";
        studyRecordInfo.IP = getDeviceInfo.getLocalIPAddress();
        studyRecordInfo.DeviceId = getDeviceInfo.getLocalMACAddress();
        studyRecordInfo.Device = getDeviceInfo.getLocalDeviceType();
        studyRecordInfo.LessonId = LessonId;
        studyRecordInfo.updateTime = "   ";
        studyRecordInfo.EndFlg = " ";
            // uid is the logged-in user's id, or "0" when nobody is logged in.
            if(AccountManager.Instace(mContext).checkUserLogin()){
                studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
            }else{
                studyRecordInfo.uid = "0";
            }
           
            // 切换动画
            lefinAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
            rightoutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out);
            leftoutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_out);
            rightinAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
            // 选择模式的adapter
            adapter = new TitleQuestionTwoRAdapter(mContext, sectionAnswer, type,tp,studyRecordInfo,titlepath,isSectionD);
            curView = ConfigManager.Instance(this).loadInt("exerciseMode");
         }
    
     /**
      * Call-state listener registered in ini; every case only breaks, so calls do not change this
      * screen's state.
      */
     class MyPhoneStateListener extends PhoneStateListener
     {
         //重写onCallStateChanged，当状态改变时触发调用  
         @Override
         public void onCallStateChanged(int state, String incomingNumber)
         {              
             switch (state) {
            case TelephonyManager.CALL_STATE_IDLE://空闲  

                break;  

            case TelephonyManager.CALL_STATE_OFFHOOK://摘机  

                break;  

            case TelephonyManager.CALL_STATE_RINGING://响铃  

                break;  
            default:  

                break;  
            }
         }
     };

    /**
     * Looks up all views from rtitle_base4, fills the title bar and the two course-ad panels and
     * sizes the ad images. It needs title from ini and screenWidth from onCreate.
     */
    public void findView() {
        //自定义title
        backButton = (Button)findViewById(R.id.title_base_back);
        titleNameTextView = (TextView)findViewById(R.id.title_base_title_text);
        favTitleImageView = (ImageView)findViewById(R.id.title_base_fav_title);
        shaerImageView = (Button)findViewById(R.id.share);
        switchTQImageView = (ImageView)findViewById(R.id.title_base_switch_mode);
        prevTitleButton = (Button)findViewById(R.id.title_base_prev);
        preSpeedButton = (Button)findViewById(R.id.title_base_prev_sen);
        switchSPButton = (Button)findViewById(R.id.title_base_pause_start);
        nextSpeedButton = (Button)findViewById(R.id.title_base_next_sen);
        nextTitleButton = (Button)findViewById(R.id.title_base_next);
        container = (ViewFlipper)findViewById(R.id.title_base_container);
        answerListViewTQ = (ListView)findViewById(R.id.title_tq_list);
        currentTextViewTQ = (SubtitleSynView)findViewById(R.id.title_tq_textpage);
        answerListViewQ = (ListView)findViewById(R.id.title_q_list);
        currentTextViewT = (SubtitleSynView)findViewById(R.id.title_t_textpage);
        wordCard = (WordCard)findViewById(R.id.title_base_wordcard);
        btn_download = (TextView)findViewById(R.id.btn_download);
        btn_downloading = (TextView)findViewById(R.id.btn_downloading);
        btn_downloaded = (TextView)findViewById(R.id.btn_downloaded);
        btn_class = (TextView)findViewById(R.id.btn_class);

        btn_title_left = (Button)findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button)findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setText("");
        btn_title_word = (Button)findViewById(R.id.btn_title_word);
        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_word.setVisibility(View.VISIBLE);
        btn_title_word.setBackgroundResource(R.drawable.word);
        btn_title_vip = (Button)findViewById(R.id.btn_title_vip);
        btn_title_vip.setVisibility(View.VISIBLE);
        btn_title_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetVipInfo();
            }
        });
        tv_title_name = (Button)findViewById(R.id.btn_title);
        String tv_title_name_title = title;
        // The displayed title drops "四级真题" and "六级真题"; the second replace works on the result of
        // the first, so a title containing both loses both.
        if (title.contains("四级真题")){
            tv_title_name_title = title.replace("四级真题","");
        }
        if (title.contains("六级真题")){
            tv_title_name_title = tv_title_name_title.replace("六级真题","");
        }
        tv_title_name.setText(tv_title_name_title);

        ad_q_class_image = (ImageView)findViewById(R.id.ad_q_class_image);
        ad_t_class_image = (ImageView)findViewById(R.id.ad_t_class_image);
        ad_class_image_1 = (ImageView)findViewById(R.id.ad_class_image_1);
        ad_class_image_2 = (ImageView)findViewById(R.id.ad_class_image_2);
        ad_class_image_3 = (ImageView)findViewById(R.id.ad_class_image_3);
        ad_class_image_4 = (ImageView)findViewById(R.id.ad_class_image_4);
        ll_item_answer_option_1_class = (LinearLayout)findViewById(R.id.ll_item_answer_option_1_class);
        ll_item_answer_option_2_class = (LinearLayout)findViewById(R.id.ll_item_answer_option_2_class);
        ll_item_answer_option_3_class = (LinearLayout)findViewById(R.id.ll_item_answer_option_3_class);
        ll_item_answer_option_4_class = (LinearLayout)findViewById(R.id.ll_item_answer_option_4_class);
        ll_class_t = (LinearLayout)findViewById(R.id.ll_class_t);
        ll_class_q = (LinearLayout)findViewById(R.id.ll_class_q);
        ad_q_class_title = (TextView)findViewById(R.id.ad_q_class_title);
        ad_t_class_title = (TextView)findViewById(R.id.ad_t_class_title);
        ad_q_class_ad = (TextView)findViewById(R.id.ad_q_class_ad);
        ad_t_class_ad = (TextView)findViewById(R.id.ad_t_class_ad);

        ad_q_class_image.setScaleType(ImageView.ScaleType.FIT_XY);

        // An ad is picked at random from myRecoAdClassList when it has more than one entry; with
        // one entry index 0 is used, and with none the checks below skip loading and make the
        // click do nothing.
        int adindex = 0;
        if(DataManager.Instance().myRecoAdClassList.size() > 1){
            adindex = new Random().nextInt(DataManager.Instance().myRecoAdClassList.size());
        }

        // Copied to a local that is not reassigned so the click listener below can capture it;
        // adindex itself is reassigned and so cannot be captured.
        int finalAdQClassIndex = adindex;

        ad_q_class_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if(DataManager.Instance().myRecoAdClassList.size() > adindex) {
            Picasso.get().load(DataManager.Instance().myRecoAdClassList.get(adindex).imgurl).into(ad_q_class_image);
            ad_q_class_title.setText(DataManager.Instance().myRecoAdClassList.get(adindex).title);
            ad_q_class_ad.setText(DataManager.Instance().myRecoAdClassList.get(adindex).share_subtitle);
        }

        ll_class_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time, so the size check guards against it having
                // shrunk since the ad was chosen.
                if (DataManager.Instance().myRecoAdClassList.size() <= finalAdQClassIndex) {
                    return;
                }
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("cetLevelInfo", DataManager.Instance().myRecoAdClassList.get(finalAdQClassIndex));
                mContext.startActivity(intent);
            }
        });

        // The text-page ad is picked the same way and filled whenever the list has an entry at
        // that index, so the panel shows the ad its click opens.
        int adindex2 = 0;
        if(DataManager.Instance().myRecoAdClassList.size() > 1){
            adindex2 = new Random().nextInt(DataManager.Instance().myRecoAdClassList.size());
        }
        if(DataManager.Instance().myRecoAdClassList.size() > adindex2){
            ad_t_class_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.get().load(DataManager.Instance().myRecoAdClassList.get(adindex2).imgurl).into(ad_t_class_image);
            ad_t_class_title.setText(DataManager.Instance().myRecoAdClassList.get(adindex2).title);
            ad_t_class_ad.setText(DataManager.Instance().myRecoAdClassList.get(adindex2).share_subtitle);
        }

        int finalAdTClassIndex = adindex2;
        ll_class_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataManager.Instance().myRecoAdClassList.size() <= finalAdTClassIndex) {
                    return;
                }
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("cetLevelInfo", DataManager.Instance().myRecoAdClassList.get(finalAdTClassIndex));
                mContext.startActivity(intent);
            }
        });

        ViewGroup.LayoutParams params = ad_q_class_image.getLayoutParams();
        // Ad images are 80% of the screen width with a 640:360 shape. For a 1080-pixel screen,
        // 1080*8/10 = 864 wide and 864*360/640 = 486 high, each integer division truncating. The
        // same params object is then set on all six images, so they share one size.
        params.height = screenWidth*8/10*360/640;
        params.width = screenWidth*8/10;
        ad_q_class_image.setLayoutParams(params);
        ad_t_class_image.setLayoutParams(params);
        ad_class_image_1.setLayoutParams(params);
        ad_class_image_2.setLayoutParams(params);
        ad_class_image_3.setLayoutParams(params);
        ad_class_image_4.setLayoutParams(params);
    }
    
    /**
     * Rebinds the sentence list and selection callback to both text pages, then shows the first
     * page. The flipper is first set to curView with left-in/right-out animations, then set back
     * to child 0 and the first tab, so every call, including each refreshData, ends on the
     * question list.
     */
    public void setView() {
        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewTQ.setTpstcb(tp);
        
        if(sectiontext.size() > 0)
        {
            currentTextViewTQ.AttributeSet(year, year, "kaoyanreading_reading_text", ""+sectiontext.get(0).NumberIndex);
            currentTextViewT.AttributeSet(year, year, "kaoyanreading_reading_text", ""+sectiontext.get(0).NumberIndex);
        }
        currentTextViewTQ.initSubtitleSum("KaoyanTitleBase");
        currentTextViewT.setTextList(sectiontext);
        currentTextViewT.setTpstcb(tp);
        currentTextViewT.initSubtitleSum("KaoyanTitleBase");
        
        container.setDisplayedChild(curView);
         container.setInAnimation(lefinAnimation);
          container.setOutAnimation(rightoutAnimation);
         
        ConfigManager.Instance(this).loadBoolean("slideChangeQuestion");
        
        curView = 0;
        container.setDisplayedChild(0);
        toDownloadPage();
        String tv_title_name_title = title;
        if (title.contains("四级真题")){
            tv_title_name_title = title.replace("四级真题","");
        }
        if (title.contains("六级真题")){
            tv_title_name_title = tv_title_name_title.replace("六级真题","");
        }
        tv_title_name.setText(tv_title_name_title);
    }
    
    /**
     * Wires every view to its listener; it must run after ini and findView because it uses the
     * adapter and the views they create.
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
        // Both answer lists use the same adapter instance, so they always show the same answers.
        answerListViewTQ.setAdapter(adapter);
        answerListViewQ.setAdapter(adapter);
        shaerImageView.setOnClickListener(shareClickListener);
        btn_download.setOnClickListener(downloadOnClickListener);
        btn_downloading.setOnClickListener(downloadingOnClickListener);
        btn_downloaded.setOnClickListener(downloadedOnClickListener);
        btn_class.setOnClickListener(classOnClickListener);

        // The four class images open the analysis, translation, word and audio videos in that
        // order, each through the same VIP check.
        ad_class_image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                verifyVipinfo(analysis);
            }
        });
        ad_class_image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                verifyVipinfo(translate);
            }
        });
        ad_class_image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                verifyVipinfo(word);
            }
        });
        ad_class_image_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                verifyVipinfo(mp3);
            }
        });

        // The title bar's left and right buttons reuse the back and share listeners, so they
        // behave like backButton and favTitleImageView.
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(favTitleOnClickListener);
        btn_title_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(KaoyanTitleBase.this, MyFavWordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts AdvancedPlayActivity with the given URL plus fixed style, class, id and empty lesson
     * extras.
     */
    private void goToPlay(String url) {
        Intent intent = new Intent(mContext, AdvancedPlayActivity.class); // 直接启动播放器
        intent.putExtra("videoInfo",  url);
        intent.putExtra("videoStyle", "1");
        intent.putExtra("classid", "11358");
        intent.putExtra("id", "68257");
        intent.putExtra("lessonid", "");
        startActivity(intent);
    }

    /**
     * Plays a class video when the user is VIP (isVip() == 1) and the URL contains "http"; a VIP
     * user with no link gets a notice toast, and anyone else gets the VIP dialog instead of the
     * video.
     */
    private void verifyVipinfo(String url){
        if(SettingConfig.Instance(mContext).isVip()==1){
            if(url.contains("http")){
                goToPlay(url);
            }else{
                Toast.makeText(mContext,"2023年视频会在冲刺阶段更新，2010年前视频不提供",5).show();
            }
        }else{
            DialogThridUtils.showVipWindowDialog("KaoyanBase","考研英语米考试题库做题详情",mContext,true,true);
        }
    }
    
    public void autoPlay() {
    
      
    }
    
    /**
     * 获取当前时间对应的段落
     */
    public int getParagraph(int second) {
        // Returns how many leading sentences start at or before second. With timings 0, 5 and 12
        // and second = 7, the loop passes 0 and 5 and stops at 12, returning 2; a time past the
        // last timing returns size(), and a null or empty list returns 0.
        int index = 0;

        if(sectiontext == null || sectiontext.size() ==0) { return 0; }
        // The loop relies on Timing rising through the list and stops at the first sentence that
        // starts later than second.
        while(index < sectiontext.size() && second >= sectiontext.get(index).Timing)
            index++;
        
        return index;        
    }
    
    /**
     * Loads the sentences, questions and explanations of the passage that the title at position
     * names, as QuestionBankTypeActivity lists and loads it: "<book> Unit <u> Text <n>".
     */
    private void loadTitle(int position) {
        String[] name = DataManager.Instance().titleInfoList.get(position).TitleName.split(" ");
        String unit = name[1] + " " + name[2];
        String textNum = name[3] + " " + name[4];
        PassageHelper helper = QuestionBankTypeActivity.passages(mContext,
                Arrays.asList(QuestionBankTypeActivity.READ_BOOKS).indexOf(name[0]));
        DataManager.Instance().textList = sectiontext = helper.getTitleTexts(unit, textNum);
        DataManager.Instance().anwserList = sectionAnswer = helper.getTitleAnswers(unit, textNum);
        DataManager.Instance().rExplains = helper.getTitleExplains(unit, textNum);
        TitleQuestionTwoRAdapter.handOverExplains();
    }

    /**
     * Loads the lists of the title at position into both text pages and the shared adapter,
     * resets paragraph sync and the mode, then calls setView, which returns the flipper to the
     * first page. Callers change curPosition and set the animations before calling it.
     */
    public void refreshData(int position) {
        currParagraph = 0;
        curView = ConfigManager.Instance(this).loadInt("exerciseMode");
        loadTitle(position);

        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewT.setTextList(sectiontext);
        adapter.answerList=sectionAnswer;
        adapter.notifyDataSetChanged();
        // 更新显示的数据
        setView();
        
        
    }
    
    /**
     * Same steps as refreshData(int); this overload is the one the auto-advance path in handler_2
     * calls.
     */
    public void refreshData(int position,String beginTime) {
       
        currParagraph = 0;

            curView = ConfigManager.Instance(this).loadInt("exerciseMode");
        loadTitle(position);

        currentTextViewTQ.setTextList(sectiontext);
        currentTextViewT.setTextList(sectiontext);
        adapter.answerList=sectionAnswer;
        adapter.notifyDataSetChanged();
        // 更新显示的数据
        setView();
        
        
    }
    /**
     * Puts all four tabs in the unselected style (18sp, spoken_back_press color, white
     * background); each toXPage method calls it first and then enlarges one tab, so exactly one
     * tab looks selected.
     */
    public void initui(){
        btn_download.setTextColor(getResources().getColor(R.color.spoken_back_press));
        btn_downloading.setTextColor(getResources().getColor(R.color.spoken_back_press));
        btn_downloaded.setTextColor(getResources().getColor(R.color.spoken_back_press));
        btn_class.setTextColor(getResources().getColor(R.color.spoken_back_press));
        
        btn_download.setTextSize(18);
        btn_downloading.setTextSize(18);
        btn_downloaded.setTextSize(18);
        btn_class.setTextSize(18);
        btn_download.setBackgroundColor(getResources().getColor(R.color.white));
        btn_downloading.setBackgroundColor(getResources().getColor(R.color.white));
        btn_downloaded.setBackgroundColor(getResources().getColor(R.color.white));
        btn_class.setBackgroundColor(getResources().getColor(R.color.white));
    }
    /**
     * Selected tab style is 24sp in fragment_text color, applied after initui has reset the
     * others.
     */
    void toClassPage(){
        initui();
        btn_class.setTextSize(24);
        btn_class.setTextColor(getResources().getColor(R.color.fragment_text));
  
    }
    void toDownloadPage(){
        initui();
        btn_download.setTextSize(24);
        btn_download.setTextColor(getResources().getColor(R.color.fragment_text));
  
    }
    void toDownloadingPage(){
        initui();
        btn_downloading.setTextSize(24);
        btn_downloading.setTextColor(getResources().getColor(R.color.fragment_text));
   
    }
    void toDownloadedPage(){
        initui();
        btn_downloaded.setTextSize(24);
        btn_downloaded.setTextColor(getResources().getColor(R.color.fragment_text));
        
    }
    /**
     * 会员信息
     */
    public VipInfo vi = new VipInfo();
    /**
     * Asks the server for the VIP state of the stored phone number and reports it through
     * handler5: 0 active, 1 not a member, 2 expired or network error.
     */
    private void GetVipInfo(){

        ClientSession.Instace().asynGetResponse(new VipInfoRequest(ConfigManager.Instance(mContext).loadString("phone")), new IResponseReceiver() {
            @Override
            public void onResponse(BaseHttpResponse response, BaseHttpRequest request, int rspCookie) {
                VipInfoResponse vipInfoResponse = (VipInfoResponse)response;
                if(vipInfoResponse.result.equals("200")){
                    Date nowdate = new Date();
                    // end_time is parsed as a day with no time, i.e. midnight at its start, so on
                    // the end day itself the current time is already later and the membership
                    // counts as expired.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date endtime = formatter.parse(vipInfoResponse.vi.end_time);
                        vi = vipInfoResponse.vi;

                        // Only an unexpired date turns the local VIP flag on and stores the end
                        // date; an expired date leaves the flag as it was.
                        if(endtime.getTime() >= nowdate.getTime()){
                            SettingConfig.Instance(mContext).setVip(1);
                            ConfigManager.Instance(mContext).putString("endtime",vipInfoResponse.vi.end_time);
                            handler5.sendEmptyMessage(0);
                        }else{
                            handler5.sendEmptyMessage(2);
                        }
                    } catch (ParseException e) {
                        // An unparseable end date is only printed: no toast is shown and vi keeps
                        // its previous value, because the assignment comes after the parse.
                        e.printStackTrace();
                    }
                }else if(vipInfoResponse.result.equals("400")){
                    // Both "400" and any other code show the not-a-member toast.
                    handler5.sendEmptyMessage(1);
                }else{
                    handler5.sendEmptyMessage(1);
                }


            }
        }, null, new INetStateReceiver() {
            @Override
            public void onSend(BaseHttpRequest request, int rspCookie, int totalLen) {

            }

            @Override
            public void onSendFinish(BaseHttpRequest request, int rspCookie) {

            }

            @Override
            public void onCancel(BaseHttpRequest request, int rspCookie) {

            }

            @Override
            public void onNetError(BaseHttpRequest request, int rspCookie, ErrorResponse errorInfo) {
                // A network error shows the expiry message with whatever end_time vi holds at that
                // moment.
                handler5.sendEmptyMessage(2);

            }

            @Override
            public void onConnected(BaseHttpRequest request, int rspCookie) {

            }

            @Override
            public void onStartConnect(BaseHttpRequest request, int rspCookie) {

            }

            @Override
            public void onRecvFinish(BaseHttpRequest request, int rspCookie) {

            }

            @Override
            public void onRecv(BaseHttpRequest request, int rspCookie, int totalLen) {

            }

            @Override
            public void onStartSend(BaseHttpRequest request, int rspCookie, int totalLen) {

            }

        });
    }
    /**
     * Created as a field on the main thread, so network callbacks can post their results here and
     * the toasts are shown on the UI thread.
     */
    Handler handler5 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0:
                    Toast.makeText(mContext, "尊敬VIP会员，您可以享受我们的最优质的服务!", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(mContext, "您当前不是VIP会员,快快加入我们的会员计划吧!", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(mContext, "您VIP会员已于"+vi.end_time+"过期!，欢迎再次加入我们的会员计划！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
