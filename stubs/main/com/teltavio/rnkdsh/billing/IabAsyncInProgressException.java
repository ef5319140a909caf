// Stand-in for the store's billing library (stubs/): another billing call is still running.
package com.teltavio.rnkdsh.billing;

public class IabAsyncInProgressException extends Exception {
    IabAsyncInProgressException(String operation) {
        super("Can't start async operation because another is in progress: " + operation);
    }
}
