/*
 * Routes one int selector, fixed when an instance is built, to many small RxJava functions and
 * view callbacks. The static constants are the instances in use, and each one's only state is that
 * final selector, so a constant can be reused wherever its behaviour is needed. apply() turns a UI
 * event either into Nothing.INSTANCE or into the current text of a field. call() drives a view:
 * dismissing it, showing or hiding loading, hiding the keyboard, or switching suggestion state.
 * call_2() parses an HTTP body into an AddressLatLong whatever the selector, and branches that use
 * their argument cast it, so each instance must get the type its selector expects.
 */
package app.callbacks;

import com.fenmetix.callejero.model.AddressLatLong;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calnelia.bataxi.android.screens.log_out.LogOutView;
import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessageView;
import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessageView;
import com.calnelia.bataxi.android.screens.suggestions.SuggestionView;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Implementación compartida de varios callbacks; {@code selector} elige el comportamiento de cada instancia.
 */
public final class CallbackDispatcher implements Presenter.WithViewDoCallback, Function {

    /**
     * Selector 0 matches no case in either switch, so apply() returns the text of a
     * TextViewAfterTextChangeEvent and call() puts a SuggestionView into its idle state.
     */
    public static final CallbackDispatcher DEFAULT_INSTANCE = new CallbackDispatcher(0);

    /**
     * Selector 10 is read only by call(), where it dismisses a LogOutView.
     */
    public static final CallbackDispatcher logOutViewAction = new CallbackDispatcher(10);

    /**
     * Selectors 11 and 12 turn any event into Nothing.INSTANCE in apply(); the event is never cast
     * or read, so its type does not matter.
     */
    public static final CallbackDispatcher SEND_MESSAGE_CANCEL_TO_NOTHING = new CallbackDispatcher(11);
    public static final CallbackDispatcher WRITE_CUSTOM_CLICK_TO_NOTHING = new CallbackDispatcher(12);
    /**
     * Selectors 13 to 16 are call() actions on a SendMessageView.
     */
    public static final CallbackDispatcher SEND_MESSAGE_CLOSE = new CallbackDispatcher(13);
    public static final CallbackDispatcher SEND_MESSAGE_CLOSE_AND_FINISH = new CallbackDispatcher(14);
    public static final CallbackDispatcher SEND_MESSAGE_BACK = new CallbackDispatcher(15);
    public static final CallbackDispatcher SEND_MESSAGE_FINISH = new CallbackDispatcher(16);

    /**
     * Selector 17 yields the field's text as a String, while 18 and 19 discard their event just as
     * 11 and 12 do.
     */
    public static final CallbackDispatcher MESSAGE_TEXT_TO_STRING = new CallbackDispatcher(17);
    public static final CallbackDispatcher WRITE_MESSAGE_SEND_TO_NOTHING = new CallbackDispatcher(18);
    public static final CallbackDispatcher WRITE_MESSAGE_CANCEL_TO_NOTHING = new CallbackDispatcher(19);
    public static final CallbackDispatcher WRITE_MESSAGE_CLOSE = new CallbackDispatcher(20);
    public static final CallbackDispatcher WRITE_MESSAGE_INIT = new CallbackDispatcher(21);

    /**
     * Selectors 20 to 24 drive a WriteCustomMessageView from call().
     */
    public static final CallbackDispatcher WRITE_MESSAGE_FINISH_AND_CLOSE = new CallbackDispatcher(22);
    public static final CallbackDispatcher WRITE_MESSAGE_BACK = new CallbackDispatcher(23);
    public static final CallbackDispatcher WRITE_MESSAGE_FINISH = new CallbackDispatcher(24);
    public static final CallbackDispatcher FUNCTION_NOTHING_SIGNAL = new CallbackDispatcher(25);

    /**
     * Selector 26 has no case in apply(), so the default branch returns the event view's text,
     * giving the same result as 17.
     */
    public static final CallbackDispatcher FUNCTION_DEFAULT_SIGNAL = new CallbackDispatcher(26);

    /**
     * Selectors 27 and 28 switch a SuggestionView between its sending and idle states.
     */
    public static final CallbackDispatcher SUGGESTION_SHOW = new CallbackDispatcher(27);
    public static final CallbackDispatcher SUGGESTION_HIDE = new CallbackDispatcher(28);

    /**
     * Selector 29 has no case in call(), so the default branch calls showIdle(), the same as 28.
     */
    public static final CallbackDispatcher SUGGESTION_HIDE_DEFAULT = new CallbackDispatcher(29);

    /**
     * Selectors by method: apply() handles 11, 12, 17–19 and 25. call() handles 10, 13–16, 20–24,
     * 27 and 28. call_2() ignores the selector.
     */
    public final int selector;

    /**
     * Any int is accepted; a value without a case takes the default branch of whichever method is
     * called.
     */
    public CallbackDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * The body is read as one string, every '(' and ')' becomes a space, and Gson parses the rest,
     * so ({"lat":1}) becomes  {"lat":1}  and the parser skips the outer spaces.
     */
    public Object call_2(Object responseB) {
        AddressLatLong result = null;
        try {
            // ResponseBody.string() reads the whole body and closes it, so the same ResponseBody
            // cannot be read a second time.
            String json_address = ((ResponseBody) responseB).string();
            // The replacement covers the whole text, including any parentheses inside JSON string
            // values.
            String aux_json_address = json_address.replace("(", " ");
            aux_json_address = aux_json_address.replace(")", " ");
            result = new Gson().fromJson(aux_json_address, AddressLatLong.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object apply(Object event) {
        // Cases returning Nothing.INSTANCE never touch the event; only 17 and the default branch
        // cast it.
        switch (this.selector) {
            case 11:
                return Nothing.INSTANCE;
            case 12:
                return Nothing.INSTANCE;
            case 17:
                // view() is the TextView that fired the event, and its full current text is
                // returned, not only the changed part.
                return ((TextViewAfterTextChangeEvent) event).view().getText().toString();
            case 18:
                return Nothing.INSTANCE;
            case 19:
                return Nothing.INSTANCE;
            case 25:
                return Nothing.INSTANCE;
            default:
                // Reached by selectors 0, 26 and any other value without a case, with the same
                // result as 17.
                TextViewAfterTextChangeEvent afterTextChangeEvent = (TextViewAfterTextChangeEvent) event;
                return afterTextChangeEvent.view().getText().toString();
        }
    }

    @Override
    public void call(Object view) {
        // Each case casts the view to the type its selector belongs to, and a view of another type
        // throws ClassCastException.
        switch (this.selector) {
            case 10:
                LogOutView logOutView = (LogOutView) view;
                logOutView.dismiss();
                break;
            case 13:
                SendMessageView sendMessageView = (SendMessageView) view;
                sendMessageView.dismiss();
                break;
            case 14:
                SendMessageView sendMessageView2 = (SendMessageView) view;
                sendMessageView2.dismiss();
                // Selector 14 dismisses first and hides loading second, while 22 does the same two
                // steps in the opposite order.
                sendMessageView2.hideLoading();
                break;
            case 15:
                SendMessageView sendMessageView3 = (SendMessageView) view;
                sendMessageView3.showLoading();
                break;
            case 16:
                SendMessageView sendMessageView4 = (SendMessageView) view;
                sendMessageView4.hideLoading();
                break;
            case 20:
                WriteCustomMessageView writeCustomMessageView = (WriteCustomMessageView) view;
                writeCustomMessageView.dismiss();
                break;
            case 21:
                WriteCustomMessageView writeCustomMessageView2 = (WriteCustomMessageView) view;
                // Selector 21 only hides the soft keyboard and leaves the dialog open.
                writeCustomMessageView2.hideKeyboard();
                break;
            case 22:
                WriteCustomMessageView writeCustomMessageView3 = (WriteCustomMessageView) view;
                writeCustomMessageView3.hideLoading();
                writeCustomMessageView3.dismiss();
                break;
            case 23:
                WriteCustomMessageView writeCustomMessageView4 = (WriteCustomMessageView) view;
                writeCustomMessageView4.showLoading();
                break;

            case 24:
                WriteCustomMessageView writeCustomMessageView5 = (WriteCustomMessageView) view;
                writeCustomMessageView5.hideLoading();
                break;

            case 27:
                SuggestionView suggestionViewShow = (SuggestionView) view;
                suggestionViewShow.showSending();
                break;

            case 28:
                SuggestionView suggestionViewHide = (SuggestionView) view;
                suggestionViewHide.showIdle();
                break;

            default:
                // Reached by 29, 0 and any selector without a case, with the same effect as 28.
                SuggestionView suggestionView = (SuggestionView) view;
                suggestionView.showIdle();

        }
    }
}
