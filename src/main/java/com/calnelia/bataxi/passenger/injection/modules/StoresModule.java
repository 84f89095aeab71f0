/*
 * Dagger module whose helper opens an encrypted SharedPreferences file and wraps it as
 * RxSharedPreferences for the store factories.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

@dagger.Module
public class StoresModule {
  /**
   * The name argument picks the preferences file, so different names keep separate data. Keys are
   * encrypted with AES256_SIV and values with AES256_GCM.
   */
  public final RxSharedPreferences createEncryptedPreferences(Context context, MasterKey masterKey, String name) {
    try {
      SharedPreferences sharedPreferences =
          EncryptedSharedPreferences.create(context,
              name,
              masterKey,
              EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
              EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
      return RxSharedPreferences.create(sharedPreferences);
    } catch (GeneralSecurityException | IOException e) {
      // Checked failures leave this method as an unchecked IllegalStateException.
      throw new IllegalStateException();
    }
  }
}
