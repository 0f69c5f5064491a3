/*
 * Shows a writing question before it is answered: the title, the question text and an optional
 * image, with the answer area (`SubjectivePage`) hidden until the user taps start. Selecting a
 * word in the question runs the same `WordCard` lookup, online only. The AI button needs a
 * logged-in user; it copies the question text to the clipboard and launches a WeChat mini program.
 * The share button works like the answer screen's. `findView` sets `shareTitle` and the initial
 * visibilities before `setView` attaches the listeners.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.writting;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.cloud.SpeechRecognizer;
import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.translate.KeyboardHelper;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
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
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;

public class WrittingDetailActivity extends BasisActivity {
    private TextPage tp_title;
    private WordCard wordCard;
    private Button btn_title_left, btn_title_right;
    public String shareTitle = "";

    // 语音听写对象
    private SpeechRecognizer mIat;

    private Toast mToast;

    // 引擎类型
    private String mEngineType = "cloud";
    private KeyboardHelper keyboardHelper;
    private TextPageSelectTextCallBack tpstCallBack;
    private Button btn_ai, tv_title_name, btn_start_to_do;
    private SubjectivePage subjective_page;
    private ImageView riv_question_img;
    private LinearLayout ll_start_to_do;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry. With `ADJUST_PAN`, the window pans to keep a focused
        // field visible instead of being resized.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_writting_main);
        findView();
        setView();
    }

    public void findView() {
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);
        subjective_page = findViewById(R.id.subjective_page);
        btn_title_right.setVisibility(View.VISIBLE);
        // 小部件控件控制
        btn_title_right.setBackgroundResource(R.drawable.share);
        tv_title_name = (Button) findViewById(R.id.btn_title);
        // Read here in `findView`, so the title is ready before `setView` wires the share listener
        // that copies it.
        shareTitle = DataManager.Instance().writting.compname;
        tv_title_name.setText(shareTitle);
        tp_title = (TextPage) findViewById(R.id.tp_title);
        btn_start_to_do = (Button) findViewById(R.id.btn_start_to_do);
        btn_ai = (Button) findViewById(R.id.btn_ai);
        btn_ai.setVisibility(View.VISIBLE);
        // The channel check only sets the same visibility as the line above, so the AI button is
        // visible on every channel.
        String umeng_channel_name = ApplicationUIUtils.getMetaDataIntFromAppication(this, "UMENG_CHANNEL");
        if (umeng_channel_name.equals("huawei")) {
            btn_ai.setVisibility(View.VISIBLE);
        }
        ll_start_to_do = (LinearLayout) findViewById(R.id.ll_start_to_do);
        riv_question_img = (ImageView) findViewById(R.id.riv_question_img);
        // A null or empty `questionimg` leaves the image at its layout visibility. A non-empty
        // value without "http" hides it, and one containing "http" shows it and loads it.
        if (DataManager.Instance().writting.questionimg != null && !DataManager.Instance().writting.questionimg.isEmpty()) {
            if (DataManager.Instance().writting.questionimg.contains("http")) {
                riv_question_img.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(DataManager.Instance().writting.questionimg)
                        .into(riv_question_img);

            } else {
                riv_question_img.setVisibility(View.GONE);
            }
        }
        // The start area is shown and the answer page starts hidden; the start button's listener
        // reveals the page.
        ll_start_to_do.setVisibility(View.VISIBLE);
        subjective_page.setVisibility(View.GONE);
        subjective_page.mQuestionType = "writting";
    }

    public void setView() {

        // 小部件控件设置
        tv_title_name.setText(DataManager.Instance().writting.compname);
        tp_title.setText(DataManager.Instance().writting.question);
        tp_title.AttributeSet(DataManager.Instance().writting.compnum,
                TransTextTime(DataManager.Instance().writting.compnum),
                "kaoyanreading_writting_question",
                DataManager.Instance().writting.senindex + "");
        tp_title.setTextpageSelectTextCallBack(tp);
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(favTitleOnClickListener);
        // The first tap reveals the answer page and relabels the button as "continue". Later taps
        // only keep the page visible.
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
                // When the user is not logged in, only the login flow starts: nothing is copied
                // and WeChat is not launched.
                AccountManager am = AccountManager.Instace(WrittingDetailActivity.this);
                if (am.checkUserLogin()) {

                    // The toast appears only if the copy succeeded, but the mini program is
                    // launched either way.
                    boolean copy_clipboard = UIUtils.copyToClipboard(WrittingDetailActivity.this, tp_title.getText().toString());
                    if (copy_clipboard) {
                        String titer_clipboard = "已为您复制作文的标题，可以直接粘贴到 米考试AI助手里进行AI创作！";
                        CustomToast.showToast(WrittingDetailActivity.this, titer_clipboard, 3000);
                    }
                    // Builds a WeChat API handle for the app id and asks it to open the named mini
                    // program in its release build.
                    final IWXAPI msgApi = WXAPIFactory.createWXAPI(WrittingDetailActivity.this, "YOUR_WECHAT_APP_ID");
                    String phone = ConfigManager.Instance(WrittingDetailActivity.this).loadString("phone");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    msgApi.sendReq(req);
                } else {
                    am.Login(WrittingDetailActivity.this);
                }


            }
        });
    }

    /**
     * Same date formatting as on the answer screen. For example, "202012" becomes "2020年12月",
     * "2020123" becomes "2020年12月第3套", and anything shorter than 6 characters becomes "".
     */
    public String TransTextTime(String testtime) {
        String timetrans = "";
        int len = testtime.length();
        if (len >= 6) {
            timetrans = testtime.substring(0, 4) + "年"
                    + testtime.substring(4, 6) + "月";
        }
        if (len == 7) {
            timetrans = timetrans + "第" + testtime.substring(6) + "套";
        }
        return timetrans;
    }

    private View.OnClickListener backOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * The static title is set before the share dialog opens. A `ParseException` is printed and
     * otherwise ignored.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            try {
                DialogThridUtils.shareTitle = shareTitle;
                DialogThridUtils.showAppPageWindowDialog(
                        WrittingDetailActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Word-selection handler for the question page. The card is hidden first, then shown and
     * searched only for an all-letter selection while online.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
        @Override
        public void selectTextEvent(String text, String sentence,
                                    String compnum, String compname, String kind, String numberstring) {

            wordCard.setVisibility(View.GONE);
            // 选中的是单词
            if (text.matches("^[a-zA-Z]*")) {
                Boolean network = CheckNetWork.isNetworkAvailable(WrittingDetailActivity.this);
                if (network) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(text, sentence, compnum, compname, kind,
                            numberstring);
                } else {
                    Toast toast = Toast.makeText(
                            WrittingDetailActivity.this,
                            R.string.play_check_network, Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                CustomToast.showToast(
                        WrittingDetailActivity.this,
                        R.string.play_please_take_the_word, 1000);
            }
        }

        @Override
        public void selectParagraph(int sindex) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
