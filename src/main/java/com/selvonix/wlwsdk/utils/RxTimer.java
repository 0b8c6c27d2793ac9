package com.selvonix.wlwsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * One-shot and repeating timers whose actions run on the main thread. One RxTimer runs one timer
 * at a time: starting another cancels the running one.
 */
public class RxTimer {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_SCHEDULER = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    private Disposable mDisposable;

    /** Runs action once, milliseconds from now, with number 0. */
    public void timer(long milliseconds, final RxAction action) {
        cancel();
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(MAIN_SCHEDULER)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        action.action(number);
                    }
                });
    }

    /** Runs action every milliseconds, the first time after one period; number counts from 0. */
    public void interval(long milliseconds, final RxAction action) {
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(MAIN_SCHEDULER)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        action.action(number);
                    }
                });
    }

    /** Stops the running timer, if any. Safe to call at any time, also from inside the action. */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    public interface RxAction {
        void action(long number);
    }
}
