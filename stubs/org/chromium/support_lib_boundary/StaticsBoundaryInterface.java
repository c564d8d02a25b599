package org.chromium.support_lib_boundary;

// Stand-in for androidx.webkit's boundary interface of the same name (not served with the
// AndroidX set this build links).
public interface StaticsBoundaryInterface {
}
