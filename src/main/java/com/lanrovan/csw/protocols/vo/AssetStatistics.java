package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 资产统计（单位：分）
 */
@Message
public class AssetStatistics {
    @Index(0)
    @NotNullable
    public long assets;// 总资产
    @Index(1)
    @NotNullable
    public long current;// 净资产
    @Index(2)
    @NotNullable
    public long debt;// 负债

    @Override
    public String toString() {
        return "AssetStatistics{" +
                "assets=" + assets +
                ", current=" + current +
                ", debt=" + debt +
                '}';
    }
}
