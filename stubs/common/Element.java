// Stand-in for a document element under the name the code uses.
package common;

public class Element {
}
