/*
 * One static GraphFactory, schema, created when the class loads.
 */
package schemas;

public class SchemaFactories {
    public static final ads.container.StaticFactory schema = new ads.container.GraphFactory(0);
}
