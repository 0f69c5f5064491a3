/*
 * Shows a study-record screen with counts of favourite words, saved test files, wrong questions
 * and collected questions, and each row opens a detail screen. Local counts come from ini, which
 * scans a data directory and joins the database's wrong and collection records with the base
 * question list. It publishes the joined lists through DataManager for the detail screens. Three
 * asynchronous requests then fetch server counts that overwrite the matching labels when they
 * arrive. ButterKnife must bind the views before ini runs, and ini runs again in every onResume,
 * so local figures and lists are rebuilt after returning from a detail screen.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyExerciseQuestionActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavQuestionActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyWrongQuestionActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.UserModifyInfoActivity;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.bean.GetQuestionFavCountResponse;
import com.telnonix.tiKu.jiaozi.bean.GetQuestionWrongCountResponse;
import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.entity.QuestionInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.WordFavNumberRequest;
import com.telnonix.tiKu.jiaozi.protocol.WordFavNumberResponse;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.sqlite.ZDBHelper;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyloadActivity extends BasisActivity {


    /**
     * Set by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.ly_word) public LinearLayout ly_word;
    @BindView(R.id.ly_tiku) public LinearLayout ly_tiku;
    @BindView(R.id.ly_wrongtest) public LinearLayout ly_wrongtest;
    @BindView(R.id.ly_collection) public LinearLayout ly_collection;
    @BindView(R.id.tv_word_number) public TextView tv_word_number;
    @BindView(R.id.tv_tiku_number) public TextView tv_tiku_number;
    @BindView(R.id.btn_title_tiku) public ImageView btn_title_tiku;
    @BindView(R.id.ig_tiku_number) public ImageView ig_tiku_number;
    @BindView(R.id.tv_tiku) public TextView tv_tiku;
    @BindView(R.id.tv_wrongtest_number) public TextView tv_wrongtest_number;
    @BindView(R.id.tv_collection_number) public TextView tv_collection_number;


    private Button text_title_left;
    private Button text_title_right;
    /**
     * Created on the first ini call and reused on later resumes.
     */
    ZDBHelper helper;
    private Button tv_title_name;
    Context mContext;
    int screenWidth=0;
    /**
     * Last favourite-word count received from the server, written only inside the runOnUiThread
     * block of SyncWordData.
     */
    int wordFavNumber = 0;
    /**
     * Files from the data directory whose names contain "20"; its size is shown as the test-file
     * count.
     */
    private ArrayList<File> testList = new ArrayList<>();
    private File file;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydata_politics_layout);
        // Binding must come before ini and getView, which read the bound views.
        ButterKnife.bind(this);
        mContext = this;
        setView();
        // ini also runs in onResume, so on first start it runs twice.
        ini();
        getView();
        // These three calls are asynchronous; their results arrive after ini has written local
        // counts, and the wrong-question result replaces the local wrong count.
        SyncWordData();
        SyncWrongData();
        SyncFavData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds local counts and the DataManager lists each time the screen returns; a wrong
        // count set earlier by SyncWrongData is replaced here by the local count again.
        ini();
    }

    /**
     * 设置顶部标题
     */
    private void setView() {
        text_title_left = (Button) findViewById(R.id.btn_title_left);
        text_title_left.setVisibility(View.VISIBLE);
        text_title_right = (Button) findViewById(R.id.btn_title_right);
        text_title_right.setVisibility(View.INVISIBLE);
        text_title_right.setBackgroundResource(R.drawable.qun);
        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_title_name.setText("学习记录");

        text_title_left.setOnClickListener(leftOnClickListener);

    }

    private void ini() {
        // When the directory does not exist, the test-file label keeps its previous text.
        file = new File(DataManager.Instance().pathRoot);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory; testList
            // then keeps its earlier contents and the shown count is that earlier size.
            if (files != null) {
                testList = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().contains("20")) {
                        testList.add(files[i]);
                    }
                }
                // File ordering compares abstract pathnames, so the list ends up in path-name
                // order.
                Collections.sort(testList);
            }
            tv_tiku_number.setText("" + testList.size());
        }
        if (helper == null) {
            helper = new ZDBHelper(this);
        }
        // Attaches option rows to each base question by matching both appid and question_id. Every
        // base question gets a fresh option list, so repeated ini calls do not duplicate options.
        // The nested loop costs base count times option count.
        ArrayList<KaoyanTestInfo> AllBaseTestInfo = helper.getBaseTestInfo();
        ArrayList<QuestionInfo> allQuestionInfo = helper.getQuestionTestInfo();
        for (KaoyanTestInfo mAllBaseTestInfo : AllBaseTestInfo) {
            mAllBaseTestInfo.q_options = new ArrayList<>();
            mAllBaseTestInfo.q_options.clear();
            for (QuestionInfo mQuestionInfo : allQuestionInfo) {
                if (mQuestionInfo.appid.equals(mAllBaseTestInfo.appid) &&
                        mQuestionInfo.question_id.equals(mAllBaseTestInfo.question_id)) {
                    mAllBaseTestInfo.q_options.add(mQuestionInfo);
                }
            }
        }

        /**
         * 获取答题信息
         */
        ArrayList<KaoyanTestInfo> allMyTestInfo = new ArrayList<>();
        allMyTestInfo.clear();
        ArrayList<KaoyanTestInfo> mWrongTestInfo = new ArrayList<>();
        ArrayList<KaoyanTestInfo> mCollectionTestInfo = new ArrayList<>();
        // Keeps only records with is_wrong == 1; collected questions are taken separately from
        // getCollectionTestInfo below.
        ArrayList<KaoyanTestInfo> OldKaoyanTestInfo = helper.getWrongTestInfo();
        for (KaoyanTestInfo mKaoyanTestInfo : OldKaoyanTestInfo) {
            if (OldKaoyanTestInfo != null && OldKaoyanTestInfo.size() > 0) {
                if (mKaoyanTestInfo.is_wrong == 1) {
                    mWrongTestInfo.add(mKaoyanTestInfo);
                } else if (mKaoyanTestInfo.is_collection == 1) {

                }
            }
        }
        // 按时间和题号去重
        ArrayList<KaoyanTestInfo> tempmWrongTestInfo = new ArrayList<>();
        // Drops records that repeat both time and question_id. Example: (q5, t1), (q5, t1), (q5,
        // t2) keeps two entries, the first and the third.
        for (int i = 0; i < mWrongTestInfo.size(); i++) {
            boolean isNew = true;
            for (KaoyanTestInfo mKaoyan : tempmWrongTestInfo) {
                if (mKaoyan.time == mWrongTestInfo.get(i).time && mKaoyan.question_id.equals(mWrongTestInfo.get(i).question_id)) {
                    isNew = false;
                }
            }
            if (isNew)
                tempmWrongTestInfo.add(mWrongTestInfo.get(i));
        }
        ArrayList<KaoyanTestInfo> AllAppidmWrongTestInfo = new ArrayList<>();
        ArrayList<KaoyanTestInfo> AllAppidmCollectionTestInfo = new ArrayList<>();
        // Each unique wrong record is paired with the first base question having the same
        // question_id; appid is not compared. The base question is cloned and the record's time,
        // flags and Phone are copied onto the clone. Records with no matching base question are
        // dropped and so not counted.
        for (KaoyanTestInfo mKaoyan : tempmWrongTestInfo) {
            for (KaoyanTestInfo mAllBaseTestInfo : AllBaseTestInfo) {
                if (mAllBaseTestInfo.question_id.equals(mKaoyan.question_id)) {
                    KaoyanTestInfo TestNumberInfo = mAllBaseTestInfo.clone();
                    TestNumberInfo.time = mKaoyan.time;
                    TestNumberInfo.is_collection = mKaoyan.is_collection;
                    TestNumberInfo.Phone = mKaoyan.Phone;
                    TestNumberInfo.is_wrong = mKaoyan.is_wrong;
                    AllAppidmWrongTestInfo.add(TestNumberInfo);
                    break;
                }
            }
        }
        // The shared wrong list is emptied and refilled in place, so code holding that list
        // instance sees the new entries.
        DataManager.Instance().AllmWrongTestInfo.clear();
        DataManager.Instance().AllmWrongTestInfo.addAll(AllAppidmWrongTestInfo);
        // Local count; SyncWrongData may later overwrite it with the server's figure.
        tv_wrongtest_number.setText("" + AllAppidmWrongTestInfo.size());
        ArrayList<KaoyanTestInfo> mAllCollectionTestInfo = helper.getCollectionTestInfo();
        mCollectionTestInfo.clear();
        // Only records with is_collection == 1 are kept.
        for (int i = 0; i < mAllCollectionTestInfo.size(); i++) {
            if (mAllCollectionTestInfo.get(i).is_collection == 1) {
                mCollectionTestInfo.add(mAllCollectionTestInfo.get(i));
            }
        }
        for (KaoyanTestInfo mKaoyan : mCollectionTestInfo) {
            for (KaoyanTestInfo mAllBaseTestInfo : AllBaseTestInfo) {
                // MyAnswer is cleared on every base question visited, so each clone starts with an
                // empty answer, and base questions scanned before the match also lose theirs.
                mAllBaseTestInfo.MyAnswer = "";
                if (mAllBaseTestInfo.question_id.equals(mKaoyan.question_id)) {
                    KaoyanTestInfo TestNumberInfo = mAllBaseTestInfo.clone();
                    TestNumberInfo.time = mKaoyan.time;
                    TestNumberInfo.is_collection = mKaoyan.is_collection;
                    TestNumberInfo.Phone = mKaoyan.Phone;
                    TestNumberInfo.is_wrong = mKaoyan.is_wrong;
                    AllAppidmCollectionTestInfo.add(TestNumberInfo);
                    break;
                }
            }
        }
        // Unlike the wrong list, the collection list is replaced by a new instance, so holders of
        // the previous instance keep the old data.
        DataManager.Instance().AllmCollectionTestInfo = AllAppidmCollectionTestInfo;
    }


    /**
     * Attaches the row click handlers. The wrong and collection rows start login when no phone is
     * stored; otherwise they open the detail screen with vipid 10508 (the extra those screens read).
     */
    public void getView() {
        //绑定监听器
        ly_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyloadActivity.this, MyFavWordActivity.class);
                startActivity(intent);
            }
        });
        ly_tiku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ly_wrongtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored phone is treated as not logged in.
                if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {
                    AccountManager.Instace(mContext).Login(mContext);
                } else {
                        Intent intent = new Intent();
                        intent.setClass(MyloadActivity.this, MyWrongQuestionActivity.class);
                        intent.putExtra("vipid","10508");
                        startActivity(intent);
                }
            }
        });
        // The exercise records and the profile have no other starter: their rows open them like the
        // wrong-question row does (login first).
        findViewById(R.id.ly_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {
                    AccountManager.Instace(mContext).Login(mContext);
                } else {
                    startActivity(new Intent(MyloadActivity.this, MyExerciseQuestionActivity.class).putExtra("vipid", "10508"));
                }
            }
        });
        findViewById(R.id.ly_userinfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {
                    AccountManager.Instace(mContext).Login(mContext);
                } else {
                    startActivity(new Intent(MyloadActivity.this, UserModifyInfoActivity.class));
                }
            }
        });
        ly_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfigManager.Instance(mContext).loadString("phone").equals("")) {
                    AccountManager.Instace(mContext).Login(mContext);
                } else {
                        Intent intent = new Intent();
                        intent.setClass(MyloadActivity.this, MyFavQuestionActivity.class);
                        intent.putExtra("vipid","10508");
                        startActivity(intent);
                }
            }
        });
    }

    /**
     * 查询收藏单词数量
     *
     */
    private void SyncWordData() {
        // Requests the favourite-word count only when a phone number is stored; otherwise the
        // label keeps its layout text.
        if (!ConfigManager.Instance(MyloadActivity.this).loadString("phone").equals("")) {
            ClientSession.Instace().asynGetResponse(
                    new WordFavNumberRequest(0, ConfigManager.Instance(MyloadActivity.this).loadString("phone"), 30),
                    new IResponseReceiver() {
                        @Override
                        public void onResponse(BaseHttpResponse response, BaseHttpRequest orgRequest, int rspCookie) {
                            // The receiver is not assumed to run on the UI thread, so the response
                            // is cast here and the views are changed through runOnUiThread.
                            final WordFavNumberResponse dictResponse = (WordFavNumberResponse) response;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    wordFavNumber = dictResponse.wordFavNumber;
                                    tv_word_number.setText("" + wordFavNumber);
                                    // Once the word count arrives, the tiku image is hidden and
                                    // the tiku number label is shown instead.
                                    ig_tiku_number.setVisibility(View.GONE);
                                    tv_tiku_number.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }, null, null);
        }
    }

    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private void SyncFavData() {
        // Unlike SyncWordData, there is no stored-phone check; the phone from SPUtils, defaulting
        // to empty, is sent with appid 10508.
        ReviewsService weatherService = ServiceFactory
                .createService("http://www.exam-server.example/", ReviewsService.class);
        weatherService.getQeFavCount(SPUtils.getPhone("phone", ""), "10508")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetQuestionFavCountResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                    }

                    @Override
                    public void onNext(GetQuestionFavCountResponse Response) {
                        // On code 200 the server's collection count replaces the label; any other
                        // code shows a toast.
                        if (200 == Response.getResult_code()) {
                            tv_collection_number.setText(Response.getInfo() + "");
                        }else {
                            CustomToast.showToast(mContext, "添加收藏失败！", 1000);
                        }
                    }
                });
    }

    private void SyncWrongData() {
        ReviewsService weatherService = ServiceFactory
                .createService("http://www.exam-server.example/", ReviewsService.class);
        // Same pattern as SyncFavData for the wrong-question count; a non-200 result leaves the
        // local count from ini on screen.
        weatherService.getQeWrongCount(SPUtils.getPhone("phone", ""), "10508")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetQuestionWrongCountResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof UnknownHostException) {
                        }
                    }

                    @Override
                    public void onNext(GetQuestionWrongCountResponse Response) {
                        if (200 == Response.getResult_code()) {
                            tv_wrongtest_number.setText(Response.getInfo() + "");
                        }
                    }
                });
    }

    /**
     * Rebuilds the same DataManager lists as ini with its own ZDBHelper and without touching any
     * view. Wrong clones here get only the record's time and an emptied MyAnswer, and collection
     * clones carry no record fields.
     */
    private void initHelpData() {
        ZDBHelper helper = new ZDBHelper(mContext);
        ArrayList<KaoyanTestInfo> AllBaseTestInfo = helper.getBaseTestInfo();

        ArrayList<QuestionInfo> allQuestionInfo = helper.getQuestionTestInfo();
        for (KaoyanTestInfo mAllBaseTestInfo : AllBaseTestInfo) {
            mAllBaseTestInfo.q_options = new ArrayList<>();
            mAllBaseTestInfo.q_options.clear();
            for (QuestionInfo mQuestionInfo : allQuestionInfo) {
                if (mQuestionInfo.appid.equals(mAllBaseTestInfo.appid) &&
                        mQuestionInfo.question_id.equals(mAllBaseTestInfo.question_id)) {
                    mAllBaseTestInfo.q_options.add(mQuestionInfo);
                }
            }
        }

        /**
         * 获取答题信息
         */

        ArrayList<KaoyanTestInfo> allMyTestInfo = new ArrayList<>();
        allMyTestInfo.clear();
        ArrayList<KaoyanTestInfo> mWrongTestInfo = new ArrayList<>();
        ArrayList<KaoyanTestInfo> mCollectionTestInfo = new ArrayList<>();
        ArrayList<KaoyanTestInfo> OldKaoyanTestInfo = helper.getWrongTestInfo();
        for (KaoyanTestInfo mKaoyanTestInfo : OldKaoyanTestInfo) {
            if (OldKaoyanTestInfo != null && OldKaoyanTestInfo.size() > 0) {
                if (mKaoyanTestInfo.is_wrong == 1) {
                    mWrongTestInfo.add(mKaoyanTestInfo);
                } else if (mKaoyanTestInfo.is_collection == 1) {

                }
            }
        }
        // Same time-and-question_id de-duplication as in ini.
        ArrayList<KaoyanTestInfo> tempmWrongTestInfo = new ArrayList<>();
        for (int i = 0; i < mWrongTestInfo.size(); i++) {
            boolean isNew = true;
            for (KaoyanTestInfo mKaoyan : tempmWrongTestInfo) {
                if (mKaoyan.time == mWrongTestInfo.get(i).time && mKaoyan.question_id.equals(mWrongTestInfo.get(i).question_id)) {
                    isNew = false;
                }
            }
            if (isNew)
                tempmWrongTestInfo.add(mWrongTestInfo.get(i));
        }
        ArrayList<KaoyanTestInfo> AllAppidmWrongTestInfo = new ArrayList<>();
        ArrayList<KaoyanTestInfo> AllAppidmCollectionTestInfo = new ArrayList<>();
        for (KaoyanTestInfo mKaoyan : tempmWrongTestInfo) {
            for (KaoyanTestInfo mAllBaseTestInfo : AllBaseTestInfo) {
                if (mAllBaseTestInfo.question_id.equals(mKaoyan.question_id)) {
                    KaoyanTestInfo TestNumberInfo = mAllBaseTestInfo.clone();
                    TestNumberInfo.time = mKaoyan.time;
                    TestNumberInfo.MyAnswer = "";
                    AllAppidmWrongTestInfo.add(TestNumberInfo);
                    break;
                }
            }
        }
        // Refilled in place, as in ini.
        DataManager.Instance().AllmWrongTestInfo.clear();
        DataManager.Instance().AllmWrongTestInfo.addAll(AllAppidmWrongTestInfo);
        ArrayList<KaoyanTestInfo> mAllCollectionTestInfo = helper.getCollectionTestInfo();

        mCollectionTestInfo.clear();
        for (int i = 0; i < mAllCollectionTestInfo.size(); i++) {
            if (mAllCollectionTestInfo.get(i).is_collection == 1) {
                mCollectionTestInfo.add(mAllCollectionTestInfo.get(i));
            }
        }
        for (KaoyanTestInfo mKaoyan : mCollectionTestInfo) {
            for (KaoyanTestInfo mAllBaseTestInfo : AllBaseTestInfo) {
                mAllBaseTestInfo.MyAnswer = "";
                if (mAllBaseTestInfo.question_id.equals(mKaoyan.question_id)) {
                    AllAppidmCollectionTestInfo.add(mAllBaseTestInfo.clone());
                    break;
                }
            }
        }
        // Replaces the collection list instance, as ini does.
        DataManager.Instance().AllmCollectionTestInfo = AllAppidmCollectionTestInfo;
    }
}
