package schemas;

public class SchemaFactories {
    public static ads.container.Provider schema;
}
