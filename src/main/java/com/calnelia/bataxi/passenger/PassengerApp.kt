/*
 * Runs application startup in onCreate: Firebase, remote config, image loading, analytics
 * tracking, the BA Id login SDK, crash report keys, a notification channel, dependency injection,
 * a connectivity receiver and logging. The order matters where steps depend on each other, such as
 * Firebase before its services and the injector before Injector.inject. The app also registers
 * itself for activity lifecycle callbacks to count started activities.
 */
package com.calnelia.bataxi.passenger

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import ar.gob.buenosaires.bataxi.pasajero.R

import baid.gcba.com.loginbaid.BAIdSdk
import baid.gcba.com.loginbaid.Environment

import com.facebook.drawee.backends.pipeline.Fresco
import com.fenmetix.tracker.TrackerGcbaManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calnelia.bataxi.android.NetworkChangeReceiver
import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService
import com.calnelia.bataxi.domain.utils.DbC
import com.calnelia.bataxi.passenger.injection.DaggerApplicationComponent
import com.calnelia.bataxi.passenger.injection.Injector
import com.calnelia.bataxi.passenger.injection.modules.AppModule
import com.calnelia.bataxi.passenger.injection.modules.EventBusModule
import com.calnelia.bataxi.passenger.injection.modules.NetModule
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule
import com.calnelia.bataxi.passenger.injections.modules.EnvironmentModule

import app.remoteconfig.RemoteConfigLoader

import timber.log.Timber

open class PassengerApp : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * The counter goes up on each activity start and down on each stop. It is positive while any
     * activity is started and zero when none is. It is changed only from lifecycle callbacks,
     * which run on the main thread.
     */
    var startedActivities = 0

    final override fun onCreate() {
        super.onCreate()
        // Registering before anything else ensures that every activity started afterwards is
        // counted.
        registerActivityLifecycleCallbacks(this)
        FirebaseApp.initializeApp(this)

        val remoteConfigService = RemoteConfigService.getInstance()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfigService.firebaseRemoteConfig = remoteConfig
        val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(28800)
                .build()
        val task = remoteConfig.setConfigSettingsAsync(settings)
        // Two loaders, built with 0 and 1, both wait on the same settings task and each runs once
        // the settings have been applied.
        task.addOnCompleteListener(RemoteConfigLoader(remoteConfigService, 0))
        task.addOnCompleteListener(RemoteConfigLoader(remoteConfigService, 1))

        Fresco.initialize(this)

        TrackerGcbaManager.getInstance().firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val environment = Environment()
        environment.clientId = "miba-mobile"
        BAIdSdk.environment = environment
        // The application context lives as long as the process, so the SDK holds no reference to
        // an activity.
        val context = applicationContext
        getString(R.string.app_name)
        // The context is set only if nothing has marked the SDK initialized yet, so an existing
        // setup is left untouched.
        if (!BAIdSdk.initialized) {
            BAIdSdk.context = context
            BAIdSdk.initialized = true
        }

        // These custom keys attach build identifiers to every crash report sent afterwards.
        FirebaseCrashlytics.getInstance().setCustomKey("revision", "ecaf863e004283dd45a317927f0fb2bbff0cf273")

        FirebaseCrashlytics.getInstance().setCustomKey("build_time", "Mon Apr 21 14:34:11 ART 2025")

        // Notification channels exist only from API 26 (O), so older versions skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    getString(R.string.bataxi_foreground_service_channel_id),
                    getString(R.string.bataxi_foreground_service_channel_name),
                    NotificationManager.IMPORTANCE_HIGH)
            channel.setDescription(getString(R.string.bataxi_foreground_service_channel_description))
            val manager = getSystemService(NotificationManager::class.java)
            DbC.assertNotNull(manager)
            manager.createNotificationChannel(channel)
        }

        // Disable Night Mode.
        val mode = AppCompatDelegate.getDefaultNightMode()
        // The light theme is forced for the whole app, and setDefaultNightMode is called only when
        // the mode is not already MODE_NIGHT_NO.
        if (mode != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // The component must be set before Injector.inject below, which fills
        // NetworkChangeReceiver's dependencies from it.
        Injector.setInjector(
            DaggerApplicationComponent.builder()
                .appModule(AppModule(this))
                .environmentModule(EnvironmentModule())
                .netModule(NetModule())
                .eventBusModule(EventBusModule())
                .servicesModule(ServicesModule())
                .build()
        )

        val networkChangeReceiver = NetworkChangeReceiver()
        Injector.inject(networkChangeReceiver)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is registered on the application, so it hears connectivity changes while
        // the process runs rather than per activity.
        registerReceiver(networkChangeReceiver, filter)

        // Timber.
        val tree = Timber.DebugTree()
        // DebugTree is planted unconditionally, so Timber calls log to Logcat.
        Timber.plant(tree)
    }

    /**
     * This empty callback is required by ActivityLifecycleCallbacks, like the other empty ones.
     * Only start and stop affect state.
     */
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * Each start is paired with a later stop for the same activity, which keeps the counter
     * balanced.
     */
    final override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    final override fun onActivityResumed(activity: Activity) {

    }

    final override fun onActivityPaused(activity: Activity) {

    }

    final override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {

    }

    final override fun onActivityDestroyed(activity: Activity) {
    }
}
