package unnamed;

import android.graphics.Color;

/**
 * A flow category as stored by DBeanCategoryDao in TBL_CATEGORY. Ids up to 999 are main
 * categories; a sub-category id carries its main category in its leading digits.
 */
public class CategoryItem {

    /** Category direction (the type column): not set. */
    public static final int TYPE_UNSET = 0;
    /** Category direction: money going out. */
    public static final int TYPE_EXPENSE = 1;
    /** Category direction: money coming in. */
    public static final int TYPE_INCOME = 2;

    /** Main category whose statistics count as the month's inflow. */
    public static final int TYPE_REFUND = 1;
    /** Main category whose statistics count as the month's outflow. */
    public static final int TYPE_TRANSFER = 2;

    /** Main category of income (the month's money in). */
    public static final long ID_INCOME = TYPE_REFUND;
    /** Main category of spending (the month's money out). */
    public static final long ID_CONSUME = TYPE_TRANSFER;

    /** Sub-category of transfers between own accounts; its amounts are shown without a trend colour. */
    public static final int CATEGORY_SECONDARY_TRANSFER_ITEM_ID = 1001;

    private static final int DEFAULT_COLOR = Color.rgb(0x33, 0x33, 0x33);

    private Long id;
    private String name;
    private int orderNo;
    private int type;

    public CategoryItem() {
    }

    public CategoryItem(Long id) {
        this.id = id;
    }

    public CategoryItem(Long id, String name, int orderNo, int type) {
        this.id = id;
        this.name = name;
        this.orderNo = orderNo;
        this.type = type;
    }

    /** Text colour of an amount that shows no rise or fall. */
    public static int getDefaultColor() {
        return DEFAULT_COLOR;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
