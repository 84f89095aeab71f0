package com.fenmetix.callejero.ui.search;

import com.fenmetix.callejero.model.StandardizedAddress;

import java.util.List;

import rx.Subscriber;

/**
 * Shows the recent searches while the screen has no search of its own.
 */
public class CachedSearchesSubscriber extends Subscriber<List<StandardizedAddress>> {

    public final AddressSearchPresenter presenter;

    public CachedSearchesSubscriber(AddressSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<StandardizedAddress> searches) {
        // An empty cache or a search already under way leaves the screen as it is.
        if (presenter.view != null && !searches.isEmpty() && presenter.results.isEmpty()) {
            presenter.view.showAddresses("", searches);
        }
    }

    @Override
    public void onCompleted() {
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.clearResults();
        }
    }
}
