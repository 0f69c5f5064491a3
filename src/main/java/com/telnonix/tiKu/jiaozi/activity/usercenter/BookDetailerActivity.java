/*
 * Shows the detail page for one book, picked from DataManager's shared myBooksList by the "id"
 * intent extra. It loads the book's description URL into a WebView that is built in code, loads
 * the cover with Picasso, and fills in the title, price and purchase label. findView binds the
 * widgets and must run before setView, which writes the text and attaches the click listeners.
 * Network helpers send requests through ExeProtocol and report back to the Handler by message
 * code: 1 refreshes the buy label and 4 rebinds the book from the shared lists.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningQuestionDetail;
import com.telnonix.tiKu.jiaozi.application.SpeakingApplication;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.ClassDetail;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.ClassContentRequest;
import com.telnonix.tiKu.jiaozi.protocol.ClassContentResponse;
import com.telnonix.tiKu.jiaozi.protocol.ClassContentViewRecordListRequest;
import com.telnonix.tiKu.jiaozi.protocol.ClassContentViewRecordListResponse;
import com.telnonix.tiKu.jiaozi.protocol.ClassContentViewRecordRequest;
import com.telnonix.tiKu.jiaozi.protocol.ClassContentViewRecordResponse;
import com.telnonix.tiKu.jiaozi.protocol.ClassPaidRequest;
import com.telnonix.tiKu.jiaozi.protocol.ClassPaidResponse;
import com.telnonix.tiKu.jiaozi.protocol.ClassRequest;
import com.telnonix.tiKu.jiaozi.protocol.ClassResponse;
import com.telnonix.tiKu.jiaozi.protocol.ClassViewRecordRequest;
import com.telnonix.tiKu.jiaozi.protocol.ClassViewRecordResponse;
import com.telnonix.tiKu.jiaozi.protocol.ExeProtocol;
import com.telnonix.tiKu.jiaozi.protocol.ProtocolResponse;
import com.telnonix.tiKu.jiaozi.providers.downloads.DownloadService;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * The item-click method this class must implement is empty; the per-list behaviour lives in the
 * titleA to titleD listener fields further down.
 */
public class BookDetailerActivity extends BasisActivity implements AdapterView.OnItemClickListener{
	private static final String TAG = "com.telnonix.tiKu.jiaozi.activity.usercenter.BookDetailerActivity";
	private Button backButton;
	private TextView testTitleTextView;
	private Button btn_title_left;
	private Button btn_title_right;
	private TextView tv_number;
	private TextView tv_price;
	private TextView tv_org_price;
	private TextView tv_price_end;
	private Button tv_title_name;
	private TextView test_des;
	/**
	 * Bound by matching the intent id against the shared book list, else taken from the
	 * NEWTYPE_INFO_KEY extra; findView, setView and the Picasso call all read its fields.
	 */
	private MyBooks myBooks;
	private Button btn_buy;// 购买
	private RelativeLayout title_base_linearlayout1;
	private ViewFlipper container;
	private LinearLayout ll_content;
	private ImageView vv_test;
	String year = "";
	String bookid = "";
	String title = "";
	String title2 = "";
	String root = "";
	/**
	 * Decremented on every onResume, so it is -1 after the first resume.
	 */
	int index = 0;
	private int curView = 0;
	/**
	 * Display width in pixels, read in onCreate; findView sizes the header from it, so it must be
	 * set before findView runs.
	 */
	int screenWidth = 0;
	/**
	 * Holds the matched book's desurl, which the WebView loads; it stays empty when no book
	 * matches.
	 */
	String url = "";
	private ViewGroup viewGroupA;
	private WebView webviewA;
	private int mCurrentBytesColumnId;
	private int mTotalBytesColumnId;
	private MediaController mController;

	String strYear;
	/**
	 * Replaced by GetClassContentData only when the response list is non-empty; otherwise the old
	 * contents stay.
	 */
	public ArrayList<ClassDetail> listClassDetail = new ArrayList<ClassDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.books_detail);

		// The width has to be read first because findView, called below, derives the header height
		// from it.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		bookid = getIntent().getStringExtra("id");
		// Linear scan: if several entries share the id the last one wins; if none match, the book
		// comes from the NEWTYPE_INFO_KEY extra the callers put.
		for (int i = 0; i < DataManager.Instance().myBooksList.size(); i++) {
			if (bookid.equals(DataManager.Instance().myBooksList.get(i).id)) {
				myBooks = new MyBooks();
				myBooks = DataManager.Instance().myBooksList.get(i);
				url = myBooks.desurl;
			}
		}
		if (myBooks == null) {
			myBooks = (MyBooks) getIntent().getSerializableExtra(SpeakingApplication.NEWTYPE_INFO_KEY);
			url = myBooks.desurl;
		}

		root = Environment.getExternalStorageDirectory().getPath() + "/jiaozi/audio";

		// The WebView is created here and added to the R.id.webView container so that it fills the
		// container in both directions.
		viewGroupA = (ViewGroup) findViewById(R.id.webView);
		webviewA = new WebView(this);
		viewGroupA.addView(webviewA, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webviewA.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;// true表示此事件在此处被处理，不需要再广播
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Logs each resource URL, then defers to the default, so no request is replaced.
				Log.e("should", "request.getUrl().toString() is " + request.getUrl().toString());
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		webviewA.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
			}
		});

		// A download link opens a yes/no dialog whose buttons and cancel handler are all empty, so
		// nothing is fetched.
		webviewA.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				AlertDialog.Builder d = new AlertDialog.Builder(BookDetailerActivity.this).setTitle("测试功能").setPositiveButton("yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}

						});
				d.setNegativeButton("no", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
					}
				}).show();

			}

		});

		WebSettings webSettings = webviewA.getSettings();

		// 设置可以访问文件
		webSettings.setAllowFileAccess(true);
		// NARROW_COLUMNS makes text columns fit the screen width where possible.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 支持缩放(适配到当前屏幕)
		webSettings.setSupportZoom(true);
		// 支持放大缩小
		webSettings.setBuiltInZoomControls(true);
		// 将图片调整到适合WebView的大小
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(false);

		// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAppCacheEnabled(true);// 设置缓存
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// The cache, database and geolocation paths all come from getDir with mode 0
		// (MODE_PRIVATE), so they sit in app-private directories.
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置缓存大小
		String cacheDirPath = getDir("appcache", 0).getPath();
		webSettings.setAppCachePath(cacheDirPath);
		webSettings.setDatabasePath(getDir("databases", 0).getPath());
		webSettings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		System.currentTimeMillis();

		// Loaded only after all settings are applied, so the first load already uses them.
		webviewA.loadUrl(url);

		// findView must come before setView, since setView writes to the fields findView binds.
		findView();
		vv_test = (ImageView) findViewById(R.id.vv_test);
		vv_test.setScaleType(ImageView.ScaleType.FIT_XY);
		// The default drawable shows until Picasso finishes its asynchronous load and replaces it.
		vv_test.setImageResource(R.drawable.img_default);

		Picasso picasso = Picasso.get();
		picasso.load(myBooks.imgurl).into(vv_test);
		setView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_title, menu);
		return true;
	}

	/**
	 * Opens the same share dialog as the title-bar right button.
	 */
	private View.OnClickListener SOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			ShareButtonProcess();
		}
	};

	/**
	 * Attached to the header, so taps on it are consumed and do nothing.
	 */
	private View.OnClickListener MOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	// 购买
	private View.OnClickListener buyOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The decision reads DataManager's classPaid, which GetClassPaidData fills, not
			// myBooks.is_buy, which set the button label in findView.
			if (!DataManager.Instance().classPaid.is_buy.equals("1")) {

				String url = ConfigManager.Instance(BookDetailerActivity.this).loadString("booksurl");
				if (!url.contains("http://")) {
					url = "https://www.shop.example/site/info_mgt/paybook?test=test";
				}

				Banner itemInfo = new Banner();
				itemInfo.name = "欢迎购买" + myBooks.title + "书籍";
				// The default already carries a query string, so the book id is added as another
				// parameter; for example, id 12 appends "&bookid=12".
				itemInfo.url = url + "&bookid=" + myBooks.id;

				// Records this page as the origin in shared DataManager state before the launch.
				DataManager.Instance().from_page = "BookDetailerActivity";

				Intent intent = new Intent(BookDetailerActivity.this, AllAppActivity.class);
				// 为Intent设置Flag
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle = new Bundle();
				// The same Banner is sent twice: serialized in the bundle, and as separate url and
				// title extras.
				bundle.putSerializable(SpeakingApplication.DUITANG_INFO_KEY, itemInfo);
				intent.putExtra("url", itemInfo.url);
				intent.putExtra("title", itemInfo.name);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	private View.OnClickListener backOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener downOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Both title buttons are hidden, the share dialog is opened, and then both are shown
			// again within the same click.
			btn_title_left.setVisibility(View.GONE);
			btn_title_right.setVisibility(View.GONE);

			ShareButtonProcess();

			btn_title_left.setVisibility(View.VISIBLE);
			btn_title_right.setVisibility(View.VISIBLE);

		}
	};

	protected void onResume() {
		super.onResume();

		// Repeats the lookup from onCreate so that changes to the shared list made on other
		// screens show up when returning here.
		bookid = getIntent().getStringExtra("id");
		for (int i = 0; i < DataManager.Instance().myBooksList.size(); i++) {
			if (bookid.equals(DataManager.Instance().myBooksList.get(i).id)) {
				myBooks = new MyBooks();
				myBooks = DataManager.Instance().myBooksList.get(i);
				url = myBooks.desurl;
			}
		}
		index--;
		// findView resets the buy label from myBooks.is_buy, and setView re-attaches the listeners
		// on the rebound views.
		findView();
		setView();

	}

	public void onPause() {
		super.onPause();
	}

	protected void onDestroy() {
		if (webviewA.getParent() instanceof ViewGroup) {
			((ViewGroup) webviewA.getParent()).removeView(webviewA);
		}
		webviewA.destroy();
		super.onDestroy();
	}

	/**
	 * Binds the title bar, the price fields and the buy button. backButton and btn_title_left
	 * resolve to the same view id, so both fields refer to one button.
	 */
	public void findView() {
		backButton = (Button) findViewById(R.id.btn_title_left);
		testTitleTextView = (TextView) findViewById(R.id.btn_title2);
		btn_title_left = (Button) findViewById(R.id.btn_title_left);
		btn_title_left.setVisibility(View.VISIBLE);
		btn_title_left.setBackgroundResource(R.drawable.back_but);
		btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setBackgroundResource(R.drawable.share);
		tv_title_name = (Button) findViewById(R.id.btn_title);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_org_price = (TextView) findViewById(R.id.tv_org_price);
		tv_price_end = (TextView) findViewById(R.id.tv_price_end);
		btn_buy = (Button) findViewById(R.id.btn_buy);
		// An is_buy value of "1" marks the book as bought; any other value, including empty, shows
		// the buy label.
		if (myBooks.is_buy.equals("1")) {
			btn_buy.setText("已购买");
		} else {
			btn_buy.setText("购买");
		}
		title_base_linearlayout1 = (RelativeLayout) findViewById(R.id.title_base_linearlayout1);
		title_base_linearlayout1.setOnClickListener(MOnClickListener);
		ViewGroup.LayoutParams params = title_base_linearlayout1.getLayoutParams();
		// Header is kept at 640:360; for example, a width of 1080 gives 1080 * 360 / 640 = 607,
		// since integer division drops the .5.
		params.height = screenWidth * 360 / 640;
		params.width = screenWidth;
		title_base_linearlayout1.setLayoutParams(params);

	}

	/**
	 * Writes the book fields into the views bound by findView and wires the listeners, so findView
	 * must have run first.
	 */
	public void setView() {
		testTitleTextView.setText(myBooks.subtitle);
		tv_title_name.setText(myBooks.title);
		tv_number.setText(myBooks.des);
		tv_price.setText("¥" + myBooks.price);
		// A price of exactly "0.01" is shown as free and its suffix is blanked; any other value is
		// prefixed with ¥ and the suffix keeps its layout text.
		if ("0.01".equals(myBooks.price)){
			tv_price.setText("免费");
			tv_price_end.setText("");
		}
		tv_org_price.setText("¥" + myBooks.org_price + "元");

		backButton.setVisibility(View.VISIBLE);
		btn_title_left.setOnClickListener(backOnClickListener);
		btn_title_right.setOnClickListener(downOnClickListener);
		btn_buy.setOnClickListener(buyOnClickListener);

	}

	/**
	 * The utility declares the checked ParseException; it is only printed, and the dialog is
	 * simply not shown.
	 */
	public void ShareButtonProcess() {
		try {
			DialogThridUtils.showAppPageWindowDialog(this, true, true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts DownloadService with an explicit intent and no extras.
	 */
	private void startDownloadService() {
		Intent intent = new Intent();
		intent.setClass(this, DownloadService.class);
		startService(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Sends a view record for this book with the stored phone, even an empty one, and ignores the
	 * response. On error it posts code 2, which has no case in the Handler's switch.
	 */
	private void SetClassViewRecord() {
		String phone = ConfigManager.Instance(this).loadString("phone");

		ClassViewRecordRequest request = new ClassViewRecordRequest(phone, myBooks.id, myBooks.title);
		ExeProtocol.exe(request, new ProtocolResponse() {
			@Override
			public void finish(BaseHttpResponse bhr) {
				ClassViewRecordResponse response = (ClassViewRecordResponse) bhr;

			}

			@Override
			public void error() {
				Message message = handler.obtainMessage(2, 0);
				handler.sendMessage(message);
			}

		});
	}

	/**
	 * The request is sent only when a phone number is stored. The shared record list is swapped
	 * only for a non-empty result, and code 3 is posted in either case, but the Handler has no
	 * case for it.
	 */
	private void GetClassContentViewRecordData() {
		String phone = ConfigManager.Instance(this).loadString("phone");
		if (!phone.equals("")) {
			ClassContentViewRecordListRequest request = new ClassContentViewRecordListRequest(myBooks.id, phone);
			ExeProtocol.exe(request, new ProtocolResponse() {
				@Override
				public void finish(BaseHttpResponse bhr) {
					ClassContentViewRecordListResponse response = (ClassContentViewRecordListResponse) bhr;
					if (response.listClassDetail.size() > 0) {
						DataManager.Instance().myClassContentViewRecordList.clear();
						DataManager.Instance().myClassContentViewRecordList = response.listClassDetail;
					}
					Message message = handler.obtainMessage(3, 0);
					handler.sendMessage(message);
				}

				@Override
				public void error() {
					Message message = handler.obtainMessage(2, 0);
					handler.sendMessage(message);
				}
			});
		}
	}

	/**
	 * Fetches the chapter list for this book into listClassDetail; both success and failure post
	 * code 2.
	 */
	private void GetClassContentData() {
		ClassContentRequest request = new ClassContentRequest(myBooks.id);
		ExeProtocol.exe(request, new ProtocolResponse() {
			@Override
			public void finish(BaseHttpResponse bhr) {
				ClassContentResponse response = (ClassContentResponse) bhr;
				if (response.listClassDetail.size() > 0) {
					listClassDetail.clear();
					listClassDetail = response.listClassDetail;
				}
				Message message = handler.obtainMessage(2, 0);
				handler.sendMessage(message);
			}

			@Override
			public void error() {
				Message message = handler.obtainMessage(2, 0);
				handler.sendMessage(message);
			}
		});
	}

	/**
	 * Skipped when no phone is stored. A response is accepted only if its classPaid carries a
	 * non-empty phone_number, and only then is code 1 posted to refresh the buy label.
	 */
	private void GetClassPaidData() {
		String phone = ConfigManager.Instance(this).loadString("phone");
		if (!phone.equals("")) {
			ClassPaidRequest request = new ClassPaidRequest(phone, myBooks.id);
			ExeProtocol.exe(request, new ProtocolResponse() {
				@Override
				public void finish(BaseHttpResponse bhr) {
					ClassPaidResponse classPaidResponse = (ClassPaidResponse) bhr;
					if (!classPaidResponse.classPaid.phone_number.equals("")) {
						DataManager.Instance().classPaid = classPaidResponse.classPaid;
						Message message = handler.obtainMessage(1, 0);
						handler.sendMessage(message);
					}
				}

				@Override
				public void error() {
					Message message = handler.obtainMessage(2, 0);
					handler.sendMessage(message);
				}
			});
		}
	}

	/**
	 * Replaces the shared class list on every success and posts code 4 to rebind the book. Errors
	 * are ignored, so the screen keeps its current data.
	 */
	private void GetClassData() {
		ClassRequest request = new ClassRequest();
		ExeProtocol.exe(request, new ProtocolResponse() {
			@Override
			public void finish(BaseHttpResponse bhr) {
				ClassResponse classResponse = (ClassResponse) bhr;
				DataManager.Instance().myClassList.clear();
				DataManager.Instance().myClassList = classResponse.listBanner;
				Message message = handler.obtainMessage(4, 0);
				handler.sendMessage(message);
			}

			@Override
			public void error() {
			}
		});
	}

	/**
	 * Returns 0 when total is -1. Otherwise current * 100 is computed as a long before dividing;
	 * for example, total 200 and current 50 give 25.
	 */
	public int getProgressValue(long total, long current) {
		int percentage = 0;
		if (total == -1) {
			return percentage;
		}
		percentage = (int) ((current * 100) / total);
		return percentage;
	}

	/**
	 * Bound to the looper of the thread that creates the activity, so network callbacks pass their
	 * UI updates to that thread as messages.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				// Uses the classPaid just stored by GetClassPaidData, so the label follows the
				// server's answer rather than myBooks.
				if (DataManager.Instance().classPaid.is_buy.equals("1")) {
					btn_buy.setText("已购买");
				} else {
					btn_buy.setText("购买");
				}
				break;
			case 4:
				// The index of the id match in myClassList is used to read myBooksList, so the two
				// lists must line up by position.
				for (int i = 0; i < DataManager.Instance().myClassList.size(); i++) {
					if (bookid.equals(DataManager.Instance().myClassList.get(i).id)) {
						myBooks = new MyBooks();
						myBooks = DataManager.Instance().myBooksList.get(i);
					}
				}
				// Rebinding the widgets after the book changes keeps the labels and listeners
				// consistent with the new myBooks.
				findView();
				setView();
				break;
			}
		}
	};

	/**
	 * Fire-and-forget: sends one chapter-view record with the stored phone and ignores both the
	 * result and any failure.
	 */
	private void SetClassContentViewRecord(String class_id, String class_title, String subtitle, String title) {
		String phone = ConfigManager.Instance(this).loadString("phone");

		ClassContentViewRecordRequest request = new ClassContentViewRecordRequest(phone, class_id, class_title,
				subtitle, title);
		ExeProtocol.exe(request, new ProtocolResponse() {
			@Override
			public void finish(BaseHttpResponse bhr) {
				ClassContentViewRecordResponse response = (ClassContentViewRecordResponse) bhr;
			}

			@Override
			public void error() {

			}

		});
	}

	/**
	 * The four title listeners differ only in the type letter A to D; each passes the clicked
	 * position as "index" together with title2 and strYear.
	 */
	private AdapterView.OnItemClickListener titleAOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(BookDetailerActivity.this, ListeningQuestionDetail.class);
			intent.putExtra("title", title2);
			intent.putExtra("index", position);
			intent.putExtra("type", "A");
			intent.putExtra("year", strYear);
			startActivity(intent);
		}
	};

	private AdapterView.OnItemClickListener titleBOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(BookDetailerActivity.this, ListeningQuestionDetail.class);
			intent.putExtra("title", title2);
			intent.putExtra("index", position);
			intent.putExtra("type", "B");
			intent.putExtra("year", strYear);
			startActivity(intent);
		}
	};

	private AdapterView.OnItemClickListener titleCOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(BookDetailerActivity.this, ListeningQuestionDetail.class);
			intent.putExtra("title", title2);
			intent.putExtra("index", position);
			intent.putExtra("type", "C");
			intent.putExtra("year", strYear);
			startActivity(intent);
		}
	};

	private AdapterView.OnItemClickListener titleDOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(BookDetailerActivity.this, ListeningQuestionDetail.class);
			intent.putExtra("title", title2);
			intent.putExtra("index", position);
			intent.putExtra("type", "D");
			intent.putExtra("year", strYear);
			startActivity(intent);
		}

	};
}
