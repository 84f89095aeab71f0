/*
 * Conductor base controller that ties a presenter's lifecycle to the controller's. onAttach and
 * onDetach pass the view to the presenter, and onDestroy disposes the subscriptions that
 * subclasses build in bindEvents. On save, the presenter is written to the state bundle as JSON.
 * On restore, a new presenter is rebuilt from that JSON, re-injected and bound again through
 * injectPresenter. Helpers that reach the host activity check for it first and skip their work
 * when none is attached.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calnelia.bataxi.android.utils.DynamicInjector;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.MenuActivity;
import com.calnelia.bataxi.passenger.injection.Injector;

import io.reactivex.disposables.CompositeDisposable;

// Base controller that holds a presenter and offers shared navigation helpers
public abstract class NavigatorController<T extends Presenter> extends Controller
{
    /**
     * Every lifecycle hook null-checks this, so a subclass may have no presenter.
     * TripHistoryViewController sets it in its constructor.
     */
    @Nullable
    public T presenter;

    /**
     * Assigned by subclasses in bindEvents and disposed only in onDestroy, so subscriptions
     * survive detach and reattach.
     */
    @Nullable
    public CompositeDisposable disposables;

    protected final void setToolbarTitle(@StringRes final int stringresID)
    {
        if (this.getRouter().getActivity() != null)
        {
            // Only a MenuActivity host has a toolbar to retitle. Any other host keeps its title.
            if (this.getRouter().getActivity() instanceof MenuActivity)
            {
                final MenuActivity activity = (MenuActivity) this.getRouter().getActivity();
                activity.toolbar.setTitle(stringresID);
            }
        }
    }

    /**
     * Reports RESULT_OK to whoever started the host activity, then finishes it. For a MenuActivity
     * host the intent also carries its menuItem under "Menu Item".
     */
    protected final void finishWithResult()
    {
        if (this.getRouter().getActivity() != null)
        {
            final Intent intent = new Intent();

            this.getRouter().getActivity().setResult(Activity.RESULT_OK, intent);

            if (this.getRouter().getActivity() instanceof MenuActivity)
            {
                intent.putExtra("Menu Item", ((MenuActivity) this.getRouter().getActivity()).menuItem);
            }

            this.getRouter().getActivity().finish();
        }
    }

    /**
     * Finishes the host with RESULT_CANCELED and an empty intent. navigateBack falls back to this
     * on the last screen.
     */
    public final void finishCanceled()
    {
        if (this.getRouter().getActivity() != null)
        {
            final Intent intent = new Intent();
            this.getRouter().getActivity().setResult(Activity.RESULT_CANCELED, intent);
            this.getRouter().getActivity().finish();
        }
    }

    @Nullable
    protected final Window getActivityWindow()
    {
        // Every link in the chain is checked, so a detached controller gets null instead of an
        // exception.
        if (this.getRouter() != null && this.getRouter().getActivity() != null && this.getRouter().getActivity().getWindow() != null)
        {
            return this.getRouter().getActivity().getWindow();
        }

        return null;
    }

    protected final void showSnackbar(@StringRes final int messageResource)
    {
        if (this.getActivity() != null && this.getView() != null)
        {
            Snackbar.make(this.getView(), this.getActivity().getString(messageResource), Snackbar.LENGTH_LONG).show();
        }
    }

    public final void openHome()
    {
        if (this.getActivity() != null)
        {
            final Activity activity    = this.getActivity();
            final Intent   homeIntent = new Intent(activity, HomeActivity.class);

            // NEW_TASK with CLEAR_TASK starts HomeActivity in a fresh task and removes every
            // activity below it, so Back cannot return to this menu.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(homeIntent);
        }
    }

    /**
     * Leaves this screen: pops it when there is one below, otherwise closes the host activity as
     * canceled (the same rule MenuActivity applies to Back).
     */
    public final void navigateBack()
    {
        if (this.getRouter().getBackstackSize() > 1)
        {
            this.getRouter().popCurrentController();
        }
        else
        {
            this.finishCanceled();
        }
    }

    /**
     * Subclasses subscribe to their presenter here and assign disposables. It can run more than
     * once: at construction and again after a restore.
     */
    public abstract void bindEvents();

    protected void injectPresenter()
    {
        if (this.presenter != null)
        {
            // Gson rebuilds only the exposed fields, so the presenter's injected fields must be
            // set again before bindEvents and attachView use them.
            new DynamicInjector(Injector.class, this.presenter).inject();
        }

        this.bindEvents();
    }

    protected NavigatorController(final Bundle args)
    {
        super(args);
    }

    protected NavigatorController()
    {
        super();
    }

    @Override
    protected void onAttach(@NonNull final View view)
    {
        if (this.presenter != null)
        {
            this.presenter.attachView(view);
        }
    }

    @Override
    protected final void onDestroy()
    {
        if (this.disposables != null)
        {
            this.disposables.dispose();
        }
    }

    @Override
    protected void onDetach(@NonNull final View view)
    {
        if (this.presenter != null)
        {
            // Pairs with onAttach. The subscriptions in disposables stay active here.
            this.presenter.detachView();
        }
    }

    @Override
    protected final void onRestoreInstanceState(@NonNull final Bundle savedViewState)
    {
        // The current presenter's runtime class is needed to parse the saved JSON, so a controller
        // without a presenter restores nothing.
        if (this.presenter == null)
        {
            return;
        }

        // Replaces the presenter with a new instance of the same runtime class, parsed from the
        // string that onSaveInstanceState stored under "PRESENTER".
        this.presenter = (T) new Gson().fromJson(savedViewState.getString("PRESENTER"), this.presenter.getClass());
        this.injectPresenter();
    }

    // Only the presenter's @Expose fields are persisted
    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState)
    {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // This keeps subjects and injected services out of the JSON. For TripHistoryPresenter,
        // only the grouped trip list is written.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        outState.putString("PRESENTER", gsonBuilder.create().toJson(this.presenter));
    }
}
