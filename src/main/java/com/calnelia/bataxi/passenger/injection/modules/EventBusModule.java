/*
 * Dagger module with no fields or methods; EventBusModule_ProvideEventBusFactory takes it as its
 * module.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import dagger.Module;

@Module
public class EventBusModule {
}
