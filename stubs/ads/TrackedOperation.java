// Stand-in for an ads SDK tracked operation under the name the code uses: pending until it has an
// outcome.
package ads;

public class TrackedOperation {
    public Boolean succeeded;
    public Throwable error;

    public boolean isPending() {
        return succeeded == null;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
