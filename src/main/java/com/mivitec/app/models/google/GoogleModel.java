/*
 * Declares an empty class with no fields and no methods.
 */
package com.mivitec.app.models.google;

public class GoogleModel {
}
