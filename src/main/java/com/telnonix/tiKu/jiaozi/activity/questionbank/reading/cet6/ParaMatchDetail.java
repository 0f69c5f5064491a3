/*
 * Displays a CET-6 paragraph-matching reading exercise: the passage sits in a scrolling subtitle
 * view and the questions in a swipeable pager. ini() splits the shared RParaMatch record into
 * ParaMatch questions numbered from 36. setView() turns the "++"-separated passage into Text
 * paragraphs and counts them. initData() then builds one ImageFragment per question, passing it
 * that count. onCreate must keep this order: findView needs title from ini, initListener needs
 * mViewPager from initView, and initData needs paralength from setView.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.reading.cet6;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;
import androidx.viewpager.widget.ViewPager;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.StatusBarUtils;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.adapter.questionbank.BaseViewPagerAdapter;
import com.telnonix.tiKu.jiaozi.entity.ParaMatch;
import com.telnonix.tiKu.jiaozi.entity.RParaMatch;
import com.telnonix.tiKu.jiaozi.entity.StudyRecordInfo;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.util.GetDeviceInfo;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.SubduanSynView;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ParaMatchDetail extends FragmentActivity {
    private Context mContext;

    private String title, LessonId, TitleName, year;

    private GetDeviceInfo getDeviceInfo;


    LinearLayout linear_layout_finish;




    private WordCard wordCard;
    private Button btn_title_left;
    private Button btn_title_right;
    private Button btn_title_word;
    private Button tv_title_name;

    private Button btn_start_to_do;
    private ImageButton btn_op_gone, btn_op_up;

    /**
     * Passage view; it stays null until findView binds it, so setView and addListener must run
     * after findView.
     */
    private SubduanSynView currentTextViewPMOriginal=null;
    /**
     * Section record taken from DataManager in ini; its question, explanation, answer, original
     * and translation strings feed everything shown on this screen.
     */
    public RParaMatch sectionrparaMacth;
    private LinearLayout ll_pm_course_btn, ll_pm_answer_btn, ll_pm_analysis_btn;
    private LinearLayout ll_pm_answer,  ll_pm_analysis, ll_rig_answer, ll_start_to_do, ll_question_num, option_card;
    private TextView tv_number, tv_pm_question36,tv_ans36,tv_rig_ans36,tv_ana36;
   private TextView tv_36, tv_37, tv_38, tv_39, tv_40, tv_41,tv_42,tv_43,tv_44,tv_45;
    private RelativeLayout ll_36,ll_37,ll_38,ll_39,ll_40,ll_41,ll_42,ll_43,ll_44,ll_45;

    /**
     * One entry per parsed question, built in ini; its size decides how many pager pages initData
     * creates.
     */
    private ArrayList<ParaMatch> mParaMatchList;
    /**
     * Number of passage paragraphs, set in setView and handed to every fragment; it would still be
     * 0 if initData ran before setView.
     */
    private int paralength;

    /**
     * Of these flags, num_flag alone is toggled here, mirroring the question-number grid's
     * visibility.
     */
    private int num_flag=0, answer_flag=0, analysis_flag=0, op_card_flag=0;//开启关闭标签，0关，1开


    /**
     * Page i holds the fragment for question 36 + i; onPageSelected calls setView on the fragment
     * that becomes visible.
     */
    private List<ImageFragment> mFragmentList;

   ViewPager mViewPager;
   TextView mTextView;
    ScrollView mNoHorizontalScrollView;
    private BaseViewPagerAdapter mBaseViewPagerAdapter;


    private FragmentHostCallback<?> mHost;
    /**
     * Title passed to the share dialog; findView derives it by removing the exam prefix and
     * inserting "月六级".
     */
    public String shareTitle="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_para_match_main);
        StatusBarUtils.setStatusBarMode(this,true, R.color.ali_feedback_color_white);
        ini();
        findView();
        setView();
        addListener();
        // initView comes after addListener because only the pager listener needs mViewPager;
        // initData comes last because it needs both mParaMatchList from ini and paralength from
        // setView.
        initView();
        initListener();
        initData();



    }
    /**
     * Returns the passage ScrollView to its top edge.
     */
    private void scroll(){
        mNoHorizontalScrollView.scrollTo(0,0);
    }
    /**
     * Makes the scroll reset happen once; nothing sets first back to true, so later focus changes
     * keep the reader's position.
     */
    private boolean first = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && first)
        {
            first = false;
            scroll();              // 滚动
        }
    }


    /**
     * 翻页时更新页码和题号选项的高亮状态。
     */
    private void initListener() {
       mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int currentItem = position;
                // The denominator is the fragment count; with ten pages position 0 shows
                // "1/10" and position 9 shows "10/10".
                mTextView.setText(String.format("%d/%d", position + 1, mFragmentList.size()));
                /**恢复颜色**/
                tv_36.setTextColor(getResources().getColor(R.color.black));
                tv_37.setTextColor(getResources().getColor(R.color.black));
                tv_38.setTextColor(getResources().getColor(R.color.black));
                tv_39.setTextColor(getResources().getColor(R.color.black));
                tv_40.setTextColor(getResources().getColor(R.color.black));
                tv_41.setTextColor(getResources().getColor(R.color.black));
                tv_42.setTextColor(getResources().getColor(R.color.black));
                tv_43.setTextColor(getResources().getColor(R.color.black));
                tv_44.setTextColor(getResources().getColor(R.color.black));
                tv_45.setTextColor(getResources().getColor(R.color.black));
                // Every label is reset to black on the default background first, so only the newly
                // selected page ends up highlighted.
                tv_36.setBackgroundResource(R.drawable.btn_selected);
                tv_37.setBackgroundResource(R.drawable.btn_selected);
                tv_38.setBackgroundResource(R.drawable.btn_selected);
                tv_39.setBackgroundResource(R.drawable.btn_selected);
                tv_40.setBackgroundResource(R.drawable.btn_selected);
                tv_41.setBackgroundResource(R.drawable.btn_selected);
                tv_42.setBackgroundResource(R.drawable.btn_selected);
                tv_43.setBackgroundResource(R.drawable.btn_selected);
                tv_44.setBackgroundResource(R.drawable.btn_selected);
                tv_45.setBackgroundResource(R.drawable.btn_selected);

                // Position indexes mFragmentList directly, so the pager and the list must stay the
                // same size.
                mFragmentList.get(position).setView();
               // Position p highlights label 36 + p; for example, position 2 turns tv_38 white on
               // the current-option background.
               switch (currentItem) {
                    case 0:
                        tv_36.setBackgroundResource(R.drawable.current_op_bg);
                       tv_36.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 1:
                       tv_37.setBackgroundResource(R.drawable.current_op_bg);
                       tv_37.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 2:
                       tv_38.setBackgroundResource(R.drawable.current_op_bg);
                       tv_38.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 3:
                        tv_39.setBackgroundResource(R.drawable.current_op_bg);
                       tv_39.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 4:
                       tv_40.setBackgroundResource(R.drawable.current_op_bg);
                       tv_40.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 5:
                       tv_41.setBackgroundResource(R.drawable.current_op_bg);
                       tv_41.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 6:
                       tv_42.setBackgroundResource(R.drawable.current_op_bg);
                       tv_42.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 7:
                       tv_43.setBackgroundResource(R.drawable.current_op_bg);
                       tv_43.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 8:
                       tv_44.setBackgroundResource(R.drawable.current_op_bg);
                       tv_44.setTextColor(getResources().getColor(R.color.white));
                        break;
                   case 9:
                       tv_45.setBackgroundResource(R.drawable.current_op_bg);
                       tv_45.setTextColor(getResources().getColor(R.color.white));
                        break;
                    // Positions past 9 have no label, so nothing is highlighted and only the page
                    // text is written again.
                    default:
                        mTextView.setText(String.format("%d/%d", position + 1, mFragmentList.size()));
                        break;
                }


            }
        });
    }

    /**
     * Binds the pager, page counter, passage scroll view and finish layout that initListener and
     * initData depend on.
     */
    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTextView = (TextView) findViewById(R.id.tv_page);
        mNoHorizontalScrollView=(ScrollView) findViewById(R.id.NoHorizontalScrollView);
        linear_layout_finish= (LinearLayout) findViewById(R.id.linear_layout_finish);
    }

    private void initData() {
        ImageFragment fragment = null;
        mFragmentList = new ArrayList<>();
        // One page per parsed question, so ten questions give pages 0–9, which the label switch
        // and the grid listeners map to 36–45.
        for (int i = 0; i < mParaMatchList.size(); i++) {
            fragment = ImageFragment.newInstance(i);
            // Each fragment receives the paragraph count computed in setView.
            fragment.setTextListSize(paralength);
            mFragmentList.add(fragment);
        }
          mBaseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mBaseViewPagerAdapter);
        mTextView.setText(String.format("%d/%d", 1, mFragmentList.size()));

    }





    /**
     * Reads the launch extras and the shared section, parses the questions and fills the study
     * record; it must run first in onCreate.
     */
    public void ini() {
        mContext = this;
        Intent intent = getIntent();
        // title is used later by findView and setView without a null check, so the launching
        // intent has to supply it.
        year = intent.getStringExtra("year");
        title = intent.getStringExtra("title");
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        //注册监听电话的方法
        mPhoneStateListener = new MyPhoneStateListener();
        manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // The section must already be stored on DataManager before this activity starts, because
        // every later step dereferences it.
        sectionrparaMacth = DataManager.Instance().rParaMatch;

        mParaMatchList = new ArrayList<ParaMatch>();
        // Questions and explanations are separated by "++" and answers by commas; for example,
        // answer "C,A,F" yields three answers in question order.
        String[] ques = sectionrparaMacth.question.split("\\+\\+");
        String explains[] = sectionrparaMacth.explanation.split("\\+\\+");
        String[] answer = sectionrparaMacth.answer.split(",");
        // answer[i] is read for every question, so the comma list needs at least as many entries
        // as ques.
        for (int i = 0; i < ques.length; i++) {
            ParaMatch mParaMatch1 = new ParaMatch();
            // Numbering starts at 36 to match the tv_36…tv_45 labels: index 0 becomes 36 and index
            // 9 becomes 45.
            mParaMatch1.questionId = 36 + i;
            mParaMatch1.question = ques[i];
            // Explanations beyond the question count are ignored, and questions beyond the
            // explanation count keep ParaMatch's default explain.
            if (i < explains.length) {
                // Removes the label text and the first sentence up to "。", then prepends an orange
                // HTML label; "X。Y。" becomes the label followed by "Y。". replace removes every
                // copy of that first sentence, not only the leading one.
                mParaMatch1.explain = "<font color='#f97c0b'>【解题点拨】</font>" + explains[i].replace(explains[i].split("。")[0]+"。","")
                        .replace("【解题点拨】","");
            }
            mParaMatch1.answer = answer[i];
            mParaMatchList.add(mParaMatch1);
        }
        // Stores the parsed list on DataManager, replacing whatever list it held before.
        DataManager.Instance().mParaMatchList = mParaMatchList;
        // Read_text keeps its "" default when the section has no original text.
        if (sectionrparaMacth.original != null) {
            Read_text = sectionrparaMacth.original;
        }
        //收集用户相关信息
        getDeviceInfo = new GetDeviceInfo(mContext);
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
        // The record's uid is the logged-in user's id, or "0" when no one is logged in.
        if (AccountManager.Instace(mContext).checkUserLogin()) {
            studyRecordInfo.uid = AccountManager.Instace(mContext).userId;
        } else {
            studyRecordInfo.uid = "0";
        }

    }

    private MyPhoneStateListener mPhoneStateListener;

    @Override
    protected void onDestroy() {
        if (mPhoneStateListener != null) {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
        }
    }

    /**
     * Filled in ini with device details, fixed app and lesson values, and the login state.
     */
    private StudyRecordInfo studyRecordInfo;



    /**
     * Binds the title bar, bottom bar, answer card and question grid, and derives the display and
     * share titles from title, so it must follow ini.
     */
    public void findView() {
        currentTextViewPMOriginal = (SubduanSynView) findViewById(R.id.current_pm_original);
        ll_question_num= (LinearLayout) findViewById(R.id.ll_question_num);
        option_card= (LinearLayout) findViewById(R.id.option_card);
        ll_start_to_do= (LinearLayout) findViewById(R.id.ll_start_to_do);
        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
        btn_title_left = (Button) findViewById(R.id.btn_title_left);

        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_op_gone= (ImageButton) findViewById(R.id.btn_op_gone);
        btn_op_up= (ImageButton) findViewById(R.id.btn_op_up);
        btn_start_to_do= (Button) findViewById(R.id.btn_start_to_do);
        btn_title_word = (Button) findViewById(R.id.btn_title_word);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_word.setVisibility(View.VISIBLE);
        btn_title_word.setBackgroundResource(R.drawable.word);
        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_number= (TextView) findViewById(R.id.tv_number);



        // For a title like "X月六级真题段落匹配", removing the prefix gives "X月段落匹配". Turning 月 into 月六级
        // gives shareTitle "X月六级段落匹配", and dropping 段落匹配 leaves "X月六级". Every 月 in the title is
        // replaced.
        String temp=title;
        if (temp.contains("四级真题")) {
            temp = temp.replace("四级真题","");
        }
        // Testing title rather than temp gives the same result, since the first replace only
        // removed the CET-4 prefix.
        if (title.contains("六级真题")) {
            temp = temp.replace("六级真题","");
        }
        temp=temp.replace("月","月六级");
        shareTitle = temp;
        temp= temp.replace("段落匹配","");
        // setView runs next and overwrites this text with the title minus only the exam prefix.
        tv_title_name.setText(temp);
         tv_36= (TextView) findViewById(R.id.tv_36);
        tv_37= (TextView) findViewById(R.id.tv_37);
        tv_38= (TextView) findViewById(R.id.tv_38);
        tv_39= (TextView) findViewById(R.id.tv_39);
        tv_40= (TextView) findViewById(R.id.tv_40);
        tv_41= (TextView) findViewById(R.id.tv_41);
        tv_42= (TextView) findViewById(R.id.tv_42);
        tv_43= (TextView) findViewById(R.id.tv_43);
        tv_44= (TextView) findViewById(R.id.tv_44);
        tv_45= (TextView) findViewById(R.id.tv_45);
        ll_36= (RelativeLayout) findViewById(R.id.ll_36);
        ll_37= (RelativeLayout) findViewById(R.id.ll_37);
        ll_38= (RelativeLayout) findViewById(R.id.ll_38);
        ll_39= (RelativeLayout) findViewById(R.id.ll_39);
        ll_40= (RelativeLayout) findViewById(R.id.ll_40);
        ll_41= (RelativeLayout) findViewById(R.id.ll_41);
        ll_42= (RelativeLayout) findViewById(R.id.ll_42);
        ll_43= (RelativeLayout) findViewById(R.id.ll_43);
        ll_44= (RelativeLayout) findViewById(R.id.ll_44);
        ll_45= (RelativeLayout) findViewById(R.id.ll_45);






    }

    /**
     * Passage text copied in ini when present, "" otherwise.
     */
    String Read_text = "";

    /**
     * Builds the passage paragraphs for the subtitle view and records their count in paralength.
     */
    public void setView() {
        btn_op_up.setBackgroundResource(R.drawable.pm_menu);
        ArrayList<Text> TextList = new ArrayList<Text>();

        String OriginalStr = sectionrparaMacth.original;
        String TranslationStr = sectionrparaMacth.translation;
        // An original of "" splits to one empty paragraph, while one made only of "++" separators
        // splits to none.
        String[] OriginalStrPros = OriginalStr.split("\\+\\+");
        // The placeholder fills 24 fixed slots, so with an empty translation the passage must have
        // at most 24 paragraphs or the loop below runs past the array.
        String[] TranslationStrPros = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        if (TranslationStr.equals("")) {
            for (int i = 0; i < OriginalStrPros.length; i++) {
                TranslationStrPros[i] = "翻译正在紧张的制作过程中，请耐心待。谢谢配合";
            }
        } else {
            // A real translation replaces the array with its own split, which may be shorter than
            // the passage.
            TranslationStrPros = TranslationStr.split("\\+\\+");
        }
        for (int s = 0; s < OriginalStrPros.length; s++) {
            Text ctText = new Text();
            ctText.TestType = 0;
            ctText.PartType = 0;
            ctText.TitleNum = 0;
            ctText.TitleName = title;
            // SenIndex and NumberIndex are 1-based, so the first paragraph is 1.
            ctText.SenIndex = s + 1;
            ctText.TitleTime = year;
            ctText.NumberIndex = s + 1;
            ctText.Number = 0;
            // Paragraphs with no matching translation keep the Text default for SentenceCN.
            if (s < TranslationStrPros.length)
                ctText.SentenceCN = TranslationStrPros[s];
            ctText.Sex = "";
            // The first paragraph is shown bold and orange as the passage heading.
            if (s == 0)
                ctText.Sentence = "<strong><font color=#f97c0b size=20px>" + OriginalStrPros[s] + "</font></strong>";
            else
                ctText.Sentence = OriginalStrPros[s];
            ctText.Timing = 0;
            ctText.Sound = "";
            TextList.add(ctText);
        }
        // initData reads this count when it creates the fragments.
        paralength=TextList.size();
        currentTextViewPMOriginal.setTextList(TextList);
        currentTextViewPMOriginal.setTpstcb(tp);
        // Guarded because a passage made only of separators produces no paragraphs, and get(0)
        // would then throw.
        if(TextList.size()>0) {
            currentTextViewPMOriginal.AttributeSet(year, title, "Paragraph_Matching_text", "" + TextList.get(0).NumberIndex);
        }
        currentTextViewPMOriginal.initSubtitleSum("ParaMatchDetail");
        String temp=title;
        if (temp.contains("四级真题")) {
            temp = temp.replace("四级真题","");
        }
        if (title.contains("六级真题")) {
            temp = temp.replace("六级真题","");
        }
        tv_title_name.setText(temp);
    }

    /**
     * Receives text selections from the passage view and opens the word card for single English
     * words.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
        @Override
        public void selectTextEvent(String selectText, String selectSentence, String cNum, String cName, String cTitle, String cNumber) {
            wordCard.setVisibility(View.GONE);
            // The whole selection may contain only English letters, apostrophes or hyphens:
            // "don't" passes, "two words" fails on the space, and an empty selection passes
            // because * allows zero characters.
            if(selectText.matches("^[a-zA-Z'-]*")){
                // The lookup needs network; when offline only a toast appears and the card stays
                // hidden.
                if (CheckNetWork.isNetworkAvailable(ParaMatchDetail.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    ll_start_to_do.setVisibility(View.GONE);
                    wordCard.searchWord(selectText, selectSentence, cNum, cName, cTitle, cNumber);
                } else {
                    Toast.makeText(ParaMatchDetail.this, R.string.play_check_network, Toast.LENGTH_SHORT).show();
                }
            }else{
                CustomToast.showToast(ParaMatchDetail.this, R.string.play_please_take_the_word, 1000);
            }
        }

        @Override
        public void selectParagraph(int paragraph) {
        }
    };


    /**
     * 添加按钮事件监听
     */
    public void addListener() {
        // Left title button closes the screen; right title button opens the share dialog.
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(favTitleOnClickListener);
        btn_title_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ParaMatchDetail.this, MyFavWordActivity.class);
                startActivity(intent);
            }
        });
        // Starting shows the answer card and hides the start bar.
        btn_start_to_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option_card.setVisibility(View.VISIBLE);
                ll_start_to_do.setVisibility(View.GONE);
            }
        });
        // Closing the card also hides the word card and relabels the start button "继续做题" for the
        // next opening.
        btn_op_gone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option_card.setVisibility(View.GONE);
                wordCard.setVisibility(View.GONE);
                ll_start_to_do.setVisibility(View.VISIBLE);
                btn_start_to_do.setText("继续做题");


            }
        });
        // 滑动原文时隐藏底部菜单
        currentTextViewPMOriginal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MOVE hides both the bar and the card. Any other action, such as down or
                // up, brings back only the start bar, so the card has to be reopened after
                // scrolling.
                if (event.getAction() == MotionEvent.ACTION_MOVE){
                    ll_start_to_do.setVisibility(View.GONE);
                    option_card.setVisibility(View.GONE);
                }else{
                    ll_start_to_do.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the event to the view itself, so scrolling and text
                // selection keep working.
                return false;
            }
        });

        btn_op_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // num_flag and the grid's visibility switch together, and the icon swaps between
                // menu and close.
                if (num_flag == 0) {
                    btn_op_up.setBackgroundResource(R.drawable.pm_close);
                    ll_question_num.setVisibility(View.VISIBLE);
                    num_flag=1;
                } else {
                    btn_op_up.setBackgroundResource(R.drawable.pm_menu);
                    ll_question_num.setVisibility(View.GONE);
                    num_flag=0;
                }
            }
        });
        // Each grid cell jumps to the page of its question number.
        ll_36.setOnClickListener(ll36OptionOnClickListener);
        ll_37.setOnClickListener(ll37OptionOnClickListener);
        ll_38.setOnClickListener(ll38OptionOnClickListener);
        ll_39.setOnClickListener(ll39OptionOnClickListener);
        ll_40.setOnClickListener(ll40OptionOnClickListener);
        ll_41.setOnClickListener(ll41OptionOnClickListener);
        ll_42.setOnClickListener(ll42OptionOnClickListener);
        ll_43.setOnClickListener(ll43OptionOnClickListener);
        ll_44.setOnClickListener(ll44OptionOnClickListener);
        ll_45.setOnClickListener(ll45OptionOnClickListener);



    }




    /**
     * Copies shareTitle into DialogThridUtils.shareTitle before opening the dialog; a
     * ParseException from the dialog is only printed.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DialogThridUtils.shareTitle=shareTitle;
                DialogThridUtils.showAppPageWindowDialog(ParaMatchDetail.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Closes this screen and returns to the one beneath it.
     */
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ParaMatchDetail.this.finish();

        }
    };



    /**
     * Page index is the question number minus 36. The grid is closed and num_flag reset, so the
     * next menu tap opens it again.
     */
    private View.OnClickListener ll36OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(0,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };
    /**
     * Question 37 maps to page 1.
     */
    private View.OnClickListener ll37OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(1,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;
        }
    };
    /**
     * Question 38 maps to page 2.
     */
    private View.OnClickListener ll38OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(2,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };
    /**
     * Question 39 maps to page 3.
     */
    private View.OnClickListener ll39OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(3,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };
    /**
     * Question 40 maps to page 4.
     */
    private View.OnClickListener ll40OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(4,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };
    /**
     * Question 41 maps to page 5.
     */
    private View.OnClickListener ll41OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(5,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };
    /**
     * Question 42 maps to page 6.
     */
    private View.OnClickListener ll42OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(6,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };
    /**
     * Question 43 maps to page 7.
     */
    private View.OnClickListener ll43OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(7,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };
    /**
     * Question 44 maps to page 8.
     */
    private View.OnClickListener ll44OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(8,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };
    /**
     * Question 45 maps to page 9, the last position the page listener can highlight; jumping to a
     * page the pager lacks depends on ViewPager's own clamping.
     */
    private View.OnClickListener ll45OptionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            mViewPager.setCurrentItem(9,true);
            ll_question_num.setVisibility(View.GONE);
            num_flag=0;

        }
    };

}
