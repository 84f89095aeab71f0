/*
 * Dagger module with no fields or methods; each NetModule factory shown receives it and only
 * null-checks it.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import dagger.Module;

@Module
public class NetModule {
}
