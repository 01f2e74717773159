/*
 * Holds the config and connector, which are fixed at construction, and three components that are
 * bound later: thread pools, facades and the transport proxy. Each getter for a later-bound
 * component throws an IllegalStateException until its setter has stored a non-null value, so setup
 * must run the setters before any getter is used. Each setter returns the value it replaced, which
 * may be null. The fields are volatile so a value set on one thread is seen by getters on other
 * threads, but the read and the write in a setter are separate steps, not one atomic swap.
 */
package com.calravik.connector.core;

import com.calravik.connector.Config;
import com.calravik.connector.FipConnector;
import com.google.common.base.Preconditions;

public class ServiceEnvironment {

    private final Config config;
    private final FipConnector fipConnector;
    private volatile ThreadPoolPair pools = null;
    private volatile Facades facades = null;
    private volatile TransportProxy transportProxy = null;


    public ServiceEnvironment(Config config, FipConnector fipConnector) {
        this.config = config;
        this.fipConnector = fipConnector;
    }

    public Config getConfig() {
        return config;
    }

    public FipConnector getConnector(){
        return fipConnector;
    }

    /**
     * Checks the value with Preconditions.checkState, turning a missing component into an
     * IllegalStateException that carries checkMessage.
     */
    private <T> T checkAndReturn(T ret) {
        Preconditions.checkState(ret!=null, checkMessage);
        return ret;
    }

    public Facades getFacades() {
        return checkAndReturn(facades);
    }

    public Facades setFacades(Facades facades) {
        Facades ret = this.facades;
        // Passing null unbinds the component, and the getter then throws again.
        this.facades = facades;
        return ret;
    }

    public TransportProxy getTransportProxy() {
        return checkAndReturn(transportProxy);
    }

    public TransportProxy setTransportProxy(TransportProxy transportProxy) {
        TransportProxy ret = this.transportProxy;
        this.transportProxy = transportProxy;
        return ret;
    }

    public ThreadPoolPair getPools() {
        return checkAndReturn(pools);
    }

    public ThreadPoolPair setPools(ThreadPoolPair pools) {
        ThreadPoolPair ret = this.pools;
        this.pools = pools;
        return ret;
    }
    // encoded message string decoding
    private static String fromChars(char[] chars){
        int count = chars.length;
        for(int i = 0; i< count; i++){
            // Same scheme as the other files: an XOR with a five-value key that repeats by index
            // modulo 5, followed by interning.
            chars[i] ^= (char) ((i%5)==0? 0x31: (i%5)==1? 0x3F: (i%5)==2? 0x2: (i%5)==3? 0x43: 0x66);
        }
        return new String(chars).intern();
    }
    private static char[] toChars(String str){
        char[] ret = str.toCharArray();
        if(ret.length == 1){
            ret[0] = (char)(ret[0] ^ 0x66);
        }
        return ret;
    }

    /**
     * Decoded once, during class initialization, and shared by every failed get.
     */
    private static final String checkMessage
            = fromChars(toChars(""));
}
