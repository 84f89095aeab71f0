/*
 * Dagger module with no fields or methods; RxModule_SchedulersFactory takes it as its module.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import dagger.Module;

@Module
public class RxModule {
}
