/*
 * Keeps the list of trip filters that the filters screen edits and syncs it with a FiltersView.
 * render writes the list into the switches and then subscribes to the session, mapped to the
 * profile gender, feeding a FiltersOptionConsumer. onViewReady subscribes a consumer to every
 * switch and to the confirm button. setFilter adds or removes one filter in the very list passed
 * to the constructor, so a caller holding that list sees each edit. Session subscriptions live in
 * disposables2, which render clears on each call and which is also cleared when the view
 * subscriptions are disposed.
 */
package com.calnelia.bataxi.passenger.screens.home.filters;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.utils.TripFilter;

import app.mapping.ScreenActionMapper;
import app.home.handlers.LogConsumer;
import app.filters.handlers.FiltersOptionConsumer;
import app.filters.handlers.FiltersPresenterConsumer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class FiltersPresenter extends Presenter {
   @Inject public Schedulers schedulers;
   @NotNull
   public final PublishSubject<Nothing> dismissSubject = PublishSubject.create();
   @NotNull
   public final List<TripFilter> tripFilters;
   @Inject public SessionStore sessionStore;
   /**
    * Holds only the session subscription made in render. It is kept apart from the presenter's own
    * disposables so that render can clear it without touching the view subscriptions.
    */
   public final CompositeDisposable disposables2;

   public FiltersPresenter(@NotNull List<TripFilter> tripFilters) {
      this.tripFilters = tripFilters;

      this.disposables2 = new CompositeDisposable();

      // Requests field injection for the @Inject members. render reads sessionStore, so it relies
      // on this call having run.
      Injector.inject(this);
   }


    @Override
    public final void onViewReady(@NotNull Object viewObject) {
        FiltersView view = (FiltersView) viewObject;
        // All view subscriptions are added in one call. The last entry is an action that clears
        // disposables2, so disposing the view subscriptions also ends the session subscription
        // that render made.
        this.addDisposables(
                view.bigCarChanges().subscribe(new FiltersPresenterConsumer(this, 0)),
      view.englishChanges().subscribe(new FiltersOptionConsumer(this, view, 0)),
                view.portugueseChanges().subscribe(new FiltersOptionConsumer(this, view, 1)),
                view.provinceChanges().subscribe(new FiltersPresenterConsumer(this, 1)),
                view.petFriendlyChanges().subscribe(new FiltersPresenterConsumer(this, 2)),
                view.accessibleChanges().subscribe(new FiltersPresenterConsumer(this, 3)),
                view.womanDrivenChanges().subscribe(new FiltersPresenterConsumer(this, 4)),
                view.confirmClicks().subscribe(new FiltersPresenterConsumer(this, 5)),
                Disposables.fromAction(this.disposables2::clear)
        );
      }

    @Override
    public final void render(@org.jetbrains.annotations.NotNull Object viewObject) {
        FiltersView view = (FiltersView)viewObject;
        // Both language switches are reset first, and at most one is turned back on. English wins
        // when both are present: a list holding ENGLISH and PORTUGUESE leaves only English
        // checked.
        view.setEnglish(false);
        view.setPortuguese(false);
        if (tripFilters.contains(TripFilter.ENGLISH)) {
            view.setEnglish(true);
        } else if (tripFilters.contains(TripFilter.PORTUGUESE)) {
            view.setPortuguese(true);
        }

        // The remaining switches map one to one onto list membership. The woman-driven switch is
        // not set by render.
        view.setBigCar(tripFilters.contains(TripFilter.BIG_SIZE_CAR));
        view.setProvince(tripFilters.contains(TripFilter.PROVINCE_TRIP));
        view.setPetFriendly(tripFilters.contains(TripFilter.PET_FRIENDLY));
        view.setAccessible(tripFilters.contains(TripFilter.ACCESSIBLE));
        // Every call to render drops the previous session subscription, subscribes to the session
        // again and adds that subscription to disposables2.
        CompositeDisposable disposables = this.disposables2;
        disposables.clear();
        Observable session = sessionStore.observeSession();
        // ObservableMap applies ScreenActionMapper.profileGender to each session emission before
        // it reaches the consumer.
        Observable profileGender = new ObservableMap<>(session, ScreenActionMapper.profileGender);
        FiltersOptionConsumer genderConsumer = new FiltersOptionConsumer(this, view, 2);
        Action onComplete = Functions.EMPTY_ACTION;
        // The observer is built by hand so that session errors go to
        // LogConsumer.filterPreferencesErrorLogger instead of RxJava's missing-handler path. The
        // completion and subscription hooks do nothing.
        LambdaObserver observer = new LambdaObserver<>(genderConsumer, LogConsumer.filterPreferencesErrorLogger, onComplete, Functions.emptyConsumer());
        profileGender.subscribe(observer);
        // The LambdaObserver is itself the Disposable, so clearing disposables2 ends this
        // subscription.
        disposables.add(observer);
    }

    /**
     * Mutates the shared list in place. When enabled it appends the filter; otherwise
     * List.remove(Object) drops the first matching entry, and removing an absent filter changes
     * nothing. An unmodifiable list throws UnsupportedOperationException here.
     */
    public final void setFilter(boolean enabled, @NotNull TripFilter filter) {
        if (enabled) {
            tripFilters.add(filter);
        } else {
            tripFilters.remove(filter);
        }

    }
}
