/*
 * Replaces numbered placeholders such as {0} in a pattern with the string value of the matching
 * argument.
 */
package fip.base.common;

public class FIPMessageFormat {
  protected static int MESSAGE_FORMAT_PORTION = 10;

  public static String format(String pattern, Object[] arguments) {
    for (int i = 0; i < arguments.length; i++) {
      int index = pattern.indexOf(new StringBuffer("{").append(i).append("}").toString());
      if(index >= 0) {
        StringBuffer localResult = new StringBuffer();
        // Only the first occurrence of each placeholder is replaced. The skip length 3 + i/10
        // covers the braces and digits: {7} is 3 characters and {12} is 4.
        localResult.append(pattern.substring(0, index)).append(arguments[i]).append(pattern.substring(index + 3 + i / 10));
        pattern = localResult.toString();
      }
    }
    return pattern;
  }
}
