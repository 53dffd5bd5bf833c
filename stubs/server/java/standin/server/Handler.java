package standin.server;

/** One endpoint: computes its answer from the request and the store (run under the store's lock). */
@FunctionalInterface
public interface Handler {
    Reply handle(Request req, Store store);
}
