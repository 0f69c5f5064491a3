/*
 * Covers the word card inside the word book (MyFavWordActivity), adding and removing favourite
 * words, the words tab of ReciteWordsNewFragment, and stepping and swiping through the word-roots
 * screen. Favourite state is checked in two places: in the local table through
 * ZDBCet6Helper.selectFavoriteWord, and in the server's list through words, which refreshes the
 * book and reads the adapter once a.index has grown. lookUp clears the card's definition before
 * asking for a word, so the wait can only end on text from that lookup. waitFor and host come from
 * HomeTests.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.activity.excellentcourse.HomeTests;
import com.telnonix.tiKu.jiaozi.activity.fragment.ReciteWordsNewFragment;
import com.telnonix.tiKu.jiaozi.activity.recitewords.WordMainActivity;
import com.telnonix.tiKu.jiaozi.activity.questionbank.words.PrefixDetailActivity;
import com.telnonix.tiKu.jiaozi.manager.AccountManager;
import com.telnonix.tiKu.jiaozi.sqlite.cet6.ZDBCet6Helper;
import com.telnonix.tiKu.jiaozi.widget.WordCard;
import com.telnonix.tiKu.jiaozi.widget.waterdroplistview.WaterDropListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The word card, the word book (生词本) and the word-roots screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WordsTest extends HomeTests {

    private static MyFavWordActivity wordBook() {
        return Robolectric.buildActivity(MyFavWordActivity.class).setup().get();
    }

    /** Refreshes the word book and returns the words it lists. */
    private static List<String> words(final MyFavWordActivity a) throws Exception {
        // The value before the refresh is saved, so the wait ends only once a refresh newer than
        // this call has been applied.
        final int before = a.index;
        a.onRefresh();
        waitFor(() -> a.index > before);
        ListAdapter adapter = ((WaterDropListView) a.findViewById(R.id.waterdrop_listview)).getAdapter();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter can hold items of other types; only WordFavInfo items are collected, and
            // the rest are skipped.
            Object item = adapter.getItem(i);
            if (item instanceof com.telnonix.tiKu.jiaozi.entity.WordFavInfo) {
                words.add(((com.telnonix.tiKu.jiaozi.entity.WordFavInfo) item).word);
            }
        }
        return words;
    }

    /** Looks the word up in the card of the word book and waits until the card shows it. */
    private static WordCard lookUp(MyFavWordActivity a, final String word) throws Exception {
        final WordCard card = a.findViewById(R.id.title_base_wordcard);
        ((TextView) card.findViewById(R.id.word_def)).setText("");
        a.openWordCard(word);
        waitFor(() -> ((TextView) card.findViewById(R.id.word_def)).length() > 0);
        return card;
    }

    private void logIn(MyFavWordActivity a) throws Exception {
        AccountManager.Instace(a).Login(a);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) dialog.findViewById(R.id.login_code)).setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends on the login state itself rather than on a toast.
        waitFor(() -> AccountManager.Instace(a).checkUserLogin());
    }

    @Test
    public void lookupShowsTheServersMeaningsAndTheWordBookKeepsAddedWords() throws Exception {
        MyFavWordActivity book = wordBook();
        logIn(book);
        List<String> words = words(book);
        // The server lists these two words in this order for the logged-in phone.
        assertEquals("[thrive, prosper]", words.toString());

        // a row tap opens the card on that word
        final WaterDropListView list = book.findViewById(R.id.waterdrop_listview);
        ((TextView) book.findViewById(R.id.title_base_wordcard).findViewById(R.id.word_def)).setText("");
        // Position getHeaderViewsCount() is the first data row after the list's header views, here
        // "thrive".
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        WordCard card = book.findViewById(R.id.title_base_wordcard);
        waitFor(() -> ((TextView) card.findViewById(R.id.word_def)).length() > 0);
        assertEquals("thrive", ((TextView) card.findViewById(R.id.word_key)).getText().toString());
        assertEquals("vi.繁荣,兴旺,茁壮成长,\n", ((TextView) card.findViewById(R.id.word_def)).getText().toString());
        assertEquals("英/[θraɪv]", ((TextView) card.findViewById(R.id.word_pron)).getText().toString());
        assertEquals(View.VISIBLE, card.getVisibility());

        // a word the server holds as favourite is copied into the local table
        waitFor(() -> new ZDBCet6Helper(book).selectFavoriteWord("thrive"));

        assertFalse(new ZDBCet6Helper(book).selectFavoriteWord("hardly"));
        // The first tap on the add button marks "hardly" in the local table at once, and the
        // server's list catches up later; a second tap on the same word removes it from both
        // places, while "thrive" stays.
        lookUp(book, "hardly").findViewById(R.id.word_add).performClick();
        assertTrue(new ZDBCet6Helper(book).selectFavoriteWord("hardly"));
        waitFor(() -> words(book).contains("hardly"));

        lookUp(book, "hardly").findViewById(R.id.word_add).performClick();
        assertFalse(new ZDBCet6Helper(book).selectFavoriteWord("hardly"));
        waitFor(() -> !words(book).contains("hardly"));
        assertTrue(words(book).contains("thrive"));
    }

    @Test
    public void addingAWordLoggedOutAsksForLogin() throws Exception {
        MyFavWordActivity book = wordBook();
        // While logged out, the add tap raises the login dialog and leaves the local table
        // unchanged.
        lookUp(book, "hardly").findViewById(R.id.word_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.findViewById(R.id.login_phone));
        assertFalse(new ZDBCet6Helper(book).selectFavoriteWord("hardly"));
    }

    @Test
    public void wordsTabListsTheFirstBookOfEachTypeAndOpensIt() throws Exception {
        FragmentActivity host = host(new ReciteWordsNewFragment());
        final ListView list = host.findViewById(R.id.listview_item);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The tab shows three rows; row 1 opens WordMainActivity on the book named 六级核心词.
        assertEquals(3, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WordMainActivity.class.getName(), started.getComponent().getClassName());
        WordMainActivity book = Robolectric.buildActivity(WordMainActivity.class, started).setup().get();
        assertEquals("六级核心词", ((TextView) book.findViewById(R.id.tv_word_book_name)).getText().toString());
    }

    /** A sideways swipe of dx pixels across the middle of the view, as the screen's touches arrive. */
    private static void swipe(android.app.Activity a, View over, float dx) {
        int[] at = new int[2];
        // getLocationInWindow gives the view's top-left corner in window coordinates, so the
        // events aim at the view's centre when they are sent to the activity.
        over.getLocationInWindow(at);
        float x = at[0] + over.getWidth() / 2f, y = at[1] + over.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN, a MOVE halfway and an UP at the full offset, 20 ms apart, go through the
        // activity's dispatch and reach the views as real touches do.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void wordRootsStepToTheNextEntryAndSwipeOverTheRootBothWays() throws Exception {
        PrefixDetailActivity roots = Robolectric.buildActivity(PrefixDetailActivity.class,
                new Intent().putExtra("index", 0).putExtra("prefix", "")).setup().get();
        final TextView prefix = roots.findViewById(R.id.tv_prefix);
        waitFor(() -> prefix.length() > 0);
        assertEquals("pre", prefix.getText().toString());
        assertEquals(1, roots.test_listA.getAdapter().getCount());
        // Tapping the header steps to the next entry, "re", numbered NO.2; a second tap leaves
        // "re" shown, so the stepping stops there.
        roots.findViewById(R.id.ll_prefix_header).performClick();
        assertEquals("re", prefix.getText().toString());
        assertEquals("NO.2", roots.tv_id.getText().toString());
        roots.findViewById(R.id.ll_prefix_header).performClick();
        assertEquals("re", prefix.getText().toString());
        // The swipes move between the same two entries: a swipe to the left goes back to "pre",
        // and one to the right returns to "re".
        swipe(roots, prefix, -100); // to the left: the previous root
        assertEquals("pre", prefix.getText().toString());
        swipe(roots, prefix, 100);
        assertEquals("re", prefix.getText().toString());
    }
}
