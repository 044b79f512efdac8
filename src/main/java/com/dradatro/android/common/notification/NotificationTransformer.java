/*
 * Hook that can rewrite notification text before posting; returning null suppresses the
 * notification.
 */
package com.dradatro.android.common.notification;

import android.content.Context;

public interface NotificationTransformer {
	public NotificationContent transform (NotificationContent contentIn,
										  Context context);
}
