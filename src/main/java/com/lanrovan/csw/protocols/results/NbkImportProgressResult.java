package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.NbkImportProgress;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Import progress of net bank entries.
 */
@Message
public class NbkImportProgressResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<NbkImportProgress> progresses; // one per entry

    @Override
    public String toString() {
        return "NbkImportProgressResult{" +
                "status=" + status +
                ", progresses=" + progresses +
                '}';
    }
}
