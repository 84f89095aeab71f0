package events;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.utils.DateUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

/**
 * Raw Comparator with three orderings chosen by mode. Modes 0 and 1 cast both arguments to File;
 * any other mode casts them to TaxiTrip.
 */
public final class EventFileComparator implements Comparator {

    public static final EventFileComparator byName = new EventFileComparator(0);
    public static final EventFileComparator byNameDescending = new EventFileComparator(1);
    public static final EventFileComparator byStartedAt = new EventFileComparator(2);

    public final int mode;

    public EventFileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int mode = this.mode;
        int i = 0;
        switch (mode) {
            case 0:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = CrashlyticsReportPersistence.d;
                String name = file.getName();
                int nameLength = CrashlyticsReportPersistence.e_3;
                // Only the first nameLength characters are compared, so names that differ after
                // that prefix compare equal. A shorter name makes substring throw.
                return name.substring(0, nameLength).compareTo(file2.getName().substring(0, nameLength));
            case 1:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                charset = CrashlyticsReportPersistence.d;
                // The arguments are swapped, so names sort in reverse lexicographic order.
                return file4.getName().compareTo(file3.getName());
            default:
                TaxiTrip trip1 = (TaxiTrip) obj;
                TaxiTrip trip2 = (TaxiTrip) obj2;
                // compares by start day first, then by start time within the same day
                if (!DateUtils.isBeforeDay(trip1.startedAt, trip2.startedAt)) {
                    if (!DateUtils.isBeforeDay(trip2.startedAt, trip1.startedAt)) {
                        if (DateUtils.isEarlierTime(trip1.startedAt, trip2.startedAt)) {
                            return 1;
                        }
                        if (!DateUtils.isEarlierTime(trip2.startedAt, trip1.startedAt)) {
                            return i;
                        }
                    }
                    return -1;
                }
                // Returns 1 when trip1's day is before trip2's, so earlier trips sort after later
                // ones.
                return 1;
        }
    }

}
