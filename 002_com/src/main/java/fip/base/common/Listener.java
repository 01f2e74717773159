/*
 * Callback that receives one event of type T for each onEvent call.
 */
package fip.base.common;

public interface Listener<T> {

  void onEvent(T t);

}
