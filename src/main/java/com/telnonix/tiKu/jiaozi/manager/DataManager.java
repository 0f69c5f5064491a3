/*
 * Holds the app's shared in-memory state as public fields, with no logic of its own: lists of
 * entity objects such as Answer, Text, ClassInfo, Banner and Word, the User, and page and
 * selection settings. Instance() creates one object lazily and returns it on every later call, so
 * screens that go through it read and write the same lists. Static fields such as pathRoot and
 * wordNumber belong to the class and are shared whichever instance is used. Any caller may replace
 * or change any field, so what a field holds depends on the order in which screens fill it.
 */
package com.telnonix.tiKu.jiaozi.manager;

import android.graphics.Bitmap;

import com.telnonix.tiKu.jiaozi.activity.Courses.MyEvaluate;
import com.telnonix.tiKu.jiaozi.course_video.reading.CetLevelDetailInfoResponse;
import com.telnonix.tiKu.jiaozi.course_video.reading.CetLevelInfoResponse;
import com.telnonix.tiKu.jiaozi.course_video.reading.ClassDataInfo;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.AnswerAB;
import com.telnonix.tiKu.jiaozi.entity.AnswerC;
import com.telnonix.tiKu.jiaozi.entity.AnswerTwo;
import com.telnonix.tiKu.jiaozi.entity.AppsInfo;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.BlogContent;
import com.telnonix.tiKu.jiaozi.entity.ClassContentViewRecord;
import com.telnonix.tiKu.jiaozi.entity.ClassInfo;
import com.telnonix.tiKu.jiaozi.entity.ClassPaid;
import com.telnonix.tiKu.jiaozi.entity.Collection;
import com.telnonix.tiKu.jiaozi.entity.Explain;
import com.telnonix.tiKu.jiaozi.entity.ExplainTwo;
import com.telnonix.tiKu.jiaozi.entity.FavoriteWord;
import com.telnonix.tiKu.jiaozi.entity.FillInBlank;
import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.entity.MyAiWordResponse;
import com.telnonix.tiKu.jiaozi.entity.MyBooks;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.MyRecoClass;
import com.telnonix.tiKu.jiaozi.entity.MyTiKuWrongInfo;
import com.telnonix.tiKu.jiaozi.entity.MyTikuInfo;
import com.telnonix.tiKu.jiaozi.entity.PackInfo;
import com.telnonix.tiKu.jiaozi.entity.ParaMatch;
import com.telnonix.tiKu.jiaozi.entity.Prefix;
import com.telnonix.tiKu.jiaozi.entity.QuestionWrongInfo;
import com.telnonix.tiKu.jiaozi.entity.RExplain;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.RParaMatch;
import com.telnonix.tiKu.jiaozi.entity.SpokenLibInfo;
import com.telnonix.tiKu.jiaozi.entity.SystemInfo;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TextAB;
import com.telnonix.tiKu.jiaozi.entity.TextC;
import com.telnonix.tiKu.jiaozi.entity.TextItem;
import com.telnonix.tiKu.jiaozi.entity.TextTwo;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.entity.Translate;
import com.telnonix.tiKu.jiaozi.entity.User;
import com.telnonix.tiKu.jiaozi.entity.Word;
import com.telnonix.tiKu.jiaozi.entity.WordFavInfo;
import com.telnonix.tiKu.jiaozi.entity.Writting;

import java.util.ArrayList;
import java.util.List;

public class DataManager {
    /**
     * Unlike most lists here, this one starts as null, as do textList, titleInfoList,
     * classInfoList, packInfoList, favWordList, favTitleInfoList, anwserTwoList and textTwoList;
     * code must assign it or check for null before calling size() or iterating, or a
     * NullPointerException follows.
     */
    public ArrayList<Answer> anwserList = null;//存放题答案
    public ArrayList<Text> textList = null;//存放题
    public ArrayList<TitleInfo> titleInfoList = null;//存放题库
    public ArrayList<ClassInfo> classInfoList = null;//存放课程
    /**
     * Created empty and kept for the life of the object; nothing here clears it, so a loader that
     * refills it must call clear() first or the new entries are appended after the old ones.
     */
    public ArrayList<Word> titleWordListA = new ArrayList();//存放A生词
    public ArrayList<Word> titleWordListB = new ArrayList();//存放B生词
    public ArrayList<Word> titleWordListC = new ArrayList();//存放C生词
    public ArrayList<Word> titleWordListD = new ArrayList();//存放D生词
    public ArrayList<Word> listFalseWordInfo = new ArrayList();
    public ArrayList<PackInfo> packInfoList = null;//存放充值信息
    public ArrayList<FavoriteWord> favWordList = null;//存放收藏生词
    public ArrayList<TitleInfo> favTitleInfoList = null;//存放收藏题目
    public ArrayList<BlogContent> blogList = new ArrayList();//存放blog信息
    /**
     * Null until a caller stores a User, so null here means none has been stored yet.
     */
    public User user = null;//存放登录用户信息
    public BlogContent blogContent = new BlogContent();//存放博客信息
    public RParaMatch rParaMatch = new RParaMatch();//段落匹配
    public RFillInBlank rfillInBlank = new RFillInBlank();// 选词填空
    public ArrayList<Answer> rfillAnwserList = new ArrayList();// 选词填空
    public ArrayList<Explain> explains=new ArrayList();// 解释说明
    public ArrayList<RExplain> rExplains=new ArrayList();// 选词填空
    public ArrayList<Collection> collections=new ArrayList();
    public ArrayList<AppsInfo> appInfoList = new ArrayList();//存放app信息
    public ArrayList<String> titleListA = new ArrayList();
    public ArrayList<String> titleListB = new ArrayList();
    public ArrayList<String> titleListC = new ArrayList();
    public ArrayList<String> titleListD = new ArrayList();
    public ArrayList<Prefix> myPrefixList =new ArrayList();//词缀
    public ClassPaid classPaid=new ClassPaid();//已购课程
    public ArrayList<Word> listWordInfo =new ArrayList();// 生词
    public ArrayList<MyClass> myClassList =new ArrayList();// 我的课程
    public ArrayList<MyClass> myAllClassList =new ArrayList();//所有课程
    public ArrayList<MyClass> myPaidClassList =new ArrayList();//已购课程
    public ArrayList<MyRecoClass> myRecoClassList =new ArrayList();// 官方课
    public ArrayList<MyClass> myRecoAdClassList =new ArrayList();// 推荐课程---广告
    public ArrayList<MyClass> myclasses =new ArrayList();
    public ArrayList<MyClass> systemclasses =new ArrayList();
    public ArrayList<MyClass> freeclasses =new ArrayList();
    public ArrayList<MyClass> vipmclasses =new ArrayList();
    public ArrayList<Banner> myBannerClassList =new ArrayList();// 课程列表页
    public ArrayList<Banner> myBannerList =new ArrayList();// 首页
    public ArrayList<Banner> myFristBannerClassList =new ArrayList();// 课程列表页广告
    public ArrayList<MyBooks> myBooksList =new ArrayList();//课程  方便动态放入
    public ArrayList<MyBooks> myAllBooksList =new ArrayList();//课程
    public ArrayList<MyBooks> myPaidBooksList =new ArrayList();//课程
    public ArrayList<Banner> myFristBannerBooksList =new ArrayList();// 课程列表页广告
    public ArrayList<Banner> myBannerBooksList =new ArrayList();// 课程列表页
    public ArrayList<Banner> myFristBannerAppList =new ArrayList();// 课程列表页广告
    public ArrayList<SystemInfo> listSystemInfo =new ArrayList();// 系统消息
    public ArrayList<ClassContentViewRecord> myClassContentViewRecordList =new ArrayList();
    public ArrayList<TestInfo> listYear =new ArrayList();//年份

    /**
     * A second list, separate from listYear though of the same type; filling one does not fill the
     * other.
     */
    public ArrayList<TestInfo> FragmentlistYear =new ArrayList();//年份
    public ArrayList<TitleInfo> listRYear =new ArrayList();//年份
    public ArrayList<String> updateSqlList = new ArrayList();//用于存放更新数据库的sql语句
    public boolean firstShow=true;//用于控制第一次登录允许绑定
    public boolean isSubjectChanged=false;
    public ArrayList<MyClass> freeDates = new ArrayList();
    public ArrayList<MyClass> sijiDates = new ArrayList();
    public ArrayList<MyClass> liujiDates = new ArrayList();
    public ArrayList<MyClass> kaoyanDates = new ArrayList();
    /**
     * These object fields have no initializer, so they start as null until assigned; spokenig
     * holds an Android Bitmap, whose pixel memory stays reachable as long as this long-lived
     * object refers to it.
     */
    public SpokenLibInfo SpokenBasedata;
    public Bitmap spokenig;

    /**
     * Also null by default; readers must handle the case where nothing has been assigned yet.
     */
    public CetLevelInfoResponse mBookInfoResponse;
    public MyClass myclassInfoResponse;

    public MyAiWordResponse mMyAiWordResponse;

    /**
     * Static, so shared by every DataManager and reachable without Instance(); both paths keep
     * their initial value until some caller assigns them.
     */
    public static String pathRoot = "";

    public static String pathWordsRoot = "";

    /**
     * These strings keep whatever was last written to them, so a screen that reads them before
     * writing sees values left by an earlier one.
     */
    public String PageStats_year = "";

    public String PageStats_title = "";

    public String PageStats_index = "";

    public String PageStats_Number_text = "";

    public String PageStats_answer = "";

    /**
     * Defaults at start-up that later code may overwrite; each field is set on its own, so
     * changing one of a code and name pair does not update the other.
     */
    public String PageAdapter = "title_q_list";

    public String PageAdapterName = "QUESTION";

    public String FragmentTitleCode = "TestFragment";

    public String FragmentTitleName = "题库";

    public ArrayList<ClassDataInfo> mClassDataInfo=new ArrayList();

    public String from_page = "";//进入课程的路径

    public String class_id="";//课程id

    public String classcontentid="";//课程节id

    public ArrayList<MyEvaluate> teacherAll = new ArrayList();

    public ArrayList<MyClass> todayDates = new ArrayList();

    public ArrayList<Translate> mKaoyanTranslateList = new ArrayList();// 考研汉译英百题
    public ArrayList<Writting> mKaoyanWrittinList = new ArrayList();// 考研写作范文

    public ArrayList<Translate> mCet4TranslateList = new ArrayList();// 四级百题
    public ArrayList<Writting> mCet4WrittinList = new ArrayList();// 四级范文

    public ArrayList<Translate> mCet6TranslateList = new ArrayList();// 六级百题
    public ArrayList<Writting> mCet6WrittinList = new ArrayList();// 六级范文

    public  ArrayList<WordFavInfo> favWordInfoList=new ArrayList();// 收藏生词

    /**
     * Static settings shared across all instances, not tied to the singleton, so they keep their
     * values for as long as the class is loaded.
     */
    public static int preSelectActivity=3;// 设置默认启动功能
    public static int highLevel = 0;//高级功能
    public static int wordNumber = 0;//每次背的单词量
    public static String wordBookID = "";//单词书ID
    public static int curLevel = 1;//用于记录当前升级级数
    public  ArrayList<ParaMatch> mParaMatchList=new ArrayList();
    public  ArrayList<FillInBlank> mFillInBlankList=new ArrayList();

    /**
     * At the default of 500 ms this is two translations per second; smaller values raise the rate.
     */
    public static int translateTime=500;//题目翻译频率 单位：毫秒ms

    /**
     * Kept as a String starting at "0", so numeric use needs Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    public String test_total="0";

    public Writting writting=new Writting();

    public String KaoyanBasetitle = "";

    /**
     * Starts as a fresh TestInfo rather than null, so it can be read before any test is chosen;
     * curKaoyanTestInfo and writting are set up the same way.
     */
    public TestInfo curTestInfo=new TestInfo();

    public ArrayList<TestInfo> YearDate =new ArrayList();
    public ArrayList<TestInfo> MayuanDate =new ArrayList();//马苑
    public ArrayList<TestInfo> MaozhongteDate =new ArrayList();//马中特
    public ArrayList<TestInfo> ShigangDate=new ArrayList();//思纲
    public ArrayList<TestInfo> SixiuDate=new ArrayList();//思修
    public ArrayList<TestInfo> ShizhangDate=new ArrayList();//时政
    public ArrayList<TestInfo> pptDate =new ArrayList();//ppt

    public  ArrayList<KaoyanTestInfo> AllmWrongTestInfo = new ArrayList();//考研错题

    public  ArrayList<QuestionWrongInfo> AllQuestionWrongInfo = new ArrayList();//分类错题

    public  ArrayList<KaoyanTestInfo> AllmCollectionTestInfo = new ArrayList();//收藏错题

    public  ArrayList<KaoyanTestInfo> KaoyanTestinfo = new ArrayList();

    public ArrayList<TestInfo> SixDate=new ArrayList();//语文

    public ArrayList<TestInfo> SevenDate=new ArrayList();//物理

    public  KaoyanTestInfo curKaoyanTestInfo=new KaoyanTestInfo();

    public ArrayList<TestInfo> ShuXueDate=new ArrayList();//数学

    public ArrayList<AnswerTwo> anwserTwoList = null;//存放题答案

    public  ArrayList<ExplainTwo> explainTwos=new ArrayList();// 解释说明

    /**
     * A, B and C hold AnswerAB items while D holds AnswerC, so code written for the first three
     * cannot take D without its own path; the text lists below split the same way between TextAB
     * and TextC.
     */
    public  ArrayList<AnswerAB> sectionAnswerA = new ArrayList();//段落第一部分第一题

    public  ArrayList<AnswerAB> sectionAnswerB = new ArrayList();//段落第一部分第二题

    public  ArrayList<AnswerAB> sectionAnswerC = new ArrayList();//段落第一部分第三题，段落第二部分

    public  ArrayList<AnswerC> sectionAnswerD = new ArrayList();//段落第三部分

    public  ArrayList<TextAB> sectionAtext = new ArrayList();//段落第一部分第一题

    public  ArrayList<TextAB> sectionBtext = new ArrayList();//段落第一部分第二题

    public  ArrayList<TextAB> sectionCtext = new ArrayList();//段落第一部分第三题，段落第二部分

    public  ArrayList<TextC> sectionDtext = new ArrayList();//段落第三部分

    public ArrayList<TextTwo> textTwoList = null;//存放题

    public ArrayList<TextItem> textItemList = new ArrayList();//存放题

    public ArrayList<String> sectionCQuestion = new ArrayList();//段落第三部分问题

    /**
     * Declared as List rather than ArrayList, so any List implementation may be assigned here,
     * unlike the ArrayList fields.
     */
    public List<CetLevelDetailInfoResponse> detailListInfoResponses=new ArrayList();

    public ArrayList<MyTikuInfo> myFavTikuInfoList=new ArrayList();
    public ArrayList<MyTikuInfo> myWrongTikuInfoList=new ArrayList();
    public ArrayList<MyTikuInfo> myExerciseTikuInfoList=new ArrayList();

    public ArrayList<MyTiKuWrongInfo> favTikuInfoList=new ArrayList();//存放收藏错 题目
    public ArrayList<MyTiKuWrongInfo> wrongTikuInfoList=new ArrayList();//存放错题 题目

    /**
     * Holds the object returned by Instance(); null until the first call.
     */
    private static DataManager instance = null;

    /**
     * Public, so new DataManager() makes a separate object whose instance fields are not the ones
     * Instance() returns; only the static fields are shared between them.
     */
    public DataManager() {
    }

    /**
     * Creates the object on the first call and returns that same object on every later call, so
     * lists filled through it are seen by all callers.
     */
    public static DataManager Instance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public String myAnswer01 = "";

    public String myAnswer02 = "";

    public String myAnswer03 = "";

    public int index2 = 0;

     /**
      * Fixed string defaults; vipid is a String, so it must be compared with equals("-1"), not
      * with == or as a number.
      */
     public String channel="mikaoshi";
     public String vipid="-1";
}
