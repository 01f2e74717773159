/*
 * Wraps a ThreadPoolPair so that running the Runnable calls stop() on that pool; it keeps the pool
 * and the connector it was given but calls nothing on the connector.
 */
package com.calravik.connector.core;

class ConnectorImplClosure2 implements Runnable {
   final ThreadPoolPair previousPool;
   final ConnectorImpl connector;

   ConnectorImplClosure2(ConnectorImpl connector, ThreadPoolPair previousPool) {
      this.connector = connector;
      this.previousPool = previousPool;
   }

   @Override
   public void run() {
      this.previousPool.stop();
   }
}
