package request;

/** A request that a RequestProcessor runs step by step. */
public interface Request {
}
