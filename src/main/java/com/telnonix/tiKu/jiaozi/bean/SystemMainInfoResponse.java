/*
 * The info object of a check-in reply; no caller reads its members.
 */
package com.telnonix.tiKu.jiaozi.bean;

public class SystemMainInfoResponse {
}
