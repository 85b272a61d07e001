package com.lanrovan.csw.protocols.vo;

import com.lanrovan.csw.protocols.util.ToString;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银：分录及其账户
 */
@Message
public class NbkDetailedEntry {
    @Index(0)
    @NotNullable
    public NbkEntry entry;// 分录
    @Index(1)
    @Optional
    public List<NbkBriefAccount> briefAccounts;// 账户摘要

    @Override
    public String toString() {
        return "NbkDetailedEntry{" +
                "entry=" + entry +
                ", briefAccounts=" + ToString.format(briefAccounts) +
                '}';
    }
}
