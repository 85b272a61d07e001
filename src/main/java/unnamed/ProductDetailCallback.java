/*
 * Parses a product-detail response into an ApiResultHolder and reduces it to a ProductInfo for
 * subclasses. parseResponse maps the JSON body to the holder, and onComplete casts it back and
 * passes it through handleProductResult. That method decides success and calls the abstract
 * onProductResult. Both steps are final, so subclasses only implement onProductResult.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONObject;

public abstract class ProductDetailCallback extends SimpleResponseCallback {
	@Override
	public void onComplete(boolean completed, boolean success, Object result, String errorMessage) {
		handleProductResult(completed, success, (ApiResultHolder)result, errorMessage);
	}
    
    @Override
	public Object parseResponse(byte[] responseData) throws IOException {
		return parseProductResult(responseData);
	}

	
	public final void handleProductResult(final boolean completed,
			final boolean success, final ApiResultHolder value, String errorTip) {
		
		// Success needs transport success, a parsed holder, an OK operation result and a payload;
		// if any of these is missing, result is null.
		ProductInfo result = (!success || value == null || value.operationResult == null || !value.operationResult.success || value.payload == null)
									? null : value.payload;
		
		// The success flag comes from the check above, but the payload is passed whenever the
		// holder exists. So a subclass can get a ProductInfo with success false when the server
		// code was non-zero. errorTip is passed on as received.
		onProductResult(completed, result!=null, value!=null ? value.payload : null, errorTip);
        	
	}
	
	public final ApiResultHolder parseProductResult(byte[] body) throws IOException {
		// A null or empty body, and any parse failure, reaches the caller as IOException.
		if(body == null || body.length < 1){
			throw new IOException();
		}
		
		try {
			String jsonStr = new String(body, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonStr);
			
			ApiResultHolder result = new ApiResultHolder();
			
			result.operationResult = new OperationResult();
			// A code of 0 counts as success, and a missing code also reads as 0.
			result.operationResult.success = (jsonObject.optInt("code") == 0);
			result.operationResult.tip = jsonObject.optString("msg");
			
			JSONObject resultObject = jsonObject.optJSONObject("result");
			if(resultObject != null){
				// When the nested payload object is absent, payload stays null and
				// handleProductResult reports failure.
				JSONObject payloadObject = resultObject.optJSONObject("");
				
				if(payloadObject != null){
					result.payload = new ProductInfo();
					
					result.payload.riskLevel = payloadObject.optString("riskLevel");
					result.payload.riskLevelName = payloadObject.optString("riskLevelName");
					result.payload.riskTag = payloadObject.optString("riskTag");
					result.payload.riskParentLevel = payloadObject.optString("riskParentLevel");
					result.payload.saleState = payloadObject.optInt("saleState");
					result.payload.beginSaleTime = payloadObject.optLong("beginSaleTime");
					result.payload.endSaleTime = payloadObject.optLong("endSaleTime");
					result.payload.productCode = payloadObject.optString("productCode");
					result.payload.typeId = payloadObject.optInt("typeId");
					result.payload.name = payloadObject.optString("name");
					// Only the value 1 sets add1Activity. Other missing fields fall back to the
					// org.json defaults: 0, false or an empty string.
					result.payload.add1Activity = payloadObject.optInt("isAdd1Activity")==1 ? true : false;
					result.payload.minimumRate = payloadObject.optString("minimumRate");
					result.payload.buyQuantity = payloadObject.optInt("buyQuantity");
					result.payload.minimumInvestment = payloadObject.optInt("minimumInvestment");
					result.payload.longestInvestment = payloadObject.optInt("longestInvestment");
					result.payload.investmentHorizon = payloadObject.optString("investmentHorizon");
					result.payload.remainAmount = payloadObject.optLong("remainAmount");
					result.payload.totalAmount = payloadObject.optLong("totalAmount");
					result.payload.forwardBuyType = payloadObject.optInt("forwardBuyType");
					result.payload.virSaleAmount = payloadObject.optLong("virSaleAmount");
					result.payload.virSaleNum = payloadObject.optInt("virSaleNum");
					result.payload.showStep = payloadObject.optBoolean("showStep");
					result.payload.isActivitySend = payloadObject.optBoolean("isActivitySend");
					result.payload.isSupportNewUser = payloadObject.optBoolean("isSupportNewUser");
				}
			}
			
			return result;
        } catch (Throwable e) {
            throw new IOException();
        }
	}
	
	/**
	 * value may be null. success is true only when every check in handleProductResult passed.
	 */
	public abstract void onProductResult(final boolean completed, final boolean success, ProductInfo value, String errorMessage);
}
