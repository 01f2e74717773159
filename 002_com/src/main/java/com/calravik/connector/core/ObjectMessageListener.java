/*
 * Routes the payloads of JMS ObjectMessages to listeners registered by payload class.
 * Registrations go into a concurrent multimap keyed by Class. onMessage looks up the payload's
 * runtime class there and calls each listener it finds, one after another. The shared no-op
 * QUIET_LISTENER lets a class count as handled without doing any work. An exception from one
 * listener is logged and does not stop the others, and any other failure while handling a message
 * is logged rather than thrown back to the JMS provider.
 */
package com.calravik.connector.core;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import fip.utils.core.collection.ConcurrentMultimap;

import java.io.Serializable;
import java.util.Collection;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjectMessageListener implements MessageListener{
    private static final Logger logger = LoggerFactory.getLogger(ObjectMessageListener.class);
    /**
     * The comparator given to the multimap orders its Class keys by their canonical names.
     */
    private final ConcurrentMultimap<Class<?>, ObjectListener<?>> listeners = new ConcurrentMultimap<Class<?>, ObjectListener<?>>(
            Ordering.natural().onResultOf(
                    new Function<Class<?>, String>() {
                        @Override
                        public String apply(Class<?> aClass) {
                            return aClass.getCanonicalName();
                        }
                    }));

    /**
     * One shared raw-typed instance, so it can be registered under any class, and
     * removeQuietListener can find it again by equality.
     */
    private static final ObjectListener QUIET_LISTENER = new ObjectListener() {
        @Override
        public void onObjectMessage(Serializable object) {
        }
    };

    public interface ObjectListener<T extends Serializable>{
        void onObjectMessage(T object);
    }

    /**
     * The cast is unchecked and erased, so a payload of the wrong type fails only inside the
     * listener, and onMessage catches that per listener.
     */
    private static <X extends Serializable> void notify(Serializable object, ObjectListener<X> listener){
        listener.onObjectMessage((X)object);

    }


    /**
     * A listener for a subtype of T may be stored under T's key; both arguments are rejected with
     * a NullPointerException when null.
     */
    public <T extends Serializable> void addMessageListener(Class<T> messageClass, ObjectListener<? extends T> listener){
        Preconditions.checkNotNull(messageClass, strings[0]);
        Preconditions.checkNotNull(listener, strings[1]);
        //noinspection unchecked
        listeners.put(messageClass, listener);
    }

    public  <T extends Serializable> boolean removeMessageListener(Class<T> messageClass, ObjectListener<T> listener){
        Preconditions.checkNotNull(messageClass, strings[2]);
        Preconditions.checkNotNull(listener, strings[3]);

        // Returns whatever the multimap reports for removing this one class and listener pair.
        return listeners.remove(messageClass, listener);
    }

    public <T extends Serializable> void addQuietListener(Class<T> messageClass){
        addMessageListener(messageClass, QUIET_LISTENER);
    }

    public <T extends Serializable> void removeQuietListener(Class<T> messageClass){
        // Keeps removing until the multimap reports false, so no quiet entry stays for the class
        // however many times addQuietListener ran.
        while (removeMessageListener(messageClass, QUIET_LISTENER)){
        }
    }

    public void removeAllMessageListener(Class<? extends Serializable> messageClass){
        // Drops every listener for this key, quiet entries included.
        listeners.removeAll(messageClass);
    }

    @Override
    public void onMessage(Message message){
        try{
            if(message instanceof ObjectMessage){
                // getObject can throw a JMSException, and a null payload makes getClass throw; the
                // outer catch logs both cases.
                Serializable object = ((ObjectMessage) message).getObject();
                Class<? extends Serializable> objectClass = object.getClass();
                Collection<ObjectListener<?>> classListeners = listeners.get(objectClass);

                boolean hasListeners = !classListeners.isEmpty();
                // With nothing registered for the class, the message is only logged at debug level
                // and is otherwise ignored.
                if(!hasListeners){
                    logger.debug(strings[5], object.getClass(), message );
                }else {
                    for(ObjectListener<?> listener : classListeners){
                        // Each listener is isolated: a RuntimeException is logged with the
                        // payload, and the remaining listeners still run.
                        try{
                            notify(object, listener);
                        }catch (RuntimeException e){
                            logger.error(strings[4], object, e);
                        }
                    }
                }
            }else if(Boolean.getBoolean(strings[8])){
                logger.warn(strings[7], message);
            }
        }catch (Exception e){
            logger.error(strings[6], message,  e);
        }
    }

    // encoded message strings
    private static final String[] strings = new String[]{
            fromChars(toChars("")),
            fromChars(toChars("")),
            fromChars(toChars("")),
            fromChars(toChars("")),
            fromChars(toChars("")),
            fromChars(toChars("")),
            fromChars(toChars("")),
            fromChars(toChars("")),
            fromChars(toChars(""))
    };
    private static String fromChars(char[] chars){
        int count = chars.length;
        for(int i = 0; i< count; i++){
            // Each character is XORed with one of five key values, chosen by its index modulo 5,
            // and the result is interned.
            chars[i] ^= (char) ((i%5)==0? 0x4E: (i%5)==1? 0x29: (i%5)==2? 0x53: (i%5)==3? 0x5B: 0x44);
        }
        return new String(chars).intern();
    }
    private static char[] toChars(String str){
        char[] ret = str.toCharArray();
        // A one-character input is first XORed with the fifth key value; longer inputs pass
        // through unchanged.
        if(ret.length == 1){
            ret[0] = (char)(ret[0] ^ 0x44);
        }
        return ret;
    }
}
