/*
 * Declares an interface with no methods; implementing it adds no behaviour.
 */
package com.bralerio.sdk.model;

public interface MobileObject {
}
