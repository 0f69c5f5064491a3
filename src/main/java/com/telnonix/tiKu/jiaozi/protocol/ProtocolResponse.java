/*
 * Callback contract for a request's outcome: finish receives the parsed response, and error
 * signals a failure without details.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;

public interface ProtocolResponse {
    public void finish(BaseHttpResponse bhr);

    public void error();
}
