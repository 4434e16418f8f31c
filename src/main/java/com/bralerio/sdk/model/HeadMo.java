/*
 * Declares a BaseMo subclass that adds no fields or methods.
 */
package com.bralerio.sdk.model;

public class HeadMo extends BaseMo {
}
