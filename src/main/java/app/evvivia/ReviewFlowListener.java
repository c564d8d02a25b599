/*
 * Logs the end of the in-app review flow: a success message when the task succeeded, otherwise the
 * task's exception. Neither constructor keeps state, and the r_2 argument is ignored.
 */
package app.evvivia;

import androidx.emoji2.text.r_2;

import events.Listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewFlowListener implements Listener, OnCompleteListener {

	public ReviewFlowListener() {
	}

	public ReviewFlowListener(r_2 source) {
	}

	@Override
	public void onComplete(Task task) {
		if (task.isSuccessful()) {

			FileLogger.log("GoogleAppstoreReview", "Review flow completed successfully");
		} else {

			FileLogger.log("GoogleAppstoreReview", "Review flow failed: " + task.getException().toString());
		}
	}
}
