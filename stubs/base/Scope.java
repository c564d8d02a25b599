// Stand-in for the Firebase Sessions coroutine scope as the code names it (base.*).
package base;

public interface Scope {
}
