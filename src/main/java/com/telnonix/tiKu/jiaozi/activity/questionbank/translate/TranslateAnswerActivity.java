/*
 * Shows the answer view for one translation question held in DataManager.Instance().writting. The
 * question, reference text, commentary and the user's own text each go into a TextPage, and a word
 * tapped in any of them is looked up in the shared WordCard through one selection callback.
 * onCreate runs findView, then setView, then addListener, because the later two use the views that
 * findView looks up. The explanation button forwards the same shared record as string extras to
 * TranslateExplanationActivity. A banner opens either a course page or a web page, depending on
 * stored ad settings.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.translate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.CheckNetWork;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPage;
import com.telnonix.tiKu.jiaozi.widget.subtitle.TextPageSelectTextCallBack;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class TranslateAnswerActivity extends BasisActivity
{
    /**
     * Title handed to the share dialog; setView fills it from the record's compname, and the share
     * button copies it into DialogThridUtils.
     */
    public String shareTitle = "";
    /**
     * Set to the tp listener in setView; all four TextPages get this one callback, so word
     * selection works the same in each of them.
     */
    private TextPageSelectTextCallBack tpstCallBack;
    private TextPage tp_text;
    private TextPage tp_explan;
    private TextPage tp_mytext;
    private WordCard wordCard;
    private TextPage tp_title;
    private ImageView btn_w_push;
    private ImageView btn_w_explain;
    private LinearLayout ll_w_push;
    private LinearLayout ll_w_explain;

    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;

    private TextView tv_des;
    private TextView tv_name;
    private ImageView ig_name;

    private LinearLayout linearlayout_kctj;
    private ScrollView NoHorizontalScrollView;
    private LinearLayout ll_tuijian_class;

    private RelativeLayout relativlayout_yinc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_answer);
        // findView must run first, because setView and addListener call methods on the fields it
        // fills and would throw a NullPointerException on null views.
        findView();
        setView();
        addListener();
    }

    public void findView()
    {
        tp_text=(TextPage) findViewById(R.id.tp_text);
        tp_explan=(TextPage) findViewById(R.id.tp_explan);
        tp_mytext=(TextPage) findViewById(R.id.tp_mytext);
        wordCard = ((WordCard) findViewById(R.id.title_base_wordcard));

        btn_w_push=(ImageView)findViewById(R.id.btn_w_push);
        btn_w_explain=(ImageView)findViewById(R.id.btn_w_explain);

        ll_w_push = (LinearLayout) findViewById(R.id.ll_w_push);
        ll_w_explain = (LinearLayout) findViewById(R.id.ll_w_explain);

        //标题
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_right.setBackgroundResource(R.drawable.share);
        tv_title_name = (Button) findViewById(R.id.btn_title);
        tp_title = (TextPage)findViewById(R.id.tp_title);


        // These three use the generic findViewById, so no cast is needed; the touch listener in
        // setView toggles linearlayout_kctj while NoHorizontalScrollView is being dragged.
        linearlayout_kctj=findViewById(R.id.linearlayout_kctj);
        NoHorizontalScrollView=findViewById(R.id.NoHorizontalScrollView);
        relativlayout_yinc=findViewById(R.id.relativlayout_yinc);
    }

    public void setView()
    {

        // tp is a field initializer declared further down, but field initializers run when the
        // object is constructed, before onCreate, so it is already set here.
        tpstCallBack=tp;


        btn_w_explain.setBackgroundResource(R.drawable.btn_w_explain);
        btn_w_push.setBackgroundResource(R.drawable.img_w_push_o);

        btn_title_right.setOnClickListener(favTitleOnClickListener);

        // Every value below is read from the shared record, so a null record or a null field there
        // throws here before the screen is shown.
        shareTitle=DataManager.Instance().writting.compname;

        tv_title_name.setText(shareTitle);

        // The question drops every blank-line pair "\r\n\r\n" so it shows as a single block.
        tp_title.setText(DataManager.Instance().writting.question.replace("\r\n\r\n",""));
        tp_title.AttributeSet(DataManager.Instance().writting.compnum,TransTextTime(DataManager.Instance().writting.compnum),"kaoyanreading_writting_question",""+DataManager.Instance().writting.senindex);
        tp_title.setTextpageSelectTextCallBack(tpstCallBack);

        // Paragraphs are stored separated by "++", and each one becomes a line break plus a
        // six-space indent, with the leading spaces indenting the first paragraph. For example,
        // "A++B" becomes "      A\r\n\r\n      B", so the reference text gets a blank line between
        // paragraphs, while the commentary and the user's text below use a single line break.
        tp_text.setText("      "+DataManager.Instance().writting.text.replace("++","\r\n\r\n      "));
        tp_explan.setText("      "+DataManager.Instance().writting.comment.replace("++","\r\n      "));

        String mytext=DataManager.Instance().writting.mytext;
        tp_mytext.setText("      "+mytext.replace("++","\r\n      "));

        // All four TextPages get the same compnum, date label and senindex; only the key string
        // differs, and it tells the four sources apart.
        tp_text.AttributeSet(DataManager.Instance().writting.compnum,TransTextTime(DataManager.Instance().writting.compnum),"kaoyanreading_writting_text",""+DataManager.Instance().writting.senindex);
        tp_text.setTextpageSelectTextCallBack(tpstCallBack);

        tp_explan.AttributeSet(DataManager.Instance().writting.compnum,TransTextTime(DataManager.Instance().writting.compnum),"kaoyanreading_writting_explan",""+DataManager.Instance().writting.senindex);
        tp_explan.setTextpageSelectTextCallBack(tpstCallBack);

        tp_mytext.AttributeSet(DataManager.Instance().writting.compnum,TransTextTime(DataManager.Instance().writting.compnum),"kaoyanreading_writting_mytext",""+DataManager.Instance().writting.senindex);
        tp_mytext.setTextpageSelectTextCallBack(tpstCallBack);



        btn_title_left.setOnClickListener(backOnClickListener);


        tv_des=findViewById(R.id.tv_des);
        // The banner text is read from preferences with "" as the default, so an unset key leaves
        // the view empty.
        tv_des.setText(SPUtils.getPrefString("adTitle","")+"");

        tv_name=findViewById(R.id.tv_name);
        tv_name.setText(SPUtils.getClassDes("classdes","")+"");

        ig_name=findViewById(R.id.ig_name);
        // Picasso runs only when an image address is stored; an empty value skips the load and
        // keeps whatever the layout gave the ImageView.
        if(!TextUtils.isEmpty(SPUtils.getClassDes("adbg",""))){
            Picasso.get().load(SPUtils.getClassDes("adbg","")).into(ig_name);
        }
        ll_tuijian_class=findViewById(R.id.ll_tuijian_class);
        ll_tuijian_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClassDetils();
            }
        });

        NoHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // hide the course banner while scrolling
                if ( motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    linearlayout_kctj.setVisibility(View.GONE);
                }else{
                    linearlayout_kctj.setVisibility(View.VISIBLE);
                }
                int contentH = NoHorizontalScrollView.getChildAt(0).getHeight();
                int scrollviewH = NoHorizontalScrollView.getHeight();
                int scy = NoHorizontalScrollView.getScrollY();
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });

    }

    /**
     * Builds a date label from compnum. With six or more characters, characters 0-3 and 4-5 are
     * joined with fixed literal markers. Only when there are exactly seven characters are a
     * marker, the seventh character and another marker appended. For example, "2019061" gets the
     * suffix, "201906" does not, an eight-character value keeps only the first six, anything
     * shorter than six returns "", and a null str throws NullPointerException.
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

    public void addListener()
    {

        // Copies the shared record field by field into string extras, so the explanation screen
        // gets the question through its Intent.
        ll_w_explain.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
                Intent intent = new Intent();  //Itent就是我们要发送的内容
                intent.setClass(TranslateAnswerActivity.this, TranslateExplanationActivity.class);

                intent.putExtra("id", DataManager.Instance().writting.id);
                intent.putExtra("compnum", DataManager.Instance().writting.compnum);
                intent.putExtra("senindex", DataManager.Instance().writting.senindex);
                intent.putExtra("compname", DataManager.Instance().writting.compname);
                intent.putExtra("text", DataManager.Instance().writting.text);
                intent.putExtra("text_cn", DataManager.Instance().writting.text_cn);
                intent.putExtra("comment", DataManager.Instance().writting.comment);
                intent.putExtra("question", DataManager.Instance().writting.question);
                intent.putExtra("titlename", DataManager.Instance().writting.titlename);
                intent.putExtra("categoryid", DataManager.Instance().writting.categoryid);
                intent.putExtra("categoryname", DataManager.Instance().writting.categoryname);
                intent.putExtra("comment", DataManager.Instance().writting.comment);
                intent.putExtra("imagename", DataManager.Instance().writting.imagename);
                intent.putExtra("is_valid", DataManager.Instance().writting.is_valid);
                intent.putExtra("date_recorded", DataManager.Instance().writting.date_recorded);
                intent.putExtra("app", DataManager.Instance().writting.app);
                intent.putExtra("order", DataManager.Instance().writting.order);
                intent.putExtra("my_writting", DataManager.Instance().writting.my_writting);


                TranslateAnswerActivity.this.startActivity(intent);  //将Intent传递给Activity
            }
        });
        ll_w_push.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            }
        });




    }

    /**
     * Shared selection handler for the four TextPages; paragraph taps are ignored.
     */
    private TextPageSelectTextCallBack tp = new TextPageSelectTextCallBack() {

        @Override
        public void selectParagraph(int index) {
        }

        @Override
        public void selectTextEvent(String selectword, String selectsentence, String compnum, String compname, String index, String categoryname) {
            // The card is hidden first, so a failed lookup or a non-word selection never leaves
            // the previous word on screen.
            wordCard.setVisibility(View.GONE);
            // matches() needs the whole selection to be ASCII letters, so "word" is looked up but
            // "don't" or "word2" brings up the pick-a-word toast; because of *, an empty selection
            // also matches.
            if (selectword.matches("^[a-zA-Z]*")) //true then search word
            {
                // The lookup needs the network; when offline, the card stays hidden and a short
                // toast is shown instead.
                if (CheckNetWork.isNetworkAvailable(TranslateAnswerActivity.this)) {
                    wordCard.setVisibility(View.VISIBLE);
                    wordCard.searchWord(selectword, selectsentence, compnum, compname, index, categoryname);
                }else{
                    Toast.makeText(TranslateAnswerActivity.this,R.string.play_check_network,Toast.LENGTH_SHORT).show();
                }
            } else {
                CustomToast.showToast(TranslateAnswerActivity.this, R.string.play_please_take_the_word, 1000);
            }
        }

    };

    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TranslateAnswerActivity.this.finish();
        }
    };
    /**
     * Share button: the static DialogThridUtils.shareTitle is assigned before the dialog is shown,
     * and a ParseException from showing it is only printed.
     */
    private View.OnClickListener favTitleOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0)
        {
            try {
                DialogThridUtils.shareTitle=shareTitle;
                DialogThridUtils.showAppPageWindowDialog(TranslateAnswerActivity.this, true, true);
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

    /**
     * Banner tap, with the target read from the ConfigManager key adChickPicUrl. An address
     * containing "classid" opens CourseDetailActivity with the cached myclassInfoResponse and does
     * nothing when that is null. Any other address longer than five characters opens
     * AllAppActivity with the address and the adTitle text, and a shorter one is ignored.
     */
    private void toClassDetils(){
        String url= ConfigManager.Instance(TranslateAnswerActivity.this). loadString("adChickPicUrl");
        String des= ConfigManager.Instance(TranslateAnswerActivity.this). loadString("adTitle");

        if(url.contains("classid")){
            if(DataManager.Instance().myclassInfoResponse!=null) {
                Intent intent = new Intent(TranslateAnswerActivity.this, CourseDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is set only on the course intent; the web-page branch
                // below starts without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Records where the tap came from: the current page code and name from
                // DataManager, the fixed position code "ImageView_0" and the stored class
                // description, sent under UserCountInfo.TYPE_USER.
                UserCountInfo userCountInfo = new UserCountInfo();
                userCountInfo.from_page_code = "" + DataManager.Instance().PageAdapter;
                userCountInfo.from_page_name = "" + DataManager.Instance().PageAdapterName;
                userCountInfo.from_position_code = "ImageView_" + 0;
                userCountInfo.from_position_name =ConfigManager.Instance(TranslateAnswerActivity.this).loadString("classdes")+"";


                intent.putExtra(UserCountInfo.TYPE_USER, userCountInfo);

                intent.putExtra("cetLevelInfo", DataManager.Instance().myclassInfoResponse);
                intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");
                intent.putExtra("from_position_code", "List:" + 2);
                startActivity(intent);
            }
        }else{
            if(url.length()>5){
                Intent intent = new Intent(TranslateAnswerActivity.this, AllAppActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", des);
                if(!url.equals("")){
                    startActivity(intent);
                }
            }
        }
    }
}
