// Stand-in for AndroidX lifecycle's MutableLiveData under the shrunk name the code uses (n0_2,
// with d = getValue, i = postValue, j = setValue); the real MutableLiveData does the work.
package androidx.lifecycle;

public class n0_2 extends MutableLiveData<Object> {
    public n0_2() {
    }

    public n0_2(Object value) {
        super(value);
    }

    public final Object d() {
        return getValue();
    }

    public final void i(Object value) {
        postValue(value);
    }

    public final void j(Object value) {
        setValue(value);
    }
}
