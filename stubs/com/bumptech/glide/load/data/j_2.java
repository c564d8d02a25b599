// Stand-in for Glide's asset-path fetcher under the shrunk name the code uses: opens the asset
// (kind 1: as a stream).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class j_2 implements e_2 {
    public final AssetManager assetManager;
    public final String path;
    public final int kind;

    public j_2(AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }

    public InputStream open() throws IOException {
        return assetManager.open(path);
    }
}
