package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import androidx.core.util.Consumer;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.domain.values.Nothing;

public final class SearchingTaxiActionConsumer implements Consumer<Nothing> {
  public final int index;
  public final SearchingTaxiPopupController controller;
  public final SimplePopUpPresenter presenter;

  public SearchingTaxiActionConsumer(
      SearchingTaxiPopupController controller,
      SimplePopUpPresenter presenter,
      int index) {

    this.index = index;
    this.controller = controller;
    this.presenter = presenter;
  }

  // The index selects which popup action this consumer performs.
  @Override
  public void accept(Nothing nothing) {
    // Indices 0 and 3 cancel the booking. Indices 2 and 5, and any unlisted index, end the search
    // locally.
    switch (index) {
      case 0:
        controller.cancelTaxiBooking(presenter);
        return;
      case 1:
        // The popup is detached before the search restarts.
        presenter.detachView();
        controller.presenter.requestTaxi();
        return;
      case 2:
        controller.cancelSearch(presenter);
        return;
      case 3:
        controller.cancelTaxiBooking(presenter);
        return;
      case 4:
        // Only index 4 counts a search attempt, and it does so before restarting the search.
        controller.eventTrackerStore.count++;
        presenter.detachView();
        controller.presenter.requestTaxi();
        return;
      case 5:
        controller.cancelSearch(presenter);
        return;
      case 6:
        presenter.detachView();
        // Index 6 closes the popup, then asks for the request again (with other preferences)
        // through taxiRequestSubject.
        controller.presenter.taxiRequestSubject.onNext(Nothing.INSTANCE);
        return;
      default:
        controller.cancelSearch(presenter);
        return;
    }
  }

}
