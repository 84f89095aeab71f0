package app.remoteconfig;

import android.util.Log;

import app.callbacks.CallbackDispatcher;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completion listener whose kind picks the step. 0 installs defaults, 1 notifies the service, and
 * any other value reads the server base URL.
 */
public final class RemoteConfigLoader implements OnCompleteListener {
    public final int kind;
    public final RemoteConfigService service;

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                {
                    RemoteConfigService remoteConfigService = this.service;
                    HashMap defaults = new HashMap<>();
                    // The current serverBaseUrl is passed in as its own default.
                    defaults.put("bataxi_server_base_url_remote", remoteConfigService.serverBaseUrl);
                    defaults.put("mp_public_key_remote", "");
                    defaults.put("current_app_version_code", "1.0.0");
                    defaults.put("mandatory_update", Boolean.FALSE);
                    defaults.put("mp_vinculation_base_url", "");
                    FirebaseRemoteConfig remoteConfig = remoteConfigService.remoteConfig;
                    // Remote config defaults are stored as strings; byte arrays are decoded first
                    HashMap stringDefaults = new HashMap<>();
                    // A null value would throw at toString. Byte arrays are decoded with the
                    // platform default charset.
                    for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof byte[]) {
                            stringDefaults.put((String) entry.getKey(), new String((byte[]) value));
                            continue;
                        }
                        stringDefaults.put((String) entry.getKey(), value.toString());
                    }
                    Task setDefaultsTask;
                    build: {
                        ConfigContainer container;
                        try {
                            Date date = ConfigContainer.f;
                            ConfigContainer.Builder builder = new ConfigContainer.Builder();
                            builder.a = new JSONObject(stringDefaults);
                            container = new ConfigContainer(builder.a, builder.b, builder.c, builder.d);
                        } catch (JSONException e) {
                            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                            setDefaultsTask = Tasks.e(null);
                            break build;
                        }
                        setDefaultsTask = remoteConfig.e.c(container).q(CallbackDispatcher.defaultsContinuation);
                    }
                    // The URL read runs only when the defaults task completes, never before the
                    // defaults are submitted.
                    setDefaultsTask.addOnCompleteListener(new RemoteConfigLoader(remoteConfigService, 2));
                    return;
                }
            case 1:
                this.service.onTaskComplete();
                return;
            default:
                {
                    RemoteConfigService remoteConfigService = this.service;
                    remoteConfigService.serverBaseUrl = remoteConfigService.remoteConfig.a("bataxi_server_base_url_remote");
                    return;
                }
        }
    }

    public RemoteConfigLoader(RemoteConfigService remoteConfigService, int i) {
        this.kind = i;
        this.service = remoteConfigService;
    }
}
