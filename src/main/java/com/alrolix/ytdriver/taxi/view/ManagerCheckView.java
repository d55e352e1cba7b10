/*
 * A singleton that registers itself on the default EventBus and, each time a MessageNetwork event
 * arrives, runs a staged check on an executor thread. The check posts a sticky MessageCheckResult
 * whose index moves from 1 to 4 at three-second steps and blocks before stage 3 until a
 * MessageAccount has arrived. onGetMessage(MessageAccount) stores the account and wakes that
 * waiting thread through checkerAccountLock. A new network event interrupts any check still
 * running before it submits another. removeEvent clears the sticky result, and unregister detaches
 * the instance from the bus.
 */
package com.alrolix.ytdriver.taxi.view;

import com.alrolix.ytdriver.app.util.ExecutorManager;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageAccount;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageCheckResult;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageListener;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageLocation;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ManagerCheckView {

    private static ManagerCheckView managerCheckView;

    /**
     * Created lazily on first call; the constructor registers with EventBus, so the new instance
     * at once receives any sticky events of the subscribed types already posted.
     */
    public static ManagerCheckView getInstance() {
        if (managerCheckView == null) {
            managerCheckView = new ManagerCheckView();
        }
        return managerCheckView;
    }

    public ManagerCheckView() {
        init();
    }

    private void init() {
        EventBus.getDefault().register(ManagerCheckView.this);
    }

    MessageCheckResult messageCheckResult;
    MessageNetwork messageNetwork;
    MessageAccount messageAccount;
    MessageLocation messageLocation;
    MessageListener messageListener;
    /**
     * The executor thread running the current check; it is volatile because the main thread reads
     * it in startPostCheck while the worker writes it.
     */
    volatile Thread thread_work;
    /**
     * Monitor for the wait/notify handshake between the check thread at stage 3 and
     * onGetMessage(MessageAccount).
     */
    Object checkerAccountLock = new String("checkerAccountLock");

    /**
     * 启动检测线程
     */
    private void startPostCheck() {
        synchronized (this) {
            // Interrupting a running check makes its pending sleep or wait throw
            // InterruptedException, which ends that check through the catch block.
            if (null != thread_work && thread_work.isAlive()) {
                thread_work.interrupt();
            }
        }

        ExecutorManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Recorded inside the task because the pooled thread that runs it is known only
                // once it starts.
                thread_work = Thread.currentThread();
                try {
                    Thread.sleep(3000);
                    MessageCheckResult result = new MessageCheckResult();
                    result.setIndexCheck(1);
                    EventBus.getDefault().postSticky(result);
                    //检测网络
                    Thread.sleep(3000);
                    result.setIndexCheck(2);
                    result.postMessageWaitRead();
                    // Catches an interrupt that arrived between blocking calls without raising an
                    // exception.
                    if (Thread.currentThread().isInterrupted()) return;

                    //检测账号
                    Thread.sleep(3000);
                    synchronized (checkerAccountLock) {
                        // Waits only when no account has been received yet; the notify in
                        // onGetMessage(MessageAccount) wakes it, and an interrupt ends the check
                        // here.
                        if (null == messageAccount) {
                            checkerAccountLock.wait();
                        }
                        result.setIndexCheck(3);
                        EventBus.getDefault().postSticky(result);
                    }
                    Thread.sleep(3000);
                    result.setIndexCheck(4);
                    result.setCheckFinish(true);
                    EventBus.getDefault().postSticky(result);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The reference is cleared only if it still points to this thread, so a newer
                    // check's reference is not erased. Thread.interrupted() resets the flag so the
                    // pooled thread does not carry it into its next task.
                    synchronized (ManagerCheckView.this) {
                        if (thread_work == Thread.currentThread()) {
                            thread_work = null;
                        }
                        Thread.interrupted();
                    }
                }


            }
        });
    }

    /**
     * Priority 1 places this ahead of default-priority subscribers for the same event; every
     * MessageNetwork delivery, including the sticky one delivered on registration, restarts the
     * check.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageNetwork event) {
        this.messageNetwork = event;
        startPostCheck();
    }

    public void removeEvent() {
        ArrayList<Class<?>> classArrayList = new ArrayList<>(Arrays.asList(
                MessageCheckResult.class
        ));
        removeEvent(classArrayList);
    }

    public void unregister() {
        EventBus.getDefault().unregister(ManagerCheckView.this);
    }

    /**
     * Removes the sticky event of each listed class that currently has one.
     */
    private <T> void removeEvent(ArrayList<Class<?>> classArrayList) {
        Iterator<Class<?>> iterator = classArrayList.iterator();
        while (iterator.hasNext()) {
            Class<?> next = iterator.next();
            if (null != EventBus.getDefault().getStickyEvent(next)) {
                EventBus.getDefault().removeStickyEvent(next);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageLocation event) {
        this.messageLocation = event;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageAccount event) {
        // The account is stored before the notify, so a check that starts later sees it and skips
        // the wait; notify wakes a check already waiting at stage 3.
        this.messageAccount = event;
        synchronized (checkerAccountLock) {
            checkerAccountLock.notify();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageListener event) {
        this.messageListener = event;
    }
}
