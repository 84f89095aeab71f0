/*
 * Wraps a Firebase component factory so that creating the component is timed as a named Android
 * trace section, then hands the creation to the wrapped component's own factory.
 */
package tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {

    public final String traceName;
    public final Component component;

    public TracedComponentFactory(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String str = this.traceName;
        Component component = this.component;
        try {
            Trace.beginSection(str);
            return component.f.create(container);
        } finally {
            // Closing the section in finally keeps begin and end paired on this thread, even when
            // the wrapped factory throws.
            Trace.endSection();
        }
    }

}
