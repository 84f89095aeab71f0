/*
 * Filters file names for event files: both filter instances require the name to start with
 * "event", and the instance with mode 0 also rejects names that end in an underscore.
 */
package events;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {

    public static final EventFileFilter excludeTempFilter = new EventFileFilter(0);
    public static final EventFileFilter eventFilter = new EventFileFilter(1);

    // 0 skips files whose name ends with "_", any other value accepts every event file
    public final int mode;

    public EventFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (mode) {
            case 0:
                Charset charset = CrashlyticsReportPersistence.d;
                // For example, "event123" is accepted here, but "event123_" is rejected; the
                // default branch accepts both.
                return name.startsWith("event") && !name.endsWith("_");
            default:
                charset = CrashlyticsReportPersistence.d;
                return name.startsWith("event");
        }
    }

}
