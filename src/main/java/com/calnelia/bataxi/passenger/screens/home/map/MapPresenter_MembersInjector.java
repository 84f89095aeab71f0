/*
 * Dagger MembersInjector for MapPresenter. It keeps a Provider for each of the presenter's three
 * @Inject fields. injectMembers takes one instance from each provider and writes it straight into
 * the matching public field, in the order geolocationService, locationProvider, eventBus. The
 * static inject methods each set a single field and can be used alone. The @InjectedFieldSignature
 * strings name the field that each method writes.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import com.calnelia.bataxi.android.services.LocationProvider;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.passenger.services.GeolocationService;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  private final Provider<GeolocationService> geolocationServiceProvider;
  private final Provider<LocationProvider> locationProviderProvider;
  private final Provider<EventBus> eventBusProvider;

  public MapPresenter_MembersInjector(Provider<GeolocationService> geolocationServiceProvider,
      Provider<LocationProvider> locationProviderProvider,
      Provider<EventBus> eventBusProvider) {
    this.geolocationServiceProvider = geolocationServiceProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // This must run before onViewReady, which subscribes to eventBus, and before loadAddress,
    // which reads geolocationService; otherwise those fields are null.
    injectGeolocationService(instance, geolocationServiceProvider.get());
    injectLocationProvider(instance, locationProviderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.map.MapPresenter.geolocationService")
  public static void injectGeolocationService(MapPresenter instance, GeolocationService geolocationService) {
    instance.geolocationService = geolocationService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.map.MapPresenter.locationProvider")
  public static void injectLocationProvider(MapPresenter instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.map.MapPresenter.eventBus")
  public static void injectEventBus(MapPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
