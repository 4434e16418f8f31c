/*
 * Empty common base for model classes, giving each subclass the MobileObject type without adding
 * fields or methods.
 */
package com.bralerio.sdk.model;

public class BaseMo implements MobileObject {
}
