/*
 * Base for a date in some calendar system, built on a single epoch-day number plus a chronology.
 * Ordering, equality and hashing all use that pair, so dates from different calendars on the same
 * day stay distinct. Queries report the chronology, day precision and an ISO date derived from the
 * epoch day, and they give null for time, zone and offset. The results of adjust and minus are
 * passed through getChronology().ensureDate, so they come back as this calendar's date type.
 */
package chrono;

import com.google.android.gms.internal.ads.dk;

import datetime.IsoDate;
import datetime.TimeOfDay;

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
 * A date without time-of-day or time-zone.
 */
public abstract class ChronoDate
        extends BaseTimePoint
        implements Adjuster, Comparable<ChronoDate> {

    //-----------------------------------------------------------------------
    @Override
    public TimePoint adjustInto(TimePoint temporal) {
        // Only the target's EPOCH_DAY field is replaced, so a target with a time of day keeps its
        // time.
        return temporal.with(toEpochDay(), DateTimeField.EPOCH_DAY);
    }

    /**
     * Returns a {@code ChronoDateTime} formed from this date at the
     * specified time.
     */
    public ChronoDateTime<?> atTime(TimeOfDay localTime) {
        return new ChronoDateTimeImpl<>(this, localTime);
    }

    /**
     * Converts this date to the Epoch Day.
     */
    public long toEpochDay() {
        // The epoch day is read through getLong, so each subclass must support EPOCH_DAY.
        return getLong(DateTimeField.EPOCH_DAY);
    }

    //-----------------------------------------------------------------------
    @Override
    public int compareTo(ChronoDate other) {
        // When the epoch-day step gives zero, the chronology comparison breaks the tie. Because of
        // this, equal days in two calendars still order as different.
        int cmp = dk.i(toEpochDay(), other.toEpochDay());
        if (cmp == 0) {
            cmp = getChronology().compareTo(other.getChronology());
        }
        return cmp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChronoDate) {
            // Equality is defined as compareTo returning zero, so it agrees with ordering and also
            // requires the same chronology.
            return compareTo((ChronoDate) obj) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long epochDay = toEpochDay();
        // The 64-bit epoch day is folded to 32 bits by XOR-ing its high and low halves; for
        // example, epoch day 1 gives 1 ^ 0 = 1. XOR-ing in the chronology hash keeps the hash
        // consistent with equals.
        return getChronology().hashCode() ^ (int) (epochDay ^ epochDay >>> 32);
    }

    /**
     * Returns the era applicable at this date.
     */
    public CalendarEra getEra() {
        // The ERA field's int value is turned into an era object by the chronology.
        return getChronology().eraOf(get(DateTimeField.ERA));
    }

    //-----------------------------------------------------------------------

    /**
     * Checks if the specified field is supported.
     */
    @Override
    public boolean isSupported(Field field) {
        // Built-in fields are supported exactly when they are date-based, so time fields give
        // false. Other fields decide for themselves, and a null field gives false.
        if (field instanceof DateTimeField) {
            return field.isDateBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    //-----------------------------------------------------------------------
    @Override
    public <R> R query(Query<R> query) {
        if (query == Queries.CHRONOLOGY) {
            return (R) getChronology();
        } else if (query == Queries.PRECISION) {
            return (R) DateTimeUnit.DAYS;
        } else if (query == Queries.LOCAL_DATE) {
            // A local-date query always answers in ISO form, converted through the epoch day
            // whatever this object's own calendar is.
            return (R) IsoDate.ofEpochDay(toEpochDay());
        } else if (query == Queries.LOCAL_TIME || query == Queries.ZONE ||
            query == Queries.ZONE_ID || query == Queries.OFFSET) {
            // A plain date has no time, zone or offset, so these queries give null rather than
            // reaching super.query.
            return null;
        }
        return super.query(query);
    }

    @Override
    public ChronoDate adjust(IsoDate adjuster) {
        // ensureDate brings the adjusted result back as this chronology's date type.
        return getChronology().ensureDate(adjuster.adjustInto(this));
    }

    @Override
    public ChronoDate minus(long amountToSubtract, DateTimeUnit unit) {
        // The generic subtraction in super is wrapped the same way, so callers get a ChronoDate of
        // this chronology.
        return getChronology().ensureDate(super.minus(amountToSubtract, unit));
    }

    @Override
    public abstract ChronoDate plus(long amountToAdd, Unit unit);

    @Override
    public abstract ChronoDate with(long newValue, Field field);

    /**
     * Outputs this date converted to a {@code String}.
     */
    @Override
    public String toString() {
        // Example: if the month is 3 and the day is 7, the "-0" prefixes give "-03-07", while
        // month 11 gets a plain "-". The year of era is not padded.
        long yoe = getLong(DateTimeField.YEAR_OF_ERA);
        long moy = getLong(DateTimeField.MONTH_OF_YEAR);
        long dom = getLong(DateTimeField.DAY_OF_MONTH);
        return new StringBuilder(30)
            .append(getChronology().getId())
            .append(" ")
            .append(getEra())
            .append(" ")
            .append(yoe)
            .append(moy < 10 ? "-0" : "-")
            .append(moy)
            .append(dom < 10 ? "-0" : "-")
            .append(dom)
            .toString();
    }

    public abstract CalendarSystem getChronology();
}
