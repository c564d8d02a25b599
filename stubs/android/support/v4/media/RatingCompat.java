package android.support.v4.media;

/** Stand-in for androidx.media's RatingCompat (androidx.media is not in the build): a rating style and value. */
public final class RatingCompat {
    public final int ratingStyle;
    public final float ratingValue;

    public RatingCompat(int ratingStyle, float ratingValue) {
        this.ratingStyle = ratingStyle;
        this.ratingValue = ratingValue;
    }
}
