package request;

/**
 * The request an AdapterFactory builds a CallAdapter for.
 */
public class RequestInfo {
}
