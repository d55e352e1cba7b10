/*
 * Declares a final class with no fields, methods or constructor of its own.
 */
package com.alrolix.ytdriver.ralvator.bean;

public final class EmptyBean {
}
