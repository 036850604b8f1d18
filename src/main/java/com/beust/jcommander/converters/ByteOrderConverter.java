/*
 * Maps a byte-order name, ignoring case, to the matching java.nio.ByteOrder constant.
 */
package com.beust.jcommander.converters;

import com.beust.jcommander.IStringConverter;

import java.nio.ByteOrder;

/**
 * Converts "BIG_ENDIAN" or "LITTLE_ENDIAN" (case-insensitive) to a {@link ByteOrder}.
 */
public final class ByteOrderConverter implements IStringConverter<ByteOrder> {

  @Override
  public ByteOrder convert(String str) {
    // ByteOrder.toString() yields BIG_ENDIAN or LITTLE_ENDIAN, so either spelling in any case
    // matches; a null str throws NullPointerException here.
    if(str.equalsIgnoreCase(ByteOrder.BIG_ENDIAN.toString())) {
      return ByteOrder.BIG_ENDIAN;
    } else if(str.equalsIgnoreCase(ByteOrder.LITTLE_ENDIAN.toString())) {
      return ByteOrder.LITTLE_ENDIAN;
    } else {
      // Any other text is rejected, with the input itself as the exception message.
      throw new IllegalArgumentException(str);
    }
  }
}
