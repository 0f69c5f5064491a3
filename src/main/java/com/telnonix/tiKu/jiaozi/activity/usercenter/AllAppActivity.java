/*
 * Hosts a WebView page whose address and title come from the launching intent's "url" and "title"
 * extras. Before loading, site addresses get tracking query parameters: channel, saved phone,
 * source page and location. A WebViewClient sends payment, mail and phone schemes and app-download
 * links to outside apps, and keeps every other link in the view. Script calls through the
 * "android" bridge are posted to the main thread, where they close the screen, open a share dialog
 * or start a chat intent. Back navigation walks the page history and closes the screen once the
 * history is short.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.base.BasisActivity;
import com.telnonix.tiKu.jiaozi.course_video.reading.CetLevelInfoResponse;
import com.telnonix.tiKu.jiaozi.entity.AMapLocalParam;
import com.telnonix.tiKu.jiaozi.entity.Myisfission;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.view.JavascriptInte;

import java.text.ParseException;

public class AllAppActivity extends BasisActivity implements View.OnClickListener {

    private static final String TAG = AllAppActivity.class.getName();
    private Button btn_title_left, backButton;
    private TextView titleInfo;
    private CetLevelInfoResponse mBookInfoResponse;
    private Button btn_title_right;
    private Button btn_title_close;
    private TextView tv_title_name;
    private TextView textView;
    private WebView web;
    /**
     * url holds the decorated address after onCreate, and the right-button share sends it
     * unchanged; title is the intent's title extra.
     */
    String url = "", title = "";
    /**
     * Created with the activity on the main thread, so runnables posted from the script callbacks
     * run on the UI thread, whatever thread the bridge calls arrive on.
     */
    Handler myHandler = new Handler();
    int m1 = -1;
    int n1 = 0, b1 = 0;
    Context mContext;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        title = getIntent().getStringExtra("title");
        backButton = (Button) findViewById(R.id.button_back);
        textView = (TextView) findViewById(R.id.play_title_info);
        web = (WebView) findViewById(R.id.webView);
        titleInfo = (TextView) findViewById(R.id.play_title_info);
        titleInfo.setText(title);
        btn_title_left = (Button) findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.VISIBLE);

        btn_title_close = (Button) findViewById(R.id.btn_title_close);
        btn_title_right = (Button) findViewById(R.id.btn_title_right);
        btn_title_right.setBackgroundResource(R.drawable.myvip_share_icon);
        mContext = this;
        tv_title_name = (Button) findViewById(R.id.btn_title);
        tv_title_name.setText(title);
        textView.setText(title);
        btn_title_left.setOnClickListener(this);
        btn_title_right.setOnClickListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        btn_title_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        url = getIntent().getStringExtra("url");
        // A missing extra is turned into an empty string so the contains and equals checks below
        // cannot dereference null; an empty url matches no branch and loads as is.
        if (url == null) url = "";
        // The activity index page and app-download links are left untouched; only other addresses
        // containing the site host string get parameters.
        if (!"https://www.examhub.example/activity/tp/index".equals(url) && !url.contains("https://www.examhub.example/h5/app/dl?pkgname=")) {
            if (url.contains("examhub")) {
                // query parameters are built from the original url, then appended in one go
                String params = "&userfrom=jiaozi_" + DataManager.Instance().channel + "_8.439.0910&platiform=android";
                // The phone is added only when one is saved and the page does not already carry a
                // user_phone parameter, so no phone value is passed twice.
                if (!ConfigManager.Instance(this).loadString("phone").equals("")) {
                        if (!url.contains("user_phone")) {
                            params += "&phone=" + ConfigManager.Instance(this).loadString("phone");
                    }
                }
                    params += "&from_page=" + DataManager.Instance().from_page;
                // Group-buy pages never get a location parameter; for other pages it is added only
                // when a location description is known, and it is URI-encoded.
                if (!url.contains("groupbuy")) {
                    if (AMapLocalParam.mLocationDes != null && !AMapLocalParam.mLocationDes.equals("")) {
                        params += "&location=" + Uri.encode(AMapLocalParam.mLocationDes);
                    }
                }
                // Params always begins with "&". Example: ".../p?id=1" becomes
                // ".../p?id=1&userfrom=..." and ".../p" becomes ".../p?userfrom=...", because the
                // leading "&" is dropped after the new "?".
                url = url + (url.contains("?") ? params : "?" + params.substring(1));
            }
        }
        Log.e("onCreate", "url: " + url);
        web.loadUrl(url);

        // The share button is hidden for the category paper page and shown for every other
        // address.
        if (url.contains("http://www.examhub-cn.example/paper/index/page/category/3/classid")) {
            btn_title_right.setVisibility(View.GONE);
        } else {
            btn_title_right.setVisibility(View.VISIBLE);
        }

        web.getSettings().setUserAgentString("app/android; examhub-comcn.example");
        JavascriptInte inte = new JavascriptInte();
        web.addJavascriptInterface(inte, "android");
        // Each bridge callback hands its work to a private method that posts to myHandler, because
        // the page invokes them outside the normal UI click path.
        inte.setJavascriptCallback(new JavascriptInte.JavascriptCallback() {
            @Override
            public void gestaltOrCompletion(String html, int method) {
                gestalt(html, method);
            }

            @Override
            public void getAssemble(String html, int method) {
                setAssemble(html, method);
            }

            @Override
            public void backClassDetail(String html, int method) {
                setbackClassDetail(html, method);
            }
        });

        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
                super.onReceivedError(arg0, arg1, arg2, arg3);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null address lets the WebView handle it by default.
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮箱
                            || url.startsWith("tel:")//电话
                    ) {
                        // These schemes are handed to the system as a view intent. If no app can
                        // take one, the exception falls to the catch, and false lets the WebView
                        // try instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    if (url.contains("https://www.examhub.example/h5/app/dl?pkgname=")) {
                        String pkgham = url.replace ("https://www.examhub.example/h5/app/dl?pkgname=","");
                        String loadUrl = "market://details?id=" + pkgham;
                        UIUtils.openAppstore(mContext, loadUrl);
                    } else {
                        view.loadUrl(url);
                    }
                    // Returning true means this method has handled the link, whether by opening
                    // the store or by loading it here.
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        web.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
            }

            ;

            public void onReceivedTitle(WebView view, String title) {
            }

            ;
        });
        web.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String arg0, String arg1, String arg2, String arg3, long arg4) {
                new AlertDialog.Builder(AllAppActivity.this)
                        .setTitle("测试功能")
                        .setPositiveButton(
                                "yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .setNegativeButton(
                                "no",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                    }
                                }).show();
            }

        });

        WebSettings webSettings = web.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation storage each go to a private app directory created by
        // getDir in mode 0.
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        System.currentTimeMillis();

        web.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:

					// A history of two entries or fewer counts as the starting page, so back
					// closes the screen instead of stepping to an earlier entry.
					if(web.canGoBack()){
                        if(web.copyBackForwardList().getSize()<=2){
                            finish();
                        }else{
                            web.goBack();
                        }
					}else{
                        finish();
					}
					break;
                case R.id.btn_title_right:
                    // Flag 1 shares the decorated page address directly, with the intent title as
                    // both title and summary.
                    ShareButtonProcess(url,1);
                    break;
                default:
                break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the left title button: steps back through history while it has more than two
		// entries, otherwise finishes. Consuming the key stops the default activity close.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
				
					if(web.canGoBack()){
						if(web.copyBackForwardList().getSize()<=2){
							finish();
						}else{
							web.goBack();
						}
					}else{
						finish();
					}
					return true;
				}
		return super.onKeyDown(keyCode, event);
	}

	public void finish() {
		super.finish();
	}

    /**
     * The arguments are not read; the bridge call simply closes the screen on the main thread.
     */
    private void setbackClassDetail(final String html, final int method) {
        myHandler.post(new Runnable() {
            public void run() {
                finish();
            }
        });
    }
    /**
     * The script's text is passed as share data with flag 0, so ShareButtonProcess parses it into
     * title, summary and address.
     */
    private void setAssemble(final String html, final int method) {
        myHandler.post(new Runnable() {
            public void run() {
                ShareButtonProcess(html,0);
            }
        });
    }

	/**
	 * The script's text is appended as the uin value of a chat URI. When no installed app handles
	 * the intent, the failure is only logged.
	 */
	private void gestalt(final String html, final int method) {
        Log.e("gestaltOrCompletion", "==html==" + html + "==method==" + method);
        myHandler.post(new Runnable() {
            public void run() {
                // 点击后跳转的页面
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
                                + html));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.e(TAG, "chat app not found", e);
				}
			}
		});
	}
	/**
	 * Builds share data and opens the URL page dialog. Flag 0 parses script-supplied text, and any
	 * other flag uses the url argument as given. Because of string concatenation, a missing title
	 * extra becomes the text "null".
	 */
	public void ShareButtonProcess(String url,int flagtype) {
		mBookInfoResponse = new CetLevelInfoResponse();
		mBookInfoResponse.setTitle("" + getIntent().getStringExtra("title"));
		String title = mBookInfoResponse.getTitle();
		String summary =  mBookInfoResponse.getTitle();

		if(flagtype==0) {
            Myisfission myfission_data = (Myisfission) getIntent().getSerializableExtra("fission_data");
            // Spaces are removed before splitting, so they also vanish from the title and summary.
            // Example: "A MKS B MKS C" gives title A, summary B and address C.
            url = url.replace(" ", "");
            // share data comes as "title MKS summary MKS url"
            String[] shareurls = url.split("MKS");
            // With fewer than three parts the address is empty and the template below is used.
            // With one part, for example text without "MKS", the whole text is the title and the
            // summary stays the intent title.
            if (shareurls.length > 2) {
                url = shareurls[2];
            } else {
                url = "";
            }
            title = "" + shareurls[0];
            if (shareurls.length > 1) summary = "" + shareurls[1];
            if (TextUtils.isEmpty(url))
                url = "https://www.examhub.example/activity/fission/groupbuy?fission_id=%s&user_phone=%s";
            // Phone, channel and platform are appended to whichever address was chosen, including
            // the fallback template, without checking it for an existing "?".
            url+="&phone=" + ConfigManager.Instance(this).loadString("phone") + "&userfrom=jiaozi_" + DataManager.Instance().channel + "_8.439.0910&platiform=android";
                if (AMapLocalParam.mLocationDes != null && !AMapLocalParam.mLocationDes.equals("")) {
                    url += "&location=" + Uri.encode(AMapLocalParam.mLocationDes);
                }
            }
		// The dialog call declares a checked ParseException; if it throws, the stack trace is
		// printed and no dialog is shown.
		try {
			DialogThridUtils.showUrlPageWindowDialog(mContext, url, title, summary, true,true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
