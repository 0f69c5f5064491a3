package com.telnonix.tiKu.jiaozi.protocol;

/** The start-picture list of AdRequest: the same reply shape as AdScreenResponse. */
public class AdResponse extends AdScreenResponse {
}
