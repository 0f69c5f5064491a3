package com.telnonix.tiKu.jiaozi.util;

/**
 * A unit of background work for ThreadManageUtil.
 */
public abstract class ThreadObject {
    public abstract Object handleOperation();
}
