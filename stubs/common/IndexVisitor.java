// Stand-in for a visitor of indexed elements under the name the code uses.
package common;

public interface IndexVisitor {
    void visit(Element element, int index);
}
