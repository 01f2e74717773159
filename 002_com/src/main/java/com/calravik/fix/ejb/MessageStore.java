package com.calravik.fix.ejb;

import com.calravik.fix.common.FixSession;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * Remote message store keyed by session id; note sessionId is int here while FixSession ids are
 * long.
 */
public interface MessageStore extends EJBObject {
        /**
         * Sets the next sender sequence number of the session
         *
         * @param sessionId session key
         * @param seqNum    number to set
         * @throws java.rmi.RemoteException on a remote invocation exception
         */
        public void setNextSenderMsgSeqNum(int sessionId, long seqNum) throws
                RemoteException;

        /**
         * Sets the next target sequence number of the session
         *
         * @param sessionId session key
         * @param seqNum    number to set
         * @throws java.rmi.RemoteException on a remote invocation exception
         */
        public void setNextTargetMsgSeqNum(int sessionId, long seqNum) throws
                RemoteException;

        /**
         * Stores message in sequenced with message store.
         *
         * @param sessionId FIX session id
         * @param message   FIX message
         * @param seqNum    message sequence number.
         * @throws java.rmi.RemoteException on a remote invocation exception
         */
        public void set(int sessionId, String message, long seqNum) throws RemoteException;

        /**
         * Returns the stored messages of the session for the given range of sequence numbers.
         *
         * @param sessionId  FIX session id
         * @param startSeqNo first sequence number of the range
         * @param endSeqNo   last sequence number of the range
         * @return stored FIX messages
         * @throws java.rmi.RemoteException on a remote invocation exception
         */
        public ArrayList<String> get(int sessionId, int startSeqNo, long endSeqNo) throws RemoteException;

        /**
         * resets seq numbers for the FIX session
         *
         * @param senderCompId sender company id
         * @param targetCompId target company id
         * @param creationTime the session creation time
         * @param sessionId    the session ID
         * @return current session ID
         * @throws java.rmi.RemoteException on a remote invocation exception
         */
        public long resetSession(String senderCompId, String targetCompId, long creationTime, long sessionId) throws RemoteException;

        /**
         * obtains the session key
         *
         * @throws java.rmi.RemoteException on a remote invocation exception
         */
        public FixSession getSession(String senderCompId, String targetCompId) throws RemoteException;
}
