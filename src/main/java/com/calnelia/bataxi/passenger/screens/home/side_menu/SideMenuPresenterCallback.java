/*
 * Packs several SideMenuPresenter callbacks into one class, with index selecting the behavior. As
 * an ObservableOnSubscribe it stores the subscriber's emitter into one of the presenter's three
 * emitter fields. As a Consumer it routes an incoming click to those emitters or to homeClicks. As
 * a view callback it subscribes the view's back clicks with an index-2 instance. The same index
 * means different things in accept and in subscribe.
 */
package com.calnelia.bataxi.passenger.screens.home.side_menu;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class SideMenuPresenterCallback implements ObservableOnSubscribe, Presenter.WithViewDoCallback, Consumer {
	public final int index;
	public final SideMenuPresenter presenter;

	public SideMenuPresenterCallback(SideMenuPresenter presenter, final int index) {
		this.index = index;
		this.presenter = presenter;
	}

	@Override
	public void accept(final Object input) {
		// In accept, 0 handles a menu item, 1 a home click, and any other index a back click; the
		// input is cast to the type that branch expects.
		switch(index){
			case 0:
				SideMenuPresenter p0 = presenter;
				{
					final MenuItemEnum item = (MenuItemEnum)input;
					if(item == MenuItemEnum.LOGOUT) {
						p0.logoutEmitter.onNext(Nothing.INSTANCE);
					}else {
						p0.menuItemEmitter.onNext(item);
					}
				}
			break;
			case 1:
				SideMenuPresenter p1 = presenter;
				{
					final Nothing ignored = (Nothing)input;
					p1.homeClicks.onNext(Nothing.INSTANCE);
				}
			break;
			default:
				SideMenuPresenter p2 = presenter;
				{
					final Nothing ignored = (Nothing)input;
					p2.navigationEmitter.onNext(Nothing.INSTANCE);
				}
			break;
		}
	}

	@Override
	public void call(final Object view_) {
		SideMenuPresenter p = presenter;
		final ISideMenuView view = (ISideMenuView)view_;
		{
			// Back clicks go through an index-2 instance, which falls to the default branch of
			// accept and so emits on navigationEmitter; this assignment replaces any earlier
			// viewSubscriptions object.
			p.viewSubscriptions = new CompositeDisposable(
				view.backClicks().subscribe(new SideMenuPresenterCallback(p, 2)));
		}
	}

	@Override
	public void subscribe(ObservableEmitter emitter) {
		// In subscribe, 0 fills navigationEmitter, 1 fills logoutEmitter, and any other index
		// fills menuItemEmitter; for example, an instance built with index 2 receives the menu
		// item emitter.
		switch(index){
			case 0:
				((SideMenuPresenter)presenter).navigationEmitter = emitter;
			break;
			case 1:
				((SideMenuPresenter)presenter).logoutEmitter = emitter;
			break;
			default:
				((SideMenuPresenter)presenter).menuItemEmitter = emitter;
			break;
		}
	}
}
