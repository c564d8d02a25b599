package db;

public class ProvisionChecks {

    public static Object checkProvided(Object a0) {
        return null;
    }
}
