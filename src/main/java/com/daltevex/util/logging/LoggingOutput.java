package com.daltevex.util.logging;

/**
 * Destination that reports a Throwable to the user or a log.
 */
public interface LoggingOutput {

    /**
     * Reports the given Throwable.
     *
     * @param t The exception
     * @return what the output makes of the report; for a dialog, whether it was cancelled
     */
    boolean process(Throwable t);
}
