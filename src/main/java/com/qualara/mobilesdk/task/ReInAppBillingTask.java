/*
 * Lazily created singleton that drains a shared queue of stored purchases to the inappbilling
 * endpoint on one background thread. Callers add InAppBillingParams to the public Vector and call
 * execute; the thread removes and posts rows one at a time until the queue is empty, then clears
 * the executing flag. Replies are ignored and failures are only logged.
 */
package com.qualara.mobilesdk.task;

import android.content.Context;

import com.qualara.mobilesdk.params.InAppBillingParams;
import com.qualara.mobilesdk.utils.LogUtil;

import java.util.List;
import java.util.Vector;

public class ReInAppBillingTask {

	private static ReInAppBillingTask sInstance;
	public final List<InAppBillingParams> params = new Vector<>();
	private final Context mContext;
	private volatile boolean mIsExecuting;

	private ReInAppBillingTask(Context context) {
		// The application context is kept so the singleton holds no reference to the activity it
		// was first given.
		mContext = context.getApplicationContext();
	}

	public static ReInAppBillingTask getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ReInAppBillingTask(context);
		}
		return sInstance;
	}

	public boolean isExecuting() {
		return mIsExecuting;
	}

	public void execute() {
		// Set before the thread starts, so isExecuting reads true as soon as execute returns.
		mIsExecuting = true;
		new Thread(() -> {
			while (!params.isEmpty()) {
				try {
					// The row is removed before posting, so a failed post drops it instead of
					// retrying it forever.
					BaseTask.post(mContext, "inappbilling", params.remove(0));
				} catch (Exception e) {
					LogUtil.logDebug(e.toString());
				}
			}
			mIsExecuting = false;
		}).start();
	}
}
