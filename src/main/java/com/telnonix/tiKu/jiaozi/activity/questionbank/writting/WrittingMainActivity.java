/*
 * Displays one writing exercise on a ViewFlipper of pages, with tab buttons that switch between
 * the pages and a word card that looks up words the user selects. onCreate copies every field of
 * the exercise from Intent string extras into a Writting object. findView then binds the widgets
 * and animations, and setView fills the text pages and images from that object, so the extras must
 * be read before those two run, in that order. Selections on any text page come back through one
 * shared callback, which checks the selection and passes it to the word card. The tab listeners
 * and the toXPage helpers keep the shown page, curView and the highlighted button in step.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.writting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.other.WeMediaActivity;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Writting;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.providers.DownloadManager;
import com.telnonix.tiKu.jiaozi.providers.downloads.DownloadService;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

/**
 * Holds the exercise, the widgets and the index of the shown page. The anonymous listener fields
 * are created with the instance, before onCreate, so they already exist when findView and setView
 * attach them.
 */
public class WrittingMainActivity extends BasisActivity implements OnItemClickListener {

    private static final String TAG = WrittingDetailActivity.class.getName();

    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;
    private WordCard wordCard;

    private LinearLayout btn_new_media;

    private Button btn_a;
    private Button btn_b;
    private Button btn_c;
    private Button btn_d;


    private LinearLayout title_base_linearlayout1;
    /**
     * Holds the pages chosen by the tab buttons; child indices 0 to 3 go with tabs A to D, so they
     * must match the page order in the layout.
     */
    private ViewFlipper container;
    private CustomDialog wettingDialog;


    private TextPage tp_title;
    private TextPage tp_text;
    private TextPage tp_comment;

    ImageView rv_img;
    ImageView rv_img1;

    private TextView testTitleTextView;


    private TextPageSelectTextCallBack tpstCallBack;

    String year = "";
    String strYear;
    String title2 = "";

    String root = "";
    int index = 0;
    /**
     * Index of the ViewFlipper child being shown; it starts at 0 and each tab listener updates it
     * together with the displayed child.
     */
    private int curView = 0;

    private Animation lefinAnimation;
    private Animation rightoutAnimation;
    private Animation leftoutAnimation;
    private Animation rightinAnimation;

    private int mCurrentBytesColumnId;
    private int mTotalBytesColumnId;
    private DownloadManager mDownloadManager;

    /**
     * Filled once in onCreate from Intent extras and read by setView. Every field is a string and
     * is null when its extra was not sent.
     */
    private Writting writting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.writting_detail);


        // A new Writting is built from the launching Intent each time onCreate runs. setView calls
        // replace on text, equals on imagename and length on compnum, so those three extras must
        // be present or setView throws NullPointerException.
        writting = new Writting();
        Intent mIntent = getIntent();
        writting.id=mIntent.getStringExtra("id");
        writting.compnum = mIntent.getStringExtra("compnum");
        writting.senindex = mIntent.getStringExtra("senindex");
        writting.compname = mIntent.getStringExtra("compname");
        writting.text = mIntent.getStringExtra("text");
        writting.text_cn = mIntent.getStringExtra("text_cn");
        writting.comment = mIntent.getStringExtra("comment");
        writting.question = mIntent.getStringExtra("question");
        writting.titlename = mIntent.getStringExtra("titlename");
        writting.categoryid = mIntent.getStringExtra("categoryid");
        writting.categoryname = mIntent.getStringExtra("categoryname");
        writting.comment = mIntent.getStringExtra("comment");
        writting.imagename = mIntent.getStringExtra("imagename");
        writting.is_valid = mIntent.getStringExtra("is_valid");
        writting.date_recorded = mIntent.getStringExtra("date_recorded");
        writting.app = mIntent.getStringExtra("app");
        writting.order = mIntent.getStringExtra("order");


        // findView must come first, because setView uses the widget fields it assigns.
        findView();
        setView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_title, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int id, long arg) {

    }

    private void startDownloadService() {
        Intent intent = new Intent();
        intent.setClass(this, DownloadService.class);
        startService(intent);
    }

    public void findView() {

        // testTitleTextView and tv_title_name both look up R.id.btn_title, so both refer to the
        // same view.
        testTitleTextView = (TextView) findViewById(R.id.btn_title);
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);

        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);

        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_right.setBackgroundResource(R.drawable.share);

        tv_title_name = (Button) findViewById(R.id.btn_title);

        wordCard = (WordCard) findViewById(R.id.title_base_wordcard);

        btn_a = (Button) findViewById(R.id.btn_a);
        btn_b = (Button) findViewById(R.id.btn_b);
        btn_c = (Button) findViewById(R.id.btn_c);

        btn_a.setOnClickListener(AOnClickListener);
        btn_b.setOnClickListener(BOnClickListener);
        btn_c.setOnClickListener(COnClickListener);

        btn_new_media = (LinearLayout) findViewById(R.id.btn_new_media);
        btn_new_media.setVisibility(View.GONE);
        btn_new_media.setOnClickListener(newMediaOnClickListener);
        findViewById(R.id.btn_start_to_do).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DataManager.Instance().writting = writting;
                startActivity(new Intent(WrittingMainActivity.this, WrittingDetailActivity.class));
            }
        });


        tp_title = (TextPage) findViewById(R.id.tp_title);
        tp_text = (TextPage) findViewById(R.id.tp_text);
        tp_comment = (TextPage) findViewById(R.id.tp_comment);


        rv_img = (ImageView) findViewById(R.id.rv_img);
        rv_img1 = (ImageView) findViewById(R.id.rv_img1);

        lefinAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        rightoutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        leftoutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        rightinAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);


        // The first child is shown before the slide animations are attached, so the opening page
        // appears without a transition. Later setDisplayedChild calls use the loaded slide-in and
        // slide-out animations.
        container = (ViewFlipper) findViewById(R.id.title_base_container);
        container.setDisplayedChild(curView);
        container.setInAnimation(lefinAnimation);
        container.setOutAnimation(rightoutAnimation);
    }

    public void setView() {

        // tp is set up with the instance, so it is already non-null here; all three text pages
        // share this one callback.
        tpstCallBack = tp;

        btn_title_left.setOnClickListener(backOnClickListener);

        btn_title_right.setOnClickListener(downOnClickListener);


        tv_title_name.setText(writting.compname.replace("", ""));


        tp_title.setText(writting.question);
        // Each TextPage gets the set number, the year and month that TransTextTime builds from it,
        // a key that differs for each section, and the sentence index as a string.
        tp_title.AttributeSet(writting.compnum, TransTextTime(writting.compnum), "kaoyanreading_writting_question",writting.senindex+"");
        tp_title.setTextpageSelectTextCallBack(tpstCallBack);

        // The essay page joins two headings, the question and the sample text, with blank lines
        // between them. Each "++" in the stored text becomes a CRLF line break.
        tp_text.setText("作文题目：\r\n\r\n"+writting.question+"\r\n\r\n经典例文：\r\n"+writting.text.replace("++", "\r\n"));
        tp_text.AttributeSet(writting.compnum, TransTextTime(writting.compnum), "kaoyanreading_writting_text",writting.senindex+"");
        tp_text.setTextpageSelectTextCallBack(tpstCallBack);

        tp_comment.setText(writting.comment);
        tp_comment.AttributeSet(writting.compnum, TransTextTime(writting.compnum), "kaoyanreading_writting_comment",writting.senindex+"");
        tp_comment.setTextpageSelectTextCallBack(tpstCallBack);

        // Images are shown only when imagename is neither empty nor the string "无"; otherwise both
        // views are set to GONE and take no space in the layout. Picasso loads the same JPEG,
        // named by imagename, into both image views, stretched with FIT_XY.
        if (!writting.imagename.equals("") && !writting.imagename.equals("无")) {
            rv_img.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.get()
                    .load("https://www.quizapp.example/img/info/writting/jiaozi/"+writting.imagename + ".jpg")
                    .into(rv_img);
            rv_img1.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.get()
                    .load("https://www.quizapp.example/img/info/writting/jiaozi/"+writting.imagename + ".jpg")
                    .into(rv_img1);

            rv_img.setVisibility(View.VISIBLE);
            rv_img1.setVisibility(View.VISIBLE);
        } else {
            rv_img.setVisibility(View.GONE);
            rv_img1.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a set number into year, month and an optional set index. The first four characters are
     * the year and the next two the month, so "201901" gives "2019年01月". A seventh character is
     * added as the set, so "2019012" gives "2019年01月第2套". Input shorter than six characters gives
     * an empty string, input longer than seven gives only year and month, and null input throws on
     * length().
     */
    public String TransTextTime(String testtime) {
        int ll = testtime.length();
        String tempString = "";
        if(ll>=6){
            tempString = testtime.substring(0,4) + "年" + testtime.substring(4,6)
                    + "月" ;
        }
        if(ll==7){
            tempString+="第" + testtime.substring(6)+"套";
        }

        return tempString;

    }

    /**
     * 切换页面方法定义 */
    void toAPage() {

        // Selects button A with the highlighted background and resets the others. Each button is
        // null-checked, so a button that findView did not bind is skipped.
        if (btn_a != null) {
            btn_a.setSelected(true);
            btn_a.setBackgroundResource(R.drawable.house_comm_bg_over);
        }
        if (btn_b != null) {
            btn_b.setSelected(false);
            btn_b.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_c != null) {
            btn_c.setSelected(false);
            btn_c.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_d != null) {
            btn_d.setSelected(false);
            btn_d.setBackgroundResource(R.drawable.house_comm_bg);
        }
    }

    /**
     * Same pattern as toAPage, with B highlighted.
     */
    void toBPage() {
        if (btn_a != null) {
            btn_a.setSelected(false);
            btn_a.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_b != null) {
            btn_b.setSelected(true);
            btn_b.setBackgroundResource(R.drawable.house_comm_bg_over);
        }
        if (btn_c != null) {
            btn_c.setSelected(false);
            btn_c.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_d != null) {
            btn_d.setSelected(false);
            btn_d.setBackgroundResource(R.drawable.house_comm_bg);
        }
    }

    /**
     * Same pattern as toAPage, with C highlighted.
     */
    void toCPage() {
        if (btn_a != null) {
            btn_a.setSelected(false);
            btn_a.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_b != null) {
            btn_b.setSelected(false);
            btn_b.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_c != null) {
            btn_c.setSelected(true);
            btn_c.setBackgroundResource(R.drawable.house_comm_bg_over);
        }
        if (btn_d != null) {
            btn_d.setSelected(false);
            btn_d.setBackgroundResource(R.drawable.house_comm_bg);
        }
    }

    /**
     * Same pattern as toAPage, with D highlighted.
     */
    void toDPage() {
        if (btn_a != null) {
            btn_a.setSelected(false);
            btn_a.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_b != null) {
            btn_b.setSelected(false);
            btn_b.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_c != null) {
            btn_c.setSelected(false);
            btn_c.setBackgroundResource(R.drawable.house_comm_bg);
        }
        if (btn_d != null) {
            btn_d.setSelected(true);
            btn_d.setBackgroundResource(R.drawable.house_comm_bg_over);
        }
    }

    private OnClickListener favTitleOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * 分享
     */
    public void ShareButtonProcess() {
        // Shows the app's share window dialog. A ParseException from it is only printed, so the
        // screen stays open.
        try {
            DialogThridUtils.showAppPageWindowDialog(WrittingMainActivity.this,true,true);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab A hides any open word card, shows flipper child 0 and highlights A. B and C do the same
     * for children 1 and 2.
     */
    private OnClickListener AOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(0);
            curView = 0;

            toAPage();

        }
    };

    private OnClickListener BOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(1);
            curView = 1;
            toBPage();
        }
    };
    private OnClickListener COnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            wordCard.setVisibility(View.GONE);
            container.setDisplayedChild(2);
            curView = 2;
            toCPage();
        }
    };
    /**
     * Same shape as the other tab listeners for child 3, but it does not change the word card's
     * visibility.
     */
    private OnClickListener DOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            container.setDisplayedChild(3);
            curView = 3;
            toDPage();
        }
    };

    /**
     * Receives selections from all three text pages. The card is hidden first, so an earlier
     * lookup never stays on screen after a rejected selection.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {
        @Override
        public void selectTextEvent(String selectText, String selectSentence, String compnum,
                                    String compname, String testpart, String testnumber) {
            wordCard.setVisibility(View.GONE);
            // matches() tests the whole selection, so only the letters A to Z and a to z pass:
            // "word" passes, while "word," or a Chinese phrase shows the take-a-word toast for
            // 1000 ms. Because of the star, an empty selection also passes.
            if (selectText.matches("^[a-zA-Z]*")) {
                // The lookup needs the network. Without it a short toast appears and the card
                // stays hidden.
                if (CheckNetWork.isNetworkAvailable(WrittingMainActivity.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(selectText, selectSentence, compnum, compname, testpart,
                            testnumber);
                } else {
                    Toast.makeText(WrittingMainActivity.this, R.string.play_check_network,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                CustomToast
                        .showToast(WrittingMainActivity.this, R.string.play_please_take_the_word,
                                1000);
            }
        }

        @Override
        public void selectParagraph(int paragraph) {
        }
    };

    /**
     * Opens WeMediaActivity. findView sets btn_new_media to GONE, so this can only be reached if
     * that visibility changes.
     */
    private OnClickListener newMediaOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent mIntent = new Intent();
            mIntent.setClass(WrittingMainActivity.this, WeMediaActivity.class);
            startActivity(mIntent);

        }
    };

    /**
     * Closes this screen and returns to the caller.
     */
    private OnClickListener backOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private OnClickListener downOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ShareButtonProcess();
        }
    };




}
