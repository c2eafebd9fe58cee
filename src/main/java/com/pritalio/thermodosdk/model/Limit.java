/*
 * Three limit choices that a Command carries alongside its value.
 */
package com.pritalio.thermodosdk.model;

public enum Limit {
    ZERO,
    MAX,
    MIN
}
