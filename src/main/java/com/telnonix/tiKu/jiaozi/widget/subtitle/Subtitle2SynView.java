/*
 * Renders a list of text paragraphs as a scrolling column of selectable TextPage views, each
 * followed by a row of action buttons, and highlights and scrolls to one paragraph at a time.
 * Callers set the paragraphs with setTextList and, optionally, the four attribute strings. They
 * then build the views with initSubtitleSum for the full list, or with initSubtitleOneSectence to
 * show one paragraph at a time. Playback code then calls snyParagraphT or snyParagraphTQ; the
 * first posts to an internal Handler that recolours and scrolls. Text selection and long-press
 * events flow from each TextPage back through this view to the callback stored by setTpstcb. The
 * translation button is gated by a VIP flag read from settings, and a VIP refresh request updates
 * those settings asynchronously, reporting back through the same Handler.
 */
package com.telnonix.tiKu.jiaozi.widget.subtitle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.listening.cet6.ListeningQuestionDetail;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.entity.TextTwo;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.entity.VipInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.INetStateReceiver;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.ErrorResponse;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoRequest;
import com.telnonix.tiKu.jiaozi.protocol.VipInfoResponse;
import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.util.UIUtils;
import com.telnonix.tiKu.jiaozi.utils.ApplicationUIUtils;
import com.telnonix.tiKu.jiaozi.utils.DialogThridUtils;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts both as the container and as the TextPageSelectTextCallBack of every TextPage it creates,
 * so it relays their events to tpstcb.
 */
public class Subtitle2SynView extends ScrollView implements TextPageSelectTextCallBack{


	/**
	 * Source paragraphs; once views are built, index i here matches index i in subtitleViews.
	 */
	private ArrayList<TextTwo> textsList = null;
	/**
	 * Holds only the paragraph TextPage views, not the button rows, so its indexes line up with
	 * textsList.
	 */
	private List<View> subtitleViews =null ;
	private Context context ;
	/**
	 * Opaque ARGB colour applied to the synced paragraph; every other paragraph gets blankColor.
	 */
	private int textColor = 0xff2983c1;
	private int blankColor ;
	private LinearLayout subtitleLayout ;
	public  boolean syncho  = true; //是否启动同步
	private TextPageSelectTextCallBack tpstcb ;
	/**
	 * Paragraph number to highlight, 1-based: the handler compares it with i+1, and snyParagraphTQ
	 * reads index position-1.
	 */
	private int currParagraph;
	/**
	 * Only assigned here, so setTpstcb always stores its argument.
	 */
	private boolean enableSelectText = true;
	private int textSize = 18;
	private String Compnum = "";
	private String Compname = "";
	private String Testpart = "";
	private String Testnumber = "";
	/**
	 * Read by the translation button's click. It is refreshed from settings in initSubtitleSum
	 * only when a user is logged in; otherwise it keeps its previous value, initially true.
	 */
	public boolean isVip = true;
	String uemngChannel;
	public Subtitle2SynView(Context context) {
		super(context);
		initWidget(context);
	}


	public Subtitle2SynView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWidget(context);
	}

	public Subtitle2SynView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWidget(context);
	}

	/**
	 * Must be called before any long press or selection event arrives, because those paths
	 * dereference tpstcb without a null check.
	 */
	public void setTpstcb(TextPageSelectTextCallBack tpstcb) {
		if(this.enableSelectText){
			this.tpstcb = tpstcb;
		}

	}

	/**
	 * Stores four strings that every TextPage receives when views are built or refreshed; call it
	 * before initSubtitleSum, or the values apply only after updateSubtitleViewT.
	 */
	public void AttributeSet(String Compnum,String Compname,String Testpart,String Testnumber){
		this.Compnum = Compnum;
		this.Compname =Compname;
		this.Testpart = Testpart ;
		this.Testnumber =Testnumber ;
	}

	/**
	 * Shared by all constructors; creates the vertical column for paragraphs and button rows,
	 * which is attached to this ScrollView only when one of the init methods runs.
	 */
	private void initWidget(Context context){
		this.context = context;
		subtitleLayout = new LinearLayout(this.context);
		subtitleLayout.setOrientation(LinearLayout.VERTICAL);
		blankColor = getResources().getColor(R.color.blank);
		uemngChannel = ApplicationUIUtils.getMetaDataIntFromAppication(context, "UMENG_CHANNEL");
	}

	public void setTextList(ArrayList<TextTwo> textList ){
		this.textsList = textList;
	}

	/**
	 * Rebuilds the whole list. Both the column and this ScrollView are cleared first, so calling
	 * it again replaces the rows rather than duplicating them. Each paragraph gets a TextPage
	 * followed by a right-aligned button row, and then the column is re-attached.
	 */
	public void initSubtitleSum(){
		subtitleLayout.removeAllViews();
		this.removeAllViews();

		// The SPUtils is_vip flag is checked after the settings value, so it alone decides isVip;
		// for example, settings returning 1 with is_vip false yields false.
		if (AccountManager.Instace(context).checkUserLogin()) {
			if (SettingConfig.Instance(context).isVip() == 1) {
				isVip = true;
			} else {
				isVip = false;
			}

			if (SPUtils.getIsVipe("is_vip", false)){
				isVip = true;
			}else{
				isVip = false;
			}
		}



		// With a null or empty list no rows are built, but the empty column is still attached and
		// subtitleViews keeps whatever it held before.
		if(textsList != null && textsList.size() != 0 ){
			subtitleViews = new ArrayList<View>();
			for( int i = 0 ; i<textsList.size();i++ ){
				TextPage subtitleTv = new TextPage(context);
				subtitleTv.AttributeSet(Compnum, Compname, Testpart, Testnumber);
				subtitleTv.setBackgroundColor(0);
				subtitleTv.setTextColor(blankColor);
				subtitleTv.setTextSize(textSize);
				// The leading full-width spaces indent the first line; Sentence is parsed as HTML,
				// so any tags in it render as markup.
				subtitleTv.setText(Html.fromHtml("　　"+textsList.get(i).Sentence));
				subtitleTv.setTextpageSelectTextCallBack(Subtitle2SynView.this);

				// Captured copy of the loop index so each listener acts on its own row.
				final int current = i;
				subtitleTv.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Passes the 0-based row index, unlike the 1-based currParagraph;
						// returning false leaves the long press unconsumed, so default handling
						// still runs.
						tpstcb.selectParagraph(current);
						return false;
					}
				});

				  final Button  Btn = new Button(context);
				LinearLayout.LayoutParams btnLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Btn.setLayoutParams(btnLP);
				// Each button family adds the row index to its own base; for example, row 3 gets
				// ids 2003, 2103, 2204, 2308, 2409, 2503 and 2603.
				Btn.setId(i+2000);
				Btn.setText("官方翻译");
				Btn.setTextColor(getResources().getColor(R.color.main_color));
				Btn.setBackgroundColor(0x00000000);







				final Button  ClassPb = new Button(context);
				ClassPb.setId(i+2100);
				ClassPb.setLayoutParams(btnLP);
				// The label comes from the stored config string classdes; appending an empty
				// string turns a null into the text "null" instead of failing.
				ClassPb.setText(ConfigManager.Instance(context).loadString("classdes")+"");
				ClassPb.setTextColor(getResources().getColor(R.color.main_color));
				ClassPb.setBackgroundColor(0x00000000);



				final ImageButton Btnfy = new ImageButton(context);
				LinearLayout.LayoutParams btnfyp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Btnfy.setLayoutParams(btnfyp);
				Btnfy.setId(i + 2200 + 1);
				Btnfy.setImageResource(R.drawable.fanyi);

				final ImageButton BtnDa = new ImageButton(context);
				LinearLayout.LayoutParams btnDap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				BtnDa.setLayoutParams(btnDap);
				BtnDa.setId(i + 2300 + 5);
				BtnDa.setImageResource(R.drawable.daan);


				final ImageButton BtnAi = new ImageButton(context);
				// Shares btnDap with BtnDa; both are wrap_content.
				BtnAi.setLayoutParams(btnDap);
				BtnAi.setId(i + 2400 + 6);
				BtnAi.setImageResource(R.drawable.ai);

				Btnfy.setBackgroundColor(0x00000000);

				BtnDa.setBackgroundColor(0x00000000);

				BtnAi.setBackgroundColor(0x00000000);
				// Toggles the translation under this row's paragraph. The button's own label holds
				// the toggle state: 官方翻译 means hidden, and 隐藏翻译 means shown.
				Btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Non-VIP users get the VIP dialog instead of the toggle.
						if (isVip) {

							if(subtitleViews!=null && subtitleViews.size()!=0){
								// Walks every paragraph but changes only the clicked one; every
								// other paragraph is reset to blankColor, which clears any sync
								// highlight.
								for( int j = 0 ; j<subtitleViews.size();j++ ){
									TextView sub_Rt = (TextView)subtitleViews.get(j);
									if(current == j){
										if (current == j) {
											// Logs a stats event before toggling; the position
											// code ends in _1, for example
											// Button_<PageAdapter>_2_1 for row 2.
											UserCountInfo uci = new UserCountInfo();
											uci.page_code = DataManager.Instance().PageAdapter+"";
											uci.page_name = DataManager.Instance().PageAdapterName+"";
											uci.from_page_code = "TitleBaseTwo";
											uci.from_page_name = "150篇真题详情";
											uci.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+current+"_1";
											uci.from_position_name = "翻译";
											uci.vendor = ConfigManager.Instance(context).loadString("channel")+"";
											uci.content_type = "test_content_detail_action";
											uci.ext1 = DataManager.Instance().PageStats_year+"";
											uci.ext2 = DataManager.Instance().PageStats_title+"";
											uci.ext3 = DataManager.Instance().PageStats_index+"";
											uci.ext4 = DataManager.Instance().PageStats_Number_text+"";
											uci.ext5 = "翻译";
											uci.ext6 = "";
											uci.ext7 = "";
											uci.ext8 = "";
											UIUtils.setPageStatslog(uci);
										}
										// Second click: restore the plain sentence, reset the
										// label, and move on to the next row.
										if(!Btn.getText().toString().equals("官方翻译")) {
											sub_Rt.setText("　　"+Html.fromHtml(textsList.get(j).Sentence));
											Btn.setText("官方翻译");
											continue;
										}

										// A translation counts as present only if it is non-empty,
										// not the literal string "null", and not the same
										// in-progress message used in the else branch.
										if (!TextUtils.isEmpty(textsList.get(j).Translate) && !"null".equals(textsList.get(j).Translate) && !"翻译正在紧张的制作过程中，请耐心待。谢谢配合".equals(textsList.get(j).Translate)) {
											sub_Rt.setText("　　"+Html.fromHtml(textsList.get(j).Sentence+" <br> "+"　　 "+textsList.get(j).Translate));
											int top = sub_Rt.getTop();
											int height = sub_Rt.getHeight();
											int currentY = top + height / 2;
											Btn.setText("隐藏翻译");
										}else {

											// No translation: show the in-progress message under
											// the sentence, copy the sentence to the clipboard
											// (toasting only if the copy succeeded), and open the
											// release build of a mini program through the WeChat
											// Open SDK, as the AI buttons do.
											sub_Rt.setText("　　"+Html.fromHtml(textsList.get(j).Sentence+" <br> "+"　　 翻译正在紧张的制作过程中，请耐心待。谢谢配合"));
											int top = sub_Rt.getTop();
											int height = sub_Rt.getHeight();
											int currentY = top + height / 2;

											if (UIUtils.copyToClipboard(context, textsList.get(current).Sentence)){
												CustomToast.showToast(context, "官方翻译正在努力进行中，已为您复制此段英文原文，可以直接粘贴到 米考试AI助手里进行翻译！", 3000);
											}

											IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");


											String phoneNumber = ConfigManager.Instance(context).loadString("phone");
											WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
											req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
											int miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
											req.miniprogramType = miniprogramType;
											api.sendReq(req);


											// The label flips even without a real translation, so
											// the next click restores the plain sentence.
											Btn.setText("隐藏翻译");
										}

									}else{
										sub_Rt.setTextColor(blankColor);
									}

								}
							}
						} else {
							ShouVipInfo();
						}
					}
				});


				// Logs a stats event with a position code ending in _0 for this row, then opens
				// the course target via toClassDetils; no VIP check applies here.
				ClassPb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (subtitleViews != null && subtitleViews.size() != 0) {
							for (int j = 0; j < subtitleViews.size(); j++) {
								TextView sub_Rt = (TextView) subtitleViews.get(j);
								if (current == j) {
									UserCountInfo uci = new UserCountInfo();
									uci.page_code = DataManager.Instance().PageAdapter + "";
									uci.page_name = DataManager.Instance().PageAdapterName + "";
									uci.from_page_code = "TitleBaseTwo";
									uci.from_page_name = "150篇真题详情";
									uci.from_position_code = "Button_" + DataManager.Instance().PageAdapter + "_" + current + "_0";
									uci.from_position_name = "官方课程";
									uci.vendor = ConfigManager.Instance(context).loadString("channel") + "";
									uci.content_type = "test_content_detail_action";
									uci.ext1 = DataManager.Instance().PageStats_year + "";
									uci.ext2 = DataManager.Instance().PageStats_title + "";
									uci.ext3 = DataManager.Instance().PageStats_index + "";
									uci.ext4 = DataManager.Instance().PageStats_Number_text + "";
									uci.ext5 = "官方课程";
									uci.ext6 = "";
									uci.ext7 = "";
									uci.ext8 = "";
									UIUtils.setPageStatslog(uci);
									toClassDetils(current, "TitleBaseTwo");


								}

							}
						}
					}
				});



				final Button  BtnReadM = new Button(context);
				BtnReadM.setId(i + 2500);
				BtnReadM.setLayoutParams(btnLP);
				BtnReadM.setText("AI翻译");
				BtnReadM.setTextColor(getResources().getColor(R.color.main_color));
				BtnReadM.setBackgroundColor(0x00000000);

				BtnReadM.setVisibility(View.VISIBLE);

				// Logged-in users get the sentence copied and the mini program opened; anyone else
				// is sent to login, and nothing else happens on that click.
				BtnReadM.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AccountManager.Instace(context).checkUserLogin()) {
							if (UIUtils.copyToClipboard(context, textsList.get(current).Sentence)){
								CustomToast.showToast(context, "已为您复制此段英文原文，可以直接粘贴到 米考试AI助手里进行翻译！", 3000);
							}

							IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");


							String phoneNumber = ConfigManager.Instance(context).loadString("phone");
							WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
							req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
							int miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
							req.miniprogramType = miniprogramType;
							api.sendReq(req);
						} else {
							AccountManager.Instace(context).Login(context);
						}
					}

				});


				BtnAi.setVisibility(View.VISIBLE);
				// Same behaviour as BtnReadM, bound to the image button.
				BtnAi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AccountManager.Instace(context).checkUserLogin()) {
							if (UIUtils.copyToClipboard(context, textsList.get(current).Sentence)){
								CustomToast.showToast(context, "已为您复制此段英文原文，可以直接粘贴到 米考试AI助手里进行翻译！", 3000);
							}

							IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");


							String phoneNumber = ConfigManager.Instance(context).loadString("phone");
							WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
							req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
							int miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
							req.miniprogramType = miniprogramType;
							api.sendReq(req);
						} else {
							AccountManager.Instace(context).Login(context);
						}
					}
				});


				Button  Clear = new Button(context);
				Clear.setId(i + 2600);
				LinearLayout.LayoutParams Clearp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Clearp.setMargins(0, 0, 5, 0);
				Clear.setLayoutParams(Clearp);
				Clear.setText("更新会员");
				Clear.setTextColor(getResources().getColor(R.color.main_color));
				Clear.setBackgroundColor(0x00000000);



				// Starts the asynchronous VIP refresh; its results arrive as handler messages 1, 2
				// or 3.
				Clear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GetVipInfo();
					}
				});




				// Weight 1 and right gravity push the row's buttons to the right edge of the
				// column.
				LinearLayout subtiotlayout = new LinearLayout(context);
				subtiotlayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams subtiotlayoutp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				subtiotlayoutp.gravity = Gravity.RIGHT;
				subtiotlayout.setLayoutParams(subtiotlayoutp);

				BtnAi.setVisibility(View.VISIBLE);
				BtnReadM.setVisibility(View.VISIBLE);

				// The order of these calls is the on-screen left-to-right order of the row.
				subtiotlayout.addView(BtnAi);
				subtiotlayout.addView(BtnReadM);
				subtiotlayout.addView(BtnDa);
				subtiotlayout.addView(ClassPb);
				subtiotlayout.addView(Btnfy);
				subtiotlayout.addView(Btn);










				subtiotlayout.setPadding(5, 15, 5, 15);
				// Only the TextPage goes into subtitleViews, while the column receives the
				// TextPage and then its button row, so column children alternate between paragraph
				// and buttons.
				subtitleViews.add(subtitleTv);
				subtitleLayout.addView(subtitleTv);
				subtitleLayout.addView(subtiotlayout);

			}
		}
		this.addView(subtitleLayout);
	}

	/**
	 * Shows the VIP dialog with fixed source codes; it is called when a non-VIP user taps the
	 * translation button.
	 */
	public void  ShouVipInfo(){


		DialogThridUtils.showVipWindowDialog("TitleBaseTwo", "150篇做题真题详情", context, true, true);


	}

	/**
	 * Entry point for playback sync, taking a 1-based paragraph number. The work is posted to the
	 * handler, so recolouring and scrolling run on the handler's thread even when this is called
	 * from elsewhere.
	 */
	public void snyParagraphT(int position){
		currParagraph = position;
		handler.sendEmptyMessage(0);
	}

	/**
	 * Opens the course page when the configured adChickPicUrl contains classid and course data is
	 * loaded in DataManager. Otherwise, for a URL longer than five characters, it opens
	 * AllAppActivity with that URL and title. With neither condition met, only the
	 * ListeningQuestionDetail hook runs.
	 */
	private void toClassDetils(int Position,String  from_page_code) {
		if (context instanceof ListeningQuestionDetail) {
			((ListeningQuestionDetail) context).ViewToActivity();
		}
		String adChickPicUrl = ConfigManager.Instance(context).loadString("adChickPicUrl");
		String adTitles = ConfigManager.Instance(context).loadString("adTitle");



		if(adChickPicUrl.contains("classid")){
			if(DataManager.Instance().myclassInfoResponse!=null){
				Intent intent=new Intent(context , CourseDetailActivity.class);
				// NEW_TASK lets the activity start from this view's context even when that context
				// is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				UserCountInfo uci = new UserCountInfo();
				uci.from_page_code =  DataManager.Instance().PageAdapter+"";
				uci.from_page_name =  DataManager.Instance().PageAdapterName+"";
				uci.from_position_code = "Button_"+DataManager.Instance().PageAdapter+"_"+Position+"_0";
				uci.from_position_name =  ConfigManager.Instance(context).loadString("classdes")+"";
				intent.putExtra(UserCountInfo.TYPE_USER, uci);
				intent.putExtra("cetLevelInfo",DataManager.Instance().myclassInfoResponse);
				intent.putExtra("from_page_code","SubtitleSynView(官方课程)");
				intent.putExtra("from_position_code","List:2");
				context.startActivity(intent);
			}
		}
		else if(adChickPicUrl.length()>5){
			Intent intent=new Intent(context , AllAppActivity.class);
			intent.putExtra("url", adChickPicUrl);
			intent.putExtra("title", adTitles);
			if (!adChickPicUrl.equals("")){
				context.startActivity(intent);
			}
		}
	}

	/**
	 * One-at-a-time mode: replaces the column's content with paragraph position-1, highlighted.
	 * The position is 1-based, so 1 shows the first paragraph, and it relies on subtitleViews from
	 * an earlier init. A previously shown TextPage keeps its highlight colour.
	 */
	public void snyParagraphTQ(int position){
		currParagraph = position;
		subtitleLayout.removeAllViews();
		((TextPage)subtitleViews.get(position-1)).setTextColor(textColor);
		subtitleLayout.addView(subtitleViews.get(position-1));
	}

	/**
	 * Drops any pending sync message so a queued highlight or scroll does not run after playback
	 * stops; messages 1 to 3 stay queued.
	 */
	public void unsnyParagraph(){
		handler.removeMessages(0);
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 0 syncs the highlight; 1, 2 and 3 are toasts from the VIP refresh.
			switch (msg.what){
				case  0:
					if(subtitleViews == null || subtitleViews.size() == 0)
						return;
					int currentY = 0;
					for( int i = 0 ; i<subtitleViews.size();i++ ){
						 TextView subtitle = (TextView)subtitleViews.get(i);
						// Because currParagraph is 1-based, a value of 3 highlights index 2; a
						// value of 0 or past the end highlights nothing and leaves currentY at 0.
						if(currParagraph == i+1){
							subtitle.setTextColor(textColor);
							int top = subtitle.getTop();
							int height = subtitle.getHeight();
							currentY = top+height/ 2;

						}else{
							subtitle.setTextColor(blankColor);
						}
					}

					// Scrolls only when the textSyns setting is on, centring the paragraph. For
					// example, top 800, height 100 and view height 600 give currentY 850 and
					// scrollY 550. A negative result, such as for the first paragraph, scrolls to
					// the top.
					if(ConfigManager.Instance(context).loadBoolean("textSyns")){
						int scrollY = currentY - getHeight()/2;
						if(scrollY > 0)
							Subtitle2SynView.this.smoothScrollTo(0,scrollY);
						else
							Subtitle2SynView.this.smoothScrollTo(0, 0);
					}

					break;
				case  1:
					CustomToast.showToast(context,"您当前不是VIP会员,快快加入我们的会员计划吧!",1000);
					// Message 1 means the membership end date has passed: a toast, then the VIP
					// dialog with its own source codes.
					DialogThridUtils.showVipWindowDialog("TitleBase", "听力真题详情", Subtitle2SynView.this.context, true, true);
					break;
				case  2:
					CustomToast.showToast(context,"网络异常",1000);
					break;
				case  3:
					CustomToast.showToast(context,"尊敬VIP会员，您可以享受我们的最优质的服务!",1000);
					break;

				default:break;
			}
		}
	};


	/**
	 * Last VIP info received with a parsable end_time; replaced by GetVipInfo.
	 */
	public VipInfo vi = new VipInfo();


	/**
	 * Requests VIP info for the stored phone number. On result 200 it parses end_time and compares
	 * it with now, then sets the settings flag, the is_vip flag and, when active, the stored
	 * endtime. Every other result and any network error posts message 2. isVip itself is not
	 * changed, so the translation button sees the new state only after initSubtitleSum runs again.
	 */
	private void GetVipInfo() {
		ClientSession.Instace().asynGetResponse(new VipInfoRequest(ConfigManager.Instance(context).loadString("phone")),
				new IResponseReceiver() {

					@Override
					public void onResponse(BaseHttpResponse response,
										   BaseHttpRequest orignalRequest, int rspCookie) {
						VipInfoResponse response1 = (VipInfoResponse) response;
						if (response1.result.equals("200")) {

							Date dNow = new Date();   //当前时间

							// A date-only end_time parses to midnight at the start of that day, so
							// an end date of today already counts as expired.
							SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
							Date dBefore = null;
							try {
								dBefore = sdf1.parse(response1.vi.end_time);


								vi = response1.vi;


								if(dBefore.getTime() >= dNow.getTime())
								{
									SettingConfig.Instance(context).setVip(1);
									SPUtils.setIsVipe("is_vip",true);
									ConfigManager.Instance(context).putString("endtime", response1.vi.end_time);

									handler.sendEmptyMessage(3);




								}else{
									SettingConfig.Instance(context).setVip(0);
									SPUtils.setIsVipe("is_vip",false);
									handler.sendEmptyMessage(1);

								}



							} catch (ParseException e) {
								// An unparsable end_time leaves vi and all flags unchanged and
								// posts no message, so the user gets no feedback.
								e.printStackTrace();
							}


						} else if (response1.result.equals("400")) {
							handler.sendEmptyMessage(2);
						} else {
							handler.sendEmptyMessage(2);
						}
					}

				}, null, new INetStateReceiver() {

					// The progress hooks here are empty; only the network-error callback acts.
					@Override
					public void onStartSend(BaseHttpRequest request, int id,
											int totalLens) {

					}

					@Override
					public void onStartRecv(BaseHttpRequest request, int id,
											int totalLens) {

					}

					@Override
					public void onStartConnect(BaseHttpRequest request, int id) {

					}

					@Override
					public void onSendFinish(BaseHttpRequest request, int id) {

					}

					@Override
					public void onSend(BaseHttpRequest request, int id, int len) {

					}

					@Override
					public void onRecvFinish(BaseHttpRequest request, int id) {
					}

					@Override
					public void onRecv(BaseHttpRequest request, int id, int len) {

					}

					// Network failures report the same way as a bad result code, as message 2.
					@Override
					public void onNetError(BaseHttpRequest request, int id,
										   ErrorResponse error) {
						handler.sendEmptyMessage(2);
					}

					@Override
					public void onConnected(BaseHttpRequest request, int id) {

					}

					@Override
					public void onCancel(BaseHttpRequest request, int id) {

					}
				});
	}
	/**
	 * Refreshes the texts and attributes of existing views in place and re-applies the sync
	 * highlight. It assumes subtitleViews has at least as many entries as textsList, meaning the
	 * list has not grown since the last init. Unlike initSubtitleSum, it sets Sentence as plain
	 * text with no indent and no HTML parsing.
	 */
	public void updateSubtitleViewT(){
		if(textsList != null && textsList.size() != 0  &&(subtitleViews != null && subtitleViews.size() != 0)){
			for( int i = 0 ; i<textsList.size();i++ ){
				TextPage subtitle = (TextPage)subtitleViews.get(i);
				subtitle.setText(textsList.get(i).Sentence);
				subtitle.AttributeSet(Compnum, Compname, Testpart, Testnumber);
			}
			snyParagraphT(currParagraph);
		}
	}


	/**
	 * Builds the same TextPages as initSubtitleSum but without button rows, and shows only the
	 * first one; snyParagraphTQ later swaps in the others.
	 */
	public void initSubtitleOneSectence(){
		subtitleLayout.removeAllViews();
		this.removeAllViews();

		if(textsList != null && textsList.size() != 0 ){
			subtitleViews = new ArrayList<View>();

			for( int i = 0 ; i<textsList.size();i++ ){
				TextPage subtitleTv = new TextPage(context);
				subtitleTv.setBackgroundColor(0);
				subtitleTv.AttributeSet(Compnum, Compname, Testpart, Testnumber);
				subtitleTv.setTextColor(blankColor);
				subtitleTv.setTextSize(textSize);
				subtitleTv.setText(textsList.get(i).Sentence);
				subtitleTv.setTextpageSelectTextCallBack(Subtitle2SynView.this);
				final int current = i;
				subtitleTv.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						tpstcb.selectParagraph(current);
						return false;
					}
				});
				subtitleViews.add(subtitleTv);

			}
		}
		// This null check covers a first call with an empty list, when subtitleViews was never
		// created.
		if(subtitleViews != null && subtitleViews.size() > 0)
			subtitleLayout.addView(subtitleViews.get(0));
		this.addView(subtitleLayout);
	}

	@Override
	public void selectTextEvent(String textSentence,String sectence,String Compnum,String Compname,String Testpart,String Testnumber) {
		tpstcb.selectTextEvent(textSentence,sectence,Compnum,Compname,Testpart,Testnumber);
	}

	@Override
	public void selectParagraph(int position) {
		tpstcb.selectParagraph(position);
	}



	/**
	 * Returns the last value passed to a sync method, 1-based; it is 0 until a sync method is
	 * called.
	 */
	public int getCurrParagraph(){
		return currParagraph;
	}

}
