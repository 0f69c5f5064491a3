/*
 * Shows a list of test items for the chapter id and title passed in the launching Intent. A
 * pull-to-refresh or load-more gesture on the WaterDropListView starts a worker thread that waits
 * 500 ms and then calls SyncWordData. SyncWordData fetches the chapter's items through
 * ReviewsService, and the results arrive on the main thread, where they are copied into
 * favWordInfoList, the same list the adapter was built on. A Handler message then stops the list
 * view's indicator and redraws it. onCreate wires both title buttons: the left one finishes the
 * activity and the right one opens a dialog.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.politics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.other.politics.YatiBankAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.bean.TextKaoyanResponse;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.widget.waterdroplistview.WaterDropListView;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YatiListBankActivity extends BasisActivity implements WaterDropListView.IWaterDropListViewListener {

    private WaterDropListView waterDropListView;
    /**
     * Built in onCreate on favWordInfoList by reference, so the data must be changed in that list
     * in place and followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private YatiBankAdapter adapter;
    private ArrayList<TestInfo> favWordInfoList = new ArrayList<>();
    /**
     * Page counter: refreshData resets it to 1 and loadMordData increments it, both from the
     * worker thread started by onRefresh or onLoadMore.
     */
    int curPage = 1;
    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;
    /**
     * Both are read from the launching Intent in onCreate: chapterid is the id sent to
     * getSectionChapters and title is shown on the title button.
     */
    String chapterid="";
    String title="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_question_layout);
        // The screen width in pixels is measured only to be passed to the adapter constructor.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        chapterid=getIntent().getStringExtra("chapterid");
        title=getIntent().getStringExtra("title");
        waterDropListView = findViewById(R.id.waterdrop_listview);
        adapter = new YatiBankAdapter(this, favWordInfoList, width,"冲刺");
        waterDropListView.setAdapter(adapter);
        waterDropListView.setWaterDropListViewListener(this);
        // Enables the load-more footer so that onLoadMore can be called.
        waterDropListView.setPullLoadEnable(true);

        btn_title_left = findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(onShareClickListener);
        tv_title_name= findViewById(R.id.btn_title);
        tv_title_name.setText(title);
        refreshData();
    }

    /**
     * Going back to page 1 makes SyncWordData report with message 1, which ends the
     * pull-to-refresh indicator.
     */
    private void refreshData() {
        curPage = 1;
        SyncWordData(curPage);
    }

    /**
     * Moving to a later page, for example from 1 to 2, makes SyncWordData report with message 2,
     * which ends the load-more footer.
     */
    private void loadMordData() {
        curPage++;
        SyncWordData(curPage);
    }

    @Override
    public void onRefresh() {
        // Each gesture gets a new single-thread executor; the 500 ms sleep delays the request, and
        // an interrupt during the sleep skips the refresh.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    refreshData();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    @Override
    public void onLoadMore() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    loadMordData();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }



    /**
     * Created during instance setup, which happens on the main thread, so messages are handled
     * there: 1 ends a refresh, 2 ends a load-more, 3 only redraws, and any other value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    waterDropListView.stopRefresh();
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    waterDropListView.stopLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    private void SyncWordData(final int page) {

        // A request is made only when the stored phone value is non-empty; otherwise the method
        // returns without touching the list or sending a message.
        if (!ConfigManager.Instance(YatiListBankActivity.this).loadString("phone").equals("")){
            ReviewsService service = ServiceFactory.createService("http://www.quizserver.example/", ReviewsService.class);
            // subscribeOn io keeps the network call off the UI thread, and observeOn main makes
            // onNext change favWordInfoList on the main thread, where the adapter reads it.
            service.getSectionChapters(chapterid,"10200").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TextKaoyanResponse>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof UnknownHostException) {

                            }
                            handler.sendEmptyMessage(page == 1 ? 1 : 2);
                        }
                        @Override
                        public void onNext(TextKaoyanResponse Response) {
                            // Any result code other than 200 leaves the list and the indicators
                            // unchanged.
                            if (200 == Response.getResult_code()) {
                                // In both branches the list is refilled from the response; the
                                // page only decides whether message 1 or message 2 is sent.
                                if (page==1) {
                                    favWordInfoList.clear();
                                    favWordInfoList.addAll(Response.getInfo());
                                    handler.sendEmptyMessage(1);
                                }else{
                                    favWordInfoList.clear();
                                    favWordInfoList.addAll(Response.getInfo());
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }
                    });
        }
    }
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();// 结束当前activity的生命周期
        }

    };
    /**
     * The right title button passes this activity and two true flags to
     * DialogThridUtils.show3DaysVipWindowDialog; a ParseException from it is printed and otherwise
     * ignored.
     */
    private View.OnClickListener onShareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(YatiListBankActivity.this,true,true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(YatiListBankActivity.this,true,true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
}
