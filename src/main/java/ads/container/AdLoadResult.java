package ads.container;

public class AdLoadResult {
    public Object[] args;

    public AdLoadResult(Object a0) {
        this.args = new Object[] {a0};
    }
}
