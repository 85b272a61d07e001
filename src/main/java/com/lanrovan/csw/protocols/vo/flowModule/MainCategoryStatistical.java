package com.lanrovan.csw.protocols.vo.flowModule;

import com.lanrovan.csw.protocols.vo.dashboard.CategoryStatistical;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 一级分类统计
 */
@Message
public class MainCategoryStatistical {
    @Index(0)
    @NotNullable
    public int orderNo;// 排序序号
    @Index(1)
    @Optional
    public CategoryStatistical inflowCategory;// 流入分类
    @Index(2)
    @Optional
    public CategoryStatistical outflowCategory;// 流出分类

    @Override
    public String toString() {
        return "MainCategoryStatistical{" +
                "orderNo=" + orderNo +
                ", inflowCategory=" + inflowCategory +
                ", outflowCategory=" + outflowCategory +
                '}';
    }
}
