package com.calnelia.bataxi.application;

import io.reactivex.Scheduler;

/**
 * Lets presenters get their threads from outside, so tests can swap in a scheduler they control.
 */
public interface Schedulers {
    Scheduler io();
    Scheduler computation();
}
