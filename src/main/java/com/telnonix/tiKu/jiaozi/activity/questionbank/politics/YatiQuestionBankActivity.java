/*
 * Shows a fixed list of test items under a fixed title, filled from a single getSectionChapters
 * request. A pull-to-refresh or load-more gesture on the WaterDropListView starts a worker thread
 * that waits 500 ms and then calls SyncWordData. The results are delivered on the main thread into
 * favWordInfoList, the list the adapter was built on. A Handler message then stops the matching
 * indicator and redraws the list. The left title button finishes the activity, and the right one
 * opens a dialog.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.politics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.questionbank.YatiQuestionBankAdapter;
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

public class YatiQuestionBankActivity extends BasisActivity implements WaterDropListView.IWaterDropListViewListener {

    private WaterDropListView waterDropListView;
    /**
     * Built in onCreate on favWordInfoList by reference, so the list must be refilled in place and
     * the adapter notified, not replaced.
     */
    private YatiQuestionBankAdapter adapter;
    private ArrayList<TestInfo> favWordInfoList = new ArrayList<>();
    /**
     * Page counter: refreshData sets it to 1 and loadMordData increments it, both on the worker
     * thread started by onRefresh or onLoadMore.
     */
    int curPage = 1;
    private final ExecutorService gestureExecutor = Executors.newSingleThreadExecutor();
    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_question_layout);
        // The width is measured here, but the adapter constructor below does not take it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        waterDropListView = findViewById(R.id.waterdrop_listview);
        adapter = new YatiQuestionBankAdapter(this, favWordInfoList);
        waterDropListView.setAdapter(adapter);
        waterDropListView.setWaterDropListViewListener(this);
        // Enables the load-more footer so that onLoadMore can fire.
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
        tv_title_name.setText("冲刺押题刷题系列");
        refreshData();
    }

    /**
     * Page 1 makes SyncWordData answer with message 1, which stops the pull-to-refresh indicator.
     */
    private void refreshData() {
        curPage = 1;
        SyncWordData(curPage);
    }

    /**
     * Any page after the first, for example 2 after one load-more, makes SyncWordData answer with
     * message 2, which stops the load-more footer.
     */
    private void loadMordData() {
        curPage++;
        SyncWordData(curPage);
    }

    @Override
    public void onRefresh() {
        // One single-thread executor is shared by all gestures; after the 500 ms sleep the
        // request is built on that worker, and an interrupt during the sleep drops the refresh.
        gestureExecutor.execute(new Runnable() {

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
    }

    @Override
    public void onLoadMore() {
        gestureExecutor.execute(new Runnable() {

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
    }

    @Override
    protected void onDestroy() {
        gestureExecutor.shutdownNow();
        super.onDestroy();
    }



    /**
     * Instantiated while the activity is constructed on the main thread, so handleMessage runs
     * there: 1 stops the refresh, 2 stops load-more, 3 only redraws, and other values do nothing.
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

        // Without a non-empty stored phone value no request is made, and the list and indicators
        // stay as they are.
        if (!ConfigManager.Instance(YatiQuestionBankActivity.this).loadString("phone").equals("")){
            ReviewsService service = ServiceFactory.createService("http://www.quizserver.example/", ReviewsService.class);
            // The chapter id and the second argument are fixed here rather than taken from the
            // Intent. subscribeOn io runs the call in the background, and observeOn main brings
            // onNext back to the UI thread before the shared list is changed.
            service.getSectionChapters("-2","10200").subscribeOn(Schedulers.io())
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
                            // Only result code 200 updates the list; any other code leaves it and
                            // the indicators unchanged.
                            if (200 == Response.getResult_code()) {
                                // Both branches clear the list and add the response's items; the
                                // page only selects message 1 or message 2.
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
     * The right title button calls DialogThridUtils.show3DaysVipWindowDialog with this activity
     * and two true flags; a ParseException is printed and the click otherwise does nothing.
     */
    private View.OnClickListener onShareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(YatiQuestionBankActivity.this,true,true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(YatiQuestionBankActivity.this,true,true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
}
