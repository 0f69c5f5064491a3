/*
 * Reads and writes the app's SQLite helpers the way the screens do, on databases built from the
 * shipped schema assets. For the CET-6 and kaoyan reading helpers, only the shape of the content
 * is checked: counts of blanks, options and explanations split on "++", "___" and commas must line
 * up. ZDBHelper and ZDBCet6Helper are written and read back to check that repeated saves
 * deduplicate, that flags merge into one record, that a restart deletes per chapter, that banners
 * are replaced, and that favourite words behave.
 */
package com.telnonix.tiKu.jiaozi.sqlite;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.entity.AnswerTwo;
import com.telnonix.tiKu.jiaozi.entity.Answer;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.entity.FavoriteWord;
import com.telnonix.tiKu.jiaozi.entity.KaoyanTestInfo;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.entity.QuestionInfo;
import com.telnonix.tiKu.jiaozi.entity.RExplain;
import com.telnonix.tiKu.jiaozi.entity.RFillInBlank;
import com.telnonix.tiKu.jiaozi.entity.RParaMatch;
import com.telnonix.tiKu.jiaozi.entity.TestInfo;
import com.telnonix.tiKu.jiaozi.entity.Text;
import com.telnonix.tiKu.jiaozi.entity.TitleInfo;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.TLDBRCet6Helper;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.ELDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.PLDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.PassageHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.RLDBHelper;
import com.telnonix.tiKu.jiaozi.sqlite.kaoyan.TLDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local databases as their screens read and write them, from the shipped schema assets. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** The CET-6 paper: passages with sentences, questions and explanations; its banked cloze and paragraph matching. */
	@Test
	public void cet6PaperHasPassagesClozeAndMatching() {
		TLDBRCet6Helper helper = new TLDBRCet6Helper(context);
		ArrayList<TitleInfo> passages = helper.getTitleInfos();
		assertTrue(passages.size() >= 2);
		for (TitleInfo passage : passages) {
			ArrayList<Text> texts = helper.geTexts(passage.TitleNum);
			ArrayList<Answer> answers = helper.getAnswers(passage.TitleNum);
			ArrayList<RExplain> explains = helper.getExplains(passage.TitleNum);
			assertFalse(texts.isEmpty());
			// Sentences are keyed by the passage number as a string, so the first one's sTitleNum
			// must equal TitleNum.
			assertEquals("" + passage.TitleNum, texts.get(0).sTitleNum);
			assertFalse(answers.isEmpty());
			assertEquals(answers.size(), explains.size());
			for (int i = 0; i < answers.size(); i++) {
				Answer a = answers.get(i);
				// Each question's options are one string joined by ++, so four pieces means four
				// options; the correct letter appears followed by a period, as in "B.".
				assertEquals(4, a.AnswerText.split("\\+\\+").length);
				assertTrue(a.AnswerText.contains(a.Answer + "."));
				// Explanations come back in the same order as the answers, matched by position and
				// checked by question index.
				assertEquals("" + a.QuesIndex, explains.get(i).QuesIndex);
			}
		}
		// NewTestLibRAdapter's key from the pack name, e.g. "2016年6月六级真题(第一套)" -> "20160601".
		String key = passages.get(1).PackName.replace("六级真题", "").replace("年", "").replace("月", "")
				.replace("第", "").replace("套", "").replace("(", "").replace(")", "").replace("一", "01")
				.replace("二", "02").replace("三", "03").replace("66", "606").replace("76", "706");
		RFillInBlank cloze = helper.getfllinblank(key);
		assertNotNull(cloze);
		// Split with limit -1 keeps trailing empty pieces, so 11 pieces means exactly 10 blanks,
		// which go with 15 bank words and 10 explanations.
		assertEquals(11, cloze.original.split("___", -1).length);
		assertEquals(15, cloze.word.split("\\+\\+").length);
		assertEquals(10, cloze.explanation.split("\\+\\+").length);
		RParaMatch match = helper.getparamatch(key);
		assertNotNull(match);
		assertEquals(10, match.question.split("\\+\\+").length);
		// Paragraph-matching answers are separated by commas, one per question, unlike the
		// ++-joined fields.
		assertEquals(10, match.answer.split(",").length);
		assertEquals(10, match.explanation.split("\\+\\+").length);
		assertEquals(match.original.split("\\+\\+").length, match.translation.split("\\+\\+").length);
		// A paper without them: the callers toast on null.
		assertNull(helper.getfllinblank("20120601"));
		assertNull(helper.getparamatch("20120601"));
	}

	/** TestTwo's three passage databases: text, questions and explanation of "Unit 1" "Text 1"; nothing for another text. */
	@Test
	public void kaoyanPassagesReadByUnitAndText() {
		// All three databases share the PassageHelper type, so one loop checks them all with the
		// same unit and text keys.
		for (PassageHelper helper : new PassageHelper[]{new ELDBHelper(context), new PLDBHelper(context), new RLDBHelper(context)}) {
			assertFalse(helper.geTexts("Unit 1", "Text 1").isEmpty());
			ArrayList<AnswerTwo> answers = helper.getAnswers("Unit 1", "Text 1");
			assertFalse(answers.isEmpty());
			assertTrue(answers.get(0).AnswerText.contains(answers.get(0).Answer + "."));
			assertEquals(1, helper.getExplains("Unit 1", "Text 1").size());
			assertTrue(helper.geTexts("Unit 1", "Text 9").isEmpty());
		}
	}

	/** The kaoyan 新题型 items as MatchingDetail reads them: a keyed explanation a blank, a translation a paragraph. */
	@Test
	public void kaoyanMatchingItemsHaveAKeyABlankAndATranslationAParagraph() {
		ArrayList<RFillInBlank> items = new TLDBManager(context).getFillInBlanks();
		assertFalse(items.isEmpty());
		for (RFillInBlank item : items) {
			String[] explains = item.explanation.split("\\+\\+");
			// One explanation per blank: n blanks give n+1 pieces under split with -1, hence the
			// minus one.
			assertEquals(item.original.split("___", -1).length - 1, explains.length);
			assertEquals(item.original.split("\\+\\+").length, item.translation.split("\\+\\+").length);
			for (String explain : explains) {
				// Each explanation begins with its option letter, and the word bank must list that
				// letter followed by ". "; an explanation starting with C needs "C. " in word.
				assertTrue(item.word.contains(explain.substring(0, 1) + ". "));
			}
		}
	}

	/** KaoyanBase's questions and answer records as MyloadActivity reads them; a restart deletes that test's answers. */
	@Test
	public void questionRecordsAndRestart() {
		ZDBHelper helper = new ZDBHelper(context);
		KaoyanTestInfo q = new KaoyanTestInfo();
		q.appid = "201";
		q.question_id = "q7";
		q.chapter_id = "c1";
		q.title = "下列说法正确的是";
		q.answer = "B";
		for (String key : new String[]{"A", "B"}) {
			QuestionInfo o = new QuestionInfo();
			o.appid = q.appid;
			o.question_id = q.question_id;
			o.key = key;
			o.value = "选项" + key;
			q.q_options.add(o);
		}
		// Saved twice to show that a repeated save replaces rather than adds: one question row,
		// and two option rows rather than four.
		helper.saveBaseTestInfo(q);
		helper.saveBaseTestInfo(q);
		assertEquals(1, helper.getBaseTestInfo().size());
		assertEquals("B", helper.getBaseTestInfo().get(0).answer);
		assertEquals(2, helper.getQuestionTestInfo().size());

		// Answered wrong, then made a favourite in the same sitting: one record with both flags.
		q.MyAnswer = "A";
		q.is_wrong = 1;
		q.time = 1000L;
		q.Phone = "13800000000";
		helper.saveTestRecord(q);
		q.is_collection = 1;
		// The second save of the same question, now with is_collection set, must update the
		// existing record, not add a new one.
		helper.saveTestRecord(q);
		// The clone keeps both flags, the phone and the time, and differs only in chapter and
		// question, so it becomes a second record in another chapter.
		KaoyanTestInfo other = q.clone();
		other.chapter_id = "c2";
		other.question_id = "q8";
		helper.saveTestRecord(other);
		assertEquals(2, helper.getWrongTestInfo().size());
		KaoyanTestInfo record = helper.getWrongTestInfo().get(0);
		assertEquals("q7", record.question_id);
		assertEquals(1000L, record.time);
		assertEquals("13800000000", record.Phone);
		assertEquals(1, record.is_collection);
		assertEquals(2, helper.getCollectionTestInfo().size());

		TestInfo test = new TestInfo();
		test.appid = "201";
		test.chapter_id = "c1";
		test.time = 2000L;
		helper.updateListTestInfo(test);
		// Restarting chapter c1 removes only that chapter's answer records: q7's goes, q8 in c2
		// stays, and the base question row is kept.
		helper.deleteAllBaseTestInfo(test);
		assertEquals(1, helper.getWrongTestInfo().size());
		assertEquals("q8", helper.getWrongTestInfo().get(0).question_id);
		assertEquals(1, helper.getBaseTestInfo().size());
	}

	/** KeBankFragment's offline banners: each comes back with its course mc, in order; a new load replaces them. */
	@Test
	public void bannerCacheKeepsCourse() {
		ZDBCet6Helper helper = new ZDBCet6Helper(context);
		for (String title : new String[]{"考研英语精讲", "六级阅读冲刺"}) {
			MyClass mc = new MyClass();
			// Both titles are six characters long, so both courses get the id c-6; two banners
			// still come back, so banner rows are not keyed by course id.
			mc.id = "c-" + title.length();
			mc.title = title;
			mc.banner = "1";
			mc.is_valid = "1";
			mc.fristbanner = "1";
			Banner b = new Banner();
			b.name = title;
			b.price = "99";
			b.mc = mc;
			helper.saveBannerClass(b);
		}
		// Banners return in save order, with each MyClass restored alongside the banner's own
		// fields.
		ArrayList<Banner> banners = helper.getBannerClasses();
		assertEquals(2, banners.size());
		assertEquals("考研英语精讲", banners.get(0).name);
		assertEquals("99", banners.get(0).price);
		assertEquals("考研英语精讲", banners.get(0).mc.title);
		assertEquals("1", banners.get(1).mc.fristbanner);
		helper.deleteAllBanner();
		assertTrue(helper.getBannerClasses().isEmpty());
	}

	/** WordCard's favourites: saved twice is one word; deleting an absent word reports false. */
	@Test
	public void favouriteWords() {
		ZDBCet6Helper helper = new ZDBCet6Helper(context);
		FavoriteWord w = new FavoriteWord();
		w.Word = "garden";
		w.userName = "13800000000";
		w.def = "n. 花园";
		assertFalse(helper.selectFavoriteWord("garden"));
		assertTrue(helper.saveFavoriteWord(w));
		// A second save of the same word still reports true and leaves one row.
		assertTrue(helper.saveFavoriteWord(w));
		assertTrue(helper.selectFavoriteWord("garden"));
		assertEquals(1, helper.getFavoriteWords("13800000000").size());
		assertEquals("n. 花园", helper.getFavoriteWords("13800000000").get(0).def);
		// Favourites are filtered by userName.
		assertTrue(helper.getFavoriteWords("someone else").isEmpty());
		assertTrue(helper.deleteFavoriteWord("garden"));
		assertFalse(helper.deleteFavoriteWord("garden"));
		assertFalse(helper.selectFavoriteWord("garden"));
	}
}
