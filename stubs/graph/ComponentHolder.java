// Stand-in for the Firebase Sessions component graph as the code names it (graph.*): the parts a
// session pair is made of.
package graph;

public class ComponentHolder {
    public Object scope;
    public Object storage;
}
