/*
 * Runs a logout as an activity that ends by calling finishWithResult with a RequestResult code.
 * onCreate ends at once with ERROR when BAIdSdk reports an invalid configuration. Otherwise it
 * hands the realm's discovery URI and a LogoutConfigurationCallback to
 * ConfigurationRetrievalAsyncTask. From there the callback, refresh and endpoint classes in this
 * package carry the flow, and each of them ends it through finishWithResult.
 */
package baid.gcba.com.loginbaid.logout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import baid.gcba.com.loginbaid.BAIdSdk;
import baid.gcba.com.loginbaid.CallbackManagerImpl;
import baid.gcba.com.loginbaid.ConfigurationRetrievalAsyncTask;
import baid.gcba.com.loginbaid.login.RequestResult;

import net.openid.appauth.connectivity.DefaultConnectionBuilder;

public class LogoutActivity extends AppCompatActivity {

  public static final int DEFAULT_CODE = RequestResult.OK.toRequestResult();
  public CallbackManagerImpl mCallbackManager;


  public final void finishWithResult(int result, Intent data) {
    setResult(result, null);
    this.finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The manager is created before any other step so that LogoutConfigurationCallback can reach
    // it when no session is stored.
    mCallbackManager = new CallbackManagerImpl();
    super.onCreate(savedInstanceState);

    if (!BAIdSdk.isConfigValid()) {
      finishWithResult(RequestResult.ERROR.toRequestResult(), null);
    } else {
      LogoutConfigurationCallback callback = new LogoutConfigurationCallback(this);

      // The base URL is concatenated directly, so it needs a trailing slash. For example, realm
      // demo yields base + auth/realms/demo/.well-known/openid-configuration.
      Uri fetchUri = Uri.parse(BAIdSdk.getBaseUrl() + String.format("auth/realms/%s",
          BAIdSdk.getRealm()) + "/.well-known/openid-configuration");

      DefaultConnectionBuilder connectionBuilder = DefaultConnectionBuilder.INSTANCE;
      new ConfigurationRetrievalAsyncTask(fetchUri, callback).execute();

    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }
}
