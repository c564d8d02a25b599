package app.evvivia;

import androidx.emoji2.text.r_2;

import events.Listener;

import tasks.AsyncResult;
import tasks.CompletionListener;

public final class ReviewFlowListener implements Listener, CompletionListener {

	public ReviewFlowListener() {
	}

	public ReviewFlowListener(r_2 source) {
	}

	@Override
	public void onComplete(AsyncResult task) {
		// Logs the result only; the review flow gives no outcome to act on.
		if (task.isSuccessful()) {

			FileLogger.log("GoogleAppstoreReview", "Review flow completed successfully");
		} else {

			FileLogger.log("GoogleAppstoreReview", "Review flow failed: " + task.getException().toString());
		}
	}
}
