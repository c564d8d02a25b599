// Stand-in for Glide's DataFetcher under the shrunk name the code uses.
package com.bumptech.glide.load.data;

public interface e_2 {
}
