/*
 * An RMI-IIOP client stub for a dispatcher: each method opens a CORBA request named after itself,
 * writes the Request (and for the async variants an AsyncResult), sends it with _invoke and, in
 * the sync variants, reads back a Response. All six methods share one loop shape. A
 * RemarshalException restarts the call with fresh streams. An ApplicationException is matched by
 * repository id to a declared exception. A SystemException becomes a RemoteException through
 * Util.mapSystemException. The Class objects passed to the streams are resolved lazily through
 * classForName and cached in static fields shared by every method.
 */
package weblogic.jms.dispatcher;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public final class _DispatcherImpl_Stub extends Stub implements weblogic.jms.dispatcher.DispatcherOneWay, weblogic.jms.dispatcher.DispatcherRemote
{
  /**
   * Repository ids returned by _ids, naming the implementation first and then the two remote
   * interfaces this stub implements.
   */
  private static String[] _type_ids = {
    "RMI:weblogic.jms.dispatcher.DispatcherImpl:0000000000000000",
    "RMI:weblogic.jms.dispatcher.DispatcherOneWay:0000000000000000",
    "RMI:weblogic.jms.dispatcher.DispatcherRemote:0000000000000000"
  };

  /**
   * Each cached Class starts null and is filled on first use by the inline ternaries; without
   * synchronization, two threads may both resolve it, which only repeats the lookup.
   */
  private static Class jmsExceptionClass;
  private static Class requestClass;
  private static Class responseClass;
  private static Class asyncResultClass;
  private static Class dispatcherExceptionClass;

  public _DispatcherImpl_Stub ()
  {
  }

  public String[] _ids ()
  {
    return _type_ids;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookups can sit
   * inside expressions without try blocks; the original message is kept.
   */
  static Class classForName (String name)
  {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // throws a checked exception that the calling method does not declare
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
  {
    // At call sites T is inferred as RuntimeException, so this unchecked cast lets a JMSException
    // or DispatcherException escape methods that declare only RemoteException. The return type
    // exists only so callers can write "throw rethrow(...)" and the compiler sees the branch end.
    throw (T) thrown;
  }

  /**
   * Synchronous call that expects a reply and returns the Response read from it.
   */
  public final weblogic.jms.dispatcher.Response dispatchSyncFuture (weblogic.jms.dispatcher.Request request)
    throws java.rmi.RemoteException
  {
    // The loop repeats only on RemarshalException; every other path returns or throws on the first
    // pass.
    while (true) {
      InputStream in   = null;
      OutputStream out = null;
      try {
        try {
          // invoke remote method
          out = (OutputStream)_request("dispatchSyncFuture", true);

          // Passing the Class gives the ORB the declared type to encode the value against.
          out.write_value(request, (requestClass == null) ? (requestClass = (Class)classForName("weblogic.jms.dispatcher.Request")) : requestClass);

          in = (InputStream)_invoke(out);
          // The result is returned only after the finally block has released the reply stream.
          weblogic.jms.dispatcher.Response result = (weblogic.jms.dispatcher.Response)in.read_value((responseClass == null) ? (responseClass = (Class)classForName("weblogic.jms.dispatcher.Response")) : responseClass);
          return result;
      // app exceptions:
        } catch (ApplicationException e) {
          in = (InputStream)e.getInputStream();
          // The exception's repository id comes first in the reply and must be read before the
          // exception value itself.
          String id = in.read_string();

          // Only the JMSException id is recognised here; any other id becomes an
          // UnexpectedException carrying that id.
          if (id.equals("IDL:javax/jms/JMSEx:1.0"))
            throw rethrow((javax.jms.JMSException)in.read_value((jmsExceptionClass == null) ? (jmsExceptionClass = (Class)classForName("javax.jms.JMSException")) : jmsExceptionClass));
          else
            throw new UnexpectedException(id);
      // retry:
        } catch (RemarshalException e) {
          // The finally block runs before the retry; in is still null at this point, because it is
          // set only by _invoke's return or by the ApplicationException branch.
          continue;
        } finally {
          // Runs on success, error and retry alike, so a reply stream is never left held; in may
          // be null.
          _releaseReply(in);
        }
    // system exceptions:
      } catch (SystemException e) {
        // Converts the CORBA system exception into the RemoteException the method declares.
        throw Util.mapSystemException(e);
      }
    }
  }

  /**
   * Same flow as dispatchSyncFuture, but it also decodes a DispatcherException from the reply by
   * its repository id.
   */
  public final weblogic.jms.dispatcher.Response dispatchSyncTranFuture(weblogic.jms.dispatcher.Request request) throws java.rmi.RemoteException {
		while (true) {
			InputStream in = null;
			OutputStream out = null;
			try {
				try {
					// invoke remote method
					out = (OutputStream)_request("dispatchSyncTranFuture", true);
					out.write_value(request, (requestClass == null) ? (requestClass = (Class) classForName("weblogic.jms.dispatcher.Request")) : requestClass);
					in = (InputStream)_invoke(out);
					weblogic.jms.dispatcher.Response result = (weblogic.jms.dispatcher.Response) in.read_value((responseClass == null) ? (responseClass = (Class)classForName("weblogic.jms.dispatcher.Response")) : responseClass);
					return result;
					// app exceptions:
				} catch (ApplicationException e) {
					in = (InputStream)e.getInputStream();
					String id = in.read_string();
					if (id.equals("IDL:javax/jms/JMSEx:1.0"))
						throw rethrow((javax.jms.JMSException) in.read_value((jmsExceptionClass == null) ? (jmsExceptionClass = (Class) classForName("javax.jms.JMSException")) : jmsExceptionClass));
					else if (id.equals("IDL:weblogic/jms/dispatcher/DispatcherEx:1.0"))
						throw rethrow((weblogic.jms.dispatcher.DispatcherException) in.read_value((dispatcherExceptionClass == null) ? (dispatcherExceptionClass = (Class)classForName("weblogic.jms.dispatcher.DispatcherException")) : dispatcherExceptionClass));
					else
						throw new UnexpectedException(id);
					// retry:
				} catch (RemarshalException e) {
					continue;
				} finally {
					_releaseReply(in);
				}
				// system exceptions:
			} catch (SystemException e) {
				throw Util.mapSystemException(e);
			}
		}
	}

  /**
   * Same flow as dispatchSyncFuture under a different operation name, with only JMSException
   * recognised.
   */
  public final weblogic.jms.dispatcher.Response dispatchSyncNoTranFuture(weblogic.jms.dispatcher.Request request) throws java.rmi.RemoteException
  {
    while (true) {
      InputStream in   = null;
      OutputStream out = null;
      try {
        try {
          // invoke remote method
          out = (OutputStream)_request("dispatchSyncNoTranFuture", true);

          out.write_value(request, (requestClass == null) ? (requestClass = (Class)classForName("weblogic.jms.dispatcher.Request")) : requestClass);

          in = (InputStream)_invoke(out);
          weblogic.jms.dispatcher.Response result = (weblogic.jms.dispatcher.Response)in.read_value((responseClass == null) ? (responseClass = (Class)classForName("weblogic.jms.dispatcher.Response")) : responseClass);
          return result;
      // app exceptions:
        } catch (ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String id = in.read_string();

          if (id.equals("IDL:javax/jms/JMSEx:1.0"))
            throw rethrow((javax.jms.JMSException)in.read_value((jmsExceptionClass == null) ? (jmsExceptionClass = (Class)classForName("javax.jms.JMSException")) : jmsExceptionClass));
          else
            throw new UnexpectedException(id);
      // retry:
        } catch (RemarshalException e) {
          continue;
        } finally {
          _releaseReply(in);
        }
    // system exceptions:
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
    }
  }

  /**
   * Sends the request together with an AsyncResult and reads no return value; the reply from
   * _invoke is discarded.
   */
  public final void dispatchAsyncFuture(weblogic.jms.dispatcher.Request request, weblogic.rmi.extensions.AsyncResult asyncResult) throws java.rmi.RemoteException {
    while (true) {
      InputStream in   = null;
      OutputStream out = null;
      try {
        try {
          // invoke remote method
          out = (OutputStream)_request("dispatchAsyncFuture", true);
          out.write_value(request, (requestClass == null) ? (requestClass = (Class)classForName("weblogic.jms.dispatcher.Request")) : requestClass);
          // write_value takes a Serializable, so an AsyncResult object that is not Serializable
          // fails here with ClassCastException.
          out.write_value((java.io.Serializable)asyncResult ,
			(asyncResultClass == null) ? 
			   (asyncResultClass = (Class)classForName("weblogic.rmi.extensions.AsyncResult"))
			  : asyncResultClass);

          // The returned stream is not kept, so on success the finally block releases null.
          _invoke(out);
      // app exceptions:
        } catch (ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String id = in.read_string();

          // No application exceptions are decoded for this operation, so every id is reported as
          // unexpected.
          throw new UnexpectedException(id);
      // retry:
        } catch (RemarshalException e) {
          continue;
        } finally {
          _releaseReply(in);
        }
    // system exceptions:
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
      // Reached only after a successful invoke; a retry skips it through continue.
      break;
    }
  }

  /**
   * Same flow as dispatchAsyncFuture under a different operation name.
   */
  public final void dispatchAsyncTranFuture(weblogic.jms.dispatcher.Request request, weblogic.rmi.extensions.AsyncResult asyncResult) throws java.rmi.RemoteException {
		while (true) {
			InputStream in = null;
			OutputStream out = null;
			try {
				try {
					// invoke remote method
					out = (OutputStream)_request("dispatchAsyncTranFuture", true);
					out.write_value(request, (requestClass == null) ? (requestClass = (Class) classForName("weblogic.jms.dispatcher.Request")) : requestClass);
					out.write_value((java.io.Serializable) asyncResult,
							(asyncResultClass == null)
									? (asyncResultClass = (Class) classForName("weblogic.rmi.extensions.AsyncResult"))
									: asyncResultClass);
					_invoke(out);
					// app exceptions:
				} catch (ApplicationException e) {
					in = (InputStream)e.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
					// retry:
				} catch (RemarshalException e) {
					continue;
				} finally {
					_releaseReply(in);
				}
				// system exceptions:
			} catch (SystemException e) {
				throw Util.mapSystemException(e);
			}
			break;
		}
	}

  /**
   * One-way send: _request is opened with responseExpected set to false, so no reply is read.
   */
  public final void dispatchOneWay(weblogic.jms.dispatcher.Request request) throws java.rmi.RemoteException {
    while (true) {
      InputStream in   = null;
      OutputStream out = null;
      try {
        try {
          // invoke remote method
          out = (OutputStream)_request("dispatchOneWay", false);
          out.write_value(request, (requestClass == null) ? (requestClass = (Class)classForName("weblogic.jms.dispatcher.Request")) : requestClass);
          _invoke(out);
      // app exceptions:
        } catch (ApplicationException e) {
          in = (InputStream)e.getInputStream();
          String id = in.read_string();

          throw new UnexpectedException(id);
      // retry:
        } catch (RemarshalException e) {
          continue;
        } finally {
          _releaseReply(in);
        }
    // system exceptions:
      } catch (SystemException e) {
        throw Util.mapSystemException(e);
      }
      // Leaves the loop after the send; only RemarshalException loops back.
      break;
    }
  }

}
