/*
 * Base presenter that holds one optional view plus the RxJava subscriptions made while it is
 * attached. attachView renders first and then calls onViewReady. detachView disposes every
 * subscription added through addDisposables and drops the view. After that, renderView and
 * withView do nothing until the next attachView.
 */
package com.calnelia.bataxi.application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Presenter<T> {

    @Nullable
    public T view;

    @Nullable
    public CompositeDisposable disposables;

    public void attachView(@NotNull T view) {
        this.view = view;
        renderView();

        // Checked again after render, so onViewReady is skipped if render detached the view.
        if (this.hasView()) {
            onViewReady(this.view);
        }
    }

    public void detachView() {
        if (disposables != null) {
            disposables.dispose();
        }
        // Set to null rather than kept, because a disposed CompositeDisposable disposes anything
        // added to it later. The next addDisposables call creates a fresh one.
        disposables = null;
        view = null;
    }

    public final void addDisposables(Disposable... disposables) {
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.addAll(disposables);
    }

    public abstract void onViewReady(T view);

    public abstract void render(T view);

    public final void renderView() {
        if (hasView()) {
            render(view);
        }
    }

    public final void withView(@NotNull WithViewDoCallback<T> callback) {
        if (hasView()) {
            callback.call(view);
        }
    }

    public final boolean hasView() {
        return view != null;
    }

    public interface WithViewDoCallback<T> {
        void call(T view);
    }

}
