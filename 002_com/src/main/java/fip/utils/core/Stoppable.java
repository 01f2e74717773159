package fip.utils.core;

/**
 * Something that runs until it is stopped.
 */
public interface Stoppable {

    void stop();
}
