/*
 * Shows a pull-to-refresh list of question sets for one practice series and fills it from a remote
 * service. Pull-down and pull-up gestures from WaterDropListView call onRefresh and onLoadMore,
 * which wait briefly on a worker thread and then call SyncWordData. The Rx subscription delivers
 * the response on the main thread, where the shared favWordInfoList is replaced and the handler is
 * told which list indicator to stop. The adapter holds the same list instance, so the list is
 * changed in place and then followed by notifyDataSetChanged.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.politics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.adapter.questionbank.MoreQuestionBankAdapter;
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

public class MoreQuestionBankActivity extends BasisActivity implements WaterDropListView.IWaterDropListViewListener {
    private MoreQuestionBankAdapter adapter;

    private Button btn_title_left;
    private Button btn_title_right;
    private Button tv_title_name;
    private WaterDropListView waterDropListView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled, never reassigned, so the
     * adapter always reads the current data.
     */
    private ArrayList<TestInfo> favWordInfoList = new ArrayList<TestInfo>();
    /**
     * Reset to 1 by refreshData and incremented by loadMordData; through SyncWordData it only
     * decides which handler message is sent.
     */
    int curPage = 1;// 列表当前页码
    /**
     * Built on the main thread with the default constructor, so messages run on the main looper.
     * Codes: 1 ends a pull-down refresh, 2 ends a pull-up load, 3 only redraws the rows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 刷新列表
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
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_question_layout);

        waterDropListView = (WaterDropListView) findViewById(R.id.waterdrop_listview);
        adapter = new MoreQuestionBankAdapter(this,  favWordInfoList);
        waterDropListView.setAdapter(adapter);
        waterDropListView.setWaterDropListViewListener(this);
        // Turns on the pull-up gesture so onLoadMore is called as well as onRefresh.
        waterDropListView.setPullLoadEnable(true);

        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setBackgroundResource(R.drawable.share);
        btn_title_right.setBackgroundResource(R.drawable.share);

        btn_title_left.setOnClickListener(backOnClickListener);
        btn_title_right.setOnClickListener(onShareClickListener);

        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_title_name.setText("强化刷题目系列之1000题");
        refreshData();

    }

    /**
     * 刷新
     */
    private void refreshData() {
        // 获取最新数据
        curPage = 1;
        SyncWordData(1);
    }

    /**
     * 加载
     */
    private void loadMordData() {
        // 获取更多数据
        curPage += 1;
        // Example: after a refresh curPage is 1; two loads make it 2 and then 3, each value is not
        // 1, so each response ends with message 2.
        SyncWordData(curPage);
    }

    @Override
    public void onRefresh() {
        // Each call creates a new single-thread executor, so refreshData runs off the main thread
        // after a 500 ms pause; view updates happen later on the main thread through the Rx
        // observer and the handler.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    refreshData();// 下拉刷新，获取最新内容
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();

    }

    @Override
    public void onLoadMore() {
        // Same pattern as onRefresh, but it advances the page before requesting.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    loadMordData();// 上拉加载，获取更多的内容
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener onShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(MoreQuestionBankActivity.this,true,true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DialogThridUtils.show3DaysVipWindowDialog(MoreQuestionBankActivity.this, true, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 查询题目列表
     *
     * @param page
     */
    private void SyncWordData(final int page) {
        // With no stored phone number nothing is requested; the stop message still ends the
        // refresh or load-more indicator.
        if (!ConfigManager.Instance(MoreQuestionBankActivity.this).loadString("phone").equals("")) {
            ReviewsService weatherService = ServiceFactory
                    .createService("http://www.exam-server.example/", ReviewsService.class);
            // The request arguments are fixed and do not depend on page. Work is subscribed on the
            // io scheduler and observed on the main thread, so onNext runs where the adapter reads
            // the list.
            weatherService.getSectionChapters("-1", "10200").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TextKaoyanResponse>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable t) {
                            if (t instanceof UnknownHostException) {
                            }
                            handler.sendEmptyMessage(page == 1 ? 1 : 2);
                        }

                        @Override
                        public void onNext(TextKaoyanResponse Response) {
                            // Only result code 200 changes the list; both branches replace its
                            // whole contents with the response, and page only chooses between
                            // message 1 and message 2. Any other code, like an error, only stops
                            // the indicator.
                            if (200 == Response.getResult_code()) {
                                if (page == 1) {
                                    favWordInfoList.clear();
                                    favWordInfoList.addAll(Response.getInfo());
                                    handler.sendEmptyMessage(1);
                                } else {
                                    favWordInfoList.clear();
                                    favWordInfoList.addAll(Response.getInfo());
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                handler.sendEmptyMessage(page == 1 ? 1 : 2);
                            }
                        }
                    });
        } else {
            handler.sendEmptyMessage(page == 1 ? 1 : 2);
        }
    }
}
