package com.lanrovan.csw.protocols.vo.dashboard;

import com.lanrovan.csw.protocols.util.ToString;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 月度消费
 */
@Message
public class Consumption {
    @Index(0)
    @NotNullable
    public int ym;// 年月，例如201501
    @Index(1)
    @Optional
    public List<CategoryStatistical> consumes;// 各分类消费

    @Override
    public String toString() {
        return "Consumption{" +
                "ym=" + ym +
                ", consumes=" + ToString.format(consumes) +
                '}';
    }
}
