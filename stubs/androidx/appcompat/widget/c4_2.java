// Stand-in for a merged class of library helpers under its shrunk name (outside code, obfuscated
// name): a holder of up to seven parts (a, k, s, u, x, A, B) that its users read.
package androidx.appcompat.widget;

public class c4_2 {
    public Object a;
    public Object k;
    public Object s;
    public Object u;
    public Object x;
    public Object A;
    public Object B;
}
