/*
 * Per-key throttle: shouldFetch returns true and records the current time when a key is new or its
 * last record is older than the window; otherwise it returns false and leaves the record as it is.
 */
package app.network.live;

import android.os.SystemClock;
import android.util.ArrayMap;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class RateLimiter<KEY> {
   public final ArrayMap<KEY, Long> timestamps;
   public final long windowMillis;

   // True if the key was never seen or its last fetch is older than the window
   public final synchronized boolean shouldFetch(KEY key) {
      Long lastFetched = (Long)this.timestamps.get(key);
      // uptimeMillis is monotonic, so changes to the wall clock do not shift the window.
      long now = SystemClock.uptimeMillis();
      if (lastFetched == null) {
         this.timestamps.put(key, now);
         return true;
      } else if (now - lastFetched > this.windowMillis) {
         this.timestamps.put(key, now);
         return true;
      } else {
         return false;
      }
   }

   public RateLimiter(int timeout, TimeUnit timeUnit) {
      if (timeUnit == null) {
         Intrinsics.checkParameterIsNotNull(timeUnit, "timeUnit");
         throw null;
      } else {
         this.timestamps = new ArrayMap();
         // For example, timeout 10 with MINUTES gives 600000.
         this.windowMillis = timeUnit.toMillis((long)timeout);
      }
   }
}
