package org.a.a;

/**
 * Stand-in for Anko's AnkoException under its shrunk name.
 */
public class h extends RuntimeException {
    public h(String message) {
        super(message);
    }
}
