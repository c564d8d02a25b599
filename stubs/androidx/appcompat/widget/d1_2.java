// Stand-in for an appcompat callback under the shrunk name the code uses (two int events).
package androidx.appcompat.widget;

public interface d1_2 {
    void m(int value);

    void s(int value);
}
