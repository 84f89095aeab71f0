/*
 * Forwards a value from an Rx callback into a stored PublishSubject, with an integer kind choosing
 * whether it ends the subject or emits into it. Kinds 0 and 1 call onError with the value as a
 * Throwable, which terminates the subject. Kind 6 emits a TaxiTrip, and every other kind emits a
 * Nothing.
 */
package app.logout;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class SubjectForwardConsumer implements Consumer {
    public final int kind;
    public final PublishSubject subject;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Once a PublishSubject has received onError it ignores later onNext calls, so
                // values sent to this subject afterwards by other consumers are dropped.
                this.subject.onError((Throwable) obj);
                return;
            case 1:
                this.subject.onError((Throwable) obj);
                return;
            case 2:
                this.subject.onNext((Nothing) obj);
                return;
            case 3:
                this.subject.onNext((Nothing) obj);
                return;
            case 4:
                this.subject.onNext((Nothing) obj);
                return;
            case 5:
                this.subject.onNext((Nothing) obj);
                return;
            case 6:
                // The casts check only the runtime type; a value of another class makes accept
                // throw ClassCastException.
                this.subject.onNext((TaxiTrip) obj);
                return;
            case 7:
                this.subject.onNext((Nothing) obj);
                return;
            case 8:
                this.subject.onNext((Nothing) obj);
                return;
            default:
                this.subject.onNext((Nothing) obj);
                return;
        }
    }

    public SubjectForwardConsumer(PublishSubject publishSubject, int i) {
        this.kind = i;
        this.subject = publishSubject;
    }
}
