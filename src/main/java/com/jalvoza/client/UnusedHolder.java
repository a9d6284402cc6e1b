/*
 * A final class with no declared fields or methods, so it cannot be subclassed.
 */
package com.jalvoza.client;

public final class UnusedHolder {
}
