package com.lanrovan.csw.protocols.vo.flowModule;

import com.lanrovan.csw.protocols.util.ToString;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 月度分类统计
 */
@Message
public class TotalCategoryStatistical {
    @Index(0)
    @NotNullable
    public int ym;// 年月，例如201501
    @Index(1)
    @Optional
    public List<MainCategoryStatistical> mainCategoryStatisticals;// 一级分类统计

    @Override
    public String toString() {
        return "TotalCategoryStatistical{" +
                "ym=" + ym +
                ", mainCategoryStatisticals=" + ToString.format(mainCategoryStatisticals) +
                '}';
    }
}
