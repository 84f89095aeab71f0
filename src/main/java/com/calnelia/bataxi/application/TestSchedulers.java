package com.calnelia.bataxi.application;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.TestScheduler;

/**
 * Every scheduler is the same TestScheduler, so work only runs when a test advances or
 * triggers it.
 */
public class TestSchedulers implements Schedulers {

    public TestScheduler scheduler;

    public TestSchedulers() {
        scheduler = new TestScheduler();
    }

    @Override
    public final Scheduler io() {
        return scheduler;
    }

    @Override
    public final Scheduler computation() {
        return scheduler;
    }

    @Override
    public final Scheduler mainThread() {
        return scheduler;
    }

    @Override
    public final Scheduler background() {
        return scheduler;
    }
}
