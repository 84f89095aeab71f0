package app.filters.handlers;

import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.home.filters.FiltersPresenter;
import com.calnelia.bataxi.passenger.utils.TripFilter;

import io.reactivex.functions.Consumer;

/**
 * Switches of the filters screen, one kind per filter: 0 big car, 1 province trip, 2 pet friendly,
 * 3 accessible, 4 woman driven. Kind 5 is the confirm button, which closes the screen through
 * dismissSubject.
 */
public final class FiltersPresenterConsumer implements Consumer<Object> {
    public final FiltersPresenter presenter;
    public final int kind;

    public FiltersPresenterConsumer(FiltersPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                apply(presenter, (Boolean) o, TripFilter.BIG_SIZE_CAR);
                return;
            case 1:
                apply(presenter, (Boolean) o, TripFilter.PROVINCE_TRIP);
                return;
            case 2:
                apply(presenter, (Boolean) o, TripFilter.PET_FRIENDLY);
                return;
            case 3:
                apply(presenter, (Boolean) o, TripFilter.ACCESSIBLE);
                return;
            case 4:
                apply(presenter, (Boolean) o, TripFilter.WOMAN_DRIVEN);
                return;
            default:
                presenter.dismissSubject.onNext(Nothing.INSTANCE);
        }
    }

    /**
     * A switch set from the list itself reports a state the list already holds; only real changes
     * reach setFilter, so a filter is never added twice.
     */
    public static void apply(FiltersPresenter presenter, boolean enabled, TripFilter filter) {
        if (enabled != presenter.tripFilters.contains(filter)) {
            presenter.setFilter(enabled, filter);
        }
    }
}
