/*
 * Value that holds the Empty marker. create returns the one shared INSTANCE, the type is EMPTY and
 * asString yields no characters.
 */
package io.opentelemetry.api.common;

final class ValueEmpty implements Value<Empty> {
  private static final ValueEmpty INSTANCE = new ValueEmpty();

  @Override
  public Empty getValue() {
    return Empty.getInstance();
  }

  private ValueEmpty() {}

  static Value<Empty> create() {
    return INSTANCE;
  }

  @Override
  public String asString() {
    return "";
  }

  /**
   * A class check is enough because the private constructor leaves INSTANCE as the only object
   * made here, and it matches the constant hash of 0.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof ValueEmpty;
  }

  @Override
  public ValueType getType() {
    return ValueType.EMPTY;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    return "ValueEmpty{}";
  }
}
