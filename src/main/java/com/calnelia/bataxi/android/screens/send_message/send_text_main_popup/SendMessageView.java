/*
 * View contract for the quick-message popup: it adds three event streams to the popup and loader
 * contracts, and quickMessages emits message text.
 */
package com.calnelia.bataxi.android.screens.send_message.send_text_main_popup;

import com.calnelia.bataxi.android.utils.ViewWithLoader;
import com.calnelia.bataxi.android.utils.popup_view.IPopupView;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface SendMessageView extends IPopupView, ViewWithLoader {

    Observable<Nothing> cancelClicks();

    Observable<String> quickMessages();

    Observable<Nothing> writeCustomClicks();

}
