/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.fenrolix.yfwallet.entity;

public class TestVO {
}
