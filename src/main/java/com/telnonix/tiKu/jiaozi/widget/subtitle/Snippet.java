/*
 * Holds only an empty main method, which returns at once when run.
 */
package com.telnonix.tiKu.jiaozi.widget.subtitle;

/**
 * 零碎代码
 */
public class Snippet {
    public static void main(String[] args) {
    }
}
