/*
 * Housing fund position detail. getBasis copies type and money, sets the short type name to "活期",
 * and joins name and holder with a space.
 */
package com.lanrovan.sdk.assets.data.entity;

public class HousingfundDetail extends BaseAsset {

    public int id;    //基本信息--id，资产头寸编号
    public String name;    //基本信息--descName描述名称
    public Long money;    //基本信息--money金额
    public int type;    //基本信息--业务类型，见“业务类型排序号”表
    public Long monthlyPayment;//	每月缴纳
    public String state;//	状态
    public String holder;//	持有人

    @Override
    public BasisPosition getBasis() {
        BasisPosition basisPosition = new BasisPosition();
        basisPosition.type = type;
        basisPosition.typeShortName = "活期";
        // A null name or holder appears as "null" in the text, because string concatenation
        // renders null that way.
        basisPosition.name = name + " " + holder;
        basisPosition.money = money;
        return basisPosition;
    }

}
