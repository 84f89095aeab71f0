/*
 * Feeds one address search into the presenter. `onNext` appends each batch to the shared results
 * list, which place lookups also fill, and `onCompleted` then shows that whole list with the typed
 * query.
 */
package com.fenmetix.callejero.ui.search;

import com.fenmetix.callejero.model.StandardizedAddress;

import java.util.List;

import rx.Subscriber;

/**
 * Receives the addresses of one search and adds them to the presenter's results.
 */
public class AddressSearchCallback extends Subscriber<List<StandardizedAddress>> {

    public final AddressSearchPresenter presenter;
    public final String query;

    public AddressSearchCallback(AddressSearchPresenter presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void onNext(List<StandardizedAddress> addresses) {
        presenter.results.addAll(addresses);
    }

    @Override
    public void onCompleted() {
        presenter.showResults(query);
    }

    @Override
    public void onError(Throwable e) {
        // The view is null while the screen is paused, so an error arriving then shows nothing.
        if (presenter.view != null) {
            presenter.view.showNetworkError();
        }
    }
}
