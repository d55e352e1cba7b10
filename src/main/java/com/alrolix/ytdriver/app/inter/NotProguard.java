/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.alrolix.ytdriver.app.inter;

public interface NotProguard {
}
