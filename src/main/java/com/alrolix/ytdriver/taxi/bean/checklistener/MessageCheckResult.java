/*
 * Lets one thread hand this object to EventBus subscribers and block until another thread releases
 * it. checkFinish and indexCheck sit behind a read-write lock, so getters may run together while
 * setters run alone. The blocking uses a separate ReentrantLock and its condWrite condition:
 * postMessageWaitRead posts the sticky event and waits, and removeReadLock wakes the waiter.
 */
package com.alrolix.ytdriver.taxi.bean.checklistener;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * 检测状态监听结果
 *
 */
public class MessageCheckResult {
    private boolean checkFinish;
    /**
     * Stays -1 until setIndexCheck is called.
     */
    private int indexCheck = -1;//检查的哪一条消息

    private ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    Lock readLock = rwl.readLock();
    Lock writeLock = rwl.writeLock();

    private final Lock lock = new ReentrantLock();

    //条件队列
    private final Condition condWrite = lock.newCondition();
    private final Condition condRead = lock.newCondition();

    /**
     * await releases all holds of lock, including the outer one taken in postMessageWaitRead, so
     * removeReadLock can get in, and retakes them before returning.
     */
    private void addReadLock() throws InterruptedException {
        lock.lock();
        try {
            condWrite.await();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Wakes one thread blocked in addReadLock; if no thread is waiting, the signal is not
     * remembered.
     */
    public void removeReadLock() {
        lock.lock();
        try {
            condWrite.signal();
        } finally {
            lock.unlock();
        }
    }

    public boolean getCheckFinish() {
        readLock.lock();
        try {
            return checkFinish;
        } finally {
            readLock.unlock();
        }
    }

    public void setCheckFinish(boolean checkFinish) {
        writeLock.lock();
        try {
            this.checkFinish = checkFinish;
        } finally {
            writeLock.unlock();
        }
    }

    public int getIndexCheck() {
        readLock.lock();
        try {
            return indexCheck;
        } finally {
            readLock.unlock();
        }
    }

    public void setIndexCheck(int indexCheck) {
        writeLock.lock();
        try {
            this.indexCheck = indexCheck;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Holds lock while handing this to EventBus.getDefault().postSticky, so a removeReadLock from another thread cannot run
     * before the wait starts. Reentrant, so addReadLock can take it again.
     */
    public void postMessageWaitRead() throws InterruptedException {

        lock.lock();
        try {
            EventBus.getDefault().postSticky(this);
            addReadLock();
        } finally {
            lock.unlock();
        }

    }
}
