package com.calravik.common.concurrent.jmx;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Joins the scheduling API with the statistics API so one pool type offers both.
 */
public interface StatScheduledExecutorService extends ScheduledExecutorService, StatExecutorService {
}
