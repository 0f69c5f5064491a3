/*
 * Holds a third-party login record with its tokens, profile fields and record times, all as public
 * Strings that start empty.
 */
package com.telnonix.tiKu.jiaozi.entity;

//第三方登录信息
public class ThirdLoginInfo {
    public String id = "";
    public String phone_number = "";
    public String Token = "";
    public String TokenSecret = "";
    public String UserGender = "";
    public String UserIcon = "";
    public String UserId = "";
    public String UserName = "";
    public String PlatformNname = "";
    public String app = "";
    public String creat_time = "";
    public String update_time = "";
}
