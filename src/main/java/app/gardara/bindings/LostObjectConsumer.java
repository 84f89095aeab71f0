/*
 * Forwards each string from an Rx stream to a LostObjectPresenter update for a single view; kind
 * chooses which update runs.
 */
package app.gardara.bindings;

import com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object.ILostObjectView;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object.LostObjectPresenter;

import io.reactivex.functions.Consumer;

public final class LostObjectConsumer implements Consumer {
    public final int kind;
    public final LostObjectPresenter presenter;
    public final ILostObjectView view;

    public LostObjectConsumer(LostObjectPresenter lostObjectPresenter, ILostObjectView iLostObjectView, int kind) {
        this.kind = kind;
        this.presenter = lostObjectPresenter;
        this.view = iLostObjectView;
    }

    @Override
    public final void accept(Object object) {
        // Kind 0 falls through its empty case to updateName after the switch, while any other kind
        // runs updateDescription. A non-String item throws ClassCastException.
        switch (this.kind) {
            default: {
                LostObjectPresenter.updateDescription(this.presenter, this.view, (String)object);
                return;
            }
            case 0: 
        }
        LostObjectPresenter.updateName(this.presenter, this.view, (String)object);
    }
}
