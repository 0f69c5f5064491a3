/*
 * Gives the course-screen tests a shared setup and a set of helpers. Before each test it starts a
 * fresh StubServer and publishes its URL in the tiku.server system property. It also empties both
 * DataManager course lists and stores an empty phone, so every test starts logged out with no
 * courses held. Subclasses host a fragment in a bare FragmentActivity and poll the main looper
 * with waitFor until replies from other threads land. They then compare adapter titles with the
 * courses Gson reads from the server's data file.
 */
package com.telnonix.tiKu.jiaozi.activity.excellentcourse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.PicassoProvider;
import com.telnonix.stubserver.StubServer;
import com.telnonix.tiKu.jiaozi.entity.MyClass;
import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the stand-in server for the course-screen tests and helps them wait for its replies. */
public abstract class HomeTests {
    protected StubServer server;
    /**
     * Kept so a test that points tiku.server somewhere else can set it back to this server.
     */
    protected String url;

    @Before
    public void startServer() throws Exception {
        // Robolectric creates no library content provider, and Picasso takes its context from one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = new StubServer();
        url = server.start(0);
        System.setProperty("tiku.server", url);
        // DataManager is reached through Instance(), so without these clears, courses loaded by an
        // earlier test would still be in both lists when this one starts.
        DataManager.Instance().myClassList.clear();
        DataManager.Instance().myAllClassList.clear();
        // An empty phone is the logged-out state that the login checks in the subclasses start
        // from.
        login("");
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so nothing run later picks up the address of a server that is now stopped.
        System.clearProperty("tiku.server");
    }

    /**
     * Writes the phone under the "phone" key, where the tests expect the screens to read it; the
     * empty string stands for logged out.
     */
    protected static void login(String phone) {
        ConfigManager.Instance(RuntimeEnvironment.getApplication()).putString("phone", phone);
    }

    /** Runs the main looper until done holds (replies come on other threads), 10 s at most. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is 10 s; with a 20 ms sleep per pass, that allows roughly 500 polls.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes before the check so replies already posted to the main looper are
            // handled first; a condition met at once returns without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            // This runs only after done failed, so a condition that becomes true on the last pass
            // before the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static FragmentActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a resumed host.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so getView() is non-null as soon as this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** A table of the stand-in server's data file. */
    protected static JsonArray data(String table) throws IOException {
        // The tiku.stubdata property can select another data file; otherwise the default path is
        // used.
        return StubServer.load(System.getProperty("tiku.stubdata", "stubs/data/stub-data.json")).getAsJsonArray(table);
    }

    /** The server's courses, as the app reads them. */
    protected static List<MyClass> serverCourses() throws IOException {
        // The anonymous TypeToken subclass keeps the List<MyClass> element type, which Gson needs
        // to build MyClass objects instead of generic maps.
        return new Gson().fromJson(data("courses"), new TypeToken<List<MyClass>>() {
        }.getType());
    }

    protected static List<String> titles(List<MyClass> courses) {
        List<String> out = new ArrayList<>();
        for (MyClass mc : courses) {
            out.add(mc.title);
        }
        return out;
    }

    protected static List<String> titles(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter passed here must hold MyClass items; any other item type fails the
            // cast.
            out.add(((MyClass) adapter.getItem(i)).title);
        }
        return out;
    }
}
