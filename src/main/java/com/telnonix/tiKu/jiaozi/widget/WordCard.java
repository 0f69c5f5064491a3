/*
 * A pop-up word card that looks up a selected word online and shows its British and American
 * pronunciations and definitions. It also plays the word's audio and lets the user add the word
 * to, or remove it from, their favorites. searchWord is the entry point: it stores the word and
 * its sentence context, clears the fields and starts getNetworkInterpretation. The response builds
 * selectCurrWordTemp, and handler then calls showWordDefInfo, which fills the views and checks
 * favorite status through initCollect. The favorite button goes through collectNewWords to
 * saveNewWords or deleteNewWords, which keep the local ZDBCet6Helper database, the shared
 * DataManager lists and the server in step.
 */
package com.telnonix.tiKu.jiaozi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.CourseDetailActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.AllAppActivity;
import com.telnonix.tiKu.jiaozi.activity.usercenter.MyFavWordActivity;
import com.telnonix.tiKu.jiaozi.bean.StatisticsClassInfoResponse;
import com.telnonix.tiKu.jiaozi.course_video.reading.PartsData;
import com.telnonix.tiKu.jiaozi.course_video.reading.SymbolsData;
import com.telnonix.tiKu.jiaozi.course_video.reading.wordDetailResponse;
import com.telnonix.tiKu.jiaozi.entity.FavoriteWord;
import com.telnonix.tiKu.jiaozi.entity.PageGotoResponse;
import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.entity.WordFavInfo;
import com.telnonix.tiKu.jiaozi.frame.network.ClientSession;
import com.telnonix.tiKu.jiaozi.frame.network.IResponseReceiver;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpRequest;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.listener.OnPlayStateChangedListener;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;
import com.telnonix.tiKu.jiaozi.protocol.WordCardRequest;
import com.telnonix.tiKu.jiaozi.protocol.WordCardResponse;
import com.telnonix.tiKu.jiaozi.protocol.WordInsentenceUpdateRequest;
import com.telnonix.tiKu.jiaozi.protocol.WordUpdateRequest;
import com.telnonix.tiKu.jiaozi.service.ReviewsService;
import com.telnonix.tiKu.jiaozi.service.ServiceFactory;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
import com.telnonix.tiKu.jiaozi.util.Constant;
import com.telnonix.tiKu.jiaozi.util.DownAudio;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;
import com.telnonix.tiKu.jiaozi.utils.SpokenPlayer;
import com.telnonix.tiKu.jiaozi.widget.dialog.CustomToast;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Inflates R.layout.wordcard into itself and stays a LinearLayout, so a parent layout can host it
 * and show or hide it through setVisibility.
 */
public class WordCard extends LinearLayout {

   private TextView pron;
   private TextView def;
   private Context mContext;
   private TextView word_key;
   private TextView example;
   private LinearLayout ll_back;
   private LinearLayout ll_listen_en;
   private LinearLayout ll_listen_am;
   private Button add_word;
   private LinearLayout ll_tuijian_class;
   private TextView tv_des;
   private TextView tv_name;
   private ImageView ig_name;
   /**
    * A new SpokenPlayer is created on every listen click and replaces the previous reference here.
    */
   private SpokenPlayer player;

   private ImageView word_speaker_am;
   private ImageView speaker;
   private TextView word_pron_am;
   private Button word_book;
   /**
    * Created lazily in initCollect, collectNewWords and deleteNewWords; saveNewWords always builds
    * a fresh one before writing.
    */
   private ZDBCet6Helper helper;
   private Button close_word;
   private DownAudio downAudio;
   /**
    * Never assigned in this class, so addNetwordWord always sends the value it starts with.
    */
   String Translation = "";
   LayoutInflater layoutInflater;
   /**
    * The word currently shown; null until the first successful lookup and replaced by each later
    * one, and every click handler and favorite method reads it.
    */
   private FavoriteWord selectCurrWordTemp;
   private ProgressBar progressBar_translate;

   /**
    * Raw text passed to searchWord; getNetworkInterpretation trims and lowercases it before
    * sending.
    */
   private String selectText;

   /**
    * Sentence around the selected word; together with the four test fields below, it is only used
    * by the WordInsentenceUpdateRequest in addNetwordWord.
    */
   private String selectSentence;

   private String Compnum;

   private String Compname;

   private String Testpart;

   private String Testnumber;

   /**
    * Font loaded from assets once in initGetWordMenu and applied to both pronunciation lines in
    * showWordDefInfo.
    */
   private Typeface mFace;

   /**
    * The context is cast to Activity to get its LayoutInflater, so a non-Activity context throws
    * ClassCastException here. Inflation must come before initGetWordMenu, because every
    * findViewById there looks up the inflated children.
    */
   public WordCard(Context context, AttributeSet attrs) {
      super(context, attrs);
      mContext = context;
      ((Activity) context).getLayoutInflater().inflate(R.layout.wordcard, this);
      initGetWordMenu();
   }

   /**
    * Delegates with null attributes, so code-created cards go through the same inflation and
    * binding.
    */
   public WordCard(Context context) {
      this(context, null);
   }

   /**
    * Playback callbacks for the British audio; only failure and completion act, putting the
    * speaker icon back to its static drawable.
    */
   private OnPlayStateChangedListener onEnPlayStateChangedListener = new OnPlayStateChangedListener() {

      @Override
      public void setPlayTime(String curr_time, String all_time) {

      }

      @Override
      public void playSuccess() {

      }

      @Override
      public void playStop() {


      }

      @Override
      public void playResume() {

      }

      @Override
      public void playPause() {

      }

      @Override
      public void playFaild() {
         speaker.setImageDrawable(getResources().getDrawable(R.drawable.ques_play3));
      }

      @Override
      public void playCompletion() {
         speaker.setImageDrawable(getResources().getDrawable(R.drawable.ques_play3));
      }
   };

   /**
    * Same as the British listener, but it resets the American speaker icon, so each button's icon
    * is restored by its own player's callbacks.
    */
   private OnPlayStateChangedListener onAmPlayStateChangedListener = new OnPlayStateChangedListener() {

      @Override
      public void setPlayTime(String curr_time, String all_time) {
      }

      @Override
      public void playSuccess() {

      }

      @Override
      public void playStop() {


      }

      @Override
      public void playResume() {

      }

      @Override
      public void playPause() {

      }

      @Override
      public void playFaild() {
         word_speaker_am.setImageDrawable(getResources().getDrawable(R.drawable.ques_play3));
      }

      @Override
      public void playCompletion() {
         word_speaker_am.setImageDrawable(getResources().getDrawable(R.drawable.ques_play3));
      }
   };

   /**
    * Binds the inflated views, fills the ad block from saved preferences and installs all click
    * handlers; it runs once from the constructor, before any word is loaded.
    */
   private void initGetWordMenu() {
      progressBar_translate =(ProgressBar) findViewById(R.id.progressBar_get_Interperatatior);
      word_key = (TextView) findViewById(R.id.word_key);
      pron = (TextView) findViewById(R.id.word_pron);
      def = (TextView) findViewById(R.id.word_def);
      example = (TextView) findViewById(R.id.example);
      mFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/SEGOEUI.TTF");
      speaker = (ImageView) findViewById(R.id.word_speaker);
      word_speaker_am = (ImageView) findViewById(R.id.word_speaker_am);
      word_pron_am = (TextView) findViewById(R.id.word_pron_am);
      add_word = (Button) findViewById(R.id.word_add);
      ll_tuijian_class = (LinearLayout) findViewById(R.id.ll_tuijian_class);
      tv_des = (TextView) findViewById(R.id.tv_des);
      // The ad title and class description are read from preferences when the card is built, so
      // later changes to them show only in a newly created card.
      tv_des.setText("" + SPUtils.getPrefString("adTitle", ""));
      tv_name = (TextView) findViewById(R.id.tv_name);
      tv_name.setText("" + SPUtils.getClassDes("classdes", ""));
      ig_name = (ImageView) findViewById(R.id.ig_name);
      // The ad image is only loaded when its URL is non-empty, leaving the layout's default image
      // otherwise.
      if (!TextUtils.isEmpty(SPUtils.getClassDes("adbg", ""))) {
         Picasso.get().load(SPUtils.getClassDes("adbg", "")).into(ig_name);
      }
      ll_tuijian_class.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            toClassDetils();
         }
      });

      // add_word stays hidden from searchWord until showWordDefInfo makes it visible, so this
      // click normally happens only once a word has been loaded.
      add_word.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            collectNewWords(selectCurrWordTemp);
         }
      });

      close_word = (Button) findViewById(R.id.word_close);
      // Close only hides the card; the current word and the player stay as they are, and the next
      // searchWord overwrites them.
      close_word.setOnClickListener(new OnClickListener() {

         @Override
         public void onClick(View v) {
            setVisibility(View.GONE);

         }
      });
      word_book = (Button) findViewById(R.id.word_book);
      word_book.setOnClickListener(new OnClickListener() {

         @Override
         public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(mContext, MyFavWordActivity.class);
            mContext.startActivity(intent);
         }
      });
      ll_back = (LinearLayout) findViewById(R.id.ll_back);
      // Acts like the close button: it only hides the card.
      ll_back.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            setVisibility(View.GONE);
         }
      });

      ll_listen_en = (LinearLayout) findViewById(R.id.ll_listen_en);
      // British playback prefers the cached file that handler case 1 downloads; the lookup for
      // "apple" checks APP_DATA_PATH + "audio/word/apple.mp3". If that file is missing it falls
      // back to the online British URL and then to the TTS URL.
      ll_listen_en.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            if (selectCurrWordTemp != null) {
               player = new SpokenPlayer(mContext, onEnPlayStateChangedListener);
               String url = Constant.APP_DATA_PATH + "audio/word/" + selectCurrWordTemp.Word + ".mp3";
               File fileA = new File(url);
               // The speaker's animated background is tied to the same adbg preference as the ad
               // image, so it is only set when that value is non-empty.
               if (!TextUtils.isEmpty(SPUtils.getClassDes("adbg", ""))) {
                  speaker.setBackgroundResource(R.drawable.ig_wordgif_detils_bg);

               }

               if (!fileA.exists()) {
                  if (!TextUtils.isEmpty(selectCurrWordTemp.audio)) {
                     url = selectCurrWordTemp.audio;
                  } else {
                     url = selectCurrWordTemp.ph_tts_mp3;
                  }
               }
               player.playUrl(url);
            }
         }
      });

      ll_listen_am = (LinearLayout) findViewById(R.id.ll_listen_am);
      ll_listen_am.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            if (selectCurrWordTemp != null) {
               // Starts the button animation drawable first; onAmPlayStateChangedListener swaps it
               // back to the static icon on completion or failure.
               word_speaker_am.setImageResource(R.drawable.button_play_animation);
               //播放美式音频的地址
               if (!TextUtils.isEmpty(selectCurrWordTemp.ph_am_mp3)) {
                  player = new SpokenPlayer(mContext, onAmPlayStateChangedListener);
                  player.playUrl(selectCurrWordTemp.ph_am_mp3);
               } else {
                  player = new SpokenPlayer(mContext, onAmPlayStateChangedListener);
                  player.playUrl(selectCurrWordTemp.ph_tts_mp3);
               }
            }
         }
      });
   }

   /**
    * Sends the lookup and lets the callback only build data and post a message. All view changes
    * happen in handler, on the looper of the thread that created this view. An empty or null
    * selection shows a toast and sends no request.
    */
   private void getNetworkInterpretation() {
      if (selectText == null || selectText.length() == 0) {
         CustomToast.showToast(mContext, R.string.play_please_take_the_word, 1000);
         return;
      }
      // Normalizes the query, for example " Apple " becomes "apple"; the displayed word later
      // comes from the response's word_name.
      String word = selectText.trim().toLowerCase();
      ClientSession.Instace().asynGetResponse(new WordCardRequest(word),
         new IResponseReceiver() {
            @Override
            public void onResponse(BaseHttpResponse response,
               BaseHttpRequest request, int rspCookie) {

               WordCardResponse interpreResponse =
                  (WordCardResponse) response;
               // When the response has no detail object nothing is posted, so the card shows
               // neither the result nor the "no interpretation" toast.
               if (interpreResponse.mwordDetailResponse != null) {
                  //获取翻译返回值，解析数据
                  wordDetailResponse responseOnline = interpreResponse.mwordDetailResponse;
                  if (!TextUtils.isEmpty(responseOnline.word_name)) {
                     // A fresh FavoriteWord is built for every response, so any favorite state
                     // from the previous word isn't carried over.
                     selectCurrWordTemp = new FavoriteWord();
                     selectCurrWordTemp.Word = responseOnline.word_name;
                     selectCurrWordTemp.symbols = responseOnline.symbols;
                     selectCurrWordTemp.def = "";
                     // Audio and phonetic fields are overwritten on each pass, so the last symbols
                     // entry wins for them, while definitions from every entry are appended to
                     // def.
                     for (SymbolsData list : responseOnline.symbols) {
                        selectCurrWordTemp.audio = list.ph_en_mp3;
                        selectCurrWordTemp.pron = list.ph_en;
                        selectCurrWordTemp.ph_am_mp3 = list.ph_am_mp3;
                        selectCurrWordTemp.ph_am = list.ph_am;
                        selectCurrWordTemp.ph_tts_mp3 = list.ph_tts_mp3;
                        if (list.parts != null && list.parts.size() > 0) {
                           for (PartsData item : list.parts) {
                              String part = item.part;
                              String means = "";
                              if (item.means != null && item.means.size() > 0) {
                                 for (String s : item.means) {
                                    // Each meaning is followed by a comma, so part "n." with means
                                    // ["apple", "fruit"] yields "n.apple,fruit,\n" in def.
                                    means = means + s + ",";
                                 }
                              }
                              String defs = part + means + "\n";
                              selectCurrWordTemp.def = selectCurrWordTemp.def + defs;
                           }
                        }
                     }
                     // A found word with no parts leaves def empty and is handled as a failed
                     // lookup, the same as an empty word_name.
                     if (selectCurrWordTemp.def != null && selectCurrWordTemp.def.length() != 0) {
                        handler.sendEmptyMessage(1);
                     } else {
                        handler.sendEmptyMessage(2);

                     }
                  } else {
                     handler.sendEmptyMessage(2);
                  }
               }
            }
         }, null, null
      );


   }

   /**
    * Message 1 shows the result and downloads the British audio as "<word>.mp3", the file the
    * British listen click looks for. Message 2 shows a toast and hides the card.
    */
   Handler handler = new Handler() {
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch (msg.what) {
            case 1:
               showWordDefInfo();
               downAudio = new DownAudio(mContext, selectCurrWordTemp.audio, selectCurrWordTemp.Word + ".mp3");
               downAudio.startDownLoadAudio();
               break;
            case 2:
               CustomToast.showToast(mContext, R.string.play_no_word_interpretation, 1000);
               setVisibility(View.GONE);

               break;
         }
      }
   };

   /**
    * Fills the card from selectCurrWordTemp and only then makes it visible; handler calls it after
    * a successful lookup.
    */
   public void showWordDefInfo() {
      word_key.setText(selectCurrWordTemp.Word);
      pron.setTypeface(mFace);
      // An empty phonetic leaves the line blank instead of showing a bare label; phonetic "ˈæpl"
      // is shown as "英/[ˈæpl]".
      if (selectCurrWordTemp.pron == null || selectCurrWordTemp.pron.length() == 0) {
         pron.setText(Html.fromHtml(""));
      } else {
         pron.setText(Html.fromHtml("英/[" + selectCurrWordTemp.pron + "]"));
      }
      word_pron_am.setTypeface(mFace);
      if (selectCurrWordTemp.ph_am == null || selectCurrWordTemp.ph_am.length() == 0) {
         word_pron_am.setText(Html.fromHtml(""));
      } else {
         word_pron_am.setText(Html.fromHtml("美/[" + selectCurrWordTemp.ph_am + "]"));
      }
      def.setText(selectCurrWordTemp.def);
      example.setText(Html.fromHtml(selectCurrWordTemp.examples));
      example.setMovementMethod(ScrollingMovementMethod.getInstance());
      example.setText(Html.fromHtml(selectCurrWordTemp.examples));

      // Resets the favorite icon to "not favorite" before initCollect, so a previous word's state
      // doesn't show while the server check is pending.
      add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_false));

      initCollect();
      add_word.setVisibility(View.VISIBLE);
      // Hides the lookup spinner and makes the card visible together, once all fields have been
      // filled.
      progressBar_translate.setVisibility(View.GONE);
      setVisibility(View.VISIBLE);

   }

   /**
    * Favorite status is read from the local database first; only a local miss asks the server,
    * keyed by the saved phone number.
    */
   private void initCollect() {
      if (helper == null) {
         helper = new ZDBCet6Helper(mContext);
      }
      if (helper.selectFavoriteWord(selectCurrWordTemp.Word)) {
         add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_true));
      } else {
         ServiceFactory.createService("http://www.api-host.example/", ReviewsService.class).isfavNetwordWord(ConfigManager.Instance(mContext).loadString("phone"),
            selectCurrWordTemp.Word).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(new Subscriber<StatisticsClassInfoResponse>() {

               @Override
               public void onCompleted() {

               }

               // Network errors are ignored, leaving the "not favorite" icon that showWordDefInfo
               // set.
               @Override
               public void onError(Throwable e) {

               }

               @Override
               public void onNext(
                  StatisticsClassInfoResponse mMyPopadResponse) {

                  // Only result code 200 with a non-zero info marks the word as a favorite. Then
                  // saveNewWords copies it into the local database, so the next check is answered
                  // locally.
                  if (mMyPopadResponse.getResult_code() == 200) {
                     if (mMyPopadResponse.getInfo() == 0) {
                        add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_false));
                     } else {
                        add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_true));
                        saveNewWords(selectCurrWordTemp, true);
                     }
                  } else {
                     add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_false));
                  }
               }
            });
      }
   }

   /**
    * Toggles by the local database record, not by the icon: a stored word is removed, anything
    * else is saved. The icon changes before the save or delete runs.
    */
   private void collectNewWords(FavoriteWord selectCurrWordTemp) {
      if (helper == null) {
         helper = new ZDBCet6Helper(mContext);
      }
      if (helper.selectFavoriteWord(selectCurrWordTemp.Word)) {
         add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_false));
         deleteNewWords(selectCurrWordTemp);
      } else {
         if (AccountManager.Instace(mContext).checkUserLogin()) {
            add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_true));
         }
         saveNewWords(selectCurrWordTemp, false);
      }
   }

   /**
    * Saves the word locally, adds it to the shared DataManager lists and uploads it. Users who
    * aren't logged in get the login prompt and nothing is stored. Any exception is only printed,
    * so the user sees no error. silent is true when initCollect copies a server favorite
    * locally: then no toast shows and nothing is uploaded.
    */
   private void saveNewWords(FavoriteWord wordTemp, boolean silent) {
      try {
         if (AccountManager.Instace(mContext).checkUserLogin()) {
            wordTemp.userName = AccountManager.Instace(mContext).userName;
            // Stamps the save day as yyyy-MM-dd together with the logged-in user's name before the
            // database write.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            wordTemp.CreateDate = format.format(new Date());
            helper = new ZDBCet6Helper(mContext);

            // The shared list is loaded from the database only when no screen has loaded it yet;
            // once loaded, it is updated in memory here.
            if (DataManager.Instance().favWordList == null) {
               ArrayList<FavoriteWord> favWordList = helper.getFavoriteWords(wordTemp.userName);
               DataManager.Instance().favWordList = favWordList;
            }
            boolean wordOk = helper.saveFavoriteWord(wordTemp);
            // The success toast and the additions to the shared lists only happen when the local
            // save reports success.
            if (wordOk) {
               DataManager.Instance().favWordList.add(wordTemp);
               WordFavInfo info = new WordFavInfo();
               info.word = wordTemp.Word;
               info.audio = wordTemp.audio;
               info.def = wordTemp.def;
               info.pron = wordTemp.pron;
               info.symbols = wordTemp.symbols;
               info.pron = wordTemp.pron;
               info.ph_am_mp3 = wordTemp.ph_am_mp3;
               info.ph_am = wordTemp.ph_am;
               info.ph_tts_mp3 = wordTemp.ph_tts_mp3;
               DataManager.Instance().favWordInfoList.add(info);
               add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_true));
               if (!silent) {
                  CustomToast.showToast(mContext, R.string.play_ins_new_word_success, 1000);
               }
               helper.saveFavoriteWord(wordTemp);
            }
            // The icon is set and the upload sent whatever the local save returned, so the server
            // receives the word even when the local write fails.
            add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_true));
            //上传
            if (!silent) {
               addNetwordWord(wordTemp.Word);
            }
         } else {
            AccountManager.Instace(mContext).Login(mContext);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Removes the word locally, on the server and from both DataManager lists, matching on the word
    * text. Users who aren't logged in get the login prompt. In both cases the card hides itself
    * two seconds later.
    */
   private void deleteNewWords(FavoriteWord wordTemp) {
      try {
         if (AccountManager.Instace(mContext).checkUserLogin()) {
            if (helper == null) {
               helper = new ZDBCet6Helper(mContext);
            }
            boolean ret = helper.deleteFavoriteWord(wordTemp.Word);
            if (DataManager.Instance().favWordList == null) {
               ArrayList<FavoriteWord> favWordList = helper.getFavoriteWords(AccountManager.Instace(mContext).userName);
               DataManager.Instance().favWordList = favWordList;
            }
            // The toast says the favorite was removed, and it only shows when the local delete
            // reports success.
            if (ret) {
               CustomToast.showToast(mContext, "取消收藏成功", 1000);
               helper.deleteFavoriteWord(wordTemp.Word);
            }
            add_word.setBackground(getResources().getDrawable(R.drawable.word_favourite_false));
            //上传
            deleteNetwordWord(wordTemp.Word);
            //从收藏单词列表里面移除出去
            if (DataManager.Instance().favWordList != null) {
               for (int i = 0; i < DataManager.Instance().favWordList.size(); i++) {
                  FavoriteWord word = DataManager.Instance().favWordList.get(i);
                  if (word.Word.equals(wordTemp.Word)) {
                     DataManager.Instance().favWordList.remove(word);
                  }
               }
            }
            //从收藏单词信息列表里面移除出去
            if (DataManager.Instance().favWordInfoList != null) {
               for (int j = 0; j < DataManager.Instance().favWordInfoList.size(); j++) {
                  WordFavInfo wordInfo = DataManager.Instance().favWordInfoList.get(j);
                  if (wordInfo.word.equals(wordTemp.Word)) {
                     DataManager.Instance().favWordInfoList.remove(wordInfo);
                  }
               }
            }
         } else {
            AccountManager.Instace(mContext).Login(mContext);
         }
         // A separate Handler delays hiding by 2000 ms so the toast and icon change can be seen
         // first.
         Handler handler2 = new Handler();
         handler2.postDelayed(new Runnable() {
            public void run() {
               setVisibility(View.GONE);
            }
         }, 2000);

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Entry point for callers: it stores the selection and its test context, clears the previous
    * word's text and starts the online lookup. The card becomes visible only when showWordDefInfo
    * runs, and add_word stays hidden until then.
    */
   public void searchWord(String text, String paragraph, String compnum, String compname, String testpart, String testnumber) {
      selectText = text;
      selectSentence = paragraph;
      Compnum = compnum;
      Compname = compname;
      Testpart = testpart;
      Testnumber = testnumber;
      word_key.setText(text);
      pron.setText("");
      def.setText("");
      example.setText("");
      add_word.setVisibility(View.GONE);
      getNetworkInterpretation();//查询网路释义
   }

   /**
    * Sends two uploads whose responses are ignored: the word itself with phone and token, then the
    * word with its sentence and the test fields stored by searchWord. Both run without waiting for
    * the user.
    */
   private void addNetwordWord(String wordTemp) {
      String accessToken = ConfigManager.Instance(mContext).loadString("token");
      String phone = ConfigManager.Instance(mContext).loadString("phone");
      ClientSession.Instace().asynGetResponse(new WordUpdateRequest(phone, accessToken, wordTemp),
         new IResponseReceiver() {
            @Override
            public void onResponse(BaseHttpResponse response,
               BaseHttpRequest request, int rspCookie) {
            }
         }, null, null
      );
      // Sends the sentence and test values from the most recent searchWord, so it must follow a
      // searchWord for the same word.
      ClientSession.Instace().asynGetResponse(new WordInsentenceUpdateRequest(accessToken, wordTemp, selectSentence, Translation, Compnum, Compname, Testpart, Testnumber),
         new IResponseReceiver() {
            @Override
            public void onResponse(BaseHttpResponse response,
               BaseHttpRequest request, int rspCookie) {
            }
         }, null, null
      );

   }

   /**
    * Reports the removal to the server with the "Delete" action; the call runs on the io scheduler
    * and is delivered on the main thread. Errors and the result code are ignored.
    */
   private void deleteNetwordWord(String wordTemp) {
      ServiceFactory.createService("http://www.api-host.example/", ReviewsService.class).deleteNetwordWord(ConfigManager.Instance(mContext).loadString("phone"),
         wordTemp, "Delete", "listenning", "jiaozi_" + DataManager.Instance().channel + "_8.439.0910", "Android").
         subscribeOn(Schedulers.io()).
         observeOn(AndroidSchedulers.mainThread()).
         subscribe(new Subscriber<PageGotoResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(
               PageGotoResponse mMyPopadResponse) {

               mMyPopadResponse.getResult_code();
            }
         });
   }


   /**
    * Opens the ad target from the stored link. A link containing "classid" opens the course detail
    * screen, but only if DataManager already holds class info. Any other link longer than five
    * characters opens AllAppActivity with that link and the ad title.
    */
   private void toClassDetils() {
      String inUrl = ConfigManager.Instance(mContext).loadString("adChickPicUrl");
      String adTitle = ConfigManager.Instance(mContext).loadString("adTitle");
      if (inUrl.contains("classid")) {
         if (DataManager.Instance().myclassInfoResponse != null) {
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when mContext is not running as the
            // foreground activity's own task context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Attaches source-page tracking data for the course screen, built from DataManager's
            // current page fields and the stored class description.
            UserCountInfo countInfo = new UserCountInfo();
            countInfo.from_page_code = "" + DataManager.Instance().PageAdapter;
            countInfo.from_page_name = "" + DataManager.Instance().PageAdapterName;
            countInfo.from_position_code = "ImageView_0";
            countInfo.from_position_name = "" + ConfigManager.Instance(mContext).loadString("classdes");
            intent.putExtra(UserCountInfo.TYPE_USER, countInfo);

            intent.putExtra("cetLevelInfo", DataManager.Instance().myclassInfoResponse);
            intent.putExtra("from_page_code", "SubtitleSynView(官方课程)");
            intent.putExtra("from_position_code", "List:2");
            mContext.startActivity(intent);
         }
      } else if (inUrl.length() > 5) {
         Intent intent = new Intent(mContext, AllAppActivity.class);
         intent.putExtra("url", inUrl);
         intent.putExtra("title", adTitle);
         if (!inUrl.equals("")) {
            mContext.startActivity(intent);
         }
      }
   }
}
