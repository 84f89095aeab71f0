/*
 * Orders TaxiTrip objects by their startedAt value, first by comparing days and then, for the same
 * day, by time of day, using the DateUtils helpers in both directions. The result is 1, -1 or 0,
 * and it is the reverse of the helper's own sense of "earlier".
 */
package events;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.utils.DateUtils;

import java.util.Comparator;

/**
 * Raw Comparator of TaxiTrips by start (mode 2).
 */
public final class EventFileComparator implements Comparator {

    public static final EventFileComparator byStartedAt = new EventFileComparator(2);

    public final int mode;

    public EventFileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int mode = this.mode;
        int i = 0;
        // The switch has only a default branch, so every mode value, including the 2 used by
        // byStartedAt, compares the same way.
        switch (mode) {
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
                // For example, if trip1 started on a day that isBeforeDay judges earlier than
                // trip2's day, the result is 1, so a sort places trip1 after trip2.
                return 1;
        }
    }

}
