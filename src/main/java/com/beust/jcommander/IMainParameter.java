/*
 * Declares a single getter that exposes a ParameterDescription.
 */
package com.beust.jcommander;

public interface IMainParameter {

  ParameterDescription getDescription();

}
