/*
 * Shows a list of books and a swiping banner carousel above it, both built from lists held in
 * DataManager. onCreate measures the screen and then calls ini, getView and setView, in that
 * order, to build the adapters and wire the views. It then calls getBooksData, which fetches the
 * catalogue in the background and, on success, rebuilds the DataManager lists and rebinds both
 * adapters on the main thread. Tapping a book opens ListeningTestPaperList with that book's id,
 * and the "已购" handlers open MyPaidClassActivity. onResume repeats ini, getView and setView, so
 * the adapters are rebuilt from whatever DataManager holds at that moment.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningTestPaperList;
import com.telnonix.tiKu.jiaozi.adapter.other.BannerAdapter;
import com.telnonix.tiKu.jiaozi.adapter.usercenter.MyBooksAdapter;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.bean.BooksDataResponse;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.widget.CircleFlowIndicator;
import com.telnonix.tiKu.jiaozi.widget.MyListView;
import com.telnonix.tiKu.jiaozi.widget.ViewFlow;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomDialog;
import com.telnonix.tiKu.jiaozi.widget.dialog.WaittingDialog;

import java.net.UnknownHostException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookStoreActivity extends BasisActivity implements AdapterView.OnItemClickListener {
	private Button editButton;
	private MyListView favWordListView;
	private MyBooksAdapter adapter;
	private BannerAdapter bannerAdapter;
	private Button btn_title_right;
	private Button btn_title_left;
	private Button tv_title_name;
	private Button synsButton;
	private String userName;
	private int pageIndex = 1;
	private int pageSize = 10;
	private CustomDialog wettingDialog;
	FrameLayout framelayout;
	/**
	 * Filled in onCreate before setView runs, because the banner frame's width and height are
	 * computed from it.
	 */
	int screenWidth = 0;
	private ViewFlow viewFlow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mybooks);
		// 获取当前分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		ini();
		getView();
		setView();
		getBooksData();
	}

	/**
	 * Each call makes a new list adapter over the book list DataManager holds at that moment, and
	 * a new wait dialog. onResume calls this again, so both objects are replaced on every resume.
	 */
	public void ini() {
		adapter = new MyBooksAdapter(BookStoreActivity.this);
		adapter.setBanners(DataManager.Instance().myBooksList);
		wettingDialog = new WaittingDialog().wettingDialog(this);
	}

	public void getView() {
		editButton = (Button) findViewById(R.id.fav_word_edit);
		favWordListView = (MyListView) findViewById(R.id.fav_word_list);
		synsButton = (Button) findViewById(R.id.fav_word_synchro);
	}

	public void setView() {
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_left.setBackgroundResource(R.drawable.back_but);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.INVISIBLE);
		btn_title_right.setText("已购");
		tv_title_name = (Button) findViewById(R.id.btn_title);
		tv_title_name.setText("学海-图书");
		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(synsButtOnClickListener);

		bannerAdapter = new BannerAdapter(getApplicationContext());
		bannerAdapter.setBanners(DataManager.Instance().myBannerBooksList);
		// framelayout
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		ViewGroup.LayoutParams layoutParams = framelayout.getLayoutParams();
		// Gives the banner a 640:360 shape. For example, a screen 1080 px wide gives 1080*360/640
		// = 607 px, because integer division drops the .5.
		layoutParams.height = screenWidth * 360 / 640;
		layoutParams.width = screenWidth;
		framelayout.setLayoutParams(layoutParams);

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// The side buffer is set to the number of banners, or to 0 when the banner list is null.
		viewFlow.setmSideBuffer(DataManager.Instance().myBannerBooksList == null ? 0
				: DataManager.Instance().myBannerBooksList.size()); 

		final TextView tv_indic_lable = (TextView) findViewById(R.id.tv_indic_lable);
		final CircleFlowIndicator indicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setSelection(0); 
		// The indicator is attached and the carousel turns on its own only when there are two or
		// more banners. Otherwise the timer is stopped so the single image stays in place.
		if (DataManager.Instance().myBannerBooksList != null && DataManager.Instance().myBannerBooksList.size() > 1) {
			indicator.setVisibility(View.VISIBLE);
			viewFlow.setFlowIndicator(indicator);
			viewFlow.startAutoFlowTimer();
		} else
			viewFlow.stopAutoFlowTimer();
		viewFlow.setAdapter(bannerAdapter);
		// Sets the caption label to the name of the banner now in view. If the adapter returns
		// null for that position, the label keeps its old text.
		viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
			@Override
			public void onSwitched(View view, int position) {
				if (bannerAdapter != null) {
					Banner adv = bannerAdapter.getItem(position);
					if (adv != null) {
						tv_indic_lable.setText(adv.name);
					}
				}
			}
		});
		// Overrides the visibility set above: exactly one banner hides the indicator, and any
		// other count shows it.
		if (DataManager.Instance().myBannerBooksList.size() == 1) {
			indicator.setVisibility(View.GONE);
		} else {
			indicator.setVisibility(View.VISIBLE);
		}
		viewFlow.setOnItemClickListener(this);
		editButton.setOnClickListener(onClickListener);
		favWordListView.setAdapter(adapter);
		favWordListView.setOnItemClickListener(onItemClickListener);
		synsButton.setOnClickListener(synsButtOnClickListener);
	}

	/**
	 * Android calls onResume right after onCreate, so setView runs twice on first launch. When the
	 * user comes back from another screen, the lists are bound again from DataManager.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ini();
		getView();
		setView();
	}

	private View.OnClickListener backOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Shared by the title-right button, which is invisible, and by the sync button, so only the
	 * sync button can reach it.
	 */
	private View.OnClickListener synsButtOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 已购
			Intent intent = new Intent();
			intent.setClass(BookStoreActivity.this, MyPaidClassActivity.class);
			startActivity(intent);
		}

	};

	/**
	 * The position indexes DataManager.myBooksList directly. This works only while the list
	 * adapter shows that same list in the same order.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			intent.setClass(BookStoreActivity.this, ListeningTestPaperList.class);
			intent.putExtra("id", DataManager.Instance().myBooksList.get(arg2).id);
			intent.putExtra("title", DataManager.Instance().myBooksList.get(arg2).title);
			startActivity(intent);
		}
	};

	/**
	 * The banner carousel registers this handler: a tap opens that banner's target.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		bannerAdapter.open(arg2);
	}

	/* 请求列表信息 */
	private void getBooksData() {
		// The request runs on an IO thread, and its results are delivered on the Android main
		// thread.
		ReviewsService apiService = ServiceFactory.createService("http://www.exam-books.example/", ReviewsService.class);
		apiService.getBooksData("YOUR_APP_ID", "android", "jiaozi_" + DataManager.Instance().channel + "_8.439.0910")
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BooksDataResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Every error is logged and reported to the user, including
						// UnknownHostException; the lists keep their previous contents and the
						// wait dialog stays as it was.
						Log.e("BookStoreActivity", "getBooksData failed", e);
						if (e instanceof UnknownHostException) {
						}
						Toast.makeText(BookStoreActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(BooksDataResponse Response) {
						// Only result code 200 is handled; any other code leaves the lists,
						// adapters and dialog unchanged.
						if (200 == Response.getResult_code()) {
							if (Response != null && Response.getInfo() != null && Response.getInfo().size() > 0) {
								// The carousel list is rebuilt from scratch on each response.
								DataManager.Instance().myBannerBooksList.clear();
								DataManager.Instance().myFristBannerBooksList.clear();
								for (int i = 0; i < Response.getInfo().size(); i++) {
									MyBooks mb = Response.getInfo().get(i);
									// Only books whose banner and is_valid fields are both the
									// string "1" go into the carousel. Among those, books whose
									// fristbanner is also "1" are added to the first-banner list
									// as well.
									if (mb.banner.equals("1") && mb.is_valid.equals("1")) {
										Banner myBanner = new Banner();
										myBanner.name = mb.title;
										myBanner.imgUrl = mb.imgurl;
										myBanner.mb = mb;
										if (mb.fristbanner.equals("1")) {
											DataManager.Instance().myFristBannerBooksList.add(myBanner);
										}
										DataManager.Instance().myBannerBooksList.add(myBanner);
									}
								}

								if (Response.getInfo() != null && Response.getInfo().size() > 0) {
									DataManager.Instance().myBooksList.clear();
									// The old list object is emptied first, then the field is
									// pointed at the response's own list.
									DataManager.Instance().myBooksList = Response.getInfo();
								}
							}
							// Because of observeOn, this callback already runs on the main thread,
							// so runOnUiThread runs the block at once. Setting the adapters again
							// makes the views show the new list objects.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									wettingDialog.dismiss();
									adapter.setBanners(DataManager.Instance().myBooksList);
									favWordListView.setAdapter(adapter);
									adapter.notifyDataSetChanged();

									bannerAdapter.setBanners(DataManager.Instance().myBannerBooksList);
									viewFlow.setAdapter(bannerAdapter);
									bannerAdapter.notifyDataSetChanged();
								}
							});
						}
					}
				});
	}
}
