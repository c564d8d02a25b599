// Stand-in for an ads SDK item that can be turned off, under the name the code uses.
package ads;

public class Switchable {
    public boolean enabled = true;
}
