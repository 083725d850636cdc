/*
 * Checks a shared deadline once per second and calls onExpired, then cancels the timer, once the
 * wall clock passes it. When pausable, the time spent while the app isn't ready or the connection
 * is down is added to the deadline. The caller holding the same AtomicLong therefore sees the
 * deadline move later.
 */
package com.galdarix.uhome.usdk.trace;

import com.galdarix.library.common.log.LogUtil;
import com.galdarix.uhome.base.service.AppStateService;
import com.galdarix.uhome.base.service.ConnectionService;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public abstract class DeadlineTimer {

    private static final long PERIOD_MS = 1000L;

    private AtomicLong deadline;

    private Timer timer;

    private long baseTime;

    /**
     * Zero means not paused; otherwise it holds the wall-clock time at which checkConditions first
     * failed.
     */
    private long pausedAt = 0;

    private boolean pausable;

    public DeadlineTimer(AtomicLong deadline, boolean pausable){
        this.timer = new Timer();
        this.deadline = deadline;
        this.pausable = pausable;
    }

    public void start() {
        // The pause time is added to this base, not to the already extended deadline, so later
        // ticks don't count it twice. E.g. base 10000 and paused at 5000: a tick at 8000 sets
        // 13000, and the next at 9000 sets 14000.
        baseTime = deadline.get();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                if (deadline.get() < now) {
                    onExpired();
                    stop();
                }
                if (!pausable) return;
                if (pausedAt == 0) {
                    if (!checkConditions()) {
                        pausedAt = now;
                    } else {
                        baseTime = deadline.get();
                    }
                } else {
                    // push the deadline back by the time spent while conditions were not met
                    deadline.set(baseTime + (now - pausedAt));
                    LogUtil.d("dead line add %d to:%d", now - pausedAt, deadline.get());
                    if (checkConditions()) {
                        pausedAt = 0;
                    }
                }
            }
        }, 0, PERIOD_MS);
    }

    /**
     * A cancelled java.util.Timer can't schedule again, so start must not be called after this.
     */
    public void stop() {
        timer.cancel();
    }

    private boolean checkConditions() {
        return AppStateService.getInstance().isReady() && ConnectionService.getInstance().isConnected();
    }

    public abstract void onExpired();

}
