/*
 * Handles the two buttons of a verification retry popup for a VerifyDriverCarController, with an
 * integer kind choosing the action. Both kinds first dismiss the popup through its presenter. Kind
 * 0 then calls the controller's retryCallback if one is set, and any other kind navigates back.
 */
package app.verifydriver;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.VerifyDriverCarController;

import io.reactivex.functions.Consumer;

public final class VerifyCarRetryConsumer implements Consumer {
    public final int kind;
    public final VerifyDriverCarController controller;
    public final SimplePopUpPresenter popupPresenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    VerifyDriverCarController verifyDriverCarController = this.controller;
                    verifyDriverCarController.dismissPopUp(this.popupPresenter);
                    VerifyDriverCarController.OnRetryButtonPressedDoCallback callback = verifyDriverCarController.retryCallback;
                    // retryCallback may be null, and in that case the retry button only closes the
                    // popup.
                    if (callback != null) {
                        callback.call();
                    }
                    return;
                }
            default:
                {
                    VerifyDriverCarController verifyDriverCarController = this.controller;
                    // The popup is dismissed before navigateBack, so it is closed before the
                    // screen is left.
                    verifyDriverCarController.dismissPopUp(this.popupPresenter);
                    verifyDriverCarController.navigateBack();
                    return;
                }
        }
    }

    public VerifyCarRetryConsumer(VerifyDriverCarController verifyDriverCarController, SimplePopUpPresenter simplePopUpPresenter, int i) {
        this.kind = i;
        this.controller = verifyDriverCarController;
        this.popupPresenter = simplePopUpPresenter;
    }
}
