package com.telnonix.tiKu.jiaozi.activity.questionbank.translate;

/**
 * Soft-keyboard helper of the writing and translation answer screens. They only declare a field of
 * this type (the window's soft-input mode does the work), so it has no members.
 */
public class KeyboardHelper {
}
