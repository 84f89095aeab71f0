package app.home.handlers;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;

import io.reactivex.functions.Consumer;

/**
 * Closes a popup when its negative button is clicked. Every kind does the same; kind only tells the
 * callers apart.
 */
public final class SimplePopUpDismissConsumer implements Consumer<Object> {
    public final SimplePopUpPresenter presenter;
    public final int kind;

    public SimplePopUpDismissConsumer(SimplePopUpPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // detachView dismisses the dialog while the view is still attached.
        presenter.detachView();
    }
}
