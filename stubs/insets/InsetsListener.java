package insets;

// Stand-in for a dependency-injection provider role as the code names it: gives the app's
// package name.
public interface InsetsListener {
    Object providePackageName();
}
