/*
 * Sits between an IHttpSession and the server: every request goes to serveMirrorRequest, and a
 * null result becomes a 404 text response. Runtime exceptions are not caught here;
 * IHttpSession.execute turns them into a 500.
 */
package app.handler;

import app.evvivia.StreamWebServer;
import app.httpd.IHttpSession;
import app.httpd.Response;
import app.httpd.Status2;

/** Answers each request of the stream server; a path it does not serve gets 404. */
public final class ConnectionHandler {
    public final StreamWebServer server;

    public ConnectionHandler(StreamWebServer server) {
        this.server = server;
    }

    public Response handle(IHttpSession session) {
        Response response = server.serveMirrorRequest(session);
        return response != null ? response : StreamWebServer.newTextResponse(Status2.NOT_FOUND, "Not Found");
    }
}
