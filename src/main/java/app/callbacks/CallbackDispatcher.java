package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.fenmetix.callejero.model.AddressLatLong;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calnelia.bataxi.android.screens.log_out.LogOutView;
import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessageView;
import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessageView;
import com.calnelia.bataxi.android.screens.suggestions.SuggestionAndroidView;
import com.calnelia.bataxi.android.screens.suggestions.SuggestionView;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.ResponseBody;

import rx.functions.Func1;

/**
 * Implementación compartida de varios callbacks; {@code selector} elige el comportamiento de cada instancia.
 */
public final class CallbackDispatcher implements Func1, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, SuccessContinuation, Presenter.WithViewDoCallback, Function {

    /**
     * The number given to each constant is its selector, and it picks the branch in each callback
     * method. Each method handles only some selectors and sends every other value to its default
     * branch, so a new constant needs a matching case in the method it is passed to.
     */
    public static final CallbackDispatcher DEFAULT_INSTANCE = new CallbackDispatcher(0);
    public static final CallbackDispatcher TARGET_SDK = new CallbackDispatcher(1);
    public static final CallbackDispatcher FIREBASE_INSTALLATION = new CallbackDispatcher(2);
    public static final CallbackDispatcher DEVICE_TYPE = new CallbackDispatcher(3);
    public static final CallbackDispatcher INSTALLER_NAME = new CallbackDispatcher(4);
    public static final CallbackDispatcher REPORT_BYTES = new CallbackDispatcher(5);
    public static final CallbackDispatcher PROTO_STREAM = new CallbackDispatcher(6);
    public static final CallbackDispatcher MESSAGING_EVENT_BYTES = new CallbackDispatcher(7);
    public static final CallbackDispatcher FETCH_RESPONSE_TASK = new CallbackDispatcher(8);
    public static final CallbackDispatcher CONFIG_CONTAINER_TASK = new CallbackDispatcher(9);

    public static final CallbackDispatcher LOG_OUT_CLOSE = new CallbackDispatcher(10);

    public static final CallbackDispatcher NOTHING_SIGNAL = new CallbackDispatcher(11);
    public static final CallbackDispatcher NOTHING_SIGNAL_B = new CallbackDispatcher(12);
    public static final CallbackDispatcher SEND_MESSAGE_CLOSE = new CallbackDispatcher(13);
    public static final CallbackDispatcher SEND_MESSAGE_CLOSE_AND_FINISH = new CallbackDispatcher(14);
    public static final CallbackDispatcher SEND_MESSAGE_BACK = new CallbackDispatcher(15);
    public static final CallbackDispatcher SEND_MESSAGE_FINISH = new CallbackDispatcher(16);

    public static final CallbackDispatcher TEXT_CHANGE_TEXT = new CallbackDispatcher(17);
    public static final CallbackDispatcher NOTHING_SIGNAL_E = new CallbackDispatcher(18);
    public static final CallbackDispatcher NOTHING_SIGNAL_F = new CallbackDispatcher(19);
    public static final CallbackDispatcher WRITE_MESSAGE_CLOSE = new CallbackDispatcher(20);
    public static final CallbackDispatcher WRITE_MESSAGE_INIT = new CallbackDispatcher(21);

    public static final CallbackDispatcher WRITE_MESSAGE_FINISH_AND_CLOSE = new CallbackDispatcher(22);
    public static final CallbackDispatcher WRITE_MESSAGE_BACK = new CallbackDispatcher(23);
    public static final CallbackDispatcher WRITE_MESSAGE_FINISH = new CallbackDispatcher(24);
    public static final CallbackDispatcher SUGGESTION_TEXT_SIGNAL = new CallbackDispatcher(25);

    public static final CallbackDispatcher SUGGESTION_DEFAULT_SIGNAL = new CallbackDispatcher(26);

    public static final CallbackDispatcher SUGGESTION_SHOW = new CallbackDispatcher(27);
    public static final CallbackDispatcher SUGGESTION_HIDE = new CallbackDispatcher(28);

    public static final CallbackDispatcher SUGGESTION_HIDE_DEFAULT = new CallbackDispatcher(29);

    /**
     * Selectors by method: a() handles 1–3 and treats any other value as the installer lookup.
     * apply() handles 5, 7, 11, 12, 17–19 and 25. call() handles 10, 13–16, 20–24, 27 and 28.
     * call_2() and f() ignore the selector.
     */
    public final int selector;

    public CallbackDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * Reads the body, replaces every "(" and ")" with a space, and parses the rest as an
     * AddressLatLong. For example, ({"x":1}) becomes  {"x":1}  before parsing. string() consumes
     * the body, so it can't be read again afterwards. An IOException while reading returns null.
     */
    @Override
    public Object call_2(Object responseB) {
        AddressLatLong result = null;
        try {
            String json_address = ((ResponseBody) responseB).string();
            String aux_json_address = json_address.replace("(", " ");
            aux_json_address = aux_json_address.replace(")", " ");
            result = new Gson().b(aux_json_address, AddressLatLong.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object apply(Object event) {
        switch (this.selector) {
            case 5:
                CrashlyticsReport report = (CrashlyticsReport) event;
                // Returns the encoded report text as UTF-8 bytes.
                return DataTransportCrashlyticsReportSender.c.h(report).getBytes(Charset.forName("UTF-8"));

            case 7:
                MessagingClientEventExtension event2 = (MessagingClientEventExtension) event;
                // Both null checks throw here, before any bytes are written.
                Objects.requireNonNull(event2);
                ProtobufEncoder protobufEncoder = ProtoEncoderDoNotUse.a;
                Objects.requireNonNull(protobufEncoder);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException from the encoder is swallowed. The caller then gets whatever was
                // written before the failure, which may be an empty array.
                try {
                    protobufEncoder.a(event2, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();

            case 11:
                return Nothing.INSTANCE;
            case 12:
                return Nothing.INSTANCE;
            // Throws ClassCastException unless the event is a TextViewAfterTextChangeEvent.
            case 17:
                return ((TextViewAfterTextChangeEvent) event).b().getText().toString();
            case 18:
                return Nothing.INSTANCE;
            case 19:
                return Nothing.INSTANCE;
            case 25:
                int SUGGESTION_ANDROID_VIEW_INITIAL_VALUE0 = SuggestionAndroidView.INITIAL_VALUE;
                return Nothing.INSTANCE;
            // Every selector not listed above, including 26, reads the text after the change the
            // same way as case 17.
            default:
                int SUGGESTION_ANDROID_VIEW_INITIAL_VALUE1 = SuggestionAndroidView.INITIAL_VALUE;
                TextViewAfterTextChangeEvent afterTextChangeEvent = (TextViewAfterTextChangeEvent) event;
                return afterTextChangeEvent.b().getText().toString();
        }
    }

    @Override
    public Task e(Object input2) {
        switch (this.selector) {
            case 8:
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) input2;
                return Tasks.e(null);
            default:
                ConfigContainer config = (ConfigContainer) input2;
                return Tasks.e(null);
        }
    }

    @Override
    public final Object f(Task completedTask) {
        Object objLock = FcmBroadcastProcessor.c;
        return 403;
    }

    @Override
    public String a(Object packageNameB) {
        switch (this.selector) {
            case 1:
                Context context = (Context) packageNameB;
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // If there is no ApplicationInfo this returns an empty string. Otherwise it
                // returns the target SDK in decimal, e.g. "28".
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 2:
                String appCtx = FirebaseCommonRegistrar.a((Context) packageNameB);
                return appCtx;
            case 3:
                Context context2 = (Context) packageNameB;
                String rDeviceType = "";
                // Order matters because the first matching feature wins: tv, then watch, then
                // automotive (API 23+ only), then embedded (API 26+ only). If none match, the
                // result is an empty string.
                int i = Build.VERSION.SDK_INT;
                if (context2.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    rDeviceType = "tv";
                } else if (context2.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    rDeviceType = "watch";
                } else if (i >= 23 && context2.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    rDeviceType = "auto";
                } else if (i >= 26 && context2.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    rDeviceType = "embedded";
                }
                return rDeviceType;
            default:
                Context context3 = (Context) packageNameB;
                // The installer name is null when it is unknown, and this branch then returns an
                // empty string.
                String installerPakage = context3.getPackageManager().getInstallerPackageName(context3.getPackageName());
                return (installerPakage != null) ? FirebaseCommonRegistrar.b(installerPakage) : "";
        }

    }

    @Override
    public void call(Object view) {
        switch (this.selector) {
            case 10:
                LogOutView logOutView = (LogOutView) view;
                logOutView.close();
                break;
            case 13:
                SendMessageView sendMessageView = (SendMessageView) view;
                sendMessageView.close();
                break;
            case 14:
                // Closes the view, then finishes it. Case 22 makes the same two calls in the
                // reverse order.
                SendMessageView sendMessageView2 = (SendMessageView) view;
                sendMessageView2.close();
                sendMessageView2.finish();
                break;
            case 15:
                SendMessageView sendMessageView3 = (SendMessageView) view;
                sendMessageView3.goBack();
                break;
            case 16:
                SendMessageView sendMessageView4 = (SendMessageView) view;
                sendMessageView4.finish();
                break;
            case 20:
                WriteCustomMessageView writeCustomMessageView = (WriteCustomMessageView) view;
                writeCustomMessageView.close();
                break;
            case 21:
                WriteCustomMessageView writeCustomMessageView2 = (WriteCustomMessageView) view;
                writeCustomMessageView2.hideKeyboard();
                break;
            case 22:
                WriteCustomMessageView writeCustomMessageView3 = (WriteCustomMessageView) view;
                writeCustomMessageView3.finish();
                writeCustomMessageView3.close();
                break;
            case 23:
                WriteCustomMessageView writeCustomMessageView4 = (WriteCustomMessageView) view;
                writeCustomMessageView4.goBack();
                break;

            case 24:
                WriteCustomMessageView writeCustomMessageView5 = (WriteCustomMessageView) view;
                writeCustomMessageView5.finish();
                break;

            case 27:
                SuggestionView suggestionViewShow = (SuggestionView) view;
                suggestionViewShow.showSending();
                break;

            case 28:
                SuggestionView suggestionViewHide = (SuggestionView) view;
                suggestionViewHide.showIdle();
                break;

            // Selector 29, and any selector not listed, shows the idle state the same way as 28.
            default:
                SuggestionView suggestionView = (SuggestionView) view;
                suggestionView.showIdle();

        }
    }
}
