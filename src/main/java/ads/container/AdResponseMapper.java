package ads.container;

import response.AdResponseInfo;

/**
 * Maps a nullable {@link AdResponseInfo} to a {@link ResponseSignal}, passing {@code null}
 * when there is no response.
 */
public final class AdResponseMapper implements MapFunction {
    public static final AdResponseMapper INSTANCE = new AdResponseMapper();

    @Override
    public Object apply(Object response) {
        AdResponseInfo r = (AdResponseInfo) response;
        return new ResponseSignal(r != null ? r.json : null, 3);
    }
}
