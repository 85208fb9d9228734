/*
 * Gives calendar-specific dates their unit arithmetic. plus routes the built-in day, week, month
 * and year style units to three abstract steppers that subclasses implement: plusDays, plusMonths
 * and plusYears. Any other unit adds itself and is checked back into this chronology. until first
 * converts the end point into this chronology and then measures built-in units on the ISO form.
 */
package chrono;

import com.google.android.gms.internal.ads.dk;

import datetime.InvalidDateTimeException;
import datetime.IsoDate;
import datetime.TimeOfDay;

import java.io.Serializable;

import temporal.DateTimeUnit;
import temporal.TimePoint;
import temporal.Unit;

/**
 * A date in an arbitrary chronology.
 *
 */
public abstract class ChronoDateImpl<D extends ChronoDate>
        extends ChronoDate
        implements Serializable {

    /**
     * Adds the specified amount to this date.
     */
    @Override
    public ChronoDateImpl<D> plus(long amountToAdd, Unit unit) {
        if (unit instanceof DateTimeUnit) {
            // day-, week-, month- and year-based units, by ordinal
            switch (((DateTimeUnit) unit).ordinal()) {
                // Each case calls one of the three steppers; the larger cases first pass 7, 10,
                // 100 or 1000 together with the amount to dk.z.
                case 7:
                    return plusDays(amountToAdd);
                case 8:
                    return plusDays(dk.
                        z(7, amountToAdd));
                case 9:
                    return plusMonths(amountToAdd);
                case 10:
                    return plusYears(amountToAdd);
                case 11:
                    return plusYears(dk.
                        z(10, amountToAdd));
                case 12:
                    return plusYears(dk.
                        z(100, amountToAdd));
                case 13:
                    return plusYears(dk.
                        z(1000, amountToAdd));
                default:
                    // Built-in units with any other ordinal, such as time-based ones, are
                    // rejected, and the message names the chronology id.
                    throw new InvalidDateTimeException(unit + " not valid for chronology " +
                        getChronology().getId());
            }
        }
        // A non-built-in unit performs the addition itself, and ensureDate returns the result as
        // this chronology's date.
        return (ChronoDateImpl<D>) getChronology().ensureDate(unit.addTo(this, amountToAdd));
    }

    @Override
    public final long until(TimePoint endDateTime, Unit unit) {
        // The end point is converted into this chronology before measuring, so the two ends are
        // comparable.
        ChronoDate end = getChronology().date(endDateTime);
        if (unit instanceof DateTimeUnit) {
            // Built-in units are measured between the ISO form of this date and the converted end.
            return IsoDate.from(this).until(end, unit);
        }
        // Other units compute the distance themselves through between.
        return unit.between(this, end);
    }

    public abstract ChronoDateImpl<D> plusYears(long amountToAdd);

    public abstract ChronoDateImpl<D> plusMonths(long amountToAdd);

    public abstract ChronoDateImpl<D> plusDays(long amountToAdd);

    @Override
    public ChronoDateTime<?> atTime(TimeOfDay localTime) {
        return new ChronoDateTimeImpl<>(this, localTime);
    }
}
