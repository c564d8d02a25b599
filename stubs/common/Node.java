// Stand-in for a document node under the name the code uses.
package common;

public class Node {
}
