/*
 * Manual non-deposit position. getBasis copies type, name and money, sets the short type name to
 * "其他", and leaves amount and currency out of the summary.
 */
package com.lanrovan.sdk.assets.data.entity;

public class ManualNotDepositDetail extends BaseAsset {

    public Long id;//	基本信息--id,
    public String name;//	基本信息--descName,
    public Long money;//	基本信息--money,

    public Long amount;
    public Integer currency;
    public int type;

    @Override
    public BasisPosition getBasis() {
        BasisPosition basisPosition = new BasisPosition();
        basisPosition.type = type;
        basisPosition.name = name;
        basisPosition.money = money;
        basisPosition.typeShortName = "其他";
        return basisPosition;
    }
}
