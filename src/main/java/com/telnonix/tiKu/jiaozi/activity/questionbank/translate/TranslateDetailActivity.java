/*
 * Opens one translation question from Intent extras. onCreate rebuilds a Writting from the string
 * extras and stores it as DataManager.Instance().writting, and only then runs findView and
 * setView, which read it for the title and the question. Word selections in the question TextPage
 * go to the WordCard, while the answer area, a SubjectivePage in translate mode, stays hidden
 * until the start button is pressed. The AI button copies the question to the clipboard and
 * launches a WeChat mini program for a logged-in user, or starts login otherwise, and the share
 * button passes the title to the shared dialog.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.translate;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.cloud.SpeechRecognizer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.writting.SubjectivePage;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Writting;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;

public class TranslateDetailActivity extends BasisActivity {
    /**
     * Filled from compname in findView; the share button copies it into DialogThridUtils.
     */
    public String shareTitle = "";

    private TextPageSelectTextCallBack tpstCallBack;

    private WordCard wordCard;
    private TextPage tp_title;
    private SubjectivePage subjective_page;

    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;
    private Button btn_start_to_do;
    private Button btn_ai;
    private LinearLayout ll_start_to_do;

    private SpeechRecognizer mIat;
    /**
     * Record built from this activity's Intent in onCreate; the same object is stored in
     * DataManager, so later readers of DataManager.Instance().writting see this question.
     */
    private Writting writting;
    private KeyboardHelper keyboardHelper;
    private Toast mToast;
    private String mEngineType = "cloud";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The soft-input mode is set before the layout is inflated: the keyboard stays hidden on
        // entry, and when it does open, the window pans instead of resizing.
        setContentView(R.layout.activity_translate_main);

        // Every field is read with getStringExtra, so a missing extra leaves that field null;
        // compname and compnum must be present, because findView, setView and TransTextTime call
        // methods on them.
        writting = new Writting();

        writting.id = getIntent().getStringExtra("id");
        writting.compnum = getIntent().getStringExtra("compnum");
        writting.senindex = getIntent().getStringExtra("senindex");
        writting.compname = getIntent().getStringExtra("compname");
        writting.text = getIntent().getStringExtra("text");
        writting.text_cn = getIntent().getStringExtra("text_cn");
        writting.comment = getIntent().getStringExtra("comment");
        writting.question = getIntent().getStringExtra("question");
        writting.titlename = getIntent().getStringExtra("titlename");
        writting.categoryid = getIntent().getStringExtra("categoryid");
        writting.categoryname = getIntent().getStringExtra("categoryname");
        writting.comment = getIntent().getStringExtra("comment");
        writting.imagename = getIntent().getStringExtra("imagename");
        writting.is_valid = getIntent().getStringExtra("is_valid");
        writting.date_recorded = getIntent().getStringExtra("date_recorded");
        writting.app = getIntent().getStringExtra("app");
        writting.order = getIntent().getStringExtra("order");
        // Published before findView and setView, so anything reading the shared record, including
        // the answer screen opened later, sees this question.
        DataManager.Instance().writting = writting;

        findView();
        setView();
    }

    public void findView()
    {
        //标题
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
        subjective_page=(SubjectivePage) findViewById(R.id.subjective_page);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_right.setBackgroundResource(R.drawable.share);
        tv_title_name = (Button) findViewById(R.id.btn_title);
        shareTitle = writting.compname.replace("", "");
        tv_title_name.setText(shareTitle);
        tp_title = (TextPage)findViewById(R.id.tp_title);
        btn_start_to_do=(Button) findViewById(R.id.btn_start_to_do_yuedu);
        btn_ai=(Button) findViewById(R.id.btn_ai);
        btn_ai.setVisibility(View.VISIBLE);
        String wechat = ApplicationUIUtils.getMetaDataIntFromAppication(this,"UMENG_CHANNEL");
        if(!wechat.equals("huawei")){
            btn_ai.setVisibility(View.VISIBLE);
        }

        ll_start_to_do=(LinearLayout) findViewById(R.id.ll_start_to_do);
        ll_start_to_do.setVisibility(View.VISIBLE);
        // The answer page starts hidden and is set to the "translate" type; the start button in
        // setView reveals it.
        subjective_page.setVisibility(View.GONE);
        subjective_page.mQuestionType="translate";
    }

    public void setView()
    {
        String str=writting.compname.replace("", "");
        tv_title_name.setText(str);

        tp_title.setText(writting.question);
        // The question TextPage is tagged with compnum, its date label from TransTextTime and
        // senindex, and its word selections go to tp.
        tp_title.AttributeSet(writting.compnum,TransTextTime(writting.compnum),"kaoyanreading_writting_question",""+writting.senindex);
        tp_title.setTextpageSelectTextCallBack(tp);
        btn_title_left.setOnClickListener(backOnClickListener);

        btn_title_right.setOnClickListener(favTitleOnClickListener);


        // Reveals the answer page and relabels the button; pressing it again only repeats this and
        // never hides the page.
        btn_start_to_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subjective_page.setVisibility(View.VISIBLE);
                btn_start_to_do.setText("继续做题");
            }
        });
        btn_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, the button only starts the login flow, and the user has to
                // press it again afterwards.
                if(AccountManager.Instace(TranslateDetailActivity.this).checkUserLogin()){
                    // The question text is copied first so it can be pasted into the mini program;
                    // the confirming toast shows only when the copy succeeds, and the launch goes
                    // ahead either way.
                    if(UIUtils.copyToClipboard(TranslateDetailActivity.this,tp_title.getText().toString())){
                        CustomToast.showToast(TranslateDetailActivity.this,"已为您复制翻译标题，可以直接粘贴到 米考试AI助手里进行翻译！",3000);
                    }
                    // A new IWXAPI is created on each press, and the request names the mini
                    // program by its userName id.
                    IWXAPI api = WXAPIFactory.createWXAPI(TranslateDetailActivity.this, "YOUR_WX_APP_ID");
                    String phone= ConfigManager.Instance(TranslateDetailActivity.this).loadString("phone");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
                    api.sendReq(req);
                }else{
                    AccountManager.Instace(TranslateDetailActivity.this).Login(TranslateDetailActivity.this);
                }
            }
        });

    }

    /**
     * Same label format as in TranslateAnswerActivity: six or more characters give the first-four
     * and next-two parts with markers, exactly seven characters add the seventh character between
     * two more markers, fewer than six give "", and a null str throws.
     */
    public String TransTextTime(String str)
    {
        int l=str.length();
        String s="";
        if(l>=6)
        {
            s=str.substring(0, 4)+"年"+str.substring(4, 6)+"月";
        }
        if(l==7)
        {
            s+="第"+str.substring(6)+"套";
        }
        return s;
    }


    /**
     * Handles word selection in the question. The card is hidden first, and a selection made only
     * of ASCII letters (an empty one included) is looked up when online. When offline, a network
     * toast is shown, and any other selection asks the user to pick a word.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {

        @Override
        public void selectParagraph(int index) {
        }

        @Override
        public void selectTextEvent(String selectword, String selectsentence, String compnum, String compname, String index, String categoryname) {
            wordCard.setVisibility(View.GONE);
            if (selectword.matches("^[a-zA-Z]*")) //true then search word
            {
                if (CheckNetWork.isNetworkAvailable(TranslateDetailActivity.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(selectword, selectsentence, compnum, compname, index, categoryname);
                }else{
                    Toast.makeText(TranslateDetailActivity.this,R.string.play_check_network,Toast.LENGTH_SHORT).show();
                }
            } else {
                CustomToast.showToast(TranslateDetailActivity.this, R.string.play_please_take_the_word, 1000);
            }
        }

    };

    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TranslateDetailActivity.this.finish();
        }
    };
    /**
     * The static DialogThridUtils.shareTitle is assigned before the dialog is shown, and a
     * ParseException is only printed.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0)
        {
            try {
                DialogThridUtils.shareTitle=shareTitle;
                DialogThridUtils.showAppPageWindowDialog(TranslateDetailActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    };

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
