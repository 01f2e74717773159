package com.calravik.connector.rollover.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.UnrecoverableException;
import com.calravik.connector.core.facades.s;
import com.calravik.connector.rollover.RolloverProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RolloverServerListener {

    private static final Logger logger = LoggerFactory.getLogger(RolloverServerListener.class);

    private final s wmMakerFacade;
    private final RolloverRateListeners rolloverRateListeners;
    private final RolloverChargeListeners rolloverListeners;
    private final RolloverProvider rolloverProvider;
    
    private ShiftingMessageListenerAdapter rolloverChargeListener;
    private ShiftingMessageListenerAdapter rolloverRateListener;

    public static int flag = 0;

    private static final String[] strings = { decode(prepare("")),
        decode(prepare("")), decode(prepare("")),
        decode(prepare("")), decode(prepare("")), decode(prepare("")),
        decode(prepare("")), decode(prepare("")),
        decode(prepare("")), decode(prepare("")),
        decode(prepare("")), decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")), decode(prepare("")), decode(prepare("")),
        decode(prepare("")) };

    public RolloverServerListener(RolloverProvider rolloverProvider, RolloverChargeListeners rolloverListeners, 
            RolloverRateListeners rolloverRateListeners, s wmMakerFacade) {
        this.rolloverProvider = rolloverProvider;
        this.rolloverListeners = rolloverListeners;
        this.wmMakerFacade = wmMakerFacade;
        this.rolloverRateListeners = rolloverRateListeners;
    }

    public synchronized void initJMS(long marketMakerId, long marketTakerId, TransportProxy transportProxy) {
        boolean j = flag != 0;
        
        String selector = strings[13] + marketMakerId +
            strings[12] + strings[15] + "" + 5 + strings[16] + strings[8] + "" + marketTakerId;
        
        // channel to receive rollover charges notifications
        try {
            rolloverChargeListener = new ShiftingMessageListenerAdapter(new g(this, null));
            transportProxy.addMessageListener(strings[14], rolloverChargeListener, selector);
            rolloverRateListener = new ShiftingMessageListenerAdapter(new h(this, marketMakerId, null));
            transportProxy.addMessageListener(strings[9], rolloverRateListener, strings[11] + marketMakerId);
        } catch (Exception e) {
            throw new UnrecoverableException(strings[10], e);
        }
        if (j) {
            AbstractService.z = !AbstractService.z;
        }
    }

    public void cleanUpJMS(TransportProxy transportProxy) {
        if (rolloverChargeListener != null) {
            transportProxy.removeMessageListener(rolloverChargeListener);
            rolloverChargeListener.stopNotification();
            rolloverChargeListener = null;
        }

        if (rolloverRateListener != null) {
            // stop the channel notification
            transportProxy.removeMessageListener(rolloverRateListener);
            rolloverRateListener.stopNotification();
            rolloverRateListener = null;
        }
    }


    /**
     * Subscribes to rollover rate notifications of the market maker.
     * @param marketMakerId market maker id
     * @param transportProxy transport used for the subscription
     */
    public void initJMS(long marketMakerId, TransportProxy transportProxy) {
        try {
            rolloverRateListener = new ShiftingMessageListenerAdapter(new h(this, marketMakerId, null));
            transportProxy.addMessageListener(strings[6], rolloverRateListener, strings[7] + marketMakerId);
        } catch (Exception e) {
            throw new UnrecoverableException(strings[5], e);
        }
    }
    
    
    /**
     * Subscribes an introducing broker to rollover rate notifications of the market maker
     * and to rollover charge notifications of its business party.
     * @param marketMakerId market maker id
     * @param businessPartyId business party id
     * @param transportProxy transport used for the subscriptions
     */
    public void initJmsByBroker(long marketMakerId, long businessPartyId, TransportProxy transportProxy) {
        int j = flag;
        try {
            rolloverRateListener = new ShiftingMessageListenerAdapter(new h(this, marketMakerId, null));
            transportProxy.addMessageListener(strings[1], rolloverRateListener, strings[3] + marketMakerId);

            // channel to receive rollover charges notifications
            rolloverChargeListener = new ShiftingMessageListenerAdapter(new g(this, null));
            String selector = strings[4] + businessPartyId;
            transportProxy.addMessageListener(strings[2], rolloverChargeListener, selector);
        } catch (Exception e) {
            throw new UnrecoverableException(strings[0], e);
        }
        if (AbstractService.z) {
            j++;
            flag = j;
        }
    }

    static s getWmMakerFacade(RolloverServerListener listener) {
        return listener.wmMakerFacade;
    }

    static RolloverChargeListeners getRolloverListeners(RolloverServerListener listener) {
        return listener.rolloverListeners;
    }

    static Logger getLogger() {
        return logger;
    }

    static RolloverProvider getRolloverProvider(RolloverServerListener listener) {
        return listener.rolloverProvider;
    }

    static RolloverRateListeners getRolloverRateListeners(RolloverServerListener listener) {
        return listener.rolloverRateListeners;
    }
    
    private static char[] prepare(String value) {
        char[] result = value.toCharArray();
        if(result.length < 2) result[0] ^= 0x30;
        return result;
    }

    private static String decode(char[] pool) {
        for(int i=0, length; i < (length=pool.length); i++)
            pool[i] ^= (i%5==0)? 111: (i%5==1)? 80: (i%5==2)? 41: (i%5==3)? 23: 48;
        return new String(pool).intern();
    }
}
