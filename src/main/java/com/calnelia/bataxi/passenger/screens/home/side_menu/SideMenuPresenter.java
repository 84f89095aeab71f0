/*
 * Routes side menu clicks from an ISideMenuView to output channels once the view is ready. LOGOUT
 * items go to logoutEmitter, every other item goes to menuItemEmitter, and home clicks go to the
 * homeClicks subject. The emitters are filled in by SideMenuPresenterCallback.subscribe, which
 * must have run for the matching emitter before a click arrives.
 */
package com.calnelia.bataxi.passenger.screens.home.side_menu;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

public final class SideMenuPresenter extends Presenter {
	public ObservableEmitter<MenuItemEnum> menuItemEmitter;
	public ObservableEmitter<Nothing>      navigationEmitter;
	public ObservableEmitter<Nothing>      logoutEmitter;

	/**
	 * Assigned by SideMenuPresenterCallback.call, which stores the back-click subscription here.
	 */
	public CompositeDisposable viewSubscriptions;

	/**
	 * As a PublishSubject it hands each home click only to observers subscribed at that moment;
	 * earlier clicks are not replayed.
	 */
	public final PublishSubject<Nothing> homeClicks = PublishSubject.create();


	@Override
	public final void onViewReady(final Object view_) {
		final ISideMenuView view = (ISideMenuView)view_;

		this.addDisposables(
				view.menuItemClicks()
					.subscribe(item -> {
						if(item == MenuItemEnum.LOGOUT) {
							this.logoutEmitter.onNext(Nothing.INSTANCE);
						}else {
							this.menuItemEmitter.onNext(item);
						}
					}),
				view.homeClicks().subscribe(ignored -> this.homeClicks.onNext(Nothing.INSTANCE))
				);
	}

	@Override
	public final void render(final Object view_) {
		final ISideMenuView view = (ISideMenuView)view_;
	}
}
