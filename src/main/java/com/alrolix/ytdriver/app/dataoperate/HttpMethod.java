/*
 * Request verbs chosen in execute2; any value besides POST and PUT sends GET.
 */
package com.alrolix.ytdriver.app.dataoperate;

public enum HttpMethod {
    GET,
    POST,
    PUT
}
