/*
 * Acts as both the subscribe hook that captures an emitter and the consumer of text changes for an
 * EnterDriversDataPresenter. On subscribe, kind 0 stores the emitter as carPlateEmitter and other
 * kinds store it as driversIdEmitter. Those fields are set only once an Observable built on this
 * object gets a subscriber. As a Consumer, each String goes to one of the presenter's change
 * handlers.
 */
package app.driverdata;

import com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data.EnterDriversDataPresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class EnterDriversDataEmitterConsumer implements ObservableOnSubscribe, Consumer {
    public final int kind;
    public final EnterDriversDataPresenter presenter;

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        switch (this.kind) {
            case 0:
                this.presenter.carPlateEmitter = observableEmitter;
                return;
            default:
                this.presenter.driversIdEmitter = observableEmitter;
                return;
        }
    }

    public EnterDriversDataEmitterConsumer(EnterDriversDataPresenter enterDriversDataPresenter, int i) {
        this.kind = i;
        this.presenter = enterDriversDataPresenter;
    }

    @Override
    public void accept(Object obj) {
        // The kind numbers mean different things in the two methods: kind 0 stores the car-plate
        // emitter in subscribe but forwards driver ID text here.
        switch (this.kind) {
            case 0:
                this.presenter.onDriversIdChanged((String) obj);
                return;
            default:
                this.presenter.onCarPlateChanged((String) obj);
                return;
        }
    }
}
