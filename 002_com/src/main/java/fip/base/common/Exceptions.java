/*
 * Makes a copy of a throwable and adds the caller's stack frames to the end of the copy's trace.
 * The result shows both where the exception arose and where it was rethrown. The copy comes from a
 * Java serialization round trip in clone, so the input object's own trace is left unchanged. A
 * null input returns null.
 */
package fip.base.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Exceptions {

  private Exceptions() {
    // prevent instantiation
  }

  public static <T extends Throwable> T recreateCurrentStackTrace(T exception) {

    if (exception == null) {
      return null;
    }

    // If serialization fails, clone throws a RuntimeException that wraps the original throwable
    // instead of returning a copy.
    exception = clone(exception);

    List<StackTraceElement> stackTrace = new ArrayList<StackTraceElement>(Arrays.asList(exception.getStackTrace()));
    // A marker frame separates the copied trace from the frames of the current call.
    stackTrace.add(new StackTraceElement("remote-stub", "remote call", null, -1));

    List<StackTraceElement> currentStackTrace = Arrays.asList(new Exception().getStackTrace());
    // Drops the first frame, which belongs to recreateCurrentStackTrace itself.
    currentStackTrace = currentStackTrace.subList(1, currentStackTrace.size());   // skip first element

    stackTrace.addAll(currentStackTrace);

    exception.setStackTrace(stackTrace.toArray(new StackTraceElement[stackTrace.size()]));

    return exception;
  }

  private static <T extends Throwable> T clone(final T _t) {
    final T clone;
    try {
      final ByteArrayOutputStream bos = new ByteArrayOutputStream();
      final ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(_t);
      final ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
      @SuppressWarnings("unchecked")
      final T temp = (T)ois.readObject();
      clone = temp;
    } catch (Exception e) {
      //if clone fails, wrap the original throwable
      throw new RuntimeException(_t);
    }

    return clone;
  }
}
