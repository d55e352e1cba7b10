/*
 * Empty final class with no members, state or behaviour.
 */
package com.alrolix.ytdriver.handsale.adapter;

public final class AdapterPlaceholder {}
