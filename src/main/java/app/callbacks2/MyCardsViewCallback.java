/*
 * Consumer tied to a MyCardsViewController: kind 0 shows an error from the Integer string resource
 * id it receives, and every other kind leaves the screen.
 */
package app.callbacks2;

import com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsViewController;

import io.reactivex.functions.Consumer;

public final class MyCardsViewCallback implements Consumer {
    public final int kind;
    public final MyCardsViewController controller;

    public MyCardsViewCallback(MyCardsViewController myCardsViewController, int kind) {
        this.kind = kind;
        this.controller = myCardsViewController;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                controller.showError((Integer) obj);
                return;
            default:
                // When the screen was opened for a result, it returns -1 (RESULT_OK) and finishes;
                // otherwise it goes back through the navigator.
                if (controller.isStartedForResult()) {
                    controller.getActivity().setResult(-1);
                    controller.getActivity().finish();
                } else {
                    controller.navigator.navigateBack(controller.getActivity());
                }
                return;
        }
    }
}
