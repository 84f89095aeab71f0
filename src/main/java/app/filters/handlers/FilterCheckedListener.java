package app.filters.handlers;

import android.widget.CompoundButton;

import io.reactivex.ObservableEmitter;

/**
 * Emits the new checked state of a filter switch each time it changes.
 */
public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ObservableEmitter<Object> emitter;

    public FilterCheckedListener(ObservableEmitter<Object> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        emitter.onNext(isChecked);
    }
}
