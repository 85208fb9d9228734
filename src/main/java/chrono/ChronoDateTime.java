/*
 * Base for a date paired with a time of day in some calendar, with no zone. The date part holds
 * the epoch day and chronology, while the time part supplies nano- and second-of-day. Ordering
 * goes by date, then time, then chronology, and equality follows ordering. Adjust and minus
 * results go through the chronology's ensureDateTime to keep the calendar type. Conversion to
 * epoch seconds or a Timestamp needs an explicit UTC offset.
 */
package chrono;

import com.google.android.gms.internal.ads.dk;

import datetime.IsoDate;
import datetime.TimeOfDay;
import datetime.Timestamp;
import datetime.UtcOffset;

import temporal.Adjuster;
import temporal.DateTimeField;
import temporal.DateTimeUnit;
import temporal.Field;
import temporal.Queries;
import temporal.Query;
import temporal.TimePoint;
import temporal.Unit;

import temporalbase.BaseTimePoint;

/**
 * A date-time without a time-zone in an arbitrary chronology.
 */
public abstract class ChronoDateTime<D extends ChronoDate>
        extends BaseTimePoint
        implements Adjuster, Comparable<ChronoDateTime<?>> {

    //-----------------------------------------------------------------------
    @Override
    public ChronoDateTime adjust(IsoDate adjuster) {
        // ensureDateTime gives the adjusted result back as a date-time of the date's chronology.
        return getDate().getChronology().ensureDateTime(adjuster.adjustInto(this));
    }

    //-----------------------------------------------------------------------

    /**
     * Returns this date-time with the specified field set to a new value.
     */
    @Override
    public abstract ChronoDateTime with(long newValue, Field field);

    //-----------------------------------------------------------------------
    /**
     * Compares this date-time to another date-time, including the chronology.
     */
    @Override
    public int compareTo(ChronoDateTime<?> other) {
        // The date comparison already includes the chronology of the date, and time is compared
        // only when the dates tie.
        int cmp = getDate().compareTo(other.getDate());
        if (cmp == 0) {
            cmp = getTime().compareTo(other.getTime());
            if (cmp == 0) {
                cmp = getDate().getChronology().compareTo(other.getDate().getChronology());
            }
        }
        return cmp;
    }
    //-----------------------------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        boolean redundant = (this == obj);
        if (redundant) {
            return true;
        }
        if (obj instanceof ChronoDateTime) {
            // Equal exactly when compareTo returns zero, so date, time and chronology must all
            // match.
            return compareTo((ChronoDateTime<?>) obj) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the date and time hashes, both of which are covered by equals, so equal objects
        // hash alike.
        return getDate().hashCode() ^ getTime().hashCode();
    }

    //-----------------------------------------------------------------------
    @Override
    public <R> R query(Query<R> query) {
        if (query == Queries.CHRONOLOGY) {
            return (R) getDate().getChronology();
        }
        if (query == Queries.PRECISION) {
            // A date-time carries nanoseconds, so its precision is NANOS, unlike the DAYS
            // precision of a plain date.
            return (R) DateTimeUnit.NANOS;
        }
        if (query == Queries.LOCAL_DATE) {
            // A local-date query gives an ISO date built from the epoch day, whatever this
            // object's own calendar is.
            return (R) IsoDate.ofEpochDay(getDate().toEpochDay());
        }
        if (query == Queries.LOCAL_TIME) {
            return (R) getTime();
        }
        if (query == Queries.ZONE || query == Queries.ZONE_ID ||
            query == Queries.OFFSET) {
            // There is no zone or offset, so these queries give null.
            return null;
        }
        return super.query(query);
    }

    @Override
    public ChronoDateTime minus(long amountToSubtract, DateTimeUnit unit) {
        // The generic subtraction is rewrapped by the chronology so that the result keeps this
        // calendar's date-time type.
        return getDate().getChronology().ensureDateTime(super.minus(amountToSubtract, unit));
    }

    @Override
    public abstract ChronoDateTime<D> plus(long amountToAdd, Unit unit);

    @Override
    public TimePoint adjustInto(TimePoint temporal) {
        // The epoch day is set first and then the nano-of-day, so the target takes both the date
        // and the time of this value.
        return temporal
            .with(getDate().toEpochDay(), DateTimeField.EPOCH_DAY)
            .with(getTime().toNanoOfDay(), DateTimeField.NANO_OF_DAY);
    }

    /**
     * Combines this date-time with the given offset.
     */
    public abstract ZonedChronoDateTime atZone(UtcOffset zone);

    /**
     * Converts this date-time to a {@code Timestamp}.
     */
    public final Timestamp toInstant(UtcOffset offset) {
        // The whole seconds come from toEpochSecond and the nanosecond part from the time's nano
        // field.
        return Timestamp.ofEpochSecond(toEpochSecond(offset), getTime().nano);
    }

    /**
     * Converts this date-time to seconds from the epoch, using the given offset.
     */
    public final long toEpochSecond(UtcOffset offset) {
        dk.u(offset, "offset");
        long epochDay = getDate().toEpochDay();
        // Example: epoch day 1 with second-of-day 3600 gives 86400 + 3600 = 90000 local seconds.
        long secs = epochDay * 86400 + getTime().toSecondOfDay();
        // The offset is subtracted to reach UTC; continuing the example, an offset of 7200 gives
        // 90000 - 7200 = 82800.
        secs -= offset.totalSeconds;
        return secs;
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the date part of this date-time.
     */
    public abstract D getDate();

    /**
     * Gets the time part of this date-time.
     */
    public abstract TimeOfDay getTime();

    //-----------------------------------------------------------------------
    /**
     * Outputs this date-time as a {@code String}.
     */
    @Override
    public String toString() {
        // Example shape: the date string, a literal T, then the time string.
        return getDate().toString() + 'T' + getTime().toString();
    }
}
