/*
 * Only getAuthToken declares a checked TTransportException; getExtraHeaders, reset and clear
 * declare none.
 */
package app.transport;

/**
 * The auth-token service a platform may register: the token a connecting side sends, the extra
 * header lines that carry it, and reset/clear after a refused token.
 */
public interface AuthTokenService {
    Object getAuthToken() throws org.apache.thrift.transport.TTransportException;

    String getExtraHeaders();

    void reset();

    void clear();
}
