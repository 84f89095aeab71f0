/*
 * Popup action callback that only closes its popup: accept detaches the view from the given
 * SimplePopUpPresenter, and the stored index does not change that behaviour.
 */
package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import androidx.core.util.Consumer;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.domain.values.Nothing;

public final class SimplePopUpConsumer implements Consumer<Nothing> {
  public final int index;
  public final SimplePopUpPresenter presenter;

  public SimplePopUpConsumer(SimplePopUpPresenter presenter, int index) {
    this.index = index;
    this.presenter = presenter;
  }

  // Every index dismisses the popup.
  @Override
  public void accept(Nothing nothing) {
      presenter.detachView();
  }

}
