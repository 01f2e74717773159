package fip.utils.core.threads;

/**
 * A unit of work run by the {@link ThreadPool}.
 */
public interface Command {

    void execute();
}
