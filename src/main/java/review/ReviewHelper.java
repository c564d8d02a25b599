/*
 * The review runs in two steps: the request task completes asynchronously, and only its listener
 * launches the flow.
 */
package review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.evvivia.FileLogger;

/**
 * Asks Play for the in-app review card: requests the review flow and, once Play hands it over,
 * launches it on the activity. Without Play the request fails and nothing is shown.
 */
public final class ReviewHelper {
    private ReviewHelper() {
    }

    public static void requestReview(Context context, Activity activity) {
        // Built from context, while the later launch needs activity, which must still be usable
        // when the task completes.
        ReviewManager manager = ReviewManagerFactory.create(context);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo info = task.getResult();
                manager.launchReviewFlow(activity, info);
            } else {
                // A failure is only logged, and the caller is never told of it.
                FileLogger.log("ReviewHelper", "review flow unavailable: " + task.getException());
            }
        });
    }
}
