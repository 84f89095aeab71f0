/*
 * Android implementation of the app's Schedulers interface that maps each scheduling role to an
 * RxJava or RxAndroid scheduler. computation() uses RxJava's computation pool and background()
 * uses RxJava's I/O pool.
 */
package com.calnelia.bataxi.passenger;

import com.calnelia.bataxi.application.Schedulers;

public class AndroidSchedulers implements Schedulers {

    @Override
    public final io.reactivex.Scheduler io() {

        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Override
    public final io.reactivex.Scheduler computation() {

        return io.reactivex.schedulers.Schedulers.computation();
    }

    @Override
    public final io.reactivex.Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Override
    public final io.reactivex.Scheduler background() {
        return io.reactivex.schedulers.Schedulers.io();
    }


}
