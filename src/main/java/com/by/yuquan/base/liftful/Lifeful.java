package com.by.yuquan.base.liftful;

/**
 * Something with a life cycle (an activity or a fragment) that a reply may outlive.
 */
public interface Lifeful {
    boolean isAlive();
}
