/*
 * Plain holder for one product's details. Each field is filled from the JSON field of the same
 * name, except add1Activity, which comes from isAdd1Activity.
 */
package unnamed;

public class ProductInfo {
	public String riskLevel;
	public String riskLevelName;
	public String riskTag;
	public String riskParentLevel;
	public int saleState;
	public long beginSaleTime;
	public long endSaleTime;
	public String productCode;
	public int typeId;
	public String name;
	public boolean add1Activity;
	public String minimumRate;
	public int buyQuantity;
	public int minimumInvestment;
	public int longestInvestment;
	public String investmentHorizon;
	public long remainAmount;
	public long totalAmount;
	public int forwardBuyType;
	public long virSaleAmount;
	public int virSaleNum;
	public boolean showStep;
	public boolean isActivitySend;
	public boolean isSupportNewUser;
}
