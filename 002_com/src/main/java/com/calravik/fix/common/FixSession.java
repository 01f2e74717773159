/*
 * Mutable serializable record of one FIX session: the sender and target CompIDs with a creation
 * time, a numeric session id, and the next outgoing and incoming message sequence numbers. A new
 * instance starts with the id at ID_UNDEFINED and both counters at 1. setSessionId fills in the id
 * later, and the setters move the counters. toString reports the id with the inbound (target) and
 * outbound (sender) counters.
 */
package com.calravik.fix.common;

import java.io.Serializable;

/**
 * Holds the FIX session key data. It is designed as a result of request to message
 * store.
 */
public class FixSession implements Serializable {

        /**
         * Marks a session whose id has not been set yet; every new instance starts with this
         * value.
         */
        public static final long ID_UNDEFINED = 0;

        /**
         * Changing this value stops instances serialized under the old value from deserializing.
         */
        private static final long serialVersionUID = 2;

        private long sessionId = ID_UNDEFINED;
        private String senderCompID;
        private String targetCompID;
        private long creationTime;

        /**
         * Next sequence number for outgoing messages; toString labels it out.
         */
        private int nextSenderMsgSeqNum;
        /**
         * Next sequence number for incoming messages from the target; toString labels it in.
         */
        private int nextTargetMsgSeqNum;

        public FixSession(final String senderCompID, final String targetCompID, final long creationTime) {
                this.senderCompID = senderCompID;
                this.targetCompID = targetCompID;
                this.creationTime = creationTime;
                // FIX sequence numbers begin at 1 in a fresh session, so both counters start
                // there.
                this.nextTargetMsgSeqNum = 1;
                this.nextSenderMsgSeqNum = 1;
        }

        public long getSessionId() {
                return sessionId;
        }

        public void setSessionId(final long sessionId) {
                this.sessionId = sessionId;
        }

        public String getSenderCompID() {
                return senderCompID;
        }

        public void setSenderCompID(final String senderCompID) {
                this.senderCompID = senderCompID;
        }

        public String getTargetCompID() {
                return targetCompID;
        }

        public void setTargetCompID(final String targetCompID) {
                this.targetCompID = targetCompID;
        }

        public long getCreationTime() {
                return creationTime;
        }

        public void setCreationTime(final long creationTime) {
                this.creationTime = creationTime;
        }

        public int getNextSenderMsgSeqNum() {
                return nextSenderMsgSeqNum;
        }

        public void setNextSenderMsgSeqNum(final int nextSenderMsgSeqNum) {
                this.nextSenderMsgSeqNum = nextSenderMsgSeqNum;
        }

        public int getNextTargetMsgSeqNum() {
                return nextTargetMsgSeqNum;
        }

        public void setNextTargetMsgSeqNum(final int nextTargetMsgSeqNum) {
                this.nextTargetMsgSeqNum = nextTargetMsgSeqNum;
        }

        @Override
        public String toString() {
                // With id 7, target counter 3 and sender counter 5, this yields
                // FIX[#7:in=3/out=5].
                return "FIX[#" + sessionId + ":in=" + nextTargetMsgSeqNum + "/out=" + nextSenderMsgSeqNum + "]";
        }
}
