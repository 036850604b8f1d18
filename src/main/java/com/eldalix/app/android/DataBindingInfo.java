/*
 * Declares an empty public class with no fields or methods.
 */
package com.eldalix.app.android;

public class DataBindingInfo {}
