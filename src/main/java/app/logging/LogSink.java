/*
 * Forwards each non-null message to LogManager at level 4 with no throwable; a null message throws
 * instead.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;

import lib.core.platform.LogManager;

public final class LogSink implements Logger.Sink {
	@Override
	public void logMessage(final String message) {
		if (message == null) {
			Intrinsics.throwParameterIsNullException("message");
			throw null;
		}
		LogManager.instance.get().log(4, message, null);
	}
}
