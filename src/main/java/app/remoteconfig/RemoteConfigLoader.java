/*
 * Sets Firebase Remote Config defaults and reads back the server base URL for a
 * RemoteConfigService, through completion listeners picked by an integer kind. When a task
 * completes, kind 0 builds a map of five defaults, converts each value to a string and starts
 * setDefaultsAsync. It then chains a kind-2 listener on that task. Kind 2 copies the remote base
 * URL string into the service's baseUrl, and kind 1 only calls onTaskComplete.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RemoteConfigLoader implements OnCompleteListener<Void> {
    public final int kind;
    public final RemoteConfigService service;

    @Override
    public final void onComplete(Task<Void> task) {
        switch (this.kind) {
            case 0:
                {
                    RemoteConfigService remoteConfigService = this.service;
                    HashMap defaults = new HashMap<>();
                    // The current baseUrl is passed in as its own default.
                    defaults.put("bataxi_server_base_url_remote", remoteConfigService.baseUrl);
                    defaults.put("mp_public_key_remote", "");
                    defaults.put("current_app_version_code", "1.0.0");
                    defaults.put("mandatory_update", Boolean.FALSE);
                    defaults.put("mp_vinculation_base_url", "");
                    FirebaseRemoteConfig remoteConfig = remoteConfigService.firebaseRemoteConfig;
                    // Remote config defaults are stored as strings; byte arrays are decoded first
                    HashMap stringDefaults = new HashMap<>();
                    // toString turns Boolean.FALSE into the text "false"; a null value, such as a
                    // null baseUrl, would make toString throw NullPointerException.
                    for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof byte[]) {
                            stringDefaults.put((String) entry.getKey(), new String((byte[]) value));
                            continue;
                        }
                        stringDefaults.put((String) entry.getKey(), value.toString());
                    }
                    Task setDefaultsTask = remoteConfig.setDefaultsAsync(stringDefaults);
                    // Registering a kind-2 listener means baseUrl is read only after the defaults
                    // are in place, so getString can fall back to them.
                    setDefaultsTask.addOnCompleteListener(new RemoteConfigLoader(remoteConfigService, 2));
                    return;
                }
            case 1:
                this.service.onTaskComplete();
                return;
            default:
                {
                    RemoteConfigService remoteConfigService = this.service;
                    // getString returns the active value for the key, or the default set above
                    // when none has been activated. With no active value, baseUrl is reassigned to
                    // the same URL it held when kind 0 ran.
                    remoteConfigService.baseUrl = remoteConfigService.firebaseRemoteConfig.getString("bataxi_server_base_url_remote");
                    return;
                }
        }
    }

    public RemoteConfigLoader(RemoteConfigService remoteConfigService, int i) {
        this.kind = i;
        this.service = remoteConfigService;
    }
}
