/*
 * Holds three Element references in final fields, set once by the constructor.
 */
package ads.container;

public final class ElementTriple {
  public final Element first;
  public final Element third;
  public final Element second;

  public ElementTriple(Element first, Element second, Element third) {
    this.first = first;
    this.third = third;
    this.second = second;
  }
}
