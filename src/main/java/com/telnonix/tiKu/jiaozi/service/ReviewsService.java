/*
 * Declares the GET endpoints that Retrofit turns into RxJava 1 Observables once
 * ServiceFactory.createService builds this interface. Each path is relative to the base URL given
 * there, and each @Query argument becomes a query parameter under the key in its annotation, which
 * often differs from the Java parameter name. No request is sent until a caller subscribes, and
 * Gson maps each reply into the declared response class.
 */
package com.telnonix.tiKu.jiaozi.service;

import com.telnonix.tiKu.jiaozi.bean.BannerClassDataResponse;
import com.telnonix.tiKu.jiaozi.bean.BooksDataResponse;
import com.telnonix.tiKu.jiaozi.bean.CheckinhereResponse;
import com.telnonix.tiKu.jiaozi.bean.GetQuestionFavCountResponse;
import com.telnonix.tiKu.jiaozi.bean.GetQuestionWrongCountResponse;
import com.telnonix.tiKu.jiaozi.bean.MainBitmapResponse;
import com.telnonix.tiKu.jiaozi.bean.MyTikuInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.StatisticsClassInfoResponse;
import com.telnonix.tiKu.jiaozi.bean.SystemMainResponse;
import com.telnonix.tiKu.jiaozi.bean.TextKaoyanListResponse;
import com.telnonix.tiKu.jiaozi.bean.TextKaoyanResponse;
import com.telnonix.tiKu.jiaozi.bean.UserSignResponse;
import com.telnonix.tiKu.jiaozi.bean.WriteDataResponse;
import com.telnonix.tiKu.jiaozi.course_video.MypaidClass.CetMyBuyClassResponse;
import com.telnonix.tiKu.jiaozi.course_video.reading.CetLoginTokenResponse;
import com.telnonix.tiKu.jiaozi.entity.ExamTestResponse;
import com.telnonix.tiKu.jiaozi.entity.MyAiWordResponse;
import com.telnonix.tiKu.jiaozi.entity.PageGotoResponse;
import com.telnonix.tiKu.jiaozi.entity.TextReadingResponse;
import com.telnonix.tiKu.jiaozi.entity.TextReadingTitleResponse;
import com.telnonix.tiKu.jiaozi.entity.TypeResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** The app's Retrofit calls; paths shared with the protocol requests where both ask for the same data. */
public interface ReviewsService {
	/**
	 * The key is "platiform" here and in getBanners, getClassData and getBooksData, while
	 * checkInHere, addclassfeedback and deleteNetwordWord send "platform"; keep each key exactly
	 * as written when editing.
	 */
	@GET("ad/getscreen")
	Observable<MainBitmapResponse> getAdScreen(@Query("app") String app, @Query("platiform") String platform);

	/**
	 * Same parameters and response type as getAdScreen; only the path differs.
	 */
	@GET("ad/get")
	Observable<MainBitmapResponse> getBanners(@Query("app") String app, @Query("platiform") String platform);

	/**
	 * Paged form of the next method; page and per_page are strings, so callers convert numbers
	 * themselves.
	 */
	@GET("myclass/getall")
	Observable<BannerClassDataResponse> getAllClassData(@Query("page") String page, @Query("per_page") String perPage);

	/**
	 * Same path, sent with no query parameters at all.
	 */
	@GET("myclass/getall")
	Observable<BannerClassDataResponse> getAllClassData();

	@GET("myclass/get3")
	Observable<BannerClassDataResponse> getClassData(@Query("app") String app, @Query("type") String type,
			@Query("platiform") String platform, @Query("iswebplay") String iswebplay);

	/**
	 * The id is fixed in the path, so this call takes no arguments and Retrofit adds no further
	 * parameters.
	 */
	@GET("systeminfo/get?id=10508")
	Observable<SystemMainResponse> getSystemInfo();

	@GET("tiku/gettype")
	Observable<TypeResponse> gettype(@Query("weid") String weid, @Query("pid") String pid, @Query("gpid") String gpid);

	@GET("writting/get")
	Observable<WriteDataResponse> getWriteData(@Query("app") String app);

	@GET("user/checkin")
	Observable<CheckinhereResponse> checkInHere(@Query("app") String app, @Query("phone") String phone,
			@Query("format") String format, @Query("userfrom") String userfrom, @Query("platform") String platform);

	/** The phone's check-ins; userArray.success_login is its streak (连续签到天数). */
	@GET("user/getsign")
	Observable<UserSignResponse> getUserSign(@Query("app") String app, @Query("phone") String phone);

	/**
	 * Every field of the feedback, including the star rating and the comment text, travels in the
	 * query string of a GET, so Retrofit URL-encodes each value.
	 */
	@GET("classfeedback/add")
	Observable<StatisticsClassInfoResponse> addclassfeedback(@Query("phone") String phone, @Query("name") String name,
			@Query("classid") String classid, @Query("classcontentid") String classcontentid, @Query("star") String star,
			@Query("comment") String comment, @Query("platform") String platform, @Query("app") String app);

	@GET("tiku/gettest")
	Observable<ExamTestResponse> gettest(@Query("typeid") String typeid, @Query("page") String page, @Query("per_page") String perPage);

	/**
	 * getExercise, getFav and getWrong share the phone, vipid, page and per_page keys and the
	 * MyTikuInfoResponse reply; only getExercise adds type.
	 */
	@GET("tiku/getexercise")
	Observable<MyTikuInfoResponse> getExercise(@Query("phone") String phone, @Query("vipid") String vipid,
			@Query("type") String type, @Query("page") String page, @Query("per_page") String perPage);

	@GET("tiku/getfav")
	Observable<MyTikuInfoResponse> getFav(@Query("phone") String phone, @Query("vipid") String vipid,
			@Query("page") String page, @Query("per_page") String perPage);

	@GET("tiku/getwrong")
	Observable<MyTikuInfoResponse> getWrong(@Query("phone") String phone, @Query("vipid") String vipid,
			@Query("page") String page, @Query("per_page") String perPage);

	/**
	 * The Java parameter phone goes out under the key "phone_number".
	 */
	@GET("classpayrecord/get")
	Observable<CetLoginTokenResponse> classpayrecord(@Query("phone_number") String phone, @Query("classid") String classid);

	/**
	 * The app/kaoyan paths ending in .json take "appid" rather than the "app" key used by most
	 * other endpoints.
	 */
	@GET("app/kaoyan/getQeFavCount.json")
	Observable<GetQuestionFavCountResponse> getQeFavCount(@Query("phone") String phone, @Query("appid") String appid);

	@GET("app/kaoyan/getQeWrongCount.json")
	Observable<GetQuestionWrongCountResponse> getQeWrongCount(@Query("phone") String phone, @Query("appid") String appid);

	@GET("app/kaoyan/getSectionChapters.json")
	Observable<TextKaoyanResponse> getSectionChapters(@Query("chapter_id") String chapterId, @Query("appid") String appid);

	/** The questions (stem, options, answer, explanation) of one chapter, for answering in KaoyanBase. */
	@GET("app/kaoyan/getChapterQuestions.json")
	Observable<TextKaoyanListResponse> getChapterQuestions(@Query("chapter_id") String chapterId, @Query("appid") String appid);

	/**
	 * The text is fetched by titlenum, while getTextReadingTitleInfo below asks by num.
	 */
	@GET("reading_text/get")
	Observable<TextReadingResponse> getTextReadingdate(@Query("titlenum") String titlenum, @Query("app") String app);

	@GET("reading_title/get")
	Observable<TextReadingTitleResponse> getTextReadingTitleInfo(@Query("num") String num, @Query("app") String app);

	@GET("aiword/getbooks")
	Observable<MyAiWordResponse> getAiBooks();

	@GET("mybooks/get")
	Observable<BooksDataResponse> getBooksData(@Query("app") String app, @Query("platiform") String platform,
			@Query("userfrom") String userfrom);

	@GET("myclass/getmybuy")
	Observable<CetMyBuyClassResponse> loadCetMyBuyClass(@Query("phone") String phone);

	@GET("myclass/getclass")
	Observable<BannerClassDataResponse> loadCetClassList(@Query("class_id") String classId, @Query("phone") String phone);

	/**
	 * The phone goes under "cellphone" in both word calls, and this reply reuses
	 * StatisticsClassInfoResponse, the class addclassfeedback returns.
	 */
	@GET("word/isfav")
	Observable<StatisticsClassInfoResponse> isfavNetwordWord(@Query("cellphone") String phone, @Query("word") String word);

	/**
	 * Sends the word with an action value chosen by the caller, plus testpart, userfrom and
	 * platform, to word/fav and reads a PageGotoResponse.
	 */
	@GET("word/fav")
	Observable<PageGotoResponse> deleteNetwordWord(@Query("cellphone") String phone, @Query("word") String word,
			@Query("action") String action, @Query("testpart") String testpart, @Query("userfrom") String userfrom,
			@Query("platform") String platform);
}
