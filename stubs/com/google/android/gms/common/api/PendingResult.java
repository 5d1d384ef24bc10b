// Stand-in: a result that is ready at once.
package com.google.android.gms.common.api;

public interface PendingResult<R> {
    R await();
}
