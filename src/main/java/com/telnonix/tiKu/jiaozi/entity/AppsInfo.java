/*
 * Serializable record describing one app listing: name, version, per-platform links, icon, five
 * image strings and banner images; only code, banner and fristbanner start as empty strings, the
 * rest null.
 */
package com.telnonix.tiKu.jiaozi.entity;

import java.io.Serializable;

public class AppsInfo implements Serializable {
    public String id;
    public String name;
    public String version;
    public String iosurl;
    public String androidurl;
    public String des;
    public String url;
    public String icon;
    public String code = ""; // 应用代码
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public String banner = "";
    public String fristbanner = "";
    public String createdate;
    public String updatedate;
    public String order;
    public String type;
}
