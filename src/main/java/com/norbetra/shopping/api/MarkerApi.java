/*
 * Declares an interface with no members, so implementing it adds a type but no methods to honour.
 */
package com.norbetra.shopping.api;

public interface MarkerApi {}
