package com.calnelia.bataxi.application;

import io.reactivex.Scheduler;

/**
 * Lets presenters get their threads from outside, so tests can swap in a scheduler they control.
 * background() is where requests run (subscribeOn); mainThread() is where their results are read
 * (observeOn).
 */
public interface Schedulers {
    Scheduler io();
    Scheduler computation();
    Scheduler mainThread();
    Scheduler background();
}
