package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

/**
 * from_app_id, from_app_name and version_code carry fixed defaults; every other field starts
 * empty. The ext fields are strings even when they hold numeric codes.
 */
public class UserCountInfo implements Serializable {
    //当前页面编号 页面唯一id。根据埋点提供的页面对应表填写
    public String page_code = "";
    //页面名称，可以根据每个页面实际名称填写
    public String page_name = "";
    //上个页面编号页面唯一id。根据埋点提供的页面对应表填写
    public String from_page_code = "";
    //上个页面名称，可以根据每个页面实际名称填写
    public String from_page_name = "";
    //上个页面的控件位置id。根据埋点提供的控件对应id填写。首页banner位，传index001，专题banner位，传topic001
    public String from_position_code = "";
    //控件位置名称。根据每个位置实际名称填写。首页banner位，传首页banner位，专题banner，传专题banner位
    public String from_position_name = "";
    //上个页面所属的appid （android appid）
    public String from_app_id = "10508";
    //上个页面所属的app名称,考研英语等等
    public String from_app_name = "考研英语";
    //app版本号
    public String version_code = "8.439.0910";
    //应用来源。 百度 360 演示，注意统计结果填写规范
    public String vendor = "";
    //商城的应用市场标识，例如baidu、huawei等
    public String customize_code = "";
    //内容类型。如果首页banner跳转课程，则传class,跳转直播则传live,跳转原文理解文章，则传origin，跳转英文机经文章则传oracle,
    // 打包类型通过此字段区分小米，应用宝，华为等类型。xiaomi ,yyb, huawei
    public String content_type = "";
    //扩展数据，例如如果跳转类型为文章，则此字段记录返回文章id
    public String ext1 = "";//后面过来的参数
    //扩展数据，例如如果跳转类型为文章，则此字段记录返回文章id
    public String ext2 = "";//课程类型 测试0， 培训_1， 词库2，考试3， 文章4， 音频5， 视频6， 单词7 写作8课文朗读9， 试题练习10 高中词集 11
    //扩展数据，例如如果跳转类型为文章，则此字段记录返回文章id
    public String ext3 = "";//课程类型,原文理解，TPO，SAT，GMAT。。。
    //扩展数据，例如如果跳转类型为文章，则此字段记录返回文章id
    public String ext4 = "";//课程第几个部分，试题解析[1900002]，英文原文[1900051]，第N题的补全内容[1900057]，励志语句[1900062]，第X题的选项[1900063],知识点[1900067]
    //扩展数据，例如如果跳转类型为文章，则此字段记录返回文章id
    public String ext5 = "";
    //扩展数据，例如如果跳转类型为文章，则此字段记录返回文章id
    public String ext6 = "";
    //扩展数据，例如如果跳转类型为文章，则此字段记录返回文章id
    public String ext7 = "";
    //扩展数据，例如如果跳转类型为文章，则此字段记录返回文章id
    public String ext8 = "";

    /**
     * Static, so one value is shared by every instance instead of being carried per record, and it
     * is not written when an instance is serialized.
     */
    public static String TYPE_USER = "mUserCountInfo";
}
