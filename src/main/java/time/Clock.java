package time;

/** A load pipeline's clock. */
public interface Clock {
}
