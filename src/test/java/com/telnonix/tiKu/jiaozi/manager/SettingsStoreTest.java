/*
 * Each test starts from Robolectric's fresh application, so the stores begin empty. The first test
 * crosses phone and text values between ConfigManager and SPUtils; the second flips every
 * SettingConfig switch and reads each one back through ConfigManager by key.
 */
package com.telnonix.tiKu.jiaozi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.setting.SettingConfig;
import com.telnonix.tiKu.jiaozi.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ConfigManager, SPUtils and SettingConfig are one store: what one writes, the others read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void phoneAndTextsCrossBetweenConfigManagerAndSPUtils() {
        // Both reads are empty before any write, which proves the later match comes from the write
        // and not from leftover data.
        assertEquals("", ConfigManager.Instance(app).loadString("phone"));
        assertEquals("", SPUtils.getPhone("phone", ""));
        ConfigManager.Instance(app).putString("phone", "13800000000");
        assertEquals("13800000000", SPUtils.getPhone("phone", ""));
        SPUtils.setPrefString("adTitle", "title");
        // a null context (DialogThridUtils' static context) reads the same store
        assertEquals("title", ConfigManager.Instance(null).loadString("adTitle"));
    }

    @Test
    public void settingFlipsAreReadUnderTheKeysTheScreensUse() {
        SettingConfig s = SettingConfig.Instance(app);
        ConfigManager c = ConfigManager.Instance(app);
        s.setScreenLit(true);
        s.setPlaySingle(true);
        s.setQuestion(true);
        s.setVedioMode(true);
        s.setBackgroundPlay(true);
        s.setSyncho(true);
        // Each setter above must write exactly one of these keys; renaming a key on one side
        // breaks the readers on the other.
        for (String key : new String[]{"keepScreenLit", "keepPlaySingle", "questioOn", "vedioMode", "backgroundPlay", "textSyns"}) {
            assertTrue(key, c.loadBoolean(key));
        }
        // Writing through ConfigManager and then reading through SettingConfig shows that isSyncho
        // reads the store each time rather than a cached field.
        c.putBoolean("textSyns", false);
        assertFalse(s.isSyncho());
    }
}
