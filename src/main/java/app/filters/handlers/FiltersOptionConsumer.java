package app.filters.handlers;

import baid.gcba.com.loginbaid.Profile;

import com.calnelia.bataxi.passenger.screens.home.filters.FiltersPresenter;
import com.calnelia.bataxi.passenger.screens.home.filters.FiltersView;
import com.calnelia.bataxi.passenger.utils.TripFilter;

import io.reactivex.functions.Consumer;

/**
 * Filter options that also change the view. Kinds 0 (English) and 1 (Portuguese) keep at most one
 * language chosen: turning one on turns the other off. Kind 2 receives the passenger's gender and
 * offers the woman-driven filter to women only.
 */
public final class FiltersOptionConsumer implements Consumer<Object> {
    public final FiltersPresenter presenter;
    public final FiltersView view;
    public final int kind;

    public FiltersOptionConsumer(FiltersPresenter presenter, FiltersView view, int kind) {
        this.presenter = presenter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                boolean enabled = (Boolean) o;
                FiltersPresenterConsumer.apply(presenter, enabled, TripFilter.ENGLISH);
                // The switch change removes Portuguese from the list through its own consumer.
                if (enabled && presenter.tripFilters.contains(TripFilter.PORTUGUESE)) {
                    view.setPortuguese(false);
                }
                return;
            }
            case 1: {
                boolean enabled = (Boolean) o;
                FiltersPresenterConsumer.apply(presenter, enabled, TripFilter.PORTUGUESE);
                if (enabled && presenter.tripFilters.contains(TripFilter.ENGLISH)) {
                    view.setEnglish(false);
                }
                return;
            }
            default:
                if (o == Profile.Gender.FEMALE) {
                    view.showWomanDriven();
                    view.setWomanDriven(presenter.tripFilters.contains(TripFilter.WOMAN_DRIVEN));
                }
        }
    }
}
