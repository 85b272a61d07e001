package com.lanrovan.csw.protocols.vo.dashboard;

import com.lanrovan.csw.protocols.util.ToString;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 分类统计
 */
@Message
public class CategoryStatistical {
    @Index(0)
    @NotNullable
    public long categoryId;// 分类id
    @Index(1)
    @Optional
    public String categoryName;// 分类名称
    @Index(2)
    @Optional
    public String categoryShowColor;// 分类颜色
    @Index(3)
    @NotNullable
    public long amount;// 金额（单位：分）
    @Index(4)
    @Optional
    public List<CategoryStatistical> subCategoryStatisticals;// 子分类统计

    @Override
    public String toString() {
        return "CategoryStatistical{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", categoryShowColor='" + categoryShowColor + '\'' +
                ", amount=" + amount +
                ", subCategoryStatisticals=" + ToString.format(subCategoryStatisticals) +
                '}';
    }
}
