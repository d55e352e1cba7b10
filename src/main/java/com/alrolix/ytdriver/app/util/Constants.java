/*
 * Declares no members, and being final it cannot be subclassed.
 */
package com.alrolix.ytdriver.app.util;

public final class Constants {
}
