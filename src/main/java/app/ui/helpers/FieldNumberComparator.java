/*
 * Orders reflected Field objects by the number made from the digits in their names, so numbered
 * fields sort by number and not by alphabet: image2 comes before image10 because 2 is less than
 * 10.
 */
package app.ui.helpers;

import java.lang.reflect.Field;
import java.util.Comparator;

public final class FieldNumberComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        // a name without a parsable number counts as 1
        Integer aParsed = 1;
        try {
            // Each argument is cast to Field, so any other type throws ClassCastException.
            String aName = ((Field) a).getName();
            // Digits are taken from anywhere in the name and joined, so step1b2 gives 12.
            StringBuilder digits = new StringBuilder();
            int length = aName.length();
            for (int i = 0; i < length; i++) {
                char c = aName.charAt(i);
                if (Character.isDigit(c)) {
                    digits.append(c);
                }
            }
            String number = digits.toString();
            // A name with no digits gives an empty string, and a digit string too large for an int
            // also throws NumberFormatException, so both cases count as 1.
            aParsed = Integer.parseInt(number);
        } catch (NumberFormatException ignored) {

        }

        Integer aNumber = aParsed;
        Integer bParsed = 1;
        try {
            String bName = ((Field) b).getName();
            StringBuilder digits = new StringBuilder();
            int length = bName.length();
            for (int i = 0; i < length; i++) {
                char c = bName.charAt(i);
                if (Character.isDigit(c)) {
                    digits.append(c);
                }
            }
            String number = digits.toString();
            bParsed = Integer.parseInt(number);
        } catch (NumberFormatException ignored) {

        }

        Integer bNumber = bParsed;

        return aNumber.equals(bNumber) ?
                0 :
                aNumber == null ?
                        -1 :
                        bNumber == null ?
                                1 :
                                aNumber.compareTo(bNumber);
    }
}
