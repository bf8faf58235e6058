/*
 * Receiver of progress status codes and of a final status with its text and result details.
 */
package com.quatevex.client2;

import com.utility.CommandResult;

public interface RecvCallback {
    
    void onStatus(int status);
    
    void onFinished(int status, String primary, CommandResult eventInfo);
    
}
