package worker;

// Stand-in for a library's named background thread as the code names it (worker.*): a thread of
// the given name and kind.
public class EncoderThread extends Thread {
    public final int kind;

    public EncoderThread(String name, int kind) {
        super(name);
        this.kind = kind;
    }
}
