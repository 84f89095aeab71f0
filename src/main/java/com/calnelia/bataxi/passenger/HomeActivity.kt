/*
 * Runs the passenger start-up flow. Remote configuration is fetched first, and checkAppVersion
 * picks an update prompt or calls goHome. setupLogin either restores a stored passenger and token
 * or runs a MiBA or guest login, and both paths lead to showHomeScreen. That method attaches the
 * Conductor router, builds the HomeNavigator and loads the passenger into onPassengerReady. A deep
 * link in the intent is opened in trip confirmation at once, or parked in DeepLinkStore until
 * login ends. All subscriptions except the unauthorized-response listener go into disposables,
 * which onDestroy releases along with the navigator's.
 */
package com.calnelia.bataxi.passenger

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Toast
import androidx.core.util.Pair
import androidx.viewpager.widget.ViewPager
import ar.gob.buenosaires.bataxi.pasajero.R
import baid.gcba.com.loginbaid.Profile
import com.bluelinelabs.conductor.ActivityHostedRouter
import com.bluelinelabs.conductor.Conductor
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService
import com.calnelia.bataxi.android.screens.loading.AndroidLoadingView
import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService
import com.calnelia.bataxi.domain.entities.Passenger
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo
import com.calnelia.bataxi.domain.utils.DbC
import com.calnelia.bataxi.domain.values.SemanticVersion
import com.calnelia.bataxi.passenger.adapters.DeepLinkBadRequestException
import com.calnelia.bataxi.passenger.adapters.TaxiRequestIntentToInfoAdapter
import com.calnelia.bataxi.passenger.injection.Injector
import com.calnelia.bataxi.passenger.preferences.DeepLinkStore
import com.calnelia.bataxi.passenger.preferences.FirstAppOpeningStore
import com.calnelia.bataxi.passenger.preferences.PassengerStore
import com.calnelia.bataxi.passenger.preferences.SessionStore
import com.calnelia.bataxi.passenger.screens.home.HomeNavigator
import com.calnelia.bataxi.passenger.utils.PassengerUpdateObserver
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState
import com.calnelia.bataxi.passenger.utils.tutorial.TutorialAdapter
import com.calnelia.bataxi.passenger.utils.tutorial.TutorialPageChangeListener
import com.calnelia.bataxi.passenger.webservice.BaIdApi
import com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService
import com.calnelia.bataxi.passenger.webservice.LoginService
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import logout.LogOutInterceptorConsumer
import app.home.handlers.LogConsumer
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

class HomeActivity : ActivityWithInterceptor() {

    /**
     * The injected fields are unset until Injector.inject runs in onCreate, so reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var passengerService: PassengerService
    @Inject
    lateinit var firstAppOpeningStore: FirstAppOpeningStore
    @Inject
    lateinit var deepLinkStore: DeepLinkStore
    @Inject
    lateinit var passengerStore: PassengerStore
    @Inject
    lateinit var sessionStore: SessionStore
    @Inject
    lateinit var appState: AppState
    @Inject
    lateinit var logOutService: LogOutService

    /**
     * Built with the activity itself when the object is constructed; it serves the MiBA login and
     * takes activity results while no navigator exists yet.
     */
    val baIdApi: BaIdApi = BaIdApi(this)
    /**
     * Stays null until showHomeScreen attaches the router. showHomeScreen uses it as a run-once
     * guard, and onBackPressed falls back to the default when it is null.
     */
    private var hostedRouter: ActivityHostedRouter? = null
    /**
     * Kept because the router is only attached later, after the version check and login, and it
     * needs this bundle to restore its controllers.
     */
    private var savedState: Bundle? = null
    private var navigator: HomeNavigator? = null
    /**
     * Replaced with a fresh container in onCreate and disposed in onDestroy.
     */
    var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set only by checkDeepLinkIntent when no passenger is loaded. reloadHome and onLoginSuccess
     * open trip confirmation from this field, not from the JSON copy in DeepLinkStore.
     */
    private var taxiRequestInfo: TaxiRequestInfo? = null
    /**
     * True between onStart and onStop. loginMiba drops a login result that arrives while the
     * activity is not visible.
     */
    private var isActive = false
    /**
     * Written by GenderSpinnerListener.
     */
    var gender: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.savedState = savedInstanceState
        disposables = CompositeDisposable()

        // Must run before the remote config subscription below, whose callbacks use logOutService.
        Injector.inject(this)

        // The fetched config decides whether the stored session must be logged out before the
        // version check.
        val checkVersion =
            RemoteConfigService.getInstance(
            ).fetchRemoteConfig()
                .observeOn(schedulers.mainThread())
                .subscribeBy(
                        onNext = { remoteConfig ->
                                // A changed server base URL invalidates the stored credentials
                                if (remoteConfig.baseUrl == remoteConfig.firebaseRemoteConfig.getString("bataxi_server_base_url_remote")) {
                                    // The URL is unchanged, so the stored session is kept and the
                                    // version check runs directly.
                                    checkAppVersion()
                                } else {
                                    // The remote logout runs first. If it fails, the local logOut
                                    // is used, and the version check follows in both cases so
                                    // start-up continues.
                                    val d = logOutService.observeLogOut()
                                            .subscribeOn(schedulers.background())
                                            .observeOn(schedulers.mainThread())
                                            .subscribeBy(
                                                    onError = { t ->
                                                        Timber.d(t.localizedMessage)
                                                        logOutService.logOut()
                                                        checkAppVersion()
                                                    },
                                                    onNext = {
                                                        checkAppVersion()
                                                    }
                                            )

                                    disposables.add(d)
                                }
                        },
                        onError =  {t ->
                            Timber.d(t.localizedMessage)
                        }
                )

        // If the config fetch itself fails, the error is only logged and neither the version check
        // nor anything after it runs.
        disposables.add(checkVersion)
    }

    fun checkAppVersion() {
        // Remember the base URL the current configuration was checked against
        val remoteConfigService = RemoteConfigService.getInstance()
        // Saving the value here makes the comparison in onCreate match on the next start until the
        // remote URL changes. For example, stored A and remote A means no logout.
        remoteConfigService.baseUrl = remoteConfigService.firebaseRemoteConfig.getString("bataxi_server_base_url_remote")

        PassengerUpdateObserver(this).run {
            val versionInfo = packageManager.getPackageInfo(packageName, 0)

            // Example: installed 2.3.0 against remote 2.4.0 is older, so mandatory_update chooses
            // the required or the optional update. Installed 2.4.0 or 2.5.0 goes to goHome.
            val appVersion = SemanticVersion.parse(versionInfo.versionName)
            val currentVersion = SemanticVersion.parse(RemoteConfigService.getInstance().firebaseRemoteConfig.getString("current_app_version_code"))

            if (appVersion < currentVersion) {
                val mandatoryUpdate = RemoteConfigService.getInstance().firebaseRemoteConfig.getBoolean("mandatory_update")

                if (mandatoryUpdate)
                    showRequiredUpdate()
                else
                    showOptionalUpdate()
            } else {
                Timber.d("App version %s, Current version %s", appVersion, currentVersion)
                goHome()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isActive = true
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The navigator's subscriptions and pusher connection are released before the activity's
        // own. The safe calls skip this if the home screen was never shown.
        navigator?.disposables?.dispose()
        navigator?.disconnectPusher()

        disposables.dispose()
    }

    override fun onBackPressed() {
        // The router gets the first chance to pop its own back stack. Only when there is no
        // router, or it has nothing to pop, does the default back handling run.
        if (hostedRouter == null || !hostedRouter!!.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result for request code 8002 only ensures the home screen is shown; showHomeScreen
        // returns at once if it already is.
        if (requestCode == 8002) {
            showHomeScreen(false)
            return
        }

        if (navigator != null) {
            // Once home exists, results go to the navigator's login callback manager and its map
            // controller.
            navigator?.baIdApi?.callbackManager?.onActivityResult(requestCode, resultCode, data)
            navigator?.mapViewController?.onActivityResult(requestCode, resultCode, data)
        } else {
            // Before home exists, the result goes to the activity's own BaIdApi and a loading view
            // replaces the content.
            baIdApi.callbackManager.onActivityResult(requestCode, resultCode, data)
            setContentView(AndroidLoadingView(this))
        }
    }

    private fun checkDeepLinkIntent() {
        // Only intents that carry a URI are treated as deep links.
        if (intent.data != null) {
            val uri = intent.data

            if (uri == null || uri.isHierarchical) {
                // With no passenger in the app state, the link is parsed and parked. Parsing can
                // throw DeepLinkBadRequestException, which routeOnStart catches.
                if (appState.currentPassenger == null) {
                    val intentToTaxi = TaxiRequestIntentToInfoAdapter()
                    taxiRequestInfo = intentToTaxi.toTaxiRequestInfo(intent)
                    val taxiRequestInfoJson = Gson().toJson(taxiRequestInfo)

                    // Both keys are stored so that onLoginSuccess can tell after login that a link
                    // is pending.
                    deepLinkStore.preferences.getString("taxi_request_info").set(taxiRequestInfoJson)
                    deepLinkStore.preferences.getString("redirect_to").set("TripConfirmation")
                    Timber.d("checkDeepLinkIntent: %s", taxiRequestInfoJson)
                    reloadHome()
                } else {
                    showHomeScreen(false)
                    // The extra is set and then read back at once, so whenever a navigator exists
                    // the TripConfirmation branch is taken.
                    intent.putExtra("302redirect", "TripConfirmation")

                    val intent = this.intent

                    if (navigator != null) {
                        if (intent.hasExtra("302redirect")) {
                            val redirectStatus = intent.getStringExtra("302redirect")!!
                            when (redirectStatus) {
                                "TripConfirmation" -> {
                                    val deepLinkTaxiRequestInfo = TaxiRequestIntentToInfoAdapter().toTaxiRequestInfo(intent)
                                    // Marks the request so that trip confirmation can tell it came
                                    // from a link.
                                    deepLinkTaxiRequestInfo.comesFromDeepLink = true
                                    navigator?.openTripConfirmation(deepLinkTaxiRequestInfo, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A passenger stored from an earlier session needs no login: the home screen opens and the
     * deep link goes straight to trip confirmation. Without one, the link waits in DeepLinkStore
     * until onLoginSuccess.
     */
    private fun reloadHome() {
        if (passengerStore.getPassenger() != null) {
            setupLogin()
            // Clearing the store keeps onLoginSuccess from handling the same link a second time.
            deepLinkStore.preferences.clear()
            // checkDeepLinkIntent set taxiRequestInfo just before this call. setupLogin, with a
            // stored passenger, created the navigator through showHomeScreen.
            navigator?.openTripConfirmation(taxiRequestInfo!!, false)
        }
    }

    fun routeOnStart() {
        // The deep link is checked before routing. A malformed link is only printed, so start-up
        // goes on.
        try {
            checkDeepLinkIntent()
        } catch (e: DeepLinkBadRequestException) {
            e.printStackTrace()
        }

        // False on the first launch, which shows the tutorial; true goes straight to login.
        val codeStarted = firstAppOpeningStore.preferences.getBoolean(firstAppOpeningStore.startedCodeKey).get()

        if (codeStarted) {
            setupLogin()
        } else {
            setContentView(R.layout.tutorial_view)

            val adapter = TutorialAdapter(this)

            val viewPager = findViewById<ViewPager>(R.id.tutorial_view_pager)
            viewPager.adapter = adapter
            // The listener gets the last page index; for example, 4 tutorial layouts give 3. The
            // button reads close on that page and omit on the others.
            val pageChange = TutorialPageChangeListener(adapter.layoutIds.size - 1) { isLast ->
                val btnOmitTutorial = findViewById<Button>(R.id.btnOmitTutorial)
                btnOmitTutorial.setText(if (isLast) R.string.close else R.string.omit)
            }
            viewPager.addOnPageChangeListener(pageChange)

            val tabLayout = findViewById<TabLayout>(R.id.tutorial_tab_layout)
            // Passing false keeps the tabs from being rebuilt when the adapter changes.
            tabLayout.setupWithViewPager(viewPager, false)

            val btnOmitTutorial = findViewById<Button>(R.id.btnOmitTutorial)
            // Leaving the tutorial from any page goes to login.
            btnOmitTutorial.setOnClickListener {
                setupLogin()
            }

            // The flag is saved as soon as the tutorial is shown, so later launches skip it even
            // if this one is left without pressing the button.
            firstAppOpeningStore.preferences.getBoolean(firstAppOpeningStore.startedCodeKey).set(true)
        }
    }

    fun showHomeScreen(isGuestUser: Boolean) {
        // Runs once per activity instance. For example, when onLoginSuccess has already shown home
        // for a pending link, the following call from loginMiba returns here.
        if (hostedRouter != null) return
        setContentView(R.layout.home_activity)

        // Attached to the map container with the saved bundle so that controllers are restored
        // after recreation.
        hostedRouter = Conductor.attachRouter(this, findViewById<ViewGroup>(R.id.map_ly), savedState) as ActivityHostedRouter
        DbC.assertNotNull(hostedRouter)
        if (navigator == null) {
            navigator =  HomeNavigator(hostedRouter!!)
        }

        // The navigator is injected and subscribed before the passenger loads, because
        // onPassengerReady uses its services.
        Injector.inject(navigator)
        navigator?.subscribeToScreenEvents()

        run {
            // If the fetch fails, the stored passenger is used instead. With none stored, nothing
            // further happens.
            val d = passengerService
                    .getPassenger()
                    .subscribeOn(schedulers.background())
                    .observeOn(schedulers.mainThread())
                    .subscribeBy(
                            onError =  {t ->
                                val currentPassenger = passengerStore.getPassenger()

                                if (currentPassenger != null) {
                                    onPassengerReady(currentPassenger)
                                }
                            },
                            onNext = { currentPassenger ->
                                if (isGuestUser) {
                                    // The guest flag is only forced on, never cleared; otherwise
                                    // the fetched passenger keeps the value it came with.
                                    currentPassenger.isGuestUser = true
                                }

                                passengerStore.setPassenger(currentPassenger)
                                onPassengerReady(currentPassenger)
                            }
                    )

            disposables.add(d)
        }

    }

    /**
     * Keeps the chosen item as text. If parent is null, Kotlin's toString on null stores the
     * string "null". Selecting nothing leaves gender as it was.
     */
    class GenderSpinnerListener(private val activity: HomeActivity) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            activity.gender = parent?.getItemAtPosition(position).toString()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    private fun onPassengerReady(currentPassenger: Passenger) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Crash reports are tagged with the passenger id.
        crashlytics.setUserId(currentPassenger.id.toString())

        if (navigator != null) {
            // This runs on every passenger load, from a fetch or from the stored fallback. Joining
            // the passenger's channel drops any other one it was on, before the pusher events are
            // subscribed again.
            navigator?.pusherService?.subscribeToPassengerChannel(currentPassenger.socketChannelName)
            navigator?.subscribeToPusherEvents()
        }

        // The app state is updated first, then the navigator refreshes the map and starts watching
        // trips and notifications, in that order.
        appState.updatePassenger(currentPassenger)
        navigator?.updateMapForState()
        navigator?.observeTaxiTrip(currentPassenger)
        navigator?.observeNotifications()

        // Each call adds one more listener for unauthorized responses. Items and errors both go to
        // LogOutInterceptorConsumer, each with a different second argument.
        val d = wsInterceptor
                .unauthorizedSubject
                .observeOn(schedulers.mainThread())
                .subscribe(LogOutInterceptorConsumer(this, 0), LogOutInterceptorConsumer(this, 1))

        // This listener is held by the inherited compositeDisposable, not by disposables, so the
        // onDestroy here does not dispose it.
        compositeDisposable.add(d)
    }

    fun setupLogin() {
        val currentPassenger = passengerStore.getPassenger()

        // With no stored passenger, the guest trip count picks the login screen. A failure to
        // fetch that count goes through handleLoginError like a failed login.
        if (currentPassenger == null) {
            // Passengers with previous trips may choose the login type, others go straight to the MiBA login
            val d = passengerService.getNumberOfGuestTrips()
                    .subscribeOn(schedulers.background())
                    .observeOn(schedulers.mainThread())
                    .subscribeBy(
                            onError =  {t ->
                                handleLoginError(t)
                            },
                            onNext = { numberOfGuestTrips ->
                                if (numberOfGuestTrips > 0) {
                                    setContentView(R.layout.login_view)

                                    val btnlogin = findViewById<Button>(R.id.btnlogin_miba)
                                    btnlogin.setOnClickListener { loginMiba() }

                                    val btnlogin_invitado = findViewById<Button>(R.id.btnlogin_invitado)
                                    btnlogin_invitado.setOnClickListener { guestLogin() }
                                }else {
                                    loginMiba()
                                }
                            }
                    )

            disposables.add(d)
        } else {
            // The saved session token is put back on the interceptor before showHomeScreen fetches
            // the passenger, so that request carries it.
            wsInterceptor.token = sessionStore.preferences.getString("token").get()
            showHomeScreen(currentPassenger.isGuestUser)
        }
    }

    fun loginMiba() {
        val loginService = LoginService(baIdApi, BaTaxiLoginService())

        // observeLogin comes first in the concat below; the registration chain only runs if it
        // completes without an item.
        val loginObservable = loginService.observeLogin()
        val sessionObservable = baIdApi.login()

        // The BA session feeds three steps in order: create the BaTaxi user, get its session, then
        // register the token. Each step starts after the previous one emits.
        val registerUserObservable = sessionObservable
                .toObservable()
                .subscribeOn(loginService.schedulers.background())
                .flatMap(loginService::createBaTaxiUser)
                .flatMap(loginService::getSession)
                .flatMap(loginService::registerToken)

        val loginAndRegisters = Observable.concat(
                loginObservable,
                registerUserObservable.doOnNext(LogConsumer.loginTrackerAlternate)
        )

        // elementAtOrError(0) keeps the first item of the concatenation and cancels the rest. If
        // both sources complete empty, it fails and the error path runs.
        val d = loginAndRegisters
                .elementAtOrError(0)
                .doOnSuccess {loginService::createBaTaxiUser}
                .observeOn(loginService.schedulers.mainThread())
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.mainThread())
                .subscribeBy(
                        onError =  {t ->
                            Log.d("ON ERROR", "ON ERROR")
                            handleLoginError(t)
                        },
                        onSuccess = { response ->
                            Log.d("ON SUCCESS", "ACTIVE: $isActive")
                            if (isActive) {
                                // The token and any pending link are applied before home is shown.
                                onLoginSuccess(response, false)
                                showHomeScreen(false)
                            }
                        }
                )

        disposables.add(d)
    }

    private fun guestLogin() {
        // A guest logs in through the guest form: GuestLoginClickListener sends it, and
        // GuestLoginSuccessConsumer then runs onLoginSuccess(response, true) and showHomeScreen(true).
        HomeClickListener(this, 1).onClick(null)
    }

    fun handleLoginError(t: Throwable) {
        // Connectivity is checked off the main thread before a message is chosen.
        val d = Single.fromCallable { isOnline() }
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.mainThread())
                .subscribeBy(
                        onError =  {t ->
                            Timber.d(t.localizedMessage)
                        },
                        onSuccess = { isOnline ->
                            val intent = Intent(this, LoginErrorActivity::class.java)
                            val errorMessage: String = if (!isOnline) {
                                getString(R.string.internet_connection_error)
                            } else {
                                // Only an HttpException yields a status code; any other throwable
                                // gives null.
                                val errorCode = (t as? HttpException)?.response()?.code()

                                // Example: online with an HttpException carrying 400 gives the
                                // maximum guest trips message, and 403 gives the email message. A
                                // RuntimeException without a code gives the MiBA connection
                                // message, and a non-runtime exception gives the generic one.
                                when (t) {
                                    is RuntimeException -> when (errorCode) {
                                        400 -> getString(R.string.login_max_guest_trips_error)
                                        403 -> getString(R.string.email_error)
                                        else -> getString(R.string.miba_connection_error)
                                    }
                                    else -> getString(R.string.generic_error)
                                }
                            }

                            if (errorMessage == getString(R.string.email_error)) {
                                // The email error only shows a long toast and keeps this screen.
                                // Every other message opens LoginErrorActivity with the text under
                                // login_error and finishes this activity.
                                Toast.makeText(
                                        this@HomeActivity,
                                        errorMessage,
                                        Toast.LENGTH_LONG
                                ).show()

                                return@subscribeBy
                            }

                            Toast.makeText(
                                    this@HomeActivity,
                                    R.string.login_error,
                                    Toast.LENGTH_SHORT
                            ).show()

                            intent.putExtra("login_error", errorMessage)
                            startActivity(intent)
                            finish()
                        }
                )

        disposables.add(d)
    }

    fun onLoginSuccess(response: Pair<Profile, String>, isGuestUser: Boolean) {
        val token = response.second
        // The pair's second value may be null; in that case the interceptor keeps its previous
        // token.
        if (token != null) {
            wsInterceptor.token = token
        }

        val cacheTaxiRequestInfo = deepLinkStore.preferences.getString("taxi_request_info").get()

        // With no pending link, nothing more happens here, and the home screen is left to the
        // caller.
        if (cacheTaxiRequestInfo == null)
            return

        val redirectTo = deepLinkStore.preferences.getString("redirect_to").get()

        // The home screen must exist before trip confirmation opens. The store is cleared so that
        // the link is used only once.
        showHomeScreen(isGuestUser)
        deepLinkStore.preferences.clear()

        // Only a link parsed in this process fills taxiRequestInfo. A parked JSON on its own
        // clears the store without opening anything.
        if (taxiRequestInfo != null)
            navigator?.openTripConfirmation(taxiRequestInfo!!, false)
    }

    companion object
}
