package org.jetbrains.anko;

/**
 * Stand-in for Anko's AnkoException.
 */
public class AnkoException extends RuntimeException {
    public AnkoException(String message) {
        super(message);
    }
}
