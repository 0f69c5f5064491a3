package com.telnonix.tiKu.jiaozi.setting;

import android.content.Context;

import com.telnonix.tiKu.jiaozi.manager.ConfigManager;

/**
 * Typed view of the user's settings. It keeps them in the ConfigManager store under the keys that
 * the screens read directly (keepScreenLit, keepPlaySingle, questioOn, vedioMode, backgroundPlay,
 * textSyns), so a flip here is what SettingActivity and the reading screens see.
 */
public class SettingConfig {
    private static SettingConfig instance;
    private ConfigManager config;

    public static synchronized SettingConfig Instance(Context context) {
        if (instance == null) {
            instance = new SettingConfig();
        }
        instance.config = ConfigManager.Instance(context);
        return instance;
    }

    public boolean isScreenLit() { return config.loadBoolean("keepScreenLit"); }
    public void setScreenLit(boolean on) { config.putBoolean("keepScreenLit", on); }

    public boolean isPlaySingle() { return config.loadBoolean("keepPlaySingle"); }
    public void setPlaySingle(boolean on) { config.putBoolean("keepPlaySingle", on); }

    public boolean isQuestionOn() { return config.loadBoolean("questioOn"); }
    public void setQuestion(boolean on) { config.putBoolean("questioOn", on); }

    public boolean isVedioMode() { return config.loadBoolean("vedioMode"); }
    public void setVedioMode(boolean on) { config.putBoolean("vedioMode", on); }

    public boolean isBackgroundPlay() { return config.loadBoolean("backgroundPlay"); }
    public void setBackgroundPlay(boolean on) { config.putBoolean("backgroundPlay", on); }

    public boolean isSyncho() { return config.loadBoolean("textSyns"); }
    public void setSyncho(boolean on) { config.putBoolean("textSyns", on); }

    public boolean isRightMode() { return config.loadBoolean("rightMode"); }
    public void setRightMode(boolean on) { config.putBoolean("rightMode", on); }

    public boolean isAutoNextTitle() { return config.loadBoolean("autoNextTitle"); }
    public void setAutoNextTitle(boolean on) { config.putBoolean("autoNextTitle", on); }

    /** 1 when the user holds a VIP membership, else 0. */
    public int isVip() { return config.loadInt("vip"); }
    public void setVip(int vip) { config.putInt("vip", vip); }

    public void setIyubaAmount(String amount) { config.putString("iyubaAmount", amount); }
}
