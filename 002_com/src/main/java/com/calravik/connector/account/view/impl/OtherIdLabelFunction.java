/*
 * Maps a Long id to a label by appending it to a fixed prefix string; the owner passed to the
 * constructor is ignored.
 */
package com.calravik.connector.account.view.impl;

import com.google.common.base.Function;

class OtherIdLabelFunction
  implements Function<Long, String>
{
  private static final String TEXT = decode(toChars(""));
  
  OtherIdLabelFunction(C owner) {}
  
  @Override
  public String apply(Long id)
  {
    // String concatenation turns a null id into the text null rather than throwing.
    return TEXT + id;
  }
  
  // Restores the encoded string constant.
  private static char[] toChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x60;
    }
    return chars;
  }
  
  /**
   * XORs each character in place with a key chosen by its index mod 5, so index 2 uses key 86,
   * then interns the string.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 122;
        break;
      case 1:
        key = 82;
        break;
      case 2:
        key = 86;
        break;
      case 3:
        key = 46;
        break;
      default:
        key = 96;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
