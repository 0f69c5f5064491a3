package com.telnonix.tiKu.jiaozi.entity;

public class TitleInfo {
    public String PackName = "";// PackName
    /**
     * TestType, PartType and TitleNum are ints defaulting to 0, while KaoyanTitleNum is a string
     * defaulting to null.
     */
    public int TestType;// 测试类型
    public int PartType;// 测试部分，代表完形，阅读，新题型等
    public int TitleNum;// 专项里按顺序序号,只是用来排序
    public String KaoyanTitleNum;
    public String TitleName = "";// 名字
    public String year = "";
    public String songPath = "";// songPath
    public boolean isDownloading;// 是否在下载中
    public boolean isWaiting;// 是否在等待下载
    public int Progress;// 进度
    public long DownId = 0;// DownId
    public int Handle;// 操作0 下载 1 暂停或等待 2 完成
    public int QuesNum;// 题量

    public boolean show = false;// 是否显示
    public boolean isTest = false;// 是否测试过
    /**
     * This is an int field, so any rate kept here carries no fractional part.
     */
    public int RightNum;// 正确率
    public int StudyTime;// 学习时间
    public boolean Favorite;// 是否收藏过

    public MyClass mc = null;
    public boolean isad = false;// 是否为广告

    public boolean Vip;// 会员
    public boolean EnExplain;// 英文解析
    public boolean CnExplain;// 中文解析
    public boolean EnText;// 英文课文
    public boolean CnText;// 中文课文
    public boolean JpText;// 日语
    public boolean JpExplain;// 日语解析

    public int SoundTime;// 音频进度
    /**
     * Defaults to "test"; any other display kind must be set explicitly.
     */
    public String type = "test";// 显示种类
    public boolean click = false;// 点击能不能进去看
}
