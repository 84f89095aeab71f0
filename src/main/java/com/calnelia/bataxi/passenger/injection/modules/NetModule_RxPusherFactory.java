package com.calnelia.bataxi.passenger.injection.modules;

import android.app.Application;
import android.content.Context;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.pusher.RxPusher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_RxPusherFactory implements Factory {
  public final NetModule module;

  public final Provider<Application> applicationProvider;

  public NetModule_RxPusherFactory(NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // Application is a Context, so its string resources can be read directly.
    Context context = applicationProvider.get();
    Objects.requireNonNull(module);
    // The cluster goes first and the key second; a missing resource throws
    // Resources.NotFoundException. An empty pusher_host keeps the cluster's host on port 443; a
    // set one points the client at that host and pusher_port (e.g. a local server). The system
    // properties bataxi.pusher.host and bataxi.pusher.port, when set, take the place of both.
    String port = System.getProperty("bataxi.pusher.port", context.getString(R.string.pusher_port));
    String host = System.getProperty("bataxi.pusher.host", context.getString(R.string.pusher_host));
    return new RxPusher(
        context.getString(R.string.pusher_app_cluster), context.getString(R.string.pusher_app_key),
        host, port.isEmpty() ? 443 : Integer.parseInt(port));
  }
}
