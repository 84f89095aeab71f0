/*
 * View contract for the custom-message popup, built on the popup and loader contracts: a
 * text-change stream and a setter for the draft, send and cancel tap streams, and hideKeyboard.
 */
package com.calnelia.bataxi.android.screens.send_message.write_custom_message;

import com.calnelia.bataxi.android.utils.ViewWithLoader;
import com.calnelia.bataxi.android.utils.popup_view.IPopupView;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface WriteCustomMessageView extends IPopupView, ViewWithLoader {

    Observable<String> messageTextChanges();

    void setMessageText(String msg);

    Observable<Nothing> sendClicks();

    Observable<Nothing> cancelClicks();

    void hideKeyboard();

}
