/*
 * Produces an immediately completed result whose value depends on the selector chosen at
 * construction. Selector 0 ignores the input, and any other selector passes the input through the
 * given mapper.
 */
package ads.container;

import com.google.android.gms.internal.ads.zzdyi;
import com.google.android.gms.internal.ads.zzfgp;

import future.PendingResult;
import futureutil.Results;

import org.json.JSONException;

public final class FallbackResultMapper implements AsyncTransform {
    public final int switchingId;
    public final ResponseMapper source;

    public FallbackResultMapper(ResponseMapper mapper, int switchingId) {
        this.switchingId = switchingId;
        this.source = mapper;
    }

    @Override
    public final PendingResult apply(Object obj) throws zzdyi, zzfgp, JSONException {
        switch (this.switchingId) {
            case 0:
                // A failure is mapped to an empty string.
                return Results.immediate("");
            default:
                // Exceptions thrown by the mapper propagate out of apply instead of producing a
                // result.
                return Results.immediate(this.source.map(obj));
        }
    }
}
