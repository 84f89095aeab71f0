/*
 * Holds the four texts of a simple popup, pushes them into an attached ISimplePopUpView, forwards
 * that view's button streams and dismisses it on detach.
 */
package com.calnelia.bataxi.android.utils.simple_popup;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public final class SimplePopUpPresenter extends Presenter {
    public final String title;
    public final String description;
    public final String positiveText;
    public final String negativeText;

    public SimplePopUpPresenter(String title, String description, String positiveText, String negativeText) {
        super();

        this.title = title;
        this.description = description;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public final void onViewReady(Object o) { }

    @Override
    public final void render(Object o) {
        // The attached object must implement ISimplePopUpView or this cast throws
        // ClassCastException; with SimplePopUpView, a null negativeText hides the negative button
        // through setNegativeText.
        ISimplePopUpView view = (ISimplePopUpView) o;
        view.show();
        view.setTitle(title);
        view.setDescription(description);
        view.setPositiveText(positiveText);
        view.setNegativeText(negativeText);
    }

    @Override
    public final void detachView() {
        // Dismisses while the view is still held, and only then delegates to the base detach.
        if (hasView()) {
            ((ISimplePopUpView) view).dismiss();
        }

        super.detachView();
    }

    public final Observable<Nothing> positiveClicks() {
        // The field is read once into a local so the null check and the cast see the same
        // reference; with no view attached this throws IllegalStateException before any
        // subscription exists.
        Object view = this.view;
        if (view == null) {
            throw new IllegalStateException("Can't get the view when it is not attached");
        }
        return ((ISimplePopUpView) view).positiveClicks();
    }

    public final Observable<Nothing> negativeClicks() {
        Object view = this.view;
        if (view == null) {
            throw new IllegalStateException("Can't get the view when it is not attached");
        }
        return ((ISimplePopUpView) view).negativeClicks();
    }
}
