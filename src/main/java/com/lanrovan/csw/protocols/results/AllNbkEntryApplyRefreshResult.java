package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Answer to a refresh request for all net bank entries.
 */
@Message
public class AllNbkEntryApplyRefreshResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public Boolean hasNbkEntryRefresh; // whether any entry is being refreshed

    @Override
    public String toString() {
        return "AllNbkEntryApplyRefreshResult{" +
                "status=" + status +
                ", hasNbkEntryRefresh=" + hasNbkEntryRefresh +
                '}';
    }
}
