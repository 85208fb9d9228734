/*
 * Names the ad sizes a caller can ask for. Each fixed size is a stateless subclass with a shared
 * INSTANCE. CustomBanner is the only one shown that carries data, a width and a height, and it
 * compares by those values instead of by identity.
 */
package ads.admob.loader;

public abstract class AdSize {

    public static final class Banner extends AdSize {

        /**
         * The fixed-size subclasses keep Object's identity equality, and their implicit
         * constructors are public, so a fresh new Banner() is not equal to INSTANCE; compare
         * against INSTANCE or by type.
         */
        public static final Banner INSTANCE = new Banner();
    }

    public static final class LargeBanner extends AdSize {

        public static final LargeBanner INSTANCE = new LargeBanner();
    }

    public static final class Adaptive extends AdSize {

        public static final Adaptive INSTANCE = new Adaptive();
    }

    public static final class FullBanner extends AdSize {

        public static final FullBanner INSTANCE = new FullBanner();
    }

    public static final class MediumRectangle extends AdSize {

        public static final MediumRectangle INSTANCE = new MediumRectangle();
    }

    public static final class Leaderboard extends AdSize {

        public static final Leaderboard INSTANCE = new Leaderboard();
    }

    public static final class SmartBanner extends AdSize {

        public static final SmartBanner INSTANCE = new SmartBanner();
    }

    public static final class CustomBanner extends AdSize {

        public final int width;
        public final int height;

        /**
         * No range check is made, so zero or negative dimensions are stored as given.
         */
        public CustomBanner(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CustomBanner)) return false;
            CustomBanner that = (CustomBanner) other;
            // Two CustomBanner objects are equal when both dimensions match, even if they are
            // separate instances, so they work as map keys.
            return width == that.width && height == that.height;
        }

        @Override
        public final int hashCode() {
            // Example: 320 by 50 hashes to 320 * 31 + 50 = 9970. Different pairs can collide, such
            // as 0 by 31 and 1 by 0, which both give 31; equals still tells them apart.
            return width * 31 + height;
        }

        @Override
        public final String toString() {
            // Example output for 320 by 50: CustomBanner(width=320, height=50).
            return "CustomBanner(width=" + width + ", height=" + height + ")";
        }
    }

    public static final class Inline extends AdSize {

        public static final Inline INSTANCE = new Inline();
    }
}
