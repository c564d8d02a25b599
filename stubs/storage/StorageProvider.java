// Stand-in for the Firebase Sessions data store as the code names it (storage.*).
package storage;

public interface StorageProvider {
}
